/*
 * Models a company record: a Code and Msg beside one ResultBean that holds contact text, a
 * VipIcon, a list of PicturesBean key/value pairs and a list of ProductsBean summaries. Each
 * nested type only stores and returns values; no method transforms data. ImgListBean separately
 * wraps a list of the same PicturesBean type.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class ConmpayBean {

    private int Code;
    private String Msg;
    /**
     * A single object rather than a list, unlike AgencyBean and AttractBean; null until setResult
     * is called.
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
     * Declared without static, so each instance belongs to an enclosing ConmpayBean; outside
     * ConmpayBean's instance code it must be created as outer.new ImgListBean().
     */
    public class ImgListBean {
        /**
         * Reaches PicturesBean through ResultBean because PicturesBean is nested there, not
         * directly in ConmpayBean.
         */
        private List<ResultBean.PicturesBean> list;

        public List<ResultBean.PicturesBean> getList() {
            return list;
        }

        public void setList(List<ResultBean.PicturesBean> list) {
            this.list = list;
        }
    }

    public static class ResultBean {

        private String CompanyDesc;
        private String CompanyMobile;
        private String CompanyPhone;
        private String LinkMan;
        private String CompanyAddress;
        private String VipIcon;
        /**
         * Both lists are null until set; nothing here creates empty lists.
         */
        private List<PicturesBean> Pictures;
        private List<ProductsBean> Products;

        public String getCompanyDesc() {
            return CompanyDesc;
        }

        public void setCompanyDesc(String CompanyDesc) {
            this.CompanyDesc = CompanyDesc;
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

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getCompanyAddress() {
            return CompanyAddress;
        }

        public void setCompanyAddress(String CompanyAddress) {
            this.CompanyAddress = CompanyAddress;
        }

        public String getVipIcon() {
            return VipIcon;
        }

        public void setVipIcon(String VipIcon) {
            this.VipIcon = VipIcon;
        }

        public List<PicturesBean> getPictures() {
            return Pictures;
        }

        public void setPictures(List<PicturesBean> Pictures) {
            this.Pictures = Pictures;
        }

        public List<ProductsBean> getProducts() {
            return Products;
        }

        public void setProducts(List<ProductsBean> Products) {
            this.Products = Products;
        }

        public static class PicturesBean {

            /**
             * Key and Value are independent strings; nothing enforces that Key is unique within a
             * Pictures list, so duplicate keys are kept as separate entries.
             */
            private String Key;
            private String Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }

        public static class ProductsBean {

            /**
             * ProductInfoId, Title and ImgUrl have the same names and types as in
             * AttractBean.ResultBean, so a product entry carries a subset of the fields
             * AttractBean lists.
             */
            private int ProductInfoId;
            private String Title;
            private String ImgUrl;

            public int getProductInfoId() {
                return ProductInfoId;
            }

            public void setProductInfoId(int ProductInfoId) {
                this.ProductInfoId = ProductInfoId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }
        }
    }
}
