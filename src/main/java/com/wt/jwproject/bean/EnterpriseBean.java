/*
 * Holds a Code, a Msg and a list of ResultBean company entries, each with an int CompanyInfoId, a
 * company name, a String UserId, an image path, a ProvinceCity string and a VipIcon. Only
 * accessors exist, so filtering and checks happen in callers.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class EnterpriseBean {

    private int Code;
    private String Msg;
    /**
     * Null until setResult is called; callers must handle null as well as an empty list.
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

        /**
         * An int defaulting to 0, while UserId is a String, so the two ids need different handling
         * when compared or stored.
         */
        private int CompanyInfoId;
        private String CompanyName;
        private String UserId;
        /**
         * Stored as given; nothing resolves it against a base path or URL.
         */
        private String ImagePath;
        private String ProvinceCity;
        private String VipIcon;

        public int getCompanyInfoId() {
            return CompanyInfoId;
        }

        public void setCompanyInfoId(int CompanyInfoId) {
            this.CompanyInfoId = CompanyInfoId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String ImagePath) {
            this.ImagePath = ImagePath;
        }

        public String getProvinceCity() {
            return ProvinceCity;
        }

        public void setProvinceCity(String ProvinceCity) {
            this.ProvinceCity = ProvinceCity;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String vipIcon) {
            VipIcon = vipIcon;
        }
    }
}
