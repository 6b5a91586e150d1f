// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): one weight reading with the
// body composition computed from it.
package cn.galvilio.icdevicemanager.model.data;

import java.util.List;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICWeightData {
    public boolean isStabilized;
    public double weight_kg;
    public double weight_lb;
    public double weight_g;
    /** Display resolution code: 3 and above means one decimal, below it two. */
    public int kg_scale_division;
    public int lb_scale_division;
    /** 4 (feet only) or 8 (hands and feet). */
    public int electrode;
    /** Epoch seconds. */
    public long time;
    public ICConstant.ICBFAType bfa_type = ICConstant.ICBFAType.ICBFATypeWLA01;
    public int data_calc_type;
    /** Ohm: whole body, then (8 electrodes) left arm, left leg, right arm, right leg. */
    public double imp;
    public double imp2;
    public double imp3;
    public double imp4;
    public double imp5;
    public List<Double> impendences;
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
    /** kcal */
    public int bmr;
    public double physicalAge;
    /** Segments, measured with 8 electrodes only. */
    public ICWeightExtData extData;

    public double getWeight_kg() {
        return weight_kg;
    }

    public double getBmi() {
        return bmi;
    }

    public int getHr() {
        return hr;
    }

    public double getImp() {
        return imp;
    }

    public double getImp2() {
        return imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }

    public int getData_calc_type() {
        return data_calc_type;
    }

    public ICWeightExtData getExtData() {
        return extData;
    }
}
