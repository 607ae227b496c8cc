/*
 * Holds process-wide liveness settings: the action list, which OpenFaceLivenessActivity fills, and
 * the random-order flag, which is read when the face config is built.
 */
package com.belvaza.ecard.facerecognition.business;

import android.app.Application;

import com.baidu.idl.face.platform.function.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class ExampleApplication extends Application {

    public static List<LivenessTypeEnum> livenessTypeList = new ArrayList<LivenessTypeEnum>();

    public static boolean livenessRandom = true;



}
