/*
 * Abstract base for dialog fragments using the Arms framework: it lazily builds a fragment cache,
 * exposes a lifecycle subject for RxLifecycle and receives an injected presenter. onCreateView
 * gets the view from the subclass's initView, binds ButterKnife to it and creates RxPermissions
 * from the host activity; onDestroyView unbinds and onDestroy releases the presenter. A separate
 * loading Dialog, held in pd with its indicator in loadBar, is shown by show and removed by
 * dismissPb. isShowing and setCanceledOnTouchOutside act on that loading dialog, not on the
 * fragment's own dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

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

public abstract class SurperDialogFragment<P extends IPresenter> extends DialogFragment implements IFragment, FragmentLifecycleable {
    protected final String TAG = this.getClass().getSimpleName();
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    private Cache<String, Object> mCache;
    protected RxPermissions rxPermissions;
    @Inject
    protected P mPresenter;

    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            // Built from the host activity's app component, so the first call needs the fragment
            // to be attached.
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    private Dialog pd;
    private AVLoadingIndicatorView loadBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Binds to the view that initView returned; onDestroyView releases this binding.
        mUnbinder = ButterKnife.bind(this, view);
        if (rxPermissions == null){
            // Built from the host activity, so permission requests go through that activity.
            rxPermissions = new RxPermissions(getActivity());
        }
        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null){
            mPresenter.onDestroy();
        }
        // Cleared so the released presenter is not used after destruction.
        this.mPresenter = null;
    }

    private Unbinder mUnbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Expects onCreateView to have run and set mUnbinder.
        mUnbinder.unbind();
    }
    protected void setLoading() {
        // Loading shown from here cannot be cancelled by the user.
        show(getActivity(),false);
    }
    protected void setLoadingComplete() {
        dismissPb();
    }
    public void show(Context context) {
        show(context,true);
    }
    /**
     * Unlike the activity version, there is no try/catch here, so an exception while showing
     * reaches the caller.
     */
    public void show(Context context,boolean cancelable) {
        dismissPb();
        pd = getLoadingDialog(context);
        pd.setCancelable(cancelable);
        loadBar.show();
        pd.show();
    }
    /**
     * Stores the indicator in loadBar as a side effect, so show and dismissPb can drive it.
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
    public void dismissPb() {
        if (pd != null && pd.isShowing()) {
            loadBar.hide();
            pd.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show builds a new dialog.
        pd = null;
    }
    /**
     * Returns false when no loading dialog is held or when the check throws.
     */
    public boolean isShowing() {
        try {
            if (pd != null) {
                return pd.isShowing();
            }
        } catch (Exception ignored) {
        }
        return false;
    }
    /**
     * Has an effect only while the loading dialog is showing.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        try {
            if (pd != null && pd.isShowing()) {
                pd.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        } catch (Exception ignored) {
        }
    }
    protected boolean isBleEnabled() {
        // requireNonNull throws a NullPointerException when the fragment has no context or no
        // Bluetooth service is returned, instead of returning false.
        BluetoothManager mBluetoothManager = (BluetoothManager) Objects.requireNonNull(getContext()).getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = Objects.requireNonNull(mBluetoothManager).getAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
