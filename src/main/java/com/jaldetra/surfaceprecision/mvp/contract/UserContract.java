/*
 * Declares the contract between the user, measurement and member screens and their network model.
 * Each Model method returns an RxJava Observable of BaseResponse around its typed result. Most
 * take a prepared okhttp RequestBody, while the two upload methods take multipart data. Results
 * that share a response type reach the View through a single callback for that type.
 */
package com.jaldetra.surfaceprecision.mvp.contract;

import android.app.Activity;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserContract {

    interface View extends IView {
        /**
         * Takes the RegisterOrLoginResponse type that getAberrantData returns.
         */
        void getUnknowDataList(RegisterOrLoginResponse response);

        /**
         * Its SerCalResp is the result type of calc2.
         */
        void getCalDataSuccess(SerCalResp response);

        void onUploadWeightSuccess(WeightInfo weightInfo, int type);

        /**
         * The only failure callback declared here, and it carries no error detail.
         */
        void uploadPhotoFailure();

        /**
         * code 区分操作，见 UserPresenter 各方法
         */
        void onUserOperatingResponseSuccess(UserOperatingResponse response, int code);

        /**
         * Exposes the hosting Activity to whoever holds the view.
         */
        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserOperatingResponse>> setUnit(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> addsub(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> delsub(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> activeuser(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> modifysub(RequestBody body);

        Observable<BaseResponse<SerCalResp>> calc2(RequestBody body);

        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> updateWeightData(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> delWeightData(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> delWeightDatas(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> getAberrantData(RequestBody body);

        Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> unbindFit(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> bindFitbit(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> logWeight(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> feedback(RequestBody body);

        /**
         * Takes one multipart part, while uploadMultiFile below takes a complete MultipartBody
         * with any number of parts.
         */
        Observable<BaseResponse<UserOperatingResponse>> uploadLog(MultipartBody.Part file);

        Observable<BaseResponse<UserOperatingResponse>> uploadMultiFile(MultipartBody body);
    }
}
