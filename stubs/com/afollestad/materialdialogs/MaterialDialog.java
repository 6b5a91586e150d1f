// Stand-in for material-dialogs 0.9's MaterialDialog (the served build needs the old support
// library, not androidx): the Builder makes a real android Dialog, built in code, with title,
// content, custom view, input field, list, and buttons that call back and then close it.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MaterialDialog extends Dialog implements View.OnClickListener {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final Builder b;
    private EditText input;
    private RecyclerView list;

    MaterialDialog(Builder b) {
        super(b.context);
        this.b = b;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        boolean light = b.theme != Theme.DARK;
        // Title and content colours are fixed for each Theme value here, while material-dialogs
        // resolves them from attributes of the context's theme.
        int fg = light ? 0xDE000000 : Color.WHITE;
        int pad = dp(24);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        root.setBackgroundColor(light ? Color.WHITE : 0xFF424242);
        if (b.title != null) {
            TextView t = text(b.title, 20, fg, b.titleGravity);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(t);
        }
        if (b.content != null) {
            root.addView(text(b.content, 16, light ? 0x8A000000 : 0xB3FFFFFF, b.contentGravity));
        }
        if (b.customView != null) {
            View v = b.customView;
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            if (b.wrapInScroll) {
                ScrollView sv = new ScrollView(c);
                sv.addView(v);
                v = sv;
            }
            root.addView(v, weighted());
        }
        if (b.inputCallback != null) {
            input = new EditText(c);
            input.setHint(b.inputHint);
            input.setText(b.inputPrefill);
            input.setTextColor(fg);
            if (b.inputType != -1) {
                input.setInputType(b.inputType);
            }
            root.addView(input);
        }
        if (b.adapter != null) {
            list = new RecyclerView(c);
            list.setLayoutManager(b.layoutManager);
            list.setAdapter(b.adapter);
            root.addView(list, weighted());
        }
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.END);
        addButton(bar, b.negativeText, DialogAction.NEGATIVE);
        addButton(bar, b.positiveText, DialogAction.POSITIVE);
        if (bar.getChildCount() > 0) {
            root.addView(bar);
        }
        setContentView(root);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    private int dp(int v) {
        return Math.round(v * b.context.getResources().getDisplayMetrics().density);
    }

    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
    }

    private TextView text(CharSequence s, int sp, int color, GravityEnum g) {
        TextView t = new TextView(b.context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(g.gravity);
        t.setPadding(0, 0, 0, dp(16));
        return t;
    }

    private void addButton(LinearLayout bar, CharSequence label, DialogAction which) {
        if (label == null) {
            return;
        }
        Button btn = new Button(b.context, null, android.R.attr.borderlessButtonStyle);
        btn.setText(label);
        TypedValue accent = new TypedValue();
        if (b.context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            btn.setTextColor(accent.data);
        }
        btn.setTag(which);
        btn.setOnClickListener(this);
        bar.addView(btn);
    }

    @Override
    public void onClick(View v) {
        DialogAction which = (DialogAction) v.getTag();
        SingleButtonCallback cb = which == DialogAction.POSITIVE ? b.onPositive : b.onNegative;
        if (cb != null) {
            cb.onClick(this, which);
        }
        if (which == DialogAction.POSITIVE && input != null) {
            b.inputCallback.onInput(this, input.getText());
        }
        if (b.onAny != null) {
            b.onAny.onClick(this, which);
        }
        dismiss();
    }

    public EditText getInputEditText() {
        return input;
    }

    public RecyclerView getRecyclerView() {
        return list;
    }

    public static class Builder {
        final Context context;
        Theme theme = Theme.LIGHT;
        CharSequence title, content, positiveText, negativeText, inputHint, inputPrefill;
        GravityEnum titleGravity = GravityEnum.START, contentGravity = GravityEnum.START;
        SingleButtonCallback onPositive, onNegative, onAny;
        InputCallback inputCallback;
        int inputType = -1;
        boolean canceledOnTouchOutside = true, wrapInScroll;
        View customView;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        /**
         * A custom view is accepted here even when content or an input field is already set;
         * material-dialogs throws IllegalStateException from customView() in those cases.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
