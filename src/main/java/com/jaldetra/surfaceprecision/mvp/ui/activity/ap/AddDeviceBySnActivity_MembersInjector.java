/*
 * Puts a DevicePresenter into an AddDeviceBySnActivity when the activity is injected. It keeps the
 * provider and asks it for a presenter on each injectMembers call. The presenter goes to the
 * superclass injector's injectMPresenter, which sets the presenter field that the activity uses.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceBySnActivity_MembersInjector implements MembersInjector<AddDeviceBySnActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public AddDeviceBySnActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDeviceBySnActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new AddDeviceBySnActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceBySnActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
