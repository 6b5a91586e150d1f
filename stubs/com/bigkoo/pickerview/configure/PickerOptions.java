// Stand-in for Android-PickerView's PickerOptions (not served here): the settings a picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentConfirm, textContentCancel;
    public int textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF, textColorCenter = 0xFF2A2A2A;
    public int textSizeSubmitCancel = 17, textSizeTitle = 18, textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public String label1, label2, label_year, label_month, label_day;
    /** Shown columns of a time picker: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar endDate;

    public PickerOptions(int buildType) {
    }
}
