package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;

/**
 * Intents to the system settings of this app, for permissions the user has refused.
 */
public class PermissionIntentUtil {

    /**
     * The app's details page in the system settings, where its permissions are granted.
     */
    public static Intent buildIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", AppUtils.getAppPackageName(), null));
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings (the details page before API 26).
     */
    public static void setNotification(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = buildIntent();
        }
        context.startActivity(intent);
    }
}
