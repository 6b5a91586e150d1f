/*
 * Shows the users of one account in a list loaded from the local database, with the currently
 * active user moved to the top. initData registers for EventBus, styles the toolbar, reads the
 * AccountInfo from the intent, loads and reorders the users and then builds the adapter. A child
 * click on a row stores its position in currentPostion, then either opens FillUserInfoActivity or
 * asks the presenter to delete the user. The row leaves the list and database only when
 * onUserOperatingResponseSuccess runs. EventBus codes 70, 52 and 55 reload users and patch the
 * adapter, and deleting row 0 may post code 63.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.UserListAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UserListActivity extends BaseActivity<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * ButterKnife fills these fields from the layout through UserListActivity_ViewBinding.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_user)
    RecyclerView rcyUser;

    /**
     * Starts as the intent's AccountInfo and is replaced by AccountHelper.loadAccount whenever an
     * event handler runs.
     */
    private AccountInfo ac;

    private UserListAdapter mAdapter;
    private AVLoadingIndicatorView loadBar;
    private Dialog pd;
    /**
     * The adapter position of the last row whose child was clicked, written only in
     * onItemChildClick; the delete callback and event 55 read it later, and as an int field it
     * starts at 0.
     */
    private int currentPostion;
    private int themeColor;


    /**
     * Loaded once in initData and reordered in place by turnToFirst; it is given to the adapter in
     * initAdapter and again by setNewData after row 0 is deleted.
     */
    private List<User> mUserList;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The built component performs field injection on this activity, which supplies the
        // mPresenter used by onItemChildClick.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.act_user_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //一个订阅者，自己定义的订阅方法XXX
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent msg) {
        // Code 70 inserts the reloaded active user at index 0; the row that was at 0 moves to 1,
        // and notifyItemChanged(1) redraws it.
        if (msg.getEventCode() == 70) {
            ac = AccountHelper.loadAccount();
            User u = GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid());
            mAdapter.addData(0, u);
            mAdapter.notifyItemChanged(1);

        } else if (msg.getEventCode() == 52) {
            // Code 52 replaces row 0 with the reloaded active user instead of inserting.
            ac = AccountHelper.loadAccount();
            User u = GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid());
            mAdapter.setData(0, u);

        } else if (msg.getEventCode() == 55) {
            //修改user后刷新设置user页面
            ac = AccountHelper.loadAccount();
            // For code 55 the user's id comes from the event value, and the row replaced is the
            // one last clicked, held in currentPostion.
            User u = GreenDaoManager.loadUser(ac.getUid(), msg.getValue());
            if (currentPostion != -1) {
                mAdapter.setData(currentPostion, u);
            }
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅事件
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        back.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        back.setOnClickListener(v -> onBackPressed());
        toolBarImg.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        toolbarTitle.setTextColor(Color.WHITE);
        themeColor = SpHelper.getThemeColor();
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setOnClickListener(v -> {
            Intent intent = new Intent(this, FillUserInfoActivity.class);
            // New users are refused once the loaded list holds 24 or more: with 24 users a toast
            // is shown, and with 23 the form opens with type 51.
            if (mUserList != null && mUserList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", this, R.string.warn_24_users_tips));
                return;
            }
            intent.putExtra("type", 51);
            startActivity(intent);
        });
        // These flags let the layout extend under the system bars while staying stable when they
        // show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        toolbarTitle.setText(ViewUtil.getTransText("user_manager_key", this, R.string.user_manager_key));
        // The activity requires an AccountInfo under "value"; ac is dereferenced on the next line.
        ac = getIntent().getParcelableExtra("value");
        mUserList = GreenDaoManager.loadAccountUserList(ac.getUid());
        // With one or zero users there is nothing to reorder.
        if (mUserList.size() > 1) {
            turnToFirst(ac.getActive_suid());
        }

        ThemeHelper.setRcyShadowColor(rcyUser,themeColor);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter receives the main user's suid from getMsuid, together with the theme color
        // and the account's weight unit.
        mAdapter = new UserListAdapter(mUserList, ac.getMsuid());
        mAdapter.setColor(themeColor);
        mAdapter.setUnit(ac.getWeight_unit());
        rcyUser.setLayoutManager(new LinearLayoutManager(this));
        RcyLine di = new RcyLine(this, 0, SizeUtils.dp2px(10), ContextCompat.getColor(this, R.color.colorPrimary));
        rcyUser.addItemDecoration(di);
        rcyUser.setAdapter(mAdapter);
        // Clicks on children of a row reach onItemChildClick below.
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Finds the first user whose suid matches with a linear search and moves it to index 0,
     * keeping the others in order; if none matches, the list is left as it was. Example: suids [5,
     * 7, 9] with suid 9 give [9, 5, 7].
     */
    private void turnToFirst(long suid) {
        int index = -1;
        for (int i = 0; i < mUserList.size(); i++) {
            if (mUserList.get(i).getSuid() == suid) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            User u = mUserList.remove(index);
            mUserList.add(0, u);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.e("onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.e("onRestart");
    }

    @Override
    public void showLoading() {
        // Closes any earlier dialog first, so only one loading dialog is open at a time.
        dismiss();
        pd = getLoadingDialog(this);
        pd.setCancelable(false);
        // loadBar is assigned inside getLoadingDialog, so the dialog has to be built before the
        // indicator is shown.
        loadBar.show();
        pd.show();
    }

    /**
     * Hides the indicator and dialog only if the dialog is showing, but always clears pd, so it
     * may be called when no dialog exists.
     */
    private void dismiss() {
        if (pd != null) {
            if (pd.isShowing()) {
                loadBar.hide();
                pd.dismiss();
            }
        }
        pd = null;
    }

    /**
     * Every call inflates a new loading layout and replaces loadBar with that layout's indicator;
     * the dialog has a transparent background and cannot be cancelled.
     */
    private Dialog getLoadingDialog(Context context) {
        Dialog loadingDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);// 得到加载view
        loadBar = view.findViewById(R.id.loading_bar);
        loadingDialog.setContentView(view);// 设置布局
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo info, int pos) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp calDatas) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse respone) {

    }


    /**
     * The position argument is not used; the row removed is currentPostion, which onItemChildClick
     * set before calling delsub.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int position) {
        User u = mAdapter.getItem(currentPostion);
        if (u != null) {
            GreenDaoManager.delUseByKey(u.getId());
            mAdapter.remove(currentPostion);
            // Row 0 held the active user, so a new one is chosen: first the main user from
            // getMsuid, then the id from SpHelper.getMainId, which is adopted as the new msuid if
            // found. If neither exists, event 63 with -1 is posted.
            if (currentPostion == 0) {
                User newUser = GreenDaoManager.loadUser(ac.getUid(), ac.getMsuid());
                Log.i(TAG, "删除角色后" + ac.getUid() + ac.getMsuid());
                if (newUser == null) {
                    newUser = GreenDaoManager.loadUser(ac.getUid(), SpHelper.getMainId());
                    if (newUser != null)
                        ac.setMsuid(SpHelper.getMainId());
                }
                if (newUser == null) {
                    EventBus.getDefault().post(new MessageEvent(63, -1L));
                } else {
                    // The chosen main user becomes the active one, the account is saved, and the
                    // list is reset with that user moved to the top.
                    ac.setActive_suid(ac.getMsuid());
                    GreenDaoManager.saveOrUpdateAccount(ac);
                    turnToFirst(ac.getMsuid());
                    mAdapter.setNewData(mUserList);
                }
            }
        }
    }

    private void gotoUserInfoAct(int position) {
        Intent intent = new Intent(this, FillUserInfoActivity.class);
        // The adapter is built here if it does not exist yet, so getItem can be called.
        if (mAdapter == null) {
            initAdapter();
        }
        User user = mAdapter.getItem(position);
        if (user == null) {
            Log.i(TAG, "User 为null ");
            return;
        }
        intent.putExtra("value", user);
        // Row 0 opens the form with type 52 and other rows with type 55, the same numbers as the
        // event codes handled in XXX.
        if (position == 0)
            intent.putExtra("type", 52);
        else
            intent.putExtra("type", 55);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before branching, so the deletion callback and event 55 know which row was
        // clicked.
        currentPostion = position;
        switch (view.getId()) {
            case R.id.btnDelete:
                //如果删除是ac的suid对应的user，不允许删除
                User u = (User) mAdapter.getData().get(position);
                // The account's main user, matched by getMsuid, cannot be deleted and only gets a
                // toast. Any other user is sent to the presenter with the saved "token" string and
                // its suid.
                if (ac.getMsuid().equals(u.getSuid())) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_cant_delete_main_user", this, R.string.warn_cant_delete_main_user));
                } else
                    mPresenter.delsub(SPUtils.getInstance().getString("token"), u.getSuid());
                break;
            case R.id.root_view:
                gotoUserInfoAct(position);
                break;
        }
    }
}
