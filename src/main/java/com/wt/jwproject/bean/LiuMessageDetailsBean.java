package com.wt.jwproject.bean;

/**
 * Reply of api/My/MemberShowMessageInfo: one message in full.
 */
public class LiuMessageDetailsBean {

    private int Code;
    private String Msg;
    private ResultBean Result;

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

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /** The same message fields as an agent's message detail. */
    public static class ResultBean extends DailiDetailBean.ResultBean {
    }
}
