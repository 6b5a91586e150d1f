// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): settings sent to a connected
// device; the simulated device keeps them and answers through the callback on the main thread.
package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICDeviceManagerSettingManager {

    public interface ICSettingCallback {
        void onCallBack(ICConstant.ICSettingCallBackCode code);
    }

    private final ICDeviceManager manager;

    ICDeviceManagerSettingManager(ICDeviceManager manager) {
        this.manager = manager;
    }

    /** The unit the scale shows; not echoed as a unit change. */
    public void setScaleUnit(ICDevice device, ICConstant.ICWeightUnit unit, ICSettingCallback callback) {
        ICSimInput.Device d = manager.connected(device);
        if (d != null) {
            d.weightUnit = unit;
        }
        answer(d, "scale unit " + unit, callback);
    }

    public void setRulerUnit(ICDevice device, ICConstant.ICRulerUnit unit, ICSettingCallback callback) {
        ICSimInput.Device d = manager.connected(device);
        if (d != null) {
            d.rulerUnit = unit;
        }
        answer(d, "ruler unit " + unit, callback);
    }

    /** The part the tape measure's next readings are for. */
    public void setRulerBodyPartsType(ICDevice device, ICConstant.ICRulerBodyPartsType type, ICSettingCallback callback) {
        ICSimInput.Device d = manager.connected(device);
        if (d != null) {
            d.part = type;
        }
        answer(d, "ruler part " + type, callback);
    }

    private void answer(ICSimInput.Device d, String what, ICSettingCallback callback) {
        ICSimInput.log((d != null ? d.mac + " set " : "not connected, not set: ") + what);
        if (callback != null) {
            manager.post(() -> callback.onCallBack(d != null ? ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess
                    : ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeDeviceNotConnected));
        }
    }
}
