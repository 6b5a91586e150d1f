// Stand-in for MVPArms' IPresenter (not served here).
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    /** Called from the view's onDestroy. */
    void onDestroy();
}
