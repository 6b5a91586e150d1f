/*
 * Abstract base for the app's activities, built on the Arms framework and Fragmentation's
 * SupportActivity. onCreate creates RxPermissions, colours the status and navigation bars, asks
 * the subclass for a layout through initView, binds ButterKnife, wires an unhandled back view,
 * fills the picker option lists in initList and only then calls initData. It also offers a lazily
 * built activity cache, a lifecycle subject for RxLifecycle, one shared loading dialog driven by
 * show and dismiss through pd and loadBar, and Bluetooth checks. onDestroy releases the binder,
 * presenter and loading dialog.
 */
package com.jaldetra.surfaceprecision.app.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.common.WLLocale;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class SuperActivity<P extends IPresenter> extends SupportActivity implements IActivity, ActivityLifecycleable {
    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * A BehaviorSubject replays the latest lifecycle event to each new subscriber.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private Cache<String, Object> mCache;
    @Inject
    protected P mPresenter;//如果当前页面逻辑简单, Presenter 可以为 null
    private AVLoadingIndicatorView loadBar;
    private Dialog pd;
    protected int intentType;
    protected AccountInfo mCurrentUser;
    protected AccountInfo mAccount;
    private DecimalFormat onePointFormat;
    protected RxPermissions rxPermissions;
    // 体重
    protected ArrayList<String> weightOptions1Items,weightOptions2Items,weightSt1Items,weightSt2Items,weightOptions3Items,weightLbOptions1Items;
    // 身高
    protected ArrayList<String> heightOptions3Items,heightCm3Items,heightInch3Items;
    protected ArrayList<String> inchOptions1Items,inchOptions2Items;
    protected ArrayList<String> cmOptions1Items,cmOptions2Items;
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // ThirdViewUtil gets the first chance to create the view; a null result falls back to
        // normal inflation.
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by WLLocale.
        super.attachBaseContext(WLLocale.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once; an instance already assigned is kept.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        //设置状态栏字体样式
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        //改变系统导航栏颜色为colorPrimary
        Window window = getWindow();
        // Sets the navigation bar to colorPrimary.
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Exceptions from initView, setContentView or ButterKnife are rethrown, so initList and
        // initData never run without a layout.
        try {
            int layoutResID = initView(savedInstanceState);
            //如果 initView 返回 0,框架则不会调用 setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到 ButterKnife
                mUnbinder = ButterKnife.bind(this);
                // A toolbar arrow that no binding handles acts as the back key.
                View back = findViewById(R.id.back);
                if (back != null && !back.hasOnClickListeners()) back.setOnClickListener(v -> onBackPressed());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // initList runs before initData, so subclasses can read the option lists in initData.
        initList();
        initData(savedInstanceState);
    }
    /**
     * Fills each picker list only while it is null, so a list a subclass assigned earlier is kept.
     */
    private void initList() {
        if (cmOptions1Items == null) {
            cmOptions1Items = new ArrayList<>();
            cmOptions1Items.add("");
        }
        if (cmOptions2Items == null) {
            cmOptions2Items = new ArrayList<>();
            // 221 entries, "30" through "250".
            for (int i = 30; i < 251; i++) {
                cmOptions2Items.add(String.valueOf(i));
            }
        }
        // 身高
        if (heightOptions3Items == null) {
            heightOptions3Items = new ArrayList<>();
            heightOptions3Items.add("cm");
            heightOptions3Items.add("inch");
        }
        if (heightCm3Items == null) {
            heightCm3Items = new ArrayList<>();
            heightCm3Items.add("cm");
        }
        if (heightInch3Items == null) {
            heightInch3Items = new ArrayList<>();
            heightInch3Items.add("inch");
        }
        if (inchOptions1Items == null) {
            inchOptions1Items = new ArrayList<>();
            // Eight entries, 1′ through 8′.
            inchOptions1Items.add("1′");
            inchOptions1Items.add("2′");
            inchOptions1Items.add("3′");
            inchOptions1Items.add("4′");
            inchOptions1Items.add("5′");
            inchOptions1Items.add("6′");
            inchOptions1Items.add("7′");
            inchOptions1Items.add("8′");
        }
        if (inchOptions2Items == null) {
            inchOptions2Items = new ArrayList<>();
            // Twelve entries, 0" through 11".
            inchOptions2Items.add("0\"");
            inchOptions2Items.add("1\"");
            inchOptions2Items.add("2\"");
            inchOptions2Items.add("3\"");
            inchOptions2Items.add("4\"");
            inchOptions2Items.add("5\"");
            inchOptions2Items.add("6\"");
            inchOptions2Items.add("7\"");
            inchOptions2Items.add("8\"");
            inchOptions2Items.add("9\"");
            inchOptions2Items.add("10\"");
            inchOptions2Items.add("11\"");
        }
        // 体重
        if (weightOptions1Items == null) {
            weightOptions1Items = new ArrayList<>();
            // 181 entries, "0" through "180".
            for (int i = 0; i < 181; i++) {
                weightOptions1Items.add(String.valueOf(i));
            }
        }
        if (weightLbOptions1Items == null) {
            weightLbOptions1Items = new ArrayList<>();
            // 401 entries, "0" through "400".
            for (int i = 0; i < 401; i++) {
                weightLbOptions1Items.add(String.valueOf(i));
            }
        }
        if (weightOptions2Items == null) {
            weightOptions2Items = new ArrayList<>();
            // Ten tenth suffixes, ".0" through ".9".
            weightOptions2Items.add(".0");
            weightOptions2Items.add(".1");
            weightOptions2Items.add(".2");
            weightOptions2Items.add(".3");
            weightOptions2Items.add(".4");
            weightOptions2Items.add(".5");
            weightOptions2Items.add(".6");
            weightOptions2Items.add(".7");
            weightOptions2Items.add(".8");
            weightOptions2Items.add(".9");
        }
        if (weightSt1Items == null) {
            weightSt1Items = new ArrayList<>();
            // 31 entries, "0" through "30".
            for (int i = 0; i < 31; i++) {
                weightSt1Items.add(String.valueOf(i));
            }
        }
        // Pattern "0.0" always prints exactly one decimal, so 0 becomes "0.0".
        onePointFormat = new DecimalFormat("0.0");
        if (weightSt2Items == null) {
            weightSt2Items = new ArrayList<>();
            double value = 0.0;
            // 140 entries from "0.0" to "13.9"; the float step 0.1f is about 0.10000000149, so
            // after 139 steps value is about 13.9000002, which the pattern still prints as "13.9".
            for (int i = 0; i < 140; i++) {
                weightSt2Items.add(onePointFormat.format(value));
                value += 0.1f;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing when the activity goes away.
        ToastUtils.cancel();
        // Unbinder.EMPTY is skipped; when initView returned 0, mUnbinder was never set and stays
        // null.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        this.mUnbinder = null;
        // The presenter is released and its reference cleared so it is not reached after
        // destruction.
        if (mPresenter != null)
            mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        // Hides and drops the loading views so the dialog does not stay on screen after the
        // activity is destroyed.
        if (loadBar != null) {
            loadBar.hide();
            this.loadBar = null;
        }
        if (pd != null) {
            pd.dismiss();
            this.pd = null;
        }
    }

    @Override
    public boolean useEventBus() {
        // Tells the Arms framework to register this activity with EventBus.
        return true;
    }

    @Override
    public boolean useFragment() {
        // Tells the framework that this activity hosts fragments.
        return true;
    }

    public List<BindInfo> getBindedList(){
        // Loads the bound devices for the account id stored under "uid" in the default SPUtils
        // store.
        return GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
    }
    protected void setLoading() {
        // Skipped while the activity is finishing; a loading dialog shown from here cannot be
        // cancelled by the user.
        if (!isFinishing()) {
            show(this, false);
        }
    }
    protected void setLoadingComplete() {
        if (!isFinishing()) {
            dismiss();
        }
    }
    /**
     * Set in onCreate only when initView returns a layout id.
     */
    private Unbinder mUnbinder;
    /**
     * Opens the system prompt to turn on Bluetooth; the answer comes back to onActivityResult with
     * request_code.
     */
    protected void showBLEDialog(int request_code){
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, request_code);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    protected boolean isBleEnabled() {
        // Any failure while getting the adapter counts the same as having no adapter, so the
        // method returns false.
        BluetoothAdapter bluetoothAdapter = null;
        try {
            BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            bluetoothAdapter = mBluetoothManager.getAdapter();
        } catch (Exception e) {
            bluetoothAdapter = null;
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Variant whose dialog the user can cancel.
     */
    public void show(Context context) {
        show(context, true);

    }
    public void show(Context context, boolean cancelable) {
        // Any earlier dialog is dismissed first, so pd always holds at most one loading dialog.
        dismiss();
        pd = getLoadingDialog(context);
        pd.setCancelable(cancelable);
        // Exceptions while showing are swallowed; pd still refers to the new dialog.
        try {
            loadBar.show();
            pd.show();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a dialog from layout_loading with a transparent background and, as a side effect,
     * stores its indicator in loadBar for show and dismiss; show overrides the non-cancelable
     * default.
     */
    public Dialog getLoadingDialog(Context context) {
        Dialog loadingDialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingDialogView = inflater.inflate(R.layout.layout_loading, null);
        loadBar = loadingDialogView.findViewById(R.id.loading_bar);
        loadingDialog.setContentView(loadingDialogView);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }
    public void dismiss() {
        if (pd != null && pd.isShowing()) {
            try {
                loadBar.hide();
                pd.dismiss();
            } catch (Exception e) {
            }
        }
        // Cleared even when the dialog was not showing, so a later show always builds a new one.
        pd = null;
    }
}
