/*
 * Holds the answer of getCourseDetail for one course: the teacher's name and avatar, tenantName
 * and tipMessage, and one studentVo row per student. The outer class has only getters. Each row's
 * stuCourseId is the key that links a student to getCourseReport and to the ScoreModel sent after
 * class.
 */
package com.garletor.teacher.entity;

import java.util.List;

/**
 * A course with its teacher, school and students.
 */
public class CourseDetailEntity {

    private String courseName;
    private String avatar;
    private String realname;
    private String tenantName;
    private String tipMessage;
    private List<studentVo> studentVoList;

    public String getCourseName() {
        return courseName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public List<studentVo> getStudentVoList() {
        return studentVoList;
    }

    /**
     * Unlike the outer class, it has a public no-arg constructor and setters for realname, avatar
     * and uid, so rows can be built or patched in app code. haveState and stuCourseId can only be
     * read.
     */
    public static class studentVo {

        private String realname;
        private String avatar;
        /**
         * 1 when the student attends the course.
         */
        private int haveState;
        /**
         * A String id. getCourseReport takes it as its stuCourseId query, and
         * ScoreModel.setStuCourseId sends it back in saveScoreBatch.
         */
        private String stuCourseId;
        private String uid;

        public studentVo() {
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getHaveState() {
            return haveState;
        }

        public String getStuCourseId() {
            return stuCourseId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
