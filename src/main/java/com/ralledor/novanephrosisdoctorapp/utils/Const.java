/*
 * Collects app-wide constants: external-storage paths, message label type codes, tab tags, request
 * codes and keys. The path fields are static and non-final, and they are computed by string
 * concatenation once when the class is first loaded. Reassigning SDPATH or FILEDIR later therefore
 * does not change the paths already derived from them. UserInfoBean.saveOtherParam and
 * UserInfoBean's patient getters use KEY_SAVE_PATIENTID and KEY_SAVE_PATIENTNAME to store and
 * recover the selected patient.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

import android.os.Environment;

public class Const {
    /**
     * Environment.getExternalStorageDirectory() is read once at class initialisation, so every
     * path below is fixed to that root.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * Ends with a slash, so the subdirectory constants append their names without a leading one.
     */
    public static String FILEDIR = SDPATH + "/novanephealthdoctor/";
    /**
     * 软件目录
     */
    public static String SystemPath = FILEDIR + ".system/";

    /**
     * 图片目录
     */
    public static String PhotoPath = FILEDIR+"photo/";

    /**
     * 崩溃目录
     */
    public static String CrashPath = FILEDIR+"crash/";

    /**
     * 录音临时文件目录
     */
    public static String RecordPath = FILEDIR+"record/";

    /**
     * 临时文件目录
     */
    public static String TempFilePath = FILEDIR+"temp/";

    /**
     * 文档目录
     */
    public static String DocFilePath = FILEDIR+"document/";

    /**
     * 临时文件目录, 不带分割符
     */
    public static String TempFilePathWithoutSlash = FILEDIR+"temp";

    /**
     * 头像名称
     */
    public static final String IMAGE_FILE_NAME = "headImage.jpg";

    /**
     * 裁剪头像的图片名称
     */
    public static final String IMAGE_CAIJIAN_FILE_NAME = "tempImage.jpg";

    /**
     * 随访提醒
     */
    public static final String LABELTYPE_SUIFANGTIXING="11";

    public static final String LABELTYPE_HUANGUANTIXING="12";

    public static final String LABELTYPE_FUMOPINGGU="13";

    /**
     * 医生处方
     */
    public static final String LABELTYPE_DOCTORCHUFANG="14";

    /**
     * 医生健康建议
     */
    public static final String LABELTYPE_DOCTORJIANYISHU="15";

    public static final String LABELTYPE_TDAYUNUPLOAD="16";

    public static final String LABELTYPE_TIANXIEJIDUPINGGU="17";


    /**
     * Label codes are Strings and must be compared with equals. Together with the group above they
     * use 0, 2 to 9 and 11 to 18, and no code here takes 1 or 10.
     */
    public static final String LABELTYPE_TIJIAN = "0";
    public static final String LABELTYPE_NIAOLIANG = "2";
    public static final String LABELTYPE_CHAOLVLIANG = "3";
    public static final String LABELTYPE_TAIXIN = "4";
    public static final String LABELTYPE_TIWEN = "5";
    public static final String LABELTYPE_TIZHONG = "6";
    public static final String LABELTYPE_XUEYA = "7";
    public static final String LABELTYPE_XUEYANG = "8";
    public static final String LABELTYPE_XUETANG = "9";
    public static final String LABELTYPE_PUTONGXIAOXI = "18";


    public static final String TAG_BACKTO_HOME = "backto_home";

    public static final String TABTAG_1 ="tab_data";
    public static final String TABTAG_2 ="tab_tread_record";
    public static final String TABTAG_3 ="tab_message";
    public static final String TABTAG_4 ="tab_online_contact";

    /**
     * Consecutive ints 4003 to 4007. Any new request code should differ from these so result
     * handlers can tell the cases apart.
     */
    public static final int TAG_BACKTO_HOME_WARNING=4003;
    public static final int TAG_BACKTO_HOME_MANAGER=4004;
    public static final int TAG_BACKTO_HOME_NEWS=4005;
    public static final int TAG_BACKTO_HOME_MINE=4006;
    public static final int REQUEST_AFTER_PERMISSION=4007;

    /**
     * Preference keys read and written through UserInfoBean. Renaming them orphans values already
     * saved on devices.
     */
    public static final String KEY_SAVE_PATIENTNAME = "key_save_patient_name";
    public static final String KEY_SAVE_PATIENTID = "key_save_patient_id";

    public static final String PUB_PHOTO_PICKER_DATA="pub_photo_picker_data";
    public static final String KEY_LUPLOAD_HUAYAN_SUCCESS_SENDMSG="upload_huayan_success_send_msg";
    public static final String KEY_AFTER_GETPUSHMSG_UPDATE_MYMESSAGE="after_getpushmsg_update_mymessage";
    public static final String KEY_LOGIN_SUCCESS_SENDMSG="login_success_send_msg";
    public static final String KEY_HUANXIN_UPDATE_HOME_TAB="key_huanxin_update_hometab";
    public static final String KEY_CHANGEDATE_UPDATE_FOLLOW="change_date_update_follow";
    public static final String KEY_FOLLOW_UPDATE_DATE_LIST="follow_update_date_list";


    /**
     * All members are static, and the private constructor prevents instances.
     */
    private Const() {
    }
}
