/*
 * Device kind codes 0–10 and two communication modes, broadcast and connect; the modes reuse 0 and
 * 1, so the two groups are separate value spaces.
 */
package com.jaldetra.surfaceprecision.app.constant;

public interface DeviceConstant {
    int TYPE_WEIGHT = 0;
    int TYPE_WEIGHT__TEMPERATURE = 1;


    int TYPE_FAT = 2;
    int TYPE_FAT_TEMPERATURE = 3;

    int TYPE_RULER = 4;
    int TYPE_BALANCE = 5;
    int TYPE_KITCHEN = 6;

    int TYPE_UNKNOWN = 7;
    int TYPE_ELE = 8;
    int TYPE_HEIGHT = 9;
    int TYPE_SKIP = 10;

    int COMMUNICATION_TYPE_BROADCAST = 0;
    int COMMUNICATION_TYPE_CONNECT = 1;
}
