/*
 * String constants that can serve as an RxEvent's busName.
 */
package com.garletor.teacher.rxbus;

public class RxBusRoute {
    public static final String LOGIN_OUT = "login_out";
    public static final String REFRESH_USER_INFO = "refresh_user_info";
    public static final String WEIXIN = "weixin";
}
