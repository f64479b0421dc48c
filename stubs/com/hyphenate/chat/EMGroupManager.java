// Stand-in for the IM SDK's group manager: this stand-in keeps no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** No groups are kept on this device, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
