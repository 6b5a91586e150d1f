// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): how the weight is shared
// between the left and the right foot.
package cn.galvilio.icdevicemanager.model.data;

public class ICWeightCenterData {
    public boolean isStabilized;
    /** % of the weight, e.g. 48.5 */
    public double leftPercent;
    public double rightPercent;
    public int kg_scale_division;
    public int lb_scale_division;
    public double left_weight_kg;
    public double left_weight_lb;
    public double left_weight_g;
    public double right_weight_kg;
    public double right_weight_lb;
    public double right_weight_g;

    public double getLeftPercent() {
        return leftPercent;
    }

    public double getRightPercent() {
        return rightPercent;
    }

    public int getKg_scale_division() {
        return kg_scale_division;
    }

    public int getLb_scale_division() {
        return lb_scale_division;
    }

    public double getLeft_weight_kg() {
        return left_weight_kg;
    }

    public double getLeft_weight_lb() {
        return left_weight_lb;
    }

    public double getLeft_weight_g() {
        return left_weight_g;
    }

    public double getRight_weight_kg() {
        return right_weight_kg;
    }

    public double getRight_weight_lb() {
        return right_weight_lb;
    }

    public double getRight_weight_g() {
        return right_weight_g;
    }
}
