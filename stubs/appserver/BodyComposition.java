// Stand-in for the app server's body-composition service (calc2), not served here: computes the
// composition from the impedances, weight, height, age and sex it is given, with published
// bioimpedance equations (fat-free mass and body water after Sun et al. 2003, skeletal muscle after
// Janssen et al. 2000, BMR after Katch-McArdle, mineral share of fat-free mass after Wang et al.
// 1999). Subcutaneous share, visceral level and the split over the limbs are estimates derived
// from those results, as noted below.
package appserver;

import com.google.gson.JsonObject;

final class BodyComposition {
    private BodyComposition() {
    }

    /**
     * imp[0] is the whole-body impedance (ohm); imp[1..4] left arm, left leg, right arm, right leg
     * (0 when the scale has only 4 electrodes). sex: 0 male, otherwise female.
     */
    static JsonObject calc(double[] imp, double weightKg, double heightCm, int age, int sex) {
        boolean male = sex == 0;
        double r = imp[0];
        double hr = heightCm * heightCm / r;
        double ffm = male ? -10.68 + 0.65 * hr + 0.26 * weightKg + 0.02 * r
                : -9.53 + 0.69 * hr + 0.17 * weightKg + 0.02 * r;
        ffm = clamp(ffm, weightKg * 0.4, weightKg * 0.97);
        double tbw = male ? 1.20 + 0.45 * hr + 0.18 * weightKg : 3.75 + 0.45 * hr + 0.11 * weightKg;
        tbw = Math.min(tbw, ffm * 0.8);
        double smm = clamp(0.401 * hr + 3.825 * (male ? 1 : 0) - 0.071 * age + 5.102, 0, ffm * 0.7);
        double mineral = 0.068 * ffm;
        double fat = weightKg - ffm;
        double bfp = fat / weightKg * 100;

        JsonObject o = new JsonObject();
        o.addProperty("bfp", round(bfp));
        // estimate: about 85 % of body fat lies under the skin in adults
        o.addProperty("sfp", round(bfp * 0.85));
        // estimate: visceral fat level grows with fat mass relative to height and with age
        o.addProperty("vfp", round(clamp(fat / (heightCm / 100) / 2 + (age - 20) * 0.1, 1, 59)));
        o.addProperty("mp", round((ffm - mineral) / weightKg * 100));
        o.addProperty("smp", round(smm / weightKg * 100));
        o.addProperty("mop", round(tbw / weightKg * 100));
        o.addProperty("protein", round((ffm - tbw - mineral) / weightKg * 100));
        o.addProperty("bm", round(mineral));
        o.addProperty("bmr", Math.round(370 + 21.6 * ffm));
        o.addProperty("bmi", round(weightKg / (heightCm / 100) / (heightCm / 100)));
        // metabolic age: the age at which this BMR would be the Mifflin-St Jeor average
        double mifflinBase = 10 * weightKg + 6.25 * heightCm + (male ? 5 : -161);
        o.addProperty("age", Math.round(clamp((mifflinBase - (370 + 21.6 * ffm)) / 5, 18, 90)));

        // estimate: the limbs share the skeletal muscle in the usual proportions, corrected by how
        // their impedance compares with the mean of the pair (lower impedance, more muscle)
        String[] names = {"left_arm", "left_leg", "right_arm", "right_leg"};
        double[] share = {0.08, 0.2, 0.08, 0.2};
        for (int i = 0; i < 4; i++) {
            double z = imp[i + 1];
            double pair = (imp[(i & 1) + 1] + imp[(i & 1) + 3]) / 2;
            double f = z > 0 && pair > 0 ? pair / z : 1;
            o.addProperty(names[i] + "_muscle", round(smm * share[i] * f));
            o.addProperty(names[i], round(clamp(bfp / f, 3, 60)));
        }
        o.addProperty("all_body_muscle", round(smm));
        o.addProperty("all_body", round(bfp));
        return o;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
