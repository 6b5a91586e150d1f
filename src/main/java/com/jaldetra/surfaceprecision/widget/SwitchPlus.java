/*
 * Recolours the switch's thumb and track from one colour in the checked state, with fixed greys
 * otherwise.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;

/**
 * 开关：打开状态的滑块和轨道用 setActColor 设置的颜色（通常为主题色）。
 * 点击时先切换状态再分发 onClick，所以点击回调里 isChecked() 已是新状态。
 */
public class SwitchPlus extends SwitchCompat {
    /**
     * ColorStateList takes the first matching row, so the checked row must come first; the empty
     * row matches every other state.
     */
    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public SwitchPlus(Context context) {
        this(context, null);
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActColor(int color) {
        setThumbTintList(new ColorStateList(STATES, new int[]{color, Color.parseColor("#f1f1f1")}));
        // The checked track uses the colour at alpha 0x80, about half opacity.
        setTrackTintList(new ColorStateList(STATES, new int[]{ColorUtils.setAlphaComponent(color, 0x80), Color.parseColor("#bdbdbd")}));
    }
}
