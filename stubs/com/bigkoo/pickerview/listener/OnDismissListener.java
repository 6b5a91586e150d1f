// Stand-in for Android-PickerView's OnDismissListener (not served here): a picker was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
