package com.jaldetra.surfaceprecision.devicemgr;

/**
 * App-side states that WLDeviceMgr reports instead of the SDK's own enums.
 */
public class WLConstant {

    /** 蓝牙状态：开、关、其他（未授权或不可用） */
    public enum WLBleState {
        On, Off, UnAuth
    }

    /** 设备连接状态 */
    public enum WLConnectState {
        Connnected, Disconnected
    }
}
