// Stand-in for the cloud push SDK's PushServiceFactory: makes the one CloudPushService of the app.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static void init(Context context) {
        cloudPushService = new CloudPushService(context);
    }

    /** Null until init has run. */
    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
