/*
 * Holds one parsed news-article reply: Code and Msg carry the outcome, and Result the title, Click
 * value, creation time and HTML body.
 */
package com.wt.jwproject.bean;

/**
 * Reply of api/News/ShowNewsInfo: one news article (Content is HTML).
 */
public class InformationDetailBean {

    private int Code;
    private String Msg;
    /**
     * Null on BasePresenter's failure body (Code -1), so check Code before reading the article.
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
        private String Title;
        private int Click;
        private String Createtime;
        /**
         * Stored as received; nothing here escapes or parses the markup.
         */
        private String Content;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getClick() {
            return Click;
        }

        public void setClick(int Click) {
            this.Click = Click;
        }

        public String getCreatetime() {
            return Createtime;
        }

        public void setCreatetime(String Createtime) {
            this.Createtime = Createtime;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
