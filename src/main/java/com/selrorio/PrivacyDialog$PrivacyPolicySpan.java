package com.selrorio;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixverex.base.utils.RouteNavigator;

/**
 * 隐私政策点击事件
 */
public final class PrivacyDialog$PrivacyPolicySpan extends ClickableSpan {
  PrivacyDialog$PrivacyPolicySpan() {}

  @Override
  public void onClick(View widget) {
    RouteNavigator.INSTANCE.navigateToAlternate();
  }
}
