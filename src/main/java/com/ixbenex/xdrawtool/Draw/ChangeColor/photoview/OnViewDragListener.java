package com.ixbenex.xdrawtool.Draw.ChangeColor.photoview;

/**
 * Callback when the user drags the view.
 * 
 */
public interface OnViewDragListener {
    
    /**
     * Same signature as OnGestureListener.onDrag, but public for outside callers.
     */
    void onDrag(float dx, float dy);

}
