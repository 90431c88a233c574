/*
 * Lays out a FlowLayout 100 pixels wide holding four 40-pixel children with 5 pixels of spacing
 * and one full-width child, then checks where each one lands.
 */
package com.solvofen.mobile.layouts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FlowLayout's rows. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /**
     * The View's height comes from its minimum height; its params are FlowLayout's own, with a
     * fixed width and horizontal spacing.
     */
    private static View child(FlowLayout layout, int width, int height, int spacing) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setMinimumHeight(height);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setHorizontalSpacing(spacing);
        layout.addView(view, params);
        return view;
    }

    @Test
    public void childrenFillRowsAndWrapAWholeRowChild() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        View a = child(layout, 40, 30, 5);
        View b = child(layout, 40, 50, 5);
        View c = child(layout, 40, 30, 5);
        View full = new View(RuntimeEnvironment.getApplication());
        full.setMinimumHeight(20);
        // Plain LinearLayout params at MATCH_PARENT; the checks below show this child gets a row
        // to itself from left 0 at the full width.
        layout.addView(full, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View d = child(layout, 40, 30, 5);

        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        assertEquals(5, a.getLeft());
        assertEquals(5, a.getTop());
        assertEquals(50, b.getLeft());
        // c would span 95 to 135, past the width of 100, so it wraps; its row starts at 5 + 50 +
        // 5, since b is 50 high.
        assertEquals("a row is as high as its highest child", 5 + 55, c.getTop());
        assertEquals(5, c.getLeft());
        assertEquals(0, full.getLeft());
        assertEquals(100, full.getWidth());
        // full starts at 60 + 30 where c's row ends, d at 90 + 20 + 5, and the measured height 145
        // is d's bottom, 115 + 30.
        assertEquals(90, full.getTop());
        assertEquals(115, d.getTop());
        assertEquals(145, layout.getMeasuredHeight());
    }
}
