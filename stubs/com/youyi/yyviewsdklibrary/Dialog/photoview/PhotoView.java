/*
 * Stand-in for the YY view SDK's zoomable photo view (not served by any registry): a plain
 * ImageView that shows the whole picture.
 */
package com.youyi.yyviewsdklibrary.Dialog.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
