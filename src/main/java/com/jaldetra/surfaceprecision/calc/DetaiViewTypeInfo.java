package com.jaldetra.surfaceprecision.calc;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * The range scale of one detail row, handed to ViewUtil.setDetailStatusType: the bar views, the
 * label views under the bars and the bound views between them, plus the label texts
 * (statusDisplay) and bound texts (standardValues) to put there. The adapters load a row's views
 * on every bind before they set the texts.
 */
public class DetaiViewTypeInfo {
    /**
     * Label views under the bars (status_1..5).
     */
    private ArrayList<AppCompatTextView> standardValueViews = new ArrayList<>();
    /**
     * Bound views between the bars.
     */
    private ArrayList<AppCompatTextView> statusDislayView = new ArrayList<>();
    private ArrayList<View> bars = new ArrayList<>();
    private String[] statusDisplay;
    private String[] standardValues;

    public ArrayList<AppCompatTextView> getStandardValueViews() {
        return standardValueViews;
    }

    public void setStandardValues(ArrayList<AppCompatTextView> standardValueViews) {
        this.standardValueViews = standardValueViews;
    }

    public String[] getStandardValues() {
        return standardValues;
    }

    public void setStandardValues(String[] standardValues) {
        this.standardValues = standardValues;
    }

    public ArrayList<AppCompatTextView> getStatusDislayView() {
        return statusDislayView;
    }

    public void setStatusDislayView(ArrayList<AppCompatTextView> statusDislayView) {
        this.statusDislayView = statusDislayView;
    }

    public ArrayList<View> getBars() {
        return bars;
    }

    public void setBars(ArrayList<View> bars) {
        this.bars = bars;
    }

    public String[] getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String[] statusDisplay) {
        this.statusDisplay = statusDisplay;
    }
}
