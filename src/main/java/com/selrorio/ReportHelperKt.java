/*
 * Sends analytics events through ToolStatics.logEvent, each with a one-entry JSON payload. The
 * three overloads differ only in where the event name and that entry come from. JSON errors are
 * caught and printed, so callers never see them.
 */
package com.selrorio;

import android.content.Intent;

import com.ixverex.devicestool.DeviceAdminHelper;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportHelperKt {
    public static final void reportEvent(
    Intent intent) {

        // An absent extra defaults to false, so an intent without it logs nothing.
        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // logEvent sits inside the try, so a failing put skips the event entirely.
                ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller supplies the event name and a single key/value pair.
     */
    public static final void reportEvent(
     String eventName,  String pName,  String pValue) {

        JSONObject json = new JSONObject();

        try {

            json.put(pName, pValue);
            ToolStatics.logEvent(eventName, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes no arguments and sends a fixed payload, with the flag read at call time.
     */
    public static final void reportEvent() {

        JSONObject json = new JSONObject();

        try {

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The event name depends on the device helper's flag
            ToolStatics.logEvent(DeviceAdminHelper.Companion.getShowGuideFlag()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
