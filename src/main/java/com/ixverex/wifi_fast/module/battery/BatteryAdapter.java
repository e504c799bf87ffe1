/*
 * Binds a list of icon-and-title items to RecyclerView rows, one row per item, filled through
 * setData by BatteryFragment. Each row is inflated from one layout and wrapped in BaseHolder, and
 * showItemView fills its icon and title views from the item at that position.
 */
package com.ixverex.wifi_fast.module.battery;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.InfoItem;
import com.selrorio.Preconditions;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.wifi_fast.StringDecoder;

public final class BatteryAdapter extends BaseRecycleViewAdapter<InfoItem<Drawable,String>> {

    BatteryAdapter() {
    }
    
    @Override
    protected RecyclerView.ViewHolder createVHolder(ViewGroup parent, int i) {
        Preconditions.checkParam(parent,StringDecoder.decode(new byte[]{},new byte[]{}));
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it to the parent twice.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_rocker, parent, false);
        Preconditions.checkValue(inflate,StringDecoder.decode(new byte[]{},new byte[]{}));
        return new BaseHolder(inflate);
    }
    
    @Override
    public long getAdapterItemId(int position) {
        // Ids equal positions, so an item keeps its id only while its position stays the same.
        return position;
    }

    @Override
    protected void showItemView(RecyclerView.ViewHolder vHolder, int position) {
        Preconditions.checkParam(vHolder, StringDecoder.decode(new byte[]{},new byte[]{}));
        // With no data set yet, item stays null and the row is left unbound instead of throwing.
        InfoItem<Drawable,String> item = getData()==null?null:getData().get(position);
        if(item==null) return;
        ((ImageView)(vHolder.itemView).findViewById(R.id.item_iv_icon)).setImageDrawable(item.getIcon());
        ((TextView)(vHolder.itemView).findViewById(R.id.item_tv_mid_title)).setText(item.getTitle().toString());
    }
    
}
