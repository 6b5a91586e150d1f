/*
 * Callback for changes of the system Bluetooth state.
 */
package com.jaldetra.surfaceprecision.devicemgr;

/**
 * 系统蓝牙开关状态回调
 */
public interface WLDMBleStateDelegate {
    void onDMBleState(WLConstant.WLBleState state);
}
