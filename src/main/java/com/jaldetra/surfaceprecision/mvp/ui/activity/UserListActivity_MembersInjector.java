/*
 * Supplies UserListActivity's presenter through Dagger field injection. The Provider is stored at
 * construction, and each injectMembers call asks it for a UserPresenter and passes it to the
 * BaseActivity injector, which sets mPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserListActivity_MembersInjector
    implements MembersInjector<UserListActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UserListActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserListActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new UserListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserListActivity instance) {
    // Whether each call gets a new presenter or a shared one depends on the Provider passed to
    // create.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
