// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): the SDK's constants, only
// the values the app names plus those the simulated devices report.
package cn.galvilio.icdevicemanager.model.other;

public class ICConstant {

    public enum ICBleState {ICBleStatePoweredOff, ICBleStatePoweredOn}

    public enum ICDeviceConnectState {ICDeviceConnectStateConnected, ICDeviceConnectStateDisconnected}

    public enum ICDeviceType {
        ICDeviceTypeUnKnown, ICDeviceTypeWeightScale, ICDeviceTypeFatScale, ICDeviceTypeFatScaleWithTemperature,
        ICDeviceTypeKitchenScale, ICDeviceTypeRuler, ICDeviceTypeBalance, ICDeviceTypeSkip
    }

    public enum ICDeviceSubType {ICDeviceSubTypeEightElectrode, ICDeviceSubTypeHeight}

    public enum ICDeviceCommunicationType {ICDeviceCommunicationTypeConnect, ICDeviceCommunicationTypeBroadcast}

    public enum ICAddDeviceCallBackCode {ICAddDeviceCallBackCodeSuccess}

    public enum ICRemoveDeviceCallBackCode {ICRemoveDeviceCallBackCodeSuccess}

    public enum ICSettingCallBackCode {ICSettingCallBackCodeSuccess, ICSettingCallBackCodeDeviceNotConnected}

    public enum ICWeightUnit {
        ICWeightUnitKg, ICWeightUnitLb, ICWeightUnitSt, ICWeightUnitJin;

        public int getValue() {
            return ordinal();
        }
    }

    public enum ICRulerUnit {ICRulerUnitCM, ICRulerUnitInch}

    public enum ICRulerMeasureMode {
        ICRulerMeasureModeGirth;

        public int getValue() {
            return ordinal();
        }
    }

    /** Body parts in the order the tape measure is taken round them; the value is that index. */
    public enum ICRulerBodyPartsType {
        ICRulerPartsTypeNeck, ICRulerPartsTypeShoulder, ICRulerPartsTypeArm, ICRulerPartsTypeBust,
        ICRulerPartsTypeWaist, ICRulerPartsTypeHip, ICRulerPartsTypeThigh, ICRulerPartsTypeCalf;

        /** null for a value no part has. */
        public static ICRulerBodyPartsType valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }

    public enum ICKitchenScaleUnit {ICKitchenScaleUnitG}

    public enum ICSexType {ICSexTypeMale, ICSexTypeFemal}

    public enum ICPeopleType {ICPeopleTypeNormal, ICPeopleTypeSportman}

    /** Body-fat algorithm types; WLA01 has value 0 … WLA11 value 10. */
    public enum ICBFAType {
        ICBFATypeWLA01, ICBFATypeWLA02, ICBFATypeWLA03, ICBFATypeWLA04, ICBFATypeWLA05, ICBFATypeWLA06,
        ICBFATypeWLA07, ICBFATypeWLA08, ICBFATypeWLA09, ICBFATypeWLA10, ICBFATypeWLA11;

        public int getValue() {
            return ordinal();
        }

        /** null for a value no type has. */
        public static ICBFAType valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }

    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData, ICMeasureStepMeasureCenterData, ICMeasureStepAdcStart,
        ICMeasureStepAdcResult, ICMeasureStepHrStart, ICMeasureStepHrResult, ICMeasureStepMeasureOver
    }

    /** Only in the delegate's signatures: the simulated devices have no Wi-Fi and no firmware update. */
    public enum ICConfigWifiState {}

    public enum ICUpgradeStatus {}
}
