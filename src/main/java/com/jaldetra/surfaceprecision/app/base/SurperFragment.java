/*
 * Abstract base fragment that ties together an MVP presenter, view binding, a per-fragment cache,
 * a lifecycle event subject and a modal loading dialog. onCreateView gets the view from the
 * subclass's initView, binds it with ButterKnife and creates an RxPermissions helper if none
 * exists. onDestroyView dismisses any loading dialog before unbinding, and onDestroy releases and
 * drops the presenter. The dialog state lives in pd and loadBar, and show dismisses the previous
 * dialog before building a new one, so only one is tracked at a time. isBleEnabled reports whether
 * a Bluetooth adapter exists and is on.
 */
package com.jaldetra.surfaceprecision.app.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldetra.surfaceprecision.R;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Objects;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class SurperFragment<P extends IPresenter> extends SupportFragment implements IFragment, FragmentLifecycleable {
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private Cache<String, Object> mCache;
    /**
     * Replays the latest FragmentEvent to each new subscriber; it is created once with the
     * fragment and never replaced.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    @Inject
    protected P mPresenter;
    protected RxPermissions rxPermissions;
    private Unbinder mUnbinder;
    private Dialog pd;
    private AVLoadingIndicatorView loadBar;

    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Built on first use from the app component reached through the host activity, then
        // reused; synchronized so that concurrent first calls create only one cache.
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // mUnbinder is set only here and is released in onDestroyView, which relies on this having
        // run.
        mUnbinder = ButterKnife.bind(this, view);
        // Created once per fragment instance and kept when the view is recreated.
        if(rxPermissions == null){
            rxPermissions = new RxPermissions(getActivity());
        }
        return view;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
    }

    @Override
    public void onDestroyView() {
        // The dialog goes first so that it never outlives the view it was shown over.
        dismiss();
        super.onDestroyView();
        mUnbinder.unbind();
    }











    /**
     * 网络等待
     */
    protected void setLoading() {
        // Non-cancelable, unlike show(Context), which passes true.
        show(getActivity(),false);
    }

    protected void setLoadingComplete() {
        dismiss();
    }



    public void show(Context context) {
        show(context,true);
    }

    public void show(Context context,boolean isCanCanceledOnTouchOutside) {
        dismiss();
        pd = getLoadingDialog(context);
        // The flag goes to setCancelable and overrides the false set in getLoadingDialog.
        pd.setCancelable(isCanCanceledOnTouchOutside);
        // loadBar is assigned inside getLoadingDialog, so it must run before this line.
        loadBar.show();
        pd.show();
    }

    public Dialog getLoadingDialog(Context context) {
        Dialog loadingDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        loadBar = view.findViewById(R.id.loading_bar);
        loadingDialog.setContentView(view);
        // Transparent window background, so only the inflated layout is visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public void dismiss() {
        if (pd != null && pd.isShowing()) {
            loadBar.hide();
            pd.dismiss();
        }
        // Cleared even when the dialog was not showing, so isShowing then returns false.
        pd = null;
    }

    public boolean isShowing() {
        boolean result = false;
        // Any exception is swallowed and the result stays false.
        try {
            if (pd != null) {
                result = pd.isShowing();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        try {
            // Has no effect unless a dialog is currently showing.
            if (pd != null && pd.isShowing()) {
                pd.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    protected boolean isBleEnabled() {
        // requireNonNull throws NullPointerException when the fragment has no context or the
        // service is missing; a missing adapter yields false.
        BluetoothAdapter bluetoothAdapter = Objects.requireNonNull((BluetoothManager) Objects.requireNonNull(getContext()).getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

}
