/*
 * Fetches a remote configuration, decrypts and unwraps the response, pulls a nested text field out
 * of it, parses that text into a config bean, saves the bean and reports to caller-supplied
 * callbacks. getConfigList launches ConfigListTask, a resumable step machine whose label records
 * which suspension it is waiting on. The task gets the response from the lazily created ConfigApi,
 * hands it to ResponseParser on the IO dispatcher, then hands the extracted text to
 * ConfigJsonParser on the IO dispatcher. The callbacks run on the main dispatcher.
 */
package com.vivo.didils.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.selrorio.ApiError;
import com.selrorio.ApiClient;
import com.selrorio.ApiResult;
import com.selrorio.ConfigApi;
import com.selrorio.Logger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import com.ixverex.base.utils.AesUtil;
import com.ixverex.base.utils.JsonUtil;
import com.ixverex.base.vm.BaseViewModel;
import com.ixverex.wifi_fast.StringDecoder;

import com.vivo.didils.bean.DiDiConfigBean;
import com.vivo.didils.bean.DiDiNormalBean;
import com.vivo.didils.bean.Model15;
import com.vivo.didils.bean.Switchs;
import com.vivo.didils.config.DiDiLSConfigManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import kotlinx.coroutines.CoroutineStart;

import java.util.concurrent.CancellationException;

/**
 * View model whose only public operation is getConfigList; the API object is the only state it
 * holds.
 */
public final class DiDiLSViewModel extends BaseViewModel {

    /**
     * Resolved on the first getHttpUtil call through HttpUtilProvider; every later call gets the
     * same instance back.
     */
    private final Lazy httpUtil = LazyKt.lazy(HttpUtilProvider.INSTANCE);

    public DiDiLSViewModel(Application application) {
        super(application);
    }


    private ConfigApi getHttpUtil(){return (ConfigApi)httpUtil.getValue();}


    /**
     * Returns at once; the work and both callbacks happen later on the view model's scope. A null
     * callback is skipped. Any failing step, including saving the bean or successBlock itself
     * throwing, ends in errorBlock; cancellation does not.
     */
    public void getConfigList(Function1<? super DiDiConfigBean, Unit> successBlock, Function1<? super ApiError, Unit> errorBlock) {

        @DebugMetadata(c = "", f = "DiDiLSViewModel.kt", l = {33, 34, 43}, m = "invokeSuspend")
        final class ConfigListTask extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            // 0 means not started, 1 waits for the network call, 2 waits for ResponseParser and 3
            // waits for ConfigJsonParser.
            int label;
            final Function1<ApiError, Unit> errorBlock;
            final Function1<DiDiConfigBean, Unit> successBlock;

            @SuppressWarnings("unchecked")
            ConfigListTask(Function1<? super ApiError, Unit> errorBlock,
                    Function1<? super DiDiConfigBean, Unit> successBlock,
                    Continuation<? super ConfigListTask> completion) {
                super(2, (Continuation) completion);
                this.errorBlock = (Function1<ApiError, Unit>) errorBlock;
                this.successBlock = (Function1<DiDiConfigBean, Unit>) successBlock;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

                // Only a fresh start rethrows a failed input here; for labels 1 to 3 the failure
                // check is deferred to the try block, so a failed resumption reaches errorBlock
                // instead of escaping.
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                try {
                    // Each step runs in order; after a suspension the stored label resumes at the next step.
                    if (this.label == 0) {
                        ConfigApi api = DiDiLSViewModel.this.getHttpUtil();
                        this.label = 1;
                        // Mask 3 sets bits 0 and 1, so both leading parameters take their
                        // defaults.
                        result = ConfigApi.DefaultImpls.getConfigList$default(api, null, null, this, 3, null);
                        // On suspension the coroutine later calls invokeSuspend again with the
                        // response as result and label 1, skipping the network call.
                        if (result == suspended) {
                            return suspended;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                    }

                    if (this.label == 1) {
                        Response response = (Response) result;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        ResponseParser parseTask =
                                new ResponseParser(response, null);
                        this.label = 2;
                        // Parsing and decryption run on the IO dispatcher, off the main thread;
                        // the result comes back as an ApiResult with label 2.
                        result = BuildersKt.withContext(dispatcher, parseTask, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }

                    if (this.label == 2) {
                        ApiResult<?> apiResult = (ApiResult<?>) result;
                        // A failed parse or unsuccessful code goes to errorBlock with code -1 and
                        // the result's own message; nothing is saved.
                        if (!apiResult.isSuccess()) {
                            if (errorBlock != null) {
                                errorBlock.invoke(new ApiError(-1, apiResult.getMsg(), false, 0, 12, null));
                            }
                            return Unit.INSTANCE;
                        }
                        DiDiNormalBean normalBean = (DiDiNormalBean) apiResult.getData();
                        String txt;
                        Switchs switchs;
                        Model15 model15;
                        // A null at any level of the chain (bean, switchs, model15) leaves txt
                        // null rather than throwing.
                        if (normalBean != null && (switchs = normalBean.getSwitchs()) != null
                                && (model15 = switchs.getModel15()) != null) {
                            txt = model15.getTxt();
                        } else {
                            txt = null;
                        }
                        // Both missing and empty text are rejected before parsing, so
                        // ConfigJsonParser only ever sees at least one character.
                        if (txt == null || txt.length() == 0) {
                            if (errorBlock != null) {
                                errorBlock.invoke(new ApiError(-1,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                            }
                            return Unit.INSTANCE;
                        }
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        ConfigJsonParser convertTask =
                                new ConfigJsonParser(txt, null);
                        this.label = 3;
                        // Resumes with label 3, then falls through to save the parsed bean.
                        result = BuildersKt.withContext(dispatcher, convertTask, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }

                    DiDiConfigBean configBean = (DiDiConfigBean) result;
                    // The bean is saved before successBlock runs, so it is stored even when
                    // successBlock is null.
                    DiDiLSConfigManager.saveDiDiConfig(configBean);
                    if (successBlock != null) {
                        successBlock.invoke(configBean);
                    }
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    if (errorBlock != null) {
                        errorBlock.invoke(new ApiError(-1,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                    }
                }

                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Builds a fresh task carrying the same callbacks, bound to the given completion;
                // label starts at 0.
                return (Continuation<Unit>) (Continuation) new ConfigListTask(errorBlock, successBlock,
                        (Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                return ((ConfigListTask) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // viewModelScope cancels this job when the view model is cleared. Main dispatcher plus
        // DEFAULT start means the task is scheduled at once and its callbacks run on the main
        // thread.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new ConfigListTask(errorBlock, successBlock, null));
    }

    /** DiDiLSViewModel's lazy API: the config API of ApiClient. */
    private static final class HttpUtilProvider implements Function0<ConfigApi> {
        static final HttpUtilProvider INSTANCE = new HttpUtilProvider();

        private HttpUtilProvider() {
        }

        @Override
        public ConfigApi invoke() {
            // Called only once, from the lazy holder, on first access.
            return ApiClient.instance.getUserApi();
        }
    }

    /**
     * Single-step task that never suspends. It turns the raw response into an ApiResult, and any
     * exception becomes a fixed fallback result instead of propagating.
     */
    @DebugMetadata(c = "", f = "DiDiLSViewModel.kt", l = {}, m = "invokeSuspend")
    private static final class ResponseParser extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super ApiResult<DiDiNormalBean>>, Object> {
        int label;
        final Response<ResponseBody> response;

        ResponseParser(Response<ResponseBody> response,
                Continuation<? super ResponseParser> completion) {
            super(2, (Continuation) completion);
            this.response = response;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Any label other than 0 means the task was resumed although it never suspends, so it
            // is rejected.
            if (label != 0) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ResultKt.throwOnFailure(result);
            ApiResult<DiDiNormalBean> apiResult;
            try {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                ResponseBody body = response.body();
                // A missing body passes null into decrypt; any exception from that lands in the
                // fallback branch below.
                String content = AesUtil.decrypt(body == null ? null : body.string());
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                apiResult = new ApiResult<>();
                JSONObject object = new JSONObject(content);
                String code = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Data is filled only when the code matches the expected value. Otherwise data
                // stays null while code and message are still copied.
                if (StringUtils.equals(code, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // If the data object is absent, optJSONObject yields null and toString throws,
                    // which sends control to the fallback result.
                    apiResult.setData(GsonUtils.fromJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), DiDiNormalBean.class));
                }
                apiResult.setCode(code);
                apiResult.setMsg(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } catch (Exception e) {
                // Any partly filled result is discarded and replaced, so the caller sees either a
                // complete parse or the fixed fallback code and message.
                apiResult = new ApiResult<>();
                apiResult.setCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
                apiResult.setMsg(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return apiResult;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ResponseParser(response,
                    (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope,
                Continuation<? super ApiResult<DiDiNormalBean>> continuation) {
            return ((ResponseParser) (Object) create(coroutineScope, continuation))
                    .invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Single-step task run on the IO dispatcher that converts the extracted text into a
     * DiDiConfigBean; exceptions from the conversion propagate to ConfigListTask's catch.
     */
    @DebugMetadata(c = "", f = "DiDiLSViewModel.kt", l = {}, m = "invokeSuspend")
    private static final class ConfigJsonParser extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super DiDiConfigBean>, Object> {
        int label;
        final String txt;

        ConfigJsonParser(String txt,
                Continuation<? super ConfigJsonParser> completion) {
            super(2, (Continuation) completion);
            this.txt = txt;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (label != 0) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ResultKt.throwOnFailure(result);
            // The returned bean becomes the result ConfigListTask resumes with at label 3.
            return JsonUtil.fromJson(txt, DiDiConfigBean.class);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Copies the text into a fresh task bound to the new completion.
            return (Continuation<Unit>) (Continuation) new ConfigJsonParser(txt,
                    (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope,
                Continuation<? super DiDiConfigBean> continuation) {
            return ((ConfigJsonParser) (Object) create(coroutineScope, continuation))
                    .invokeSuspend(Unit.INSTANCE);
        }
    }
}
