// Stand-in for MVPArms' BaseService (not served here): an unbound Service that runs init() when
// created.
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /** Sets the service up; called from onCreate. */
    public abstract void init();
}
