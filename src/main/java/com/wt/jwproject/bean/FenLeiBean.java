/*
 * Holds a parsed category reply: Code and Msg carry the outcome and Result the categories, each
 * with an id, a name and an icon URL. ProductTypeBean reuses this shape unchanged.
 */
package com.wt.jwproject.bean;

import java.util.List;

/**
 * Reply of api/Home/TypeSearch (pageType 0): the product categories with icons.
 */
public class FenLeiBean {

    private int Code;
    private String Msg;
    /**
     * Null on the body BasePresenter builds after a failure, where Code is -1, so check Code
     * before iterating.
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
         * Primitive, so it reads 0 until set.
         */
        private int TypeId;
        private String TypeName;
        private String IconUrl;

        public int getTypeId() {
            return TypeId;
        }

        public void setTypeId(int TypeId) {
            this.TypeId = TypeId;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }
    }
}
