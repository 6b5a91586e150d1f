/*
 * Implements the UserContract.Model calls for UserPresenter. Each method obtains the UserService
 * proxy from the repository manager and returns the Observable that proxy builds, with no mapping,
 * caching or threading of its own. Requests reach the server only when the returned Observable is
 * subscribed, and each new subscription sends the request again. Scheduling and error handling are
 * therefore left to the subscriber. DaggerUserComponent keeps one instance per component through
 * UserModel_Factory.
 */
package com.jaldetra.surfaceprecision.mvp.model;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * User, member and measurement calls, each forwarded unchanged to UserService.
 */
@ActivityScope
public class UserModel extends BaseModel implements UserContract.Model {

    /**
     * Dagger builds this through UserModel_Factory, using the repository manager taken from
     * AppComponent. BaseModel keeps that manager as mRepositoryManager for the calls below.
     */
    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * obtainRetrofitService is asked again on every call, so whether the proxy is reused depends
     * on the repository manager.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> setUnit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setUnit(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateBfaType(body);
    }

    /**
     * The member calls addsub, delsub, activeuser and modifysub each send the caller's body
     * unchanged to the path of the same name and return the generic operating response.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> addsub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addsub(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delsub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delsub(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> activeuser(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).activeuser(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> modifysub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifysub(body);
    }

    /**
     * calc2 alone returns SerCalResp rather than the generic operating response.
     */
    @Override
    public Observable<BaseResponse<SerCalResp>> calc2(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).calc2(body);
    }

    /**
     * Uploading a weight record returns WeightInfo, unlike the update and delete calls that
     * follow, which return UserOperatingResponse.
     */
    @Override
    public Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadweightdata(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateWeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateWeightData(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delWeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delWeightData(body);
    }

    /**
     * Posts to a separate path from delWeightData. Both take a prepared RequestBody and differ
     * here only in the endpoint they hit.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delWeightDatas(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delWeightDatas(body);
    }

    /**
     * Typed with RegisterOrLoginResponse, the same payload class the login calls use.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getAberrantData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getAberrantData(body);
    }

    @Override
    public Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadHeightData(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadRulersData(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).deleteRulersData(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> unbindFit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).unbindFit(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> bindFitbit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindFitbit(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> logWeight(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).logWeight(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> feedback(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).feedback(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadLog(MultipartBody.Part file) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadLog(file);
    }

    /**
     * Sends the whole MultipartBody as the request body, so the caller must add every part itself.
     * The content type and boundary come from that body.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadMultiFile(MultipartBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadMultiFile(body);
    }
}
