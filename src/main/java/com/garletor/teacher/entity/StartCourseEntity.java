package com.garletor.teacher.entity;

/**
 * Answer to starting a class; both times are "yyyy-MM-dd HH:mm:ss".
 */
public class StartCourseEntity {

    private String systemTime;
    private String planEndTime;

    public String getSystemTime() {
        return systemTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }
}
