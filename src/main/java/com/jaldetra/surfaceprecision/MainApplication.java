/*
 * Runs once per process before any screen. It stores the application context and initialises the
 * utility library, the database and the locale. It then builds the HTTP client and Retrofit and
 * passes them to AppDelegate. Every later getAppComponent call returns the component that
 * AppDelegate builds.
 */
package com.jaldetra.surfaceprecision;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jaldetra.surfaceprecision.app.ResponseErrorListenerImpl;
import com.jaldetra.surfaceprecision.common.WLLocale;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.api.Api;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用入口：先打开数据库与语言设置，再建好网络层（每个请求的请求头 token 带上当前登录凭证）
 * 与全局错误处理，交给 AppDelegate 注入各页面
 */
public class MainApplication extends Application implements App {
    /**
     * 请求头里携带登录凭证的名字
     */
    public static final String TOKEN_HEADER = "token";

    /**
     * Set in onCreate, so it is null until onCreate has run.
     */
    private static Context context;
    private AppDelegate appDelegate;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        GreenDaoManager.getInstance().init(this);
        WLLocale.initWithContext(this);

        Gson gson = new Gson();
        // The interceptor reads the stored token on every request rather than once here, so a
        // token saved after login is sent without rebuilding the client. Calling header replaces
        // any token header the request already carried.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(TOKEN_HEADER, SPUtils.getInstance().getString("token"))
                        .build()))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.APP_DOMAIN)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // getAppComponent must not be called before these two steps finish, because appDelegate
        // stays null until this line.
        appDelegate = new AppDelegate(this, retrofit, gson, new ResponseErrorListenerImpl());
        appDelegate.onCreate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Returns the component built inside appDelegate.onCreate.
        return appDelegate.getAppComponent();
    }
}
