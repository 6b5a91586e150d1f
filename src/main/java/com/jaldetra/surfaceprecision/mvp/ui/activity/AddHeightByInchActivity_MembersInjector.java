package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddHeightByInchActivity_MembersInjector implements MembersInjector<AddHeightByInchActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightByInchActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightByInchActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightByInchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddHeightByInchActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
