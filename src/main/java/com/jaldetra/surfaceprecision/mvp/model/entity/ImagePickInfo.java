package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A body part of the tape-measure chart: icon, part code (51..58), label text (stringRes holds the
 * text itself) and whether it is preselected (placeHoder).
 */
public class ImagePickInfo {
    private int iconRes;
    private int part;
    private String stringRes;
    private boolean placeHoder;

    public ImagePickInfo() {
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getStringRes() {
        return stringRes;
    }

    public void setStringRes(String stringRes) {
        this.stringRes = stringRes;
    }

    public boolean isPlaceHoder() {
        return placeHoder;
    }

    public void setPlaceHoder(boolean placeHoder) {
        this.placeHoder = placeHoder;
    }
}
