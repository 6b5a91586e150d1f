// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): a device, known by its MAC.
package cn.galvilio.icdevicemanager.model.device;

public class ICDevice {
    private String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }
}
