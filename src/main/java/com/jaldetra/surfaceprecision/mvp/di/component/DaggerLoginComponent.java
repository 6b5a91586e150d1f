/*
 * Dagger component that builds the login presenter and injects it into MineFragment and six
 * account activities. Builder takes a LoginModule and the app-wide AppComponent. initialize wraps
 * six AppComponent values in uncached adapters and feeds the repository manager, Gson and
 * Application into LoginModel. The module then exposes LoginModel as LoginContract.Model, and that
 * model, the module's view and the remaining adapters combine into LoginPresenter. Model, view and
 * presenter are cached with DoubleCheck, so one component instance hands the same presenter to
 * every target it injects.
 */
package com.jaldetra.surfaceprecision.mvp.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule_ProvideLoginModelFactory;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule_ProvideLoginViewFactory;
import com.jaldetra.surfaceprecision.mvp.model.LoginModel;
import com.jaldetra.surfaceprecision.mvp.model.LoginModel_Factory;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter_Factory;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AccountDelActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ForgetPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ModifyPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RegisterStepOneActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent implements LoginComponent {
  private final DaggerLoginComponent loginComponent = this;

  // Uncached adapter, so repositoryManager() is asked on each get, though the cached LoginModel
  // asks only once.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  // Feeds both LoginModel and LoginPresenter, each of which calls get separately.
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> provideLoginModelProvider;

  private Provider<LoginContract.View> provideViewProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  // Private, so only Builder.build constructs the component, after checking both inputs.
  private DaggerLoginComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {
    initialize(loginModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters here. The six adapters must exist before the factories that receive them, and
  // each cached provider must exist before the one built from it. A line that referred to a field
  // assigned further down would capture null.
  private void initialize(final LoginModule loginModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    // LoginModel is created on the first get only, from the repository manager, Gson and
    // Application.
    this.loginModelProvider = DoubleCheck.provider(LoginModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module receives the LoginModel and exposes it as the LoginContract.Model that the
    // presenter needs.
    this.provideLoginModelProvider = DoubleCheck.provider(LoginModule_ProvideLoginModelFactory.create(loginModuleParam, loginModelProvider));
    // The view comes from the module alone and is cached, so the presenter and any later call see
    // one instance.
    this.provideViewProvider = DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(loginModuleParam));
    // LoginPresenter depends on six providers. It is built on the first injection and reused for
    // every later one.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(provideLoginModelProvider, provideViewProvider, appManagerProvider, applicationProvider, imageLoaderProvider, rxErrorHandlerProvider));
  }

  // Fragment injection uses SurperFragment_MembersInjector, while the six activity overloads use
  // SuperActivity_MembersInjector.
  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterStepOneActivity activity) {
    injectRegisterStepOneActivity(activity);
  }

  @Override
  public void inject(ForgetPswActivity activity) {
    injectForgetPswActivity(activity);
  }

  @Override
  public void inject(ModifyPswActivity activity) {
    injectModifyPswActivity(activity);
  }

  @Override
  public void inject(AccountDelActivity activity) {
    injectAccountDelActivity(activity);
  }

  @Override
  public void inject(SystemSettingActivity activity) {
    injectSystemSettingActivity(activity);
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // Sets the fragment's mPresenter. The same LoginPresenter also goes to any activity this
    // component injects.
    SurperFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Same presenter instance as the fragment and the other activities get, since the provider
    // caches it.
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private RegisterStepOneActivity injectRegisterStepOneActivity(RegisterStepOneActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ForgetPswActivity injectForgetPswActivity(ForgetPswActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ModifyPswActivity injectModifyPswActivity(ModifyPswActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountDelActivity injectAccountDelActivity(AccountDelActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private SystemSettingActivity injectSystemSettingActivity(SystemSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  // Both setters reject null immediately with NullPointerException, and build then checks that
  // neither was left unset.
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      // Throws IllegalStateException naming LoginModule if loginModule was never supplied, and
      // likewise for AppComponent.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }

  // Each adapter class below wraps one AppComponent accessor as a Provider and calls it afresh on
  // every get.
  private static final class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // checkNotNullFromComponent throws NullPointerException when the AppComponent hands back
      // null.
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static final class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Gson reaches only LoginModel here.
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  private static final class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Called once for LoginModel and once for LoginPresenter, since this adapter does not cache.
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static final class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // AppManager, like the next adapter's ImageLoader, goes to the presenter only.
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }

  private static final class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNullFromComponent(appComponent.imageLoader());
    }
  }

  private static final class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Read once per component, because the presenter that consumes it is cached.
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }
}
