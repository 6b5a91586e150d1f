package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddWeightFragment_MembersInjector implements MembersInjector<AddWeightFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddWeightFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddWeightFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddWeightFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddWeightFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
