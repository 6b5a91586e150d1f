/*
 * Sex codes (woman 0, man 1) and length units (cm 0, inch 1); the two sets share values.
 */
package com.jaldetra.surfaceprecision.app.constant;

public class RuleBleConfig {
    public static final int MAN = 1;
    public static final int WOMAN = 0;

    public static final int UNIT_CM = 0;
    public static final int UNIT_INCH = 1;
}
