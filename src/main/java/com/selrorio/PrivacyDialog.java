/*
 * Shows a non-cancelable full-screen privacy consent dialog and reports the user's decision
 * through an optional Boolean callback. Building it inflates the layout, logs events and fills the
 * title and text views; the description text gets two clickable spans that open other screens.
 * Agree passes true and closes the dialog right away. Disagree launches a main-thread coroutine
 * that opens a second confirm dialog, whose answer is then passed on as true or false before this
 * dialog closes too.
 */
package com.selrorio;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ixverex.base.utils.AppUtils;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.base.view.textview.MediumTextView;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.FullScreenDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * 隐私政策对话框
 */
public final class PrivacyDialog extends FullScreenDialog {

  /**
   * Set by the host after construction; when it is null the dialog still closes on every path, but
   * nobody is told the result.
   */
  private Function1<? super Boolean, Unit> onResultCallback;

  public PrivacyDialog(Context context) {
    super(context);
    // The layout must be set before initView, because every findViewById there needs the inflated
    // views.
    setContentView(R.layout.dialog_privacy_agreement);
    initView();
  }

  private void initView() {
    AdEventReporter.report$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null,
        30, null);
    AdEventReporter.track$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2, null);
    // Back press and outside touches can't close the dialog, so it only closes through the agree
    // path or the confirm dialog.
    setCancelable(false);
    String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
    ((MediumTextView) findViewById(R.id.tv_title)).setText(
        StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
    );

    Integer version = BottomBarSettings.getVariant();
    int currentVersion = BottomBarSettings.version;
    // The null check must come first: comparing an Integer with an int unboxes it, and unboxing
    // null throws NullPointerException. A missing or different variant takes the first branch.
    if (version == null || version != currentVersion) {
      SpanUtils.with((TextView) findViewById(R.id.tv_detail))
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .create();
    } else {
      SpanUtils.with((TextView) findViewById(R.id.tv_detail))
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .create();
    }
    // Four segments are appended in turn, and each setter styles the segment just before it, so
    // segments two and four are the clickable, sky-blue ones.
    SpanUtils.with((TextView) findViewById(R.id.tv_desc))
        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setForegroundColor(ColorUtils.getColor(R.color.color_bg_deep_navy))
        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setForegroundColor(ColorUtils.getColor(R.color.color_text_sky_blue))
        .setClickSpan(new UserAgreementSpan())
        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setForegroundColor(ColorUtils.getColor(R.color.color_bg_deep_navy))
        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setForegroundColor(ColorUtils.getColor(R.color.color_text_sky_blue))
        .setClickSpan(new PrivacyPolicySpan())
        .create();

    ((TextView) findViewById(R.id.agree)).setOnClickListener(v -> onAgreeClick(this, v));
    ((TextView) findViewById(R.id.disagree)).setOnClickListener(v -> onDisagreeClick(this, v));
  }

  private static final void onAgreeClick(PrivacyDialog dialog, View v) {
    AdEventReporter.report$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, 26, null);
    // The callback is read when the click happens, so a callback set after the dialog was built is
    // still used.
    Function1<Boolean, Unit> callback = dialog.getOnResultCallback();
    if (callback != null) {
      callback.invoke(true);
    }
    dialog.dismiss();
  }

  /**
   * Static entry point so the coroutine block in onDisagreeClick can open the confirm dialog for a
   * given instance.
   */
  public static final void openConfirmDialog(PrivacyDialog dialog) {
    dialog.showConfirmDialog();
  }

  private final void showConfirmDialog() {
    // A new confirm dialog is made on each call, so repeated disagree clicks can each open their
    // own.
    PrivacyConfirmDialog confirmDialog = new PrivacyConfirmDialog(getContext());
    // Passes the user's choice in the confirm dialog on and closes this dialog either way
    final class ConfirmResultCallback extends Lambda implements Function1 {
      ConfirmResultCallback() {
        super(1);
      }

      public final void onChoice(boolean isAgree) {
        if (isAgree) {
          Function1<Boolean, Unit> callback = PrivacyDialog.this.getOnResultCallback();
          if (callback != null) {
            callback.invoke(true);
          }
          PrivacyDialog.this.dismiss();
        } else {
          Function1<Boolean, Unit> callback = PrivacyDialog.this.getOnResultCallback();
          if (callback != null) {
            callback.invoke(false);
          }
          PrivacyDialog.this.dismiss();
        }
      }

      @Override
      public Object invoke(Object value) {
        // Unboxing expects a non-null Boolean; a null argument would throw here.
        this.onChoice(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
      }
    }
    confirmDialog.setCallback(new ConfirmResultCallback());
    confirmDialog.show();
  }

  private static final void onDisagreeClick(PrivacyDialog dialog, View v) {
    AdEventReporter.report$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, 26, null);

    // Coroutine block that opens the confirm dialog on the main thread
    final class OpenConfirmDialogTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
      /**
       * Coroutine state; only state 0 is valid, as the block never suspends.
       */
      int label;

      OpenConfirmDialogTask(Continuation<? super OpenConfirmDialogTask> completion) {
        super(2, (Continuation) completion);
      }

      @Override
      public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
          case 0 -> {
            // Rethrows if the coroutine was resumed with a failure instead of running the body.
            ResultKt.throwOnFailure(result);
            PrivacyDialog.openConfirmDialog(dialog);
            return Unit.INSTANCE;
          }
          // Any label other than 0 means the block was resumed after it had already finished.
          default -> { throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a fresh instance bound to the given completion, so each launch runs its own
        // copy.
        return (Continuation<Unit>) (Continuation) new OpenConfirmDialogTask((Continuation) completion);
      }

      @Override
      public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Creates a bound instance and runs it at once, passing Unit as the initial result.
        return ((OpenConfirmDialogTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      }
    }

    // The instance passed here only serves as a template; launch calls create to get the one it
    // runs. GlobalScope ties the work to no lifecycle, and the Main dispatcher puts the dialog
    // work on the UI thread.
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OpenConfirmDialogTask(null));
  }

  public final void setOnResultCallback(Function1<? super Boolean, Unit> callback) {
    this.onResultCallback = callback;
  }

  public final Function1<Boolean, Unit> getOnResultCallback() {
    // Unchecked cast that narrows the stored wildcard type for callers.
    return (Function1<Boolean, Unit>) this.onResultCallback;
  }

  /**
   * 用户协议点击事件
   */
  public static final class UserAgreementSpan extends ClickableSpan {
    UserAgreementSpan() {}

    @Override
    public void onClick(View widget) {
      // Clicking the user agreement segment of the description opens the default route.
      RouteNavigator.INSTANCE.navigateToDefault();
    }
  }

  /**
   * 隐私政策点击事件
   */
  public static final class PrivacyPolicySpan extends ClickableSpan {
    PrivacyPolicySpan() {}

    @Override
    public void onClick(View widget) {
      // Clicking the privacy policy segment opens the alternate route.
      RouteNavigator.INSTANCE.navigateToAlternate();
    }
  }
}
