/*
 * Six device categories; their ordinals follow declaration order, so reordering changes them.
 */
package com.jaldetra.surfaceprecision.app.constant;

public enum DeviceType {
    Device_Wt, Device_Wt_Bfr, Device_Ruler, Device_Wifi,Device_Video,Device_Ele8
}
