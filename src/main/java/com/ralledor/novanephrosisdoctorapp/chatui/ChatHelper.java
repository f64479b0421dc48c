/*
 * Process-wide singleton holding chat state: the current IM user name, a map from account to
 * EaseUser with the saved name and avatar, and a stack of activities. init must run before
 * Notifier.onNewMsg, which uses the stored application context. getDisplayName supplies the names
 * shown in notifications, the conversation list and chat screens.
 */
package com.ralledor.novanephrosisdoctorapp.chatui;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天帮助类：当前IM用户、聊天对象的名称和头像、新消息通知、退出
 */
public class ChatHelper {

    /**
     * The same id is used to create the channel and to build each notification; on Android O and
     * later a notification must name an existing channel.
     */
    private static final String CHANNEL_ID = "chat_message";

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still create one
     * instance.
     */
    private static ChatHelper instance;

    /**
     * The application context, so no activity is held; it is null until init is called.
     */
    private Context appContext;
    private String currentUserName;
    /**
     * Read and written only inside the synchronized saveUserInfo and getDisplayName.
     */
    private final Map<String, EaseUser> users = new HashMap<String, EaseUser>();
    /**
     * Newest first, since pushActivity inserts at index 0.
     */
    private final List<Activity> activityList = new ArrayList<Activity>();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final Notifier notifier = new Notifier();

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public void pushActivity(Activity activity) {
        // An activity that is already in the list is not added again.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 保存聊天对象的名称和头像
     */
    public synchronized void saveUserInfo(String name, String avatar, String username) {
        // Replaces any earlier entry for the same username.
        EaseUser user = new EaseUser(username);
        user.setNickname(name);
        user.setAvatar(avatar);
        users.put(username, user);
    }

    /**
     * 聊天对象的显示名称：保存的名称，没有时为账号
     */
    public synchronized String getDisplayName(String username) {
        EaseUser user = users.get(username);
        // Falls back to the account itself; for example, an account with no saved name is shown by
        // its account.
        return user != null && user.getNickname() != null ? user.getNickname() : username;
    }

    /**
     * 退出IM
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Cleared before the logout call, so it stays cleared whatever the callback reports.
        currentUserName = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * 当前用户的资料
     */
    public class UserProfileManager {

        private String currentUserNick;

        /**
         * Only stored in memory and used by asyncGetCurrentUserInfo; it always returns true.
         */
        public boolean updateCurrentUserNickName(String nickName) {
            currentUserNick = nickName;
            return true;
        }

        /**
         * 当前用户的资料都在本机，保存到聊天对象的信息中
         */
        public void asyncGetCurrentUserInfo() {
            // Uses whatever name and nick are set at the time; if setCurrentUserName or
            // updateCurrentUserNickName has not run, null is saved.
            saveUserInfo(currentUserNick, UserInfoBean.getInstance().getHeadIcon(), currentUserName);
        }
    }

    /**
     * 新消息通知
     */
    public class Notifier {

        public void onNewMsg(EMMessage message) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists with the same id does nothing, so calling
            // this for each message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        appContext.getString(R.string.chat_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            String from = message.getFrom();
            Intent intent = new Intent(appContext, ChatActivity.class)
                    .putExtra("userId", from)
                    .putExtra("userName", getDisplayName(from))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The sender's hashCode is the request code, so there is one PendingIntent per sender,
            // and FLAG_UPDATE_CURRENT refreshes its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, from.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The same hashCode is the notification id, so a new message from a sender replaces
            // that sender's earlier notification.
            manager.notify(from.hashCode(), new NotificationCompat.Builder(appContext, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(getDisplayName(from))
                    .setContentText(message.getText())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        }
    }

    /**
     * 只关心收到新消息的监听，其余回调不做处理
     */
    public abstract static class MessageReceivedListener implements EMMessageListener {

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }
}
