/*
 * Shows one bound device, loaded from the BindInfo in the launching intent, and lets the user
 * rename it, unbind it or open AP setup. initData fills the screen, choosing the SN layout when
 * the local database holds a row with a product id for the device, and the MAC layout otherwise.
 * Rename and unbind go through the injected presenter, and replies come back through
 * onOperationSuccess, where an operation index selects the follow-up. The bindInfo field is shared
 * by every path and is changed in place by a rename.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.constant.DeviceType;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerDeviceComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.UserSettingEntity;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.ApSettingActivity;
import com.jess.arms.di.component.AppComponent;

public class DeviceDetailActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.device_img)
    AppCompatImageView deviceImg;
    @BindView(R.id.ap_setting)
    AppCompatButton apSetting;
    @BindView(R.id.device_name)
    AppCompatTextView deviceName;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.num_or_mac_tv)
    AppCompatTextView numOrMac;
    @BindView(R.id.device_mac)
    AppCompatTextView deviceMac;
    @BindView(R.id.device_guide)
    AppCompatTextView deviceGuide;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.device_unbind_ap_setting)
    AppCompatButton deviceUnbindApSetting;

    /**
     * Rename dialog built by the device_edit click. Its lambdas read it back, which works because
     * show() returns the dialog and stores it here before any button can be pressed.
     */
    private MaterialDialog mDialog;
    /**
     * Record passed in by the launching intent. Every click path and server callback reads it, and
     * a rename changes its remark name in place.
     */
    private BindInfo bindInfo;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter, which the unbind and rename clicks call into.
        DaggerDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Colors the navigation bar with the primary color and returns the activity layout id.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The intent must carry a BindInfo under "bindInfo", because the lines below use it with
        // no null check.
        bindInfo = (BindInfo) getIntent().getParcelableExtra("bindInfo");

        // The saved theme color fills both buttons. Only the second argument differs: 5dp for the
        // AP button and 25dp for the unbind button.
        int themeColor = SpHelper.getThemeColor();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        back.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        toolBarImg.setColorFilter(ContextCompat.getColor(this,R.color.login_text_blue));
        toolbarTitle.setTextColor(Color.WHITE);
        // Each label comes from ViewUtil.getTransText with a key and a fallback string resource.
        toolbarTitle.setText(ViewUtil.getTransText("device_info", this, R.string.device_info));
        apSetting.setText(ViewUtil.getTransText("ap_setting", this, R.string.ap_setting));
        apSetting.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(5)));
        name.setText(ViewUtil.getTransText("name", this, R.string.name));
        deviceUnbindApSetting.setText(ViewUtil.getTransText("device_unbind", this, R.string.device_unbind));
        deviceUnbindApSetting.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));

        // A local row with a non-empty product id selects the SN layout. Otherwise, including when
        // no row exists, the screen shows the MAC and a generic icon, and hides the AP setting
        // button.
        DeviceInfo deviceInfo = GreenDaoManager.loadDevcieByDeviceId(bindInfo.getDevice_id());
        if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getProduct_id())){
            deviceName.setText(bindInfo.getRemark_name());
            deviceMac.setText(bindInfo.getMac());
            deviceImg.setImageResource(R.drawable.icon_my_device_activity);
            apSetting.setVisibility(View.GONE);
        } else {
            // Switches the caption to SN so that deviceMac shows the serial number instead of the
            // MAC.
            numOrMac.setText("SN");
            deviceMac.setText(deviceInfo.getSn());
            deviceName.setText(bindInfo.getRemark_name());

            // The icon follows the type derived from bindInfo. Any type other than ruler, video or
            // Wi-Fi falls back to the generic device icon.
            DeviceType deviceType = DataUtil.getDevType(bindInfo);
            if (deviceType.equals(DeviceType.Device_Ruler)) {
                deviceImg.setImageResource(R.drawable.icon_ruler);
            } else if (deviceType.equals(DeviceType.Device_Video)){
                deviceImg.setImageResource(R.drawable.device_video_iv_holder);
            } else if (deviceType.equals(DeviceType.Device_Wifi)){
                deviceImg.setImageResource(R.drawable.wifi_device_logo);
            } else {
                deviceImg.setImageResource(R.drawable.icon_my_device_activity);
            }
        }

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @OnClick({R.id.back, R.id.device_unbind_ap_setting, R.id.device_edit, R.id.ap_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.device_unbind_ap_setting:
                // Only sends the unbind request. Local records are removed later, in
                // onOperationSuccess under index 15.
                mPresenter.delbind(SpHelper.getToken(), bindInfo.getDevice_id());
                break;
            case R.id.device_edit:
                // Text input dialog. The input callback is empty, so nothing happens while typing,
                // and validation runs only on the positive button.
                mDialog = new MaterialDialog.Builder(view.getContext())
                        .theme(Theme.LIGHT)
                        .title(ViewUtil.getTransText("edit_device_name", this, R.string.edit_device_name))
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                        .onNegative((dialog, which) -> mDialog.dismiss())
                        .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                        .onPositive((dialog, which) -> {
                            // The name is trimmed before the length check. So "  ab  " becomes
                            // "ab" (length 2) and passes, while "a" or a 21-character name shows
                            // the alert_tips5 toast and nothing is saved.
                            String name = mDialog.getInputEditText().getText().toString().trim();
                            // name must be 2 to 20 characters
                            if (StringUtils.isTrimEmpty(name) || name.length() < 2 || name.length() > 20) {
                                ToastUtils.showShort(ViewUtil.getTransText("alert_tips5", this, R.string.alert_tips5));
                                return;
                            }
                            // The in-memory record, the local database and the label are all
                            // updated before the server call, so the new name shows before the
                            // server replies.
                            bindInfo.setRemark_name(name);
                            GreenDaoManager.updateDevName(bindInfo.getDevice_id(), name);
                            deviceName.setText(bindInfo.getRemark_name());
                            mPresenter.modifyname(SpHelper.getToken(), name,bindInfo.getDevice_id());
                        })
                        .input(ViewUtil.getTransText("hint_edit_device_name", this, R.string.hint_edit_device_name), "", (d, v) -> {
                        })
                        .show();

                // Clears the input text when the dialog closes, after checking that the input
                // field exists.
                mDialog.setOnDismissListener(dialog -> {
                    EditText myEdit = mDialog.getInputEditText();
                    if (myEdit != null) {
                        myEdit.setText("");
                    }
                });

                break;
            case R.id.ap_setting:
                // AP setup is offered only over Wi-Fi. When it starts, this screen closes after
                // launching ApSettingActivity.
                if (NetworkUtils.isWifiConnected()) {
                    ActivityUtils.startActivity(ApSettingActivity.class);
                    finish();
                } else {
                    ToastUtils.showShort("No wifi connect");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int index) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int index) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse r, int index) {
        // Index 14 answers with a success toast and index 15 runs the unbind cleanup. Any other
        // index does nothing.
        switch (index) {
            case 14:
                ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
                break;
            case 15:

                // A device object built from the MAC alone identifies the device to WLDeviceMgr.
                // Removal is skipped when the MAC is null or empty.
                ICDevice icDevice = new ICDevice();
                icDevice.setMacAddr(bindInfo.getMac());
                if (!StringUtils.isEmpty(bindInfo.getMac())) {
                    WLDeviceMgr.shared().removeDevice(icDevice);
                }
                // Video devices also drop the stored user setting, if one exists, before the bind
                // row is deleted.
                if (DataUtil.getDevType(bindInfo).equals(DeviceType.Device_Video)){
                    UserSettingEntity userSetting = DataUtil.getSettingInfo();
                    if (userSetting != null) {
                        GreenDaoManager.delSetting(userSetting.getKeyId());
                    }
                }
                // Deletes the record by its key id, then closes the screen after the toast.
                GreenDaoManager.delBindDevice(bindInfo.getKeyId());
                ToastUtils.showShort(ViewUtil.getTransText("delete_succeseful", this, R.string.delete_succeseful));
                finish();
                break;

        }
    }

}
