/*
 * Holds the parsed hot-search reply: Code and Msg carry the outcome, and Result the search words
 * as plain strings. Result is null on BasePresenter's failure body, where Code is -1.
 */
package com.wt.jwproject.bean;

import java.util.List;

/**
 * Reply of api/Home/HotSearch: the hot search words.
 */
public class SearchBean {

    private int Code;
    private String Msg;
    private List<String> Result;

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

    public List<String> getResult() {
        return Result;
    }

    public void setResult(List<String> Result) {
        this.Result = Result;
    }
}
