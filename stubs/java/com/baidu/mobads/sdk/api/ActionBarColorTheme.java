// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// the colour theme of the SDK's landing-page action bar.
package com.baidu.mobads.sdk.api;

public enum ActionBarColorTheme {
    ACTION_BAR_GREEN_THEME
}
