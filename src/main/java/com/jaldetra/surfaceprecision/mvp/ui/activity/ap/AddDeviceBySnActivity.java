/*
 * Adds a device to the account from a serial number the user types, in two server round trips
 * driven through the injected DevicePresenter. The confirm button trims the input and asks the
 * presenter for that serial's device info. Replies come back through onOperationSuccess: its 120
 * branch starts the bind with the returned device id, and its 121 branch saves the bind, device
 * and product records locally and closes the screen. setupActivityComponent must inject the
 * presenter before any click, because bindDev and the 120 branch both call it.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerDeviceComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ProductInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceBySnActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sn_input_iv)
    AppCompatImageView snInputIv;
    @BindView(R.id.device_sn_logo)
    AppCompatImageView snLogo;
    @BindView(R.id.sn_input_et)
    AppCompatEditText snInputEt;
    @BindView(R.id.apStatusResultBtn)
    AppCompatButton apStatusResultBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tips_title)
    AppCompatTextView tipsTitle;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activty_add_dev_sn;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the device component with this activity as the view and injects it, which fills
        // mPresenter through the members injector.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The saved theme color tints the input icon, the logo and the toolbar, and fills the
        // confirm button's rounded background, whose 25 dp value is converted to pixels.
        final int themeColor = SpHelper.getThemeColor();
        toolbar.setBackgroundColor(SpHelper.getThemeColor());
        snInputIv.setColorFilter(themeColor);
        snLogo.setColorFilter(themeColor);
        apStatusResultBtn.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));


        apStatusResultBtn.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        tipsTitle.setText(ViewUtil.getTransText("tips_check_sn", this, R.string.tips_check_sn));
        snInputEt.setHint(ViewUtil.getTransText("hint_sn_input", this, R.string.hint_sn_input));

        toolbarTitle.setText(ViewUtil.getTransText("sn_input", this, R.string.sn_input));
        // The back icon and the title are set to opaque white (alpha FF), whatever the theme color
        // is.
        back.setColorFilter(0xFFFFFFFF);
        toolbarTitle.setTextColor(0xFFFFFFFF);
    }

    /**
     * Both ids route here and the view id picks the action; any other id does nothing.
     */
    @OnClick({R.id.apStatusResultBtn, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apStatusResultBtn:
                bindDev();
                break;

            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void bindDev() {
        // The input is trimmed, so an all-space entry such as "   " counts as empty: it shows a
        // long toast with the serial-input text and sends no request.
        final String sn = snInputEt.getEditableText().toString().trim();
        if (StringUtils.isEmpty(sn)) {
            ToastUtils.showLong(ViewUtil.getTransText("sn_input", this, R.string.sn_input));
            return;
        }

        // The lookup result comes back asynchronously in onOperationSuccess, where only the 120
        // branch continues the bind.
        mPresenter.getDeviceInfo(sn);

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    /**
     * Operation types other than 120 and 121 are ignored.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int operationType) {
        if (operationType == 120) { // 查到设备信息后绑定
            mPresenter.bindv2(deviceOperatingResponse.getDevice_info().getId());

        } else if (operationType == 121) { //绑定成功的设备写入本地数据
            final BindInfo bindInfo = deviceOperatingResponse.getBind_device();
            final DeviceInfo deviceInfo = deviceOperatingResponse.getDevice_info();
            final ProductInfo product_info = deviceOperatingResponse.getProduct_info();

            // Copies the response's id into device_id before saving, so the stored device row
            // carries the id in both fields.
            deviceInfo.setDevice_id(deviceInfo.getId());

            // The three records are written before the toast and finish(), so the local store
            // already holds the new device when the screen closes.
            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
            GreenDaoManager.saveOrUpdateDevice(deviceInfo);
            GreenDaoManager.saveOrUpdateProductEntity(product_info);
            ToastUtils.showShort(
                    ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful)
            );
            // Only devices with communication type 0 post the event with code 67 and argument -1L;
            // other types just close the screen.
            if (deviceInfo.getCommunication_type() == 0) {
                EventBus.getDefault().post(new MessageEvent(67, -1L));
            }

            finish();
        }
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operationType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int operationType) {

    }
}
