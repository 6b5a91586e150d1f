package com.jaldetra.surfaceprecision.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon colour of a screen.
 */
public class StatuBarUtil {

    /**
     * Paints the status bar in color (an ARGB value).
     */
    public static void setStatuBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * White status bar icons when isWhite, dark ones (for a light bar) otherwise.
     */
    public static void setStatusBarTextColor(boolean isWhite, Window window) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isWhite) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
