// Stand-in for Android-PickerView's OptionsPickerView (not served here): up to three independent
// columns (setNPicker), preselected with setSelectOptions (clamped to each column), reporting the
// wheel positions while they move and on confirm.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheel = new NumberPicker[3];
    private final List<?>[] items = new List<?>[3];
    private final int[] sel = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        String[] labels = {options.label1, options.label2, null};
        for (int i = 0; i < 3; i++) {
            wheel[i] = addWheel(labels[i]);
            wheel[i].setOnValueChangedListener((p, old, now) -> {
                if (opts.optionsSelectChangeListener != null) {
                    int[] c = current();
                    opts.optionsSelectChangeListener.onOptionsSelectChanged(c[0], c[1], c[2]);
                }
            });
        }
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        items[0] = options1;
        items[1] = options2;
        items[2] = options3;
        apply();
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        sel[0] = option1;
        sel[1] = option2;
        sel[2] = option3;
        apply();
    }

    private void apply() {
        for (int i = 0; i < 3; i++) {
            List<?> l = items[i];
            boolean shown = l != null && !l.isEmpty();
            wheel[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                String[] s = new String[l.size()];
                for (int j = 0; j < s.length; j++) {
                    // Each item is shown through String.valueOf here, whereas Android-PickerView
                    // shows getPickerViewText() for items implementing IPickerViewData.
                    s[j] = String.valueOf(l.get(j));
                }
                wheel[i].setDisplayedValues(null);
                range(wheel[i], 0, s.length - 1, sel[i]);
                wheel[i].setDisplayedValues(s);
            }
        }
    }

    private int[] current() {
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            c[i] = wheel[i].getVisibility() == View.VISIBLE ? wheel[i].getValue() : 0;
        }
        return c;
    }

    @Override
    protected void onConfirm(View confirm) {
        if (opts.optionsSelectListener != null) {
            int[] c = current();
            opts.optionsSelectListener.onOptionsSelect(c[0], c[1], c[2], confirm);
        }
    }
}
