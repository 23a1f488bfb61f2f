/*
 * Holds a Code, a Msg and a list of ResultBean entries, each describing one product listing with
 * two int ids, an image URL, a title, a company name, a click count and a product type name. The
 * class only stores values; it performs no lookup, sorting or validation. Its ResultBean shares
 * eight field names and types with DetailsBean.ResultBean, so code moving data between the two can
 * copy those fields directly.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class AttractBean {

    private int Code;
    private String Msg;
    /**
     * Null until setResult is called, so callers must handle null separately from an empty list.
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
         * BizInfoId and ProductInfoId are two separate int ids that read 0 when never set.
         */
        private int BizInfoId;
        private int ProductInfoId;
        private String ImgUrl;
        private String Title;
        private int IsJingjia;
        private int IsTuijian;
        private String VipIcon;
        private String CompanyName;
        private int ClickNum;
        private String ProductTypeName;

        public String getTitle() {
            return Title;
        }

        /**
         * The parameter differs from the field only by case, which Java treats as a different
         * name, so no this qualifier is needed; renaming the parameter to Title would make the
         * assignment write the parameter to itself.
         */
        public void setTitle(String title) {
            Title = title;
        }

        public int getBizInfoId() {
            return BizInfoId;
        }

        public void setBizInfoId(int BizInfoId) {
            this.BizInfoId = BizInfoId;
        }

        public int getProductInfoId() {
            return ProductInfoId;
        }

        public void setProductInfoId(int ProductInfoId) {
            this.ProductInfoId = ProductInfoId;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getIsJingjia() {
            return IsJingjia;
        }

        public void setIsJingjia(int IsJingjia) {
            this.IsJingjia = IsJingjia;
        }

        public int getIsTuijian() {
            return IsTuijian;
        }

        public void setIsTuijian(int IsTuijian) {
            this.IsTuijian = IsTuijian;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String VipIcon) {
            this.VipIcon = VipIcon;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getClickNum() {
            return ClickNum;
        }

        public void setClickNum(int ClickNum) {
            this.ClickNum = ClickNum;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public void setProductTypeName(String ProductTypeName) {
            this.ProductTypeName = ProductTypeName;
        }
    }
}
