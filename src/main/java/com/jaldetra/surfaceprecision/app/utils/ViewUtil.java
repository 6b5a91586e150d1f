package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.DetaiViewTypeInfo;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;

import java.util.Arrays;
import java.util.List;

/**
 * View helpers shared by the screens: texts by translation key, click debouncing, the compare
 * arrows, the range scale of the detail rows, and small view chores.
 */
public class ViewUtil {
    /**
     * Clicks closer together than this are dropped by isNotFastDoubleClick.
     */
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * The downloaded translation of key for the current language, or the string resource when
     * there is none (or the key is empty).
     */
    public static String getTransText(String key, Context ctx, int resId) {
        String value = getTransValue(key);
        return value != null ? value : ctx.getString(resId);
    }

    /**
     * Sets the downloaded translation of key; without one the text from the layout stays.
     */
    public static void setTransTvText(TextView tv, String key) {
        String value = getTransValue(key);
        if (value != null) {
            tv.setText(value);
        }
    }

    public static void setTransBtnText(Button btn, String key) {
        setTransTvText(btn, key);
    }

    /**
     * 翻译表中的值，没有时为null
     */
    private static String getTransValue(String key) {
        if (TextUtils.isEmpty(key) || GreenDaoManager.getInstance().getDaoSession() == null) {
            return null;
        }
        String value = GreenDaoManager.getLanguageValue(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * True when the click may go ahead: false for a second click within CLICK_INTERVAL ms of the
     * last allowed one.
     */
    public static boolean isNotFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Shows the password in clear text while the eye is selected (the caller toggles it first).
     */
    public static void setPswShowOrHide(AppCompatImageView eye, AppCompatEditText et) {
        if (eye.isSelected()) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (et.getText() != null) {
            et.setSelection(et.getText().length());
        }
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }

    /**
     * Height in the account's ruler unit: 0 gives "170cm", any other unit feet and inches, 5'7''.
     */
    public static void setHeight(TextView tv, int heightCm, int rulerUnit) {
        if (rulerUnit == 0) {
            tv.setText(heightCm + "cm");
        } else {
            tv.setText(CalcUtil.getInchStr(heightCm, false));
        }
    }

    public static void fillUserNameAndAvatar(TextView name, AppCompatImageView avatar, User user, Context context) {
        name.setText(user.getNickname());
        ImageLoaderUtil.loadUserAvatar(context, user.getPhoto(), avatar, user.getSex());
    }

    /**
     * VISIBLE when vis, else GONE.
     */
    public static void setVis(boolean vis, View... views) {
        for (View view : views) {
            view.setVisibility(vis ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Turns the views round endlessly until stopAnim.
     */
    public static void rotation360(View... views) {
        for (View view : views) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotate);
        }
    }

    public static void stopAnim(View... views) {
        for (View view : views) {
            view.clearAnimation();
        }
    }

    /**
     * Arrow of a newer-minus-older difference: shown and selected (up) when it rose, shown and not
     * selected (down) when it fell, hidden when equal.
     */
    public static void setViewSatusByCompareResut(double diff, ImageView iv) {
        iv.setVisibility(diff == 0 ? View.INVISIBLE : View.VISIBLE);
        iv.setSelected(diff > 0);
    }

    public static void setCompareIvStatus(double diff, ImageView iv) {
        setViewSatusByCompareResut(diff, iv);
    }

    /**
     * Fills the range scale of a detail row from info: shows `parts` bars, the band labels
     * (statusDisplay) under them in the label views, and the bounds between the bands
     * (standardValues, followed by unit) in the bound views. Views past the counts are hidden.
     */
    public static void setDetailStatusType(DetaiViewTypeInfo info, int parts, int displayCount, int standardCount, String unit) {
        List<View> bars = info.getBars();
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setVisibility(i < parts ? View.VISIBLE : View.GONE);
        }
        fillTexts(info.getStandardValueViews(), info.getStatusDisplay(), Math.min(parts, displayCount), "");
        fillTexts(info.getStatusDislayView(), info.getStandardValues(), Math.min(parts - 1, standardCount), unit);
    }

    private static void fillTexts(List<AppCompatTextView> views, String[] texts, int count, String unit) {
        for (int i = 0; i < views.size(); i++) {
            AppCompatTextView tv = views.get(i);
            if (texts != null && i < count && i < texts.length) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(unit == null ? texts[i] : texts[i].concat(unit));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }
}
