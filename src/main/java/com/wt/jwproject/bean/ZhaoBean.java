/*
 * Carries a response made of an int code, a message string and a list of nested ResultBean
 * records. Every accessor only reads or assigns one field with no checks, so unset references stay
 * null and unset ints stay 0.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class ZhaoBean {

    private int Code;
    private String Msg;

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

    /**
     * Hands back the list reference held in Result rather than a copy, so edits by a caller change
     * this bean's contents.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private int BizInfoId;
        private String BizTitle;
        private String ProductPic;
        /**
         * Kept as a string, so no date parsing or format check happens here; callers that compare
         * or order records by it must parse it themselves.
         */
        private String SendTime;
        private int Verify;
        private String BizTypeName;

        public int getBizInfoId() {
            return BizInfoId;
        }

        public void setBizInfoId(int BizInfoId) {
            this.BizInfoId = BizInfoId;
        }

        public String getBizTitle() {
            return BizTitle;
        }

        public void setBizTitle(String BizTitle) {
            this.BizTitle = BizTitle;
        }

        public String getProductPic() {
            return ProductPic;
        }

        public void setProductPic(String ProductPic) {
            this.ProductPic = ProductPic;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public int getVerify() {
            return Verify;
        }

        public void setVerify(int Verify) {
            this.Verify = Verify;
        }

        public String getBizTypeName() {
            return BizTypeName;
        }

        public void setBizTypeName(String BizTypeName) {
            this.BizTypeName = BizTypeName;
        }
    }
}
