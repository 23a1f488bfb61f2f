/*
 * Shared constants: server address prefixes, a photo directory path and key strings for stored
 * user and launch values. The URL fields build on each other, and several key names share the same
 * string, so those constants address the same entry.
 */
package com.wt.jwproject;

import android.os.Environment;

import java.io.File;

public class Const {
    public static final String USER_INFO = "USER_INFO";

    /**
     * Holds the same string as USER_INFO, so either constant names one and the same key.
     */
    public static final String LAUNCH = "USER_INFO";

    public static final String http = "https://api.app.example/";//请求统一前缀


    public static final String httpImg = "http://img.app.example";//网络图片统一前缀


    /**
     * Built by appending a path to the http prefix when the class loads, so changing http also
     * moves this address.
     */
    public static final String httpCodeImg = http + "api/Common/VerifyImage";//图片验证码
    public static final String USER_TOKEN = "Token";
    public static final String USER_ID = "UserId";
    public static final String USER_DOMAIN = "Domain";
    public static final String USER_Password = "PassWord";
    public static final String IS_FIRST = "first_launch";
    public static final String USER_WORK_MODE = "WorkMode";
    public static final String USER_WORK_Verify = "Verify";
    /**
     * Read from external storage once, when Const is first loaded, and ends with a separator so a
     * file name can be appended directly.
     */
    public static final String PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separatorChar;
    /**
     * Same string as USER_MSG_ImagePath, so both constants refer to one key.
     */
    public static final String USER_HEAD_IMG = "ImagePath";
    /**
     * Same string as USER_WORK_MODE, so reads or writes through either constant meet the same
     * value.
     */
    public static final String USER_MSG = "WorkMode";//工作模式

    // 用户详细信息
    public static final String USER_MSG_ProductType = "ProductType";
    public static final String USER_MSG_ProductTypeName = "ProductTypeName";
    public static final String USER_MSG_ImagePath = "ImagePath";
    public static final String USER_MSG_CompanyName = "CompanyName";
    public static final String USER_MSG_IsBindPhone = "IsBindPhone";
    public static final String USER_MSG_Province = "Province";
    public static final String USER_MSG_City = "City";
    public static final String USER_MSG_AmplyAddress = "AmplyAddress";
    public static final String USER_MSG_CompanyDesc = "CompanyDesc";
    public static final String USER_MSG_LinkMan = "LinkMan";
    public static final String USER_MSG_CompanyPhone = "CompanyPhone";
    public static final String USER_MSG_CompanyMobile = "CompanyMobile";
    public static final String USER_MSG_QuaCertifiUrl = "QuaCertifiUrl";
    public static final String USER_MSG_QuaCertifiIsHidden = "QuaCertifiIsHidden";
    public static final String USER_MSG_Verify = "Verify";
    public static final String USER_MSG_MarkX = "MarkX";
    public static final String USER_MSG_MarkY = "MarkY";


}
