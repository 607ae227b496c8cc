/*
 * Request that saves the one-key recharge settings: the switch, the amount and the chosen payment
 * method. Each field is sent under its own name in the data body.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 保存一键充值设置: 开关、金额和支付方式
 */
public class SetOneKeyRechargeRequest extends BaseLoginServiceRequest {
    /**
     * Whether one-key recharge is on. It defaults to false, so an unset request sends the switch
     * off.
     */
    private boolean switchValue;
    /**
     * Amount sent as a string, exactly as set.
     */
    private String opfare;
    /**
     * Should be the gateway_id of a PayGatewayItem, the same key the payment list uses to mark the
     * current choice.
     */
    private String gateway_id;
    private String gateway_type;
    private String gateway_name;
    /**
     * Sent as a boolean and defaults to false.
     */
    private boolean gateway_disable;

    /**
     * The booleans are sent as JSON booleans and the rest as strings, which may be null when
     * unset.
     */
    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        object.put("switchValue", switchValue);
        object.put("opfare", opfare);
        object.put("gateway_id", gateway_id);
        object.put("gateway_type", gateway_type);
        object.put("gateway_name", gateway_name);
        object.put("gateway_disable", gateway_disable);
        return object;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_YJ002";
    }

    public boolean isSwitchValue() {
        return switchValue;
    }

    public void setSwitchValue(boolean switchValue) {
        this.switchValue = switchValue;
    }

    public String getOpfare() {
        return opfare;
    }

    public void setOpfare(String opfare) {
        this.opfare = opfare;
    }

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getGateway_type() {
        return gateway_type;
    }

    public void setGateway_type(String gateway_type) {
        this.gateway_type = gateway_type;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public boolean isGateway_disable() {
        return gateway_disable;
    }

    public void setGateway_disable(boolean gateway_disable) {
        this.gateway_disable = gateway_disable;
    }
}
