package com.ixbenex.xdrawtool.Draw.ChangeColor.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the user taps outside of the Photo displayed by this view.
 * 
 */
public interface OnOutsidePhotoTapListener {

    /**
    * A callback to receive when the user taps outside of the photo.
    * 
    * @param imageView - View the user tapped.
    */
    void onOutsidePhotoTap(ImageView imageView);

}
