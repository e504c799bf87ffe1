// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// the SDK's landing-page activity. The stand-in opens no landing page, so the theme is not used.
package com.baidu.mobads.sdk.api;

public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }
}
