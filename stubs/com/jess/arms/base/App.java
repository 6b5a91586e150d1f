// Stand-in for MVPArms' App (not served here): implemented by the Application so that
// ArmsUtils.obtainAppComponentFromContext can reach the AppComponent.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
