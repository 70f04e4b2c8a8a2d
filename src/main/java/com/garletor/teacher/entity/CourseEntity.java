/*
 * Holds one page of records returned by getTeaCourseList for a teacher id, page, rows and filter.
 * Each Courses row is a read-only course summary.
 */
package com.garletor.teacher.entity;

import java.util.List;

/**
 * One page of the teacher's courses.
 */
public class CourseEntity {

    private List<Courses> records;

    public List<Courses> getRecords() {
        return records;
    }

    /**
     * id is the int course id that startCourse, finshCourse, getCourseNotes, getCourseDetail and
     * the setId of UploadModel and ScoreModel take.
     */
    public static class Courses {

        private int id;
        private String courseName;
        private String courseTimeStr;
        private int courseLimit;
        /**
         * 1 not started, 2 in progress, 3 finished.
         */
        private int state;
        /**
         * 0 when no courseware has been uploaded yet.
         */
        private int courseware;
        private String channel;
        /**
         * One avatar string per entry, exactly as the server lists them.
         */
        private String[] avaterList;

        public int getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseTimeStr() {
            return courseTimeStr;
        }

        public int getCourseLimit() {
            return courseLimit;
        }

        public int getState() {
            return state;
        }

        public int getCourseware() {
            return courseware;
        }

        public String getChannel() {
            return channel;
        }

        public String[] getAvaterList() {
            return avaterList;
        }
    }
}
