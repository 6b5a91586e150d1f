package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnitSettingActivity_MembersInjector implements MembersInjector<UnitSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UnitSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitSettingActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new UnitSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
