/*
 * Bridges the virtual card SDK's face step to the app: when VirtualCardStart3 calls setface, it
 * starts OpenFaceLivenessActivity from the launcher's context with the given OpenFaceRecognition.
 */
package com.belvaza.ecard.recharge;

import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardStart3;
import com.belvaza.ecard.facerecognition.OpenFaceLivenessActivity;

class FaceRecognitionCallback implements VirtualCardStart3.QueryOpenStatus {
    final VirtualCardLauncher launcher;

    FaceRecognitionCallback(VirtualCardLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void setface(VirtualCardStart3.OpenFaceRecognition openFaceRecognition) {
        OpenFaceLivenessActivity.startOpenFaceLiveness(this.launcher.context, openFaceRecognition);
    }
}
