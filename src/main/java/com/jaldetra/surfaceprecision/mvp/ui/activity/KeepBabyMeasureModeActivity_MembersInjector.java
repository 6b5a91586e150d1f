/*
 * Supplies the presenter to a KeepBabyMeasureModeActivity through Dagger's MembersInjector
 * contract. A UserPresenter provider is stored at construction, either directly or through create.
 * Each injectMembers call takes one presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter, so setting the field goes through the base
 * activity's injector.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeepBabyMeasureModeActivity_MembersInjector implements MembersInjector<KeepBabyMeasureModeActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public KeepBabyMeasureModeActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KeepBabyMeasureModeActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new KeepBabyMeasureModeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KeepBabyMeasureModeActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
