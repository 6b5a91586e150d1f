/*
 * Reports a click on a view together with its item position.
 */
package com.jaldetra.surfaceprecision.mvp.ui.callback;

import android.view.View;

public interface IViewClickListener {
    public void onViewClickCallBack(View view, int position);
}
