/*
 * Hosts the doctor app's four-tab home screen and keeps the chat SDK session running behind it.
 * initView registers on the default EventBus, builds the tab host, requests the version check and
 * logs in to the chat SDK; a successful login then attaches contact, client and multi-device
 * listeners through initIm. The radio group drives tab switching through onCheckedChanged and the
 * goTab methods, which also store the tag in MyApplication.currentTabString. The message listener
 * is attached in onResume and removed in onStop. A login_success_send_msg event removes listeners
 * and logs in again.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.chatui.ChatHelper;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ConversationListFragment;
import com.ralledor.novanephrosisdoctorapp.common.MyApplication;
import com.ralledor.novanephrosisdoctorapp.customview.CustomFragmentTabHost.CustomFragmentTabHost;
import com.ralledor.novanephrosisdoctorapp.dialog.UpdateDialog;
import com.ralledor.novanephrosisdoctorapp.fragment.MessageListFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.MineFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.PatientFragment;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.model.VersionBean;
import com.ralledor.novanephrosisdoctorapp.utils.Const;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @InjectView(R.id.rb_main_tab)
    RadioGroup rbMainTab;
    @InjectView(R.id.rb_tab1)
    RadioButton rbTab1;
    @InjectView(R.id.rb_tab2)
    RadioButton rbTab2;
    @InjectView(R.id.rb_tab3)
    RadioButton rbTab3;
    @InjectView(R.id.rb_tab4)
    RadioButton rbTab4;

    /**
     * Set to this activity in initView; the same object is registered with EventBus there and
     * unregistered in onDestroy, so both calls use it.
     */
    private Context mContext;
    /**
     * Created in initTabHost from the android.R.id.tabhost view; every goTab method switches it by
     * tag, so tab switching relies on initTabHost having run.
     */
    public CustomFragmentTabHost tabHost;
    //更新版本
    private UpdateDialog dialog;
    /**
     * Parsed from the version response and kept until permission is granted, when
     * permissionSuccess hands it to the update dialog.
     */
    private VersionBean versionBean;
    private LocalBroadcastManager broadcastManager;

    //在线及时通讯
    private final String TAG = "imhuanxin";
    /**
     * Both ids start on rb_tab2; onCheckedChanged shifts the current id into lastCheckRadioButton
     * before storing the new one.
     */
    private int lastCheckRadioButton = R.id.rb_tab2;
    private int currentCheckRadioButtion = R.id.rb_tab2;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUtils() {

    }

    /**
     * MD5大写+普通
     */
    public static String MD5(String data) {
        // Lookup table indexed by a 4-bit value, so each of MD5's 16 digest bytes becomes exactly
        // two characters and a successful result is always 32 uppercase characters.
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Stays null if getBytes or getInstance throws, for example on a null argument, so callers
        // get null instead of an exception.
        String result = null;
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            byte[] btInput = data.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is promoted to int with sign extension, so the mask after the shift is
                // needed: byte 0xAB (-85) shifted right by 4 leaves a large int whose low nibble
                // 0xA picks 'A', and byte & 0xf picks 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 口令加密
     *
     * @param data 为明文，返回密文
     */
    public static String getMD5(String data) {
        // Null is returned when hashing throws, for example for a null argument.
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());
            // Reads the digest as a positive number (signum 1) and prints it in lowercase base 16.
            // Leading zero nibbles are dropped, so a digest starting 0x0a gives 31 characters
            // instead of 32, and the text differs from MD5() in case as well as possibly in
            // length.
            BigInteger hash = new BigInteger(1, md.digest());
            result = hash.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 登录
     */
    private void imLogin(final String imloginname) {
        // Logs in with the given name and the getMD5 hash of a fixed string as the password.
        // Progress and error only log unless login succeeds.
        EMClient.getInstance().login(imloginname, getMD5("IM_PASSWORD_PLACEHOLDER"), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");

                // On success the profile nickname and the current user name are stored in
                // ChatHelper before local groups and conversations are loaded.
                ChatHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(UserInfoBean.getInstance().getName());
                ChatHelper.getInstance().setCurrentUserName(imloginname);

                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name for push notifications
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        MyApplication.currentUserNick.trim());
                // A false return from updatePushNickname is only logged; the success path still
                // continues to initIm.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }

                // get user's info
                ChatHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // Contact and multi-device listeners are attached only after a successful login,
                // so a failed login leaves them unregistered.
                initIm();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
            }
        });
    }

    /**
     * Creates fresh contact and multi-device listener objects on each call, while the client
     * listener is the shared field that onEvent and onStop also remove.
     */
    private void initIm() {
        //IM 通讯录回调监听
        EMClient.getInstance().contactManager().setContactListener(new MyContactListener());
        //初始化监听
        EMClient.getInstance().addClientListener(clientListener);
        //多端登陆有关回调监听
        EMClient.getInstance().addMultiDeviceListener(new MyMultiDeviceListener());
    }

    @Override
    protected void initView() {
        mContext = this;
        // Registration must come before any PublicEventBean is posted for onEvent to receive it;
        // onDestroy undoes it.
        EventBus.getDefault().register(mContext);
        //防止键盘顶起屏幕
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The tab host is built first; later goTab calls from radio checks, new intents or
        // incoming messages switch it by tag.
        initTabHost();
        updateVersion();
        //登录环信
        imLogin(UserInfoBean.getInstance().getLoginNumber());
    }

    private void initTabHost() {
        // The radio buttons map to these tags through the goTab methods: rb_tab1 to tab_data,
        // rb_tab2 to tab_tread_record, rb_tab3 to tab_message and rb_tab4 to tab_online_contact.
        tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(),
                android.R.id.tabcontent);

        tabHost.addTab(
                tabHost.newTabSpec("tab_data")
                        .setIndicator("患者"),
                PatientFragment.class, null);

        tabHost.addTab(tabHost
                        .newTabSpec("tab_message").setIndicator("咨询"),
                ConversationListFragment.class, null);

        tabHost.addTab(
                tabHost.newTabSpec("tab_online_contact").setIndicator("消息"),
                MessageListFragment.class, null);

        tabHost.addTab(
                tabHost.newTabSpec("tab_tread_record").setIndicator("我的"),
                MineFragment.class, null);
    }

    @Override
    protected void initListener() {
        // Routes every radio check to onCheckedChanged, including checks made with setChecked in
        // code.
        rbMainTab.setOnCheckedChangeListener(this);
    }

    /**
     * Called by EventBus for each posted PublicEventBean; a null or empty eventKey is ignored, as
     * is any key other than login_success_send_msg.
     */
    public void onEvent(PublicEventBean eventBean) {
        if (!TextUtils.isEmpty(eventBean.eventKey)) {
            switch (eventBean.eventKey) {
                case "login_success_send_msg":
                    //登录成功
                    EMClient.getInstance().chatManager().removeMessageListener(messageListener);
                    EMClient.getInstance().removeClientListener(clientListener);
                    imLogin(UserInfoBean.getInstance().getLoginNumber());
                    break;
            }
        }
    }

    /**
     * 更新版本
     */
    private void updateVersion() {
        // The tag lets onHttpSuccess route the response to updateVersion(String).
        postRequest(Statics.TAG_VERSION, Statics.BASE_URL + Statics.BASE_UPDATEVERSION_URL);
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case Statics.TAG_VERSION://版本更新
                updateVersion(jsonResult);
                break;
        }
    }

    /**
     * 更新返回
     */
    private void updateVersion(String jsonStr) {
        try {
            // On a parse failure the stack trace is printed and the method returns, leaving
            // versionBean at its earlier value.
            versionBean = new Gson().fromJson(jsonStr, VersionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Proceeds only for a non-null, successful response with at least one infor entry. Only
        // the first entry's version code is compared with the local value 1, so a server code of 2
        // starts the update path and a code of 1 does not.
        if (versionBean != null && versionBean.isSuccess()) {
            if (!versionBean.getInfor().isEmpty()) {
                int currentVerisonCode = 1;
                if (currentVerisonCode < versionBean.getInfor().get(0).getVersionCode()) {
                    // The dialog is not shown here: storage permission is requested first, and
                    // permissionSuccess opens it for REQUEST_AFTER_PERMISSION.
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Const.REQUEST_AFTER_PERMISSION);
                }
            }
        }
    }

    //选项卡
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Keeps the previous selection before recording the new one; an id other than the four tab
        // buttons changes the record but switches no tab.
        lastCheckRadioButton = currentCheckRadioButtion;
        currentCheckRadioButtion = i;
        switch (i) {
            case R.id.rb_tab1:
                goTab1();
                break;
            case R.id.rb_tab2:
                goTab2();
                break;
            case R.id.rb_tab3:
                goTab3();
                break;
            case R.id.rb_tab4:
                goTab4();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The backto_home extra defaults to 0; a value matching none of the three constants leaves
        // the current tab as it is.
        int flag = intent.getIntExtra("backto_home", 0);
        if (flag == Const.TAG_BACKTO_HOME_WARNING) {
            goTab2();
            ((RadioButton) (rbMainTab.findViewById(R.id.rb_tab2))).setChecked(true);
        } else if (flag == Const.TAG_BACKTO_HOME_MANAGER) {
            ((RadioButton) (rbMainTab.findViewById(R.id.rb_tab1))).setChecked(true);
            goTab1();
        } else if (flag == Const.TAG_BACKTO_HOME_NEWS) {
            ((RadioButton) (rbMainTab.findViewById(R.id.rb_tab4))).setChecked(true);
            goTab4();
        }
    }

    private void goTab1() {
        // Each goTab method stores the tag it shows in MyApplication.currentTabString before
        // switching the tab host.
        MyApplication.currentTabString = "tab_data";
        tabHost.setCurrentTabByTag("tab_data");
    }

    private void goTab2() {
        // rb_tab2 maps to tab_tread_record, the MineFragment tab. This method also checks rb_tab2,
        // which re-enters onCheckedChanged only when that button was not already checked.
        MyApplication.currentTabString = "tab_tread_record";
        tabHost.setCurrentTabByTag("tab_tread_record");
        ((RadioButton) (rbMainTab.findViewById(R.id.rb_tab2))).setChecked(true);
    }

    private void goTab3() {
        MyApplication.currentTabString = "tab_message";
        tabHost.setCurrentTabByTag("tab_message");
    }

    private void goTab4() {
        MyApplication.currentTabString = "tab_online_contact";
        tabHost.setCurrentTabByTag("tab_online_contact");
    }

    /**
     * 退出
     */
    private long firstBackTime;
    /**
     * Window in milliseconds within which a second back press finishes the activity.
     */
    private int delay_exit_time = 1500;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // firstBackTime starts at 0, so the first press always shows the toast. With presses
            // at t=10000 and t=11000, the gap of 1000 is within 1500, so the second press finishes
            // the activity.
            if (secondTime - firstBackTime > delay_exit_time) {
                //如果两次按键时间间隔大于delay_exit_time毫秒，则不退出
                Toast.makeText(this, R.string.app_exit_toast_msg, Toast.LENGTH_SHORT).show();
                firstBackTime = secondTime;// 更新firstBackTime
                // Returning before super.onKeyDown skips the default back handling, so this press
                // does not close the screen.
                return flag;
            }
            finish();
        }
        // Other keys, and the exiting back press after finish(), fall through to the default
        // handling.
        flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case Const.REQUEST_AFTER_PERMISSION://版本更新
                // Uses the versionBean that updateVersion(String) stored before it requested the
                // permission with this code.
                dialog = new UpdateDialog(this);
                dialog.show(versionBean);
                break;
        }

    }

    /**
     * A single shared instance, so the object added in initIm and onResume is the same one removed
     * in onStop and onEvent.
     */
    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            Toast.makeText(MainActivity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Added in onResume and removed in onStop and onEvent, so it gets messages only between those
     * calls.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each received message goes to the ChatHelper notifier, then the UI switches to the
            // conversation tab once for the whole batch.
            for (EMMessage message : messages) {
                ChatHelper.getInstance().getNotifier().onNewMsg(message);
            }
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Command and recall events also switch to the conversation tab; read, delivered and
            // changed events do nothing here.
            refreshUIWithMessage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ChatHelper sdkHelper = ChatHelper.getInstance();
        // Pushes this activity onto ChatHelper's activity stack; onStop pops it, so push and pop
        // stay paired across visibility changes.
        sdkHelper.pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addClientListener(clientListener);
    }

    /**
     * Posts to the main thread because view changes must happen there; checking rb_tab3 selects
     * the tab_message conversation tab.
     */
    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                ((RadioButton) (rbMainTab.findViewById(R.id.rb_tab3))).setChecked(true);
                goTab3();
            }
        });
    }

    @Override
    protected void onStop() {
        // Listeners are removed before the activity is popped and before super.onStop, the reverse
        // of onResume's order.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeClientListener(clientListener);

        ChatHelper sdkHelper = ChatHelper.getInstance();
        sdkHelper.popActivity(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same object that initView registered.
        EventBus.getDefault().unregister(mContext);
    }

    /**
     * 好友变化listener
     */
    public class MyContactListener implements EMContactListener {

        /**
         * Contact events are received here but not acted on.
         */
        @Override
        public void onContactAdded(String username) {

        }

        @Override
        public void onContactDeleted(String username) {

        }

        @Override
        public void onContactInvited(String username, String reason) {

        }

        @Override
        public void onFriendRequestAccepted(final String username) {

        }

        @Override
        public void onFriendRequestDeclined(String username) {

        }
    }

    /**
     * 多设备
     */
    public class MyMultiDeviceListener implements EMMultiDeviceListener {

        @Override
        public void onContactEvent(int event, String target, String ext) {

        }

        @Override
        public void onGroupEvent(int event, String target, List<String> username) {
            // Only event code 13 is handled, by finishing the activity held in
            // ChatActivity.activityInstance; all other events are ignored.
            switch (event) {
                case 13:
                    ChatActivity.activityInstance.finish();
                    break;
                default:
                    break;
            }
        }

    }
}
