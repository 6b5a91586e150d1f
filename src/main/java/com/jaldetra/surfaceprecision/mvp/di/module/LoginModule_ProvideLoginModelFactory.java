/*
 * Adapts LoginModule.provideLoginModel to Dagger's Factory interface. get obtains a LoginModel
 * from its provider, passes it through the module and returns it as LoginContract.Model. Nothing
 * is cached here, so each get repeats the chain. The static proxy runs the same step on a
 * LoginModel the caller already has.
 */
package com.jaldetra.surfaceprecision.mvp.di.module;

import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(LoginModule module,
      Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // Throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideLoginModelFactory create(LoginModule module,
      Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }

  public static LoginContract.Model proxyProvideLoginModel(LoginModule instance,
      LoginModel model) {
    return Preconditions.checkNotNull(instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
