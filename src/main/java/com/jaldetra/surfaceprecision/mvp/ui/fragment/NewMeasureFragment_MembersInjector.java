/*
 * Dagger member injector for NewMeasureFragment: each injectMembers call takes a UserPresenter
 * from the provider and stores it in the fragment through
 * SurperFragment_MembersInjector.injectMPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewMeasureFragment_MembersInjector implements MembersInjector<NewMeasureFragment> {
  // Supplied at construction or through create, which only wraps the constructor.
  private final Provider<UserPresenter> mPresenterProvider;

  public NewMeasureFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewMeasureFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new NewMeasureFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewMeasureFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
