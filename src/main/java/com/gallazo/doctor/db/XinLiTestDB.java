/*
 * Maps table xinlitest through xUtils annotations; each row links an app user, examination and
 * chosen answer to a question.
 */
package com.gallazo.doctor.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "xinlitest")
public class XinLiTestDB {
    @Column(name = "psychologicalExaminationId")
    public String psychologicalExaminationId;
    @Column(name = "userExaminationId")
    public String userExaminationId;
    @Column(name = "appuserid")
    public String appUserId;
    @Column(name = "examinationAnswerId")
    public String examinationAnswerId;
    /**
     * The question id is the primary key, so only one row per question id can exist across all
     * users and examinations.
     */
    @Column(name = "examinationQuestionId", isId = true)
    public String examinationQuestionId;

}
