// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): the profile the body-fat
// algorithm works from.
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class ICUserInfo {
    public int userIndex;
    public ICConstant.ICSexType sex;
    public ICConstant.ICPeopleType peopleType;
    public ICConstant.ICBFAType bfaType;
    /** cm */
    public int height;
    /** kg */
    public double weight;
    public int age;
    public ICConstant.ICRulerUnit rulerUnit;
    public ICConstant.ICKitchenScaleUnit kitchenUnit;
    public ICConstant.ICWeightUnit weightUnit;

    @Override
    public String toString() {
        return "ICUserInfo{userIndex=" + userIndex + ", sex=" + sex + ", peopleType=" + peopleType + ", bfaType=" + bfaType
                + ", height=" + height + ", weight=" + weight + ", age=" + age + ", rulerUnit=" + rulerUnit
                + ", kitchenUnit=" + kitchenUnit + ", weightUnit=" + weightUnit + "}";
    }
}
