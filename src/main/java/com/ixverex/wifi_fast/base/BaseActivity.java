/*
 * Base activity whose onCreate fills routed extras into annotated fields after the platform's
 * onCreate, so subclasses can read those fields as soon as their call to super.onCreate returns.
 */
package com.ixverex.wifi_fast.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** Base of the app's activities: fills their @Autowired fields from the starting intent. */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
