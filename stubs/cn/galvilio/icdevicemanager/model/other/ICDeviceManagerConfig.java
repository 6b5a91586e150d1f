// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): what the manager is started with.
package cn.galvilio.icdevicemanager.model.other;

import android.content.Context;

public class ICDeviceManagerConfig {
    public Context context;
}
