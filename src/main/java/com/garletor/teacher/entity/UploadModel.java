package com.garletor.teacher.entity;

/**
 * Request body saving uploaded files as notes of a course.
 */
public class UploadModel {

    /**
     * The course id.
     */
    private int id;
    private String[] noteLists;
    /**
     * 1 courseware pages, 2 doodle snapshots.
     */
    private int type;

    public void setId(int id) {
        this.id = id;
    }

    public void setNoteLists(String[] noteLists) {
        this.noteLists = noteLists;
    }

    public void setType(int type) {
        this.type = type;
    }
}
