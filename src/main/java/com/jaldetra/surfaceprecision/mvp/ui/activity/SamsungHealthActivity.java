/*
 * Lets the user link the app to Samsung Health with a switch whose state is stored through
 * SpHelper. Turning the switch on calls connect, which shows loading and opens a new
 * HealthDataStore. The connection listener then records the link if write permission for weight
 * data is already held, or asks for it, and the permission listener stores the outcome. Turning
 * the switch off disconnects the store and clears the flag. A failed connection or a denied
 * permission also clears the flag, unchecks the switch and shows a dialog. mStore is shared by
 * connect, both permission helpers and onDestroy, and it must be connected before permissions are
 * checked or requested.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * 三星健康
 */
public class SamsungHealthActivity extends SuperActivity<UserPresenter>
        implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    /**
     * Stays null until the first connect call, and each connect call replaces it. The switch
     * listener, both permission helpers and onDestroy all act on the store that connect made last.
     */
    private HealthDataStore mStore;//三星健康连接器

    /**
     * Builds the user component with this activity as the view and injects it, which sets the
     * UserPresenter through SamsungHealthActivity_MembersInjector.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_samsung;
    }

    /**
     * Restores the switch from the stored bind flag before its listener is attached, so this
     * restore is never handled by that listener and starts no connection.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        toolbarTitle.setText(R.string.samsung_health);
        switchBtn.setActColor(SpHelper.getThemeColor());
        switchBtn.setChecked(SpHelper.getSamsungHealthSBind());
        tv.setText(ViewUtil.getTransText("samsung_connect_tips", this, R.string.samsung_connect_tips));
        if (SpHelper.getSamsungHealthSBind()) {
            switchBtn.setChecked(true);
        }

        // Checking the switch calls connect, and the outcome arrives later in mCntListener.
        // Unchecking disconnects any existing store and clears the stored flag at once.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                LogUtil.logV(TAG, " true");
                connect();
            } else {
                // mStore is still null if the switch is turned off before any connect call in this
                // activity, for example after a restored checked state.
                if (mStore != null) {
                    mStore.disconnectService();
                }
                SpHelper.putSamsungHealthSBind(false);
            }
        });

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    protected void onNewIntent(Intent intent) {

    }

    /**
     * 三星心率连接监听器
     */
    private final HealthDataStore.ConnectionListener mCntListener = new HealthDataStore.ConnectionListener() {

        // Runs once the store is connected, which is the point from which the permission manager
        // is used. It clears the loading started by connect, then either records the link when
        // weight write access is already held or asks the user for it and leaves the flag to
        // mPermissionListener.
        @Override
        public void onConnected() {
            Timber.e(TAG + " 连接成功 去申请权限");
            setLoadingComplete();
            if (isPermissionAcquired()) {
                //若当前三星健康权限已授权
                SpHelper.putSamsungHealthSBind(true);
            } else {
                //若当前三星健康权限未授权
                requestSsPermission();
            }
        }

        // Clears the loading shown by connect and passes the SDK's error to the dialog, which
        // picks the message from it.
        @Override
        public void onConnectionFailed(@NonNull HealthConnectionErrorResult error) {
            Timber.e(TAG + " 连接失败 onConnectionFailed");
            setLoadingComplete();
            showConnectionFailureDialog(error);
        }

        // Only logs; the stored flag and the switch keep their current state when the service
        // drops.
        @Override
        public void onDisconnected() {
            Timber.e(TAG + " 失去连接");
        }

    };

    /**
     * 展示连接失败弹窗
     *
     * @param error
     */
    private void showConnectionFailureDialog(@NonNull HealthConnectionErrorResult error) {
        // Returns before the reset when the activity is closing, so in that case the stored flag
        // and the switch are left as they were.
        if (isFinishing()) {
            return;
        }
        // Clears the stored flag and unchecks the switch before showing the dialog, so a failed
        // attempt is not left recorded as linked.
        SpHelper.putSamsungHealthSBind(false);
        switchBtn.setChecked(false);
        Timber.e(TAG + "提示连接失败窗口");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Resolvable errors get a message for their case; for example, PLATFORM_NOT_INSTALLED asks
        // the user to install. Any other resolvable code gets a general message, and an error
        // without a resolution gets the not-available message.
        if (error.hasResolution()) {
            switch (error.getErrorCode()) {
                case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
                    alert.setMessage(ViewUtil.getTransText("samsung_msg_install", this, R.string.samsung_msg_install));
                    break;
                case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
                    alert.setMessage(ViewUtil.getTransText("samsung_req_upgrade", this, R.string.samsung_req_upgrade));
                    break;
                case HealthConnectionErrorResult.PLATFORM_DISABLED:
                    alert.setMessage(ViewUtil.getTransText("samsung_req_enable", this, R.string.samsung_req_enable));
                    break;
                case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
                    alert.setMessage(ViewUtil.getTransText("samsung_req_agree", this, R.string.samsung_req_agree));
                    break;
                default:
                    alert.setMessage(ViewUtil.getTransText("samsung_req_available", this, R.string.samsung_req_available));
                    break;
            }
        } else {
            alert.setMessage(ViewUtil.getTransText("samsung_connect_not_available", this,R.string.samsung_connect_not_available));
        }

        // Confirm calls resolve only for a resolvable error, letting the SDK lead the user to the
        // fix; otherwise it just closes the dialog.
        alert.setPositiveButton(ViewUtil.getTransText("confirm", this, R.string.confirm), (dialog, id) -> {
            if (error.hasResolution()) {
                error.resolve(this);
            }
        });

        // A cancel button is added only when confirm does more than close the dialog.
        if (error.hasResolution()) {
            alert.setNegativeButton(R.string.cancel, null);
        }

        alert.show();
    }

    /**
     * 请求三星健康连接权限
     */
    private void requestSsPermission() {

        //提供此应用程序的权限的类。
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        // Any exception here is only logged: no dialog appears, and the switch and the stored flag
        // stay as they were.
        try {
            // 对所需权限的请求的展示，需要异步调用
            Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
            //PermissionKey : com.samsung.health.weight(体重)：写
            pmsKeySet.add(new HealthPermissionManager.PermissionKey(HealthConstants.Weight.HEALTH_DATA_TYPE, HealthPermissionManager.PermissionType.WRITE));
            // 然后请求，它将显示一个聊天框以允许用户更改所请求的每个权限值。
            pmsManager.requestPermissions(pmsKeySet, SamsungHealthActivity.this).setResultListener(mPermissionListener);
        } catch (Exception e) {
            Timber.e("%s%s", TAG, e.toString());
        }
    }

    /**
     * 三星健康权限监听器
     */
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener =
            result -> {
                // The result map holds one Boolean per requested key, and a single false counts as
                // denial; here the only key is weight write.
                if (result.getResultMap().containsValue(Boolean.FALSE)) {
                    SpHelper.putSamsungHealthSBind(false);
                    //未取得授权
                    Timber.e(TAG + "  showPermissionAlarmDialog FALSE.");
                    switchBtn.setChecked(false);
                    // The dialog's confirm button turns the switch back on, which reconnects and
                    // requests permission again, so the user can retry without toggling it.
                    showPermissionAlarmDialog();
                } else {
                    // The link is marked as bound only when every requested permission came back
                    // true.
                    SpHelper.putSamsungHealthSBind(true);
                    //已取得授权
                    Timber.e(TAG + "  获得权限.");
                }
            };

    /**
     * 三星健康权限未授权 弹窗提醒
     */
    private void showPermissionAlarmDialog() {
        // As with the failure dialog, nothing is shown for an activity that is closing.
        if (isFinishing()) {
            return;
        }
        setLoadingComplete();
        Timber.e(TAG + "  showPermissionAlarmDialog 弹窗提示.");
        // Confirm turns the switch back on; cancel leaves it off.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(ViewUtil.getTransText("samsung_msg_permission_not_grant", this, R.string.samsung_msg_permission_not_grant))
                .setPositiveButton(ViewUtil.getTransText("confirm", this, R.string.confirm), (dialog, which) -> switchBtn.setChecked(true))
                .setNegativeButton(ViewUtil.getTransText("cancel", this, R.string.cancel), null)
                .show();
    }

    /**
     * 检测三星健康权限是否已授权 true :权限已经获得
     *
     * @return true 已经获得权限
     */
    private boolean isPermissionAcquired() {
        // Returns true only when the store reports every key from generatePermissionKeySet as
        // granted. A false entry, or any exception from the check, returns false, and the caller
        // then asks for permission.
        Timber.e(TAG + "  检测权限是否已经获得");
        //提供此应用程序的权限的类
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        //检查是否已授予请求的权限。
        try {
            Timber.e(TAG + "  isPermissionAcquired.");
            //存放授权
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(generatePermissionKeySet());
            if (resultMap.containsValue(Boolean.FALSE)) {
                //未授权
                return false;
            }
        } catch (Exception e) {
            Timber.e(TAG + "检测权限是否已经获得 异常 " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 配置所需权限
     */
    private Set<HealthPermissionManager.PermissionKey> generatePermissionKeySet() {
        // Holds the same single key, weight write, that requestSsPermission builds inline. The two
        // must change together, or the check and the request would cover different permissions.
        Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
        pmsKeySet.add(new HealthPermissionManager.PermissionKey(HealthConstants.Weight.HEALTH_DATA_TYPE, HealthPermissionManager.PermissionType.WRITE));
        return pmsKeySet;
    }

    /**
     * 三星健康 连接管理器
     *
     * @return
     */
    private HealthDataStore connect() {
        // Shows loading first; onConnected or onConnectionFailed in mCntListener clears it.
        setLoading();
        //初始化 并配置 HealthDataStore，它将用于连接到 HealthDataService。
        mStore = new HealthDataStore(this, mCntListener);
        //实际上连接到健康数据服务
        try {
            Timber.e(TAG + " 去连接服务");
            // connectService reports its outcome asynchronously through mCntListener; an exception
            // thrown here is only logged and printed.
            mStore.connectService();
        } catch (Exception e) {
            Timber.e(TAG + "Connection fails.");
            e.printStackTrace();
        }
        return mStore;
    }

    /**
     * Disconnects the last store created by connect, so the service connection does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStore != null) {
            mStore.disconnectService();
        }
    }

    /**
     * Left empty, as are launchActivity, showMessage and the presenter result callbacks below.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    /**
     * Returns this activity to callers of UserContract.View that need an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse registerOrLoginResponse) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo info, int index) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int mIndex) {

    }
}
