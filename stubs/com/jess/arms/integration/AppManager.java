// Stand-in for MVPArms' AppManager (not served here): tracks the activity in front (fed by
// AppDelegate's lifecycle callbacks) and starts activities from it.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public final class AppManager {
    private static volatile AppManager sAppManager;
    private final Application mApplication;
    private Activity mCurrentActivity;

    public AppManager(Application application) {
        this.mApplication = application;
        sAppManager = this;
    }

    /** The instance built by AppDelegate. */
    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** Starts from the front activity, or from the application in a new task when none is in front. */
    public void startActivity(Intent intent) {
        Activity current = mCurrentActivity;
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            current.startActivity(intent);
        }
    }
}
