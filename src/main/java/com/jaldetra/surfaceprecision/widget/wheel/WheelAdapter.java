package com.jaldetra.surfaceprecision.widget.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * Index range: 0...getItemsCount()-1
     * @param position the item position
     * @return the wheel item text or empty string if index is wrong
     */
    String getItem(int position);

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     * @return the maximum item length or -1
     */
    int getMaximumLength();
}
