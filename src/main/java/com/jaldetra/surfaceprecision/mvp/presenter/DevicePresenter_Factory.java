package com.jaldetra.surfaceprecision.mvp.presenter;

import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  private final Provider<DeviceContract.Model> modelProvider;

  private final Provider<DeviceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public DevicePresenter_Factory(Provider<DeviceContract.Model> modelProvider, Provider<DeviceContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public DevicePresenter get() {
    DevicePresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    DevicePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static DevicePresenter_Factory create(Provider<DeviceContract.Model> modelProvider, Provider<DeviceContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new DevicePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static DevicePresenter newInstance(DeviceContract.Model model, DeviceContract.View rootView) {
    return new DevicePresenter(model, rootView);
  }
}
