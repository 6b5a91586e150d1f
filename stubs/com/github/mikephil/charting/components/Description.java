// Stand-in for MPAndroidChart's Description (not served here): a text drawn at the chart's lower right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
