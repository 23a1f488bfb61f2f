/*
 * Holds a Code, a Msg and one ResultBean with the full detail of a product listing: the fields
 * AttractBean.ResultBean also carries, apart from its two ids, plus CompanyAddress, Params,
 * ProductDesc and UserId. Everything is plain storage; nothing parses Params or ProductDesc.
 */
package com.wt.jwproject.bean;

public class DetailsBean {

    private int Code;
    private String Msg;
    /**
     * One object, not a list as in AttractBean; null until setResult is called.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public static class ResultBean {

        private String Title;
        /**
         * IsTuijian, ClickNum and IsJingjia are ints that default to 0 when never set, so 0 is
         * indistinguishable from an absent value.
         */
        private int IsTuijian;
        private String VipIcon;
        private int ClickNum;
        private String ImgUrl;
        private String CompanyName;
        private String ProductTypeName;
        private int IsJingjia;
        private String CompanyAddress;
        /**
         * Params and ProductDesc are kept as opaque strings; any structure inside them is for
         * callers to interpret.
         */
        private String Params;
        private String ProductDesc;
        /**
         * A String here, as in EnterpriseBean.ResultBean, so comparing it with an int id needs an
         * explicit conversion.
         */
        private String UserId;

        public int getIsTuijian() {
            return IsTuijian;
        }

        /**
         * Each setter names its parameter in lower case, which Java treats as distinct from the
         * capitalized field, so the assignment needs no this; a parameter spelled like the field
         * would leave the field unchanged.
         */
        public void setIsTuijian(int isTuijian) {
            IsTuijian = isTuijian;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String vipIcon) {
            VipIcon = vipIcon;
        }

        public int getClickNum() {
            return ClickNum;
        }

        public void setClickNum(int clickNum) {
            ClickNum = clickNum;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            ProductTypeName = productTypeName;
        }

        public int getIsJingjia() {
            return IsJingjia;
        }

        public void setIsJingjia(int isJingjia) {
            IsJingjia = isJingjia;
        }

        public String getCompanyAddress() {
            return CompanyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            CompanyAddress = companyAddress;
        }

        public String getParams() {
            return Params;
        }

        public void setParams(String params) {
            Params = params;
        }

        public String getProductDesc() {
            return ProductDesc;
        }

        public void setProductDesc(String productDesc) {
            ProductDesc = productDesc;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
