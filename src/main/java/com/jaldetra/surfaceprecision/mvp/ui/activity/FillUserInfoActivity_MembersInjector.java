package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FillUserInfoActivity_MembersInjector implements MembersInjector<FillUserInfoActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FillUserInfoActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FillUserInfoActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new FillUserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FillUserInfoActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
