package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class GpsUtils {
        /**
         * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
         * @param context
         * @return true 表示开启
         */
        public static boolean isOPen(final Context context) {
            // On API 23+ with an empty LOCATION_PROVIDERS_ALLOWED setting, the answer is the GPS
            // provider state. In every other case the GPS or network provider being enabled counts
            // as open.
            LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            int version = android.os.Build.VERSION.SDK_INT;
            if(version >= 23 && TextUtils.isEmpty(Settings.System.getString(context.getContentResolver(),Settings.System.LOCATION_PROVIDERS_ALLOWED))){
                return  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            return  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
}
