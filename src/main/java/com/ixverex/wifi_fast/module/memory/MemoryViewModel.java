/*
 * Builds a short list of icon-and-name items for installed non-system apps and publishes it
 * through memoryLiveData. Callers run getMemoryData to refresh the list and observe the LiveData
 * from getMemoryLiveData. The constructor supplies the Application used for the package lookups.
 */
package com.ixverex.wifi_fast.module.memory;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selrorio.InfoItem;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.selrorio.Preconditions;
import com.ixverex.base.utils.AppUtils;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class MemoryViewModel extends AndroidViewModel {
    private final Lazy contextLazy;
    private MutableLiveData<List<InfoItem<Drawable, String>>> memoryLiveData;

    public MemoryViewModel(Application application) {
        super(application);
        Preconditions.checkNotNullParameter(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The lazy value just hands back the Application passed in, so getContext always returns
        // that same instance.
        this.contextLazy = LazyKt.lazy(() -> application);
        this.memoryLiveData = new MutableLiveData();
    }

    private final Application getContext() {
        return (Application) this.contextLazy.getValue();
    }


    public final void getMemoryData() {
        final List<String> infos = AppUtils.getNonSystemPackages(getContext());
        Preconditions.checkNotNullExpressionValue(infos, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ArrayList apps = new ArrayList();
        int index = 0;
        // Only the first few packages are shown
        for (String packageName : infos) {
            // The check runs before the increment, so index values 0 to 5 pass and the seventh
            // package (index 6) breaks. At most six packages are looked up.
            if (index++ > 5) {
                break;
            } else {
                com.blankj.utilcode.util.AppUtils.AppInfo appInfo = com.blankj.utilcode.util.AppUtils.getAppInfo(packageName);
                // Packages with no app info are skipped but still count toward the six, so the
                // list can hold fewer than six items.
                if (appInfo != null) {
                    apps.add(new InfoItem<>(appInfo.getIcon() , appInfo.getName()));
                }
            }
        }
        // LiveData.setValue must run on the main thread, and each call replaces the whole list.
        this.memoryLiveData.setValue(apps);
    }


    public final MutableLiveData<List<InfoItem<Drawable, String>>> getMemoryLiveData() {
        return this.memoryLiveData;
    }

    /**
     * Observers attached to the previous LiveData get no later updates once it is replaced.
     */
    public final void setMemoryLiveData(MutableLiveData<List<InfoItem<Drawable, String>>> memoryLiveData) {
        Preconditions.checkNotNullParameter(memoryLiveData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.memoryLiveData = memoryLiveData;
    }
}
