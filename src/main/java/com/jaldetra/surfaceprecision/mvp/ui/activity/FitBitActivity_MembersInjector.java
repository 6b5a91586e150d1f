/*
 * Supplies FitBitActivity's presenter from a Dagger provider: each injectMembers call takes one
 * UserPresenter from the provider and stores it in the inherited mPresenter field through
 * SuperActivity's injector.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FitBitActivity_MembersInjector implements MembersInjector<FitBitActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FitBitActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FitBitActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new FitBitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FitBitActivity instance) {
    // get() is called once per injection, so whether activities share a presenter depends on the
    // provider's scoping.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
