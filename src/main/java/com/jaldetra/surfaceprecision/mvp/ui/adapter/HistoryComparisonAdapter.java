package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.callback.IViewClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The records of the day picked in HistoryComparisonActivity: time, weight in the account unit,
 * BMI and body fat. In choose mode (compare or export) a tick shows the record's choose flag in
 * place of the delete button. The tick only shows the flag: the activity flips it on the row tap
 * and keeps its selection in step, so nothing here writes to a record.
 */
public class HistoryComparisonAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.ckb)
    AppCompatCheckBox ckb;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.weight)
    AppCompatTextView weight;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    private IViewClickListener mListener;
    private boolean chooseMode;
    private int weightUnit;

    public HistoryComparisonAdapter(List<WeightInfo> data) {
        super(R.layout.item_history_comparison, data);
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (null != accountInfo) {
            weightUnit = accountInfo.getWeight_unit();
        }
    }

    public void setmListener(IViewClickListener mListener) {
        this.mListener = mListener;
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        ButterKnife.bind(this, helper.itemView);
        Context context = helper.itemView.getContext();
        time.setText(TimeFormatUtil.getTime(item.getMeasured_time()));
        String bfr = item.getBfr() > 0 ? CalcUtil.getOnePointPercentValue(item.getBfr()) : "- -";
        weight.setText(UnitUtil.getDisplayStr(item, weightUnit, 1, true)
                + "   " + ViewUtil.getTransText("bmi", context, R.string.bmi) + " " + DecimalUtil.formatDouble1(item.getBmi())
                + "   " + ViewUtil.getTransText("bfr", context, R.string.bfr) + " " + bfr);
        btnDelete.setText(ViewUtil.getTransText("delete", context, R.string.delete));
        ckb.setVisibility(chooseMode ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(chooseMode ? View.GONE : View.VISIBLE);
        ckb.setChecked(item.isChoose());
        // The position is read when the tap happens, not when the row is bound, so a recycled or
        // shifted row reports the record it shows now.
        View.OnClickListener listener = v -> {
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            if (null != mListener && position >= 0) {
                mListener.onViewClickCallBack(v, position);
            }
        };
        root.setOnClickListener(listener);
        btnDelete.setOnClickListener(listener);
    }
}
