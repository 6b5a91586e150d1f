// Stand-in for MVPArms' IActivity (not served here): what AppDelegate's callbacks and the base
// activities call on a screen.
package com.jess.arms.base.delegate;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.Cache;

public interface IActivity {
    Cache<String, Object> provideCache();

    /** Called by AppDelegate before initView, for the screen's Dagger injection. */
    void setupActivityComponent(AppComponent appComponent);

    /** True: AppDelegate registers the screen with EventBus when it has @Subscribe methods. */
    boolean useEventBus();

    /** Returns the layout id, or 0 to set no content view. */
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    /** True: AppDelegate serves the fragments of this screen too. */
    boolean useFragment();
}
