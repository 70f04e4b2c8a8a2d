/*
 * JSON body for changeInfo carrying nickname and realname. It has only setters, because the app
 * only sends it.
 */
package com.garletor.teacher.entity;

/**
 * Request body changing the teacher's names.
 */
public class InfoModel {

    private String nickname;
    private String realname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
