/*
 * Builds ReportBuilder's device payload for the app that LocalApiServerRule supplies, then checks
 * it under Robolectric against what RomUtils reports for the same emulated device.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.RomUtils;
import com.ixverex.apiserver.LocalApiServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportBuilderTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // Every field name of the payload is a hidden string (""): each put replaces the one before
    // (a null value removes it), so the JSON ends holding the last field, the ROM name.
    @Test
    public void buildsTheDevicePayload() {
        JSONObject json = ReportBuilder.instance.buildJson(server.app);

        assertEquals(1, json.length());
        // The expected ROM name is read from RomUtils at test time, so the test follows whatever
        // device Robolectric emulates.
        assertEquals(RomUtils.getRomInfo().getName(), json.optString(""));
    }
}
