/*
 * Runs the fourth review-step screen. Three text views each open a separate selection screen, and
 * two radio buttons show or hide the nephrosis section. Each selection screen is started with its
 * own request code, and onActivityResult switches on that code to read the returned "data" string,
 * which is only logged. The views hold all of the screen's state; initUtils and initView do
 * nothing here.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.ComplicationActivity;
import com.ralledor.novanephrosisdoctorapp.activity.IdiopathyActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MergeSymptomActivity;

public class DoctorReviewStep4Fragment extends BaseFragment {
    @InjectView(R.id.tv_idiopathy)
    TextView tv_idiopathy;  // 特发性
    @InjectView(R.id.tv_complication)
    TextView tv_complication; // 并发症
    @InjectView(R.id.tv_merge_symptom)
    TextView tv_merge_symptom;  // 合并症状
    @InjectView(R.id.ll_nephrosis)
    LinearLayout ll_nephrosis;
    @InjectView(R.id.rb_nephrosis1)
    RadioButton rb_nephrosis1;
    @InjectView(R.id.rb_nephrosis2)
    RadioButton rb_nephrosis2;

    private static final String TAG = "DoctorReviewStep4";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_doctor_review_step4;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {
        // Each request code passed here must match a case in onActivityResult; a result with any
        // other code falls through the switch unused.
        tv_idiopathy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), IdiopathyActivity.class), RESULT_IDIOPATHY);
            }
        });
        tv_complication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), ComplicationActivity.class), RESULT_COMPLICATION);
            }
        });
        tv_merge_symptom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), MergeSymptomActivity.class), RESULT_MERGE_SYMPTOM);
            }
        });

        // Only the change to checked acts. Checking the first button shows ll_nephrosis, checking
        // the second hides it, and unchecking either one leaves the visibility as it is.
        rb_nephrosis1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_nephrosis.setVisibility(View.VISIBLE);
                }
            }
        });
        rb_nephrosis2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_nephrosis.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The codes 1, 2 and 3 are distinct, so onActivityResult can tell which selection screen
     * returned.
     */
    public static final int RESULT_IDIOPATHY = 0x01;    // 特发性
    public static final int RESULT_COMPLICATION = 0x02; // 并发症
    public static final int RESULT_MERGE_SYMPTOM = 0x03;// 合并症状

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A screen that returns without an Intent arrives with null data and is ignored.
        // resultCode itself is not checked, so any result that does carry an Intent is read.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case RESULT_IDIOPATHY: {
                // The picked value is expected under the extra key "data".
                String strData = data.getExtras().getString("data");
                Log.i(TAG, strData);
                break;
            }
            case RESULT_COMPLICATION: {
                String strData = data.getExtras().getString("data");
                Log.i(TAG, strData);
                break;
            }
            case RESULT_MERGE_SYMPTOM: {
                String strData = data.getExtras().getString("data");
                Log.i(TAG, strData);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
