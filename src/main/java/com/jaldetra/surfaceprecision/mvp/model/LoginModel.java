/*
 * Implements the login model contract by forwarding account calls to the Retrofit UserService from
 * the repository manager: registration, login, verification codes, password reset, logout, sync,
 * third-party login and account deletion. Each method returns the service's Observable untouched,
 * leaving threading and result checks to the subscriber. Gson and Application are field-injected
 * after construction and cleared in onDestroy, and no method here reads them.
 */
package com.jaldetra.surfaceprecision.mvp.model;

import android.app.Application;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    /**
     * Set by field injection after the constructor returns, so they are null during construction
     * and again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * super.onDestroy runs before the fields are nulled. After this the model no longer holds the
     * Application or Gson, and any later use of them would meet null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).register(body);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).login(body);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getverifycode(body);
    }

    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).verifycode(body);
    }

    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).resetPsw(body);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).logout(body);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).syncFromServer(body);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).thirdLogin(body);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody body) {
        // The contract name delAccount maps to the service method deleteAccount.
        return mRepositoryManager.obtainRetrofitService(UserService.class).deleteAccount(body);
    }

    /**
     * getConfigs and downLoadFile call the same service methods that DeviceModel uses, so login
     * and device screens reach one shared pair of requests.
     */
    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getConfigs(body);
    }

    /**
     * Returns the raw ResponseBody for the given URL, which the subscriber reads and closes.
     */
    @Override
    public Observable<ResponseBody> downLoadFile(@Url String fileUrl) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).downLoadFile(fileUrl);
    }
}
