package com.tallevia.ylsp.bean;

/**
 * Common part of every API reply: code (negative = failure) and the server's message.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
