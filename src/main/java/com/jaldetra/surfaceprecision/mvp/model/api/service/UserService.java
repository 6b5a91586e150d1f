/*
 * Declares the Retrofit endpoints the app calls on its server, grouped by the inline comments into
 * account, configuration, device, settings, member, measurement, Fitbit and feedback calls. Every
 * path is relative to the base URL of the Retrofit instance that creates the proxy. Every method
 * returns a cold Observable that sends its request once per subscription. Most methods take a
 * caller-built RequestBody and return BaseResponse around a typed payload; downLoadFile and
 * uploadLog are the exceptions.
 */
package com.jaldetra.surfaceprecision.mvp.model.api.service;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 账户、成员、测量数据与设备接口；路径即方法名，token 由拦截器放在请求头
 */
public interface UserService {

    //账户
    @POST("register")
    Observable<BaseResponse<RegisterOrLoginResponse>> register(@Body RequestBody body);

    /**
     * Login and register share RegisterOrLoginResponse as their payload type.
     */
    @POST("login")
    Observable<BaseResponse<RegisterOrLoginResponse>> login(@Body RequestBody body);

    /**
     * Requesting a code returns RegisterOrLoginResponse, while verifycode and resetPsw return
     * VerifyCodeResponse.
     */
    @POST("getverifycode")
    Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(@Body RequestBody body);

    @POST("verifycode")
    Observable<BaseResponse<VerifyCodeResponse>> verifycode(@Body RequestBody body);

    @POST("resetPsw")
    Observable<BaseResponse<VerifyCodeResponse>> resetPsw(@Body RequestBody body);

    @POST("logout")
    Observable<BaseResponse<RegisterOrLoginResponse>> logout(@Body RequestBody body);

    /**
     * syncFromServer, thirdLogin and deleteAccount also reuse RegisterOrLoginResponse, so a change
     * to that class affects all of these calls.
     */
    @POST("syncFromServer")
    Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(@Body RequestBody body);

    @POST("thirdLogin")
    Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(@Body RequestBody body);

    @POST("deleteAccount")
    Observable<BaseResponse<RegisterOrLoginResponse>> deleteAccount(@Body RequestBody body);

    /**
     * The only call typed with RefrshTokenResp.
     */
    @POST("refreshtoken")
    Observable<BaseResponse<RefrshTokenResp>> refreshtoken(@Body RequestBody body);

    //配置与翻译文件
    @POST("getConfigs")
    Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(@Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    //设备
    @POST("bindDevice")
    Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(@Body RequestBody body);

    /**
     * Every device call returns DeviceOperatingResponse, the same type as getConfigs.
     */
    @POST("getDeviceList")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(@Body RequestBody body);

    @POST("modifyname")
    Observable<BaseResponse<DeviceOperatingResponse>> modifyname(@Body RequestBody body);

    @POST("delbind")
    Observable<BaseResponse<DeviceOperatingResponse>> delbind(@Body RequestBody body);

    @POST("bindv2")
    Observable<BaseResponse<DeviceOperatingResponse>> bindv2(@Body RequestBody body);

    @POST("getDeviceInfo")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(@Body RequestBody body);

    //用户设置
    @POST("setUnit")
    Observable<BaseResponse<UserOperatingResponse>> setUnit(@Body RequestBody body);

    @POST("updateBfaType")
    Observable<BaseResponse<UserOperatingResponse>> updateBfaType(@Body RequestBody body);

    //成员
    @POST("addsub")
    Observable<BaseResponse<UserOperatingResponse>> addsub(@Body RequestBody body);

    @POST("delsub")
    Observable<BaseResponse<UserOperatingResponse>> delsub(@Body RequestBody body);

    @POST("activeuser")
    Observable<BaseResponse<UserOperatingResponse>> activeuser(@Body RequestBody body);

    @POST("modifysub")
    Observable<BaseResponse<UserOperatingResponse>> modifysub(@Body RequestBody body);

    //测量数据
    @POST("calc2")
    Observable<BaseResponse<SerCalResp>> calc2(@Body RequestBody body);

    /**
     * Upload returns WeightInfo; the update and delete calls below return only
     * UserOperatingResponse.
     */
    @POST("uploadweightdata")
    Observable<BaseResponse<WeightInfo>> uploadweightdata(@Body RequestBody body);

    @POST("updateWeightData")
    Observable<BaseResponse<UserOperatingResponse>> updateWeightData(@Body RequestBody body);

    @POST("delWeightData")
    Observable<BaseResponse<UserOperatingResponse>> delWeightData(@Body RequestBody body);

    @POST("delWeightDatas")
    Observable<BaseResponse<UserOperatingResponse>> delWeightDatas(@Body RequestBody body);

    /**
     * Shares RegisterOrLoginResponse with the account calls.
     */
    @POST("getAberrantData")
    Observable<BaseResponse<RegisterOrLoginResponse>> getAberrantData(@Body RequestBody body);

    @POST("uploadHeightData")
    Observable<BaseResponse<HeightInfo>> uploadHeightData(@Body RequestBody body);

    /**
     * Ruler data is uploaded and deleted through separate paths, both answered with
     * UserOperatingResponse.
     */
    @POST("uploadRulersData")
    Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(@Body RequestBody body);

    @POST("deleteRulersData")
    Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(@Body RequestBody body);

    //Fitbit
    @POST("bindFitbit")
    Observable<BaseResponse<UserOperatingResponse>> bindFitbit(@Body RequestBody body);

    @POST("unbindFit")
    Observable<BaseResponse<UserOperatingResponse>> unbindFit(@Body RequestBody body);

    @POST("logWeight")
    Observable<BaseResponse<UserOperatingResponse>> logWeight(@Body RequestBody body);

    //反馈与上传
    @POST("feedback")
    Observable<BaseResponse<UserOperatingResponse>> feedback(@Body RequestBody body);

    @Multipart
    @POST("uploadLog")
    Observable<BaseResponse<UserOperatingResponse>> uploadLog(@Part MultipartBody.Part file);

    @POST("uploadMultiFile")
    Observable<BaseResponse<UserOperatingResponse>> uploadMultiFile(@Body MultipartBody body);
}
