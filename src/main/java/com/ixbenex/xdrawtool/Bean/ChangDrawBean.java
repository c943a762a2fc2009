package com.ixbenex.xdrawtool.Bean;

/**
 * Posted on the EventBus after every write to the drawings.
 */
public class ChangDrawBean {
}
