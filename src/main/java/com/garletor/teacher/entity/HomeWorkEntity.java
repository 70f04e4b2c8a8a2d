/*
 * Holds one page of handed-in homework from getTeaHomeWorkList, whose filter picks 0 to correct or
 * 1 corrected. Each WorkBean has only getters.
 */
package com.garletor.teacher.entity;

import java.util.List;

/**
 * One page of homework handed in to the teacher.
 */
public class HomeWorkEntity {

    private List<WorkBean> records;

    public List<WorkBean> getRecords() {
        return records;
    }

    /**
     * id is the homework id that getTeaHomeWorkDetail, lookHomeworkUrl and CommentModel.setId
     * take.
     */
    public static class WorkBean {

        private int id;
        private String courseName;
        private String courseTimeStr;
        private int courseLimit;
        private String realname;
        private String avatar;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String taskTime;
        /**
         * "1" (best) to "5", set once corrected.
         */
        private String score;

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

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns the raw string. Any date handling must parse it with the pattern given on the
         * field.
         */
        public String getTaskTime() {
            return taskTime;
        }

        public String getScore() {
            return score;
        }
    }
}
