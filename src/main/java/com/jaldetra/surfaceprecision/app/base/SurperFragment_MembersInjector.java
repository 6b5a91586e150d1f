/*
 * Dagger members injector for SurperFragment: injectMembers asks the stored provider for a
 * presenter on each call and passes it to the public static injectMPresenter, which assigns the
 * fragment's mPresenter field directly.
 */
package com.jaldetra.surfaceprecision.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurperFragment_MembersInjector<P extends IPresenter> implements MembersInjector<SurperFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public SurperFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<SurperFragment<P>> create(Provider<P> mPresenterProvider) {
        return new SurperFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(SurperFragment<P> instance) {
    // Whether each call yields a new presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(SurperFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
