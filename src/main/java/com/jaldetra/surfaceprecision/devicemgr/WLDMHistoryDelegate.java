/*
 * Callback delivering offline weight records stored on the scale, together with the SDK device
 * they came from.
 */
package com.jaldetra.surfaceprecision.devicemgr;

import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

/**
 * 秤内离线历史数据回调, each record once (see WLDeviceMgr.onReceiveWeightHistoryData).
 */
public interface WLDMHistoryDelegate {
    void onRecHistoryData(ICDevice device, ICWeightHistoryData data);
}
