// Stand-in for the Samsung Health SDK's HealthDataStore (not served here): the connection to the
// health platform, which this machine hosts in-process, so connecting succeeds at once; the
// listener hears of it on the main thread. The platform's granted permissions live here.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    /** Permissions the user granted on this device's platform. */
    static final Set<HealthPermissionManager.PermissionKey> GRANTED = new HashSet<>();

    private final ConnectionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    public void connectService() {
        main.post(() -> {
            connected = true;
            listener.onConnected();
        });
    }

    public void disconnectService() {
        main.post(() -> {
            if (connected) {
                connected = false;
                listener.onDisconnected();
            }
        });
    }

    boolean isConnected() {
        return connected;
    }
}
