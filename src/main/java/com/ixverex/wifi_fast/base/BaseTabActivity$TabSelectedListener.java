package com.ixverex.wifi_fast.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Tab-selected callback of the main tabs: BaseBottomBar itself shows the tab's fragment and reports the click. */
final class BaseTabActivity$TabSelectedListener implements Function1<Integer, Unit> {
    public static final BaseTabActivity$TabSelectedListener INSTANCE = new BaseTabActivity$TabSelectedListener();

    private BaseTabActivity$TabSelectedListener() {
    }

    @Override
    public Unit invoke(Integer position) {
        return Unit.INSTANCE;
    }
}
