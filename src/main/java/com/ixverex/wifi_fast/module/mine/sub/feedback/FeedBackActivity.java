/*
 * Collects user feedback through a submit button. onCreate inflates the layout, then sets the
 * title and status bar and wires the submit listener. On submit, the feedback field is checked
 * first and then the contact field. The first empty field shows a toast and stops the submit. Only
 * when both fields hold text does it show a third toast and close the screen.
 */
package com.ixverex.wifi_fast.module.mine.sub.feedback;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.selrorio.Preconditions;
import com.blankj.utilcode.util.ToastUtils;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseNavicationBar;
import com.ixverex.wifi_fast.StringDecoder;

public final class FeedBackActivity extends BaseActivity {
    private final void initBar() {
        ((BaseNavicationBar) this.findViewById(R.id.nav_bar)).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.statusBarDarkFont(false);
        barConfig.transparentStatusBar();
        barConfig.fitsSystemWindows(true);
        barConfig.init();
    }

    private final void initView() {
        FeedBackActivity activity = this;
        ((TextView) this.findViewById(R.id.tv_submit)).setOnClickListener((view) -> {
            Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Feedback (EditText)
            EditText editText = activity.findViewById(R.id.edt_feed_back);
            // Only the length is tested, so input made only of spaces counts as filled in.
            String feedbackText = String.valueOf((editText != null) ? editText.getEditableText() : null);
            if (feedbackText.length() == 0) {
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // contact (EditText)
                EditText editText2 = activity.findViewById(R.id.edt_contact);
                String contactText = String.valueOf((editText2 != null) ? editText2.getEditableText() : null);
                if (contactText.length() == 0) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Closing the activity ends the flow; a user who left either field empty stays
                    // on the screen to correct it.
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_feedback);
        // initBar and initView both look up views, so they must run after setContentView.
        this.initBar();
        this.initView();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // No cached views to clear
    }
}
