/*
 * Fills QuestionSubmitActivity's presenter: it keeps a UserPresenter provider and, for each
 * injected instance, takes one presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationRequired")
public final class QuestionSubmitActivity_MembersInjector implements MembersInjector<QuestionSubmitActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public QuestionSubmitActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuestionSubmitActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new QuestionSubmitActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(QuestionSubmitActivity instance) {
    // One get() per injection, so whether instances share a presenter depends on the provider's
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
