/*
 * Draws a 1-pixel line in the rv_horizontal_divider colour under every laid-out row.
 * getItemOffsets reserves that pixel below each item, and onDraw paints into it.
 */
package com.garladex.seller.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garladex.seller.R;

/**
 * Draws a one-pixel divider line after each row.
 */
public class RecyclerViewDividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public RecyclerViewDividerItemDecorator(Context context) {
        // The colour is resolved once, from the context given at construction.
        mPaint.setColor(ContextCompat.getColor(context, R.color.rv_horizontal_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving 1 px at the bottom of each item keeps the line from overlapping the next row.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, so just the rows currently laid out get a line;
        // each is drawn from child.getBottom() to getBottom() + 1, inside the reserved gap.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
        }
    }
}
