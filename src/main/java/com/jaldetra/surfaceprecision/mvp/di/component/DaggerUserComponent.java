/*
 * Builds the object graph for the user screens and puts a presenter into each activity or fragment
 * passed to an inject method. It adapts four AppComponent bindings into providers and chains them
 * into cached providers for UserModel, the contract Model, the View held by UserModule, and
 * UserPresenter. Each inject method hands that presenter to injectMPresenter for the target's base
 * class. Callers create the component through Builder with both a UserModule and an AppComponent,
 * then call inject. The presenter provider caches its first result, so every target injected
 * through one component instance gets the same UserPresenter, and through it the same View.
 */
package com.jaldetra.surfaceprecision.mvp.di.component;

import android.app.Application;
import com.jaldetra.surfaceprecision.app.base.SuperActivity_MembersInjector;
import com.jaldetra.surfaceprecision.app.base.SurperFragment_MembersInjector;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule_ProvideUserModelFactory;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule_ProvideUserViewFactory;
import com.jaldetra.surfaceprecision.mvp.model.UserModel;
import com.jaldetra.surfaceprecision.mvp.model.UserModel_Factory;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter_Factory;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AberrantDataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddHeightByCmActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddHeightByInchActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FitBitActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HistoryComparisonActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.KeepBabyMeasureModeActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.QuestionSubmitActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerHistoryActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerMeasureActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SamsungHealthActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.TargetWeightSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UnitSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UserListActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.AddGirthFragment;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.AddWeightFragment;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.ChartFragment;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.NewMeasureFragment;
import com.jaldetra.surfaceprecision.test.BfaActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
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
public final class DaggerUserComponent implements UserComponent {
  private final DaggerUserComponent userComponent = this;

  // The four AppComponent-backed providers call AppComponent again on every get() and keep nothing
  // here, so any reuse of those objects comes from AppComponent itself.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  // Wrapped in DoubleCheck, so one UserModel is created on first use and reused for the life of
  // this component.
  private Provider<UserModel> userModelProvider;

  // Adapts the cached UserModel to the UserContract.Model type through
  // UserModule.provideUserModel. With DoubleCheck, the module method runs once and its result is
  // kept.
  private Provider<UserContract.Model> provideUserModelProvider;

  // Returns the View stored in the UserModule given to Builder. DoubleCheck means the module is
  // asked for it only once.
  private Provider<UserContract.View> provideViewProvider;

  // Lazy and cached. The first get() builds UserPresenter from the Model, View, error handler,
  // Application and AppManager providers, and later calls return that same instance.
  private Provider<UserPresenter> userPresenterProvider;

  // Only Builder.build calls this, after it checks that both arguments were supplied.
  private DaggerUserComponent(UserModule userModuleParam, AppComponent appComponentParam) {
    initialize(userModuleParam, appComponentParam);
  }

  // The only way to obtain an instance; see Builder for the inputs it requires.
  public static Builder builder() {
    return new Builder();
  }

  // Field order matters because each factory stores the provider objects it is handed. If the
  // userModelProvider line moved below provideUserModelProvider,
  // UserModule_ProvideUserModelFactory would store a null provider, and its get() would throw
  // NullPointerException. Only provider objects are created here; the model and presenter are
  // built on first demand.
  private void initialize(final UserModule userModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The repository manager is fetched from AppComponent only when the first UserModel is
    // actually created.
    this.userModelProvider = DoubleCheck.provider(UserModel_Factory.create(repositoryManagerProvider));
    this.provideUserModelProvider = DoubleCheck.provider(UserModule_ProvideUserModelFactory.create(userModuleParam, userModelProvider));
    this.provideViewProvider = DoubleCheck.provider(UserModule_ProvideUserViewFactory.create(userModuleParam));
    this.userPresenterProvider = DoubleCheck.provider(UserPresenter_Factory.create(provideUserModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  // Each inject overload delegates to a matching private method. The presenter is created on the
  // first inject call of any overload, not when the component is built.
  @Override
  public void inject(UserListActivity activity) {
    injectUserListActivity(activity);
  }

  @Override
  public void inject(QuestionSubmitActivity activity) {
    injectQuestionSubmitActivity(activity);
  }

  @Override
  public void inject(KeepBabyMeasureModeActivity activity) {
    injectKeepBabyMeasureModeActivity(activity);
  }

  @Override
  public void inject(SamsungHealthActivity activity) {
    injectSamsungHealthActivity(activity);
  }

  @Override
  public void inject(UnitSettingActivity activity) {
    injectUnitSettingActivity(activity);
  }

  @Override
  public void inject(AddHeightByCmActivity activity) {
    injectAddHeightByCmActivity(activity);
  }

  @Override
  public void inject(AddHeightByInchActivity activity) {
    injectAddHeightByInchActivity(activity);
  }

  @Override
  public void inject(FillUserInfoActivity activity) {
    injectFillUserInfoActivity(activity);
  }

  @Override
  public void inject(NewMeasureFragment fragment) {
    injectNewMeasureFragment(fragment);
  }

  @Override
  public void inject(AberrantDataActivity activity) {
    injectAberrantDataActivity(activity);
  }

  @Override
  public void inject(ChartFragment fragment) {
    injectChartFragment(fragment);
  }

  @Override
  public void inject(TargetWeightSettingActivity activity) {
    injectTargetWeightSettingActivity(activity);
  }

  @Override
  public void inject(AddWeightFragment fragment) {
    injectAddWeightFragment(fragment);
  }

  @Override
  public void inject(AddGirthFragment fragment) {
    injectAddGirthFragment(fragment);
  }

  @Override
  public void inject(RulerHistoryActivity activity) {
    injectRulerHistoryActivity(activity);
  }

  @Override
  public void inject(HistoryComparisonActivity activity) {
    injectHistoryComparisonActivity(activity);
  }

  @Override
  public void inject(RulerMeasureActivity activity) {
    injectRulerMeasureActivity(activity);
  }

  @Override
  public void inject(BfaActivity activity) {
    injectBfaActivity(activity);
  }

  @Override
  public void inject(FitBitActivity activity) {
    injectFitBitActivity(activity);
  }

  // UserListActivity is the one activity that goes through the framework's
  // BaseActivity_MembersInjector. Every other activity uses SuperActivity_MembersInjector, but all
  // receive the same cached presenter.
  private UserListActivity injectUserListActivity(UserListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private QuestionSubmitActivity injectQuestionSubmitActivity(QuestionSubmitActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private KeepBabyMeasureModeActivity injectKeepBabyMeasureModeActivity(KeepBabyMeasureModeActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private SamsungHealthActivity injectSamsungHealthActivity(SamsungHealthActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private UnitSettingActivity injectUnitSettingActivity(UnitSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightByCmActivity injectAddHeightByCmActivity(AddHeightByCmActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightByInchActivity injectAddHeightByInchActivity(AddHeightByInchActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FillUserInfoActivity injectFillUserInfoActivity(FillUserInfoActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  // Fragments go through SurperFragment_MembersInjector. They receive the presenter already cached
  // by this component, so a fragment and an activity injected through one component share it.
  private NewMeasureFragment injectNewMeasureFragment(NewMeasureFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AberrantDataActivity injectAberrantDataActivity(AberrantDataActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private ChartFragment injectChartFragment(ChartFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private TargetWeightSettingActivity injectTargetWeightSettingActivity(TargetWeightSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddWeightFragment injectAddWeightFragment(AddWeightFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddGirthFragment injectAddGirthFragment(AddGirthFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerHistoryActivity injectRulerHistoryActivity(RulerHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HistoryComparisonActivity injectHistoryComparisonActivity(HistoryComparisonActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerMeasureActivity injectRulerMeasureActivity(RulerMeasureActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private BfaActivity injectBfaActivity(BfaActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FitBitActivity injectFitBitActivity(FitBitActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  // Collects the two required inputs. Both setters reject null at once with NullPointerException,
  // and build rejects a missing input with IllegalStateException.
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call returns a new component with its own caches. Two builds from one Builder therefore
     * produce two UserModel and two UserPresenter instances, even though they share the same
     * UserModule.
     */
    public UserComponent build() {
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserComponent(userModule, appComponent);
    }
  }

  // Adapts AppComponent.repositoryManager() to a Provider. checkNotNullFromComponent throws
  // NullPointerException if AppComponent returns null.
  private static final class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  // Same adaptation and null check, for rxErrorHandler().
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

  // Same adaptation and null check, for application().
  private static final class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  // Same adaptation and null check, for appManager().
  private static final class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
