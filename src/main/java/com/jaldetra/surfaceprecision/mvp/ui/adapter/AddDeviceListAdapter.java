/*
 * Shows found devices with a name, a "mac:" label, a type icon and a signal-strength icon. Both
 * icons are tinted with a theme color. That color is set from outside through setThemeColor and
 * read each time a row is drawn. The views are bound onto the adapter's fields for every row.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    @BindView(R.id.device_name)
    AppCompatTextView deviceName;
    @BindView(R.id.device_mac)
    AppCompatTextView deviceMac;
    @BindView(R.id.wifi_status)
    AppCompatImageView wifiStatus;
    @BindView(R.id.my_device_logo)
    AppCompatImageView logo;

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Defaults to 0 until setThemeColor is called; the setter does not redraw, so rows already
     * drawn keep the old tint until they are rebound.
     */
    private int themeColor;

    public AddDeviceListAdapter(List<DeviceInfo> data) {
        super(R.layout.item_add_device_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        ButterKnife.bind(this, helper.itemView);
        deviceName.setText(item.getName());
        deviceMac.setText("mac:" + item.getMac());
        // Device type 4 gets the ruler icon; every other type gets the general device icon.
        if (item.getDevice_type() == 4) {
            logo.setImageResource(R.drawable.icon_ruler);
        } else {
            logo.setImageResource(R.drawable.icon_my_device_activity);
        }
        // Thresholds run from strongest to weakest: -40 or above gives 4 bars, -60 gives 3, -70
        // gives 2, and anything lower gives 1. For example, -65 fails -60 but passes -70, so it
        // shows 2 bars.
        int rssi = item.getRssi();
        if (rssi >= -40) {
            wifiStatus.setImageResource(R.drawable.wifi_bar_4);
        } else if (rssi >= -60) {
            wifiStatus.setImageResource(R.drawable.wifi_bar_3);
        } else if (rssi >= -70) {
            wifiStatus.setImageResource(R.drawable.wifi_bar_2);
        } else {
            wifiStatus.setImageResource(R.drawable.wifi_bar_1);
        }

        logo.setColorFilter(themeColor);
        wifiStatus.setColorFilter(themeColor);
    }
}
