package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddHeightByCmActivity_MembersInjector implements MembersInjector<AddHeightByCmActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightByCmActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightByCmActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightByCmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddHeightByCmActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
