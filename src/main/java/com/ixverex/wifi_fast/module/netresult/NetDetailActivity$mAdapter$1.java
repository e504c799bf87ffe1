package com.ixverex.wifi_fast.module.netresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shared.ItemPair;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;

import java.util.List;

public final class NetDetailActivity$mAdapter$1
        extends BaseRecycleViewAdapter<ItemPair<? extends String, ? extends String>> {
    @Override
    protected void showItemView(RecyclerView.ViewHolder holder, int position) {
        TextView contentTv;

        ItemPair str;
        List<ItemPair<? extends String, ? extends String>> data = getData();
        if (data != null) str = data.get(position);
        else str = null;

        View view = holder.itemView;
        if (view != null) view = view.findViewById(R.id.item_tv_title);

        ((TextView) view).setText(String.valueOf(str == null ? null : (String) str.getTitle()));

        View v = holder.itemView;
        if (v != null) contentTv = (TextView) v.findViewById(R.id.item_tv_content);
        else contentTv = null;

        contentTv.setText(String.valueOf(str == null ? null : (String) str.getContent()));
    }

    @Override
    public long getAdapterItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder createVHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492950, parent, false);
        return new BaseHolder(view);
    }

    NetDetailActivity$mAdapter$1() {
    }
}
