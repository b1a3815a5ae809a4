/*
 * Maps table xinlitestNum through xUtils annotations, storing an integer number against an
 * examination id and app user id, keyed by an integer id column.
 */
package com.gallazo.doctor.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "xinlitestNum")
public class XinLiTestNumDB {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "psychologicalExaminationId")
    public String psychologicalExaminationId;
    @Column(name = "appuserid")
    public String appUserId;
    @Column(name = "number")
    public int number;

}
