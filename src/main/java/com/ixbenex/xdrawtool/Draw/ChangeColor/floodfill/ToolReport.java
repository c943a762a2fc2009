package com.ixbenex.xdrawtool.Draw.ChangeColor.floodfill;

/**
 * What a Command step reports: a step that changed the bitmap returns one, a step that changed
 * nothing returns null.
 */
public class ToolReport {
}
