/*
 * Shows how many digits of a PIN have been typed without showing the digits. A row of square cells
 * sits under a fully transparent numeric EditText that fills the view and receives the touches and
 * keys. Each text change repaints the cells, then compares the new length with the previous one to
 * decide whether to report a deletion or a completed entry.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;

/**
 * PIN 输入框：一排 {@link #LENGTH} 个数字格，上面盖一个透明的数字 EditText 接收输入（可作为
 * KeyboardUtils.showSoftInput 的目标）。输满时回调 inputComplete，删除时回调 deleteContent。
 */
public class SecurityView extends FrameLayout implements TextWatcher {
    public static final int LENGTH = 4;
    private final EditText editText;
    private final TextView[] cells = new TextView[LENGTH];
    private InputCompleteListener inputCompleteListener;
    /**
     * Text length at the previous change, used to tell a deletion from an insertion.
     */
    private int preLength;

    public SecurityView(Context context) {
        this(context, null);
    }

    public SecurityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame takes focus only when no child, here the EditText, wants it, so a focus
        // request lands on the input field.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        float d = getResources().getDisplayMetrics().density;
        int themeColor = SpHelper.getThemeColor();
        LinearLayout row = new LinearLayout(context);
        int cell = (int) (48 * d);
        for (int i = 0; i < LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setBackground(ThemeHelper.getShapeStype3(Color.WHITE, (int) d, themeColor, (int) (4 * d)));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cell, cell);
            // Cells are 48 dp squares, with a 12 dp gap before every cell but the first.
            lp.setMarginStart(i == 0 ? 0 : (int) (12 * d));
            row.addView(tv, lp);
            cells[i] = tv;
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Capping the text at LENGTH means len in afterTextChanged can never exceed the number of
        // cells.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setAlpha(0f);
        editText.addTextChangedListener(this);
        // Added after the row so it lies on top and receives taps; alpha 0 and transparent text
        // hide it while it stays focusable.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public void clearEditText() {
        editText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.length();
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < len ? "●" : "");
        }
        // A shrink always counts as a deletion and takes precedence, so clearEditText on a full
        // entry reports deleteContent(true), not inputComplete.
        boolean deleted = len < preLength;
        // Updated before the listener check, so a listener set later still compares against the
        // true last length.
        preLength = len;
        if (inputCompleteListener == null) {
            return;
        }
        if (deleted) {
            inputCompleteListener.deleteContent(true);
        } else if (len == LENGTH) {
            inputCompleteListener.inputComplete();
        }
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
