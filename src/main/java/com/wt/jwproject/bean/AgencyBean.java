/*
 * Models a three-level structure: a top-level Code and Msg, a list of ResultBean entries that each
 * pair a Date string with a list of AgentListBean records, and those records carrying message
 * fields. No method does more than read or write one field, so any grouping by Date and any check
 * on Code happen in calling code. The capitalized field names AgentArea, Title, Content and
 * SendTime match keys that AgentInfo reads by hand from JSON.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class AgencyBean {

    private int Code;
    private String Msg;
    /**
     * Stays null until setResult is called, so callers iterating it must check for null rather
     * than assume an empty list.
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

        private String Date;
        /**
         * Records for one Date; null until set, and nothing here checks that each record's
         * SendTime agrees with Date.
         */
        private List<AgentListBean> AgentList;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public List<AgentListBean> getAgentList() {
            return AgentList;
        }

        public void setAgentList(List<AgentListBean> AgentList) {
            this.AgentList = AgentList;
        }

        public static class AgentListBean {

            private int MessageId;
            private String AgentArea;
            private String Title;
            private String Content;
            private String SendTime;
            /**
             * Isprivate, IsSeven and State are plain ints that read 0 when never set, so a 0
             * cannot be told apart from an absent value.
             */
            private int Isprivate;
            private int IsSeven;
            private int State;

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

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }
        }
    }
}
