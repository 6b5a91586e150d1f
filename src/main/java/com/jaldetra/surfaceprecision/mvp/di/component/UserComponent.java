/*
 * Declares the activity-scoped Dagger component for the user and measurement screens, covering
 * fifteen activities and four fragments. AppComponent supplies app-wide objects and UserModule
 * supplies the user view and model. A caller builds the component with both and then calls the
 * inject overload for its screen or fragment, which fills that object's @Inject fields.
 */
package com.jaldetra.surfaceprecision.mvp.di.component;

import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Scoped providers in UserModule give one instance per built component, so two screens that each
 * build a component get separate models and views.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserModule.class)
public interface UserComponent {

    void inject(UserListActivity activity);

    void inject(QuestionSubmitActivity activity);

    void inject(KeepBabyMeasureModeActivity activity);

    void inject(SamsungHealthActivity activity);

    void inject(UnitSettingActivity activity);

    void inject(AddHeightByCmActivity activity);

    void inject(AddHeightByInchActivity activity);

    void inject(FillUserInfoActivity activity);

    /**
     * Fragments share the UserModule bindings with the activities. Overloads are picked by static
     * type, so the argument must be typed as the concrete fragment class, not a base Fragment.
     */
    void inject(NewMeasureFragment fragment);

    void inject(AberrantDataActivity activity);

    void inject(ChartFragment fragment);

    void inject(TargetWeightSettingActivity activity);

    void inject(AddWeightFragment fragment);

    void inject(AddGirthFragment fragment);

    void inject(RulerHistoryActivity activity);

    void inject(HistoryComparisonActivity activity);

    void inject(RulerMeasureActivity activity);

    void inject(BfaActivity activity);

    void inject(FitBitActivity activity);
}
