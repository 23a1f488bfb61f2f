/*
 * Persists the signed-in session and the company profile through PreferenceUtils, and rebuilds
 * beans from it. Login fields go in the "USER_INFO" group and profile fields in the "WorkMode"
 * group. setCurrentUser wipes old data through clearUserInfo before it writes the new login, so a
 * fresh profile must then be stored with setCurrentUserMSG. The getters read the same keys with ""
 * or 0 as defaults. The key names must stay in step across the writers, clearUserInfo and the
 * readers.
 */
package com.wt.jwproject.utils;

import android.content.Context;

import com.wt.jwproject.bean.LoginBean;
import com.wt.jwproject.bean.UserInfoBean;

public class UserManager {

    /**
     * Order matters: UserId and PassWord are blanked here because clearUserInfo leaves them alone.
     * clearUserInfo then resets the other login keys and the whole WorkMode group, and only then
     * are the new values written.
     */
    public static void setCurrentUser(Context context, LoginBean.ResultBean info) {
        PreferenceUtils.setPrefString(context, "USER_INFO", "UserId", "");
        PreferenceUtils.setPrefString(context, "USER_INFO", "PassWord", "");

        clearUserInfo(context);

        // info must be non-null; each getter value is stored as returned.
        PreferenceUtils.setPrefString(context, "USER_INFO", "Token", info.getToken());
        PreferenceUtils.setPrefString(context, "USER_INFO", "UserId", info.getUserId());
        PreferenceUtils.setPrefString(context, "USER_INFO", "PassWord", info.getPassWord());
        PreferenceUtils.setPrefString(context, "USER_INFO", "Domain", info.getDomain());
        PreferenceUtils.setPrefString(context, "USER_INFO", "ImagePath", info.getImagePath());
        PreferenceUtils.setPrefString(context, "USER_INFO", "WorkMode", info.getWorkMode());
        PreferenceUtils.setPrefInt(context, "USER_INFO", "Verify", info.getVerify());
    }

    /**
     * Builds a new bean on every call, so setting fields on it does not change what is stored;
     * keys never written come back as "" or 0.
     */
    public static LoginBean.ResultBean getUserInfo(Context context) {
        LoginBean.ResultBean info = new LoginBean.ResultBean();
        info.setToken(PreferenceUtils.getPrefString(context, "USER_INFO", "Token", ""));
        info.setUserId(PreferenceUtils.getPrefString(context, "USER_INFO", "UserId", ""));
        info.setPassWord(PreferenceUtils.getPrefString(context, "USER_INFO", "PassWord", ""));
        info.setDomain(PreferenceUtils.getPrefString(context, "USER_INFO", "Domain", ""));
        info.setImagePath(PreferenceUtils.getPrefString(context, "USER_INFO", "ImagePath", ""));
        info.setWorkMode(PreferenceUtils.getPrefString(context, "USER_INFO", "WorkMode", ""));
        info.setVerify(PreferenceUtils.getPrefInt(context, "USER_INFO", "Verify", 0));
        return info;
    }


    /**
     * Resets every login key except UserId and PassWord, and every WorkMode key that
     * setCurrentUserMSG writes.
     */
    public static void clearUserInfo(Context context) {
        PreferenceUtils.setPrefString(context, "USER_INFO", "Token", "");
        PreferenceUtils.setPrefString(context, "USER_INFO", "Domain", "");
        PreferenceUtils.setPrefString(context, "USER_INFO", "ImagePath", "");
        PreferenceUtils.setPrefString(context, "USER_INFO", "WorkMode", "");
        PreferenceUtils.setPrefInt(context, "USER_INFO", "Verify", 0);

        // Verify and ImagePath exist in both groups as separate keys, so each group's copy is
        // reset on its own.
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyName", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "LinkMan", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyMobile", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyPhone", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "Province", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "City", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "MarkX", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "MarkY", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "AmplyAddress", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "ImagePath", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "QuaCertifiUrl", "");
        PreferenceUtils.setPrefInt(context, "WorkMode", "QuaCertifiIsHidden", 0);
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyDesc", "");
        PreferenceUtils.setPrefInt(context, "WorkMode", "IsBindPhone", 0);
        PreferenceUtils.setPrefString(context, "WorkMode", "ProductType", "");
        PreferenceUtils.setPrefString(context, "WorkMode", "ProductTypeName", "");
        PreferenceUtils.setPrefInt(context, "WorkMode", "Verify", 0);

    }

    /**
     * Writes all 17 WorkMode keys that clearUserInfo resets and getUserMsg reads; a key added here
     * needs adding in both.
     */
    public static void setCurrentUserMSG(Context context, UserInfoBean.ResultBean info){
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyName", info.getCompanyName());
        PreferenceUtils.setPrefString(context, "WorkMode", "LinkMan", info.getLinkMan());
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyMobile", info.getCompanyMobile());
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyPhone", info.getCompanyPhone());
        PreferenceUtils.setPrefString(context, "WorkMode", "Province", info.getProvince());
        PreferenceUtils.setPrefString(context, "WorkMode", "City", info.getCity());
        PreferenceUtils.setPrefString(context, "WorkMode", "MarkX", info.getMarkX());
        PreferenceUtils.setPrefString(context, "WorkMode", "MarkY", info.getMarkY());
        PreferenceUtils.setPrefString(context, "WorkMode", "AmplyAddress", info.getAmplyAddress());
        PreferenceUtils.setPrefString(context, "WorkMode", "ImagePath", info.getImagePath());
        PreferenceUtils.setPrefString(context, "WorkMode", "QuaCertifiUrl", info.getQuaCertifiUrl());
        PreferenceUtils.setPrefInt(context, "WorkMode", "QuaCertifiIsHidden",info.getQuaCertifiIsHidden());
        PreferenceUtils.setPrefString(context, "WorkMode", "CompanyDesc", info.getCompanyDesc());
        PreferenceUtils.setPrefInt(context, "WorkMode", "IsBindPhone", info.getIsBindPhone());
        PreferenceUtils.setPrefString(context, "WorkMode", "ProductType", info.getProductType());
        PreferenceUtils.setPrefString(context, "WorkMode", "ProductTypeName", info.getProductTypeName());
        PreferenceUtils.setPrefInt(context, "WorkMode", "Verify", info.getVerify());
    }

    /**
     * Overwrites only IsBindPhone; the other stored profile fields stay as they are.
     */
    public static void updataUserInfo(Context context,int tag){
        PreferenceUtils.setPrefInt(context, "WorkMode", "IsBindPhone",tag);
    }

    /**
     * Mirrors setCurrentUserMSG key for key and returns a new bean each call, with unset keys as
     * "" or 0.
     */
    public static UserInfoBean.ResultBean getUserMsg(Context context) {
        UserInfoBean.ResultBean info = new UserInfoBean.ResultBean();
        info.setCompanyName(PreferenceUtils.getPrefString(context, "WorkMode", "CompanyName", ""));
        info.setLinkMan(PreferenceUtils.getPrefString(context, "WorkMode", "LinkMan", ""));
        info.setCompanyMobile(PreferenceUtils.getPrefString(context, "WorkMode", "CompanyMobile", ""));
        info.setCompanyPhone(PreferenceUtils.getPrefString(context, "WorkMode", "CompanyPhone", ""));
        info.setProvince(PreferenceUtils.getPrefString(context, "WorkMode", "Province", ""));
        info.setCity(PreferenceUtils.getPrefString(context, "WorkMode", "City", ""));
        info.setMarkX(PreferenceUtils.getPrefString(context, "WorkMode", "MarkX", ""));
        info.setMarkY(PreferenceUtils.getPrefString(context, "WorkMode", "MarkY", ""));
        info.setAmplyAddress(PreferenceUtils.getPrefString(context, "WorkMode", "AmplyAddress", ""));
        info.setImagePath(PreferenceUtils.getPrefString(context, "WorkMode", "ImagePath", ""));
        info.setQuaCertifiUrl(PreferenceUtils.getPrefString(context, "WorkMode", "QuaCertifiUrl", ""));
        info.setQuaCertifiIsHidden(PreferenceUtils.getPrefInt(context, "WorkMode", "QuaCertifiIsHidden", 0));
        info.setCompanyDesc(PreferenceUtils.getPrefString(context, "WorkMode", "CompanyDesc", ""));
        info.setIsBindPhone(PreferenceUtils.getPrefInt(context, "WorkMode", "IsBindPhone", 0));
        info.setProductType(PreferenceUtils.getPrefString(context, "WorkMode", "ProductType", ""));
        info.setProductTypeName(PreferenceUtils.getPrefString(context, "WorkMode", "ProductTypeName", ""));
        info.setVerify(PreferenceUtils.getPrefInt(context, "WorkMode", "Verify", 0));
        return info;
    }
}
