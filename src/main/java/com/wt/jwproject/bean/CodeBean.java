/*
 * Stores an int Code, a String Msg and a String Result with plain accessors, in the same shape as
 * ActionBean, and does nothing more with them.
 */
package com.wt.jwproject.bean;

public class CodeBean {

    private int Code;
    private String Msg;
    private String Result;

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

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
