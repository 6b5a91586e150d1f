// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): the segments of an
// 8-electrode reading. Per segment: body fat in %, muscle in kg, fat in kg; all_body is the whole body.
package cn.galvilio.icdevicemanager.model.data;

public class ICWeightExtData {
    public double left_arm;
    public double left_leg;
    public double right_arm;
    public double right_leg;
    public double all_body;
    public double left_arm_muscle;
    public double left_leg_muscle;
    public double right_arm_muscle;
    public double right_leg_muscle;
    public double all_body_muscle;
    public double left_arm_kg;
    public double left_leg_kg;
    public double right_arm_kg;
    public double right_leg_kg;
    public double all_body_kg;
}
