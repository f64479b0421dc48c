/*
 * Keeps the logged-in doctor's profile and the currently selected patient in one process-wide
 * instance, backed by the private SharedPreferences file named param_share_key. The static
 * saveUserInfoParam and saveOtherParam write to that file under a shared lock. readUserInfo copies
 * stored profile values into an instance, and clearUserInfo resets the fields and wipes the file
 * on logout. getUserid, getOfficeId, getPatientid and getPatientname fall back to the file when
 * their field is empty, so they still work after a process restart. The other getters return only
 * what was set in memory.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralledor.novanephrosisdoctorapp.common.MyApplication;
import com.ralledor.novanephrosisdoctorapp.utils.Const;

/**
 * 保存用户信息到本地
 * 退出的时候，清除本地所有用户数据
 */
public class UserInfoBean extends BaseResultBean {

    /**
     * The lock is an interned string literal, so any other code synchronizing on the same literal
     * "app_params" contends for this same lock.
     */
    private static String s_appparams_mutex = "app_params";  //锁
    /**
     * Name of the preference file that every read and write here uses, and clearUserInfo erases
     * all of it, including keys written through saveOtherParam.
     */
    private static String s_appparam_share_key = "param_share_key"; //参数文件的名称

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance from
     * outside the class.
     */
    private UserInfoBean() {
    }

    public static UserInfoBean getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * guarantees the instance is created exactly once even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static UserInfoBean instance = new UserInfoBean();
    }

    /**
     * 保存用户信息
     *
     * @param userinfo 用户信息类对象
     */
    public static void saveUserInfoParam(Context mContext, LoginBean.ObjectBean userinfo) {
        // All six keys go through one editor and land in a single synchronous commit. This does
        // not touch the in-memory instance, so getName or getOfficeName stay stale until
        // readUserInfo or the setters run. A null userinfo throws NullPointerException before
        // anything is written.
        synchronized (s_appparams_mutex) {
            SharedPreferences sp = mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString("userid", userinfo.getId());//医生的userid
            editor.putString("loginNumber", userinfo.getLoginName());//账号
            editor.putString("officeId", userinfo.getOfficeId());//医生所在机构id
            editor.putString("officeName", userinfo.getOfficeName());//医生所在机构名称
            editor.putBoolean("isLogin", userinfo.getIsLogin());
            editor.putString("name", userinfo.getName());//医生的真实名称

            editor.commit();
        }
    }

    /**
     * 保存其他数据
     *
     * @param key   键
     * @param value 值
     */
    public static void saveOtherParam(Context mContext, String key, Object value) {
        // Dispatches on the runtime type. Boolean, Integer, Byte, Long, Float and String are
        // written, with Byte widened to an int. Any other type, including Double, Short or null,
        // writes nothing.
        synchronized (s_appparams_mutex) {

            SharedPreferences sp = mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor ec = sp.edit();
            if (value instanceof Boolean) {
                ec.putBoolean(key, (Boolean) value).commit();
            } else if (value instanceof Integer
                    || value instanceof Byte
                    ) {
                ec.putInt(key, ((Number) value).intValue()).commit();
            } else if (value instanceof Long) {
                ec.putLong(key, (Long) value).commit();
            } else if (value instanceof Float) {
                ec.putFloat(key, (Float) value).commit();
            } else if (value instanceof String) {
                ec.putString(key, (String) value).commit();
            }
            ec.commit();

            // 同步更新内存中当前所选病人的信息
            if (Const.KEY_SAVE_PATIENTID.equals(key)) {
                UserInfoBean.getInstance().setPatientid((String) value);
            } else if (Const.KEY_SAVE_PATIENTNAME.equals(key)) {
                UserInfoBean.getInstance().setPatientname((String) value);
            }
        }
    }


    /**
     * 根据传入的键，找到对应的数据
     */
    private String getSpParam(String spKey) {
        // Uses the application context rather than a passed one and returns "" when the key is
        // missing. The fallback getters therefore yield "" after clearUserInfo.
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
        return sp.getString(spKey, "");
    }

    /**
     * 获取本地保存的用户信息
     *
     * @param mContext 上下文对象
     * @param userInfo 用户信息类对象
     */
    public static void readUserInfo(Context mContext, UserInfoBean userInfo) {
        SharedPreferences sp = mContext
                .getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);

        // Missing keys read as "" or false. Calling this after clearUserInfo therefore leaves the
        // instance in the same empty, logged-out state.
        userInfo.setUserid(sp.getString("userid", ""));
        userInfo.setLoginNumber(sp.getString("loginNumber", ""));
        userInfo.setLogin(sp.getBoolean("isLogin", false));
        userInfo.setOfficeId(sp.getString("officeId", ""));
        userInfo.setOfficeName(sp.getString("officeName", ""));
        userInfo.setName(sp.getString("name", ""));
    }


    /**
     * 退出登陆清除数据
     */
    public void clearUserInfo() {
        // Resets the in-memory fields and then clears the whole file. Because the file is wiped,
        // the fallback getters cannot resurrect old ids. The name, headIcon and permission fields
        // are left as they were.
        userid = "";
        officeId = "";
        loginNumber = "";

        officeName = "";
        officeId = "";
        patientid = "";
        patientname = "";
        isLogin = false;
        // This commits synchronously on the calling thread through the static
        // MyApplication.mContext.
        SharedPreferences.Editor editor = MyApplication.mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE)
                .edit();
        editor.clear().commit();

    }


    //登陆后的账号
    private String loginNumber = "";

    public String getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    // 所在机构id
    private String officeId = "";

    public String getOfficeId() {
        // Falls back to the stored "officeId" when the field is empty, as after a restart. The
        // result is not cached back into the field, so every such call reads the preference file
        // again.
        if(TextUtils.isEmpty(officeId)){
            return getSpParam("officeId");
        }
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    // 所在机构名称
    private String officeName = "";

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    //医生的userid
    private String userid = "";

    public String getUserid() {
        // Same fallback as getOfficeId, using the "userid" key written by saveUserInfoParam.
        if(TextUtils.isEmpty(userid)){
            return getSpParam("userid");
        }
        return userid;
    }

    /**
     * 当前所选的病人名称
     */
    private String patientname = "";

    public String getPatientname() {
        // Falls back to the name saved under Const.KEY_SAVE_PATIENTNAME by saveOtherParam.
        if(TextUtils.isEmpty(patientname)){
            return getSpParam(Const.KEY_SAVE_PATIENTNAME);
        }
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * 当前所选的病人id
     */
    private String patientid = "";

    public String getPatientid() {
        // Falls back to the id saved under Const.KEY_SAVE_PATIENTID by saveOtherParam.
        if(TextUtils.isEmpty(patientid)){
            return getSpParam(Const.KEY_SAVE_PATIENTID);
        }
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    /**
     * 是否处于登录状态
     */
    private boolean isLogin;

    /**
     * Has no file fallback, so this is false until readUserInfo or setLogin runs, even if the file
     * records a login.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Starts as null rather than "" like the other strings, and is neither persisted nor cleared
     * here.
     */
    private String headIcon;

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }


    /**
     * 代表权限的大小
     */
    private int permission = PERM_HOSPITAL;

    public static final int PERM_RENAL_PHYSICIAN = 1;

    public static final int PERM_DEPARTMENT = 2;

    public static final int PERM_HOSPITAL = 3;

    /**
     * 设置权限的大小
     */
    public void setPermission(int perm) {
        permission = perm;
    }

    /**
     * 获取权限的大小
     */
    public int getPermission() {
        return permission;
    }


}
