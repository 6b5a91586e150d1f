// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): device details; only named in
// a delegate signature, the simulated devices never report them.
package cn.galvilio.icdevicemanager.model.device;

public class ICDeviceInfo {
}
