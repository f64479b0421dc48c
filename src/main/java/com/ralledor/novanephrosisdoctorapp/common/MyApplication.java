/*
 * Sets up the process-wide services once, when the application starts: chat SDK, app directories,
 * a shared HTTP client, crash handling, saved user info, Bugly crash reporting and cloud push. The
 * application context and the instance are exposed through static fields so other code can reach
 * them without a Context. Callers must not use these statics before onCreate has run, because they
 * are null until then.
 */
package com.ralledor.novanephrosisdoctorapp.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.ralledor.novanephrosisdoctorapp.alibabaCloudPush.component.MyMessageIntentService;
import com.ralledor.novanephrosisdoctorapp.chatui.ChatHelper;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.CrashHandler;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends Application {
	private static final String TAG = "MyApplicationDoctor";
	/**
	 * Assigned first in onCreate, because the chat SDK init and initBugly both read it.
	 */
	public static Context mContext;
	public static BitmapUtils bitmapUtils;
	public static BitmapUtils bitmapHeadUtils;
	private static MyApplication s_application = null;
	private CrashHandler m_crashHandler = null;

	public static HttpUtils httpUtils;
	/**
	 * Start at -1; this class never assigns them.
	 */
	public static int screenWidth = -1,screenHeight = -1;
	public static String currentTabString = "tab_tread_record";//当前的评论tag
	public static String currentUserNick = "";//当前登录用户的昵称

	public static Context getContext() {
		return mContext;
	}
	public static MyApplication getApplication() {
		return s_application;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.mContext = getApplicationContext();

		//初始化环信SDK
		ChatHelper.getInstance().init(mContext);

		//创建系统文件夹
		LUtils.createDir(getApplicationContext());

		// If creating the client throws IOException, the trace is printed and httpUtils stays
		// null, so users of this static must cope with null.
		try {
			httpUtils = LUtils.getNewHttpUtils(getApplicationContext());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// getApplication and getInstance return null until this runs, including during the chat
		// SDK, directory and HTTP setup above.
		s_application = this;

		// 将资源配置重置为默认值
		Resources res = getResources();
		// A fresh default Configuration replaces the current one while the current display metrics
		// are kept.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());

		//注册崩溃处理
        m_crashHandler = CrashHandler.getInstance();
        m_crashHandler.init(getApplicationContext());

		//初始化用户信息集合
		UserInfoBean.readUserInfo(this, UserInfoBean.getInstance());

		//集成bugly的加入开始运营异常上报功能
		this.initBugly();

		// Push registration runs last, after crash reporting is in place.
		initCloudChannel(this);

	}

	/**
	 * 集成bugly的加入开始运营异常上报功能
	 */
	private void initBugly() {
		// 获取当前包名
		String packageName = mContext.getPackageName();
		// 获取当前进程名
		String processName = getProcessName(android.os.Process.myPid());
		// 设置是否为上报进程
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
		// Upload is enabled only in the process whose name equals the package name; a null name,
		// returned when cmdline cannot be read, also enables it.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		// 初始化Bugly
		CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);
	}

	/**
	 * 获取进程号对应的进程名
	 *
	 * @param pid 进程号
	 * @return 进程名
	 */
	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			// cmdline holds the process name followed by NUL-separated arguments; trim drops the
			// trailing NULs, since it removes every leading and trailing char at or below a space.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 初始化云推送通道
	 */
	private void initCloudChannel(Context applicationContext) {
		PushServiceFactory.init(applicationContext);
		CloudPushService pushService = PushServiceFactory.getCloudPushService();
		// Incoming push messages are delivered to MyMessageIntentService.
		pushService.setPushIntentService(MyMessageIntentService.class);
		// Registration completes asynchronously; its outcome is only logged, and a failure does
		// not stop startup.
		pushService.register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.i(TAG, "init cloudchannel success");
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
			}
		});

		// Vendor channels are registered straight after, without waiting for the callback above.
		MiPushRegister.register(applicationContext, "XIAOMI_ID", "XIAOMI_KEY"); // 初始化小米辅助推送
		HuaWeiRegister.register(applicationContext); // 接入华为辅助推送
		GcmRegister.register(applicationContext, "send_id", "application_id"); // 接入FCM/GCM初始化推送

	}

	/**
	 * Returns the same instance as getApplication.
	 */
	public static MyApplication getInstance() {
		return s_application;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

}
