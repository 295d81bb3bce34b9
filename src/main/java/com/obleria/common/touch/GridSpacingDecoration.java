/*
 * Adds equal gaps between grid items of a RecyclerView. For each item it derives the cross-axis
 * index from the adapter position and spanCount. It splits the spacing across that axis so every
 * cell gets the same total inset. Main-axis spacing goes either around every line or only between
 * lines.
 */
package com.obleria.common.touch;

import android.graphics.Rect;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView GridLayoutManager 等间距布局
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int orientation = OrientationHelper.VERTICAL;    //vertical
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean reverseEdge;

    public GridSpacingDecoration(int spanCount, int spacing, int orientation, boolean includeEdge, boolean reverse) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.reverseEdge = reverse;
    }

    public GridSpacingDecoration(int spanCount, int spacing, int orientation, boolean includeEdge) {
        this(spanCount, spacing, orientation, includeEdge, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes each item fills one span; in the horizontal orientation this index runs along
        // the rows.
        int column = position % spanCount;
        if (this.includeEdge) {
            if (orientation == OrientationHelper.VERTICAL) {
                //LeftRight
                outRect.left = this.spacing - this.spacing * column / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                //top
                if (position < this.spanCount) {
                    // Only the first line gets a leading edge, and each item adds spacing after
                    // itself, giving equal gaps including the final edge.
                    outRect.top = this.spacing;
                }
                //bottom
                outRect.bottom = this.spacing;
            } else {
                //TopBottom
                outRect.top = this.spacing - this.spacing * column / this.spanCount;
                outRect.bottom = (column + 1) * this.spacing / this.spanCount;
                //left
                if (position < this.spanCount) {
                    outRect.left = this.spacing;
                }
                //right
                outRect.right = this.spacing;
            }
        } else {
            //不含边缘
            if (orientation == OrientationHelper.VERTICAL) {
                // Without edges, spanCount 3 and spacing 12 give 0/8, 4/4 and 8/0, so outer edges
                // get 0 and each inner gap 8 + 4 = 12.
                outRect.left = this.spacing * column / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                //top
                if (position >= this.spanCount) {
                    // Items after the first line add the gap before themselves, or after
                    // themselves when reverseEdge is set, so no outer gap appears at either end.
                    if (!reverseEdge)
                        outRect.top = this.spacing;
                    else
                        outRect.bottom = this.spacing;
                }
            } else {
                outRect.top = this.spacing * column / this.spanCount;
                outRect.bottom = this.spacing - (column + 1) * this.spacing / this.spanCount;
                //left
                if (position >= this.spanCount) {
                    if (!reverseEdge)
                        outRect.left = this.spacing;
                    else
                        outRect.right = this.spacing;
                }
            }
        }

    }
}
