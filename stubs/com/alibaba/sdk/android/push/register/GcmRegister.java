// Stand-in for the cloud push SDK's GcmRegister: the extra FCM/GCM push channel, which exists only on
// devices with that vendor's push service; this stand-in's devices have none, so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class GcmRegister {

    public static void register(Context context, String sendId, String applicationId) {
        Log.i("GcmRegister", "no FCM/GCM push service on this device");
    }
}
