/*
 * Carries a response made of an int code, a message string and a list of nested ResultBean
 * records, each with its own getter and setter pairs. Every accessor only reads or assigns one
 * field, so a new instance holds code 0 and a null message and list until they are set.
 */
package com.wt.jwproject.bean;

import java.util.List;

public class UserProductBean {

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
     * Returns the stored list reference itself, so changes a caller makes to the list are seen
     * through this bean; it is null if setResult was never called.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private int TopTypeId;
        private int ParentId;
        private int TypeId;
        /**
         * Typed as Object, so it accepts any value and readers must check its runtime type before
         * casting.
         */
        private Object TypeLinks;
        private String TypeName;
        private int OrderNumber;
        private String Pinyin;
        private String IconUrl;

        public int getTopTypeId() {
            return TopTypeId;
        }

        public void setTopTypeId(int TopTypeId) {
            this.TopTypeId = TopTypeId;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public int getTypeId() {
            return TypeId;
        }

        public void setTypeId(int TypeId) {
            this.TypeId = TypeId;
        }

        public Object getTypeLinks() {
            return TypeLinks;
        }

        public void setTypeLinks(Object TypeLinks) {
            this.TypeLinks = TypeLinks;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public int getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(int OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setPinyin(String Pinyin) {
            this.Pinyin = Pinyin;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }
    }
}
