/*
 * Codes in one int space: weight units take 0–3 and measurement kinds take 4–9.
 */
package com.jaldetra.surfaceprecision.app.constant;

public class AicareBleConfig {

    //单位
    public static final int UNIT_KG = 0;
    public static final int UNIT_JIN = 1;
    public static final int UNIT_LB = 2;
    public static final int UNIT_ST = 3;

    public static final int WT = 4;
    public static final int BMI = 5;
    public static final int BFR = 6;
    public static final int VWC = 7;
    public static final int ROSM = 8;
    public static final int BMR = 9;

    /**
     * GT, LT and EQ are 11, 22 and 33 in decimal, above both ranges, so no comparison code
     * collides with a unit or kind.
     */
    public static final int GT = 0x0b;//大于
    public static final int LT = 0x16;//小于
    public static final int EQ = 0x21;//等于
}
