/*
 * Holds what getTeaHomeWorkDetail returns. The three *Look ints pair with the three media kinds
 * that lookHomeworkUrl marks as viewed, by mediaType 1 images, 2 audio, 3 video.
 */
package com.garletor.teacher.entity;

/**
 * A homework's media, whether the teacher has viewed each, and the correction.
 */
public class HomeWorkDetailEntity {

    private String[] taskImgListUrl;
    private String taskAudioUrl;
    private String taskVideUrl;
    private int taskImgLook;
    private int taskAudioLook;
    private int taskVideoLook;
    /**
     * Kept as a String, like the score in CommentModel and HomeWorkEntity.WorkBean, not as an int.
     */
    private String score;
    private String comment;
    private String commentTime;

    public String[] getTaskImgListUrl() {
        return taskImgListUrl;
    }

    public String getTaskAudioUrl() {
        return taskAudioUrl;
    }

    public String getTaskVideUrl() {
        return taskVideUrl;
    }

    public int getTaskImgLook() {
        return taskImgLook;
    }

    public int getTaskAudioLook() {
        return taskAudioLook;
    }

    public int getTaskVideoLook() {
        return taskVideoLook;
    }

    public String getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
