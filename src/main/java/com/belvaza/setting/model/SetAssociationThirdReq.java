/*
 * Request to link or unlink a third-party account for the current user. Every field is sent under
 * its own name in the data body, even if it was never set.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 关联("1")或解除关联("0")一个第三方账号; type: 1微信 2微博 3QQ 4小米 5支付宝
 */
public class SetAssociationThirdReq extends BaseLoginServiceRequest {
    /**
     * "1" links and "0" unlinks, as the class comment states. The value is sent as given, with no
     * check.
     */
    private String action;
    /**
     * Platform code from the class comment's table. It is not checked here.
     */
    private String type;
    /**
     * The id the server stores the link under. SocialAccount.getUnionid supplies the platform user
     * id.
     */
    private String unionid;
    private String nickname;
    private String thirdImgUrl;

    /**
     * The body is built from the current field values each time, so setters called before sending
     * decide what goes out.
     */
    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        object.put("action", action);
        object.put("type", type);
        object.put("unionid", unionid);
        object.put("nickname", nickname);
        object.put("thirdImgUrl", thirdImgUrl);
        return object;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_ZA002";
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThirdImgUrl() {
        return thirdImgUrl;
    }

    public void setThirdImgUrl(String thirdImgUrl) {
        this.thirdImgUrl = thirdImgUrl;
    }
}
