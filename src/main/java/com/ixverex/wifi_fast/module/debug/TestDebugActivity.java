/*
 * Shows a password prompt that unlocks a diagnostics view. When the confirm button's text passes
 * Checks.verify, testDebug turns on Logger debug output and reveals a text view and a button.
 * After 1.5 seconds it fills the text view with the channel, the ads flag, the Android ID and the
 * app version name. The revealed button then opens MainActivity.
 */
package com.ixverex.wifi_fast.module.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrorio.Checks;
import com.selrorio.ChannelReader;
import com.selrorio.CacheStore;
import com.selrorio.DelayedExecutor;
import com.blankj.utilcode.util.AppUtils;
import com.ixverex.base.utils.DeviceInfo;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.MainActivity;

public final class TestDebugActivity extends AppCompatActivity {


  /**
   * Reached only from the confirm click after verification succeeds. Each correct entry repeats
   * it, posting another delayed fill and replacing the button's click listener.
   */
  private final void testDebug() {
        Logger.setDebugEnabled(true);
        Logger.setDebugEnabled(true);
        Logger.setDebugEnabled(true);
        ((Button) this.findViewById(R.id.btn_jump_demo)).setVisibility(View.VISIBLE);

        ((TextView) this.findViewById(R.id.tv_test)).setVisibility(View.VISIBLE);

        TestDebugActivity activity = this;
        // Runs 1500 ms later; the four combined lines are concatenated in order channel, ads,
        // Android ID, version with no separator added here.
        DelayedExecutor.postDelayed(() -> {
            Checks.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String channelLine = Checks.combine(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(activity));
            String adsLine = Checks.combine(StringDecoder.decode(new byte[]{}, new byte[]{}), CacheStore.isAdsEnabled());
            String androidIdLine = Checks.combine(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getAndroidId(activity));
            String versionLine = Checks.combine(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionName());
            ((TextView) activity.findViewById(R.id.tv_test)).setText(channelLine + adsLine + androidIdLine + versionLine);
        }, 1500L);
        ((Button) this.findViewById(R.id.btn_jump_demo)).setOnClickListener((view) -> {
            // Starts MainActivity on top of this screen without finishing it, so back returns
            // here.
            activity.startActivity(new Intent(activity, MainActivity.class));
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those lookups find
        // no views.
        setContentView(R.layout.activity_test_debug_my);
        ((TextView) this.findViewById(R.id.tv_test)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        TestDebugActivity activity = this;
        ((Button) this.findViewById(R.id.btn_confirm)).setOnClickListener((view) -> {
            Checks.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed check does nothing: no message is shown and the field keeps its text.
            if (Checks.verify(((EditText) activity.findViewById(R.id.edt_password)).getEditableText().toString(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                activity.testDebug();
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
    }
}
