/*
 * Holds the parsed login reply: Code and Msg carry the outcome, and Result the member record. The
 * same ResultBean type also serves as the stored session. Result is null on BasePresenter's
 * failure body, where Code is -1.
 */
package com.wt.jwproject.bean;

/**
 * Reply of api/Login/DoSubmit; ResultBean is also the locally stored session (UserManager).
 */
public class LoginBean {

    private int Code;
    private String Msg;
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

    /** The logged-in member. ImagePath is relative to http://img.example; PassWord is set by the client. */
    public static class ResultBean {
        private String Token;
        private String UserId;
        /**
         * Stays null after a reply is read into this object until the client sets it.
         */
        private String PassWord;
        private String Domain;
        private String ImagePath;
        private String WorkMode;
        /**
         * An int, so it reads 0 until set.
         */
        private int Verify;

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String ImagePath) {
            this.ImagePath = ImagePath;
        }

        public String getWorkMode() {
            return WorkMode;
        }

        public void setWorkMode(String WorkMode) {
            this.WorkMode = WorkMode;
        }

        public int getVerify() {
            return Verify;
        }

        public void setVerify(int Verify) {
            this.Verify = Verify;
        }
    }
}
