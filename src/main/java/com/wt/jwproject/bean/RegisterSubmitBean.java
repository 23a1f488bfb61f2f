package com.wt.jwproject.bean;

/**
 * Reply of api/Reg/DoSubmit. Code is a String compared with "0".
 */
public class RegisterSubmitBean {

    private String Code;
    private String Msg;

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
}
