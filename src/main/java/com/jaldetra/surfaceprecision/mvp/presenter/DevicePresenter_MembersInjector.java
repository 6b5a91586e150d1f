package com.jaldetra.surfaceprecision.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicePresenter_MembersInjector {
  public static void injectMErrorHandler(DevicePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
