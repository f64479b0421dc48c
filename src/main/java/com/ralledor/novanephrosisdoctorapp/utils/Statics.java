/*
 * Collects the server address, relative API paths and integer request tags for the app's network
 * calls, grouped by feature. Paths carry no leading slash, and BASE_URL ends in one, so joining a
 * path after it gives a single separator. Many paths are built from URL_HEAD, while others spell
 * out the same prefix in full. Most paths sit beside an int tag, though some tags have no path
 * here and a few paths have no tag. No two tags in this class share a value.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

public class Statics {

    /**
     * 服务器
     */
    public final static String BASE_URL = "http://api.nephrosis.example:9010/";


    /**
     * 网络连接超时时间设置
     */
    public static int VALUE_HTTP_TIMEOUT = 30000;

    /**
     * 资源
     */
    public final static String BASE_COMMON_PARAM_RESOURCE = "kidneyAPP";
    /**
     * These common parameters stay strings even where the value looks numeric or boolean.
     */
    public final static String BASE_COMMON_PARAM_APPSRC = "2";
    public final static String BASE_COMMON_PARAM_SYSSOURCE = "1";
    public final static String BASE_COMMON_PARAM_ISPUSH = "false";

    /**
     * Constants built from this prefix change with it, but the paths below that spell the prefix
     * out in full, such as the blood-pressure ones, do not.
     */
    public static final String URL_HEAD = "api/app/nephrosis/";


    /**
     * 板块链接
     */
//维护用户信息
    public static final String URL_LOGIN = URL_HEAD + "doctor/doctor/doLogin";
    /**
     * This path is not built from URL_HEAD, so it sits outside the nephrosis prefix.
     */
    public static final String URL_GET_REGIST_MOB_VERICODE = "api/app/getValidateCode";
    public static final String URL_RESET_PWD = URL_HEAD + "patient/login/resetpassword";
    public static final String URL_REGIST = URL_HEAD + "patient/login/register";
    public static final String URL_GETPATIENT_INFO = URL_HEAD + "patient/listKidneyPatientDetail";
    /**
     * Despite the patient wording, the path this builds asks for doctor info, under the same
     * doctor/doctor segment as URL_UPDATE_DOCTORINFO.
     */
    public static final String URL_QUERY_PATIENTINFO = URL_HEAD + "doctor/doctor/getDoctorInfo";
    public static final String URL_UPDATE_DOCTORINFO = URL_HEAD + "doctor/doctor/updateDoctorInfo";
    /**
     * This changes a doctor password, while URL_RESET_PWD above goes to the patient login path.
     */
    public static final String URL_RESETPASSWORD = URL_HEAD + "doctor/doctor/updateDoctorPassword";


    /**
     * 版本更新地址
     */
    public final static String BASE_UPDATEVERSION_URL = "api/app/jtys/nova/version";


    /**
     * 连接标签
     */
    public static final int TAG_GET_MOB_VERICODE = 1001;
    public static final int TAG_RESET_PWD = 1002;
    public static final int TAG_GET_HOSPITAL = 1003;
    public static final int TAG_USER_LOGIN = 1000;

    /**
     * 维护用户信息
     */
    public static final int TAG_SUBMIT_REGIST = 1004;
    public static final int TAG_UPDATE_DOCTORINFO = 1005;
    public static final int TAG_QUERY_DOCTORINFO = 1006;


    /**
     * 血压
     */
    public static final int TAG_BLOODPRESSURE_HISTORY = 1007;
    /**
     * Equals URL_HEAD plus patient/bloodpressure/listBloodPressure, but being written out it will
     * not follow a change to URL_HEAD.
     */
    public static final String URL_BLOODPRESSURE_HISTORY = "api/app/nephrosis/patient/bloodpressure/listBloodPressure";
    public static final String URL_UPLOAD_BLOODPRESSURE = "api/app/nephrosis/patient/bloodpressure/addBloodPressure";


    /**
     * 血糖
     */
    public static final int TAG_BLOODGLUCOSE_HISTORY = 1011;
    /**
     * Declared in the blood-glucose block, though by name it pairs with URL_RESETPASSWORD.
     */
    public static final int TAG_RESETPASSWORD = 1012;
    public static final String URL_BLOODGLOCUSE_HISTORY = "api/app/nephrosis/patient/bloodglucose/listBloodGlucose";
    public static final String URL_UPLOAD_BLOODGLUCOSE = "api/app/nephrosis/patient/bloodglucose/addBloodGlucose";

    /**
     * 年份+文章+url
     */
    public static final String URL_GET_NEWINFO_AND_HTML_URL = "api/app/nephrosis/peritonealNew/getNewinfo";
    public static final int TAG_GET_NEWINFO_AND_HTML_URL = 1015;
    /**
     * This is the same path as URL_RECOMMENDED_READING below; the two constants differ only in
     * their tags, 1013 and 1014.
     */
    public static final String URL_LIST_NEWS = "api/app/nephrosis/peritonealNew/listNews";
    public static final int TAG_LIST_NEWS = 1013;

    /**
     * 首页推荐阅读
     */
    public static final String URL_RECOMMENDED_READING = "api/app/nephrosis/peritonealNew/listNews";
    public static final int TAG_RECOMMENDED_READING = 1014;


    /**
     * 首页最新最大血压血糖和体重
     */
    public static final String URL_GETNEW_BLD_PTRSSURE = "api/app/nephrosis/patient/bloodpressure/getBloodPressureLastData";
    public static final String URL_GETNEW_BLD_GLUCOSE = "api/app/nephrosis/patient/bloodglucose/getGlucoseLastData";
    public static final String URL_GETNEW_WEIGHT = "api/app/nephrosis/patient/weight/getWeightLastData";
    /**
     * These tags pair with the first two paths above; URL_GETNEW_WEIGHT has no tag in this block.
     */
    public static final int TAG_GETNEW_BLD_PTRSSURE = 1016;
    public static final int TAG_GETNEW_BLD_PGLUCOSE = 1017;

    /**
     * 查询医生
     */
    public static final int TAG_LIST_KIDNEY_DOCTOR = 1018;



    /**
     * 查询医嘱和处方
     */
    public static final String URL_ADVICE_AND_PRESCRIBE = "api/app/nephrosis/doctor/adviceAndPrescribe";
    public static final int TAG_ADVICE_AND_PRESCRIBE  = 1019;

    /**
     * 首页最新最大血压血糖和体重
     */
    public static final int TAG_GET_BLDPRESSURE_NWES  = 1020;
    public static final int TAG_GET_BLDGLUCOSE_NWES  = 1021;
    public static final int TAG_GET_WEIGHT_NWES  = 1022;

    /**
     * 上传体重
     */
    public static final String URL_UPLOAD_WEIGHT = "api/app/nephrosis/patient/weight/addWit";
    /**
     * The tag is named as a get, yet the path beside it adds a weight record.
     */
    public static final int TAG_GET_WEIGHT_DATA  = 1023;

    /**
     * 体重历史
     */
    public static final String URL_WEIGHT_HISTORY = "api/app/nephrosis/patient/weight/listWit";
    /**
     * 1025 follows 1023 here while 1024 goes to the lab-sheet upload below; tag values only need
     * to be distinct, not in order.
     */
    public static final int TAG_GET_WEIGHT_HISTORY  = 1025;

    /**
     * 上传化验单
     */
    public static final String URL_UPLOAD_HUAYANSHEET = "api/app/nephrosis/patient/checkpic/uploadCheckPic";
    public static final int TAG_UPLOAD_HUAYAN_SHEET  = 1024;

    /**
     * 获取所有消息
     */
    public static final String URL_GET_MESSAGE_LIST = "api/app/nephrosis/hrMessageRecord/getMessageList";
    public static final int TAG_GET_MESSAGE_LIST  = 1026;


    /**
     * 获取24小时尿量的最近的一条数据
     */
    public static final String URL_GETALL_URINEVOLUME = "api/app/nephrosis/patient/urine/listUrine";
    /**
     * Despite the heading about the latest record, the path lists urine data.
     */
    public static final int TAG_GETALL_URINEVOLUME  = 1027;
    /**
     * 获取最新腹透数据
     */
    public static final int TAG_GET_FUTOU_NWES  = 1028;
    /**
     * 腹透数据历史
     */
    public static final String URL_FUTOU_HISTORY = "api/app/nephrosis/patient/peritonealDialysis/listPeritonealDialysis";
    public static final int TAG_FUTOU_HISTORY  = 1029;
    /**
     * 不再提醒
     */
    public static final String URL_NO_REMIND = "api/app/nephrosis/hrWarnInfo/noRemind";
    public static final int TAG_NO_REMIND  = 1030;
    /**
     * 患者信息
     */
    public static final String URL_PAIENT_LIST = "api/app/nephrosis/patient/listKidneyPatient";
    /**
     * Pairs with URL_PAIENT_LIST, which lists kidney patients, while TAG_GETPATIENT_INFO below
     * pairs with the detail path built from URL_HEAD near the top.
     */
    public static final int TAG_AIENT_LIST  = 1031;
    /**
     * 详情页面
     */
    public static final int TAG_GETPATIENT_INFO  = 1032;

    /**
     * 最新腹水预留量
     */
    public static final String URL_GETNEW_FUTOU_DATA = "api/app/nephrosis/patient/peritonealDialysis/getPeritonealDialysisLastData";
    public static final int TAG_GETNEW_FUTOU  = 1033;


    /**
     * 上传尿量体重
     */
    public static final int TAG_UPLOAD_URINWEIGHT  = 1034;

    /**
     * 录入腹透
     */
    public static final int TAG_UPLOAD_FUTOUDATA  = 1035;
    public static final int TAG_FUTOUDATA_CL  = 1036;

    /**
     * 已读消息
     */
    public static final String URL_READ_PUSH_MESSAGE = "api/app/nephrosis/hrMessageRecord/readPushMessage";
    public static final int TAG_READ_PUSH_MESSAGE  = 1037;
    /**
     *智能警示今日数据提醒
     */
    public static final String URL_INTELIGENTWARNING_TODAYSURVEY = "api/app/nephrosis/doctor/DailySurveyReminder/listDailySurveyReminder";
    /**
     * 1039 and 1038 are declared out of order; a new tag must still differ from every other tag in
     * this class.
     */
    public static final int TAG_INTELIGENTWARNING_TODAYSURVEY  = 1039;
    /**
     *智能警示随访提醒
     */
    public static final String URL_INTELIGENTWARNING_PATIENTSFOLLOWED = "api/app/nephrosis/doctor/ChecklistFollowReminder/listChecklistFollowReminder";
    public static final int TAG_INTELIGENTWARNING_PATIENTSFOLLOWED  = 1038;
    /**
     *智能警示换瓶提醒
     */
    public static final String URL_INTELIGENTWARNING_PIPECHANGE = "api/app/nephrosis/doctor/ChecklistFollowReminder/listChangePipeReminder";
    /**
     * Shares the ChecklistFollowReminder segment with the follow-up path above and differs only in
     * its final part.
     */
    public static final int TAG_INTELIGENTWARNING_PIPECHANGE  = 1040;
    /**
     * 七天未上传数据提醒
     */
    public static final String URL_LISTNOTUPLO = "api/app/nephrosis/doctor/servenDayNotUploadReminder/listNotUploadReminder";
    /**
     * 查询患者信息
     */
    public static final int TAG_QUERY_PATIENTINFO  = 1041;

    /**
     * 版本
     */
    public static final int TAG_VERSION  = 1042;

    /**
     * 没有待办消息和手术提醒的
     */
    public static final int TAG_NO_TOPL  = 1043;

    /**
     * 获取所有尿量数据
     */
    public static final String URL_GETALL_URINEDATA = "api/app/nephrosis/health/getData/doNephrosisQuery";
    /**
     * Tag 1044 pairs with a generic health query path rather than a urine-specific one.
     */
    public static final int TAG_GETALL_URINEDATA  = 1044;


    /**
     * 患者详情基本信息
     */
    public static final String URL_PATIENT_DETAIL_YDY = "api/app/nephrosis/patient/basicInfo";
    public static final int TAG_PATIENT_DETAIL_YDY  = 1045;


    /**
     * 患者最新评估日期
     */
    public static final String URL_GETNEW_PATIENT_FOLLOW_DATE = "api/app/nephrosis/FollowUp/getFollowUpDateList";
    /**
     * The path returns a follow-up date list; the two H5 page paths after it end in ? and
     * customerId= so that a query string or an id is appended directly.
     */
    public static final int TAG_PATIENT_FOLLOW_DATE  = 1046;

    /**
     * 跟进日期跳转的h5
     */
    public static final String URL_FOLLOW_H5_URL = "nephrosis/followUpPage/index.html?";

    /**
     * 图片浏览H5url
     */
    public static final String URL_HUAYAN_H5 = "nephrosis/viewUploadImage/index.html?customerId=";



}
