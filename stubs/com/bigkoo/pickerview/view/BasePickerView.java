// Stand-in for Android-PickerView's BasePickerView (not served here): a dialog at the bottom of
// the screen, built in code, with cancel and confirm on top and a row of NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final PickerOptions opts;
    private final LinearLayout wheels;
    private final Dialog dialog;
    private OnDismissListener dismissListener;

    protected BasePickerView(PickerOptions options) {
        opts = options;
        Context c = options.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barButton(options.textContentCancel, android.R.string.cancel, options.textColorCancel);
        TextView confirm = barButton(options.textContentConfirm, android.R.string.ok, options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(new View(c), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            onConfirm(v);
            dialog.dismiss();
        });
    }

    private TextView barButton(String text, int fallback, int color) {
        TextView t = new TextView(opts.context);
        if (text != null) {
            t.setText(text);
        } else {
            // With no text set, the platform's Cancel and OK strings are shown here;
            // Android-PickerView falls back to its own cancel and submit string resources.
            t.setText(fallback);
        }
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, opts.textSizeSubmitCancel);
        int pad = Math.round(12 * opts.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad * 2, pad, pad * 2, pad);
        return t;
    }

    /** Called with the confirm button when the user confirms, before the picker closes. */
    protected abstract void onConfirm(View confirm);

    /** Adds one wheel, followed by its label when one is given. */
    protected NumberPicker addWheel(String label) {
        NumberPicker p = new NumberPicker(opts.context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Wheel text colour and size are applied only on API 29 and later, where NumberPicker
        // gained these setters; Android-PickerView's own wheels use textColorCenter and
        // textSizeContent on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextColor(opts.textColorCenter);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, opts.textSizeContent,
                    opts.context.getResources().getDisplayMetrics()));
        }
        wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null && !label.isEmpty()) {
            TextView t = new TextView(opts.context);
            t.setText(label);
            t.setTextColor(opts.textColorCenter);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, opts.textSizeContent);
            wheels.addView(t);
        }
        return p;
    }

    /** Sets a wheel's range, keeping the value inside it. */
    protected static void range(NumberPicker p, int min, int max, int value) {
        p.setMinValue(Math.min(min, p.getMaxValue()));
        p.setMaxValue(max);
        p.setMinValue(min);
        p.setWrapSelectorWheel(false);
        p.setValue(Math.max(min, Math.min(max, value)));
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }
}
