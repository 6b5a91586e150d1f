/*
 * Receives notices after a device is bound, deleted or given a remark, each carrying the affected
 * BindInfo.
 */
package com.jaldetra.surfaceprecision.mvp.ui.callback;

import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;

public interface IDeviceOperatingCallback {
  void onBindDevSuccess(BindInfo bindInfo);

  void onDelDevSuccess(BindInfo bindInfo);

  void onRemarkDevSuccess(BindInfo bindInfo);
}
