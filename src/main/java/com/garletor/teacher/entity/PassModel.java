package com.garletor.teacher.entity;

/**
 * Request body changing the password; both values are AESUtils.encrypt output.
 */
public class PassModel {

    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
