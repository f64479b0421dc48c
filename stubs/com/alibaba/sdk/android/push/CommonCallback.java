// Stand-in for the cloud push SDK's CommonCallback: the result of a push call such as register.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
