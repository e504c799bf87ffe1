/*
 * Shows a page whose title and address come from the starting intent. The title goes to the bar,
 * and the address is loaded in a WebView built in code. Back steps through the WebView's history
 * before closing the page, and the WebView is destroyed together with the activity.
 */
package com.ixverex.wifi_fast.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.databinding.ActivityWebViewBinding;

/** A web page of the app (user agreement, privacy policy): its title in the bar, its address in a WebView. */
public class BaseWebViewActivity extends BaseActivity {
    // The extras, hidden as the demo screen writes them.
    public static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Callers must put the extras under these same keys, or the title and address are not found.
     */
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navBar.setTitle(getIntent().getStringExtra(KEY_TITLE));

        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 lets the WebView fill whatever space the layout leaves below the
        // bar.
        binding.superLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        String url = getIntent().getStringExtra(KEY_URL);
        // Without an address extra, the page stays blank instead of loading null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses step back through them and the
        // third closes the page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
