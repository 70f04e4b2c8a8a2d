/*
 * Holds the latest version record that getAPKInfo returns inside a BaseResponse. It has only
 * getters, so app code only reads it.
 */
package com.garletor.teacher.entity;

/**
 * Latest app version published by the server.
 */
public class ApkEntity {

    private int versionCode;
    private String describeContent;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescribeContent() {
        return describeContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
