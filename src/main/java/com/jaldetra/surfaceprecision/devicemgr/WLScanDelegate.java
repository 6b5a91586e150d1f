package com.jaldetra.surfaceprecision.devicemgr;

import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;

/**
 * 扫描到设备回调, with the app's device and communication type codes already filled in.
 */
public interface WLScanDelegate {
    void onScanResult(DeviceInfo deviceInfo);
}
