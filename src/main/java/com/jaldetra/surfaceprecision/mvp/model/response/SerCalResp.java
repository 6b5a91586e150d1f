/*
 * Carries the body-composition values that the server derives from impedance, read through plain
 * getters. Every field is a primitive, so a value missing from the JSON reads as 0 and looks the
 * same as a real zero. bmr and age are float and the rest are double, so callers that mix them
 * widen the floats.
 */
package com.jaldetra.surfaceprecision.mvp.model.response;

/**
 * 服务端(calc2)按阻抗计算的人体成分：百分比、kg、kcal；各肢体为脂肪率与肌肉量
 */
public class SerCalResp {
    private double bfp;
    private double sfp;
    private double vfp;
    private double mp;
    private float bmr;
    private double bmi;
    private double bm;
    private float age;
    private double protein;
    private double smp;
    private double mop;
    /**
     * Each limb comes as a pair: the plain name holds the fat rate and the _muscle name holds the
     * muscle mass. For example, left_arm and left_arm_muscle describe the same limb.
     */
    private double left_arm;
    private double left_arm_muscle;
    private double left_leg;
    private double left_leg_muscle;
    /**
     * all_body and all_body_muscle give the same pair of values for the whole body.
     */
    private double all_body;
    private double all_body_muscle;
    private double right_arm;
    private double right_arm_muscle;
    private double right_leg;
    private double right_leg_muscle;

    public double getBfp() {
        return bfp;
    }

    public double getSfp() {
        return sfp;
    }

    public double getVfp() {
        return vfp;
    }

    public double getMp() {
        return mp;
    }

    public float getBmr() {
        return bmr;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBm() {
        return bm;
    }

    public float getAge() {
        return age;
    }

    public double getProtein() {
        return protein;
    }

    public double getSmp() {
        return smp;
    }

    public double getMop() {
        return mop;
    }

    public double getLeft_arm() {
        return left_arm;
    }

    public double getLeft_arm_muscle() {
        return left_arm_muscle;
    }

    public double getLeft_leg() {
        return left_leg;
    }

    public double getLeft_leg_muscle() {
        return left_leg_muscle;
    }

    public double getAll_body() {
        return all_body;
    }

    public double getAll_body_muscle() {
        return all_body_muscle;
    }

    public double getRight_arm() {
        return right_arm;
    }

    public double getRight_arm_muscle() {
        return right_arm_muscle;
    }

    public double getRight_leg() {
        return right_leg;
    }

    public double getRight_leg_muscle() {
        return right_leg_muscle;
    }
}
