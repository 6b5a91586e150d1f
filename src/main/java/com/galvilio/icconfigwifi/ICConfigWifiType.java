package com.galvilio.icconfigwifi;

/**
 * How the scale is put on Wi-Fi; the ordinal is what the native side receives.
 */
public enum ICConfigWifiType {
    ICConfigWifiTypeAP
}
