/*
 * Static helpers that apply a given color to views and build GradientDrawable backgrounds, plus a
 * lookup from a theme color resource id to an input style. Nothing is stored here; callers pass in
 * the color, and each call creates a new drawable or edge-effect factory.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldetra.surfaceprecision.R;

public class ThemeHelper {
    /**
     * Applies the same color to each view passed in; with no views the loop does nothing.
     */
    public static void setBgColor(int color, View... v) {
        for (View view : v) {
            view.setBackgroundColor(color);
        }
    }

    public static void setImageColore(int color, Context activity, ImageView... v) {
        for (ImageView imageView : v) {
            // setColorFilter tints what the image view draws rather than replacing its drawable.
            imageView.setColorFilter(color);
        }
    }

    public static void setTextColo(int color, Context activity, TextView... v) {
        for (TextView imageView : v) {
            imageView.setTextColor(color);
        }
    }


    public static GradientDrawable getGradBg(int color) {

        // The gradient runs from the given color at the top to white at the bottom.
        int[] colorRes = {color, Color.WHITE};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorRes);
    }

    /**
     * chart indicator gradient BG
     */
    public static GradientDrawable getChartGradBg() {
        // The top color equals the default returned by SpHelper.getThemeColor; the bottom color is
        // fixed.
        int[] colorRes = {Color.parseColor("#36B0C9"), Color.parseColor("#001417")};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorRes);
    }

    public static GradientDrawable getShape(int color, int radius) {
        GradientDrawable btnShape = new GradientDrawable();
        btnShape.setColor(color);
        // GradientDrawable takes the corner radius in pixels, not dp.
        btnShape.setCornerRadius(radius);
        return btnShape;
    }

    public static GradientDrawable getShapeCircle(int strokeColor, int radius) {
        GradientDrawable btnShape = new GradientDrawable();
        btnShape.setColor(Color.WHITE);
        btnShape.setCornerRadius(radius);
        // White fill with an outline fixed at 2 pixels wide whatever the radius.
        btnShape.setStroke(2, strokeColor);
        return btnShape;
    }

    /**
     * Like getShape but with a caller-chosen stroke width and color; stroke width and radius are
     * both in pixels.
     */
    public static GradientDrawable getShapeStype3(int color, int strokeWidth, int strokeColor, int radius) {
        GradientDrawable btnShape = new GradientDrawable();
        btnShape.setColor(color);
        btnShape.setCornerRadius(radius);
        btnShape.setStroke(strokeWidth, strokeColor);
        return btnShape;
    }

    /**
     * set rcy have shadow color style
     */

    public static void setRcyShadowColor(RecyclerView rcy, int themeColor) {

        // Replaces the RecyclerView's edge-effect factory so every overscroll effect it creates,
        // in any direction, is tinted with themeColor; the color is captured when this is called,
        // so a later theme change needs another call.
        rcy.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(themeColor);
                return edgeEffect;
            }
        });

    }

    /**
     * Pairs each theme color resource id, the kind of value SpHelper keeps under its themecolor
     * key, with the input style of the same number, colorPrimary going to InputStyle_1.
     */
    public static int getInputStyle(int colorRez) {
        switch (colorRez) {
            case R.color.colorPrimary:
                return R.style.InputStyle_1;
            case R.color.theme_color2:
                return R.style.InputStyle_2;
            case R.color.theme_color3:
                return R.style.InputStyle_3;
            case R.color.theme_color4:
                return R.style.InputStyle_4;
            case R.color.theme_color5:
                return R.style.InputStyle_5;
            case R.color.theme_color6:
                return R.style.InputStyle_6;
            case R.color.theme_color7:
                return R.style.InputStyle_7;
            case R.color.theme_color8:
                return R.style.InputStyle_8;
            case R.color.theme_color9:
                return R.style.InputStyle_9;
            case R.color.theme_color10:
                return R.style.InputStyle_10;
            case R.color.theme_color11:
                return R.style.InputStyle_11;
            case R.color.theme_color12:
                return R.style.InputStyle_12;
            case R.color.theme_color13:
                return R.style.InputStyle_13;
            case R.color.theme_color14:
                return R.style.InputStyle_14;
            case R.color.theme_color15:
                return R.style.InputStyle_15;
            default:
                // unknown colors fall back to the primary color's input style
                return R.style.InputStyle_1;
        }
    }
}
