/*
 * Dagger factory that supplies a DeviceContract.View by calling provideUserView on the
 * DeviceModule it was created with.
 */
package com.jaldetra.surfaceprecision.mvp.di.module;

import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceModule_ProvideUserViewFactory implements Factory<DeviceContract.View> {
  private final DeviceModule module;

  public DeviceModule_ProvideUserViewFactory(DeviceModule module) {
    this.module = module;
  }

  // Not cached: every get() calls the module again. A component that wants one instance must wrap
  // this factory, as DoubleCheck does for the user factories.
  @Override
  public DeviceContract.View get() {
    return provideUserView(module);
  }

  public static DeviceModule_ProvideUserViewFactory create(DeviceModule module) {
    return new DeviceModule_ProvideUserViewFactory(module);
  }

  // Throws NullPointerException with this message when the module returns null.
  public static DeviceContract.View provideUserView(DeviceModule instance) {
    return Preconditions.checkNotNull(instance.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
