/*
 * Sends device, config, token and upload requests through mModel and turns each reply into local
 * storage writes and view callbacks. Every request builds a JSON body, composes the RxUtils
 * scheduler and errorDispatch transformers, and subscribes with an ErrorHandleSubscriber, so
 * failures reach mErrorHandler. getConfigs can chain into downLoadFile, which parses the
 * translation zip and stores the result, and the version is recorded only after everything is
 * saved. The int passed to onOperationSuccess or refreshTokenSuccess tells the view which request
 * finished. onDestroy clears mErrorHandler, so no request should be started after it.
 */
package com.jaldetra.surfaceprecision.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.constant.AppConstant;
import com.jaldetra.surfaceprecision.app.utils.GsonUtil;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.TranslationInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.TranslationFileResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备相关请求：配置与翻译、绑定/解绑/改名、按SN绑定、token刷新、体重与围度上传
 */
@ActivityScope
public class DevicePresenter extends BasePresenter<DeviceContract.Model, DeviceContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber created here, and set to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * A single Gson serves both request bodies and the conversion of Balance and ElectrodeInfo
     * into JsonObject trees in uploadweightList.
     */
    private final Gson gson = new Gson();

    @Inject
    public DevicePresenter(DeviceContract.Model model, DeviceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Serializes the whole map as JSON. A JsonObject value is written as a nested object, not as a
     * string, which is how the balance and impedance entries reach the server.
     */
    private RequestBody toBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    }

    //获取配置信息，翻译版本变化时下载翻译文件
    public void getConfigs(Context context) {
        // Sends a literally empty body, unlike toBody, which for an empty map would send "{}".
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        mModel.getConfigs(body).compose(RxUtils.applySchedulersNoLoading(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse configs) {
                        // A null name_maps skips both the stored configMap and the WLDeviceMgr
                        // update, so the previous map stays in effect.
                        if (configs.getName_maps() != null) {
                            SPUtils.getInstance().put("configMap", GsonUtil.strMapToJson(configs.getName_maps()));
                            WLDeviceMgr.shared().setConfigMap(configs.getName_maps());
                        }
                        // An empty or missing email list leaves the stored one untouched.
                        if (configs.getEmail_list() != null && configs.getEmail_list().size() > 0) {
                            SpHelper.putEmailList(GsonUtil.beanToJson(configs.getEmail_list()));
                        }
                        TranslationFileResp lang = configs.getLang();
                        // Without lang data the method returns before the language map is stored
                        // and before any download, so the stored translation version is kept.
                        if (lang == null || lang.getLang_list() == null) {
                            return;
                        }
                        // Maps language code to display name. If a code repeats in the list, the
                        // later entry wins.
                        HashMap<String, String> langMap = new HashMap<>(16);
                        for (TranslationFileResp.TranslationFile file : lang.getLang_list()) {
                            langMap.put(file.getCode(), file.getName());
                        }
                        SpHelper.putLangMap(GsonUtil.strMapToJson(langMap));
                        // Downloads whenever the server version differs from the stored one. For
                        // example, stored 3 and server 4 downloads, while stored 3 and server 3
                        // does nothing. Because the version is saved only after a successful
                        // download, a failed download is retried on the next getConfigs.
                        if (lang.getUrl() != null && lang.getLang_ver() != SpHelper.getTranslationVer()) {
                            downLoadFile(lang.getUrl(), langMap, lang.getLang_ver());
                        }
                    }
                });
    }

    /**
     * 下载翻译压缩包，逐个读取 <语言>.lang（key=value），存库；全部成功后才记下版本号
     */
    private void downLoadFile(String url, HashMap<String, String> langMap, int ver) {
        // readTranslations runs in map, upstream of the composed schedulers, on the emissions of
        // the download subscribed on Schedulers.io(). So the zip is read before the result reaches
        // onNext, and an IOException ends in the subscriber's error path with no storage change.
        mModel.downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> readTranslations(responseBody, langMap))
                .compose(RxUtils.applySchedulersNoLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HashMap<String, List<TranslationInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(HashMap<String, List<TranslationInfo>> maps) {
                        GreenDaoManager.delTrans();
                        for (Map.Entry<String, List<TranslationInfo>> entry : maps.entrySet()) {
                            GreenDaoManager.saveTranslation(entry.getValue());
                            // Only the language currently selected in SpHelper is also turned into
                            // an in-memory key-to-value map for setCurTranslation. If a key
                            // repeats in its file, the later line wins.
                            if (entry.getKey().equals(SpHelper.getLanguage())) {
                                HashMap<String, String> cur = new HashMap<>(16);
                                for (TranslationInfo info : entry.getValue()) {
                                    cur.put(info.getKey(), info.getValue());
                                }
                                GreenDaoManager.setCurTranslation(cur);
                            }
                        }
                        // Stored after the loop, so the version moves forward only once every
                        // language list has been handed to saveTranslation. The event is posted
                        // after that.
                        SpHelper.putTranslationVer(ver);
                        // 通知翻译已更新
                        EventBus.getDefault().post(new MessageEvent(896, -1L));
                    }
                });
    }

    /**
     * Builds a map from language code to its parsed lines. For example, the entry "i18n/en.lang"
     * becomes "en.lang" after the last '/', then "en" once ".lang" is removed. It is kept only if
     * it is not a directory, ends with ".lang", and "en" is a key of langMap. Languages in langMap
     * that have no file in the zip are simply absent from the result.
     */
    private static HashMap<String, List<TranslationInfo>> readTranslations(ResponseBody body, HashMap<String, String> langMap) throws IOException {
        HashMap<String, List<TranslationInfo>> result = new HashMap<>(16);
        // Closing the ZipInputStream at the end of the try also closes the body's byte stream.
        try (ZipInputStream zis = new ZipInputStream(body.byteStream())) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                String lang = name.substring(name.lastIndexOf('/') + 1).replace(".lang", "").trim();
                if (entry.isDirectory() || !name.endsWith(".lang") || !langMap.containsKey(lang)) {
                    continue;
                }
                List<TranslationInfo> list = new ArrayList<>();
                // The reader reaches null at the end of the current entry, because ZipInputStream
                // signals end of stream per entry. It is not closed, since closing it would close
                // zis and stop the outer loop.
                BufferedReader br = new BufferedReader(new InputStreamReader(zis, StandardCharsets.UTF_8));
                String line;
                while ((line = br.readLine()) != null) {
                    int eq = line.indexOf('=');
                    // Skips lines with no '=' and lines whose key would be empty. The split is at
                    // the first '=', so "a = b=c" gives key "a" and value "b=c", both trimmed.
                    if (eq <= 0) {
                        continue;
                    }
                    TranslationInfo info = new TranslationInfo();
                    info.setLanguage(lang);
                    info.setKey(line.substring(0, eq).trim());
                    info.setValue(line.substring(eq + 1).trim());
                    list.add(info);
                }
                // Two entries that resolve to the same code, for example in different folders,
                // leave only the list from the later one.
                result.put(lang, list);
            }
        }
        return result;
    }

    //扫描到的设备绑定到账户，并保存设备与绑定关系
    public void binddevice(String token, String name, String mac, int communicationType, int deviceType) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("name", name);
        map.put("mac", mac);
        map.put("communication_type", communicationType);
        map.put("device_type", deviceType);
        Log.i(TAG, "call--> binddevice ->" + mac);
        mModel.bindDevice(toBody(map)).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse resp) {
                        DeviceInfo device = resp.getDevices();
                        BindInfo bindInfo = resp.getBind_device();
                        if (device != null) {
                            // When the reply has no device_id, the record's id is copied into it
                            // so the stored device still has one.
                            if (StringUtils.isEmpty(device.getDevice_id())) {
                                device.setDevice_id(device.getId());
                            }
                            GreenDaoManager.saveOrUpdateDevie(device);
                            // The binding is saved only together with a device, after taking its
                            // mac, communication type and device type from that device.
                            if (bindInfo != null) {
                                bindInfo.setMac(device.getMac());
                                bindInfo.setCommunicationType(device.getCommunication_type());
                                bindInfo.setType(device.getDevice_type());
                                GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
                            }
                        }
                        // Reached even when the reply holds no device, so the view gets
                        // BindDevFromMain with whatever resp contains.
                        mRootView.onOperationSuccess(resp, AppConstant.BindDevFromMain);
                    }
                });
    }

    //token失效后用refresh_token换新的token，并保存
    public void refreshtoken(String token, String refreshToken) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("refresh_token", refreshToken);
        mModel.refreshtoken(toBody(map)).compose(RxUtils.applySchedulersNoLoading(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RefrshTokenResp>(mErrorHandler) {
                    @Override
                    public void onNext(RefrshTokenResp resp) {
                        Log.i(TAG, "call--> refreshtoken success");
                        // Both values are overwritten with the reply as it is, then the view is
                        // told with type 1.
                        SPUtils.getInstance().put("token", resp.getToken());
                        SPUtils.getInstance().put("refresh_token", resp.getRefresh_token());
                        mRootView.refreshTokenSuccess(resp, 1);
                    }
                });
    }

    //上传未同步的体重数据（含平衡与阻抗数据）
    public void uploadweightList(String token, List<WeightInfo> list) {
        List<Map<String, Object>> datas = new ArrayList<>();
        for (WeightInfo info : list) {
            // Each record is flattened into a map whose keys are the JSON names the server
            // receives.
            Map<String, Object> m = new HashMap<>(32);
            m.put("data_id", info.getData_id());
            m.put("app_ver", info.getApp_ver());
            m.put("suid", info.getSuid());
            m.put("device_id", info.getDevice_id());
            m.put("weight_kg", info.getWeight_kg());
            m.put("weight_g", info.getWeight_g());
            m.put("weight_lb", info.getWeight_lb());
            m.put("kg_scale_division", info.getKg_scale_division());
            m.put("lb_scale_division", info.getLb_scale_division());
            m.put("bmi", info.getBmi());
            m.put("bfr", info.getBfr());
            m.put("sfr", info.getSfr());
            m.put("uvi", info.getUvi());
            m.put("rom", info.getRom());
            m.put("bfa_type", info.getBfa_type());
            // Only an electrode count of exactly 8 is sent as 8. Any other value, including 0, is
            // sent as 4.
            m.put("electrode", info.getElectrode() == 8 ? 8 : 4);
            m.put("bmr", info.getBmr());
            m.put("bm", info.getBm());
            m.put("vwc", info.getVwc());
            m.put("rosm", info.getRosm());
            m.put("bodyage", info.getBodyage());
            m.put("pp", info.getPp());
            m.put("hr", info.getHr());
            m.put("adc", info.getAdc());
            m.put("measured_time", info.getMeasured_time());
            m.put("data_calc_type", info.getData_calc_type());
            // adc_list is included only for 8-electrode records, matching the electrode value
            // above.
            if (info.getElectrode() == 8) {
                m.put("adc_list", info.getAdc_list());
            }
            // The linked balance record is added as a nested object without its id and uid, and it
            // takes the suid of the weight record.
            if (!StringUtils.isEmpty(info.getBalance_data_id())) {
                Balance balance = GreenDaoManager.getBalanceByDataId(info.getBalance_data_id());
                if (balance != null) {
                    JsonObject o = gson.toJsonTree(balance).getAsJsonObject();
                    o.remove("id");
                    o.remove("uid");
                    o.addProperty("suid", info.getSuid());
                    m.put("balance", o);
                }
            }
            // The impedance record is looked up by imp_data_id. Only its id is removed, and suid
            // is set from the weight record.
            ElectrodeInfo ele = GreenDaoManager.loadElectrodeInfo(info.getImp_data_id());
            if (ele != null) {
                JsonObject o = gson.toJsonTree(ele).getAsJsonObject();
                o.remove("id");
                o.addProperty("suid", info.getSuid());
                m.put("impedance", o);
            }
            datas.add(m);
        }
        // An empty list still sends a request, with "datas" as an empty array.
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("datas", datas);
        mModel.uploadweightdata(toBody(map)).compose(RxUtils.applySchedulersNoLoading(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(WeightInfo info) {
                        // The single WeightInfo from the reply is passed on with type 0.
                        mRootView.onUploadWeightSuccess(info, 0);
                    }
                });
    }

    //上传未同步的围度数据；成功后以 type 2 通知
    public void uploadRulersData(List<BustInfo> list) {
        List<Map<String, Object>> datas = new ArrayList<>();
        for (BustInfo b : list) {
            // Unlike the weight upload, this body carries no token field.
            Map<String, Object> m = new HashMap<>(16);
            m.put("suid", b.getSuid());
            m.put("neck", b.getNeckgirth());
            m.put("bust", b.getBust());
            m.put("shoudler", b.getShoudler());
            m.put("waistline", b.getWaistline());
            m.put("hipline", b.getHipline());
            m.put("thighgirth", b.getThighgirth());
            m.put("calfgirth", b.getCalfgirth());
            m.put("upperarmgirth", b.getUpperarmgirth());
            m.put("precision_cm", b.getPrecision_cm());
            m.put("precision_in", b.getPrecision_in());
            m.put("device_id", b.getDevice_id());
            m.put("data_id", b.getData_id());
            // measure_mode is sent as a string, and a null ext_data is sent as "".
            m.put("measure_mode", String.valueOf(b.getMeasure_mode()));
            m.put("ext_data", b.getExt_data() == null ? "" : b.getExt_data());
            m.put("measured_time", b.getMeasured_time());
            datas.add(m);
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("datas", datas);
        mModel.uploadRulersData(toBody(map)).compose(RxUtils.applySchedulersNoLoading(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse resp) {
                        // Reuses refreshTokenSuccess as the completion signal, with a null
                        // response and type 2, so the view must not read the response for type 2.
                        mRootView.refreshTokenSuccess(null, 2);
                    }
                });
    }

    //按SN查询设备
    public void getDeviceInfo(String sn) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("sn", sn);
        // Uses the shared handler, which reports getDeviceInfoSucc on success.
        deviceCall(mModel.getDeviceInfo(toBody(map)), AppConstant.getDeviceInfoSucc);
    }

    //按设备id绑定（SN/二维码添加）
    public void bindv2(String deviceId) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("device_id", deviceId);
        // Unlike deviceCall, this subscriber also reports failure to the view.
        mModel.bindv2(toBody(map)).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse resp) {
                        mRootView.onOperationSuccess(resp, AppConstant.BIND_V2_SUCC);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the error handler still sees the failure,
                        // then the view gets a null response with BIND_V2_FAIL.
                        super.onError(t);
                        mRootView.onOperationSuccess(null, AppConstant.BIND_V2_FAIL);
                    }
                });
    }

    //修改设备备注名
    public void modifyname(String token, String name, String deviceId) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("name", name);
        map.put("device_id", deviceId);
        // Code 14 marks a rename in onOperationSuccess.
        deviceCall(mModel.modifyname(toBody(map)), 14);
    }

    //解绑设备
    public void delbind(String token, String deviceId) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("device_id", deviceId);
        // Code 15 marks an unbind in onOperationSuccess.
        deviceCall(mModel.delbind(toBody(map)), 15);
    }

    /**
     * Shared path for requests whose success needs only forwarding the reply with its code.
     * Failures go to mErrorHandler alone, and the view gets no callback.
     */
    private void deviceCall(Observable<BaseResponse<DeviceOperatingResponse>> call, int code) {
        call.compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse resp) {
                        mRootView.onOperationSuccess(resp, code);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so subscribers created later would get a null handler.
        this.mErrorHandler = null;
    }
}
