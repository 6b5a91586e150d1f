/*
 * Callbacks for a ruler device's readings and for changes of its unit and measure mode, each given
 * with the SDK device.
 */
package com.jaldetra.surfaceprecision.devicemgr;

import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 软尺数据回调
 */
public interface WLDMRulerDataDelegate {
    void onReceiveRulerData(ICDevice device, ICRulerData data);

    void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);

    void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode);
}
