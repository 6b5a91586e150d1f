/*
 * Lazily holds one Retrofit-backed ApService that posts Wi-Fi settings to the configWifi path.
 * setUrl changes the static base URL. getOneApiService, called on the shared instance from
 * getInstance, rebuilds the service whenever that URL differs from the one the cached service was
 * built with.
 */
package com.jaldetra.surfaceprecision.mvp.model.api;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 秤的AP配网：连上秤的热点后，向秤自己的地址发送Wi-Fi名与密码。
 * 系统属性 surfaceprecision.ap 设定秤的地址（默认与服务器地址相同，即本机）
 */
public class NetWorkManager {

    public interface ApService {
        @POST("configWifi")
        Observable<BaseResponse> configWifi(@Body RequestBody body);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile NetWorkManager instance;
    private static String baseUrl = Api.APP_DOMAIN;
    private ApService apService;
    private String serviceUrl;

    public static NetWorkManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkManager.class) {
                if (instance == null) {
                    instance = new NetWorkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 传入的是当前网关（秤的热点）地址；本机运行时改用设置 surfaceprecision.ap（默认服务器地址）。
     * 地址变化后，下次 getOneApiService 按新地址重建
     */
    public static void setUrl(String url) {
        // baseUrl comes from the surfaceprecision.ap system property, falling back to
        // Api.APP_DOMAIN. The service is rebuilt on the next getOneApiService only if this value
        // differs from serviceUrl.
        baseUrl = System.getProperty("surfaceprecision.ap", Api.APP_DOMAIN);
    }

    public synchronized ApService getOneApiService() {
        // serviceUrl records the URL the cached service was built with. Retrofit throws
        // IllegalArgumentException if baseUrl does not end in a slash.
        if (apService == null || !baseUrl.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            apService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApService.class);
            serviceUrl = baseUrl;
        }
        return apService;
    }
}
