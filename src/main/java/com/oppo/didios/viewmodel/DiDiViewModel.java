/*
 * Loads the remote configuration for the view model. A coroutine launched in the view model scope
 * on the main dispatcher calls the lazily created VerifyApi and reads the response body. It
 * decrypts the body with AesUtil, parses it on the IO dispatcher through ConfigJsonParser, stores
 * the bean in ConfigStore and hands it to the success callback. A missing body, an empty
 * decryption result or any exception goes to the optional error callback, while cancellation is
 * rethrown. Either callback may be null and is then skipped.
 */
package com.oppo.didios.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.selrorio.ApiError;
import com.selrorio.ConfigStore;
import com.selrorio.HttpUtilProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.selrorio.Logger;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function2;
import com.selrorio.Preconditions;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.selrorio.VerifyApi;
import com.oppo.didios.bean.DiDiConfigBean;
import com.ixverex.base.utils.AesUtil;
import com.ixverex.base.vm.BaseViewModel;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import retrofit2.Response;
import kotlinx.coroutines.CoroutineStart;

import java.util.concurrent.CancellationException;

public final class DiDiViewModel extends BaseViewModel {
    /**
     * The client is built on the first call to getHttpUtil, so nothing is created until a fetch
     * starts.
     */
    private final Lazy httpUtil$delegate = LazyKt.lazy(HttpUtilProvider.INSTANCE);

    public DiDiViewModel(Application application) {
        super(application);
        // This check runs after super, so BaseViewModel receives the argument before it is
        // checked.
        Preconditions.checkNotNull(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private final VerifyApi getHttpUtil() {
        return (VerifyApi) this.httpUtil$delegate.getValue();
    }

    /**
     * Returns at once; the callbacks run later from the coroutine, on the main dispatcher, because
     * withContext returns to the caller's context.
     */
    public final void getConfigList(Function1<? super DiDiConfigBean, Unit> success, Function1<? super ApiError, Unit> errorBlock) {
        // Fetches the config, decrypts it, parses it on a background dispatcher and reports the result.
        @DebugMetadata(c = "", f = "DiDiViewModel.kt", l = {38, 48}, m = "invokeSuspend")
        final class FetchConfigTask extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            // Resume point: 0 before the request, 1 after fetchZcConfig, 2 after the parse.
            int label;

            FetchConfigTask(Continuation<? super FetchConfigTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FetchConfigTask((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Each suspension returns COROUTINE_SUSPENDED, and the runtime later calls
                // invokeSuspend again with the result. The label picks where to continue: after
                // the request completes, the label is 1 and result holds the Response.
                int state = label;
                if (state == 0) {
                    ResultKt.throwOnFailure(result);
                } else if (state != 1 && state != 2) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                try {
                    Object configBean;
                    // State 2 skips the request and the decryption, because result is already the
                    // parsed bean from withContext.
                    if (state == 2) {
                        ResultKt.throwOnFailure(result);
                        configBean = result;
                    } else {
                        Object response;
                        if (state == 1) {
                            ResultKt.throwOnFailure(result);
                            response = result;
                        } else {
                            VerifyApi api = getHttpUtil();
                            // The label is set before the call, so a call that suspends resumes in
                            // state 1 rather than repeating the request.
                            label = 1;
                            response = api.fetchZcConfig(this);
                            if (response == suspended) {
                                return suspended;
                            }
                        }
                        ResponseBody body = (ResponseBody) ((Response) response).body();
                        String json;
                        // A null body and a null string both lead to the error callback below.
                        if (body == null) {
                            json = null;
                        } else {
                            json = body.string();
                        }
                        if (json == null) {
                            if (errorBlock != null) {
                                errorBlock.invoke(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                            }
                            return Unit.INSTANCE;
                        }
                        ObjectRef<String> decString = new ObjectRef<>();
                        // The decrypted text goes into an ObjectRef so ConfigJsonParser can read
                        // it. A null or empty result counts as a failure.
                        CharSequence sequence = decString.element = AesUtil.decrypt(json);
                        if (sequence == null || sequence.length() == 0) {
                            if (errorBlock != null) {
                                errorBlock.invoke(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                            }
                            return Unit.INSTANCE;
                        }
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        // The null completion is not used for running the body: withContext starts
                        // the parser through invoke, which builds a new instance via create with
                        // its own continuation.
                        ConfigJsonParser parser = new ConfigJsonParser(decString, null);
                        label = 2;
                        configBean = BuildersKt.withContext(dispatcher, parser, this);
                        if (configBean == suspended) {
                            return suspended;
                        }
                    }
                    DiDiConfigBean bean = (DiDiConfigBean) configBean;
                    Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getEarth_config()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getOutside()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getLock()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getLock2()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getBack()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getNew_protect2() + "}");
                    // bean is already dereferenced in the log line above, so a null parse result
                    // throws there and is handled by the catch below.
                    Preconditions.checkNotNullExpressionValue(bean, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The config is stored before the success callback is invoked.
                    ConfigStore.setConfig(bean);
                    if (success != null) {
                        success.invoke(bean);
                    }
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    // Any other failure, such as a network, decryption or parse exception, ends
                    // here with the same code -1 error.
                    if (errorBlock != null) {
                        errorBlock.invoke(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((FetchConfigTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Runs in the view model scope, so the work is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new FetchConfigTask(null));
    }

    // Shifts each character back by its index modulo 5.
    private final String getEString(String s) {
        // For "abcdef" the offsets are 0,1,2,3,4,0, which gives "aaaaaf". An empty string skips
        // the loop and returns an empty string.
        StringBuilder builder = new StringBuilder();
        long length = s.length();
        long index = 0L;
        if (0L < length) {
            while (true) {
                long next = 1L + index;
                builder.append((char) (int) (s.charAt((int) index) - index % 5));
                if (next >= length) {
                    break;
                }
                index = next;
            }
        }
        return builder.toString();
    }
}
