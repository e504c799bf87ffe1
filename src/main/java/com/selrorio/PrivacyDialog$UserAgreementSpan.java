package com.selrorio;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixverex.base.utils.RouteNavigator;

/**
 * 用户协议点击事件
 */
public final class PrivacyDialog$UserAgreementSpan extends ClickableSpan {
  PrivacyDialog$UserAgreementSpan() {}

  @Override
  public void onClick(View widget) {
    RouteNavigator.INSTANCE.navigateToDefault();
  }
}
