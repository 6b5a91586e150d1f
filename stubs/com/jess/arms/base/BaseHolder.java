// Stand-in for MVPArms' BaseHolder (not served here): a RecyclerView holder bound with ButterKnife
// that DefaultAdapter fills through setData.
package com.jess.arms.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** Shows data, the item at position, in this row. */
    public abstract void setData(T data, int position);
}
