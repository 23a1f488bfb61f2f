package com.wt.jwproject.bean;

/**
 * Plain ok/fail reply (api/Reg/CheckPhone, api/Agent/DoSubmit); Result is not read.
 */
public class StringBean {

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
