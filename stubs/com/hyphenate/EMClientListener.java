// Stand-in for the IM SDK's EMClientListener: events of the IM client itself.
package com.hyphenate;

public interface EMClientListener {

    void onMigrate2x(boolean success);
}
