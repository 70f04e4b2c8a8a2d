package com.garletor.teacher.entity;

/**
 * A courseware page or doodle snapshot saved for a course.
 */
public class TeaNoteEntity {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
