/*
 * Shared parent of the app's view models; it only hands the Application up to AndroidViewModel,
 * which getApplication() then returns.
 */
package com.ixverex.base.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Base of the app's view models (they run their work in ViewModelKt.getViewModelScope). */
public abstract class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }
}
