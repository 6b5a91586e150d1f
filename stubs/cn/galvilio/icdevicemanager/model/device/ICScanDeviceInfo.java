// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): one advertisement seen while
// scanning.
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICScanDeviceInfo {
    private final String name;
    private final String macAddr;
    private final int rssi;
    private final ICConstant.ICDeviceType type;
    private final ICConstant.ICDeviceSubType subType;
    private final ICConstant.ICDeviceCommunicationType communicationType;

    public ICScanDeviceInfo(String name, String macAddr, int rssi, ICConstant.ICDeviceType type,
                            ICConstant.ICDeviceSubType subType, ICConstant.ICDeviceCommunicationType communicationType) {
        this.name = name;
        this.macAddr = macAddr;
        this.rssi = rssi;
        this.type = type;
        this.subType = subType;
        this.communicationType = communicationType;
    }

    public String getName() {
        return name;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getRssi() {
        return rssi;
    }

    public ICConstant.ICDeviceType getType() {
        return type;
    }

    /** null for a device without a sub-type. */
    public ICConstant.ICDeviceSubType getSubType() {
        return subType;
    }

    public ICConstant.ICDeviceCommunicationType getCommunicationType() {
        return communicationType;
    }
}
