/*
 * Runs the login screen: onViewClicked sends the login button to setLogin and the other two text
 * views to the register and reset-password screens. setLogin checks the inputs and posts them with
 * the device's push id under TAG_USER_LOGIN, and onHttpSuccess passes the reply to setData. On
 * success, setData stores the user, resumes any target cached by CToLogin, posts a login event on
 * EventBus and closes the screen. CToLogin links a screen that needs login to this one by caching
 * the wanted intent under a key that travels in LoginActivity's launch intent.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.LoginBean;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.NovaLog;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.et_login_username)
    EditText etLoginUsername;
    @InjectView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @InjectView(R.id.cb_rememberPwd)
    CheckBox cbRememberPwd;
    @InjectView(R.id.cb_auto_login)
    CheckBox cbAutoLogin;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_loginpage_regist)
    TextView tvLoginpageRegist;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    private String loginUserName;
    private String loginPwd;
    /**
     * Set to this activity in initView, and used as the context for saving user info and for the
     * register and reset-password intents.
     */
    private Context mContext;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        mContext = this;

    }

    @Override
    protected void initListener() {


        // Any key event in the username field clears the password, and returning false lets the
        // field still handle the key.
        etLoginUsername.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etLoginPwd.setText("");
                return false;
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_loginpage_regist, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                setLogin();

                break;
            case R.id.tv_loginpage_regist:
                Intent r_intent = new Intent(mContext, RegisterFirstStepActivity.class);
                startActivity(r_intent);

                break;
            case R.id.tv_forget_pwd:
                Intent f_intent = new Intent(mContext, ResetPwdActivity.class);
                startActivity(f_intent);
                break;
        }
    }

    /**
     * 登录请求
     */
    private void setLogin() {
        // Both inputs are trimmed, so spaces alone count as empty. Length is checked after
        // trimming: a 5-character password is rejected, while 6 through 20 characters pass.
        loginUserName = etLoginUsername.getText().toString().trim();
        loginPwd = etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginUserName)) {
            alertToast("用户名不能为空");
        } else if (loginPwd.equals("")) {
            alertToast("密码不能为空");
        } else if (loginPwd.length() < 6 || loginPwd.length() > 20) {
            alertToast("密码长度必须在6——20位之间");
        } else {
            // The push service device id goes along as registrationId, with mobileType fixed to
            // "1".
            String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
            NovaLog.e( "LoginActivityDoctorPushId:",pushId);

            postRequest(Statics.TAG_USER_LOGIN, "http://kidneyapi.example:9010/api/app/nephrosis/doctor/doctor/doLogin",
                    new BasicNameValuePair("loginName", loginUserName),
                    new BasicNameValuePair("passwrod", loginPwd),
                    new BasicNameValuePair("registrationId", pushId),
                    new BasicNameValuePair("mobileType", "1")
            );
        }

    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case Statics.TAG_USER_LOGIN:

                this.setData(jsonResult);
                break;
            default:
                break;
        }
    }

    private void setData(String jsonResult) {
        try {
            // Any exception in here, including a parse error or a missing object in the reply,
            // ends in the JSON error toast rather than a crash.
            LoginBean bean = new Gson().fromJson(jsonResult, LoginBean.class);
            if (bean.isSuccess()) {
                // The object is flagged as logged in before saveUserInfoParam stores it.
                // readUserInfo then runs on the shared UserInfoBean instance, which CToLogin
                // checks through isLogin.
                bean.getObject().setIsLogin(true);
                UserInfoBean.saveUserInfoParam(mContext,bean.getObject());
                UserInfoBean.readUserInfo(LoginActivity.this, UserInfoBean.getInstance());
                // The cached target is started before finish, so the user lands on the screen they
                // asked for once this one closes.
                onLoginSucceed();
                EventBus.getDefault().post(new PublicEventBean("login_success_send_msg"));
                finish();

            }else{
                alertToast(bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * 这个方法是把 跳转的页面传递过来
     */
    private void onLoginSucceed() {
        // Passes this activity's launch intent so that CToLogin can read the sourcekey extra it
        // put there.
        Intent intent = getIntent();
        CToLogin.onLoginSucceed(intent);
    }


    /**
     * 把要跳转的页面传过来,缓存
     */
    public static class CToLogin {

        /**
         * Intent to start once login succeeds; it gets the extra "imlogin" set to true first.
         */
        public Intent m_intent = null;                  //目标意图
        /**
         * Optional; when set, it receives a message whose what is ON_LOGIN_SUCCEED after login.
         */
        public Handler m_handler = null;
        /**
         * Activity on which startActivity is called for the cached intent.
         */
        public Activity m_activitySource = null; //来源活动

        //成功登录消息
        public static final int ON_LOGIN_SUCCEED = 100;

        /**
         * 缓存目标信息
         */
        private static Map<String, CToLogin> s_source  = new HashMap<String, CToLogin>();

        /**
         * 如果没有登录，先缓存目标并跳到登录页
         */
        public static void toStartActivity (Activity source, Intent targetintent, Handler downTarget)
        {
            // Without a source or a target there is nothing to start, so the call does nothing.
            if ( source == null || targetintent == null )
            {
                return;
            }

            if ( !UserInfoBean.getInstance().isLogin())
            {
                CToLogin tologin = new CToLogin ();
                tologin.m_intent = targetintent;
                tologin.m_handler = downTarget;
                tologin.m_activitySource = source;
                // Pending targets are keyed by the current time in milliseconds, and the key
                // travels in the login intent as the "sourcekey" extra.
                String sourcekey = "" + System.currentTimeMillis();
                s_source.put(sourcekey,tologin);
                Intent inlogin = new Intent (source, LoginActivity.class );
                inlogin.putExtra("sourcekey",sourcekey);
                source.startActivity( inlogin);
            }
            else
            {
                //如果已经登录，直接跳到目标
                source.startActivity ( targetintent );
            }
        }

        public static void onLoginSucceed ( Intent intent)
        {
            if ( intent == null )
            {
                return;
            }
            // A login screen opened without a sourcekey extra resumes nothing.
            String skey = intent.getStringExtra("sourcekey");
            if ( skey == null ) return;
            CToLogin tologin = s_source.get(skey);
            // The whole cache is cleared on each lookup that has a key, so only the entry for this
            // key can be resumed and any other pending targets are dropped.
            s_source.clear();
            if ( tologin == null ||
                    tologin.m_activitySource == null ||
                    tologin.m_intent == null )
            {
                return;
            }
            if ( tologin.m_handler != null )
            {
                tologin.m_handler.obtainMessage(ON_LOGIN_SUCCEED).sendToTarget();
            }
            tologin.m_intent.putExtra("imlogin",true);
            tologin.m_activitySource.startActivity( tologin.m_intent );
        }
    }
}
