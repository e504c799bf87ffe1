/*
 * Declares Retrofit GET endpoints written as suspend functions, each taking a Continuation and
 * returning an untyped Object. Every endpoint yields the raw Response with its ResponseBody, so
 * callers read the status and parse the body themselves. The nested helper class fills in app and
 * device values for whichever arguments the caller leaves out, then calls the same endpoint.
 */
package com.selrorio;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.DeviceInfo;
import com.ixverex.wifi_fast.StringDecoder;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

public interface VerifyApi {
  /**
   * A full URL in the annotation overrides the Retrofit base URL, so this request goes to its own
   * host.
   */
  @GET("https://verify.service.example/oeverify")
  Object verifyOeDevice(@Query("package_name") String packageName,
      @Query("imei") String imei, @Query("oaid") String oaid,
      @Query("androidid") String androidId, @Query("mac") String mac,
      @Query("model") String model, @Query("brand") String brand,
      @Query("os_version") String osVersion,
      Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://verify.service.example/cnvip")
  Object checkCnvip(@Query("package_name") String packageName,
      @Query("androidid") String androidId,
      Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://ecpm.service.example/ocrd1")
  Object reportOcrd(@Query("package_name") String packageName,
      @Query("androidid") String androidId,
      Continuation<? super Response<ResponseBody>> continuation);

  /**
   * With an empty path, Retrofit resolves this request against its base URL. A null ecpm is left
   * out of the query string, because Retrofit skips null query values.
   */
  @GET("")
  Object reportEcpm(@Query("package_name") String packageName,
      @Query("androidid") String androidId, @Query("ecpm") Double ecpm,
      Continuation<? super Response<ResponseBody>> continuation);

  /**
   * The config endpoints take no query parameters, and their JSON bodies come back unparsed.
   */
  @GET("https://config.service.example/conifg/ooaq.json")
  Object fetchOoaqConfig(Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://config.service.example/conifg/zc_config_new.json")
  Object fetchZcConfig(Continuation<? super Response<ResponseBody>> continuation);

  /** Calls the API methods, filling in app and device values for every argument whose bit is set in the mask. */
  final class VerifyApiDefaultsKt {

    /**
     * Each mask bit replaces one argument, in declaration order: 1 packageName, 2 imei, 4 oaid, 8
     * androidId, 16 mac, 32 model, 64 brand, 128 osVersion. For example, a mask of 9 (1 + 8) fills
     * in the package name and Android ID and keeps the caller's other six values.
     */
    public static Object verifyOeDevice$default(VerifyApi verifyApi, String packageName, String imei, String oaid, String androidId, String mac, String model, String brand, String osVersion, Continuation continuation, int i, Object obj) {
      // A non-null final argument is rejected with an exception, so callers must pass null.
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        packageName = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        imei = DeviceInfo.getImei(AppContextHolder.getInstance().getContext());
      }
      if ((i & 4) != 0) {
        oaid = DeviceInfo.getOaid();
      }
      if ((i & 8) != 0) {
        androidId = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      if ((i & 16) != 0) {
        mac = DeviceInfo.getMacAddress(AppContextHolder.getInstance().getContext());
      }
      if ((i & 32) != 0) {
        model = DeviceInfo.getModel();
      }
      if ((i & 64) != 0) {
        // The brand comes from the ROM name that RomUtils detects, not from Build.BRAND.
        brand = RomUtils.getRomInfo().getName().toString();
      }
      if ((i & 128) != 0) {
        osVersion = Build.VERSION.RELEASE;
      }
      return verifyApi.verifyOeDevice(packageName, imei, oaid, androidId, mac, model, brand, osVersion, continuation);
    }

    /**
     * Bit 1 fills in the package name and bit 2 the Android ID, so a mask of 3 sends only
     * device-derived values.
     */
    public static Object checkCnvip$default(VerifyApi verifyApi, String packageName, String androidId, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        packageName = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        androidId = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      return verifyApi.checkCnvip(packageName, androidId, continuation);
    }

    public static Object reportOcrd$default(VerifyApi verifyApi, String packageName, String androidId, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        packageName = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        androidId = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      return verifyApi.reportOcrd(packageName, androidId, continuation);
    }

    /**
     * The ecpm value has no mask bit, so it is always passed through unchanged.
     */
    public static Object reportEcpm$default(VerifyApi verifyApi, String packageName, String androidId, Double ecpm, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        packageName = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        androidId = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      return verifyApi.reportEcpm(packageName, androidId, ecpm, continuation);
    }
  }
}
