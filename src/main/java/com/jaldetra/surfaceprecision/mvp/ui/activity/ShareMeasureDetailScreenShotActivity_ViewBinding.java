/*
 * ButterKnife binding that fills ShareMeasureDetailScreenShotActivity's rcyShareOrCompare field
 * from the rcy_share_or_compare view when it is constructed and clears it again in unbind, which
 * may run only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class ShareMeasureDetailScreenShotActivity_ViewBinding implements Unbinder {
    private com.jaldetra.surfaceprecision.mvp.ui.activity.ShareMeasureDetailScreenShotActivity target;


    @UiThread
    public ShareMeasureDetailScreenShotActivity_ViewBinding(com.jaldetra.surfaceprecision.mvp.ui.activity.ShareMeasureDetailScreenShotActivity target) {
        // Uses the window's decor view as the root searched for the bound view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareMeasureDetailScreenShotActivity_ViewBinding(com.jaldetra.surfaceprecision.mvp.ui.activity.ShareMeasureDetailScreenShotActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if no view with that id exists under source or if it is
        // not a RecyclerView.
        target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.jaldetra.surfaceprecision.mvp.ui.activity.ShareMeasureDetailScreenShotActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcyShareOrCompare = null;
    }
}
