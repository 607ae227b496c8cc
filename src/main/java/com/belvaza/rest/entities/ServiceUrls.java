/*
 * Holds string constants that name the server actions and full addresses the client calls, grouped
 * loosely by login, captcha, registration, upload and sharing. Most are scheme-less paths ending
 * in .action under a prefix such as cam_iface40, cam_iface46, camp_iface or service_iface46, while
 * a few are complete https addresses. This class only declares the constants; it does not join any
 * path to a host.
 */
package com.belvaza.rest.entities;

/**
 * services 名称
 */
public class ServiceUrls {
    /**
     * Text and voice variants of each captcha sender are separate constants, and the two may use
     * different prefixes.
     */
    public static final String SEND_UNBINDING_ECARD_CAPTCHA = "cam_iface40/sendCaptchaFromUnBindingEcard.action";
    public static final String GET_RISE_SCHOOL_LIST = "cam_iface46/getRiseSchoolList.action";
    public static final String ADD_REPLY = "cam_iface40/addReply.action";
    public static final String REGISTER_USERS_BY_TEL_AND_LOGIN = "cam_iface40/registerUsersByTelAndLogin.action";


    /**
     * Upload paths use their own fileupload_iface46 prefix, which FACE_REC_URL shares.
     */
    public static final String FILE_UPLOAD = "fileupload_iface46/fileUpload.action";
    public static final String OPEN_SHARE = "cam_iface40/openShare.action";
    public static final String CREATE_CIRCLE = "cam_iface40/createCircle.action";
    public static final String UP_HEAD_IMG = "cam_iface40/upHeadImg.action";
    public static final String UP_COVER_IMG = "cam_iface40/upCoverImg.action";
    /**
     * Phone registration exists as this cam_iface46 New path and as
     * REGISTER_USERS_BY_TEL_AND_LOGIN under cam_iface40.
     */
    public static final String REGISTER_USERS_BY_TEL_AND_LOGIN_NEW = "cam_iface46/registerUsersByTelAndLoginNew.action";
    public static final String GAIN_MATRIX_CAPTCHA = "cam_iface46/gainMatrixCaptcha.action";
    public static final String REGISTER_USERS_BY_THIRD_NEW = "cam_iface46/registerUsersByThirdNew.action";
    public static final String THIRD_INPUT_MOBILE_AND_SMS = "cam_iface46/thirdInputMobileAndSms.action";
    public static final String THIRD_CHOOSE_SCHOOL = "cam_iface46/thirdChooseSchool.action";
    public static final String THIRD_CANCEL_MOBILE = "cam_iface46/thirdCancelMobile.action";
    public static final String QUERY_AD = "ad/queryAd.action";
    /**
     * The camp_iface group, which has no version suffix, covers token validation and the mobile
     * and form service actions.
     */
    public static final String VALIDATE_TOKEN = "camp_iface/validateToken.action";
    public static final String SERVICE_MOBILE = "camp_iface/serviceMobile.action";
    public static final String SERVICE_FORM = "camp_iface/serviceForm.action";
    /**
     * Already a complete https address with query parameters, unlike the relative action paths.
     */
    public static final String DOWNLOAD_H5_URL = "https://campus.example/h5down?utm_source=app&utm_medium=update";
    /**
     * Starts with a hyphen and a logserver segment instead of an interface prefix.
     */
    public static final String UPLOAD_BATCH_CLICK_LOG = "-logserver/logServer/uploadBatchClickLog.action";
    /**
     * Not final, like AUDIO_UPLOAD_URL and FACE_REC_URL, so any code can reassign it at run time;
     * it is also a complete address.
     */
    public static String OCR_DEAL_URL = "https://ocr.campus.example/ocr/ocrService/ocrDeal.action";
    public static String AUDIO_UPLOAD_URL = "https://class.campus.example/mobile/common/file/audio/app";
    /**
     * 人脸识别图片上传地址
     */
    public static String FACE_REC_URL = "fileupload_iface46/faceRec.action";

    /**
     * 具体方法定义参照serviceAction
     */
    public static final String SERVICE_ACTION = "service_iface46/servicenew.action";
    /**
     * 绑定手机获取短信验证码
     */
    public static final String SEND_BIND_MOBILE_CAPTCHA = "cam_iface40/sendBindMobile.action";
    /**
     * 绑定手机获取短信验证码-语音
     */
    public static final String SEND_BIND_MOBILE_VOICE_CAPTCHA = "cam_iface40/sendBindMobileToVoice.action";
    public static final String LOGIN_BY_CAS = "cam_iface46/loginByCAS.action";
    /**
     * 交换秘钥
     */
    public static final String EXCHANGE_SECRET_KEY = "cam_iface46/exchangeSecretkey.action";
    public static final String CHECK_VERSION = "cam_iface40/checkVersion.action";
    public static final String LOGIN_BY_DONGBEI_LINDA = "cam_iface46/loginByDongBeiLinDa.action";


    public static final String LOGIN_BY_JINZHI_PARAMER = "cam_iface46/loginByJinZhiParamer.action";

    /**
     * Sits under cam_iface46, while LOGIN_BY_PARAMER below stays under cam_iface40.
     */
    public static final String LOGIN_NEW = "cam_iface46/loginnew.action";
    /**
     * 获取登录短信验证码
     */
    public static final String SEND_LOGIN_CAPTCHA = "cam_iface40/sendCaptchaFromLogin.action";
    /**
     * 获取登录短信验证码-语音
     */
    public static final String SEND_LOGIN_CAPTCHA_VOICE = "cam_iface40/sendCaptchaFromLoginToVoice.action";


    public static final String GAIN_ZFB_AUTH = "cam_iface46/gainZfbAuth.action";

    /**
     * The new-number captcha pair is entirely under cam_iface46; for the old number, the text
     * variant is under cam_iface46 but the voice variant is under cam_iface40.
     */
    public static final String SEND_CHANGE_MOBILE_NEW = "cam_iface46/sendChangeMobileNew.action";

    public static final String SEND_CHANGE_MOBILE_NEW_VOICE = "cam_iface46/sendChangeMobileNewToVoice.action";
    /**
     * 参数登录
     */
    public static final String LOGIN_BY_PARAMER = "cam_iface40/loginByParamer.action";
    /**
     * 发送更换手机旧手机号验证码
     */
    public static final String SEND_CHANGE_MOBILE_OLD = "cam_iface46/sendChangeMobileOld.action";
    /**
     * 发送更换手机旧手机号验证码-语音
     */
    public static final String SEND_CHANGE_MOBILE_OLD_VOICE = "cam_iface40/sendChangeMobileOldToVoice.action";
    /**
     * 获取重置密码短信验证码
     */
    public static final String SEND_PASSWORD_CAPTCHA = "cam_iface40/sendCaptchaFromPassword.action";

    /**
     * This voice variant of the password captcha is under cam_iface46, while its text variant uses
     * cam_iface40.
     */
    public static final String SEND_PASSWORD_CAPTCHA_VOICE = "cam_iface46/sendCaptchaFromPasswordToVoice.action";

    /**
     * 分享
     */
    public static final String SHARE = "cam_iface40/share.action";
    public static final String GET_SCHOOL_LIST_BY_POSITION = "cam_iface46/getSchoolListByPosition.action";

    /**
     * 发送注册验证码
     */
    public static final String SEND_REGISTER_CAPTCHA = "cam_iface40/sendCaptchaFromRegister.action";

    /**
     * 发送注册验证码-语音
     */
    public static final String SEND_REGISTER_CAPTCHA_VOICE = "cam_iface40/sendCaptchaFromRegisterToVoice.action";
    /**
     * Counterpart of REGISTER_USERS_BY_THIRD_NEW; the two differ in both prefix and action name.
     */
    public static final String REGISTER_USERS_BY_THIRD = "cam_iface40/registerUsersByThird.action";

    /**
     * Shares the checkVersion action with CHECK_VERSION; only the interface prefix differs.
     */
    public static final String CHECK_VERSION_V46 = "cam_iface46/checkVersion.action";


    public static final String SEND_UNBINDING_ECARD_CAPTCHA_VOICE = "cam_iface40/sendCaptchaFromUnBindingEcardToVoice.action";

}
