package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public ChartFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChartFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new ChartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChartFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
