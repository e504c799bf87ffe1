/*
 * Builds one JSON report of app, user, network, device, channel, time and ROM details for a given
 * Context, through a single shared instance. buildJson asks UserManager for the current user again
 * for each user field, reads the Android ID, MAC address and IMEI only when CacheStore.isEnabled()
 * is true, and catches every exception so the caller always gets a JSONObject back.
 */
package com.selrorio;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.ixverex.base.account.bean.UserInfo;
import com.ixverex.base.utils.DeviceInfo;
import com.ixverex.base.utils.TimeUtils;
import com.ixverex.wifi_fast.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportBuilder {
    /**
     * Assigned once in the static block; with the private constructor this is the only instance.
     */
    public final static ReportBuilder instance;

    private ReportBuilder() {
    }

    /**
     * A null context yields an empty object. If any step throws, filling stops there: fields
     * already put stay, and later ones are absent.
     */
    public final JSONObject buildJson(Context context) {
        var json = new JSONObject();
        try {
            // Read before any put, so the formatted time marks the start of the build.
            var time = System.currentTimeMillis();
            if (context == null) {
                return json;
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppPackageName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            String agentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            UserInfo agentInfo = UserManager.INSTANCE.getUserInfo();
            // A null user puts null, which org.json's put treats as removing the key, so the field
            // is omitted rather than sent as null.
            json.put(agentKey, agentInfo == null ? null : agentInfo.getAgent());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
            String mediaKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            UserInfo mediaInfo = UserManager.INSTANCE.getUserInfo();
            json.put(mediaKey, mediaInfo == null ? null : mediaInfo.getMedia());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(context));
            // Device identifiers are only read when enabled, otherwise a fallback value is sent
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CacheStore.isEnabled() ? DeviceInfo.getAndroidId(context) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getModel());
            // Unlike the Android ID, MAC address and IMEI, the OAID is read whatever
            // CacheStore.isEnabled() returns.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getOaid());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CacheStore.isEnabled() ? DeviceInfo.getMacAddress(context) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CacheStore.isEnabled() ? DeviceInfo.getImei(context) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            String clickidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            UserInfo clickidInfo = UserManager.INSTANCE.getUserInfo();
            json.put(clickidKey, clickidInfo == null ? null : clickidInfo.getClickid());
            String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            UserInfo idInfo = UserManager.INSTANCE.getUserInfo();
            json.put(idKey, idInfo == null ? null : idInfo.getId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(TimeUtils.formatTime(time)));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RomUtils.getRomInfo().getName().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return json;
    }

    static {
        instance = new ReportBuilder();
    }
}
