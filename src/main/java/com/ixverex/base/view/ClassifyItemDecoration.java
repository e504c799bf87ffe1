/*
 * A RecyclerView item decoration that paints a thin horizontal line under each on-screen child.
 * The paint's colour is parsed from a decoded string in the constructor, and its stroke is
 * mDividerHeight. onDraw places each line just below the child's bottom margin. It draws the
 * optional drawable across the padded width, then a paint rectangle inset by PADDING.
 * getItemOffsets reads the adapter position and item count together with listColumn, which stays 0
 * until setListColumn is called.
 */
package com.ixverex.base.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.StringDecoder;

public final class ClassifyItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable mDivider;
    private final int mDividerHeight = 1;
    private final int PADDING = 30;
    private int listColumn;
    public ClassifyItemDecoration() {
        // Color.parseColor throws IllegalArgumentException for text it does not recognise as a
        // colour, so construction would fail.
        mPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        mPaint.setStrokeWidth(mDividerHeight);
    }

    public final int getListColumn() {
        return this.listColumn;
    }

    public final void setListColumn(int listColumn) {
        this.listColumn = listColumn;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Preconditions.checkNotNull(outRect, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(parent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(state, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.getItemOffsets(outRect, view, parent, state);
        // For a view with no bound adapter position, getChildAdapterPosition returns
        // RecyclerView.NO_POSITION (-1).
        int positionInColumn = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        Integer itemCount;
        // With no adapter attached, itemCount stays null and the method returns, keeping the
        // offsets the superclass set.
        if (adapter == null) {
            itemCount = null;
        } else {
            itemCount = adapter.getItemCount();
        }
        if (itemCount == null) {
            return;
        } else {
            if (positionInColumn < itemCount && listColumn == 1) {

            }
        }
    }

    // Draws a divider below every child, inset by PADDING on both sides.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Preconditions.checkNotNull(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(parent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(state, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(c, parent, state);
        // getChildCount covers only children currently laid out, not every adapter item, so lines
        // are drawn only for what is on screen.
        int childCount = parent.getChildCount();
        int nextIndex;
        // The childCount > 0 guard stops the do-while from running for an empty list, where
        // getChildAt(0) has no child to return.
        if (childCount > 0) {
            nextIndex = 0;

            int index;
            do {
                index = nextIndex++;
                View child = parent.getChildAt(index);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The cast assumes RecyclerView.LayoutParams and throws ClassCastException for any
                // other params type.
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)layoutParams;
                // For example, a child bottom of 200 with bottomMargin 8 gives top 208 and bottom
                // 209 when mDividerHeight is 1.
                int top = child.getBottom() + p.bottomMargin;
                int bottom = top + mDividerHeight;
                Drawable divider = mDivider;
                if (mDivider != null) {
                    // The drawable spans the full width between the parent's paddings.
                    divider.setBounds(parent.getPaddingLeft(), top, parent.getMeasuredWidth() - parent.getPaddingRight(), bottom);
                    divider.draw(c);
                }
                if (mPaint != null) {
                    // This rectangle is inset a further PADDING on each side. With width 1080 and
                    // no padding, it runs from 30 to 1050.
                    c.drawRect((float)(parent.getPaddingLeft() + PADDING), (float)top, (float)(parent.getMeasuredWidth() - parent.getPaddingRight() - PADDING), (float)bottom, mPaint);
                }
            } while(nextIndex < childCount);

        }
    }
}
