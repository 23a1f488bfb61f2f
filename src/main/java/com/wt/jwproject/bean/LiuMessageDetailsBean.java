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

    /** DailiDetailBean.ResultBean's fields plus AgentArea. */
    public static class ResultBean {
        private int MessageId;
        private String Title;
        private String Content;
        private String SendTime;
        private int Isprivate;
        private int IsSeven;
        private String VipIcon;
        private String ProductTypeName;
        private String AgentManName;
        private String Phone;
        private String WxAccount;
        private String QQ;
        private String SalesChannelName;
        private String AgentArea;

        public int getMessageId() {
            return MessageId;
        }

        public void setMessageId(int MessageId) {
            this.MessageId = MessageId;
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

        public void setVipIcon(String VipIcon) {
            this.VipIcon = VipIcon;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public void setProductTypeName(String ProductTypeName) {
            this.ProductTypeName = ProductTypeName;
        }

        public String getAgentManName() {
            return AgentManName;
        }

        public void setAgentManName(String AgentManName) {
            this.AgentManName = AgentManName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getWxAccount() {
            return WxAccount;
        }

        public void setWxAccount(String WxAccount) {
            this.WxAccount = WxAccount;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getSalesChannelName() {
            return SalesChannelName;
        }

        public void setSalesChannelName(String SalesChannelName) {
            this.SalesChannelName = SalesChannelName;
        }

        public String getAgentArea() {
            return AgentArea;
        }

        public void setAgentArea(String AgentArea) {
            this.AgentArea = AgentArea;
        }
    }
}
