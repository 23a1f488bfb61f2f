/*
 * Holds only the Code and Msg of the refresh reply; a failure body from BasePresenter fills it
 * with Code -1 and its message.
 */
package com.wt.jwproject.bean;

/**
 * Reply of api/My/RefreshBizList; Result is not read.
 */
public class NotifyBean {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
