/*
 * Gives a RulerMeasureActivity its UserPresenter through Dagger. The constructor or create keeps
 * the Provider, and each injectMembers call takes one presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulerMeasureActivity_MembersInjector implements MembersInjector<RulerMeasureActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RulerMeasureActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerMeasureActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RulerMeasureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerMeasureActivity instance) {
    // The provider is asked again on every call, so the provider's scope decides whether the
    // activity gets a shared presenter or a fresh one.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
