/*
 * Declares the account screens' contract. The Model issues register, login, verification,
 * password, logout, sync and account requests as RxJava Observables built from an okhttp
 * RequestBody, and the View receives their results.
 */
package com.jaldetra.surfaceprecision.mvp.contract;

import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface LoginContract {

    /**
     * type: 6 注册, -1 登录/删除账号, 11 验证码/登出, 13 登出失败, 16 同步完成, 12 重置密码, 8 配置完成
     */
    interface View extends IView {
        /**
         * Most Model calls return RegisterOrLoginResponse, so this one callback serves them all
         * and type names the flow that finished.
         */
        void onDataSuccess(RegisterOrLoginResponse response, int type);

        /**
         * Receives the VerifyCodeResponse that verifycode and resetPsw both return.
         */
        void onResetPswSuccess(VerifyCodeResponse response, int type);
    }

    interface Model extends IModel {
        Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody body);

        Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody body);

        Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody body);

        Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody body);

        /**
         * Yields the raw ResponseBody rather than a BaseResponse, so the caller parses it and
         * closes it.
         */
        Observable<ResponseBody> downLoadFile(String fileUrl);
    }
}
