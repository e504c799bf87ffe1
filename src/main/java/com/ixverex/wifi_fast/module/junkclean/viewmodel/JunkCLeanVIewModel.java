/*
 * Builds the default junk-group list for the junk-clean screen and publishes it through LiveData,
 * and passes per-type and per-file ignore toggles to the shared CleanEngine singleton. The context
 * is resolved lazily and is always the Application passed to the constructor. Call
 * getDefaultJunkGroupList after construction to fill junkData; observers then receive the three
 * groups.
 */
package com.ixverex.wifi_fast.module.junkclean.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selrorio.AppShortcut;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.junkclean.CleanEngine;

import java.util.ArrayList;
import java.util.List;

public final class JunkCLeanVIewModel extends AndroidViewModel {
    /**
     * Created empty in the constructor and replaceable through setJunkData; observers attached to
     * a replaced instance no longer see values posted here.
     */
    private MutableLiveData<List<AppShortcut>> junkData;
    /**
     * Evaluated on the first getContext call through ContextInitializer, then cached by the Kotlin
     * lazy holder.
     */
    private final Lazy context;

    private final Application getContext() {
        return (Application) this.context.getValue();
    }

    public final MutableLiveData<List<AppShortcut>> getJunkData() {
        return this.junkData;
    }

    public final void setJunkData(MutableLiveData<List<AppShortcut>> mutableLiveData) {
        // A null argument is rejected before the field is overwritten, so junkData never becomes
        // null.
        Preconditions.checkParameterNotNull(mutableLiveData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.junkData = mutableLiveData;
    }

    /**
     * Despite the name this returns nothing: it builds a new three-entry list from string
     * resources and posts it to junkData. Each call replaces the previous list rather than
     * appending to it.
     */
    public final void getDefaultJunkGroupList() {
        List<AppShortcut> list = new ArrayList<>();
        String string = getContext().getResources().getString(R.string.junk_group_title_1);
        Preconditions.checkExpressionNotNull(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(new AppShortcut(1, 4, string, true, "", true, true, null, null, null, 896, null));
        String string2 = getContext().getResources().getString(R.string.junk_group_title_2);
        Preconditions.checkExpressionNotNull(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(new AppShortcut(2, 1, string2, true, "", true, true, null, null, null, 896, null));
        String string3 = getContext().getResources().getString(R.string.junk_group_title_3);
        Preconditions.checkExpressionNotNull(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(new AppShortcut(3, 2, string3, false, "", true, true, null, null, null, 896, null));
        // postValue lets this run on any thread; LiveData delivers on the main thread, and several
        // quick posts may collapse into the last one.
        this.junkData.postValue(list);
    }

    /**
     * The setting lives in the CleanEngine singleton, not in this view model, so it outlasts this
     * instance.
     */
    public final void ignoreJunkType(int type, boolean ignored) {
        CleanEngine.INSTANCE.setTypeIgnored(type, ignored);
    }

    public final void ignoreJunkFile(int code, boolean ignored) {
        CleanEngine.INSTANCE.setEntryIgnored(code, ignored);
    }

    public JunkCLeanVIewModel(Application application) {
        super(application);
        Preconditions.checkParameterNotNull(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the application reference is captured, so the view model holds no Activity.
        this.context = LazyKt.lazy(new ContextInitializer(application));
        this.junkData = new MutableLiveData<>();
    }

    /** The lazy context: the application the view model was made with. */
    private static final class ContextInitializer extends Lambda<Application> implements Function0<Application> {
        private final Application application;

        ContextInitializer(Application application) {
            super(0);
            this.application = application;
        }

        @Override
        public Application invoke() {
            return this.application;
        }
    }
}
