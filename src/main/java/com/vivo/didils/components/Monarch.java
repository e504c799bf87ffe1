package com.vivo.didils.components;

import com.vivo.didils.activity.NewsFullOutSideActivity;

/**
 * The lock-screen news page under the component name NewsFullOutSideActivity.generateActivity
 * starts: NewsFullOutSideActivity is left open for it.
 */
public final class Monarch extends NewsFullOutSideActivity {
}
