/*
 * Dagger component that builds the device presenter and injects it into seven activities. Builder
 * takes a DeviceModule and the app-wide AppComponent. initialize chains providers from the
 * AppComponent lookups, through DeviceModel and the module's model and view, to DevicePresenter.
 * Every provider built in initialize apart from the two AppComponent adapters is wrapped in
 * DoubleCheck. As a result, one component instance makes at most one model, one view and one
 * presenter, and every activity it injects gets that same presenter.
 */
package com.jaldetra.surfaceprecision.mvp.di.component;

import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule_ProvideUserModelFactory;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule_ProvideUserViewFactory;
import com.jaldetra.surfaceprecision.mvp.model.DeviceModel;
import com.jaldetra.surfaceprecision.mvp.model.DeviceModel_Factory;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter_Factory;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DeviceDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LauncherScrollActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MyDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.AddDeviceBySnActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.SelectTypeToAddActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeviceComponent implements DeviceComponent {
  private final DaggerDeviceComponent deviceComponent = this;

  // This provider is not cached, so each get asks AppComponent again. The cached DeviceModel is
  // its only consumer, so it is read once per component.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<DeviceModel> deviceModelProvider;

  private Provider<DeviceContract.Model> provideDeviceModelProvider;

  private Provider<DeviceContract.View> provideViewProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  // Private, so instances come only from Builder.build after both arguments are checked.
  private DaggerDeviceComponent(DeviceModule deviceModuleParam, AppComponent appComponentParam) {
    initialize(deviceModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters here. Each field is passed by reference to the next factory, so assigning a
  // provider after the line that uses it would hand that factory null.
  private void initialize(final DeviceModule deviceModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    // DoubleCheck makes the first get build the DeviceModel, and every later get returns that same
    // object, with locking for concurrent first calls.
    this.deviceModelProvider = DoubleCheck.provider(DeviceModel_Factory.create(repositoryManagerProvider));
    this.provideDeviceModelProvider = DoubleCheck.provider(DeviceModule_ProvideUserModelFactory.create(deviceModuleParam, deviceModelProvider));
    // The view is taken from the module alone, and no AppComponent value is involved.
    this.provideViewProvider = DoubleCheck.provider(DeviceModule_ProvideUserViewFactory.create(deviceModuleParam));
    // The presenter gets the model, the view and the app's RxErrorHandler. Because it is cached,
    // it is built on the first injection only.
    this.devicePresenterProvider = DoubleCheck.provider(DevicePresenter_Factory.create(provideDeviceModelProvider, provideViewProvider, rxErrorHandlerProvider));
  }

  // Each inject overload forwards to a matching private method that does the field work.
  @Override
  public void inject(DeviceDetailActivity activity) {
    injectDeviceDetailActivity(activity);
  }

  @Override
  public void inject(AddDeviceActivity activity) {
    injectAddDeviceActivity(activity);
  }

  @Override
  public void inject(MyDeviceActivity activity) {
    injectMyDeviceActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(LauncherScrollActivity activity) {
    injectLauncherScrollActivity(activity);
  }

  @Override
  public void inject(AddDeviceBySnActivity activity) {
    injectAddDeviceBySnActivity(activity);
  }

  @Override
  public void inject(SelectTypeToAddActivity activity) {
    injectSelectTypeToAddActivity(activity);
  }

  private DeviceDetailActivity injectDeviceDetailActivity(DeviceDetailActivity instance) {
    // Writes the presenter into the activity's mPresenter field. Because the provider is cached,
    // all seven activities share the same DevicePresenter and, with it, the same view.
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private AddDeviceActivity injectAddDeviceActivity(AddDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private MyDeviceActivity injectMyDeviceActivity(MyDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private LauncherScrollActivity injectLauncherScrollActivity(LauncherScrollActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private AddDeviceBySnActivity injectAddDeviceBySnActivity(AddDeviceBySnActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private SelectTypeToAddActivity injectSelectTypeToAddActivity(SelectTypeToAddActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  // Collects both inputs. Each setter throws NullPointerException on null, so an input that was
  // never set is caught only when build runs.
  public static final class Builder {
    private DeviceModule deviceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DeviceComponent build() {
      // Throws IllegalStateException naming the class when either input was never set, before any
      // provider is created.
      Preconditions.checkBuilderRequirement(deviceModule, DeviceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceComponent(deviceModule, appComponent);
    }
  }

  // Adapts AppComponent.repositoryManager() to a Provider, calling through on every get without
  // caching.
  private static final class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Throws NullPointerException if AppComponent returns null, instead of passing null into the
      // model.
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  // Same kind of adapter for the RxErrorHandler. It is not cached, but it is read once, because
  // the presenter that uses it is cached.
  private static final class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }
}
