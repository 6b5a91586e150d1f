/*
 * Dagger members injector for MainActivity. It holds a provider of DevicePresenter and, on each
 * injectMembers call, takes whatever instance the provider returns and stores it in
 * SuperActivity's presenter field through that class's own injector.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
