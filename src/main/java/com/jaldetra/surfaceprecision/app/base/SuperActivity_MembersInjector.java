/*
 * Dagger members injector for SuperActivity: injectMembers asks the provider for a presenter and
 * assigns it to the protected mPresenter field through injectMPresenter. Each injectMembers call
 * requests a presenter from the provider again.
 */
package com.jaldetra.surfaceprecision.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperActivity_MembersInjector<P extends IPresenter> implements MembersInjector<SuperActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public SuperActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<SuperActivity<P>> create(Provider<P> mPresenterProvider) {
    return new SuperActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SuperActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(SuperActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
