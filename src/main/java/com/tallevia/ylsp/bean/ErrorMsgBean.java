package com.tallevia.ylsp.bean;

/**
 * 9999 body, JSON {"action":bits,"msg":text,"showID":0|1}. showID 0 shows msg as a toast.
 */
public class ErrorMsgBean {
    private int action;
    private String msg;
    private int showID;

    public int getAction() {
        return action;
    }

    public String getMsg() {
        return msg;
    }

    public int getShowID() {
        return showID;
    }
}
