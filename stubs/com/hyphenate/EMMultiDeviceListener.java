// Stand-in for the IM SDK's EMMultiDeviceListener: what the same account does on its other devices.
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {

    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
