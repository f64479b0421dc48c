/*
 * Shows the details of one message passed in by the caller. initView reads the parcelable under
 * the "data" extra and fills the title, send time and content. The back image is bound to
 * onViewClicked, which closes the screen.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.MessageListBean;

public class MessageInfoActivity extends BaseActivity {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * Read from the intent in initView; it stays null when the extra is missing.
     */
    MessageListBean.InforBean data;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("消息详情");
        // A missing "data" extra leaves all three text views at their layout defaults.
        data = getIntent().getParcelableExtra("data");
        if (data != null) {
            tvMessageTitle.setText(data.getTitle());
            // Any exception thrown while reading or setting the send time is caught and printed,
            // so a bad date does not stop the content from being shown.
            try {
                tvDate.setText(data.getSendTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvContent.setText(data.getContent());
        }
    }

    @Override
    protected void initListener() {

    }


    /**
     * Bound by injection to the back image; only that id is handled, and it closes the screen.
     */
    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
