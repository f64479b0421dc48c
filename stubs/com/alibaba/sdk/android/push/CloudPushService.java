// Stand-in for the cloud push SDK's CloudPushService: registers this device with an id made and
// kept on it, keeps the service class pushes go to, and delivers a push to that class.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private final Context context;
    private Class<?> pushIntentService;
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPushIntentService(Class<?> serviceClass) {
        pushIntentService = serviceClass;
    }

    /** The device id is made once and kept in this app's preferences. */
    public void register(Context context, CommonCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        callback.onSuccess(id);
    }

    /** Null until register has run. */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The place where a push from the push server arrives: starts the service set by
     * setPushIntentService with an Intent carrying the extras "title" and "content".
     */
    public void deliverPush(String title, String content) {
        Intent intent = new Intent(context, pushIntentService);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startService(intent);
    }
}
