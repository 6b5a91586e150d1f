/*
 * Injects ForgetPswActivity's presenter. Each injectMembers call takes a value from the provider
 * and stores it, through SuperActivity's injector, into the mPresenter field that the activity's
 * click handler uses.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPswActivity_MembersInjector
    implements MembersInjector<ForgetPswActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public ForgetPswActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPswActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new ForgetPswActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPswActivity instance) {
    // get() is called once per injection, so whether activities share a presenter depends on how
    // the provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
