/*
 * Runs the SDK's liveness capture and, when it completes, turns the captured face into a smaller
 * JPEG, shows a thumbnail and uploads the image for comparison; timeouts send the user to the
 * timeout screen instead. FaceLivenessCallback notifies a static listener after a match, so
 * startFaceLivenessExp must set that listener before the activity starts. The Base64 image goes
 * from onLivenessCompletion through encodeBitmap into imageBase64, which uploadFaceImage then
 * reads.
 */
package com.belvaza.ecard.facerecognition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.function.FaceStatusEnum;
import com.baidu.idl.face.platform.function.utils.Base64Utils;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardStart3;
import com.belvaza.basebusiness.business.BitmapUtils;
import com.belvaza.ecard.facerecognition.business.CampusSignRequest;
import com.belvaza.ecard.facerecognition.model.FacelivenessReqData;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Static, so it carries over from the start call to the new activity; a later start replaces
     * it.
     */
    static VirtualCardStart3.OpenFaceRecognition openFaceRecognition;
    private String imageBase64;
    /**
     * 图片的base64编码转成bitmap
     */
    private static Bitmap decodeBase64Image(String baseStr) {
        byte[] imageData = Base64Utils.decode(baseStr, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    }
    /**
     * 从图片列表中提取出bitmap
     */
    private Bitmap extractBitmap(HashMap<String, String> images) {
        Set<Map.Entry<String, String>> entries = images.entrySet();
        Bitmap bitmap = null;
        // Each entry is decoded, but only the last one iterated is kept; HashMap order is
        // unspecified, and an empty map returns null.
        for (Map.Entry<String, String> entry : entries) {
            String imgBase64 = entry.getValue();
            bitmap = decodeBase64Image(imgBase64);
        }
        return bitmap;
    }
    private String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 40 to shrink the upload. Base64.DEFAULT puts line breaks in
        // the text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
        byte[] img = os.toByteArray();
        Log.d("d", "压缩后的大小=" + img.length);
        String res = Base64.encodeToString(img, Base64.DEFAULT);
        return res;
    }
    public static void startFaceLivenessExp(Context context,VirtualCardStart3.OpenFaceRecognition faceRecognition){
        openFaceRecognition=faceRecognition;
        context.startActivity(new Intent(context,FaceLivenessExpActivity.class));
    }

    private void uploadFaceImage(){
        FacelivenessReqData facelivenessReqData = new FacelivenessReqData();
        facelivenessReqData.setImage(imageBase64);
        new CampusSignRequest().postAsync(facelivenessReqData.getRequestMethod(),facelivenessReqData.toJsonString(),
                new FaceLivenessCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the closing screen, and any screen opened just before it, switch
        // without a transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // mIsCompletion comes from the SDK base class; both it and an OK status are needed before
        // the image is uploaded.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The map is decoded twice: once to build the upload text and again for the thumbnail,
            // which BitmapUtils scales with 50.
            imageBase64 = encodeBitmap(extractBitmap(base64ImageMap));
            image_success.setVisibility(View.VISIBLE);
            image_success.setImageBitmap(BitmapUtils.scaleBitmap(extractBitmap(base64ImageMap),50));

            mTipsTopView.setText("人脸验证中...");
            uploadFaceImage();


        }
        else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // Any of the three timeout statuses opens the timeout screen and closes the capture
            // screen; other statuses leave the screen as the base class set it.
            startActivity(new Intent(FaceLivenessExpActivity.this,FaceLivenessTimeOutActivity.class));
            finish();
        }
    }
}
