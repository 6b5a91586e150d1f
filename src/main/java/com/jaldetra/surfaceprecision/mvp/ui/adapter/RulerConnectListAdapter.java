/*
 * Fills each row of a ruler list with the bind record's remark name and its raw MAC address;
 * unlike the device list, an empty remark name is not replaced by the plain name.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerConnectListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {
    public RulerConnectListAdapter(List<BindInfo> data) {
        super(R.layout.item_ruler_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        helper.setText(R.id.ruler_name, item.getRemark_name());
        helper.setText(R.id.ruler_mac, item.getMac());
    }
}
