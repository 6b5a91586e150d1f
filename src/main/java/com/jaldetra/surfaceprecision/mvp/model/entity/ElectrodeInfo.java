/*
 * Holds one reading's electrode results as a plain mutable bean: five identity and state fields
 * followed by 26 doubles. The doubles are the imp group, then a _bfr and _rom pair for each of
 * torso, lh, lf, rh and rf, then two sets of five kilogram figures for arms, legs and the whole
 * body. The class does no arithmetic or validation; every setter stores its argument as given and
 * every getter returns the stored value. It is not Parcelable, so it cannot be put into an Intent
 * extra as a Parcelable the way Balance and BindInfo can.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * Impedances and segment results of an 8-electrode reading, linked to its WeightInfo by
 * WeightInfo.imp_data_id = data_id (unique). Sent and received as the server's "impedance".
 */
public class ElectrodeInfo {
    /**
     * Boxed Long, so a row not yet stored has a null id. uid and suid are nullable Longs as well,
     * and is_deleted is an int flag starting at 0.
     */
    private Long id;
    private String data_id;
    private Long uid;
    private Long suid;
    private int is_deleted;
    /**
     * Five slots, imp through imp5, plus imp_property. All are doubles defaulting to 0.0, so an
     * unset slot cannot be told apart from a stored zero.
     */
    private double imp;
    private double imp2;
    private double imp3;
    private double imp4;
    private double imp5;
    private double imp_property;
    /**
     * Each region has a _bfr value and a _rom value stored side by side. Nothing ties a region's
     * pair together or to the whole-body fields below.
     */
    private double torso_bfr;
    private double torso_rom;
    private double lh_bfr;
    private double lh_rom;
    private double lf_bfr;
    private double lf_rom;
    private double rh_bfr;
    private double rh_rom;
    private double rf_bfr;
    private double rf_rom;
    /**
     * Muscle figures per limb and for the whole body. The class does not check that
     * all_body_muscle_kg equals the four limbs added up, so callers must not assume it does.
     */
    private double left_arm_muscle_kg;
    private double left_leg_muscle_kg;
    private double right_arm_muscle_kg;
    private double right_leg_muscle_kg;
    private double all_body_muscle_kg;
    /**
     * A second set of five kilogram figures parallel to the muscle set, again independent of each
     * other and of the muscle values.
     */
    private double left_arm_kg;
    private double left_leg_kg;
    private double right_arm_kg;
    private double right_leg_kg;
    private double all_body_kg;

    public ElectrodeInfo() {
    }

    /**
     * Takes all 31 fields positionally, 26 of them doubles in one unbroken run. An argument placed
     * one slot off still compiles and shifts every later value into the wrong field.
     */
    public ElectrodeInfo(Long id, String data_id, Long uid, Long suid, int is_deleted, double imp, double imp2, double imp3, double imp4, double imp5, double imp_property, double torso_bfr, double torso_rom, double lh_bfr, double lh_rom, double lf_bfr, double lf_rom, double rh_bfr, double rh_rom, double rf_bfr, double rf_rom, double left_arm_muscle_kg, double left_leg_muscle_kg, double right_arm_muscle_kg, double right_leg_muscle_kg, double all_body_muscle_kg, double left_arm_kg, double left_leg_kg, double right_arm_kg, double right_leg_kg, double all_body_kg) {
        this.id = id;
        this.data_id = data_id;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.imp = imp;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp_property = imp_property;
        this.torso_bfr = torso_bfr;
        this.torso_rom = torso_rom;
        this.lh_bfr = lh_bfr;
        this.lh_rom = lh_rom;
        this.lf_bfr = lf_bfr;
        this.lf_rom = lf_rom;
        this.rh_bfr = rh_bfr;
        this.rh_rom = rh_rom;
        this.rf_bfr = rf_bfr;
        this.rf_rom = rf_rom;
        this.left_arm_muscle_kg = left_arm_muscle_kg;
        this.left_leg_muscle_kg = left_leg_muscle_kg;
        this.right_arm_muscle_kg = right_arm_muscle_kg;
        this.right_leg_muscle_kg = right_leg_muscle_kg;
        this.all_body_muscle_kg = all_body_muscle_kg;
        this.left_arm_kg = left_arm_kg;
        this.left_leg_kg = left_leg_kg;
        this.right_arm_kg = right_arm_kg;
        this.right_leg_kg = right_leg_kg;
        this.all_body_kg = all_body_kg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null when the object was built with the no-argument constructor and data_id was
     * never set.
     */
    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Returns exactly the stored value, with no rounding or unit conversion.
     */
    public double getImp() {
        return imp;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public double getImp2() {
        return imp2;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }

    public double getImp_property() {
        return imp_property;
    }

    public void setImp_property(double imp_property) {
        this.imp_property = imp_property;
    }

    /**
     * Torso pair. A caller that needs a region must call both its _bfr and _rom getters, since no
     * method returns them together.
     */
    public double getTorso_bfr() {
        return torso_bfr;
    }

    public void setTorso_bfr(double torso_bfr) {
        this.torso_bfr = torso_bfr;
    }

    public double getTorso_rom() {
        return torso_rom;
    }

    public void setTorso_rom(double torso_rom) {
        this.torso_rom = torso_rom;
    }

    public double getLh_bfr() {
        return lh_bfr;
    }

    public void setLh_bfr(double lh_bfr) {
        this.lh_bfr = lh_bfr;
    }

    public double getLh_rom() {
        return lh_rom;
    }

    public void setLh_rom(double lh_rom) {
        this.lh_rom = lh_rom;
    }

    public double getLf_bfr() {
        return lf_bfr;
    }

    public void setLf_bfr(double lf_bfr) {
        this.lf_bfr = lf_bfr;
    }

    public double getLf_rom() {
        return lf_rom;
    }

    public void setLf_rom(double lf_rom) {
        this.lf_rom = lf_rom;
    }

    public double getRh_bfr() {
        return rh_bfr;
    }

    public void setRh_bfr(double rh_bfr) {
        this.rh_bfr = rh_bfr;
    }

    public double getRh_rom() {
        return rh_rom;
    }

    public void setRh_rom(double rh_rom) {
        this.rh_rom = rh_rom;
    }

    public double getRf_bfr() {
        return rf_bfr;
    }

    public void setRf_bfr(double rf_bfr) {
        this.rf_bfr = rf_bfr;
    }

    public double getRf_rom() {
        return rf_rom;
    }

    public void setRf_rom(double rf_rom) {
        this.rf_rom = rf_rom;
    }

    public double getLeft_arm_muscle_kg() {
        return left_arm_muscle_kg;
    }

    public void setLeft_arm_muscle_kg(double left_arm_muscle_kg) {
        this.left_arm_muscle_kg = left_arm_muscle_kg;
    }

    public double getLeft_leg_muscle_kg() {
        return left_leg_muscle_kg;
    }

    public void setLeft_leg_muscle_kg(double left_leg_muscle_kg) {
        this.left_leg_muscle_kg = left_leg_muscle_kg;
    }

    public double getRight_arm_muscle_kg() {
        return right_arm_muscle_kg;
    }

    public void setRight_arm_muscle_kg(double right_arm_muscle_kg) {
        this.right_arm_muscle_kg = right_arm_muscle_kg;
    }

    public double getRight_leg_muscle_kg() {
        return right_leg_muscle_kg;
    }

    public void setRight_leg_muscle_kg(double right_leg_muscle_kg) {
        this.right_leg_muscle_kg = right_leg_muscle_kg;
    }

    /**
     * Returns the stored whole-body figure rather than adding up the limbs, so it can disagree
     * with them if they are set separately.
     */
    public double getAll_body_muscle_kg() {
        return all_body_muscle_kg;
    }

    public void setAll_body_muscle_kg(double all_body_muscle_kg) {
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    public double getLeft_arm_kg() {
        return left_arm_kg;
    }

    public void setLeft_arm_kg(double left_arm_kg) {
        this.left_arm_kg = left_arm_kg;
    }

    public double getLeft_leg_kg() {
        return left_leg_kg;
    }

    public void setLeft_leg_kg(double left_leg_kg) {
        this.left_leg_kg = left_leg_kg;
    }

    public double getRight_arm_kg() {
        return right_arm_kg;
    }

    public void setRight_arm_kg(double right_arm_kg) {
        this.right_arm_kg = right_arm_kg;
    }

    public double getRight_leg_kg() {
        return right_leg_kg;
    }

    public void setRight_leg_kg(double right_leg_kg) {
        this.right_leg_kg = right_leg_kg;
    }

    public double getAll_body_kg() {
        return all_body_kg;
    }

    /**
     * Last setter; like all the others it accepts any double, including negatives and NaN.
     */
    public void setAll_body_kg(double all_body_kg) {
        this.all_body_kg = all_body_kg;
    }
}
