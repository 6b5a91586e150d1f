/*
 * Hands a DevicePresenter to MyDeviceActivity: each injectMembers call takes one presenter from
 * the provider and stores it through the SuperActivity injector.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDeviceActivity_MembersInjector implements MembersInjector<MyDeviceActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public MyDeviceActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyDeviceActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new MyDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyDeviceActivity instance) {
    // get() runs once per injection, so whether activities share a presenter depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
