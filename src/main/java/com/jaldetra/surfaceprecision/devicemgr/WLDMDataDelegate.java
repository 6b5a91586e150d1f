package com.jaldetra.surfaceprecision.devicemgr;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.jaldetra.surfaceprecision.devicemgr.data.WLWeightData;

/**
 * 体重秤数据回调. Weight readings arrive unstable and stable alike (check isStabilized); the step
 * data carries ICWeightCenterData for MeasureCenterData and ICWeightData for every other step.
 */
public interface WLDMDataDelegate {
    void onReceiveWeightData(WLDMDevice device, WLWeightData data);

    //重心数据
    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data);

    //秤上切换了单位（仅已绑定的广播秤）
    void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit);

    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);
}
