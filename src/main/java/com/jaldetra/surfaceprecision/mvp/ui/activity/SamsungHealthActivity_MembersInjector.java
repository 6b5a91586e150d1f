/*
 * Gives a SamsungHealthActivity its UserPresenter through Dagger. The constructor or create keeps
 * the Provider, and each injectMembers call takes one presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamsungHealthActivity_MembersInjector implements MembersInjector<SamsungHealthActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public SamsungHealthActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SamsungHealthActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new SamsungHealthActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SamsungHealthActivity instance) {
    // The provider is asked again on every call, so its scope decides whether the activity
    // receives a shared presenter or a new one.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
