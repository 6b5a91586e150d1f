// Stand-in for MVPArms' IFragment (not served here): what AppDelegate's fragment callbacks call.
package com.jess.arms.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.Cache;

public interface IFragment {
    Cache<String, Object> provideCache();

    /** Called by AppDelegate after the fragment's onCreate, before its view is created. */
    void setupFragmentComponent(AppComponent appComponent);

    boolean useEventBus();

    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Called by AppDelegate once the fragment's view has been created. */
    void initData(Bundle savedInstanceState);

    void setData(Object data);
}
