/*
 * Hands a DevicePresenter to a LauncherScrollActivity under Dagger's MembersInjector contract. The
 * provider is kept from the constructor or the static create factory. Every injectMembers call
 * takes a presenter from it and stores it through SuperActivity_MembersInjector.injectMPresenter,
 * the same path KeepBabyMeasureModeActivity's injector uses.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherScrollActivity_MembersInjector implements MembersInjector<LauncherScrollActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public LauncherScrollActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LauncherScrollActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new LauncherScrollActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LauncherScrollActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
