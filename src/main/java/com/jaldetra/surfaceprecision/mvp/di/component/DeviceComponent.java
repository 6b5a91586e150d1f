/*
 * Declares the activity-scoped Dagger component that fills the @Inject members of seven
 * device-related screens. App-wide objects come from the AppComponent dependency, including the
 * repository manager that DeviceModel needs. The view and model bindings come from DeviceModule.
 * The caller builds the component with both and then calls the inject overload that matches the
 * screen.
 */
package com.jaldetra.surfaceprecision.mvp.di.component;

import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DeviceDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LauncherScrollActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MyDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.AddDeviceBySnActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.SelectTypeToAddActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeviceModule.class)
public interface DeviceComponent {

    void inject(DeviceDetailActivity activity);

    void inject(AddDeviceActivity activity);

    void inject(MyDeviceActivity activity);

    void inject(MainActivity activity);

    void inject(LauncherScrollActivity activity);

    void inject(AddDeviceBySnActivity activity);

    void inject(SelectTypeToAddActivity activity);

}
