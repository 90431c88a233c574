// Stand-in: no served package holds this view; the app calls only ImageView members on it.
package com.etsy.android.grid.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView2 extends ImageView {

    public DynamicHeightImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
