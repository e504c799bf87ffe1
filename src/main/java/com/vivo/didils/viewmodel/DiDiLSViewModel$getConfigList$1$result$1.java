package com.vivo.didils.viewmodel;

import com.selrorio.ApiResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import com.ixverex.base.utils.AesUtil;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;

import com.vivo.didils.bean.DiDiNormalBean;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

@DebugMetadata(c = "", f = "DiDiLSViewModel.kt", l = {}, m = "invokeSuspend")
final class DiDiLSViewModel$getConfigList$1$result$1 extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super ApiResult<DiDiNormalBean>>, Object> {
    int label;
    final Response<ResponseBody> $body;

    DiDiLSViewModel$getConfigList$1$result$1(Response<ResponseBody> response,
            Continuation<? super DiDiLSViewModel$getConfigList$1$result$1> completion) {
        super(2, (Continuation) completion);
        $body = response;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ResultKt.throwOnFailure(result);
        Response<ResponseBody> response = $body;
        ApiResult<DiDiNormalBean> apiResult;
        try {
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            ResponseBody body = response.body();
            String content = AesUtil.decrypt(body == null ? null : body.string());
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
            apiResult = new ApiResult<>();
            JSONObject object = new JSONObject(content);
            String code = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (StringUtils.equals(code, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                apiResult.setData(GsonUtils.fromJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), DiDiNormalBean.class));
            }
            apiResult.setCode(code);
            apiResult.setMsg(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            apiResult = new ApiResult<>();
            apiResult.setCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
            apiResult.setMsg(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DiDiLSViewModel$getConfigList$1$result$1($body,
                (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
            Continuation<? super ApiResult<DiDiNormalBean>> continuation) {
        return ((DiDiLSViewModel$getConfigList$1$result$1) (Object) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
}
