package com.garletor.teacher.entity;

/**
 * Request body correcting a homework.
 */
public class CommentModel {

    /**
     * The homework id.
     */
    private int id;
    private String comment;
    /**
     * "1" (best) to "5".
     */
    private String score;

    public void setId(int id) {
        this.id = id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
