/*
 * Read-only profile returned by getUserInfo; changeInfo sends nickname and realname back through
 * InfoModel. userId is an int and uid a String, held as separate fields.
 */
package com.garletor.teacher.entity;

/**
 * The signed-in teacher's profile.
 */
public class UserEntity {

    private String phone;
    private int userId;
    private String nickname;
    private String realname;
    private String avatar;
    private String uid;

    public String getPhone() {
        return phone;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }
}
