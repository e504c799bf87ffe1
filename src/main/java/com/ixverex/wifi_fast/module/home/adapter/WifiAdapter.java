/*
 * Shows a list of scanned Wi‑Fi networks as RecyclerView rows. Each row has the SSID, a signal
 * icon chosen by level and cipher, and visibility settings for a connect button, a connected label
 * and a saved-password label. setData replaces the list and redraws every row. onCreateViewHolder
 * wires two click targets that report to one listener with a type code. onBindViewHolder reads
 * CacheStore for the ads flag and a stored value per SSID. The nested ViewHolder finds each row's
 * child views once, so binding does no view lookups.
 */
package com.ixverex.wifi_fast.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.CacheStore;
import com.selrorio.ConnectState;
import com.selrorio.OnRecycleViewCellClickListener;
import com.selrorio.WifiCipher;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.List;

public final class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.ViewHolder> {


    /**
     * Null until setData is called; getItemCount and onBindViewHolder treat null as an empty list.
     */
    private List<WiFiScanInfo> wifiList;


    /**
     * Optional, and read through the getter at click time, so a listener set after rows exist
     * still gets clicks.
     */
    private OnRecycleViewCellClickListener onRecycleViewCellClickListener;

    @Override
    public int getItemCount() {
        if (wifiList != null) {
            return wifiList.size();
        }
        return 0;
    }


    public final OnRecycleViewCellClickListener getOnRecycleViewCellClickListener() {
        return this.onRecycleViewCellClickListener;
    }

    public final void setData(List<WiFiScanInfo> wifi) {
        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.wifiList = wifi;
        // Redraws every row, because the new list may differ from the old one in size and order;
        // no per-item diff is computed.
        this.notifyDataSetChanged();
    }

    public final void setOnRecycleViewCellClickListener(OnRecycleViewCellClickListener listener) {
        this.onRecycleViewCellClickListener = listener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<WiFiScanInfo> list = this.wifiList;
        WiFiScanInfo model = list == null ? null : list.get(position);
        if (model == null) {
            return;
        }


        holder.getTvWifiName().setText(model.scanResult.SSID);

        // Any cipher other than WIFI_CIPHER_NO_PASS counts as protected and picks the drawable
        // without the "nopass" suffix.
        boolean hasPassword = model.getCipherType() != WifiCipher.WIFI_CIPHER_NO_PASS;
        boolean connected = model.connectType == ConnectState.CONNECTED.type;
        // Signal level 1..4 picks the icon, with or without the lock
        switch (model.level) {
            case 1 -> {
                holder.getImgWifi().setImageResource(hasPassword ? R.drawable.wifi_full : R.drawable.wifi_full_nopass);
            }
            case 2 -> {
                holder.getImgWifi().setImageResource(hasPassword ? R.drawable.wifi_two : R.drawable.wifi_two_nopass);
            }
            case 3 -> {
                holder.getImgWifi().setImageResource(hasPassword ? R.drawable.wifi_one : R.drawable.wifi_one_nopass);

            }
            case 4 -> {
                holder.getImgWifi().setImageResource(hasPassword ? R.drawable.wifi_zero : R.drawable.wifi_zero_nopass);
            }
        }

        // The connect button is hidden when ads are enabled, when the network is connected, or
        // when the row is past index 3. For example, an unconnected network at position 4 never
        // shows it.
        holder.getImgConnect().setVisibility(CacheStore.isAdsEnabled() || connected || position > 3 ? View.GONE : View.VISIBLE);

        holder.getTvDesc().setVisibility(connected ? View.VISIBLE : View.GONE);

        String ssid = model.scanResult.SSID;
        boolean isEmpty = true;
        // A null or zero-length stored value for this SSID counts as nothing saved.
        CharSequence savedValue = CacheStore.getKeyedValue(ssid);
        if (savedValue != null && savedValue.length() != 0) {
            isEmpty = false;
        }

        // This runs after the connect-button visibility is set, so a saved value on an unconnected
        // network overrides it: the password label shows and the connect button is hidden.
        if (isEmpty || connected) {
            holder.getTvPwd().setVisibility(View.GONE);
        } else {
            holder.getTvPwd().setVisibility(View.VISIBLE);
            holder.getImgConnect().setVisibility(View.GONE);
        }



    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_item, parent, false);
        var holder = new ViewHolder(v);
        // Click type 2: connect button
        holder.getImgConnect().setOnClickListener(view -> {
            OnRecycleViewCellClickListener listener = getOnRecycleViewCellClickListener();
            if (listener != null) {
                // The position is read when the click happens, not captured at creation, because
                // the holder is later rebound to other positions.
                listener.onCellClick(holder.itemView, holder.getAdapterPosition(), 2);
            }
        });

        // Click type 1: whole item
        holder.itemView.setOnClickListener(view -> {
            OnRecycleViewCellClickListener listener = getOnRecycleViewCellClickListener();
            if (listener != null) {
                // Type 1 tells the listener the row itself was tapped, as opposed to type 2 for
                // the connect button.
                listener.onCellClick(holder.itemView, holder.getAdapterPosition(), 1);
            }
        });
        return holder;
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgWifi;

        private final TextView tvWifiName;

        private final TextView tvDesc;

        private final ImageView imgConnect;

        private final TextView tvPwd;


        /**
         * The casts assume wifi_item has these ids with these view types; a wrong type throws
         * ClassCastException when the holder is built.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            View child = itemView.findViewById(R.id.img_wifi);
            this.imgWifi = (ImageView)child;
            child = itemView.findViewById(R.id.tv_wifi_name);
            this.tvWifiName = (TextView)child;
            child = itemView.findViewById(R.id.tv_desc);
            this.tvDesc = (TextView)child;
            child = itemView.findViewById(R.id.img_connect);
            this.imgConnect = (ImageView)child;
            child = itemView.findViewById(R.id.tv_pwd);
            this.tvPwd = (TextView)child;
        }



        public final ImageView getImgConnect() {
            return this.imgConnect;
        }



        public final ImageView getImgWifi() {
            return this.imgWifi;
        }



        public final TextView getTvDesc() {
            return this.tvDesc;
        }



        public final TextView getTvPwd() {
            return this.tvPwd;
        }



        public final TextView getTvWifiName() {
            return this.tvWifiName;
        }
    }

}
