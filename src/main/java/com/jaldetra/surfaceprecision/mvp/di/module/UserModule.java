/*
 * Dagger module that stores the UserContract.View passed to its constructor and binds it, plus the
 * injected UserModel, as the contract's View and Model under ActivityScope.
 */
package com.jaldetra.surfaceprecision.mvp.di.module;

import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.model.UserModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private UserContract.View view;

    /**
     * 构建UserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.View provideUserView() {
        // A null view is not caught here. It surfaces later, when
        // UserModule_ProvideUserViewFactory rejects it as the presenter is first built.
        return this.view;
    }

    @ActivityScope
    @Provides
    UserContract.Model provideUserModel(UserModel model) {
        return model;
    }
}
