/*
 * Supplies the activity's presenter. It holds a DevicePresenter provider, and each injectMembers
 * call takes one presenter from it and passes it to the base class presenter setter. create is a
 * static factory that does the same as the constructor.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectTypeToAddActivity_MembersInjector implements MembersInjector<SelectTypeToAddActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public SelectTypeToAddActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectTypeToAddActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new SelectTypeToAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectTypeToAddActivity instance) {
    // Whether each call yields a new presenter depends on the provider's scope; this code just
    // calls get once per injection.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
