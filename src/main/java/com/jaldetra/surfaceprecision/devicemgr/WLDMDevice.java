package com.jaldetra.surfaceprecision.devicemgr;

/**
 * A device as the delegates see it: only its MAC address.
 */
public class WLDMDevice {
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
