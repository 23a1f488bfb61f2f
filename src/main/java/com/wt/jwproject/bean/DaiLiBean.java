/*
 * Holds a Code, a Msg and a flat list of ResultBean message records. Unlike AgencyBean, records
 * are not grouped by Date, and each one adds VipIcon and IsBindPhone to the MessageId, area,
 * title, content, send time and int fields that AgencyBean's AgentListBean has. Only getters and
 * setters exist, so parsing and checks happen elsewhere.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class DaiLiBean {

    private int Code;
    private String Msg;
    /**
     * Null until setResult is called; an empty list and a missing one are different states for
     * callers.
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

    public static class ResultBean {

        private int MessageId;
        private String AgentArea;
        private String Title;
        private String Content;
        private String SendTime;
        private int Isprivate;
        private int IsSeven;
        private String VipIcon;

        public int getMessageId() {
            return MessageId;
        }

        public void setMessageId(int MessageId) {
            this.MessageId = MessageId;
        }

        public String getAgentArea() {
            return AgentArea;
        }

        public void setAgentArea(String AgentArea) {
            this.AgentArea = AgentArea;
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

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public int getIsprivate() {
            return Isprivate;
        }

        public void setIsprivate(int Isprivate) {
            this.Isprivate = Isprivate;
        }

        public int getIsSeven() {
            return IsSeven;
        }

        public void setIsSeven(int IsSeven) {
            this.IsSeven = IsSeven;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String vipIcon) {
            VipIcon = vipIcon;
        }
        /**
         * Declared among the methods rather than with the other fields; field order has no effect
         * on access in Java, so State and IsBindPhone behave like the fields above.
         */
        private int State;

        public int getIsBindPhone() {
            return IsBindPhone;
        }

        public void setIsBindPhone(int isBindPhone) {
            IsBindPhone = isBindPhone;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        /**
         * Defaults to 0 when never set, so a 0 read back cannot show whether a value was ever
         * supplied.
         */
        private int IsBindPhone;
    }
}
