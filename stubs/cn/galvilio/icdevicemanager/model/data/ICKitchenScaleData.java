// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): only named in a delegate
// signature; no simulated device sends it.
package cn.galvilio.icdevicemanager.model.data;

public class ICKitchenScaleData {
}
