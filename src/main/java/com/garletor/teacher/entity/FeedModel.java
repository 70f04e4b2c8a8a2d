package com.garletor.teacher.entity;

/**
 * Request body carrying the teacher's feedback.
 */
public class FeedModel {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
