package com.galvilio.icconfigwifi;

/**
 * Outcome of a Wi-Fi setup, reported to ICConfigWifiDelegate.
 */
public enum ICConfigWifiResult {
    ICConfigWifiResultSuccess,
    ICConfigWifiResultFail,
    ICConfigWifiResultTimeout,
    ICConfigWifiResultNoConnectedWifi
}
