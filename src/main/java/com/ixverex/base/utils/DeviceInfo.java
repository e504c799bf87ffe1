/*
 * Gathers device identifiers and connection details: IMEI, Android ID, MAC address, network type,
 * model, and an OAID fetched asynchronously through UMConfigure. The IMEI, Android ID, MAC and
 * OAID are kept in static fields. Once a non-null value is stored, later calls return it without
 * querying the system again. MAC lookup picks one of three private strategies by API level.
 * getOaid only returns what fetchOaid's callback has stored.
 */
package com.ixverex.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.selrorio.CacheStore;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.ixverex.wifi_fast.StringDecoder;
import com.selrorio.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 获取设备信息
 */
public class DeviceInfo {

    /**
     * Holds the first non-null MAC address found; while it is null, every call runs the lookup
     * again.
     */
    private static String macCache = null;

    /**
     * Set only from a non-null IMEI, including the empty string used on Android 10 and later.
     */
    private static String imeiCache;

    /**
     * android id 缓存
     */
    private static String androidIdCache;


    /**
     * Written only inside fetchOaid's callback, so it stays null until that callback has run.
     */
    private static String oaidCache;


    /**
     * 获取设备的IMEI，IMEI有可能为空
     *
     * @param context Context
     * @return imei String
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String imei = null;
        // A cached empty string also returns here, so on Android 10 and later the platform is
        // checked only on the first call.
        if (imeiCache != null) {
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{})+imeiCache);
            return imeiCache;
        }
        // From Android 10 ordinary apps cannot read the IMEI, so an empty string is returned and
        // cached without touching TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//10
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            imei = "";
        } else {
            // If the permission named by StringDecoder is not granted, imei stays null, nothing is
            // cached, and the check repeats on every call.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getImei exists only from API 26; older releases fall back to getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26
                    imei = manager.getImei();
                } else {
                    imei = manager.getDeviceId();
                }
                if (imei == null) {
                    imeiCache = "";
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{})+imei);
                }
            } else {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (imei != null) {
            imeiCache = imei;
        }
        return imei;
    }

    /**
     * @return 获取网络连接状态
     */
    public static String getNetworkType(Context context) {
        // Stays empty when the lookup throws, and the same empty string is returned when there is
        // no active network.
        String strNetworkType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped in three ways: GPRS, EDGE, CDMA, 1xRTT and iDEN
                // share one value, and UMTS, the EVDO variants and the HSPA family share another.
                // Every other subtype, such as LTE, falls to the default.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile get their own separate value.
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNetworkType;
    }

    /**
     * @return 获取移动设备MAC地址
     */
    public static String getMacAddress(Context context) {
        if (macCache != null) {
            return macCache;
        }
        String address;
        // Below API 23 the address comes from WifiManager, on API 23 from a shell command, and
        // from API 24 on from the NetworkInterface list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//23
            address = DeviceInfo.getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//android version up 23 <24
            address = DeviceInfo.getMacFromShell();
        } else {//android version up 24
            address = DeviceInfo.getMacFromInterface();
        }
        // Null, which the Wi-Fi and shell paths can return, is not cached and is retried on the
        // next call. An empty string is cached.
        if (address != null) {
            macCache = address;
        }
        return address;
    }


    /**
     * 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns an empty string for a null context but null when the connection info cannot be read.
     * getMacAddress therefore caches the first result and retries the second.
     */
    private static String getMacFromWifi(Context context) {
        if (context == null) {
            return "";
        } else {
            // Looks up the WifiManager through the application context so that the manager holds
            // no reference to an Activity.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WifiInfo wifiInfo = null;

            try {
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (wifiInfo == null) {
                return null;
            } else {
                String mac = wifiInfo.getMacAddress();
                // Upper-cases with a fixed locale so the result does not depend on the device
                // language.
                if (!TextUtils.isEmpty(mac)) {
                    mac = mac.toUpperCase(Locale.ENGLISH);
                }
                return mac;
            }
        }
    }


    /**
     * 异步获取OAId
     */
    public static void fetchOaid(Context context, final OnGetOaidListener listener) {
        // The callback stores the OAID before forwarding it, so getOaid already returns the new
        // value inside the listener. A null listener would throw inside this callback.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                oaidCache = s;
                listener.onGetOaid(s);
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }
        });
    }

    /**
     * 获取android 7.0 及以上版本的mac地址
     */
    private static String getMacFromInterface() {
        try {
            // Walks the interfaces until one matches, ignoring case, the name from StringDecoder,
            // then formats that interface's hardware address.
            Enumeration<NetworkInterface> nil = NetworkInterface.getNetworkInterfaces();
            while (true) {
                NetworkInterface ni = (NetworkInterface) nil.nextElement();
                if (ni == null) {
                    return "";
                }

                if (ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = ni.getHardwareAddress();
                    // An interface with no hardware address gives an empty string, and so does any
                    // exception below. getMacAddress caches that empty string.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder resBuilder = new StringBuilder();
                    for (byte macByte : macBytes) {
                        // Each byte is formatted with the same StringDecoder pattern and appended
                        // in order.
                        resBuilder.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), macByte));
                    }

                    if (!TextUtils.isEmpty(resBuilder)) {
                        // Removes the final character of the joined text, but only when at least
                        // one byte was appended.
                        resBuilder.deleteCharAt(resBuilder.length() - 1);
                    }
                    return resBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取android id
     */
    public static String getAndroidId(Context context) {

        // When CacheStore reports disabled, a fixed value from StringDecoder is returned before
        // any cache or system lookup, and nothing is stored.
        if (!CacheStore.isEnabled()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (androidIdCache != null) {
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + androidIdCache);
            return androidIdCache;
        }
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + androidIdCache);
        }
        // A null id, from a null context or a missing setting, is stored as well. That leaves the
        // cache unset, so the next call queries again.
        androidIdCache = id;
        return id;
    }


    /**
     * 获取OAId
     * 获取设备的OAId，未拉取信息请调用 fetchOaid 方法获取
     *
     * @return OAId
     */
    public static String getOaid() {
        return oaidCache;
    }


    /**
     * 获取android 6.0-7.0 之间的版本的mac地址，取命令输出的第一行
     */
    private static String getMacFromShell() {
        String mac = null;
        LineNumberReader lnr = null;
        InputStreamReader isr = null;
        Process pp = null;
        try {
            // Runs the command from StringDecoder and keeps only the first line of its standard
            // output.
            pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            isr = new InputStreamReader(pp.getInputStream());
            lnr = new LineNumberReader(isr);
            String line = "";

            // Returns null if the output ends before any line is read. Otherwise the loop exits
            // after the first read, and that line is trimmed.
            do {
                if (line == null) {
                    return mac;
                }
                line = lnr.readLine();
            } while (line == null);

            mac = line.trim();
        } catch (IOException e) {
            // An IOException leaves mac null, so getMacAddress does not cache it and tries again
            // later.
            e.printStackTrace();
        } finally {
            // destroy() also closes the process's streams, and with them the readers
            if (pp != null) {
                pp.destroy();
            }
        }
        return mac;
    }


}
