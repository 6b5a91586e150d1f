/*
 * Supplies DeviceDetailActivity with its presenter through Dagger. The provider given to create or
 * to the constructor is kept, and each injectMembers call takes one presenter from it.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailActivity_MembersInjector implements MembersInjector<DeviceDetailActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceDetailActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceDetailActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceDetailActivity instance) {
    // Passes the assignment to the SuperActivity injector.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
