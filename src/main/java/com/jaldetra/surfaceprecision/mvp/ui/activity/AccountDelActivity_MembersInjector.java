package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDelActivity_MembersInjector implements MembersInjector<AccountDelActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AccountDelActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountDelActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new AccountDelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDelActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
