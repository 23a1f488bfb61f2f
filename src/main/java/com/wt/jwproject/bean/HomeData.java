/*
 * Holds the parsed home-page reply: Code and Msg carry the outcome, and Result groups four lists.
 * Three of them share the BannersBean shape of image URL, user id and title. Hot products carry an
 * image URL, a title and a numeric id instead.
 */
package com.wt.jwproject.bean;

import java.util.List;

/**
 * Reply of api/Home/Index: banners, gold companies, hot businesses and hot products.
 */
public class HomeData {

    /**
     * Public and argument-free, so the object can be created empty and filled through its setters.
     */
    public HomeData() {
    }

    private int Code;
    private String Msg;
    /**
     * Null on BasePresenter's failure body (Code -1), so callers check Code before reading the
     * lists.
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

    public static class ResultBean {
        /**
         * Nothing here supplies an empty default, so each list stays null until set.
         */
        private List<BannersBean> Banners;
        /**
         * Gold companies and hot businesses reuse BannersBean, so the same fields and the same
         * UserId rule apply to them.
         */
        private List<BannersBean> GoldCompanys;
        private List<BannersBean> HotBizs;
        private List<HotProductsBean> HotProducts;

        public List<BannersBean> getBanners() {
            return Banners;
        }

        public void setBanners(List<BannersBean> Banners) {
            this.Banners = Banners;
        }

        public List<BannersBean> getGoldCompanys() {
            return GoldCompanys;
        }

        public void setGoldCompanys(List<BannersBean> GoldCompanys) {
            this.GoldCompanys = GoldCompanys;
        }

        public List<BannersBean> getHotBizs() {
            return HotBizs;
        }

        public void setHotBizs(List<BannersBean> HotBizs) {
            this.HotBizs = HotBizs;
        }

        public List<HotProductsBean> getHotProducts() {
            return HotProducts;
        }

        public void setHotProducts(List<HotProductsBean> HotProducts) {
            this.HotProducts = HotProducts;
        }

        /** UserId "www" marks an unsold ad slot. */
        public static class BannersBean {
            private String ImgUrl;
            private String UserId;
            private String Title;

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        public static class HotProductsBean {
            private String ImgUrl;
            private String Title;
            /**
             * An int field, so it reads 0 until set, while BannersBean identifies its entry by a
             * String UserId.
             */
            private int ProcuceId;

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getProcuceId() {
                return ProcuceId;
            }

            public void setProcuceId(int ProcuceId) {
                this.ProcuceId = ProcuceId;
            }
        }
    }
}
