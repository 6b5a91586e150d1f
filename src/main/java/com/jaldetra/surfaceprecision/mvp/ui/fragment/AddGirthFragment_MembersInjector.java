package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddGirthFragment_MembersInjector implements MembersInjector<AddGirthFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddGirthFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddGirthFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddGirthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddGirthFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
