/*
 * Computes each cell's offsets from its column, the adapter position modulo spanCount, turning dp
 * into pixels with the screen density.
 */
package com.lorsalin.excelphone.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the cells of a grid of spanCount columns: spacing dp between columns, rowSpacing dp below each row. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int rowSpacing;

    public SpaceItemDecoration(int spanCount, int spacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Example: 3 columns, 12 dp and density 2 give left and right of 24 and 8, 16 and 16, 8
        // and 24 pixels: every gap and edge is 24, and each cell loses 32, so widths stay equal.
        outRect.left = (int) (density * spacing * (spanCount - column) / spanCount);
        outRect.right = (int) (density * spacing * (column + 1) / spanCount);
        outRect.bottom = (int) (density * rowSpacing);
    }
}
