/*
 * Drives account sign-up, sign-in (by email and password or by an open id and access token),
 * verification-code password reset, logout, account deletion, measurement download and translation
 * updates. Each request builds a JSON body, calls the injected model and handles the reply in an
 * ErrorHandleSubscriber. Sign-in replies are written into SharedPreferences (token, refresh token,
 * uid, email, flags) and into the greenDAO database (account, devices, bindings, users, products),
 * then handed to the view with a numeric code. verifycode chains into resetPsw on success, and
 * getConfigs can start downLoadFile, which unzips and parses translation files on a background
 * thread, saves them and posts an EventBus event. The uid preference is shared state: logout reads
 * it to find bound devices before resetting it to 0.
 */
package com.jaldetra.surfaceprecision.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.utils.GsonUtil;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.RulderData;
import com.jaldetra.surfaceprecision.mvp.model.entity.TranslationInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.UserSetting;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.TranslationFileResp;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Scoped to the activity component. Each request method reports back through a LoginContract.View
 * callback with an integer code, and the same code can come from more than one method: 11 from
 * getverifycode and from logout success, and -1 from login, thirdLogin and delAccount.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View>
{
    /**
     * Injected by Dagger and set to null in onDestroy, like the other injected fields.
     */
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    /**
     * Passed to every ErrorHandleSubscriber here. Calling super.onError routes a failure to this
     * handler; login, resetPsw, thirdLogin and delAccount do so before adding their own toast.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * Built by Dagger; BasePresenter keeps the model and view as mModel and mRootView, which every
     * request below goes through.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView)
    {
        super(model, rootView);
    }

    //注册
    public void register(String email, String psw)
    {
        // Sends the email and password as a UTF-8 JSON object such as
        // {"email":"...","password":"..."}; the HashMap gives no fixed key order in the text,
        // which JSON does not need.
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("email", email);
        valueMap.put("password", psw);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i("call--> register ->", body.toString());
        mModel.register(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
        {
            @Override
            public void onNext(RegisterOrLoginResponse registerOrLoginResponse)
            {
                // A new registration hands an empty string to SpHelper.putMd5Psw, clearing any
                // kept password; login instead keeps it when its cache flag is set.
                SpHelper.putMd5Psw("");
                // Name maps are optional in the reply: when present they replace the JSON kept
                // under "configMap", and when absent the earlier copy stays as it was.
                if (registerOrLoginResponse.getName_maps() != null)
                {
                    HashMap<String, String> confgmap = registerOrLoginResponse.getName_maps();
                    String configmapstr = GsonUtil.strMapToJson(confgmap);
                    SPUtils.getInstance().put("configMap", configmapstr);
                }
                // Token, refresh token, uid and email are written before the account row is saved
                // and before the view is told, so code run from onDataSuccess can already read
                // them from preferences.
                SPUtils.getInstance().put("token", registerOrLoginResponse.getToken());
                SPUtils.getInstance().put("refresh_token", registerOrLoginResponse.getRefresh_token());
                // The reply must carry an account, since getAccount() is dereferenced here and
                // below without a check.
                SPUtils.getInstance().put("uid", registerOrLoginResponse.getAccount().getUid());
                SPUtils.getInstance().put("email", registerOrLoginResponse.getAccount().getEmail());
                SPUtils.getInstance().put("hasLog", true);
                SpHelper.putStanType(registerOrLoginResponse.getAccount().getBfa_type());
                GreenDaoManager.saveOrUpdateAccount(registerOrLoginResponse.getAccount());
                ((LoginContract.View) mRootView).onDataSuccess(registerOrLoginResponse, 6);

            }
        });
    }

    //登录
    public void login(String email, String psw, boolean cache)
    {
        // Resets this preference flag to false at the start of every attempt, before the outcome
        // is known.
        SPUtils.getInstance().put("bugly_user", false);
        // Same body shape as register: {"email":"...","password":"..."} sent as UTF-8 JSON.
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("email", email);
        valueMap.put("password", psw);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i("call--> login ->", body.toString());
        mModel.login(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
        {
            @Override
            public void onNext(RegisterOrLoginResponse registerOrLoginResponse)
            {
                // With cache true the password passed in is handed to SpHelper.putMd5Psw; with
                // false an empty string replaces it, so an unticked option also wipes a value kept
                // from an earlier login.
                if (cache)
                    SpHelper.putMd5Psw(psw);
                else
                    SpHelper.putMd5Psw("");
                // Every local table tied to an account is emptied before the reply is stored, so
                // rows from a previous account cannot mix with the new one. This runs only inside
                // onNext, after the server accepted the login, so a failed attempt leaves the old
                // data in place.
                GreenDaoManager.delAllAvg();
                GreenDaoManager.delAllDevices();
                GreenDaoManager.delAllUser();
                GreenDaoManager.delBindAll();
                GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getProductInfoDao().deleteAll();

                if (registerOrLoginResponse.getName_maps() != null)
                {
                    HashMap<String, String> confgmap = registerOrLoginResponse.getName_maps();
                    String configmapstr = GsonUtil.strMapToJson(confgmap);
                    SPUtils.getInstance().put("configMap", configmapstr);
                }
                SPUtils.getInstance().put("token", registerOrLoginResponse.getToken());
                // Empties the stored "sortUserMap" value on every successful login.
                SPUtils.getInstance().put("sortUserMap", "");
                SPUtils.getInstance().put("refresh_token", registerOrLoginResponse.getRefresh_token());
                SPUtils.getInstance().put("isLogin", true);
                SPUtils.getInstance().put("uid", registerOrLoginResponse.getAccount().getUid());
                SPUtils.getInstance().put("email", registerOrLoginResponse.getAccount().getEmail());
                SPUtils.getInstance().put("hasLog", true);
                // "main_id" takes the account's msuid; register and thirdLogin do not write this
                // key.
                SPUtils.getInstance().put("main_id", registerOrLoginResponse.getAccount().getMsuid());

                AccountInfo account = registerOrLoginResponse.getAccount();

                // Only the first user setting is checked, and only when its class name matches
                // "FitbitSetting". Its content must contain both "enable" and "1" somewhere: a
                // content of {"enable":1} sets the bound flag true, while {"enable":0} sets it
                // false. With any other class name the flag is left untouched.
                List<UserSetting> usersSettings = registerOrLoginResponse.getUsers_setting();
                if ((usersSettings != null) && registerOrLoginResponse.getUsers_setting().size() > 0)
                {
                    UserSetting userFitbitSet = registerOrLoginResponse.getUsers_setting().get(0);
                    if ("FitbitSetting".equals(userFitbitSet.getCls_name()))
                    {
                        String content = userFitbitSet.getContent();
                        if (content.contains("enable") && content.contains("1"))
                        {
                            account.setFitbitBound(true);
                        } else
                        {
                            account.setFitbitBound(false);
                        }
                    }
                }
                // Saved after the flag above is set, so the stored account row includes it.
                SpHelper.putStanType(registerOrLoginResponse.getAccount().getBfa_type());
                GreenDaoManager.saveOrUpdateAccount(account);
                // Devices are indexed by device_id so the bindings below can find their device. A
                // device with a null or empty device_id takes its id instead: device_id "" and id
                // "abc" gives key "abc". When two devices share a key, only the later one stays in
                // the map.
                List<DeviceInfo> devices = registerOrLoginResponse.getDevices();
                // Starts as an empty map, so the binding lookup below still works, returning null,
                // when the reply has no devices.
                HashMap<String, DeviceInfo> mapDev = new HashMap<>(16);
                if ((devices != null) && (devices.size() > 0))
                {
                    mapDev = new HashMap<>(devices.size());
                    for (DeviceInfo info : devices)
                    {

                        if ((info.getDevice_id() != null) && !info.getDevice_id().isEmpty())
                        {

                        } else
                        {
                            info.setDevice_id(info.getId());
                        }

                        mapDev.put(info.getDevice_id(), info);
                    }
                }

                // Products are saved only when the list is non-null and non-empty; otherwise the
                // product table stays empty after the clear above.
                if ((registerOrLoginResponse.getProducts() != null) && (registerOrLoginResponse.getProducts().size() > 0))
                {
                    GreenDaoManager.saveOrUpdateProductList(registerOrLoginResponse.getProducts());
                }
                // The device table is written only when the reply lists at least one device.
                if ((registerOrLoginResponse.getDevices() != null) && (registerOrLoginResponse.getDevices().size() > 0))
                {
                    GreenDaoManager.saveOrUpdateDvs(registerOrLoginResponse.getDevices());
                }
                // Only live bindings (is_deleted == 0) whose device_id matches a device from this
                // reply are saved, after copying that device's mac, communication type and device
                // type onto them. A binding to a device missing from the reply is skipped without
                // notice.
                List<BindInfo> bindInfos = registerOrLoginResponse.getBind_device();

                if ((bindInfos != null) && (bindInfos.size() > 0))
                {
                    int len = bindInfos.size();
                    for (int i = 0; i < len; i++)
                    {
                        if (bindInfos.get(i).getIs_deleted() == 0)
                        {
                            LogUtil.logV("绑定", bindInfos.get(i).toString());
                            DeviceInfo tmp = mapDev.get(bindInfos.get(i).getDevice_id());
                            if (tmp != null)
                            {
                                LogUtil.logV("保存绑定", bindInfos.get(i).toString());
                                bindInfos.get(i).setMac(tmp.getMac());
                                bindInfos.get(i).setCommunicationType(tmp.getCommunication_type());
                                bindInfos.get(i).setType(tmp.getDevice_type());
                                GreenDaoManager.saveOrUpdateBindDevice(bindInfos.get(i));
                            }
                        }

                    }
                }

                // Only users with is_deleted == 0 are saved; deleted ones are not written, and
                // since the user table was emptied above they do not remain locally.
                if ((registerOrLoginResponse.getUsers() != null) && (registerOrLoginResponse.getUsers().size() > 0))
                {
                    List<User> users = registerOrLoginResponse.getUsers();
                    for (User aUser : users)
                    {
                        if (aUser.getIs_deleted() == 0)
                            GreenDaoManager.saveOrUpdateUser(aUser);
                    }

                }
                ((LoginContract.View) mRootView).onDataSuccess(registerOrLoginResponse, -1);
            }

            // super.onError hands the error to RxErrorHandler first. After that, only timeouts,
            // HTTP errors and unknown-host errors get an extra short toast naming the exception
            // type; any other error gets none here.
            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
                if (t instanceof SocketTimeoutException)
                {
                    Log.v("loginEx", "SocketTimeoutException");
                    ToastUtils.showShort("SocketTimeoutException Error");
                } else if (t instanceof HttpException)
                {
                    Log.v("loginEx", "HttpException");
                    ToastUtils.showShort("HttpException Exception");
                } else if (t instanceof UnknownHostException)
                {
                    Log.v("loginEx", "UnknownHostException");
                    ToastUtils.showShort("UnknownHostException Error");
                }
            }
        });
    }

    //获取验证码请求
    public void getverifycode(String email)
    {
        // Sends only the email. The reply is parsed as RegisterOrLoginResponse and passed to the
        // view unchanged with code 11, the same code logout uses on success.
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("email", email);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i("call--> getverifycode ->", body.toString());
        mModel.getverifycode(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
        {
            @Override
            public void onNext(RegisterOrLoginResponse registerOrLoginResponse)
            {

                ((LoginContract.View) mRootView).onDataSuccess(registerOrLoginResponse, 11);

            }
        });
    }

    //验证验证码
    public void verifycode(String verifyToken, int verifyCode, String psw)
    {
        // The new password is not sent with the code check. It is held in the closure and sent by
        // the chained resetPsw only after the server accepts verify_token and code. verifyCode is
        // an int, so Gson writes it as a JSON number, e.g. {"verify_token":"t","code":1234}.
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("verify_token", verifyToken);
        valueMap.put("code", verifyCode);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i(TAG, "call--> verifycode ->", body.toString());
        mModel.verifycode(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<VerifyCodeResponse>(mErrorHandler)
        {
            @Override
            public void onNext(VerifyCodeResponse verifyCodeResponse)
            {
                Log.i(TAG, "call--> verifycode success");
                // fromEdit 0 makes resetPsw send the verify token rather than an old password;
                // oldPsw is passed as an empty string because that path never reads it.
                resetPsw(verifyToken, psw, 0, "");

            }
        });
    }

    //重置密码
    public void resetPsw(String verifyToken, String psw, int fromEdit, String oldPsw)
    {
        // fromEdit 1 builds {"type":1,"old_password":...,"password":...}. Any other value, such as
        // the 0 passed by verifycode, builds {"verify_token":...,"password":...}, and on that path
        // oldPsw is not read.
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        if (fromEdit == 1)
        {
            valueMap.put("type", 1);
            valueMap.put("old_password", oldPsw);
        } else
        {
            valueMap.put("verify_token", verifyToken);
        }
        valueMap.put("password", psw);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i(TAG, "call--> resetPsw ->", body.toString());
        mModel.resetPsw(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<VerifyCodeResponse>(mErrorHandler)
        {
            @Override
            public void onNext(VerifyCodeResponse verifyCodeResponse)
            {
                Log.i(TAG, "call--> resetPsw ->success");
                // After a successful reset the kept password is cleared, so a value saved for the
                // old password is not offered again.
                SpHelper.putMd5Psw("");
                ((LoginContract.View) mRootView).onResetPswSuccess(verifyCodeResponse, 12);


            }

            // Same handling as login: RxErrorHandler sees the error first, then only the three
            // network exception types get a short toast.
            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
                if (t instanceof SocketTimeoutException)
                {
                    Log.v("loginEx", "SocketTimeoutException");
                    ToastUtils.showShort("SocketTimeoutException Error");
                } else if (t instanceof HttpException)
                {
                    Log.v("loginEx", "HttpException");
                    ToastUtils.showShort("HttpException Exception");
                } else if (t instanceof UnknownHostException)
                {
                    Log.v("loginEx", "UnknownHostException");
                    ToastUtils.showShort("UnknownHostException Error");
                }
            }
        });
    }

    //登出
    public void logout(String token)
    {
        Gson gson = new Gson();
        String valueStr;
        // The PIN value kept by SpHelper is cleared before the request is sent, so it is gone
        // whether or not the logout call succeeds.
        SpHelper.putMd5PinNum("");
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("token", token);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i(TAG, "call--> logout ->", body.toString());
        mModel.logout(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
        {
            @Override
            public void onNext(RegisterOrLoginResponse registerOrLoginResponse)
            {
                Log.i(TAG, "call--> logout ->success");
                // Bindings are loaded for the current uid, which must still be set at this point;
                // this lookup runs before uid is reset to 0 below, and swapping the two would look
                // up account 0 and find nothing.
                List<BindInfo> bindInfoList = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
                ArrayList<ICDevice> devices = new ArrayList<>();
                if (bindInfoList != null)
                {
                    for (BindInfo dev : bindInfoList)
                    {
                        // Only the mac address is set on each ICDevice, and that is what
                        // WLDeviceMgr receives for removal; bindings with a null mac are left out
                        // of the list.
                        ICDevice wlDevice = new ICDevice();
                        if (dev.getMac() != null)
                        {
                            wlDevice.setMacAddr(dev.getMac());
                            devices.add(wlDevice);
                        }
                    }
                    // removeDevices is called whenever the binding list is non-null, even when it
                    // is empty or no binding had a mac.
                    WLDeviceMgr.shared().removeDevices(devices);
                }
                // A uid of 0 is written after a successful logout; login and thirdLogin overwrite
                // it with the next account's uid.
                SPUtils.getInstance().put("uid", 0L);
                ((LoginContract.View) mRootView).onDataSuccess(registerOrLoginResponse, 11);

            }

            // On failure the uid is still reset to 0 and the view gets null with code 13.
            // super.onError is not called, so RxErrorHandler does not see this error.
            @Override
            public void onError(Throwable t)
            {
                SPUtils.getInstance().put("uid", 0L);
                ((LoginContract.View) mRootView).onDataSuccess(null, 13);
            }
        });
    }

    /* 获取对应时间段的数据列表：体重、身高、围度、平衡、阻抗 */
    public void syncFromServer(long startTime, long endTime)
    {
        // Both time bounds are sent as given, as JSON numbers under "start_time" and "end_time".
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("start_time", startTime);
        valueMap.put("end_time", endTime);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i(TAG, "call--> syncFromServer ->", body.toString());


        mModel.syncFromServer(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
                {
                    @Override
                    public void onNext(
                            RegisterOrLoginResponse registerOrLoginResponse)
                    {
                        // Each list may be null or empty and is then skipped. A non-empty list is
                        // filtered to records with is_deleted == 0 and written with greenDAO
                        // insertOrReplaceInTx, one transaction per table, replacing rows with the
                        // same key. Existing local rows absent from the reply are kept.
                        List<WeightInfo> weightInfos = registerOrLoginResponse.getWeight_list();

                        List<HeightInfo> heightInfos = registerOrLoginResponse.getHeight_list();

                        List<RulderData> bustInfos = registerOrLoginResponse.getRulers_list();
                        List<Balance> balanceList = registerOrLoginResponse.getBalance_list();
                        List<ElectrodeInfo> impList = registerOrLoginResponse.getImpedance_list();
                        if ((impList != null) && (impList.size() > 0))
                        {
                            List<ElectrodeInfo> infoList = new ArrayList<>();
                            for (int j = 0; j < impList.size(); j++)
                            {
                                if (impList.get(j).getIs_deleted() == 0)
                                {
                                    infoList.add(impList.get(j));

                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplaceInTx(infoList);
                        }
                        if ((weightInfos != null) && weightInfos.size() > 0)
                        {
                            List<WeightInfo> list = new ArrayList<>();
                            for (WeightInfo info : weightInfos)
                            {
                                // Every weight record, deleted or not, is stamped with the
                                // account's uid, so the reply must carry an account.
                                info.setUid(registerOrLoginResponse.getAccount().getUid());
                                if (info.getIs_deleted() == 0)
                                {
                                    // A record without a data_id takes its measured_time as a
                                    // string, e.g. 1234567 becomes "1234567", and synchronize is
                                    // set to 1.
                                    if (StringUtils.isEmpty(info.getData_id()))
                                    {
                                        info.setSynchronize(1);
                                        info.setData_id(String.valueOf(info.getMeasured_time()));
                                    }
                                    // A pound value of 0 is derived from kilograms: 70 kg ×
                                    // 2.2046226 = 154.323582 lb. A record that already has a
                                    // non-zero pound value keeps it.
                                    if (info.getWeight_lb() == 0)
                                    {
                                        info.setWeight_lb((info.getWeight_kg()) * (2.2046226));
                                    }
                                    // When bfr is positive but rosm is zero or less, rosm is
                                    // computed from bfr with CalcWeight.getBmp and the record is
                                    // marked synchronize 1; a record that already has a positive
                                    // rosm keeps it.
                                    if ((info.getBfr() > 0) && (info.getRosm() <= 0))
                                    {
                                        info.setSynchronize(1);
                                        info.setRosm(CalcWeight.getBmp(info.getBfr()));
                                    }
                                    // Each kept record passes through TimeFormatUtil.AddAvgKey
                                    // before it is added to the batch.
                                    TimeFormatUtil.AddAvgKey(info);
                                    list.add(info);

                                }

                            }
                            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(list);
                        }

                        if ((heightInfos != null) && (heightInfos.size() > 0))
                        {
                            List<HeightInfo> list = new ArrayList<>();
                            for (int k = 0; k < heightInfos.size(); k++)
                            {

                                // Heights also need a positive measured_time: a record with time 0
                                // is dropped even when it is not deleted.
                                if ((heightInfos.get(k).getIs_deleted() == 0) && (heightInfos.get(k).getMeasured_time() > 0))
                                {
                                    TimeFormatUtil.AddMonthKeyForHeight(heightInfos.get(k));
                                    list.add(heightInfos.get(k));
                                }

                            }
                            GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().insertOrReplaceInTx(list);
                        }

                        // Ruler records are copied field by field into new BustInfo rows, since
                        // that is the table written. neck goes into neckgirth; the other fields
                        // keep their names.
                        if ((bustInfos != null) && (bustInfos.size() > 0))
                        {
                            List<BustInfo> bustInfoList = new ArrayList<>();
                            for (int j = 0; j < bustInfos.size(); j++)
                            {
                                if (bustInfos.get(j).getIs_deleted() == 0)
                                {
                                    BustInfo info = new BustInfo();
                                    info.setSuid(bustInfos.get(j).getSuid());
                                    info.setUid(bustInfos.get(j).getUid());
                                    info.setNeckgirth(bustInfos.get(j).getNeck());
                                    info.setShoudler(bustInfos.get(j).getShoudler());
                                    info.setBust(bustInfos.get(j).getBust());
                                    info.setWaistline(bustInfos.get(j).getWaistline());
                                    info.setHipline(bustInfos.get(j).getHipline());
                                    info.setThighgirth(bustInfos.get(j).getThighgirth());
                                    info.setCalfgirth(bustInfos.get(j).getCalfgirth());
                                    info.setUpperarmgirth(bustInfos.get(j).getUpperarmgirth());
                                    info.setPrecision_cm(bustInfos.get(j).getPrecision_cm());
                                    info.setPrecision_in(bustInfos.get(j).getPrecision_in());
                                    info.setDevice_id(bustInfos.get(j).getDevice_id());
                                    info.setData_id(bustInfos.get(j).getData_id());
                                    info.setExt_data(bustInfos.get(j).getExt_data());
                                    info.setMeasure_mode(bustInfos.get(j).getMeasure_mode());
                                    info.setMeasured_time(bustInfos.get(j).getMeasured_time());
                                    bustInfoList.add(info);
                                }

                            }
                            GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().insertOrReplaceInTx(bustInfoList);
                        }

                        if ((balanceList != null) && (balanceList.size() > 0))
                        {
                            List<Balance> balances = new ArrayList<>();
                            for (int k = 0; k < balanceList.size(); k++)
                            {
                                if (balanceList.get(k).getIs_deleted() == 0)
                                {
                                    balances.add(balanceList.get(k));
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplaceInTx(balances);
                        }

                        ((LoginContract.View) mRootView).onDataSuccess(
                                registerOrLoginResponse, 16);
                    }
                });
    }

    //第三方登录
    public void thirdLogin(String openId, String accessToken, int platformType)
    {
        // Sends openId, accessToken and platform type. Unlike login, it does not empty local
        // tables, does not change the kept password, and writes neither "main_id" nor
        // "sortUserMap".
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("openId", openId);
        valueMap.put("accessToken", accessToken);
        valueMap.put("platform", platformType);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i("call--> thirdLogin ->", body.toString());
        mModel.thirdLogin(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
        {
            @Override
            public void onNext(RegisterOrLoginResponse registerOrLoginResponse)
            {
                if (registerOrLoginResponse.getName_maps() != null)
                {
                    HashMap<String, String> confgmap = registerOrLoginResponse.getName_maps();
                    String configmapstr = GsonUtil.strMapToJson(confgmap);
                    SPUtils.getInstance().put("configMap", configmapstr);
                }
                SPUtils.getInstance().put("token", registerOrLoginResponse.getToken());
                SPUtils.getInstance().put("refresh_token", registerOrLoginResponse.getRefresh_token());
                SPUtils.getInstance().put("isLogin", true);
                SPUtils.getInstance().put("uid", registerOrLoginResponse.getAccount().getUid());
                SPUtils.getInstance().put("email", registerOrLoginResponse.getAccount().getEmail());
                SPUtils.getInstance().put("hasLog", true);
                AccountInfo account = registerOrLoginResponse.getAccount();
                List<UserSetting> usersSettings = registerOrLoginResponse.getUsers_setting();
                if ((usersSettings != null) && registerOrLoginResponse.getUsers_setting().size() > 0)
                {
                    UserSetting userFitbitSet = registerOrLoginResponse.getUsers_setting().get(0);
                    if ("FitbitSetting".equals(userFitbitSet.getCls_name()))
                    {
                        String content = userFitbitSet.getContent();
                        if (content.contains("enable") && content.contains("1"))
                        {
                            account.setFitbitBound(true);
                        } else
                        {
                            account.setFitbitBound(false);
                        }
                    }
                }
                // The account row is saved only when the reply carries an account.
                if (account != null)
                {
                    GreenDaoManager.saveOrUpdateAccount(account);
                }
                // Devices are keyed by device_id as sent, without the id fallback that login
                // applies, and they are not written to the device table here; they serve only to
                // match and fill in bindings.
                List<DeviceInfo> devices = registerOrLoginResponse.getDevices();
                HashMap<String, DeviceInfo> mapDev = new HashMap<>(16);
                if ((devices != null) && (devices.size() > 0))
                {
                    mapDev = new HashMap<>(devices.size());
                    for (DeviceInfo info : devices)
                    {
                        mapDev.put(info.getDevice_id(), info);
                    }
                }
                List<BindInfo> bindInfos = registerOrLoginResponse.getBind_device();
                if ((bindInfos != null) && (bindInfos.size() > 0))
                {
                    int len = bindInfos.size();
                    for (int i = 0; i < len; i++)
                    {
                        if (bindInfos.get(i).getIs_deleted() == 0)
                        {
                            DeviceInfo tmp = mapDev.get(bindInfos.get(i).getDevice_id());
                            if (tmp != null)
                            {
                                bindInfos.get(i).setMac(tmp.getMac());
                                bindInfos.get(i).setCommunicationType(tmp.getCommunication_type());
                                bindInfos.get(i).setType(tmp.getDevice_type());
                                GreenDaoManager.saveOrUpdateBindDevice(bindInfos.get(i));
                            }
                        }

                    }
                }
                if ((registerOrLoginResponse.getUsers() != null) && (registerOrLoginResponse.getUsers().size() > 0))
                {
                    List<User> users = registerOrLoginResponse.getUsers();
                    for (User aUser : users)
                    {
                        if (aUser.getIs_deleted() == 0)
                            GreenDaoManager.saveOrUpdateUser(aUser);
                    }

                }
                ((LoginContract.View) mRootView).onDataSuccess(registerOrLoginResponse, -1);
            }

            // Same handling as login: RxErrorHandler first, then a short toast for timeouts, HTTP
            // errors and unknown hosts only.
            @Override
            public void onError(Throwable t)
            {
                super.onError(t);

                if (t instanceof SocketTimeoutException)
                {
                    Log.v("loginEx", "SocketTimeoutException");
                    ToastUtils.showShort("SocketTimeoutException Error");
                } else if (t instanceof HttpException)
                {
                    Log.v("loginEx", "HttpException");
                    ToastUtils.showShort("HttpException Exception");
                } else if (t instanceof UnknownHostException)
                {
                    Log.v("loginEx", "UnknownHostException");
                    ToastUtils.showShort("UnknownHostException Error");
                }
            }
        });
    }

    //删除账号
    public void delAccount(String psw)
    {
        // Sends only the password. On success the view gets the reply with code -1; on failure,
        // after RxErrorHandler, a short toast shows the deleted_failed string resource.
        Gson gson = new Gson();
        String valueStr;
        Map<String, Object> valueMap = new HashMap<>(16);
        valueMap.put("password", psw);
        valueStr = gson.toJson(valueMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                valueStr);
        Log.i("call--> delAccount ->", body.toString());
        mModel.delAccount(body).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler)
        {
            @Override
            public void onNext(RegisterOrLoginResponse registerOrLoginResponse)
            {

                ((LoginContract.View) mRootView).onDataSuccess(registerOrLoginResponse, -1);
            }

            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
                ToastUtils.showShort(R.string.deleted_failed);

            }
        });
    }

    //获取配置信息
    public void getConfigs(Context context)
    {
        // Posts a JSON body with empty text and uses the no-loading scheduler variant. The Context
        // is needed only to reach the cache directory if a translation download starts.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "");
        mModel.getConfigs(body).compose(RxUtils.applySchedulersNoLoading(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler)
                {
                    @Override
                    public void onNext(DeviceOperatingResponse configs)
                    {
                        Log.i(TAG, "call--> getConfigs ->sucess");
                        // Name maps go both into "configMap" and straight into WLDeviceMgr, so the
                        // device manager gets the new map without rereading preferences.
                        if (configs.getName_maps() != null)
                        {
                            HashMap<String, String> confgmap = configs.getName_maps();
                            String configmapstr = GsonUtil.strMapToJson(confgmap);
                            SPUtils.getInstance().put("configMap", configmapstr);
                            WLDeviceMgr.shared().setConfigMap(confgmap);
                        }
                        // The email list is stored as JSON only when it is non-empty; otherwise
                        // the earlier stored list stays.
                        if ((configs.getEmail_list() != null) && (configs.getEmail_list().size() > 0))
                        {
                            SpHelper.putEmailList(GsonUtil.beanToJson(configs.getEmail_list()));
                            Log.i(TAG, "call--> getConfigs ->sucess");
                        }
                        TranslationFileResp translationFileResp = configs.getLang();
                        // langMap keeps the server's order and maps each language code to its
                        // name. It is stored through SpHelper and also passed to the download,
                        // where only files whose code appears in it are parsed. If lang_list is
                        // null, the map stays empty and no file will be parsed.
                        LinkedHashMap<String, String> langMap = new LinkedHashMap<>();
                        if (translationFileResp != null)
                        {
                            Log.i(TAG, "翻译版本" + translationFileResp.getUrl()
                                    + " --" + translationFileResp.getLang_ver());
                            List<TranslationFileResp.TranslationFile> fileList =
                                    translationFileResp.getLang_list();
                            if (fileList != null)
                            {
                                for (TranslationFileResp.TranslationFile file : fileList)
                                {
                                    langMap.put(file.getCode(), file.getName());
                                }
                                SpHelper.putLangMap(GsonUtil.strMapToJson(langMap));

                            }
                            if (translationFileResp.getUrl() != null)
                            {
                                // A download starts only when a URL is given and the server
                                // lang_ver differs from the local one, e.g. local 3 and server 4;
                                // a lower server number triggers it too. Stored translations are
                                // deleted first. The new version is saved only after the
                                // background parse succeeds, so a failed download leaves the old
                                // number and the next getConfigs call tries again.
                                int verre = SpHelper.getTranslationVer();
                                LogUtil.logV("翻译版本", " 本地：" + verre + "服务器 " +
                                        translationFileResp.getLang_ver());
                                if (translationFileResp.getLang_ver() != verre)
                                {
                                    LogUtil.logV("语言不一致", " ---");
                                    GreenDaoManager.delTrans();
                                    downLoadFile(translationFileResp.getUrl(), langMap, context, translationFileResp.getLang_ver());
                                }
                            }

                        }
                        ((LoginContract.View) mRootView).onResetPswSuccess(null , 8);
                    }
                });
    }

    /**
     * 保存下载的翻译压缩包，解压后按语言解析各翻译文件
     *
     * @param body
     * @return 各语言的翻译；读写或解压失败时为 null
     */
    private HashMap<String, List<TranslationInfo>> writeFileToSDCard(ResponseBody body, LinkedHashMap<String, String> langMap, Context context)
    {
        // Works under the app cache directory: the archive goes to translation/trs.zip and unpacks
        // into translation/trs. Both are removed first, so files from an earlier download cannot
        // be parsed again.
        String outPath = context.getCacheDir() + "/translation";
        File dir = new File(outPath);
        if (!dir.exists())
        {
            boolean re = dir.mkdirs();
            LogUtil.logV("创建翻译文件夹", re + "" + "");
        }
        File futureStudioIconFile;
        InputStream is = null;
        OutputStream os = null;
        String path = dir.getAbsolutePath() + File.separator + "trs.zip";
        String unPath = dir.getAbsolutePath() + File.separator + "trs";

        boolean reun = FileUtils.deleteAllInDir(unPath);
        boolean re = FileUtils.delete(path);
        LogUtil.logV("解压", path + "  " + reun);
        LogUtil.logV("压缩地址", unPath + "  " + re);
        // Leaves an empty file at the archive path, which the output stream below fills.
        FileUtils.createFileByDeleteOldFile(path);
        HashMap<String, List<TranslationInfo>> retrundata = new HashMap<>(16);
        try
        {
            // Copies the body in 4096-byte chunks. fileSize comes from contentLength, which is -1
            // when the server sends no length, and is used only in the progress log.
            byte[] fileReader = new byte[4096];
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            is = body.byteStream();
            futureStudioIconFile = new File(path);
            os = new FileOutputStream(futureStudioIconFile);
            while (true)
            {
                int read = is.read(fileReader);
                if (read == -1)
                {
                    break;
                }
                os.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
            }
            // Flushed before unzipping so ZipUtils reads the whole archive from disk; the stream
            // itself is closed only in the finally block.
            os.flush();
            List<File> flist = new ArrayList<>();
            // The archive is unpacked only if entriesStayInside accepts every entry. Otherwise
            // flist stays empty and the method returns an empty map, which downLoadFile still
            // treats as success.
            if (entriesStayInside(path, unPath))
            {
                flist = ZipUtils.unzipFile(path, unPath);
            }
            for (File f : flist)
            {
                if (FileUtils.isFileExists(f))
                {
                    List<TranslationInfo> valueList = new ArrayList<>();
                    // The language code is the file name without ".lang", e.g. "de.lang" gives
                    // "de". Files whose code is not in langMap are skipped, and the result is
                    // keyed by the full file name, "de.lang".
                    String lang = f.getName().replace(".lang", "").trim();
                    if (langMap.containsKey(lang))
                    {
                        InputStreamReader isr = new InputStreamReader(new FileInputStream(f),
                                StandardCharsets.UTF_8);
                        BufferedReader br = new BufferedReader(isr);
                        String temp = br.readLine(); // 按行读取数据
                        while (temp != null)
                        {
                            // Each line is split on '=' and the parts are trimmed: "title = Hello"
                            // gives key "title" and value "Hello", and "a=b=c" gives value "b=c".
                            // A line with no '=' yields no entry, and neither does "key=", since
                            // split drops the trailing empty part.
                            String[] keyvalue = temp.split("=");
                            TranslationInfo info = new TranslationInfo();
                            info.setLanguage(lang);
                            info.setKey(keyvalue[0].trim());
                            if (keyvalue.length > 1)
                            {
                                if (keyvalue.length > 2)
                                {
                                    info.setValue(keyvalue[1].trim() + "=" + keyvalue[2].trim());
                                } else
                                {
                                    info.setValue(keyvalue[1].trim());
                                }
                                valueList.add(info);
                            }

                            temp = br.readLine();
                        }
                        retrundata.put(f.getName(), valueList);
                        
                    }
                }

            }
            return retrundata;
        } catch (IOException ignored)
        {
            // An IOException from copying, the entry check, unzipping or reading makes the result
            // null, and downLoadFile then saves nothing and keeps the old version.
            retrundata = null;
        } finally
        {
            // Both streams are closed whether the copy succeeded or not; an error while closing is
            // ignored and does not change the result.
            try
            {
                if (is != null)
                {
                    is.close();
                }
                if (os != null)
                {
                    os.close();
                }
            } catch (IOException ignored)
            {
            }
        }
        return retrundata;
    }

    private static boolean entriesStayInside(String zipPath, String destPath) throws IOException
    {
        // Resolves each entry name against the destination and compares canonical paths: "en.lang"
        // resolves to trs/en.lang and passes, while "../x.lang" resolves outside and fails. The
        // base ends with a separator, so a sibling folder such as trs2 does not count as inside
        // trs. A null name list returns true, and the unzip is then attempted.
        List<String> names = ZipUtils.getFilesPath(zipPath);
        if (names == null)
        {
            return true;
        }
        String base = new File(destPath).getCanonicalPath() + File.separator;
        for (String name : names)
        {
            if (!new File(destPath, name).getCanonicalPath().startsWith(base))
            {
                return false;
            }
        }
        return true;
    }

    public void downLoadFile(String fileUrl, LinkedHashMap<String, String> langMap, Context context, int ver)
    {
        // Uses the no-loading scheduler variant; the body is parsed in onNext below rather than
        // here.
        mModel.downLoadFile(fileUrl)
                .compose(RxUtils.applySchedulersNoLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler)
                {
                    @Override
                    public void onNext(final ResponseBody responseBody)
                    {
                        // Copying, unzipping, parsing and the database writes are handed to
                        // AsyncTask.execute, so they run on a background thread and onNext returns
                        // at once.
                        AsyncTask.execute(() ->
                        {

                            HashMap<String, List<TranslationInfo>> maps = writeFileToSDCard(responseBody, langMap, context);
                            if (maps == null)
                            {
                                return;
                            }
                            // Every language's list is saved. Only the one whose file name equals
                            // the current language plus ".lang" (e.g. "en" gives "en.lang") is
                            // also turned into a key-to-value map and set as the current
                            // translation.
                            for (Map.Entry<String, List<TranslationInfo>> entry : maps.entrySet())
                            {
                                GreenDaoManager.saveTranslation(entry.getValue());
                                if ((SpHelper.getLanguage().concat(".lang")).equals(entry.getKey()))
                                {
                                    List<TranslationInfo> nowLang = entry.getValue();
                                    HashMap<String, String> dataValue = new HashMap<>();
                                    for (TranslationInfo data : nowLang)
                                    {
                                        dataValue.put(data.getKey(), data.getValue());
                                    }
                                    GreenDaoManager.setCurTranslation(dataValue);

                                }
                            }
                            LogUtil.logV("设置语言版本", " ---" + ver);
                            // The version is stored only after all lists are saved, so an early
                            // return above keeps the old version; EventBus then posts a
                            // MessageEvent with 896 and -1L.
                            SpHelper.putTranslationVer(ver);
                            // 通知翻译已更新
                            EventBus.getDefault().post(new MessageEvent(
                                    896, -1L));
                        });
                    }

                    // Download errors are dropped without calling super, so neither RxErrorHandler
                    // nor the view hears of them, and the stored version is not updated.
                    @Override
                    public void onError(Throwable t)
                    {
                    }
                });
    }

    @Override
    public void onDestroy()
    {
        // Clears the injected references after the base teardown has run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
