package com.garletor.teacher.entity;

/**
 * A school the teacher is bound to.
 */
public class SchoolEntity {

    private String image;
    private String name;
    private String profile;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }
}
