package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AberrantDataActivity_MembersInjector implements MembersInjector<AberrantDataActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AberrantDataActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AberrantDataActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new AberrantDataActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AberrantDataActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
