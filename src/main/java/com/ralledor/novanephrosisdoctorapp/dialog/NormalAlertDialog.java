/*
 * A dialog built entirely in code from a Builder, stacking a title, a content area and a row of
 * two buttons. The private constructor that build() calls reads the builder's texts, colors and
 * sizes once, so later builder changes don't alter that dialog. The click listener, however, is
 * read from the builder at each tap. Width and minimum height are fractions of the screen, and
 * both button taps go to one DialogOnClickListener.
 */
package com.ralledor.novanephrosisdoctorapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 普通提示对话框：标题、内容和左右两个按钮，按钮点击交给DialogOnClickListener。
 */
public class NormalAlertDialog extends Dialog {

    private NormalAlertDialog(final Builder builder) {
        super(builder.context);
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Context context = builder.context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int padding = (int) (12 * dm.density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A fraction of the screen height: 0.3 on a 1920 px screen gives a 576 px minimum, and the
        // default of 0 sets no minimum.
        root.setMinimumHeight((int) (dm.heightPixels * builder.height));

        TextView title = newText(context, builder.titleText, builder.titleTextColor, padding);
        title.setTextSize(17);
        // titleVisible defaults to false, so the title shows only after setTitleVisible(true).
        title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(title);

        TextView content = newText(context, builder.contentText, builder.contentTextColor, padding);
        // Zero height with weight 1 lets the content take whatever space the minimum height leaves
        // after the title and the buttons.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        LinearLayout buttons = new LinearLayout(context);
        TextView left = newText(context, builder.leftButtonText, builder.leftButtonTextColor, padding);
        TextView right = newText(context, builder.rightButtonText, builder.rightButtonTextColor, padding);
        // Zero widths with equal weights split the row in half between the two buttons.
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        root.addView(buttons);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing, and these handlers never dismiss the dialog
                // themselves.
                if (builder.onclickListener != null) {
                    builder.onclickListener.clickLeftButton(v);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onclickListener != null) {
                    builder.onclickListener.clickRightButton(v);
                }
            }
        });
        setContentView(root);
        // Applied after setContentView; a width of 0.8 on a 1080 px screen gives an 864 px window,
        // with the height wrapping the content.
        getWindow().setLayout((int) (dm.widthPixels * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * colorRes is a color resource id; 0, the builder default, keeps the platform's default text
     * color.
     */
    private static TextView newText(Context context, String text, int colorRes, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        if (colorRes != 0) {
            textView.setTextColor(context.getResources().getColor(colorRes));
        }
        return textView;
    }

    /**
     * Collects settings through chained setters that each return the builder;
     * canceledOnTouchOutside starts true, and the other flags and numbers start at false or 0.
     */
    public static class Builder {
        private Context context;
        /**
         * Fractions of the screen height and width, read only when the dialog is constructed.
         */
        private float height;
        private float width;
        private boolean titleVisible;
        private String titleText;
        private int titleTextColor;
        private String contentText;
        private int contentTextColor;
        private String leftButtonText;
        private int leftButtonTextColor;
        private String rightButtonText;
        private int rightButtonTextColor;
        private boolean canceledOnTouchOutside = true;
        private DialogOnClickListener onclickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(int leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(int rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        /**
         * Each call makes a new dialog from the settings the builder holds at that moment.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
