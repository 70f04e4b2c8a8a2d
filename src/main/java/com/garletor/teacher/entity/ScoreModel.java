/*
 * Built once per student after a class and sent as one list to saveScoreBatch. Its score and
 * comment fields mirror what getCourseReport later returns in CourseReportEntity.
 */
package com.garletor.teacher.entity;

/**
 * One student's rating after a class; a list of them is sent in one request.
 */
public class ScoreModel {

    /**
     * The course id.
     */
    private int id;
    /**
     * The student's String id from CourseDetailEntity.studentVo.getStuCourseId(), the same key
     * getCourseReport reads the report by.
     */
    private String stuCourseId;
    private int type;
    /**
     * Nothing here sums score1 to score5 into this value; whatever the caller sets is sent as is.
     */
    private int scoreTotal;
    private int score1;
    private int score2;
    private int score3;
    private int score4;
    private int score5;
    private String comment;
    /**
     * It can only be written; nothing here checks its format.
     */
    private String createTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(int scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getScore3() {
        return score3;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }

    public int getScore4() {
        return score4;
    }

    public void setScore4(int score4) {
        this.score4 = score4;
    }

    public int getScore5() {
        return score5;
    }

    public void setScore5(int score5) {
        this.score5 = score5;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
