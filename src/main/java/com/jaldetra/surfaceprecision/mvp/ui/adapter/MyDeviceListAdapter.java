/*
 * Binds each bound-device record into a list row with an icon, a name and an identifier line. For
 * each row it looks the device up in the local database by device id. If no record with a product
 * id is found, the row is built only from the bind record and labelled with its MAC. Otherwise the
 * icon follows the device type and the label shows the stored serial number. The tint set through
 * setThemeColor is applied to the icon on every bind.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.constant.DeviceType;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyDeviceListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {
    @BindView(R.id.my_device_logo)
    AppCompatImageView myDeviceLogo;

    /**
     * Reassigned on every convert call and read only within it, so it holds the record of
     * whichever row was bound most recently.
     */
    private DeviceInfo deviceInfo;
    private int themeColor;
    public MyDeviceListAdapter(List<BindInfo> data) {
        super(R.layout.item_my_device_list, data);
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * Only rows bound after this call pick up the new tint; rows already on screen keep the old
     * one until they are bound again.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        // Points the view fields at this row's views; the fields are shared by all rows and are
        // only valid during this call.
        ButterKnife.bind(this, helper.itemView);
        deviceInfo = GreenDaoManager.loadDevcieByDeviceId(item.getDevice_id());
        if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getProduct_id())) {
            // type 4 is the ruler
            if (item.getType() == 4) {
                helper.setImageResource(R.id.my_device_logo, R.drawable.icon_ruler);
            } else {
                helper.setImageResource(R.id.my_device_logo, R.drawable.icon_my_device_activity);
            }
            if (StringUtils.isEmpty(item.getRemark_name())) {
                helper.setText(R.id.my_device_name, item.getName());
            } else {
                helper.setText(R.id.my_device_name, item.getRemark_name());
            }
            helper.setText(R.id.my_device_mac, "MAC:" + item.getMac());
        } else {
            helper.setText(R.id.my_device_name, item.getRemark_name());
            DeviceType deviceType = DataUtil.getDevType(item);
            if (deviceType.equals(DeviceType.Device_Ruler)) {
                helper.setImageResource(R.id.my_device_logo, R.drawable.icon_ruler);
            } else if (deviceType.equals(DeviceType.Device_Video)) {
                helper.setImageResource(R.id.my_device_logo, R.drawable.device_video_iv_holder);
            } else if (deviceType.equals(DeviceType.Device_Wifi)) {
                helper.setImageResource(R.id.my_device_logo, R.drawable.wifi_device_logo);
            } else {
                helper.setImageResource(R.id.my_device_logo, R.drawable.icon_my_device_activity);
            }
            helper.setText(R.id.my_device_mac, "SN:" + deviceInfo.getSn());
        }
        myDeviceLogo.setColorFilter(themeColor);
    }
}
