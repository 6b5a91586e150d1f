package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A theme colour choice: color is a colour resource id, vis whether it is the chosen one.
 */
public class ThemeInfo {
    private int color;
    private boolean vis;

    public ThemeInfo() {
    }

    public int getColor() {
        return color;
    }

    public boolean isVis() {
        return vis;
    }
}
