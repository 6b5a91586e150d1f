/*
 * Dagger member injector for MineFragment: it holds a provider of LoginPresenter, and each
 * injectMembers call fetches a presenter and stores it through
 * SurperFragment_MembersInjector.injectMPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  // Each call takes a value from the provider; whether it is a fresh instance depends on that
  // provider's scope.
  @Override
  public void injectMembers(MineFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
