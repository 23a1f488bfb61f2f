/*
 * Holds the parsed sales-channel reply: Code and Msg carry the outcome, and Result the channels,
 * each with an id and a name plus a client-only checked flag.
 */
package com.wt.jwproject.bean;

import java.util.List;

/**
 * Reply of api/Agent/SalesChannel: the sales channels.
 */
public class MarketBean {

    private int Code;
    private String Msg;
    /**
     * Null on BasePresenter's failure body (Code -1), so check Code before listing channels.
     */
    private List<ResultBean> Result;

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

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /** checked is client-side selection state. */
    public static class ResultBean {
        private int SalesChannelId;
        private String SalesChannelName;
        /**
         * Defaults to false, so every entry starts unselected, and a newly parsed list drops any
         * earlier selection.
         */
        private boolean checked;

        public int getSalesChannelId() {
            return SalesChannelId;
        }

        public void setSalesChannelId(int SalesChannelId) {
            this.SalesChannelId = SalesChannelId;
        }

        public String getSalesChannelName() {
            return SalesChannelName;
        }

        public void setSalesChannelName(String SalesChannelName) {
            this.SalesChannelName = SalesChannelName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
