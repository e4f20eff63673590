/*
 * A bus payload holding an integer code fixed at construction, plus data of type T. The data is
 * null when the message is built with the code alone and can be replaced through setData.
 */
package com.calrodex.library.event;

/**
 * 事件总线消息：code 区分事件，data 为携带的数据
 */
public class EventMessage<T> {

    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
