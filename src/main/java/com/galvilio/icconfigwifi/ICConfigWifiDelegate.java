package com.galvilio.icconfigwifi;

/**
 * Receives the Wi-Fi setup result on the main thread.
 */
public interface ICConfigWifiDelegate {
    void onConfigWifiResult(ICConfigWifiResult result);
}
