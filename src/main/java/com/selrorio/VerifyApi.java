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
  @GET("https://verify.service.example/oeverify")
  Object verifyOeDevice(@Query("package_name") String str,
      @Query("imei") String str2, @Query("oaid") String str3,
      @Query("androidid") String str4, @Query("mac") String str5,
      @Query("model") String str6, @Query("brand") String str7,
      @Query("os_version") String str8,
      Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://verify.service.example/cnvip")
  Object checkCnvip(@Query("package_name") String str,
      @Query("androidid") String str2,
      Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://ecpm.service.example/ocrd1")
  Object reportOcrd(@Query("package_name") String str,
      @Query("androidid") String str2,
      Continuation<? super Response<ResponseBody>> continuation);

  @GET("")
  Object reportEcpm(@Query("package_name") String str,
      @Query("androidid") String str2, @Query("ecpm") Double d,
      Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://config.service.example/conifg/ooaq.json")
  Object fetchOoaqConfig(Continuation<? super Response<ResponseBody>> continuation);

  @GET("https://config.service.example/conifg/zc_config_new.json")
  Object fetchZcConfig(Continuation<? super Response<ResponseBody>> continuation);

  /** Calls the API methods, filling in app and device values for every argument whose bit is set in the mask. */
  final class VerifyApiDefaultsKt {

    public static Object verifyOeDevice$default(VerifyApi verifyApi, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        str = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        str2 = DeviceInfo.getImei(AppContextHolder.getInstance().getContext());
      }
      if ((i & 4) != 0) {
        str3 = DeviceInfo.getOaid();
      }
      if ((i & 8) != 0) {
        str4 = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      if ((i & 16) != 0) {
        str5 = DeviceInfo.getMacAddress(AppContextHolder.getInstance().getContext());
      }
      if ((i & 32) != 0) {
        str6 = DeviceInfo.getModel();
      }
      if ((i & 64) != 0) {
        str7 = RomUtils.getRomInfo().getName().toString();
      }
      if ((i & 128) != 0) {
        str8 = Build.VERSION.RELEASE;
      }
      return verifyApi.verifyOeDevice(str, str2, str3, str4, str5, str6, str7, str8, continuation);
    }

    public static Object checkCnvip$default(VerifyApi verifyApi, String str, String str2, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        str = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        str2 = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      return verifyApi.checkCnvip(str, str2, continuation);
    }

    public static Object reportOcrd$default(VerifyApi verifyApi, String str, String str2, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        str = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        str2 = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      return verifyApi.reportOcrd(str, str2, continuation);
    }

    public static Object reportEcpm$default(VerifyApi verifyApi, String str, String str2, Double d, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if ((i & 1) != 0) {
        str = AppContextHolder.getInstance().getContext().getPackageName();
      }
      if ((i & 2) != 0) {
        str2 = DeviceInfo.getAndroidId(AppContextHolder.getInstance().getContext());
      }
      return verifyApi.reportEcpm(str, str2, d, continuation);
    }
  }
}
