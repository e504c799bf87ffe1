/*
 * Runs launch-time network checks on this ViewModel's viewModelScope and reports each result
 * through callbacks supplied by the caller. Each public method starts one coroutine on the main
 * dispatcher. That coroutine calls the VerifyApi built on first use, suspends, and handles the
 * retrofit Response when it resumes, tracking where it is through its label field. The VIP check
 * caches its flag in CacheStore before calling back. A successful user-info response is handed to
 * UserInfoCallbackCoroutine. The switch query decrypts a config list and filters it by the running
 * app's package and version code. Failures either end in an ApiError callback or are dropped
 * without notice.
 */
package com.ixverex.wifi_fast.module.app;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.selrorio.ApiError;
import com.selrorio.CacheStore;
import com.selrorio.HttpUtilProvider;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import com.selrorio.Preconditions;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.selrorio.VerifyApi;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.ixverex.base.account.bean.CleanUserInfo;
import com.ixverex.base.utils.AesUtil;
import com.selrorio.Logger;
import com.ixverex.base.vm.BaseViewModel;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.launch.bean.SwitchBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchModel extends BaseViewModel {

    /**
     * Built from HttpUtilProvider.INSTANCE on the first getHttpUtil() call, so no VerifyApi is
     * created until a request actually runs.
     */
    private final Lazy httpUtilDelegate;


    public LaunchModel(@org.jetbrains.annotations.NotNull final Application application) {
        super(application);
        this.httpUtilDelegate = LazyKt.lazy(HttpUtilProvider.INSTANCE);
    }

    /**
     * Each coroutine here that makes a request reaches the network only through this accessor.
     */
    private VerifyApi getHttpUtil() {
        return (VerifyApi) this.httpUtilDelegate.getValue();
    }

    /**
     * CNVIP 检测
     */
    public final void cnvip(@org.jetbrains.annotations.NotNull Function1<? super Boolean, Unit> callback) {
        // The callback runs only when the response is successful and its body parses. On any other
        // outcome nothing is called, so the caller gets no signal that the check failed.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new CnvipCoroutine(callback, null)
        );
    }

    /**
     * 获取用户信息
     */
    public final void getUserInfo(@org.jetbrains.annotations.Nullable Function1<? super CleanUserInfo, Unit> onSuccess, @org.jetbrains.annotations.Nullable Function1<? super ApiError, Unit> onError) {
        // onError is called for a response that is not successful and for any exception, including
        // one thrown while the result is being delivered to onSuccess. Either callback may be
        // null, and that outcome is then simply not reported.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new GetUserInfoCoroutine(onSuccess, onError, null)
        );
    }

    /**
     * 上传用户类型（当前不发起请求）
     */
    public final void uploadUserType(final int userType, @org.jetbrains.annotations.Nullable Function0<Unit> onSuccess, @org.jetbrains.annotations.Nullable Function1<? super ApiError, Unit> onError) {
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new UploadUserTypeCoroutine(null)
        );
    }

    /**
     * 根据当前包名与版本号查询开关状态
     */
    public final void userUtk(@org.jetbrains.annotations.Nullable Function1<? super Boolean, Unit> onSuccess, @org.jetbrains.annotations.Nullable Function1<? super ApiError, Unit> onError) {
        try {
            // Errors raised after the launch do not reach this catch; UserUtkCoroutine handles
            // them itself and routes them to onError.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    Dispatchers.getMain(),
                    CoroutineStart.DEFAULT,
                    new UserUtkCoroutine(onSuccess, onError, null)
            );
        } catch (Exception e) {
            // 启动失败时忽略
        }
    }

    @DebugMetadata(c = "com.ixverex.wifi_fast.module.app.LaunchModel$cnvip$1", f = "LaunchModel.kt", l = 167, m = "invokeSuspend")
    private final class CnvipCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final Function1<? super Boolean, Unit> $callback;
        /**
         * Resume point: 0 before the request, 1 once checkCnvip has produced its result.
         */
        int label;

        CnvipCoroutine(Function1<? super Boolean, Unit> callback, Continuation<? super CnvipCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.$callback = callback;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Sentinel compared against the call result to tell whether the request suspended or
            // returned directly.
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            if (state != 0) {
                if (state != 1) {
                    // Any other label means the continuation was resumed in a state this body
                    // never sets.
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                try {
                    // Resumed after suspending: a failed request result is rethrown here, and the
                    // catch turns it into a silent return.
                    ResultKt.throwOnFailure(result);
                } catch (Exception e) {
                    return Unit.INSTANCE;
                }
            } else {
                // A fresh start must not carry a failure; throwOnFailure rethrows one if present.
                ResultKt.throwOnFailure(result);
                try {
                    VerifyApi api = LaunchModel.this.getHttpUtil();
                    // The label is set before the call so that, if the call suspends, the later
                    // resume enters the state-1 branch.
                    this.label = 1;
                    // Mask 3 sets the first two bits, so the defaults helper uses default values
                    // for both null arguments.
                    result = VerifyApi.VerifyApiDefaultsKt.checkCnvip$default(api, null, null, this, 3, null);
                    if (result == suspended) {
                        return suspended;
                    }
                } catch (Exception e) {
                    return Unit.INSTANCE;
                }
            }
            // Reached either straight after a call that did not suspend or after a resume; in both
            // cases result holds the Response.
            try {
                Response response = (Response) result;
                // A response that is not successful falls through to the end without calling back.
                if (response.isSuccessful()) {
                    ResponseBody body = (ResponseBody) response.body();
                    // A missing body gives null text, which ends the run with no callback and no
                    // cache write.
                    String text = body == null ? null : body.string();
                    if (text == null) {
                        return Unit.INSTANCE;
                    }
                    JSONObject object = new JSONObject(text);
                    // getInt throws JSONException when the field is missing or is not an int. A
                    // reply that fails this check therefore skips both the cache write and the
                    // callback.
                    object.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean vip = object.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The flag is stored before the callback runs, so the cache is already updated
                    // even if the callback then throws.
                    CacheStore.saveVipState(vip);
                    this.$callback.invoke(vip);
                }
            } catch (Exception e) {
                // 请求或解析失败时忽略
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Builds a fresh instance with label 0 for each start and carries over the callback.
            return (Continuation<Unit>) (Continuation) new CnvipCoroutine(this.$callback, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            // Entry point used by launch: creates the instance and runs it from label 0, with Unit
            // as the initial result.
            return ((CnvipCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @DebugMetadata(c = "com.ixverex.wifi_fast.module.app.LaunchModel$getUserInfo$1", f = "LaunchModel.kt", l = {138, 141}, m = "invokeSuspend")
    private final class GetUserInfoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final Function1<? super CleanUserInfo, Unit> $onSuccess;
        final Function1<? super ApiError, Unit> $onError;
        int label;

        GetUserInfoCoroutine(Function1<? super CleanUserInfo, Unit> onSuccess, Function1<? super ApiError, Unit> onError, Continuation<? super GetUserInfoCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.$onSuccess = onSuccess;
            this.$onError = onError;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new GetUserInfoCoroutine(this.$onSuccess, this.$onError, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            Object value;
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    try {
                        // Resumed after the hand-off. A failure inside delivery, such as parsing,
                        // caching or onSuccess, becomes an onError call.
                        ResultKt.throwOnFailure(result);
                    } catch (Exception e) {
                        return failed();
                    }
                    return Unit.INSTANCE;
                }
                try {
                    // Resumed with the request result; a failed result goes to onError.
                    ResultKt.throwOnFailure(result);
                    value = result;
                } catch (Exception e) {
                    return failed();
                }
            } else {
                ResultKt.throwOnFailure(result);
                try {
                    VerifyApi api = LaunchModel.this.getHttpUtil();
                    this.label = 1;
                    // Mask 255 sets the low eight bits, so all eight null arguments take their
                    // default values.
                    value = VerifyApi.VerifyApiDefaultsKt.verifyOeDevice$default(api, null, null, null, null, null, null, null, null, this, 255, null);
                    if (value == suspended) {
                        return suspended;
                    }
                } catch (Exception e) {
                    return failed();
                }
            }
            try {
                Response response = (Response) value;
                if (response.isSuccessful()) {
                    MainCoroutineDispatcher main = Dispatchers.getMain();
                    // Delivery runs through withContext on the main dispatcher, and this coroutine
                    // waits for it before finishing.
                    UserInfoCallbackCoroutine deliver = new UserInfoCallbackCoroutine(response, this.$onSuccess, null);
                    // Label 2 is set first, so a suspended hand-off resumes in the branch that
                    // only checks for failure.
                    this.label = 2;
                    if (BuildersKt.withContext(main, deliver, this) == suspended) {
                        return suspended;
                    }
                } else {
                    Function1<? super ApiError, Unit> onError = this.$onError;
                    if (onError != null) {
                        // A response that arrived but was not successful is reported as an
                        // ApiError with code -1.
                        onError.invoke(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                    }
                }
            } catch (Exception e) {
                return failed();
            }
            return Unit.INSTANCE;
        }

        // The request, its answer or the hand-over failed: the caller hears it through onError
        private Object failed() {
            Function1<? super ApiError, Unit> onError = this.$onError;
            if (onError != null) {
                // Uses the same code -1 as the branch for a response that is not successful, so
                // callers cannot tell the two cases apart by code.
                onError.invoke(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((GetUserInfoCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @DebugMetadata(c = "com.ixverex.wifi_fast.module.app.LaunchModel$userUtk$1", f = "LaunchModel.kt", l = 42, m = "invokeSuspend")
    private final class UserUtkCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final Function1<? super Boolean, Unit> $onSuccess;
        final Function1<? super ApiError, Unit> $onError;
        int label;

        UserUtkCoroutine(Function1<? super Boolean, Unit> onSuccess, Function1<? super ApiError, Unit> onError, Continuation<? super UserUtkCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.$onSuccess = onSuccess;
            this.$onError = onError;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            // A failure before or during parsing breaks out of this block to the shared onError
            // call at the end. Normal outcomes return from inside the block.
            failed:
            {
                Object value;
                if (state != 0) {
                    if (state != 1) {
                        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    try {
                        ResultKt.throwOnFailure(result);
                        value = result;
                    } catch (Exception e) {
                        break failed;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                    try {
                        VerifyApi api = LaunchModel.this.getHttpUtil();
                        this.label = 1;
                        value = api.fetchOoaqConfig(this);
                        if (value == suspended) {
                            return suspended;
                        }
                    } catch (Exception e) {
                        break failed;
                    }
                }
                try {
                    // The Response's success flag is not checked here. A null body passes null to
                    // AesUtil.decrypt, and the result then depends on decrypt and parseArray.
                    ResponseBody body = (ResponseBody) ((Response) value).body();
                    List<SwitchBean> list = JSON.parseArray(AesUtil.decrypt(body == null ? null : body.string()), SwitchBean.class);
                    Function1<? super Boolean, Unit> onSuccess = this.$onSuccess;
                    // A null or empty list answers false instead of going to onError.
                    if (list == null || list.isEmpty()) {
                        if (onSuccess != null) {
                            onSuccess.invoke(false);
                        }
                        return Unit.INSTANCE;
                    }
                    // 只保留与当前包名一致的配置
                    ArrayList<SwitchBean> matched = new ArrayList<>();
                    Iterator<SwitchBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        SwitchBean item = iterator.next();
                        if (Preconditions.areEqual(item.getSv_pkg(), AppUtils.getAppPackageName())) {
                            matched.add(item);
                        }
                    }
                    if (!matched.isEmpty()) {
                        // Only the first matching entry counts. For example, with entries (pkg,
                        // 12, true) and (pkg, 13, false) in that order and an installed version
                        // code of 13, the first entry's 12 does not match, so the answer is false.
                        int sv_wa = matched.get(0).getSv_wa();
                        boolean switch_wa = matched.get(0).getSwitch_wa();
                        String sv_pkg = matched.get(0).getSv_pkg();
                        // The package test repeats the filter above, so for a matched entry only
                        // the version code decides the outcome.
                        if (sv_wa == AppUtils.getAppVersionCode()
                                && Preconditions.areEqual(sv_pkg, AppUtils.getAppPackageName())) {
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(sv_pkg)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(sv_wa)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(switch_wa)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(switch_wa)
                                            .toString());
                            if (onSuccess != null) {
                                // switch_wa is passed on as it is, so a matching entry whose
                                // switch_wa is false also answers false here.
                                onSuccess.invoke(switch_wa);
                            }
                            return Unit.INSTANCE;
                        }
                        // Version mismatch: the entry is logged and the answer is false.
                        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(sv_pkg)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(sv_wa)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(switch_wa)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .toString());
                        if (onSuccess != null) {
                            onSuccess.invoke(false);
                        }
                        return Unit.INSTANCE;
                    }
                    // No entry for this package answers false without logging.
                    if (onSuccess != null) {
                        onSuccess.invoke(false);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    // 解析失败时走错误回调
                }
            }
            // Reached only through break failed or a parsing exception; both are reported with
            // code -1.
            Function1<? super ApiError, Unit> onError = this.$onError;
            if (onError != null) {
                onError.invoke(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new UserUtkCoroutine(this.$onSuccess, this.$onError, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            // Entry point used by launch: creates a fresh instance and runs it from label 0.
            return ((UserUtkCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
