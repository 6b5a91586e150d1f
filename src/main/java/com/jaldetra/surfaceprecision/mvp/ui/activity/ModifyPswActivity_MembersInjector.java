package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModifyPswActivity_MembersInjector implements MembersInjector<ModifyPswActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public ModifyPswActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPswActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new ModifyPswActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPswActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
