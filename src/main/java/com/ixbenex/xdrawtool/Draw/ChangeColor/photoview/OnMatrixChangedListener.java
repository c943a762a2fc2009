package com.ixbenex.xdrawtool.Draw.ChangeColor.photoview;

import android.graphics.RectF;

/**
 * Interface definition for callbacks to be invoked when the internal Matrix has changed for
 * this View.
 * 
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     * 
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);

}
