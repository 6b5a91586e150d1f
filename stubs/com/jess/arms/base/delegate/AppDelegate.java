// Stand-in for MVPArms' AppDelegate with its activity and fragment lifecycle callbacks (not served
// here): builds the AppComponent from what the Application hands in, and at run time injects each
// IActivity before its initView, each IFragment before its view is created, calls the fragments'
// initData once their view exists, and registers EventBus subscribers that ask for it.
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.LruCache;

import java.lang.reflect.Method;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class AppDelegate {
    private final AppComponent mAppComponent;
    private final AppManager mAppManager;

    public AppDelegate(final Application application, Retrofit retrofit, final Gson gson, ResponseErrorListener listener) {
        final AppManager appManager = new AppManager(application);
        final IRepositoryManager repositoryManager = new RepositoryManager(retrofit);
        final RxErrorHandler errorHandler = new RxErrorHandler(application, listener);
        final ImageLoader imageLoader = new ImageLoader();
        // Each cache is a plain LruCache capped at the type's fixed maxSize, whereas MVPArms'
        // default factory sizes the activity and fragment caches from the device's memory.
        final Cache.Factory cacheFactory = type -> new LruCache<>(type.maxSize);
        mAppManager = appManager;
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return application;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return errorHandler;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public Cache.Factory cacheFactory() {
                return cacheFactory;
            }
        };
    }

    /** Call from Application.onCreate. */
    public void onCreate(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /** Registers target unless it is registered already or has no @Subscribe method (EventBus would throw). */
    private static void registerEventBus(Object target) {
        if (!EventBus.getDefault().isRegistered(target) && hasSubscriber(target.getClass())) {
            EventBus.getDefault().register(target);
        }
    }

    /** Only what is still registered: screens that unregister themselves are left alone. */
    private static void unregisterEventBus(Object target) {
        if (EventBus.getDefault().isRegistered(target)) {
            EventBus.getDefault().unregister(target);
        }
    }

    private static boolean hasSubscriber(Class<?> clazz) {
        // EventBus looks no further than the framework classes either.
        for (Class<?> c = clazz; c != null && !c.getName().startsWith("java") && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    private class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private final FragmentLifecycle mFragmentLifecycle = new FragmentLifecycle();

        // Runs inside Activity.onCreate, so before the initView that the base activities call
        // after super.onCreate.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            boolean useFragment = true;
            if (activity instanceof IActivity) {
                IActivity iActivity = (IActivity) activity;
                iActivity.setupActivityComponent(mAppComponent);
                if (iActivity.useEventBus()) registerEventBus(activity);
                useFragment = iActivity.useFragment();
            }
            if (useFragment && activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mAppManager.setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mAppManager.getCurrentActivity() == activity) mAppManager.setCurrentActivity(null);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof IActivity && ((IActivity) activity).useEventBus()) unregisterEventBus(activity);
        }
    }

    private class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (f instanceof IFragment) {
                IFragment iFragment = (IFragment) f;
                iFragment.setupFragmentComponent(mAppComponent);
                if (iFragment.useEventBus()) registerEventBus(f);
            }
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            // initData runs as soon as the view exists, and nothing binds the fragment with
            // ButterKnife here; in MVPArms the fragment delegate binds the view first and calls
            // initData from onActivityCreated.
            if (f instanceof IFragment) ((IFragment) f).initData(savedInstanceState);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            if (f instanceof IFragment && ((IFragment) f).useEventBus()) unregisterEventBus(f);
        }
    }
}
