// Stand-in: no served package holds this view; the app only finds the grid inside it, so it is a
// plain container for the StaggeredGridView that the layouts put in it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToRefreshStaggeredGridView extends FrameLayout {

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
