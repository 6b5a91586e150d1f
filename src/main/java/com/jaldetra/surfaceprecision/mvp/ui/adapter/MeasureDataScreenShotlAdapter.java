/*
 * Shows a list of WeightInfo rows through SingleShareAdapter by wrapping each row as a data-row
 * item, with nothing else added. The constructor keeps its own argument order and reorders the
 * values for the parent.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.content.Context;

import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.ViewTypeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DataActivity 的数据列表：rows 为 DataUtil.buildListWithAdc/WithoutAdc 的类型码，每行显示 weightInfo 的
 * 名称 / 数值 / 状态，即 SingleShareAdapter 的 61 行（不含分享的头和尾）。electrodeInfo 可为 null
 */
public class MeasureDataScreenShotlAdapter extends SingleShareAdapter {

    public MeasureDataScreenShotlAdapter(Context context, ArrayList<WeightInfo> rows, AccountInfo accountInfo, User user,
                                         WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        // toDataRows is static, so it can run inside the super call. Note the parent takes user
        // and weightInfo before accountInfo, unlike this constructor.
        super(context, toDataRows(rows), user, weightInfo, accountInfo, electrodeInfo);
    }

    /**
     * Each input row becomes one item of view type 61 carrying that row; order is kept and an
     * empty list gives an empty list.
     */
    private static List<ViewTypeInfo> toDataRows(List<WeightInfo> rows) {
        List<ViewTypeInfo> list = new ArrayList<>();
        for (WeightInfo row : rows) {
            ViewTypeInfo info = new ViewTypeInfo();
            info.setViewType(61);
            info.setWeightInfo(row);
            list.add(info);
        }
        return list;
    }
}
