/*
 * Edit text with an end-side clear icon. The constructor takes the icon from the end or right
 * drawable, or from a system icon, sizes it to the text and hides it. Focus changes and text
 * changes both show it only while the field is focused and non-empty. A touch released inside the
 * end padding strip empties the text, and onTextChanged then hides the icon again.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时在右侧显示清除图标，点击图标清空内容。
 * 图标取 drawableEnd/drawableRight，未设置时用系统的清除图标。
 */
public class ClearEdittext extends AppCompatEditText implements TextWatcher {
    private Drawable clearIcon;

    public ClearEdittext(Context context) {
        this(context, null);
    }

    public ClearEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end slot among the relative drawables; if that is empty, the right slot
        // of the absolute drawables is used.
        Drawable[] ds = getCompoundDrawablesRelative();
        clearIcon = ds[2] != null ? ds[2] : getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Square icon as tall as the text, for example 42px text gives 42×42; bounds must be set
        // because setCompoundDrawablesRelative does not size drawables.
        int size = (int) getTextSize();
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // Hides the icon at start, even when it came from XML, until focus and text both exist.
        showClearIcon(false);
    }

    private void showClearIcon(boolean show) {
        Drawable[] ds = getCompoundDrawablesRelative();
        // Only the end slot is swapped; the start, top and bottom drawables are kept.
        setCompoundDrawablesRelative(ds[0], ds[1], show ? clearIcon : null, ds[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon; gaining it shows the icon only if there is already
        // text.
        showClearIcon(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only on release and only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The end compound padding covers the icon and its padding, so it defines the tap
            // zone; with width 600 and edge 80, left-to-right needs x ≥ 520 and right-to-left
            // needs x ≤ 80.
            int edge = getCompoundPaddingEnd();
            if (rtl ? x <= edge : x >= getWidth() - edge) {
                setText("");
                // The release is consumed here, so the base class does not handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearIcon != null) {
            // Same rule as for focus: the icon shows only while the field is focused and has text.
            showClearIcon(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
