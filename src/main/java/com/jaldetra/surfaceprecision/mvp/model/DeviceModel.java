/*
 * Implements the device model contract by forwarding each call to UserService, the Retrofit
 * service obtained from the inherited repository manager. Every method returns the service's
 * Observable unchanged, with no scheduler, retry, error mapping or BaseResponse check added here.
 * The subscriber therefore handles threading and result codes. Request bodies arrive already built
 * as RequestBody, so this class does no serialization.
 */
package com.jaldetra.surfaceprecision.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

import timber.log.Timber;

/**
 * One instance per built component, shared by everything injected through that component.
 */
@ActivityScope
public class DeviceModel extends BaseModel implements DeviceContract.Model {

    @Inject
    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs on ON_PAUSE only when this model is registered as a lifecycle observer. It only logs
     * and releases nothing, so the model keeps working after a pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody body) {
        // The service is looked up on each call rather than held in a field, so this class keeps
        // no state beyond the inherited repository manager.
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindDevice(body);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getDeviceList(body);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyname(body);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delbind(body);
    }

    @Override
    public Observable<BaseResponse<RefrshTokenResp>> refreshtoken(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).refreshtoken(body);
    }

    @Override
    public Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadweightdata(body);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getConfigs(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadRulersData(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateBfaType(body);
    }

    /**
     * The URL string goes straight to the service call, and the raw ResponseBody comes back
     * unparsed. The subscriber reads the bytes and closes the body.
     */
    @Override
    public Observable<ResponseBody> downLoadFile(@Url String fileUrl) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).downLoadFile(fileUrl);
    }

    /**
     * bindv2 and bindDevice share a signature and response type but reach different service
     * methods. The body each one expects is defined by UserService.
     */
    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> bindv2(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindv2(body);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getDeviceInfo(body);
    }
}
