package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TargetWeightSettingActivity_MembersInjector implements MembersInjector<TargetWeightSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public TargetWeightSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TargetWeightSettingActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new TargetWeightSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TargetWeightSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
