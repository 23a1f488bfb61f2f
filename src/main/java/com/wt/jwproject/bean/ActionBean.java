/*
 * Holds an int Code, a String Msg and a plain String Result behind getters and setters; CodeBean
 * has the same three fields and types.
 */
package com.wt.jwproject.bean;

public class ActionBean {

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
