package com.garletor.teacher.entity;

/**
 * Login answer: the token for later requests and the teacher's id.
 */
public class LoginUserEntity {

    private String access_token;
    private UserInfo user_info;

    public String getAccess_token() {
        return access_token;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public static class UserInfo {

        private int id;

        public int getId() {
            return id;
        }
    }
}
