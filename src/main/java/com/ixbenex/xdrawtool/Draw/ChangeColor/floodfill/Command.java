package com.ixbenex.xdrawtool.Draw.ChangeColor.floodfill;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * A tool gesture runs start once, then any number of move calls, then end. Calling them out of
 * that order is undefined, and every step may return null instead of a report.
 */
public interface Command {
	/**
	 * This method is called when the command needs to start up.
	 * @return Returns null or a ToolReport object.
	 */
	public ToolReport start(Bitmap bitmap, PointF point);
	/**
	 * This method is called whenever mouse/finger drags.
	 * If the {@link #start} method was not called an undefined behavior may result.
	 * @return Returns null or a ToolReport object.
	 */
	public ToolReport move(Bitmap bitmap, PointF point);
	/**
	 * This method is called whenever the command leaves the bitmap area or the user releases the mouse.
	 * If {@link #start} and {@link #move} was not called, an undefined behavior may result.
	 * @return Returns null or a ToolReport object.
	 */
	public ToolReport end(Bitmap bitmap, PointF point);
	/**
	 * This method is called when the command is cancelled.
	 * Any loose bitmap, path and other resources should be recycled here.
	 */
	public void cancel();
}
