// Stand-in for the cloud push SDK's MiPushRegister: the extra Xiaomi push channel, which exists only on
// devices with that vendor's push service; this stand-in's devices have none, so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegister", "no Xiaomi push service on this device");
    }
}
