package com.wt.jwproject.bean;

/**
 * Generic ok/fail reply. Code is a String compared with "0"; Result is never read (any JSON).
 */
public class RegisterBean {

    private String Code;
    private String Msg;
    private Object Result;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public Object getResult() {
        return Result;
    }

    public void setResult(Object Result) {
        this.Result = Result;
    }
}
