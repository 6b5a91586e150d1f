/*
 * Declares the activity-scoped Dagger component for the account screens: login, registration,
 * password reset and change, account deletion and settings, plus one fragment. It takes app-wide
 * objects from AppComponent and the login view and model from LoginModule. A caller supplies both
 * when building it and then calls the matching inject overload.
 */
package com.jaldetra.surfaceprecision.mvp.di.component;

import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AccountDelActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ForgetPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ModifyPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RegisterStepOneActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Scoped bindings are shared only within one built component, so a fragment and an activity that
 * each build their own component get separate instances.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(MineFragment fragment);

    void inject(LoginActivity activity);

    void inject(RegisterStepOneActivity activity);

    void inject(ForgetPswActivity activity);

    void inject(ModifyPswActivity activity);

    void inject(AccountDelActivity activity);

    void inject(SystemSettingActivity activity);

}
