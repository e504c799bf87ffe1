package com.vivo.didils.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.selrorio.ApiError;
import com.selrorio.ApiResult;
import com.selrorio.ConfigApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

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

import retrofit2.Response;
import kotlinx.coroutines.CoroutineStart;

import java.util.concurrent.CancellationException;

public final class DiDiLSViewModel extends BaseViewModel {

    private final Lazy httpUtil = LazyKt.lazy(DiDiLSViewModel$httpUtil$2.INSTANCE);

    public DiDiLSViewModel(Application application) {
        super(application);
    }


    private ConfigApi getHttpUtil(){return (ConfigApi)httpUtil.getValue();}


    public void getConfigList(Function1<? super DiDiConfigBean, Unit> successBlock, Function1<? super ApiError, Unit> errorBlock) {

        @DebugMetadata(c = "", f = "DiDiLSViewModel.kt", l = {33, 34, 43}, m = "invokeSuspend")
        final class ConfigListTask extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
                        result = ConfigApi.DefaultImpls.getConfigList$default(api, null, null, this, 3, null);
                        if (result == suspended) {
                            return suspended;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                    }

                    if (this.label == 1) {
                        Response response = (Response) result;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        DiDiLSViewModel$getConfigList$1$result$1 parseTask =
                                new DiDiLSViewModel$getConfigList$1$result$1(response, null);
                        this.label = 2;
                        result = BuildersKt.withContext(dispatcher, parseTask, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }

                    if (this.label == 2) {
                        ApiResult<?> apiResult = (ApiResult<?>) result;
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
                        if (normalBean != null && (switchs = normalBean.getSwitchs()) != null
                                && (model15 = switchs.getModel15()) != null) {
                            txt = model15.getTxt();
                        } else {
                            txt = null;
                        }
                        if (txt == null || txt.length() == 0) {
                            if (errorBlock != null) {
                                errorBlock.invoke(new ApiError(-1,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, 12, null));
                            }
                            return Unit.INSTANCE;
                        }
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        DiDiLSViewModel$getConfigList$1$diDiConfigBean$1 convertTask =
                                new DiDiLSViewModel$getConfigList$1$diDiConfigBean$1(txt, null);
                        this.label = 3;
                        result = BuildersKt.withContext(dispatcher, convertTask, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }

                    DiDiConfigBean configBean = (DiDiConfigBean) result;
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
                return (Continuation<Unit>) (Continuation) new ConfigListTask(errorBlock, successBlock,
                        (Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                return ((ConfigListTask) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }

        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new ConfigListTask(errorBlock, successBlock, null));
    }
}
