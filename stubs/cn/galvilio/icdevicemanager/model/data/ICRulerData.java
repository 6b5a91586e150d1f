// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): one tape-measure reading.
package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICRulerData {
    public boolean isStabilized;
    /** 0.01 cm */
    public int distance;
    public double distance_cm;
    public double distance_in;
    /** Decimal places of distance_cm / distance_in. */
    public int precision_cm;
    public int precision_in;
    public ICConstant.ICRulerMeasureMode mode;
    public ICConstant.ICRulerBodyPartsType partsType;
}
