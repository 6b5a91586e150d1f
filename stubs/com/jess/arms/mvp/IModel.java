// Stand-in for MVPArms' IModel (not served here): the model side of a presenter.
package com.jess.arms.mvp;

public interface IModel {
    /** Called by BasePresenter.onDestroy; release what the model holds. */
    void onDestroy();
}
