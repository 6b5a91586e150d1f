/*
 * Wraps a native Wi-Fi configuration library behind a lazily created process-wide singleton. In AP
 * mode, startConfigWifi derives the gateway IPv4 address from the current DHCP info and passes it
 * to native start, along with the SSID, password, timeout and type ordinal. If no gateway can be
 * read, it reports the no-connected-wifi result instead. Native code reports back through the
 * static onHandleCallback, which maps the integer code to a result and posts it to the weakly held
 * delegate on the main thread.
 */
package com.galvilio.icconfigwifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class ICConfigWifi {
    /**
     * A boxed Integer serves as the single monitor for both library loading and instance creation.
     */
    private static final Integer lock = 1;
    private static ICConfigWifi sharedInstance = null;
    private static boolean isLoaded = false;

    private WeakReference<ICConfigWifiDelegate> delegate;

    private int timeout = 60000;

    private ICConfigWifiType type = ICConfigWifiType.ICConfigWifiTypeAP;

    private ICConfigWifi() {
    }

    private static void load() {
        synchronized (lock) {
            if (!isLoaded) {
                System.loadLibrary("ICConfigWifi");
                isLoaded = true;
            }
        }
    }

    public static ICConfigWifi shared() {
        // The library is loaded before any instance exists, so native methods are bound whenever
        // shared() returns.
        load();

        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new ICConfigWifi();
            }
        }

        return sharedInstance;
    }

    public void startConfigWifi(Context context, String ssid, String password) {
        String gatewayIp = "";
        if (this.type == ICConfigWifiType.ICConfigWifiTypeAP) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                DhcpInfo dhcp = wifiManager.getDhcpInfo();

                if (dhcp != null) {
                    int address = dhcp.gateway;

                    // DhcpInfo holds the first octet in the low byte, so bytes are read lowest
                    // first; 0x0101A8C0 gives 192.168.1.1.
                    gatewayIp = (address & 0xFF) + "." +
                            ((address >> 8) & 0xFF) + "." +
                            ((address >> 16) & 0xFF) + "." +
                            (address >> 24 & 0xFF);
                }
            }

            if (gatewayIp.length() == 0) {
                callback(ICConfigWifiResult.ICConfigWifiResultNoConnectedWifi);
                return;
            }
        }

        // Non-AP types reach here with an empty gateway, and the device name is always empty.
        this.start(this, "", gatewayIp, ssid, password, this.timeout, this.type.ordinal());
    }

    public void stopConfigWifi() {
        this.stop();
    }

    public static String version() {
        return ICConfigWifi.mversion();
    }

    /**
     * The result is posted to the main looper; if no delegate is set or it has been collected, the
     * result is dropped.
     */
    private void callback(final ICConfigWifiResult result) {
        if (delegate != null && delegate.get() != null) {
            final ICConfigWifiDelegate delegate = this.delegate.get();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    if (delegate != null) {
                        delegate.onConfigWifiResult(result);
                    }
                }
            });
        }
    }

    public ICConfigWifiDelegate getDelegate() {
        if (this.delegate != null) {
            return this.delegate.get();
        } else {
            return null;
        }
    }

    public void setDelegate(ICConfigWifiDelegate delegate) {
        // Only a weak reference is kept, so the caller must hold the delegate strongly or results
        // are silently lost.
        this.delegate = new WeakReference<>(delegate);
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public ICConfigWifiType getType() {
        return type;
    }

    public void setType(ICConfigWifiType type) {
        this.type = type;
    }

    private static native String mversion();

    private native void start(Object jobj, String deviceName, String zoneIp, String ssid, String pass, int timeout, int type);

    private native void stop();

    /**
     * Code 0 maps to success, 4 to timeout, and any other value to failure; delivery goes through
     * shared(), so it reaches the singleton's delegate.
     */
    private static void onHandleCallback(int callback) {
        ICConfigWifiResult result = ICConfigWifiResult.ICConfigWifiResultFail;

        if(callback == 0) {
            result = ICConfigWifiResult.ICConfigWifiResultSuccess;
        } else if(callback == 4) {
            result = ICConfigWifiResult.ICConfigWifiResultTimeout;
        }

        ICConfigWifi.shared().callback(result);
    }
}
