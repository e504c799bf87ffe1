/*
 * Runs on the main dispatcher during GetUserInfoCoroutine's withContext hand-off. It reads the
 * successful Response body as text, parses it into CleanUserInfo with JsonUtil and stores the raw
 * text in CacheStore. It then awaits UserInfoDeliverCoroutine, also on the main dispatcher, which
 * passes the parsed object to onSuccess. The label moves from 0 to 1 around that await. Exceptions
 * go through rethrow unchanged to GetUserInfoCoroutine, whose catch turns them into an onError
 * call.
 */
package com.ixverex.wifi_fast.module.app;

import com.selrorio.CacheStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.ixverex.base.account.bean.CleanUserInfo;
import com.ixverex.base.utils.JsonUtil;
import com.ixverex.wifi_fast.StringDecoder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

@DebugMetadata(c = "com.ixverex.wifi_fast.module.app.LaunchModel$getUserInfo$1$1", f = "LaunchModel.kt", l = {145}, m = "invokeSuspend")
final class UserInfoCallbackCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final Function1<CleanUserInfo, Unit> $onSuccess;
    // Captured by the constructor and copied by create(); the body is read once, in the label-0
    // branch.
    final Response<ResponseBody> $response;
    int label;

    UserInfoCallbackCoroutine(Response<ResponseBody> response, Function1<? super CleanUserInfo, Unit> function1, Continuation<? super UserInfoCallbackCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$response = response;
        // The unchecked cast removes the wildcard so the callback can be handed on unchanged to
        // UserInfoDeliverCoroutine.
        this.$onSuccess = (Function1<CleanUserInfo, Unit>) function1;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserInfoCallbackCoroutine(this.$response, $onSuccess, (Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope scope, @Nullable Continuation<? super Unit> completion) {
        return ((UserInfoCallbackCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        CleanUserInfo cleanUserInfo;
        try {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int i = this.label;
            if (i != 0) {
                if (i != 1) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ResultKt.throwOnFailure(obj);
            } else {
                ResultKt.throwOnFailure(obj);
                // ResponseBody.string() consumes the body, so this read must happen only once per
                // response.
                ResponseBody body = this.$response.body();
                String string = body == null ? null : body.string();
                // With no body text the run ends here: onSuccess is not called and nothing is
                // cached.
                if (string == null) {
                    return Unit.INSTANCE;
                }
                cleanUserInfo = (CleanUserInfo) JsonUtil.fromJson(string, CleanUserInfo.class);
                // The raw text is cached rather than the parsed object, and only after fromJson
                // has returned without throwing.
                CacheStore.saveUserInfo(string);
                CoroutineDispatcher dispatcher = Dispatchers.getMain();
                UserInfoDeliverCoroutine deliver = new UserInfoDeliverCoroutine(this.$onSuccess, cleanUserInfo, null);
                // Label 1 is set before awaiting, so a resume lands in the branch that only checks
                // for failure.
                this.label = 1;
                if (BuildersKt.withContext(dispatcher, deliver, this) == suspended) {
                    return suspended;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // rethrow never returns normally; the throw in front of it lets this branch end
            // without a return value.
            throw rethrow(th);
        }
    }

    // 不声明受检异常直接抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
