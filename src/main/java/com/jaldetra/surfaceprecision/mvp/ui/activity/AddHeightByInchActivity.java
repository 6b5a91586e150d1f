/*
 * Same height screen as the centimetre version, but getRulerUnit returns 1, so the picker offers
 * feet and inches while heights are still stored in centimetres.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jess.arms.di.component.AppComponent;

/**
 * 添加身高记录（英尺/英寸选择），界面与保存流程同 AddHeightByCmActivity（ButterKnife 沿用其绑定）
 */
public class AddHeightByInchActivity extends AddHeightByCmActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects with this subclass instance as the view.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    protected int getRulerUnit() {
        return 1;
    }
}
