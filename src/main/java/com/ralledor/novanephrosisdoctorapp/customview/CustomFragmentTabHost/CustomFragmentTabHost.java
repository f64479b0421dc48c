package com.ralledor.novanephrosisdoctorapp.customview.CustomFragmentTabHost;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.widget.TabWidget;

/**
 * FragmentTabHost whose own tab widget stays hidden: the screen switches the tabs with its radio
 * buttons. The layout holds a FrameLayout @android:id/tabcontent for the fragments.
 */
public class CustomFragmentTabHost extends FragmentTabHost {

    public CustomFragmentTabHost(Context context) {
        super(context);
    }

    public CustomFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        if (findViewById(android.R.id.tabs) == null) {
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setVisibility(GONE);
            addView(tabWidget, new LayoutParams(0, 0));
        }
        super.setup(context, manager, containerId);
    }
}
