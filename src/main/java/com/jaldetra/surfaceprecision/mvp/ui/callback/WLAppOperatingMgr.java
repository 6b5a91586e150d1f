/*
 * Process-wide broadcaster for device events. Callers register IDeviceOperatingCallback objects,
 * and each on...Success method passes the BindInfo to every registered callback in registration
 * order. The shared instance comes from shared(), and only that method takes a lock.
 */
package com.jaldetra.surfaceprecision.mvp.ui.callback;

import android.content.Context;

import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class WLAppOperatingMgr {
    private static final String TAG = "WLAppOperatingMgr";
    private static WLAppOperatingMgr instance;
    private static Integer lock = 1;
    private Context context = null;
    private ArrayList<IDeviceOperatingCallback> iDeviceOperatingCallbacks = new ArrayList<>();

    public static WLAppOperatingMgr shared() {
        // Creating the instance inside the lock makes concurrent first calls receive the same
        // object.
        synchronized (lock) {
            if (null == instance) {
                instance = new WLAppOperatingMgr();
            }
        }
        return instance;
    }

    /**
     * 添加委托
     */
    public void addIDeviceDelegate(IDeviceOperatingCallback IDeviceOperatingCallback) {
        // A callback equal to one already registered is skipped, so registering it twice still
        // yields one notification per event.
        boolean hasObj = false;
        for (IDeviceOperatingCallback delegate : iDeviceOperatingCallbacks) {
            if (delegate.equals(IDeviceOperatingCallback)) {
                hasObj = true;
                break;
            }
        }
        if (!hasObj) {
            iDeviceOperatingCallbacks.add(IDeviceOperatingCallback);
        }

    }

    /**
     * 移除委托
     */
    public void removeIDeviceDelegate(IDeviceOperatingCallback deviceOperatingDelegate) {
        boolean hasObj = false;
        for (IDeviceOperatingCallback delegate : iDeviceOperatingCallbacks) {
            if (delegate.equals(deviceOperatingDelegate)) {
                hasObj = true;
                break;
            }
        }
        // ArrayList.remove(Object) drops the first element equal to the argument; the loop only
        // avoids the call when nothing matches.
        if (hasObj) {
            iDeviceOperatingCallbacks.remove(deviceOperatingDelegate);
        }
    }

    /**
     * 通知设备已删除
     */
    public void onDelDevSuccess(BindInfo bindInfo) {
        // A callback must not add or remove delegates while it is being notified, because the
        // for-each iterator would then throw ConcurrentModificationException.
        for (IDeviceOperatingCallback delegate : iDeviceOperatingCallbacks) {
            delegate.onDelDevSuccess(bindInfo);
        }
    }

    /**
     * 通知设备已绑定
     */
    public void onBindDevSuccess(BindInfo bindInfo) {
        for (IDeviceOperatingCallback delegate : iDeviceOperatingCallbacks) {
            delegate.onBindDevSuccess(bindInfo);
        }
    }

    /**
     * Passes a remark change on a bound device to every registered callback.
     */
    public void onRemarkDevSuccess(BindInfo bindInfo) {
        for (IDeviceOperatingCallback delegate : iDeviceOperatingCallbacks) {
            delegate.onRemarkDevSuccess(bindInfo);
        }
    }
}
