/*
 * Adds a detail field, holding a VersionTypeBeanItem, to whatever R_BaseBean carries.
 */
package com.gallazo.doctor.bean;

import com.gallazo.doctor.bean.response.R_BaseBean;

public class VersionTypeBean extends R_BaseBean {
    public VersionTypeBeanItem detail;

}
