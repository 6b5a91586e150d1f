/*
 * Turns user, measurement and account actions from the view into server requests and reports each
 * outcome back to the view. Most methods put their fields into a map, serialize it with Gson into
 * a JSON request body, call the matching model method, and subscribe with an ErrorHandleSubscriber
 * after the two RxUtils transformers. Success usually reaches the view through
 * onUserOperatingResponseSuccess with an integer code, and some methods also update shared
 * preferences or the GreenDao store. The avatar upload through the OSS SDK finishes on another
 * thread and reaches the main thread through a Handler. The injected fields are cleared in
 * onDestroy, so requests belong between construction and destruction.
 */
package com.jaldetra.surfaceprecision.mvp.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.GsonUtil;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.SerElcData;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    /**
     * Holds the task returned by the latest asyncPutObject call in uploadPhoto; each new upload
     * replaces it.
     */
    private OSSAsyncTask uploadPhotoTask;
    /**
     * Message what-codes sent from the OSS callbacks to uiHandler; the two values only have to
     * differ from each other.
     */
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_FAILURE = 2;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though the OSS
     * callbacks that post to it run on another thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Checked again here because the view can detach between the OSS callback sending the
            // message and the main thread handling it.
            if(mRootView == null) return;
            switch (msg.what){
                case UPLOAD_SUCCESS:
                    // An avatar upload success reaches the view as code 2 with no response body;
                    // bindFitbit also reports success as code 2, so a view that receives both
                    // cannot tell them apart by the code.
                    mRootView.onUserOperatingResponseSuccess(null, 2);
                    break;
                case UPLOAD_FAILURE:
                    mRootView.uploadPhotoFailure();
                    break;
            }
        }
    };

    /**
     * Injected through the constructor; the field-injected members above are filled only after
     * this runs, so the constructor must not use them.
     */
    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs on the owner's ON_CREATE lifecycle event and does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * 设置单位
     *
     * @param weight_unit 重量单位
     * @param ruler_unit  尺子单位
     * @param kitchen_unit 厨房秤单位
     */
    public void setUnit(int weight_unit,int ruler_unit,int kitchen_unit) {
        // The three unit values go into the body as plain integers under the server's key names;
        // success reaches the view as code 1.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("weight_unit", weight_unit);
        map.put("ruler_unit", ruler_unit);
        map.put("kitchen_unit", kitchen_unit);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> setUnit ->", body.toString());
        mModel.setUnit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        mRootView.onUserOperatingResponseSuccess(info, 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 更新身材类型
     *
     * @param bodyType 身材类型
     */
    public void updateBfaType(int bodyType) {

        // The body carries only bfa_type. The view gets code -1 on success and on failure, and
        // gets null on failure, so it must handle a null response.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("bfa_type", bodyType);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> updateBfaType ->", body.toString());
        mModel.updateBfaType(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        mRootView.onUserOperatingResponseSuccess(info,-1);
                        LogUtils.e("更新成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(null,-1);
                    }
                });

    }

    /**
     * 添加子用户
     *
     * @param token     token
     * @param name      用户昵称
     * @param sex       用户性别
     * @param birthday  生日
     * @param height    身高
     * @param targetWeight 目标重量
     * @param userType  用户类型
     * @param photo     照片
     */
    public void addsub(String token, String name, int sex, String birthday, int height, float targetWeight,
                       int userType, String photo) {
        // Clears the "bugly_user" preference before the request is sent, so the change stays even
        // if the request fails.
        SPUtils.getInstance().put("bugly_user",false);
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("nickname", name);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("target_weight", targetWeight);
        map.put("people_type", userType);
        map.put("photo", photo);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> addsub ->", body.toString());
        mModel.addsub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {

                        // With no user in the response, the method shows a toast and returns
                        // without notifying the view, so preferences and the sort map stay
                        // unchanged.
                        if(info.getUsers() == null){
                            ToastUtils.showShort(R.string.add_failed);
                            return;
                        }

                        // main_id is written only for a positive msuid. isLogin is set to true for
                        // any response that carries a user.
                        if(info.getMsuid() > 0) SPUtils.getInstance().put("main_id",info.getMsuid().longValue());
                        SPUtils.getInstance().put("isLogin",true);

                        //保存用户排序
                        String oldMap = SPUtils.getInstance().getString("sortUserMap");
                        // With no stored sort map, a one-element list is handed to AccountHelper,
                        // which builds and saves the ordering.
                        if(StringUtils.isEmpty(oldMap)){
                            ArrayList<User> userList = new ArrayList<>();
                            userList.add(info.getUsers());
                            AccountHelper.sortAndSaveUserNo(userList);
                        }else{
                            // The stored map keys each user by creation time in milliseconds and
                            // maps it to a 1-based position. With two entries the new user gets
                            // position 3. If the same creation time is already a key, put replaces
                            // its value with size+1 and the map does not grow, so with two entries
                            // that key moves to 3.
                            HashMap<Long, Integer> map = GsonUtil.jsonToMap(oldMap);
                            long time = TimeUtils.string2Millis(info.getUsers().getCreated_at());
                            map.put(time,map.size() + 1);
                            String strMap = GsonUtil.mapToJson(map);
                            SPUtils.getInstance().put("sortUserMap",strMap);
                        }
                        mRootView.onUserOperatingResponseSuccess(info,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the injected RxErrorHandler first. The
                        // checks below only add a toast for timeouts, HTTP errors and unknown
                        // hosts; other errors get no toast.
                        super.onError(t);
                        if (t instanceof SocketTimeoutException) {
                            Log.v("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort("SocketTimeoutException Error");
                        } else if (t instanceof HttpException) {
                            Log.v("loginEx", "HttpException");
                            ToastUtils.showShort("HttpException Exception");
                        } else if (t instanceof UnknownHostException) {
                            Log.v("loginEx", "UnknownHostException");
                            ToastUtils.showShort("UnknownHostException Error");
                        }
                    }
                });
    }

    /**
     * 删除子用户
     *
     * @param token     token
     * @param suid      子用户suid
     */
    public void delsub(String token, long suid) {

        // Sends token and suid; on success the view gets the response with code -1.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("suid", suid);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> delsub ->", body.toString());
        mModel.delsub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        mRootView.onUserOperatingResponseSuccess(info,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same three-way error toast as addsub, run after the injected handler has
                        // seen the error.
                        super.onError(t);
                        if (t instanceof SocketTimeoutException) {
                            Log.v("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort("SocketTimeoutException Error");
                        } else if (t instanceof HttpException) {
                            Log.v("loginEx", "HttpException");
                            ToastUtils.showShort("HttpException Exception");
                        } else if (t instanceof UnknownHostException) {
                            Log.v("loginEx", "UnknownHostException");
                            ToastUtils.showShort("UnknownHostException Error");
                        }
                    }
                });
    }

    /**
     * 设置当前用户
     *
     * @param suid suid 当前登录用户
     */
    public void activeuser(long suid) {

        // A suid of zero or below returns before any request is built, so the view hears nothing.
        if(suid <= 0) return;
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> activeuser ->", body.toString());
        mModel.activeuser(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        mRootView.onUserOperatingResponseSuccess(info,-1);
                    }
                });
    }

    /**
     * 服务端计算
     *
     * @param cal2Data calData参数
     */
    public void cal2(SerElcData cal2Data) {
        // Sends five impedance values together with age, sex, weight and height for calculation on
        // the server.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("imp1", cal2Data.getImp1());
        map.put("imp2", cal2Data.getImp2());
        map.put("imp3", cal2Data.getImp3());
        map.put("imp4", cal2Data.getImp4());
        map.put("imp5", cal2Data.getImp5());

        int age = cal2Data.getAge();
        // Ages are raised to a floor of 18 before sending. For example, 12 is sent as 18, 18 stays
        // 18 and 25 stays 25.
        if (age <= 18){
            age = 18;
        }
        map.put("age", age);
        map.put("sex", cal2Data.getSex());
        map.put("weight", cal2Data.getWeight());
        map.put("height", cal2Data.getHeight());
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> cal2 ->", body.toString());
        mModel.calc2(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<SerCalResp>(mErrorHandler) {
                    @Override
                    public void onNext(SerCalResp info) {
                        mRootView.getCalDataSuccess(info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the view gets null from the same callback it uses for
                        // success, so getCalDataSuccess has to handle null.
                        mRootView.getCalDataSuccess(null);
                    }
                });
    }

    /**
     * Builds a single weight record and sends it as the only element of the "datas" list, so the
     * body looks like {"datas":[{...}]}. Balance and impedance objects are attached only when
     * their data id matches the one stored on the weight record.
     */
    public void uploadweightdata(WeightInfo weightInfo, Balance balance, ElectrodeInfo electrodeInfo) {
        List<Map<String, Object>> weightList = new ArrayList<>();
        Map<String, Object> weightMap = new HashMap<>(16);
        weightMap.put("data_id", weightInfo.getData_id());
        weightMap.put("app_ver", weightInfo.getApp_ver());
        weightMap.put("suid", weightInfo.getSuid());
        weightMap.put("device_id", weightInfo.getDevice_id());
        weightMap.put("weight_kg", weightInfo.getWeight_kg());
        weightMap.put("weight_g", weightInfo.getWeight_g());
        weightMap.put("weight_lb", weightInfo.getWeight_lb());
        weightMap.put("kg_scale_division", weightInfo.getKg_scale_division());
        weightMap.put("lb_scale_division", weightInfo.getLb_scale_division());
        weightMap.put("bmi", weightInfo.getBmi());
        weightMap.put("bfr", weightInfo.getBfr());
        weightMap.put("sfr", weightInfo.getSfr());
        weightMap.put("uvi", weightInfo.getUvi());
        weightMap.put("rom", weightInfo.getRom());
        weightMap.put("bfa_type", weightInfo.getBfa_type());
        // Only 8 passes through unchanged; any other electrode count, such as 4, 6 or 0, is sent
        // as 4.
        weightMap.put("electrode", weightInfo.getElectrode() == 8?8:4);
        weightMap.put("bmr", weightInfo.getBmr());
        weightMap.put("bm", weightInfo.getBm());
        weightMap.put("vwc", weightInfo.getVwc());
        weightMap.put("rosm", weightInfo.getRosm());
        weightMap.put("bodyage", weightInfo.getBodyage());
        weightMap.put("pp", weightInfo.getPp());
        weightMap.put("hr", weightInfo.getHr());
        weightMap.put("adc", weightInfo.getAdc());
        weightMap.put("measured_time", weightInfo.getMeasured_time());
        weightMap.put("data_calc_type", weightInfo.getData_calc_type());
        //8电极数据额外上传阻抗列表
        if (weightInfo.getElectrode() == 8){
            // adc_list is sent only for 8-electrode data; other readings carry only the single adc
            // value.
            weightMap.put("adc_list", weightInfo.getAdc_list());
        }

        // putBalance may change the passed Balance object before attaching it, so the caller's
        // instance changes as well.
        putBalance(weightMap, balance, weightInfo);

        //处理高级数据
        if (electrodeInfo != null && electrodeInfo.getData_id() != null && electrodeInfo.getData_id().equals(weightInfo.getImp_data_id())){
            // The local id is cleared and suid is copied from the weight record before
            // serialization. Both changes happen on the caller's object.
            electrodeInfo.setId(null);
            electrodeInfo.setSuid(weightInfo.getSuid());
            weightMap.put("impedance", electrodeInfo);
        }

        weightList.add(weightMap);

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("datas", weightList);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> uploadweightdata ->", body.toString());
        mModel.uploadweightdata(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(WeightInfo info) {
                        // The view gets the server's WeightInfo with code 0.
                        mRootView.onUploadWeightSuccess(info, 0);
                    }
                });
    }

    /**
     * Sends one height record in "datas" and, unlike the weight upload, also sends the token at
     * the top level of the body.
     */
    public void uploadHeightData(String token, HeightInfo heightInfo) {
        Log.i(TAG, heightInfo.toString());
        List<Map<String, Object>> weightList = new ArrayList<>();
        Map<String, Object> weightMap = new HashMap<>(16);
        weightMap.put("uid", heightInfo.getUid());
        weightMap.put("suid", heightInfo.getSuid());
        weightMap.put("height", heightInfo.getHeight());
        weightMap.put("height_cm", heightInfo.getHeight_cm());
        weightMap.put("height_inch", heightInfo.getHeight_inch());
        weightMap.put("device_id", heightInfo.getDevice_id());
        weightMap.put("data_id", heightInfo.getData_id());
        weightMap.put("measured_time", heightInfo.getMeasured_time());
        weightList.add(weightMap);
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token",token);
        map.put("datas", weightList);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> uploadHeightData ->", body.toString());
        mModel.uploadHeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<HeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(HeightInfo weightInfo) {
                        // A success toast is shown here, and the view then gets code 3 with no
                        // response body.
                        ToastUtils.showShort(R.string.save_success);
                        mRootView.onUserOperatingResponseSuccess(null, 3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Sends one tape-measure record. The key names are server keys and must stay spelled as they
     * are: the neck girth goes under "neck" and the shoulder value under "shoudler".
     */
    public void uploadRulersData(final BustInfo bustInfo) {
        Log.e(TAG, bustInfo.toString());
        List<Map<String, Object>> weightList = new ArrayList<>();
        Map<String, Object> weightMap = new HashMap<>(16);
        weightMap.put("suid", bustInfo.getSuid());
        weightMap.put("neck", bustInfo.getNeckgirth());
        weightMap.put("bust", bustInfo.getBust());
        weightMap.put("shoudler", bustInfo.getShoudler());
        weightMap.put("waistline", bustInfo.getWaistline());
        weightMap.put("hipline", bustInfo.getHipline());
        weightMap.put("thighgirth", bustInfo.getThighgirth());
        weightMap.put("calfgirth", bustInfo.getCalfgirth());
        weightMap.put("upperarmgirth", bustInfo.getUpperarmgirth());
        weightMap.put("precision_cm", bustInfo.getPrecision_cm());
        weightMap.put("precision_in", bustInfo.getPrecision_in());
        weightMap.put("device_id", bustInfo.getDevice_id());
        weightMap.put("data_id", bustInfo.getData_id());
        // measure_mode and ext_data are fixed values and do not come from bustInfo.
        weightMap.put("measure_mode", "1");
        weightMap.put("ext_data", "");
        weightMap.put("measured_time", bustInfo.getMeasured_time());
        weightList.add(weightMap);

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("datas", weightList);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> uploadRulersData ->", body.toString());
        mModel.uploadRulersData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        // On success the locally stored record is reloaded by data id, its
                        // synchronize flag is set to 0, and it is written back, which marks the
                        // local copy as uploaded.
                        BustInfo b = GreenDaoManager.loadBustByDataId(bustInfo.getData_id());
                        b.setSynchronize(0);
                        GreenDaoManager.insertRulerData(b);
                        mRootView.onUserOperatingResponseSuccess(info,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This override does not call super.onError, so the injected error handler
                        // never sees ruler upload errors; the view only gets null with code -1.
                        mRootView.onUserOperatingResponseSuccess(null,-1);
                    }
                });
    }

    /**
     * 修改子用户资料（准确来说是个人信息）
     *
     * @param suid      子用户id
     * @param nickname  用户昵称（用户名）
     * @param sex       用户性别
     * @param birthday  生日
     * @param height    身高
     * @param targetWeight 目标重量
     * @param userType  用户类型
     * @param photo     照片
     */
    public void modifysub(long suid, String nickname, int sex, String birthday, int height, float targetWeight, int userType,
                          String photo) {
        // Sends the same profile fields as addsub, but identifies the user by suid and sends no
        // token; success reaches the view as code -1.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("target_weight", targetWeight);
        map.put("people_type", userType);
        map.put("photo", photo);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> modifysub ->", body.toString());
        mModel.modifysub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "call--> modifysub success ->");
                        mRootView.onUserOperatingResponseSuccess(info, -1);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Same error handling as addsub: the injected handler runs first, then a
                        // toast for the three listed exception types.
                        if (t instanceof SocketTimeoutException) {
                            Log.v("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort("SocketTimeoutException Error");
                        } else if (t instanceof HttpException) {
                            Log.v("loginEx", "HttpException");
                            ToastUtils.showShort("HttpException Exception");
                        } else if (t instanceof UnknownHostException) {
                            Log.v("loginEx", "UnknownHostException");
                            ToastUtils.showShort("UnknownHostException Error");
                        }
                    }
                });
    }

    /**
     * 删除当前用户的体重数据
     *
     * @param suid 子用户id
     * @param dataId 体重数据id
     */
    public void delWeightData(long suid, String dataId, long ElectrodeDataId) {
        // The body contains only suid and data_id.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        map.put("data_id", dataId);
        String strEntity = gson.toJson(map);
        Log.i(TAG, "call--> delWeightData ->", dataId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> delWeightData ->", body.toString());
        // Success reaches the view as code -1; errors follow the same toast pattern as addsub.
        mModel.delWeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "call--> delWeightData success ->");
                        mRootView.onUserOperatingResponseSuccess(info, -1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof SocketTimeoutException) {
                            Log.v("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort("SocketTimeoutException Error");

                        } else if (t instanceof HttpException) {
                            Log.v("loginEx", "HttpException");
                            ToastUtils.showShort("HttpException Exception");
                        } else if (t instanceof UnknownHostException) {
                            Log.v("loginEx", "UnknownHostException");
                            ToastUtils.showShort("UnknownHostException Error");
                        }
                    }
                });
    }

    /**
     * Reads the token from the "token" preference instead of taking it as a parameter. The local
     * row is deleted only after the server confirms, and it is matched by the numeric id, not the
     * data id.
     */
    public void delRulerData(final long id, String dataId){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("data_id", dataId);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> delRulerData ->", body.toString());
        mModel.deleteRulersData(body).compose(RxUtils.applySchedulers(mRootView)).compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse t) {
                        Log.i(TAG, "call--> delRulerData  ->", t.toString());
                        // The local delete runs before the view is told, so a view reloading from
                        // GreenDao in its callback no longer sees the row.
                        GreenDaoManager.delBustData(id);
                        // No onError override here, so a failed delete leaves the local row in
                        // place and goes only to the default ErrorHandleSubscriber handling.
                        mRootView.onUserOperatingResponseSuccess(t, 1);
                    }
                });
    }

    /**
     * fitbit解绑
     *
     * @param token token
     */
    public void unbindFit(String token) {
        // Unbinding reports success as code 3 and failure as code 4 with a null response.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> unbindFit ->", body.toString());
        mModel.unbindFit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "call--> unbindFit  success->");
                        mRootView.onUserOperatingResponseSuccess(info, 3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(null, 4);
                    }
                });

    }

    /**
     * fitbit绑定
     *
     * @param token token
     */
    public void bindFitbit(String token, String code) {
        // Sends the token with the authorization code from the caller. Success is code 2 and
        // failure is code 5 with a null response.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("code", code);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> bindFitbit ->", body.toString());
        mModel.bindFitbit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "call--> bindFitbit success ->");
                        mRootView.onUserOperatingResponseSuccess(info, 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(null, 5);
                    }
                });
    }

    public void logWeight(double weight, double fat, String date, String time, String token){
        // Sends weight, fat, date and time strings with the token. Success reaches the view as
        // code 3.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("weight", weight);
        map.put("fat", fat);
        map.put("date", date);
        map.put("time", time);
        map.put("token", token);

        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> logWeight ->", body.toString());
        mModel.logWeight(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "logWeight  success->");
                        mRootView.onUserOperatingResponseSuccess(info, 3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only logged here and super.onError is not called, so neither
                        // the injected handler nor the view hears about a failure.
                        Log.i(TAG, "logWeight  onError->");
                    }
                });
    }

    /**
     * 意见反馈
     */
    public void feedback(long suid, int type, int uid, String msg, String diagram, String log , String email , String wechat) {
        // The body uses the server's key names: suid is sent under "uid", msg under "content",
        // diagram under "picture_url", log under "log_url" and wechat under "contact". Success is
        // reported as code 3.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("uid", suid);
        map.put("type", type);
        map.put("content", msg);
        map.put("picture_url", diagram);
        map.put("log_url", log);
        map.put("contact", wechat);

        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i(TAG, "call--> feedback ->", body.toString());
        mModel.feedback(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "feedback success");
                        mRootView.onUserOperatingResponseSuccess(info, 3);
                    }
                });
    }

    public void uploadLog(File file) {
        // The file goes in a multipart part named "files" with the file's own name. Success is
        // code 4; failure is code 5 with a null response and skips super.onError.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        Log.i(TAG, "call--> uploadLog ->", "uploadLog");
        mModel.uploadLog(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        Log.i(TAG, "call--> uploadLog success->");
                        mRootView.onUserOperatingResponseSuccess(info, 4);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onUserOperatingResponseSuccess(null, 5);
                    }
                });
    }

    /**
     * 上传头像
     *
     * @param objectKey  云上文件名
     * @param local_path 本地文件路径
     */
    public void uploadPhoto(String objectKey, String local_path) {
        // Builds a new OSS client on each call and starts an asynchronous put of the local file
        // under objectKey. The callbacks below run on an SDK thread, so they only post messages to
        // uiHandler and never touch the view directly.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        OSS oss = new OSSClient(mApplication, "oss-cn-shenzhen.aliyuncs.com", credentialProvider);
        Log.i("call--> uploadPhoto ->", objectKey);
        Log.i("call--> filePath ->", local_path);
        uploadPhotoTask = oss.asyncPutObject(new PutObjectRequest("YOUR_BUCKET_NAME", objectKey, local_path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("TAG", "OSS onSuccess: thread " + Thread.currentThread().getName());
                // Skips posting when the view is already gone; handleMessage checks the view again
                // because it can detach after the message is sent.
                if (mRootView == null)
                    return;
                uiHandler.sendEmptyMessage(UPLOAD_SUCCESS);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.i("TAG", "OSS onFailure: thread " + Thread.currentThread().getName());
                if (mRootView == null)
                    return;
                uiHandler.sendEmptyMessage(UPLOAD_FAILURE);
            }
        });
    }

    public void uploadPhoto2(final String strFilePath) {
        // An empty path or a file that does not exist returns silently, with no request and no
        // callback to the view.
        if(TextUtils.isEmpty(strFilePath)) return;
        final File file = new File(strFilePath);
        if (!file.exists())
            return;

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Sends a form with the file under "files" and a fixed "type" field of "0".
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), requestFile)        //添加文件
                .addFormDataPart("type", "0")
                .build();

        LogUtil.logV(TAG, "uploadPhoto2 local path:" + strFilePath);
        mModel.uploadMultiFile(requestBody)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        LogUtil.logV(TAG, "uploadPhoto2 success");
                        // The local path is stored on the response so the view can pair the server
                        // result with the file it picked. Success is reported as code 47.
                        info.setLocalPath(strFilePath);
                        mRootView.onUserOperatingResponseSuccess(info, 47);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only logged and skip super.onError, so the view gets no
                        // callback when this upload fails.
                        LogUtil.logV(TAG, "uploadPhoto2 fail" + t.getMessage());
                    }
                });
    }

    public void getAberrantData() {
        // Sends an empty string as the JSON body and passes the response to getUnknowDataList.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Log.e("call--> getAberrantData ->", body.toString());
        mModel.getAberrantData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse info) {
                        mRootView.getUnknowDataList(info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Builds one entry per WeightInfo, each with suid fixed at 0 and its data_id. An empty list
     * still sends a request with {"datas":[]}.
     */
    public void delWeightDatas(List<WeightInfo> weightDataList) {
        Gson gson = new Gson();

        List<Map<String, Object>> dataMap = new ArrayList<>();
        for (WeightInfo weightInfo : weightDataList) {
            Map<String , Object> map = new HashMap<>();
            map.put("suid", 0);
            map.put("data_id", weightInfo.getData_id());
            // The linked balance, gravity and impedance ids are added only when non-empty, so each
            // entry carries only the links its record has.
            if(!StringUtils.isEmpty(weightInfo.getBalance_data_id()))
                map.put("balance_data_id", weightInfo.getBalance_data_id());
            if(!StringUtils.isEmpty(weightInfo.getGravity_data_id()))
                map.put("gravity_data_id", weightInfo.getGravity_data_id());
            if(!StringUtils.isEmpty(weightInfo.getImp_data_id()))
                map.put("imp_data_id", weightInfo.getImp_data_id());
            dataMap.add(map);
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("datas", dataMap);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> delWeightDatas ->", body.toString());

        mModel.delWeightDatas(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(UserOperatingResponse info) {
                        mRootView.onUserOperatingResponseSuccess(info, -1);
                    }
                });
    }

    /**
     * Attaches the balance only when its data id is non-null and equals the weight record's
     * balance_data_id. Before attaching, it clears uid and id and copies suid from the weight
     * record, changing the caller's object.
     */
    private static void putBalance(Map<String, Object> weightMap, Balance balance, WeightInfo weightInfo) {
        if (balance != null && balance.getData_id() != null && balance.getData_id().equals(weightInfo.getBalance_data_id())){
            balance.setUid(null);
            balance.setId(null);
            balance.setSuid(weightInfo.getSuid());
            weightMap.put("balance", balance);
        }
    }

    /**
     * 修改体重认领数据
     *
     * @param weightInfo      体重数据
     * @param balance         平衡数据
     * @param electrodeInfo   高级参数
     */
    public void updateWeightData(WeightInfo weightInfo, Balance balance, ElectrodeInfo electrodeInfo) {
        // Sends an edited weight record, such as one moved to another user. It repeats the
        // upload's fields but leaves out adc_list, and it adds the linked balance and gravity ids
        // when they are non-empty.
        Log.i(TAG, weightInfo.toString());
        List<Map<String, Object>> weightList = new ArrayList<>();
        Map<String, Object> weightMap = new HashMap<>(16);
        weightMap.put("data_id", weightInfo.getData_id());
        weightMap.put("app_ver", weightInfo.getApp_ver());
        weightMap.put("suid", weightInfo.getSuid());
        weightMap.put("device_id", weightInfo.getDevice_id());
        weightMap.put("weight_g", weightInfo.getWeight_g());
        weightMap.put("weight_kg", weightInfo.getWeight_kg());
        weightMap.put("weight_lb", weightInfo.getWeight_lb());
        weightMap.put("kg_scale_division", weightInfo.getKg_scale_division());
        weightMap.put("lb_scale_division", weightInfo.getLb_scale_division());
        weightMap.put("bmi", weightInfo.getBmi());
        weightMap.put("bfr", weightInfo.getBfr());
        weightMap.put("sfr", weightInfo.getSfr());
        weightMap.put("uvi", weightInfo.getUvi());
        weightMap.put("rom", weightInfo.getRom());
        weightMap.put("rosm", weightInfo.getRosm());
        weightMap.put("bfa_type", weightInfo.getBfa_type());
        weightMap.put("bmr", weightInfo.getBmr());
        weightMap.put("bm", weightInfo.getBm());
        weightMap.put("vwc", weightInfo.getVwc());
        weightMap.put("bodyage", weightInfo.getBodyage());
        // Written the other way round from the upload but gives the same result: 8 stays 8 and
        // anything else is sent as 4.
        weightMap.put("electrode", weightInfo.getElectrode() != 8?4:8);
        weightMap.put("pp", weightInfo.getPp());
        weightMap.put("hr", weightInfo.getHr());
        weightMap.put("adc", weightInfo.getAdc());
        weightMap.put("measured_time", weightInfo.getMeasured_time());
        weightMap.put("data_calc_type", weightInfo.getData_calc_type());

        if(!StringUtils.isEmpty(weightInfo.getBalance_data_id()))
            weightMap.put("balance_data_id", weightInfo.getBalance_data_id());
        if(!StringUtils.isEmpty(weightInfo.getGravity_data_id()))
            weightMap.put("gravity_data_id", weightInfo.getGravity_data_id());

        putBalance(weightMap, balance, weightInfo);

        //处理高级数据
        if (electrodeInfo != null && electrodeInfo.getData_id() != null && electrodeInfo.getData_id().equals(weightInfo.getImp_data_id())){
            electrodeInfo.setId(null);
            // imp_data_id is sent only when the impedance object matches it, so a record whose
            // impedance data is missing or does not match goes without that link.
            weightMap.put("imp_data_id", weightInfo.getImp_data_id());

            electrodeInfo.setSuid(weightInfo.getSuid());
            weightMap.put("impedance", electrodeInfo);
        }
        weightList.add(weightMap);

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("datas", weightList);
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Log.i("call--> 更新认领数据 ->", body.toString());
        mModel.updateWeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse info) {
                        // The view gets null with code -1; the server response is not passed on.
                        mRootView.onUploadWeightSuccess(null, -1);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base presenter's teardown first, then drops the references to the injected
        // error handler, app manager and application.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
