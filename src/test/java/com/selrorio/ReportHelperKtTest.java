/*
 * Feeds two launch intents to ReportHelperKt.reportEvent and reads what it logged under the
 * ToolStatics tag from Robolectric's ShadowLog.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixverex.wifi_fast.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportHelperKtTest {

    @After
    public void tearDown() {
        // Debug logging is static state, so it is switched off again for the tests that follow.
        Logger.setDebugEnabled(false);
    }

    // A launch that carries the shortcut's (hidden, "") extra is reported; another launch is not.
    @Test
    public void reportsALaunchFromTheShortcut() {
        Logger.setDebugEnabled(true);
        // Debug is already on here, so an empty log for this plain intent comes from the missing
        // extra, not from muted logging.
        ReportHelperKt.reportEvent(new Intent());
        assertTrue(ShadowLog.getLogsForTag("ToolStatics").isEmpty());

        Intent fromShortcut = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        ReportHelperKt.reportEvent(fromShortcut);
        assertEquals(" [{\"\":\"\"}]", ShadowLog.getLogsForTag("ToolStatics").get(0).msg);
    }
}
