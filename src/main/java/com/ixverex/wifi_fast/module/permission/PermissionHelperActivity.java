/*
 * Shows a small title-and-message panel near the top of the screen that closes itself after three
 * seconds or when a touch outside it is seen. The Launcher packs the title and message into intent
 * extras, and onCreate reads them back into two text views. config shapes the window before any
 * text is set. Every close path goes through the overridden finish, so each one gets the same exit
 * transition.
 */
package com.ixverex.wifi_fast.module.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.Preconditions;
import com.selrorio.DelayedExecutor;
import com.blankj.utilcode.util.ScreenUtils;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.R;

/**
 * @description an Activity shown on top of other activities; it is not a floating window
 */
public final class PermissionHelperActivity extends AppCompatActivity {
    /**
     * Log tag shared by the debug messages in onCreate and onDestroy.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Single shared Launcher that the static helper delegates to.
     */
    public static final  Launcher Companion =   new Launcher(null);
    




    /**
     * Anchors the window to the top and sizes it to the screen width minus the dp_16 dimension,
     * with height wrapping the content.
     */
    private void config() {
        final WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.TOP;
        param.width = ScreenUtils.getScreenWidth();
        // For example, on a 1080 px wide screen where dp_16 resolves to 48 px, the window is 1032
        // px wide.
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth() - getResources().getDimension( R.dimen.dp_16)), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(param);
        // Without this flag the window would be modal, so touches outside it would not pass to the
        // windows behind.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent ev)        {
        Preconditions.checkNotNullParameter(ev, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // a touch outside the window closes the helper
        if(ev.getAction()==MotionEvent.ACTION_OUTSIDE) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            finish();
        }
        // The event is still forwarded to super after the outside check, so normal touch handling
        // inside the panel is kept.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Static entry point that only forwards to Companion.launch.
     */
    public static final void startPermissionHelperActivity(Context context, String title, String message) {
       Companion.launch(context,title,message);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the outside-touch close and the timed close both use these
        // enter and exit animations.
        overridePendingTransition(2130771998, 2130771999);
        }

    @Override
    protected void onCreate( Bundle savedInstanceState)        {
        super.onCreate(savedInstanceState);
        
        Logger.d(TAG,   StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The layout must be inflated before config runs and before the views are looked up below.
        setContentView(R.layout.layout_permission_helper);
        config();


        final PermissionHelperActivity context = this;
        // Both texts are filled only when the message extra exists; a missing title extra then
        // sets null text on text1.
        if (this.getIntent() != null && this.getIntent().hasExtra(EXTRA_MESSAGE)) {
            TextView view = (TextView)this.findViewById(R.id.text2);
            if (view == null) {
                // Thrown when the inflated layout has no view with this id.
                throw new NullPointerException(   StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            view.setText(this.getIntent().getStringExtra(EXTRA_MESSAGE));

            view = (TextView)this.findViewById(R.id.text1);
            if (view == null) {
                throw new NullPointerException(   StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            view.setText(this.getIntent().getStringExtra(EXTRA_TITLE));
        }

        // close automatically after 3 seconds
        DelayedExecutor.postDelayed(() -> {
                // Runs 3000 ms after onCreate and finishes the activity whether or not an outside
                // touch has already closed it.
                Preconditions.checkNotNullParameter(context,   StringDecoder.decode(new byte[]{}, new byte[]{}));
                context.finish();
        },   3000L);


    }

    @Override
    protected void onDestroy()     {
        super.onDestroy();
        
        Logger.d(TAG,   StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The same keys are used by launch to write the extras and by onCreate to read them, so they
     * must stay identical.
     */
    private static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    








    
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Builds an explicit intent for this activity carrying both strings and starts it from the
         * given context.
         */
        public final void launch(Context context, String title, String message) {
            Preconditions.checkNotNullParameter(context,   StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(title,   StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(message,   StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent(context, PermissionHelperActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_MESSAGE, message);
            context.startActivity(intent);
        }

        /**
         * The marker argument is ignored; this constructor just runs the private one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

    }

   
    /**
     * The body is empty, so calling this method has no effect.
     */
    public void _$_clearFindViewByIdCache() {
    
    }
}
