/*
 * Holds what getCourseReport returns for one stuCourseId: the same scoreTotal, score1 to score5
 * and comment fields that ScoreModel sends through saveScoreBatch, plus the course's notes.
 */
package com.garletor.teacher.entity;

import java.util.List;

/**
 * One student's scores and comment for a course, with the course's notes.
 */
public class CourseReportEntity {

    private int scoreTotal;
    private int score1;
    private int score2;
    private int score3;
    private int score4;
    private int score5;
    private String comment;
    /**
     * Notes of both kinds arrive in one list and are told apart only by teaNote type.
     */
    private List<teaNote> teaNotesList;

    public int getScoreTotal() {
        return scoreTotal;
    }

    public int getScore1() {
        return score1;
    }

    public int getScore2() {
        return score2;
    }

    public int getScore3() {
        return score3;
    }

    public int getScore4() {
        return score4;
    }

    public int getScore5() {
        return score5;
    }

    public String getComment() {
        return comment;
    }

    public List<teaNote> getTeaNotesList() {
        return teaNotesList;
    }

    /**
     * Has the same url as TeaNoteEntity but a type instead of an id, so these notes give no noteId
     * for delCourseNotes.
     */
    public static class teaNote {

        /**
         * 1 courseware page, 2 doodle snapshot.
         */
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
