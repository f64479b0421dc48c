/*
 * Started service that handles push messages. It logs the title and content extras when there is
 * an intent, posts a PublicEventBean keyed KEY_AFTER_GETPUSHMSG_UPDATE_MYMESSAGE on the default
 * EventBus so subscribers refresh the message list, then stops itself.
 */
package com.ralledor.novanephrosisdoctorapp.alibabaCloudPush.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.utils.Const;

import de.greenrobot.event.EventBus;

/**
 * 接收推送消息：收到推送后通知消息列表刷新（在主线程发出事件，监听方会更新界面）
 */
public class MyMessageIntentService extends Service {

    private static final String TAG = "MyMessageIntentService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i(TAG, "push: " + intent.getStringExtra("title") + " -- " + intent.getStringExtra("content"));
        }
        // Posted even when intent is null, so any start triggers a refresh.
        EventBus.getDefault().post(new PublicEventBean(Const.KEY_AFTER_GETPUSHMSG_UPDATE_MYMESSAGE));
        // stopSelf(startId) stops the service only if no newer start has arrived; START_NOT_STICKY
        // means it is not restarted after the system kills it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound; it works only through startService.
        return null;
    }
}
