/*
 * Carries a response made of an int code, a message string and one nested ResultBean record, with
 * a getter and setter pair for each field. No method does more than read or assign its own field,
 * so there is no validation, copying or required call order. A fresh instance reports code 0 and
 * null for the message and the nested record until the setters run.
 */
package com.wt.jwproject.bean;

public class UserInfoBean {

    private int Code;
    private String Msg;
    /**
     * A single object rather than a list, and nothing here creates it, so callers must check it
     * for null before reading any nested field.
     */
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

    /**
     * Static nested class, so it can be created without an outer UserInfoBean instance; its
     * strings start null and its three int fields start at 0.
     */
    public static class ResultBean {

        private String CompanyName;
        private String LinkMan;
        private String CompanyMobile;
        private String CompanyPhone;
        private String ProductType;
        private String ProductTypeName;
        private String Province;
        private String City;
        /**
         * MarkX and MarkY are held as strings, so any numeric use needs parsing by the caller and
         * can fail on text that is not a number.
         */
        private String MarkX;
        private String MarkY;
        private String AmplyAddress;
        private String ImagePath;
        private String QuaCertifiUrl;
        /**
         * QuaCertifiIsHidden, IsBindPhone and Verify are plain ints with no range checks, so any
         * value, not only 0 or 1, is stored exactly as given.
         */
        private int QuaCertifiIsHidden;
        private String CompanyDesc;
        private int IsBindPhone;
        private int Verify;

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getCompanyMobile() {
            return CompanyMobile;
        }

        public void setCompanyMobile(String CompanyMobile) {
            this.CompanyMobile = CompanyMobile;
        }

        public String getCompanyPhone() {
            return CompanyPhone;
        }

        public void setCompanyPhone(String CompanyPhone) {
            this.CompanyPhone = CompanyPhone;
        }

        public String getProductType() {
            return ProductType;
        }

        public void setProductType(String ProductType) {
            this.ProductType = ProductType;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, and Java
         * names are case-sensitive, so the bare assignment targets the field without needing this.
         */
        public void setProductTypeName(String productTypeName) {
            ProductTypeName = productTypeName;
        }

        public String getProductTypeName() {

            return ProductTypeName;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getMarkX() {
            return MarkX;
        }

        public void setMarkX(String MarkX) {
            this.MarkX = MarkX;
        }

        public String getMarkY() {
            return MarkY;
        }

        public void setMarkY(String MarkY) {
            this.MarkY = MarkY;
        }

        public String getAmplyAddress() {
            return AmplyAddress;
        }

        public void setAmplyAddress(String AmplyAddress) {
            this.AmplyAddress = AmplyAddress;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String ImagePath) {
            this.ImagePath = ImagePath;
        }

        public String getQuaCertifiUrl() {
            return QuaCertifiUrl;
        }

        public void setQuaCertifiUrl(String QuaCertifiUrl) {
            this.QuaCertifiUrl = QuaCertifiUrl;
        }

        public int getQuaCertifiIsHidden() {
            return QuaCertifiIsHidden;
        }

        public void setQuaCertifiIsHidden(int QuaCertifiIsHidden) {
            this.QuaCertifiIsHidden = QuaCertifiIsHidden;
        }

        public String getCompanyDesc() {
            return CompanyDesc;
        }

        public void setCompanyDesc(String CompanyDesc) {
            this.CompanyDesc = CompanyDesc;
        }

        public int getIsBindPhone() {
            return IsBindPhone;
        }

        public void setIsBindPhone(int IsBindPhone) {
            this.IsBindPhone = IsBindPhone;
        }

        public int getVerify() {
            return Verify;
        }

        public void setVerify(int Verify) {
            this.Verify = Verify;
        }
    }
}
