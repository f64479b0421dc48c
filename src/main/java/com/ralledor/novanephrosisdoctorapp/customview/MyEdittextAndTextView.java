package com.ralledor.novanephrosisdoctorapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with no added behaviour; every constructor passes its arguments to super.
 */
public class MyEdittextAndTextView extends LinearLayout{
    public MyEdittextAndTextView(Context context) {
        super(context);

    }

    public MyEdittextAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyEdittextAndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
