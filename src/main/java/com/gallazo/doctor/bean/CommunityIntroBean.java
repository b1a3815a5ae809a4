/*
 * Groups a hospital's name, address, phone and url as four Strings.
 */
package com.gallazo.doctor.bean;

/**
 * 医院介绍
 */
public class CommunityIntroBean {

    public String address;
    public String name;
    public String phone;
    public String url;
}
