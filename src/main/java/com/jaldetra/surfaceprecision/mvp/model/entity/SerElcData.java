/*
 * Gathers the inputs of one calculation request in a mutable bean: setters fill the nine fields
 * and getters read them back, with no validation of ranges or units.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * Input of the server-side 8-electrode calculation (UserPresenter.cal2): the five impedances and
 * the member's age, sex, height (cm) and weight (kg).
 */
public class SerElcData {
    /**
     * The five impedances are independent doubles; their position imp1 to imp5 is the only thing
     * telling them apart.
     */
    private double imp1;
    private double imp2;
    private double imp3;
    private double imp4;
    private double imp5;
    private int age;
    private int sex;
    /**
     * An int, so a height with a fraction of a cm must be rounded by the caller before setHeight,
     * while weight below keeps its fraction as a double.
     */
    private int height;
    private double weight;

    public SerElcData() {
    }

    public double getImp1() {
        return imp1;
    }

    public void setImp1(double imp1) {
        this.imp1 = imp1;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
