package com.jaldetra.surfaceprecision.devicemgr.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * The app's copy of an SDK weight reading (WLDeviceMgr.onReceiveWeightData fills it field by
 * field). Weights in kg / lb / g, percentages in %, bmr in kcal, time in epoch seconds.
 */
public class WLWeightData {
    public boolean isStabilized;
    public double weight_kg;
    public double weight_lb;
    public double weight_g;
    public int kg_scale_division;
    public int lb_scale_division;
    public long time;
    public ICConstant.ICBFAType bfa_type;
    public int data_calc_type;
    public double imp;
    public int hr;
    public double temperature;
    public double bmi;
    public double bodyFatPercent;
    public double subcutaneousFatPercent;
    public double visceralFat;
    public double musclePercent;
    public double smPercent;
    public double moisturePercent;
    public double boneMass;
    public double proteinPercent;
    public int bmr;
    public double physicalAge;

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }
}
