/*
 * Dagger members injector for SurperDialogFragment: create wraps a presenter provider, and each
 * injectMembers call takes a value from that provider and passes it to injectMPresenter, which
 * writes it straight into the instance's mPresenter field.
 */
package com.jaldetra.surfaceprecision.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurperDialogFragment_MembersInjector<P extends IPresenter> implements MembersInjector<SurperDialogFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public SurperDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<SurperDialogFragment<P>> create(Provider<P> mPresenterProvider) {
        return new SurperDialogFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(SurperDialogFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(SurperDialogFragment<P> instance, P mPresenter) {
        // Plain field assignment, so the field must stay visible to this package, and whatever
        // value arrives, null included, is stored as given.
        instance.mPresenter = mPresenter;
    }
}
