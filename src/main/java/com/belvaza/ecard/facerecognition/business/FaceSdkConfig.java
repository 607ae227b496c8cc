/*
 * Static settings for the face SDK; OpenFaceLivenessActivity.initFaceSdk passes licenseId and
 * licenseFileName when it starts the SDK.
 */
package com.belvaza.ecard.facerecognition.business;

public class FaceSdkConfig {
    public static String apiKey = "替换为你的apiKey(ak)";
    public static String secretKey = "替换为你的secretKey(sk)";
    public static String licenseId = "YOUR_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
    public static String faceGroupId = "替换为你的人脸组groupID";
}
