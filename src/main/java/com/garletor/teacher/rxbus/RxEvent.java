/*
 * Plain event object carried on the bus: a name plus either a message or a number, depending on
 * which constructor is used.
 */
package com.garletor.teacher.rxbus;

public class RxEvent {
    /***
     * 消息类型
     */
    public String busName;
    /***
     * 备注信息
     */
    public String msg;

    /**
     * 数值
     */
    public int num;

    /**
     * Fields a constructor does not set stay at null or 0.
     */
    public RxEvent(String busName) {
        this.busName = busName;
    }

    public RxEvent(String busName, int num) {
        this.busName = busName;
        this.num = num;
    }

    public RxEvent(String busName, String msg) {
        this.busName = busName;
        this.msg = msg;
    }
}
