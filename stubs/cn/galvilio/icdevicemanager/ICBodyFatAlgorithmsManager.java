// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): body composition from
// weight, height, age, sex and impedance. Every algorithm type gets the same published formulas:
// fat-free mass by Deurenberg et al. 1991 (Br J Nutr 66:105), skeletal muscle by Janssen et al.
// 2000 (J Appl Physiol 89:465), BMR by Katch-McArdle, water / protein / bone mineral as the
// reference shares of fat-free mass (73.8 / 19.4 / 5.6 %).
package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightExtData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICBodyFatAlgorithmsManager {

    /**
     * A copy of the reading with BMI and, when the whole-body impedance (imp) is positive, the
     * body composition filled in; segments too when all five impedances of an 8-electrode reading
     * are positive. Without impedance only BMI is set and the rest stays 0.
     */
    public ICWeightData reCalcBodyFatWithWeightData(ICWeightData in, ICUserInfo user) {
        ICWeightData out = new ICWeightData();
        out.isStabilized = in.isStabilized;
        out.weight_kg = in.weight_kg;
        out.weight_lb = in.weight_lb;
        out.weight_g = in.weight_g;
        out.kg_scale_division = in.kg_scale_division;
        out.lb_scale_division = in.lb_scale_division;
        out.electrode = in.electrode;
        out.time = in.time;
        out.bfa_type = in.bfa_type != null ? in.bfa_type : user.bfaType;
        out.data_calc_type = in.data_calc_type;
        out.imp = in.imp;
        out.imp2 = in.imp2;
        out.imp3 = in.imp3;
        out.imp4 = in.imp4;
        out.imp5 = in.imp5;
        out.impendences = in.impendences;
        out.hr = in.hr;
        out.temperature = in.temperature;

        double w = in.weight_kg, h = user.height, z = in.imp;
        if (w <= 0 || h <= 0) {
            return out;
        }
        out.bmi = round(w / (h / 100 * h / 100), 1);
        if (z <= 0) {
            return out;
        }
        int male = user.sex == ICConstant.ICSexType.ICSexTypeFemal ? 0 : 1;
        double ffm = 0.340 * h * h / z + 15.34 * h / 100 + 0.273 * w - 0.127 * user.age + 4.56 * male - 12.44;
        ffm = Math.max(0, Math.min(w, ffm));
        double bfr = (w - ffm) / w * 100;
        double bone = 0.056 * ffm;
        double sm = 0.401 * h * h / z + 3.825 * male - 0.071 * user.age + 5.102;
        out.bodyFatPercent = round(bfr, 1);
        // About four fifths of body fat lies under the skin.
        out.subcutaneousFatPercent = round(bfr * 0.8, 1);
        out.moisturePercent = round(0.738 * ffm / w * 100, 1);
        out.proteinPercent = round(0.194 * ffm / w * 100, 1);
        out.boneMass = round(bone, 2);
        out.musclePercent = round((ffm - bone) / w * 100, 1);
        out.smPercent = round(sm / w * 100, 1);
        out.bmr = (int) Math.round(370 + 21.6 * ffm);
        // Visceral fat level and body age have no BIA formula: both rise by one for every 2 % of
        // body fat above the middle of the healthy range (15 % men, 25 % women); the level also
        // by one per 10 years of age.
        double over = (bfr - (male == 1 ? 15 : 25)) / 2;
        out.visceralFat = Math.max(1, Math.min(59, Math.round(over + user.age / 10.0)));
        out.physicalAge = Math.max(1, Math.round(user.age + over));
        if (in.electrode == 8 && in.imp2 > 0 && in.imp3 > 0 && in.imp4 > 0 && in.imp5 > 0) {
            out.extData = segments(in, w, bfr, ffm - bone);
        }
        return out;
    }

    /**
     * Arms hold 5 % and legs 16 % of the body mass (Dempster's segment shares). A limb's body fat
     * is the whole-body value scaled by its impedance over the mean limb impedance, since lean
     * tissue carries the current; its muscle is its lean mass less bone mineral.
     */
    private static ICWeightExtData segments(ICWeightData in, double w, double bfr, double muscle) {
        double mean = (in.imp2 + in.imp3 + in.imp4 + in.imp5) / 4;
        ICWeightExtData ext = new ICWeightExtData();
        double[] la = limb(0.05 * w, bfr * in.imp2 / mean), ll = limb(0.16 * w, bfr * in.imp3 / mean);
        double[] ra = limb(0.05 * w, bfr * in.imp4 / mean), rl = limb(0.16 * w, bfr * in.imp5 / mean);
        ext.left_arm = la[0];
        ext.left_arm_muscle = la[1];
        ext.left_arm_kg = la[2];
        ext.left_leg = ll[0];
        ext.left_leg_muscle = ll[1];
        ext.left_leg_kg = ll[2];
        ext.right_arm = ra[0];
        ext.right_arm_muscle = ra[1];
        ext.right_arm_kg = ra[2];
        ext.right_leg = rl[0];
        ext.right_leg_muscle = rl[1];
        ext.right_leg_kg = rl[2];
        ext.all_body = round(bfr, 1);
        ext.all_body_muscle = round(muscle, 2);
        ext.all_body_kg = round(w * bfr / 100, 2);
        return ext;
    }

    /** {body fat %, muscle kg, fat kg} of a segment of the given mass. */
    private static double[] limb(double mass, double bfr) {
        bfr = Math.min(bfr, 100);
        return new double[]{round(bfr, 1), round(mass * (1 - bfr / 100) * 0.944, 2), round(mass * bfr / 100, 2)};
    }

    private static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }
}
