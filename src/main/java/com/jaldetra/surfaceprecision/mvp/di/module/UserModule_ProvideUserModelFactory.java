/*
 * Dagger factory that turns a UserModel from its provider into the UserContract.Model binding by
 * passing it through UserModule.provideUserModel.
 */
package com.jaldetra.surfaceprecision.mvp.di.module;

import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProvideUserModelFactory implements Factory<UserContract.Model> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModule_ProvideUserModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    // Pulls a UserModel from modelProvider on every call. Only that provider's own caching, such
    // as the DoubleCheck in DaggerUserComponent, keeps it a single instance.
    return provideUserModel(module, modelProvider.get());
  }

  public static UserModule_ProvideUserModelFactory create(UserModule module,
      Provider<UserModel> modelProvider) {
    return new UserModule_ProvideUserModelFactory(module, modelProvider);
  }

  // Static so a component can call it directly. A null from the module throws NullPointerException
  // with the message shown.
  public static UserContract.Model provideUserModel(UserModule instance, UserModel model) {
    return Preconditions.checkNotNull(instance.provideUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
