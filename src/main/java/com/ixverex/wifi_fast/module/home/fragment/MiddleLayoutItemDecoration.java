/*
 * Spaces RecyclerView items vertically by 10 units, converted through ViewModelUtils.toPixelsInt.
 * The first three adapter positions get the gap below them, and each later item gets it above.
 */
package com.ixverex.wifi_fast.module.home.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.Checks;
import com.selrorio.ViewModelUtils;
import com.ixverex.wifi_fast.StringDecoder;

public final class MiddleLayoutItemDecoration extends RecyclerView.ItemDecoration {
    MiddleLayoutItemDecoration() {}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Checks.checkNotNullParameter(outRect, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(parent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(state, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        Integer num = adapter == null ? null : Integer.valueOf(adapter.getItemCount());
        // With no adapter attached, outRect keeps the all-zero offsets that the base
        // getItemOffsets set, so the item gets no extra space.
        if (num == null) {
            return;
        }
        num.intValue();
        // Positions 0, 1 and 2 take a bottom gap, and position 3 onward takes a top gap. A view
        // without an adapter position reports -1 and also lands in this branch.
        if (pos < 3) {
            outRect.set(0, 0, 0, ViewModelUtils.toPixelsInt(10));
        } else {
            outRect.set(0, ViewModelUtils.toPixelsInt(10), 0, 0);
        }
    }
}
