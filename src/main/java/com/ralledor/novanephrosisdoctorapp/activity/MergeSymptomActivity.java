/*
 * Shows the comorbidity screen under a title bar whose right-hand text returns a result to the
 * caller. The back image closes the screen without returning one. The views come from injection,
 * and initListener wires both clicks.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;

public class MergeSymptomActivity extends BaseActivity {
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_callback)
    ImageView img_callback;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_merge_symptom;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // Sets the screen title to "合并症" (comorbidity) and makes the normally hidden right-hand
        // action visible.
        tvTitle.setText("合并症");
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * Returns RESULT_OK with the getData() text under the "data" extra, then finishes, so the
     * caller can read it in its result callback.
     */
    private void result() {
        Intent intent = new Intent(this, DoctorReviewActivity.class);
        intent.putExtra("data", getData());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Always returns the literal "data", so the result extra currently carries no user input.
     */
    private String getData() {
        return "data";
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result();
            }
        });
        // Finishing without setResult leaves the default canceled result for the caller.
        img_callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
