// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (not served here): a wheel of an options picker moved.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
