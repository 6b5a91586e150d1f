// Stand-in for MVPArms' ThirdViewUtil (not served here).
package com.jess.arms.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    /**
     * The library swaps layouts for AutoLayout ones only when AutoLayout is in the app; it is not
     * here, so like the library in that case this returns null and the caller inflates normally.
     */
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
