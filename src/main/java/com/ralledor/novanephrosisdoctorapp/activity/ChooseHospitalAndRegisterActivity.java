/*
 * Lets a newly signed-up user pick a hospital, or decline to pick one, and set a password before
 * submitting the registration. Setup fetches the hospital list into a HospitalAdapter; a list tap
 * or the adapter's checkbox callback stores that entry in singleBean and opens a confirm dialog,
 * whose answer sets or clears hosName, hosID and each row's check flag. The radio group toggles
 * isChooice and the list's visibility. Submit checks the password length and, in choose mode, a
 * non-empty hosID, then a second dialog sends the request. setData parses both network replies,
 * and a successful registration closes the screen.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.HospitalAdapter;
import com.ralledor.novanephrosisdoctorapp.dialog.DialogOnClickListener;
import com.ralledor.novanephrosisdoctorapp.dialog.NormalAlertDialog;
import com.ralledor.novanephrosisdoctorapp.model.HospitalBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class ChooseHospitalAndRegisterActivity extends BaseActivity implements HospitalAdapter.onChooseHospitalCheckBoxListener {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.rb_chooice)
    RadioButton rbChooice;
    @InjectView(R.id.rb_chooiceNo)
    RadioButton rbChooiceNo;
    @InjectView(R.id.rg_tab)
    RadioGroup rgTab;
    @InjectView(R.id.lv_hospital)
    ListView lvHospital;
    @InjectView(R.id.et_regist_pwd)
    EditText etRegistPwd;
    @InjectView(R.id.tv_submit_regist)
    TextView tvSubmitRegist;
    private Context mContext;
    private String userPhone;
    private HospitalAdapter mAdapter;
    /**
     * Starts true, so until the radio group changes, submitting requires a confirmed hospital.
     */
    private boolean isChooice = true;
    /**
     * Empty until a hospital is confirmed; cancelling the confirm dialog resets it to empty, and
     * submit treats null or empty as no selection.
     */
    private String hosID = "";
    private NormalAlertDialog submitRegistDialog, chooseHospitalDialog;
    /**
     * Holds the entry waiting for confirmation; it must be set before initChooseSingleHospital
     * runs, because the dialog reads its name, id and position.
     */
    private HospitalBean.InforBean singleBean = null;
    private String hosName;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_regist_submit;
    }

    @Override
    protected void initUtils() {
        // The phone number comes from the starting screen under "user_phone" and is later sent as
        // loginNumber; if that extra is absent it stays null.
        userPhone = getIntent().getStringExtra("user_phone");
    }

    @Override
    protected void initView() {
        mContext = this;
        tvTitle.setText("选择医院");
        // The activity is passed both as context and as the checkbox listener, so the adapter's
        // checkbox taps arrive in setChooseHospital below.
        mAdapter = new HospitalAdapter(this, this);
        lvHospital.setAdapter(mAdapter);
        // The fetch starts only after the adapter is attached, so setData has an adapter to fill
        // when the reply arrives.
        getHospital();
    }

    @Override
    protected void initListener() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to no-hospital does not clear hosID or hosName, so switching back
                // keeps the earlier pick. INVISIBLE hides the list but keeps its space in the
                // layout.
                switch (checkedId) {
                    case R.id.rb_chooice:
                        lvHospital.setVisibility(View.VISIBLE);
                        isChooice = true;
                        break;
                    case R.id.rb_chooiceNo:
                        lvHospital.setVisibility(View.INVISIBLE);
                        isChooice = false;
                        break;
                    default:
                        break;
                }

            }
        });

        lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row that is already checked does nothing; only unchecked rows open the
                // confirm dialog.
                if (!mAdapter.getData().get(position).isCheck()) {
                    singleBean = mAdapter.getData().get(position);
                    initChooseSingleHospital();
                }
            }
        });
    }

    /**
     * 获取医院列表
     */
    private void getHospital() {
        postRequest(Statics.TAG_GET_HOSPITAL, "http://api.example:9010/api/app/nephrosis/patient/fetalheart/customer/getHospitalList");
    }

    /**
     * 提交注册
     */
    private void submitRegist() {
        // The password is trimmed the same way as in the length check, so the value sent is the
        // one that was validated.
        postRequest(Statics.TAG_SUBMIT_REGIST, "http://api.example:9010/api/app/nephrosis/patient/login/register",
                new BasicNameValuePair("password", etRegistPwd.getText().toString().trim()), new BasicNameValuePair("loginNumber", userPhone),
                new BasicNameValuePair("officeId", isChooice ? hosID : "1"));// 不选择医院时默认传1
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Runs for either request and always cancels the progress dialog, even though only
        // submission opens one.
        super.onHttpFailure(tag);
        alertToast(R.string.error_nonet);
        LUtils.cancelProgressDialog();
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        // Only submission shows a blocking progress dialog; the hospital list loads without one.
        if (tag == Statics.TAG_SUBMIT_REGIST) {
            LUtils.showProgressDialog(mContext, mContext.getString(R.string.loading_content_str));
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case Statics.TAG_GET_HOSPITAL:
                setData(jsonResult, tag);
                break;
            case Statics.TAG_SUBMIT_REGIST:
                LUtils.cancelProgressDialog();
                setData(jsonResult, tag);
                break;
            default:
                break;
        }
    }

    /**
     * Both replies are parsed as HospitalBean, so both must carry the success flag and msg. For
     * the list tag, infor becomes the adapter's data; for submission, the server's message is
     * shown and the activity finishes. A failure reply shows msg and keeps the screen open. Any
     * parse error, including the null bean Gson returns for an empty body, lands in the catch and
     * shows the JSON error toast.
     */
    private void setData(String jsonResult, int tag) {
        try {
            HospitalBean bean = new Gson().fromJson(jsonResult, HospitalBean.class);
            if (bean.isSuccess()) {
                if (tag == Statics.TAG_GET_HOSPITAL) {
                    mAdapter.setDataList(bean.getInfor());
                } else {
                    alertToast(bean.getMsg());
                    finish();
                }
            } else {
                alertToast(bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @OnClick({R.id.img_callback, R.id.tv_submit_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_submit_regist:
                String pwd = etRegistPwd.getText().toString().trim();
                // Example: after trimming, "abc12" has 5 characters and is rejected, while
                // "abc123" has 6 and passes; anything over 20 characters is also rejected.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    alertToast("密码长度必须在6——20位之间");
                } else if (isChooice) {// 选择医院
                    // This checks hosID, not the rows' check flags; hosID is only set by
                    // confirming a hospital in the dialog.
                    if (hosID != null && !hosID.equals("")) {
                        showButtonDialog();
                    } else {
                        alertToast("请选择医院!");
                    }
                } else {// 不选医院,直接注册
                    showButtonDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The message depends on isChooice. Only the left, confirm button sends the request, and it
     * closes the dialog first. Each call builds a new dialog and overwrites submitRegistDialog,
     * which the button handlers then dismiss.
     */
    private void showButtonDialog() {
        String context;
        if (isChooice) {
            // hosName is the name of the last confirmed hospital; submit only reaches here in this
            // mode when hosID is non-empty.
            context = "您确定选择“" + hosName + "” 吗？点击确定完成注册操作！";
        } else {
            context = "您确定不选择医院吗？未选择医院的用户默认归为示例机构用户，点击确定完成注册操作！";
        }
        submitRegistDialog = new NormalAlertDialog.Builder(mContext)//
                .setHeight(0.23f)//
                .setWidth(0.65f)//
                .setTitleVisible(true)//
                .setTitleText("温馨提示")//
                .setTitleTextColor(R.color.black_363636)//
                .setContentText(context)//
                .setContentTextColor(R.color.black_363636)//
                .setLeftButtonText("确定")//
                .setLeftButtonTextColor(R.color.titlebg_blue_0FADEE)//
                .setRightButtonText("取消")//
                .setRightButtonTextColor(R.color.black_363636)//
                .setCanceledOnTouchOutside(false)//
                .setOnclickListener(new DialogOnClickListener() {

                    @Override
                    public void clickRightButton(View view) {
                        submitRegistDialog.dismiss();
                    }

                    @Override
                    public void clickLeftButton(View view) {
                        submitRegistDialog.dismiss();
                        submitRegist();
                    }
                })//
                .build();

        submitRegistDialog.show();
    }

    /**
     * 在医院列表中选择单个医院
     */
    private void initChooseSingleHospital() {

        chooseHospitalDialog = new NormalAlertDialog.Builder(mContext)//
                .setHeight(0.23f)//
                .setWidth(0.65f)//
                .setTitleVisible(true)//
                .setTitleText("温馨提示")//
                .setTitleTextColor(R.color.black_363636)//
                .setContentText("是否选择" + singleBean.getName() + "?")//
                .setContentTextColor(R.color.black_363636)//
                .setLeftButtonText("确定")//
                .setLeftButtonTextColor(R.color.titlebg_blue_0FADEE)//
                .setRightButtonText("取消")//
                .setRightButtonTextColor(R.color.black_363636)//
                .setCanceledOnTouchOutside(false)//
                .setOnclickListener(new DialogOnClickListener() {

                    @Override
                    public void clickRightButton(View view) {
                        chooseHospitalDialog.dismiss();
                        hosName = "";
                        hosID = "";
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCheck(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void clickLeftButton(View view) {
                        chooseHospitalDialog.dismiss();
                        hosName = singleBean.getName();
                        hosID = singleBean.getId();
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            // Example: if getPosition() returns 2, row 2 becomes checked and rows
                            // 0, 1, 3 and onward become unchecked; this relies on the stored
                            // position matching the entry's index in the adapter's current list.
                            if (singleBean.getPosition() == i) {
                                mAdapter.getData().get(i).setCheck(true);
                            } else {
                                mAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                })//
                .build();
        chooseHospitalDialog.show();
    }

    @Override
    public void setChooseHospital(HospitalBean.InforBean databean) {
        if (databean != null) {
            singleBean = databean;
            initChooseSingleHospital();
        }
    }
}
