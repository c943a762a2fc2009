package com.ixbenex.xdrawtool.Draw.ChangeColor.photoview;

/**
 * Interface definition for a callback to be invoked when the Photo displayed by this view is scaled.
 * 
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     * 
     * @param scaleFactor the scale factor
     * @param focusX focal point X position
     * @param focusY focal point Y position
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
