// Stand-in for CustomPopWindow (not served here): a PopupWindow showing the given view, sized,
// focusable and closable by an outside touch as built, dimming the activity behind it while open.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow popup;
    private final Window dimmed;

    private CustomPopWindow(PopupWindowBuilder b) {
        popup = new PopupWindow(b.view, b.width, b.height, b.focusable);
        popup.setOutsideTouchable(b.outsideTouchable);
        // A background is what lets a touch outside (or back) close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        dimmed = b.backgroundDark && b.context instanceof Activity ? ((Activity) b.context).getWindow() : null;
        if (dimmed != null) {
            popup.setOnDismissListener(() -> setAlpha(dimmed, 1f));
        }
    }

    private static void setAlpha(Window w, float alpha) {
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.alpha = alpha;
        w.setAttributes(lp);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (dimmed != null) {
            setAlpha(dimmed, 0.7f);
        }
        popup.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popup.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable, outsideTouchable, backgroundDark;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
