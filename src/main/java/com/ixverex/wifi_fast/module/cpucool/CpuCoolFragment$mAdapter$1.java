package com.ixverex.wifi_fast.module.cpucool;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.Checks;
import com.selrorio.InfoItem;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseHolder;

import java.util.List;

public final class CpuCoolFragment$mAdapter$1 extends BaseRecycleViewAdapter<InfoItem<? extends Drawable, ? extends String>> {

    CpuCoolFragment$mAdapter$1() {
    }

    @Override
    protected RecyclerView.ViewHolder createVHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkNotNullParameter(viewGroup, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131492949, viewGroup, false);
        Checks.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new BaseHolder(view);
    }

    @Override
    protected void showItemView(RecyclerView.ViewHolder viewHolder, int i) {
        Checks.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        InfoItem prodItem = null;
        List<InfoItem<? extends Drawable, ? extends String>> data = getData();
        if (data == null) {
            prodItem = null;
        } else {
            prodItem = (InfoItem) data.get(i);
        }
        InfoItem infoItem = prodItem;
        if (infoItem == null) {
            return;
        }
        ((ImageView) viewHolder.itemView.findViewById(R.id.item_iv_icon)).setImageDrawable((Drawable) infoItem.getIcon());
        ((TextView) viewHolder.itemView.findViewById(R.id.item_tv_mid_title)).setText(((String) infoItem.getTitle()).toString());
    }

    @Override
    public long getAdapterItemId(int i) {
        return i;
    }
}
