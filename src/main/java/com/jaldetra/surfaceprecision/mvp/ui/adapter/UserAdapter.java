/*
 * Adapter over a User list where every row, whatever its viewType, inflates recycle_list and is
 * wrapped in a UserItemHolder, so all rows share one layout and one holder type.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.ui.holder.UserItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {
    public UserAdapter(List<User> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<User> getHolder(View v, int viewType) {
        return new UserItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }
}
