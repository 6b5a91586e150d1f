/*
 * Supplies SystemSettingActivity with its LoginPresenter. injectMembers takes one presenter from
 * the stored Provider and passes it to SuperActivity_MembersInjector.injectMPresenter. Whether
 * each call gets a fresh instance depends on the Provider it was built with.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
    private final Provider<LoginPresenter> mPresenterProvider;

    public SystemSettingActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SystemSettingActivity> create(Provider<LoginPresenter>
        mPresenterProvider) {
        return new SystemSettingActivity_MembersInjector(mPresenterProvider);
    }

    /**
     * The presenter is fetched on every call, so injecting twice replaces the field with whatever
     * the Provider returns next.
     */
    @Override
    public void injectMembers(SystemSettingActivity instance) {
        SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
