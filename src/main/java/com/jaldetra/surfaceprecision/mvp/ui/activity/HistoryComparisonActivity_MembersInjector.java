package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryComparisonActivity_MembersInjector implements MembersInjector<HistoryComparisonActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HistoryComparisonActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryComparisonActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new HistoryComparisonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryComparisonActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
