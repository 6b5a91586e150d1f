/*
 * Injects a RegisterStepOneActivity's presenter: each injectMembers call takes a LoginPresenter
 * from the provider given at construction and passes it to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterStepOneActivity_MembersInjector
    implements MembersInjector<RegisterStepOneActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public RegisterStepOneActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterStepOneActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new RegisterStepOneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterStepOneActivity instance) {
    // get is called on every injection, so whether the activity receives a shared or a fresh
    // presenter depends on the provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
