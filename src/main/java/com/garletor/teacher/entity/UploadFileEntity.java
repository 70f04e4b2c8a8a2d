package com.garletor.teacher.entity;

/**
 * One uploaded file: the URL the server serves it at.
 */
public class UploadFileEntity {

    private String path;

    public String getPath() {
        return path;
    }
}
