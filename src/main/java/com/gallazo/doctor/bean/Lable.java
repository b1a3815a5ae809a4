/*
 * Pairs a label title with a color String; it can be built empty or with both values.
 */
package com.gallazo.doctor.bean;

/**
 * 用户标签
 */
public class Lable {

    public String lable_title;
    public String lable_color;

    public Lable(String lable_title, String lable_color) {
        this.lable_title = lable_title;
        this.lable_color = lable_color;
    }

    public Lable(){}
}
