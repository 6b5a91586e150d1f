package com.jaldetra.surfaceprecision.test;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BfaActivity_MembersInjector implements MembersInjector<BfaActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public BfaActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BfaActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new BfaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BfaActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
