/*
 * Receives the extra-menu reply and caches it as a JSON string in the owner's EcardBalanceStore,
 * where an empty string means no items. A null result, or a null or empty item list, clears the
 * cache. A non-empty list is cut to its first four items, serialised with fastjson and stored, and
 * then onFourSquareLoaded is called. Both the storing and the call are skipped when no callback
 * was given, and errors and failures leave the cache untouched.
 */
package com.belvaza.basebusiness.business;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.MyFourSquareReqsponse;
import com.belvaza.basebusiness.model.MyFourSquareResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.utils.LogUtil2;

class FourSquareResponseCallback implements ResponseCallback
{
    final FourSquareMenuLoader owner;
    final FourSquareMenuLoader.FourSquareCallback callback;
    FourSquareResponseCallback(FourSquareMenuLoader owner, FourSquareMenuLoader.FourSquareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void handleFourSquareResult(MyFourSquareResult result) {
        if(result==null){
            owner.preference.setFourSquareData("");
        }else{
            if(result.getFourSquare()!=null&&result.getFourSquare().size()>0){
                if (result.getFourSquare().size()<5){
                    if(callback!=null){
                        owner.preference.setFourSquareData(JSONObject.toJSONString(result));
                        callback.onFourSquareLoaded();
                    }
                    String fourSquareLog = "---获取我的界面扩展菜单接口列表数目："+ result.toString();
                    LogUtil2.log(fourSquareLog);
                }else{
                    // 最多保留前4项
                    if( callback!=null){
                        // Example: with six items, subList(0,4) keeps indexes 0 to 3, so four
                        // items are stored and the other two are dropped.
                        result.setFourSquare(result.getFourSquare().subList(0,4));
                        owner.preference.setFourSquareData(JSONObject.toJSONString(result));
                        callback.onFourSquareLoaded();
                    }
                    String fourSquareLog = "---获取我的界面扩展菜单接口列表数目："+ result.toString();
                    LogUtil2.log(fourSquareLog);
                }
            }else{
                owner.preference.setFourSquareData("");
            }
        }
    }

    @Override
    public ResponseData createResponseData() {
        return new MyFourSquareReqsponse();
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuccess(Object result)
    {
        // A result of any type other than MyFourSquareResult throws ClassCastException at this
        // cast.
        handleFourSquareResult((MyFourSquareResult) result);
    }
}
