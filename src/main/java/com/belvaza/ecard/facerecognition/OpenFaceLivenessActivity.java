/*
 * Shows the entry screen for face liveness. On creation it binds the close and start buttons,
 * fills the shared liveness action list, and checks that camera permission is held before starting
 * the face SDK. Pressing start copies that list and fixed quality thresholds into the SDK's face
 * config, hands the static listener on to FaceLivenessExpActivity and closes this screen. The
 * listener must be set through startOpenFaceLiveness, since the capture screen gets it only from
 * here.
 */
package com.belvaza.ecard.facerecognition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.idl.face.platform.function.FaceConfig;
import com.baidu.idl.face.platform.function.FaceSDKManager;
import com.baidu.idl.face.platform.function.LivenessTypeEnum;
import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardStart3;
import com.wanmei59.hieu.R;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.ecard.facerecognition.business.ExampleApplication;
import com.belvaza.ecard.facerecognition.business.FaceSdkConfig;

public class OpenFaceLivenessActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView closeImageView;
    private Button faceButton;
    /**
     * Public and static: startOpenFaceLiveness writes it and onStartClicked reads it, and it
     * outlives the activity.
     */
    public static VirtualCardStart3.OpenFaceRecognition openFaceRecognition;
    private void bindViews(){
        closeImageView = (ImageView) findViewById(R.id.img_close);
        faceButton = (Button) findViewById(R.id.but_open_face_liveness);
        closeImageView.setOnClickListener(this);
        faceButton.setOnClickListener(this);
    }

    public static void startOpenFaceLiveness(Context context, VirtualCardStart3.OpenFaceRecognition faceRecognition){
        openFaceRecognition = faceRecognition;
        context.startActivity(new Intent(context,OpenFaceLivenessActivity.class));

    }

    private void configureLivenessTypes(){
        // The list is cleared first, so creating the screen again does not append the seven
        // actions a second time.
        ExampleApplication.livenessTypeList.clear();
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.Mouth);
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.HeadUp);
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.HeadDown);
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.HeadLeft);
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.HeadRight);
        ExampleApplication.livenessTypeList.add(LivenessTypeEnum.HeadLeftOrRight);
    }

    /**
     * Package-private so that CameraPermissionCallback can call it after a grant; it uses the
     * license id and file name from FaceSdkConfig.
     */
    final void initFaceSdk(){
        FaceSDKManager.getInstance().initialize(this, FaceSdkConfig.licenseId,
                FaceSdkConfig.licenseFileName);
    }

    private void onStartClicked(){
        // The config is applied before the capture screen starts, so that screen starts with these
        // settings.
        configureFaceConfig();
        FaceLivenessExpActivity.startFaceLivenessExp(this,openFaceRecognition);
        finish();

    }

    private void configureFaceConfig(){
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(ExampleApplication.livenessTypeList);
        // Passes ExampleApplication.livenessRandom, which starts as true.
        config.setLivenessRandom(ExampleApplication.livenessRandom);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40f);
        config.setCropFaceValue(1200);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        // 是否开启质量检测
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    private void checkCameraPermission(){
        if (PermissionsUtil.hasPermission(this, android.Manifest.permission.CAMERA)) {
            // If permission is already granted, the SDK starts at once; otherwise it starts only
            // when the callback reports a grant, and a denial leaves it uninitialised.
            initFaceSdk();
        } else {
            PermissionsUtil.requestPermission(this, net.drarara.pay.R.string.permission_camera_tip, new CameraPermissionCallback(this)
                    , new String[]{android.Manifest.permission.CAMERA});
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall to default and are ignored.
        switch (v.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.but_open_face_liveness:
                onStartClicked();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_face_liveness);
        bindViews();
        configureLivenessTypes();
        checkCameraPermission();
    }
}
