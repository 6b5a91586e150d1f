// Stand-in for the Samsung Health SDK's HealthConnectionErrorResult (not served here): why a
// connection failed and, where the user can fix it, a way to the platform's store page.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 1;
    public static final int OLD_VERSION_PLATFORM = 2;
    public static final int PLATFORM_DISABLED = 3;
    public static final int USER_AGREEMENT_NEEDED = 4;

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode == PLATFORM_NOT_INSTALLED || errorCode == OLD_VERSION_PLATFORM
                || errorCode == PLATFORM_DISABLED || errorCode == USER_AGREEMENT_NEEDED;
    }

    public void resolve(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.sec.android.app.shealth")));
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("HealthConnectionError", "no store to resolve " + errorCode, e);
        }
    }
}
