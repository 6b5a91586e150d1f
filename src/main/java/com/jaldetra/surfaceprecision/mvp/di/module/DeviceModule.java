/*
 * Provides DeviceComponent's two activity-scoped bindings. The view is the object passed to the
 * constructor, and the model is a DeviceModel that Dagger builds through its @Inject constructor.
 */
package com.jaldetra.surfaceprecision.mvp.di.module;

import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.model.DeviceModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DeviceModule {
    private DeviceContract.View view;

    /**
     * 构建DeviceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DeviceModule(DeviceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    DeviceContract.Model provideUserModel(DeviceModel model) {
        return model;
    }
}
