// Stand-in for the IM SDK's EMCallBack: the result of an IM call such as login or logout.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
