/*
 * Holds one parsed page of the news list. Code and Msg carry the outcome, and Result holds the
 * page's entries, each with an id, title, picture list, class name, Click value and creation time.
 */
package com.wt.jwproject.bean;

import java.util.List;

/**
 * Reply of api/News/NewsList: one page of news.
 */
public class InformationBean {

    private int Code;
    private String Msg;
    /**
     * Null on BasePresenter's failure body (Code -1), so check Code before iterating.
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
        private int NewsId;
        private String Title;
        /**
         * A list of strings per entry that stays null until set, so code that sizes a layout by
         * picture count has to handle both null and empty.
         */
        private List<String> Pics;
        private String Classname;
        private int Click;
        /**
         * Kept as the reply's text; nothing here parses it into a date.
         */
        private String Createtime;

        public int getNewsId() {
            return NewsId;
        }

        public void setNewsId(int NewsId) {
            this.NewsId = NewsId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<String> getPics() {
            return Pics;
        }

        public void setPics(List<String> Pics) {
            this.Pics = Pics;
        }

        public String getClassname() {
            return Classname;
        }

        public void setClassname(String Classname) {
            this.Classname = Classname;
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
    }
}
