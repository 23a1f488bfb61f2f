/*
 * Holds one parsed page of the member's messages. Code and Msg carry the outcome, and Result the
 * entries, each with an id, read state, agent area, send time, title and content.
 */
package com.wt.jwproject.bean;

import java.util.List;

/**
 * Reply of api/My/MemberMessageList: one page of the member's messages.
 */
public class LiuMessageBean {

    private int Code;
    private String Msg;
    /**
     * Null on BasePresenter's failure body (Code -1), so check Code before iterating.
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

    /** State 0 = unread, 1 = read. */
    public static class ResultBean {
        private int MessageId;
        /**
         * An int, so an entry whose State is never set reads 0, the unread value.
         */
        private int State;
        private String AgentArea;
        /**
         * Kept as text; nothing here parses it.
         */
        private String SendTime;
        private String Title;
        private String Content;

        public int getMessageId() {
            return MessageId;
        }

        public void setMessageId(int MessageId) {
            this.MessageId = MessageId;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getAgentArea() {
            return AgentArea;
        }

        public void setAgentArea(String AgentArea) {
            this.AgentArea = AgentArea;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
