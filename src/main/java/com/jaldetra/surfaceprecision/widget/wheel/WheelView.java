/*
 * A bare View with only a context constructor; it draws and handles nothing of its own.
 */
package com.jaldetra.surfaceprecision.widget.wheel;

import android.content.Context;
import android.view.View;

/** 滚轮选择器：OnWheel*Listener 回调中的参数类型 */
public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }
}
