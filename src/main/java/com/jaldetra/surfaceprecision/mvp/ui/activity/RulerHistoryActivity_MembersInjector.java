package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RulerHistoryActivity_MembersInjector implements MembersInjector<RulerHistoryActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RulerHistoryActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerHistoryActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new RulerHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
