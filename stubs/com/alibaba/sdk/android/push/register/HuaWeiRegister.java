// Stand-in for the cloud push SDK's HuaWeiRegister: the extra Huawei push channel, which exists only on
// devices with that vendor's push service; this stand-in's devices have none, so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push service on this device");
    }
}
