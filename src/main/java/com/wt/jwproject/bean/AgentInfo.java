/*
 * Holds one agent message record and builds it from org.json data through two static factories.
 * agentInfoList maps the JSON array under Result to a list, reading most keys with strict get
 * methods, while agentInfo maps the single object under Result mostly with lenient opt methods, so
 * the two fill different subsets of fields. Both catch JSONException, print it and return what
 * they built so far instead of throwing. Instances are Serializable with a fixed serialVersionUID.
 */
package com.wt.jwproject.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentInfo implements Serializable{
    private String WxAccount;

    /**
     * Fixed so serialized instances keep deserializing after the class changes; altering it makes
     * earlier serialized data fail with InvalidClassException.
     */
    public final static long serialVersionUID = 1687432184;
    /**
     * Starts at -1 rather than Java's default 0; agentInfoList overwrites it from Id via getInt,
     * agentInfo via optInt, which yields 0 when Id is absent.
     */
    private int id = -1;

    private String agentName = null;

    private String agentTitle = null;

    private String agentContent = null;
    private String agentType=null;
    private String agentArea = null;

    private String agentIntent = null;

    private String postDate = null;

    private String qq = null;

    private String phone = null;

    /**
     * Starts at -1, and only agentInfoList sets it, from ViewState; agentInfo leaves it at -1.
     */
    private int viewState = -1;

    private int state = -1;

    private String MsgTip = null;
    private String salesChannel;
    private int vipIconTip;

    public String getWxAccount() {
        return WxAccount;
    }

    public void setWxAccount(String wxAccount) {
        WxAccount = wxAccount;
    }

    public String getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(String salesChannel) {
        this.salesChannel = salesChannel;
    }

    public int getVipIconTip() {
        return vipIconTip;
    }

    public void setVipIconTip(int vipIconTip) {
        this.vipIconTip = vipIconTip;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    public String getMsgTip() {
        return MsgTip;
    }

    public void setMsgTip(String msgTip) {
        MsgTip = msgTip;
    }
    /**
     * 类型
     */
    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentTitle() {
        return agentTitle;
    }

    public void setAgentTitle(String agentTitle) {
        this.agentTitle = agentTitle;
    }

    public String getAgentContent() {
        return agentContent;
    }

    public void setAgentContent(String agentContent) {
        this.agentContent = agentContent;
    }

    public String getAgentArea() {
        return agentArea;
    }

    public void setAgentArea(String agentArea) {
        this.agentArea = agentArea;
    }


    public String getAgentIntent() {
        return agentIntent;
    }

    public void setAgentIntent(String agentIntent) {
        this.agentIntent = agentIntent;
    }


    public String getPostDate() {
        return postDate;
    }

    /**
     * Returns postDate up to its first space, or "" when postDate is null: "day time" gives "day",
     * text without a space comes back whole, and a leading space gives "" because split yields an
     * empty first element. The length check covers a value made only of spaces, where split drops
     * trailing empty strings and leaves an empty array.
     */
    public String getData() {
        String data = "";
        if (postDate != null && postDate.split(" ").length > 0) {
            data = postDate.split(" ")[0];
        }
        return data;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Both are set only by agentInfoList through optInt, so a missing key leaves 0.
     */
    private int ProtocolType;
    private int ToUserId;

    public int getProtocolType() {
        return ProtocolType;
    }

    public void setProtocolType(int protocolType) {
        ProtocolType = protocolType;
    }

    public int getToUserId() {
        return ToUserId;
    }

    public void setToUserId(int toUserId) {
        ToUserId = toUserId;
    }

    @Override
    public String toString() {
        // Leaves out WxAccount, salesChannel, vipIconTip and viewState, so they do not appear in
        // the returned text.
        return "AgentInfo{" +
                "id=" + id +
                ", agentName='" + agentName + '\'' +
                ", agentTitle='" + agentTitle + '\'' +
                ", agentContent='" + agentContent + '\'' +
                ", agentType='" + agentType + '\'' +
                ", agentArea='" + agentArea + '\'' +
                ", agentIntent='" + agentIntent + '\'' +
                ", postDate='" + postDate + '\'' +
                ", qq='" + qq + '\'' +
                ", phone='" + phone + '\'' +
                ", state=" + state +
                ", MsgTip='" + MsgTip + '\'' +
                ", ProtocolType=" + ProtocolType +
                ", ToUserId=" + ToUserId +
                '}';
    }

    /**
     * Maps each element of json's Result array to an AgentInfo; json itself must not be null. Id,
     * AgentManName, Title, Content, AgentArea, AgentPurpose, SendTime, MsgState and ViewState are
     * required: one missing key ends the loop, keeping earlier elements and dropping that one and
     * all later ones. The list returned is never null and is empty when Result is missing or not
     * an array.
     */
    public static List<AgentInfo> agentInfoList(JSONObject json) {
        List<AgentInfo> agentInfoList = new ArrayList<AgentInfo>();
        try {
            JSONArray jsonArray = json.getJSONArray("Result");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject agencyObject = jsonArray.getJSONObject(i);

                AgentInfo agentInfo = new AgentInfo();
                agentInfo.setId(agencyObject.getInt("Id"));
                agentInfo.setAgentName(agencyObject.getString("AgentManName"));

                agentInfo.setAgentTitle(agencyObject.getString("Title"));

                agentInfo.setAgentContent(agencyObject.getString("Content"));

                agentInfo.setAgentArea(agencyObject.getString("AgentArea"));

                agentInfo.setAgentIntent(agencyObject.getString("AgentPurpose"));

                agentInfo.setPostDate(agencyObject.getString("SendTime"));

                agentInfo.setState(agencyObject.getInt("MsgState"));
                agentInfo.setViewState(agencyObject.getInt("ViewState"));
                // The opt methods give "" or 0 for absent keys, so these four never abort an
                // element.
                agentInfo.setMsgTip(agencyObject.optString("MsgTip"));
                agentInfo.setProtocolType(agencyObject.optInt("ProtocolType"));
                agentInfo.setToUserId(agencyObject.optInt("ToUserId"));
                agentInfo.setVipIconTip(agencyObject.optInt("VipIconTip"));
                agentInfoList.add(agentInfo);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return agentInfoList;
    }

    /**
     * Builds one AgentInfo from the object under json's Result key and returns a non-null instance
     * even when Result is missing, in which case defaults such as id -1 remain. Every key is read
     * leniently except VipIconTip; viewState, ProtocolType and ToUserId are not read.
     */
    public static AgentInfo agentInfo(JSONObject json) {
        AgentInfo agentInfo = new AgentInfo();
        try {
            JSONObject contentObject = json.getJSONObject("Result");
            agentInfo.setId(contentObject.optInt("Id"));
            agentInfo.setAgentContent(contentObject.optString("Content"));
            agentInfo.setAgentIntent(contentObject.optString("AgentPurpose"));
            agentInfo.setAgentName(contentObject.optString("AgentManName"));
            agentInfo.setAgentTitle(contentObject.optString("Title"));
            agentInfo.setPhone(contentObject.optString("Phone"));
            agentInfo.setPostDate(contentObject.optString("SendTime"));
            agentInfo.setQq(contentObject.optString("QQ"));
            agentInfo.setAgentArea(contentObject.optString("AgentArea"));
            agentInfo.setState(contentObject.optInt("MsgState"));
            agentInfo.setAgentType(contentObject.optString("AgentType"));
            agentInfo.setSalesChannel(contentObject.optString("SalesChannel"));
            // getInt throws when VipIconTip is absent or not numeric; the catch then skips the two
            // setters below, leaving MsgTip and WxAccount null while the fields above are already
            // set.
            agentInfo.setVipIconTip(contentObject.getInt("VipIconTip"));
            agentInfo.setMsgTip(contentObject.optString("MsgTip"));
            agentInfo.setWxAccount(contentObject.optString("WxAccount"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return agentInfo;
    }
}
