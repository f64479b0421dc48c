/*
 * A vertical LinearLayout whose first child is a clickable TextView label made in code, with the
 * layout's inflated children below it acting as the menu. Clicking the label shows or hides every
 * child after index 0. The menuOpen flag records which of the two the last call did.
 */
package com.ralledor.novanephrosisdoctorapp.customview.DropDownMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉菜单：顶部的标签显示所选的值，点击标签展开或收起其下的菜单（布局中的其余子View）。
 */
public class DropDownMenu extends LinearLayout {

    private TextView tabView;
    /**
     * Written only by showMenu, so both closeMenu and the initial close after inflation clear it.
     */
    private boolean menuOpen;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so the label is always child 0 before any
     * inflated children are added.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabView = new TextView(context);
        tabView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        tabView.setPadding(padding, padding, padding, padding);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click toggles based on the flag; closing goes through closeMenu, which ends in
                // the same showMenu call.
                if (menuOpen) {
                    closeMenu();
                } else {
                    showMenu(true);
                }
            }
        });
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts closed, and this is the point where the inflated menu children first exist.
        showMenu(false);
    }

    private void showMenu(boolean open) {
        menuOpen = open;
        // Starting at 1 skips the label, so the label is never hidden.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
    }

    public void setTabText(String text) {
        tabView.setText(text);
    }

    public void closeMenu() {
        showMenu(false);
    }
}
