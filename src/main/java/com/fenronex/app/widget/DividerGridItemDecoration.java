/*
 * Spaces the items of a staggered-grid RecyclerView: every item gets the full space above it, and
 * the horizontal gap between columns is split in half according to the item's span index.
 */
package com.fenronex.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private  int space;//间距高度
    private int columnCount;

    public DividerGridItemDecoration(int space, int columnCount) {
        this.space = space;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = space;
        // The cast assumes a StaggeredGridLayoutManager; any other layout manager's params would
        // throw ClassCastException here.
        int mSpanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Even spans take half the space on the right and odd spans take it on the left, so with
        // space 20 two adjacent columns meet with 10 + 10 = 20 px between them.
        if (mSpanIndex % 2 == 0) {
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
        }


    }
}
