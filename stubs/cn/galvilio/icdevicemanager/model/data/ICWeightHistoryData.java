// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): a weighing the scale stored
// while no phone was connected.
package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICWeightHistoryData {
    public double weight_kg;
    public double weight_lb;
    public double weight_g;
    public int kg_scale_division;
    public int lb_scale_division;
    public int electrode;
    public int hr;
    /** Epoch seconds. */
    public int time;
    public double imp;
    public int data_calc_type;
    public ICConstant.ICBFAType bfa_type = ICConstant.ICBFAType.ICBFATypeWLA01;
    public ICWeightCenterData centerData;

    public int getTime() {
        return time;
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public double getImp() {
        return imp;
    }

    public int getData_calc_type() {
        return data_calc_type;
    }

    /** null when the scale measured no balance. */
    public ICWeightCenterData getCenterData() {
        return centerData;
    }
}
