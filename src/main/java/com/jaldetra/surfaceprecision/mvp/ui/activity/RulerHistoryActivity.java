/*
 * Shows the active member's locally stored girth records in a list with 10 dp dividers, and lets
 * each row's delete button start a server delete. initData reads the account, the member and the
 * records from GreenDao, reverses the records and hands them to RulerHistoryAdapter. delItem
 * carries the pending record from the click to onUserOperatingResponseSuccess, which removes its
 * row. Without a stored account it posts event 63 and builds no adapter.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.RulerHistoryAdapter;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Girth history of the active member, newest first (opened from RulerChartActivity). A row's
 * delete button removes the record on the server; UserPresenter.delRulerData then deletes it
 * locally and reports code 1, and the row goes.
 */
public class RulerHistoryActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Created in initData only when an account exists. The reply handler touches it only after a
     * delete click, and a delete click needs the adapter.
     */
    private RulerHistoryAdapter mAdapter;
    /**
     * The record whose delete is on its way; found again by identity when the reply comes, since
     * rows may have moved meanwhile.
     */
    private BustInfo delItem;

    /**
     * Builds the user component with this activity as the view and injects into it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.ruler_connent_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("history_record", this, R.string.history_record));
        AccountInfo accountInfo = AccountHelper.loadAccount();
        // With no stored account it posts MessageEvent 63 with -1 and stops, leaving the list
        // without an adapter.
        if (null == accountInfo) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        // loadBusts is oldest first
        List<BustInfo> busts = GreenDaoManager.loadBusts(accountInfo.getUid(), accountInfo.getActive_suid());
        // Reversed in place, so position 0 holds the newest record; for example, records [A, B, C]
        // show as C, B, A.
        Collections.reverse(busts);
        // Sex falls back to 0 when the member row is missing.
        mAdapter = new RulerHistoryAdapter(busts, accountInfo.getRuler_unit(), null == user ? 0 : user.getSex());
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.addItemDecoration(new RecycleViewDivider(this, 1, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4")));
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BustInfo item = mAdapter.getItem(position);
            // A request starts only from the delete button, only for an existing item, and only
            // for a click that ViewUtil.isNotFastDoubleClick lets through.
            if (view.getId() == R.id.btnDelete && null != item && ViewUtil.isNotFastDoubleClick()) {
                // A second delete sent before the first reply overwrites this, so only the latest
                // record is removed from the list.
                delItem = item;
                mPresenter.delRulerData(item.getGirthId(), item.getData_id());
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        // Code 1 with a pending record is the delete reply. indexOf finds where the record sits
        // now, and clearing delItem stops a later code 1 from removing another row.
        if (code == 1 && null != delItem) {
            mAdapter.remove(mAdapter.getData().indexOf(delItem));
            delItem = null;
        }
    }

    /**
     * Loading state is delegated to the base activity's indicator.
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Callbacks of the shared user contract that this screen leaves unused stay empty.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Returns this screen as the contract's Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
