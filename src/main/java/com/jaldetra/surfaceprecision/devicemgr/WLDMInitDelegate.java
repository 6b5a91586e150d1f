/*
 * Callback reporting whether the device SDK initialised successfully.
 */
package com.jaldetra.surfaceprecision.devicemgr;

/**
 * sdk初始化结果回调
 */
public interface WLDMInitDelegate {
    void onDMInit(boolean success);
}
