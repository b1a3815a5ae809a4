/*
 * Event-bus message whose single payload is one CommunityBean reference.
 */
package com.gallazo.doctor.eventbus;

import com.gallazo.doctor.bean.CommunityBean;

/**
 * 社区搜索.选着社区
 */
public class JiGouSearchEvent {
    public CommunityBean bean;
}
