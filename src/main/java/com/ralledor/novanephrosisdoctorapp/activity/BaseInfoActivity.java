/*
 * Shows and edits the logged-in doctor's profile. initView fills the name from the UserInfoBean
 * singleton and posts a profile query. onHttpSuccess routes both the query reply and the save
 * reply by request tag into setUserInfo, which either fills the form or toasts and closes. The
 * save text validates name and phone, then posts id, sex code, name and phone. A separate avatar
 * flow (popup, camera or gallery, then a crop activity) chains through onActivityResult by request
 * code and shares PHOTO_DIR and mCacheFile between its steps.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.BaseResultBean;
import com.ralledor.novanephrosisdoctorapp.model.DoctorListBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.ui.UserInfo.RoundImageView;
import com.ralledor.novanephrosisdoctorapp.utils.Const;
import com.ralledor.novanephrosisdoctorapp.utils.FileUtils;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.message.BasicNameValuePair;

public class BaseInfoActivity extends BaseActivity {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.iv_head_pic)
    RoundImageView ivHeadPic;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.et_cardnum)
    EditText etCardnum;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.et_mobile)
    EditText etMobile;
    @InjectView(R.id.et_height)
    EditText etHeight;
    @InjectView(R.id.et_weight)
    EditText etWeight;
    @InjectView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @InjectView(R.id.tv_scly)
    TextView tvScly;
    @InjectView(R.id.tv_cyjl)
    TextView tvCyjl;
    private static final int REQUESTCODE_PICK = 0;        // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;        // 相机拍照标记
    /**
     * Result code of the crop activity; when it returns, setPicToView reads the file that
     * startPhotoZoom put into mCacheFile.
     */
    private static final int REQUESTCODE_CUTTING = 2;
    /**
     * Set by setPicToView to the absolute path of the cropped image.
     */
    private String picturePath = "";
    PopupWindow pop;
    LinearLayout ll_popup;
    /**
     * Shared folder for the camera output headImage.jpg and the crop output tempImage.jpg; both
     * the camera button and startPhotoZoom create it on demand.
     */
    private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);
    /**
     * Assigned in startPhotoZoom and read in setPicToView, so the crop result can only be shown
     * after startPhotoZoom has run in this instance.
     */
    private File mCacheFile;
    DoctorListBean.ObjectBean inforBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {

        return R.layout.activity_base_info;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // The name is prefilled from the cached singleton so the field is not empty while the
        // query runs; a successful reply overwrites it.
        tvTitle.setText("个人基本信息");
        tvRight.setVisibility(View.VISIBLE);
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        etName.setText(userInfoBean.getName());
        // The tag passed here is the one onHttpSuccess matches to send the reply into the query
        // branch of setUserInfo.
        postRequest(Statics.TAG_QUERY_PATIENTINFO, "http://api.example:9010/api/app/nephrosis/doctor/doctor/getDoctorInfo", new BasicNameValuePair("id", userInfoBean.getUserid()));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // A no-network toast is shown for every failed request except the one tagged
        // TAG_QUERY_DOCTORINFO.
        if (tag != Statics.TAG_QUERY_DOCTORINFO) {
            alertToast(R.string.error_nonet);
        }
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        // Only the update and query tags are handled; any other tag does nothing beyond the
        // superclass call.
        switch (tag) {
            case Statics.TAG_UPDATE_DOCTORINFO:
                setUserInfo(jsonResult, Statics.TAG_UPDATE_DOCTORINFO);
                break;
            case Statics.TAG_QUERY_PATIENTINFO:
                setUserInfo(jsonResult, Statics.TAG_QUERY_PATIENTINFO);
                break;
        }
    }

    private void setUserInfo(String jsonResult, int tag) {
        try {
            // Query branch: the reply is parsed as DoctorListBean. Only when it reports success
            // and carries a non-null object are the form fields filled. The head icon loads
            // through LUtils with default_user shown both while loading and on failure.
            if (tag == Statics.TAG_QUERY_PATIENTINFO) {
                DoctorListBean bean = new Gson().fromJson(jsonResult, DoctorListBean.class);
                if (bean.isSuccess()) {
                    DoctorListBean.ObjectBean inforBean = bean.getObject();
                  if(inforBean!=null){
                      etName.setText(inforBean.getName());
                      etMobile.setText(inforBean.getPhone());
                      tvSex.setText(inforBean.getSex());
                      tvZhicheng.setText(inforBean.getPostTitle());
                      tvScly.setText(inforBean.getGoodAt());
                      tvCyjl.setText(inforBean.getExperience());
                      LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.drawable.default_user)
                              .configDefaultLoadFailedImage(R.drawable.default_user)
                              .display(ivHeadPic, inforBean.getHeadIcon());
                  }
                }
            } else {
                // Save branch: on success it toasts and calls finish, closing the screen.
                // Otherwise it shows the server's message and keeps the form open for another try.
                BaseResultBean bean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                if (bean.isSuccess()) {
                    alertToast("个人信息修改成功");
                    finish();
                } else {
                    alertToast(bean.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //   從網絡上獲取圖片
    public static Bitmap getHttpBitmap(String url) {
        URL myFileURL;
        Bitmap bitmap = null;
        try {
            myFileURL = new URL(url);
            //获得连接
            HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
            //设置超时时间为6000毫秒
            conn.setConnectTimeout(6000);
            //连接设置获得数据流
            conn.setDoInput(true);
            //不使用缓存
            conn.setUseCaches(false);
            //得到数据流
            InputStream is = conn.getInputStream();
            //解析得到图片
            bitmap = BitmapFactory.decodeStream(is);
            //关闭数据流
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    @OnClick({R.id.tv_sex, R.id.img_callback, R.id.tv_right})
    public void onViewClicked(View view) {
        // Dispatches on view id for the three views listed in @OnClick.
        switch (view.getId()) {
            case R.id.tv_sex:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Dialog index 0 sets 男 and any other index sets 女. The save request later maps
                // this text to a code.
                String[] strarr = {"男", "女"};
                builder.setItems(strarr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            tvSex.setText("男");
                        } else {
                            tvSex.setText("女");
                        }
                    }
                });
                // The dialog only changes tvSex locally; nothing is sent until the save text is
                // tapped.
                builder.show();
                break;
            case R.id.img_callback:
                finish();
                break;
            // Name is trimmed, so a name of only spaces is rejected; phone is checked untrimmed.
            // When both pass, the update posts sex as "1" only if tvSex reads exactly 男, otherwise
            // "2". An empty or unexpected sex text therefore also sends "2". Name and phone are
            // sent untrimmed.
            case R.id.tv_right:
                if (TextUtils.isEmpty(etName.getText().toString().trim())){
                    alertToast("姓名不能为空");
                }
               else if (TextUtils.isEmpty(etMobile.getText())) {
                    alertToast("请输入手机号");
                } else
                    postRequest(Statics.TAG_UPDATE_DOCTORINFO, "http://api.example:9010/api/app/nephrosis/doctor/doctor/updateDoctorInfo", new BasicNameValuePair("id", UserInfoBean.getInstance().getUserid()), new BasicNameValuePair("sex", "男".equals(tvSex.getText().toString()) ? "1" : "2"), new BasicNameValuePair("name", etName.getText().toString()), new BasicNameValuePair("phone", etMobile.getText().toString()));
                break;
        }
    }

    /**
     * Builds a bottom popup from item_popupwindows offering camera, gallery and cancel. Each call
     * creates a new PopupWindow and ll_popup and stores them in the fields that the button
     * listeners dismiss. Every button dismisses the popup and clears the slide-in animation
     * started at the end.
     */
    public void showPopupWindow(View v) {
        // 创建弹出式窗口view
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // 创建弹出式窗口实例
        pop = new PopupWindow(this);
        // 设置弹出框显示效果
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());// 设置背景，要不点击外部不消失
        pop.setFocusable(true);//获取焦点
        pop.setOutsideTouchable(true);    //设置点击外部可消失

        pop.setContentView(view);// 设置弹出窗体的界面
        // Tapping the area around the buttons (the parent layout) dismisses the popup the same way
        // as cancel.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        // 为弹出窗口空白部分设置点击事件，销毁窗口
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            // 为窗口按钮设置点击事件，进行拍照
            //调用系统相机
            @Override
            public void onClick(View v) {
                // 确保图片目录存在
                if (!PHOTO_DIR.exists()) {
                    PHOTO_DIR.mkdirs();
                }
                // The camera always writes to the fixed name headImage.jpg, so each capture
                // overwrites the previous one. onActivityResult rebuilds this same path rather
                // than reading the result intent.
                File mCurrentPhotoFile = new File(PHOTO_DIR, "headImage.jpg");
                Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri imageUri = FileProvider.getUriForFile(mContext, "com.ralledor.novanephrosisdoctorapp.fileprovider", mCurrentPhotoFile);
                    intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                }
                startActivityForResult(intentC, REQUESTCODE_TAKE);
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            //调用相册
            @Override
            public void onClick(View v) {
                // The gallery returns a content Uri in data, which onActivityResult resolves to a
                // file path with FileUtils.getPath.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The popup is anchored to v's window at the bottom edge with zero offset, after ll_popup
        // starts its slide-in animation.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored for every step, so backing out of the camera, gallery or
        // crop leaves the current avatar unchanged.
        if (resultCode == RESULT_CANCELED) { // 返回
        } else {
            switch (requestCode) {
                case REQUESTCODE_PICK:// 直接从相册获取
                    // The picked image's path is turned into a file Uri before cropping, so
                    // startPhotoZoom always receives a file-based input from this branch.
                    Uri uri = data.getData();
                    String selectedImagePath = FileUtils.getPath(mContext, uri);
                    startPhotoZoom(Uri.fromFile(new File(selectedImagePath)));
                    break;
                case REQUESTCODE_TAKE:// 调用相机拍照
                    // The camera wrote to the file given in EXTRA_OUTPUT, so the same path is
                    // rebuilt here and passed on to cropping.
                    File temp = new File(PHOTO_DIR, "headImage.jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                    setPicToView();
                    break;
            }
        }
    }

    /**
     * Launches the system crop activity on uri and directs its output to tempImage.jpg in
     * PHOTO_DIR. The input form depends on the API level: from N, a FileProvider content Uri over
     * the resolved path; from KitKat up to N, a file Uri over that path; below KitKat, uri as
     * given.
     */
    public void startPhotoZoom(Uri uri) {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, "tempImage.jpg");
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        // Resolves the input Uri to a filesystem path; the N and KitKat branches below wrap this
        // path again.
        String url = FileUtils.getPath(mContext, uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(mContext, "com.ralledor.novanephrosisdoctorapp.fileprovider", new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(imageUri, "image/*");
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else
            intent.setDataAndType(uri, "image/*");
        // Requests a square 1:1 crop scaled to 600×600, written as JPEG to mCacheFile. The result
        // returns under REQUESTCODE_CUTTING.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * Records the cropped file's path, decodes it through LUtils.getSmallBitmap and shows it in
     * ivHeadPic, then toasts the path.
     */
    private void setPicToView() {
        picturePath = mCacheFile.getAbsolutePath();
        Bitmap bitmap = LUtils.getSmallBitmap(picturePath);
        ivHeadPic.setImageBitmap(bitmap);
        alertToast(picturePath);

    }
}
