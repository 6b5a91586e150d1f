/*
 * Callback for a device's connection state changes.
 */
package com.jaldetra.surfaceprecision.devicemgr;

/**
 * 设备连接状态回调
 */
public interface WLDMConnectStateDelegate {
    void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state);
}
