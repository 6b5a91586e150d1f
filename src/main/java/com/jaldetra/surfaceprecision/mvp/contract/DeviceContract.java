/*
 * Pairs the device screens' view callbacks with the network model they call. Each Model method
 * except downLoadFile takes a prepared okhttp RequestBody and returns an RxJava Observable of
 * BaseResponse around its typed result. downLoadFile instead takes a URL and yields the raw
 * ResponseBody.
 */
package com.jaldetra.surfaceprecision.mvp.contract;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface DeviceContract {

    interface View extends IView {
        void getCalDataSuccess(SerCalResp response);

        /**
         * Several Model calls share DeviceOperatingResponse, so operationType tells the view which
         * operation finished.
         */
        void onOperationSuccess(DeviceOperatingResponse response, int operationType);

        void onUploadWeightSuccess(WeightInfo weightInfo, int type);

        void refreshTokenSuccess(RefrshTokenResp response, int type);
    }

    interface Model extends IModel {
        Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody body);

        Observable<BaseResponse<RefrshTokenResp>> refreshtoken(RequestBody body);

        /**
         * Its WeightInfo result is the type that the view's onUploadWeightSuccess accepts.
         */
        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody body);

        /**
         * Unlike the other calls, this body comes back unparsed, so the caller must read it and
         * close it.
         */
        Observable<ResponseBody> downLoadFile(String fileUrl);

        Observable<BaseResponse<DeviceOperatingResponse>> bindv2(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(RequestBody body);
    }
}
