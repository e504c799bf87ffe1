/*
 * A feed item view that inflates its own layout at construction; setItemData only toggles the
 * download row by the data's isNeedDownloadApp flag.
 */
package com.vivo.didils.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.selrorio.AdRenderHelper;
import com.vivo.didils.databinding.NativeCpuViewBinding;

/** One item of the Baidu content feed list (NewsListFragment): layout native_cpu_view, its download row shown for app items. */
public final class NativeCPUView extends LinearLayout {
    private final NativeCpuViewBinding binding;

    public NativeCPUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated layout under this LinearLayout itself.
        binding = NativeCpuViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setItemData(IBasicCPUData data, AdRenderHelper aq) {
        // GONE rather than INVISIBLE, so items that are not apps leave no empty space for the row.
        binding.appDownloadContainer.setVisibility(data.isNeedDownloadApp() ? VISIBLE : GONE);
    }
}
