/*
 * Adapts DeviceModule.provideUserModel to Dagger's Factory interface. get asks the DeviceModel
 * provider for a model, passes it through the module and returns it as DeviceContract.Model. The
 * factory keeps no cache, so each get repeats that chain. The static proxy does the same work for
 * a caller that already holds a DeviceModel.
 */
package com.jaldetra.surfaceprecision.mvp.di.module;

import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.model.DeviceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceModule_ProvideUserModelFactory implements Factory<DeviceContract.Model> {
  private final DeviceModule module;

  private final Provider<DeviceModel> modelProvider;

  public DeviceModule_ProvideUserModelFactory(DeviceModule module,
      Provider<DeviceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceContract.Model get() {
    // A null from the module raises NullPointerException with this message, because the provider
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideUserModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceModule_ProvideUserModelFactory create(DeviceModule module,
      Provider<DeviceModel> modelProvider) {
    return new DeviceModule_ProvideUserModelFactory(module, modelProvider);
  }

  public static DeviceContract.Model proxyProvideUserModel(DeviceModule instance,
      DeviceModel model) {
    return Preconditions.checkNotNull(instance.provideUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
