/*
 * onMeasure works out each visible child's position row by row and stores it in the child's
 * LayoutParams, and onLayout then places each child at the padding plus those stored offsets.
 * onLayout therefore depends on a measure pass over the current children. Every child needs
 * FlowLayout.LayoutParams, which checkLayoutParams and the generate methods enforce.
 * horizontalSpacing is set per child through its setter and is 0 otherwise.
 */
package com.solvofen.mobile.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not
 * fit. Each child keeps its horizontal spacing before it and above it; a child as wide as the
 * layout takes a whole row.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space inside the padding. If the spec size is 0, every child after the first starts a
        // new row.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The spacing counts as part of the child's width when deciding whether it fits.
            int childWidth = child.getMeasuredWidth() + lp.horizontalSpacing;
            // x > 0 keeps the first child of a row even when it is wider than the space. Example:
            // with width 300 and 100-pixel children with spacing 10, each takes 110, so x goes 0,
            // 110, 220, and the third child wraps because 220 + 110 = 330 > 300.
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            lp.x = x + lp.horizontalSpacing;
            // The horizontal spacing is reused as the top offset, so each row's height includes it
            // as well.
            lp.y = y + lp.horizontalSpacing;
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.horizontalSpacing);
        }
        // The sum of the row heights plus padding; nothing is added after the last row.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize returns the spec size for EXACTLY, the smaller of the two for AT_MOST, and
        // the desired size for UNSPECIFIED. Since width came from the spec, the width resolves
        // back to the spec size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.x;
            int top = getPaddingTop() + lp.y;
            // Uses the measured size as is; a child is not shrunk to fit its row.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converting other params keeps only width and height, so horizontalSpacing starts at 0.
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * x and y are written by onMeasure; horizontalSpacing is not read from XML attributes and
         * only changes through setHorizontalSpacing.
         */
        private int horizontalSpacing;
        private int x;
        private int y;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
        }
    }
}
