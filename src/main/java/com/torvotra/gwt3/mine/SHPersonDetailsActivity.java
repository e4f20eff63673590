/*
 * Shows the user's profile from a GetUesrInfoResponse passed in the launching intent's extras, and
 * lets the user change the head photo or open separate edit pages for phone, sex, remarks and
 * mZhiwei. Each edit page is started through activityResultHelper with the four current text
 * values, and the string it returns is written into the matching TextView. A new photo comes from
 * the camera after CAMERA and WRITE_EXTERNAL_STORAGE are granted, or from the gallery after
 * READ_EXTERNAL_STORAGE is granted. Both paths build uploadFileModel, show its thumbnail and call
 * uploadPhoto, which uploads the file and, on result "0000", passes the first attachment id to
 * changeHead. loadingDialog is shown before the upload and dismissed by the upload's failure paths
 * or by changeHead's callbacks.
 */
package com.torvotra.gwt3.mine;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.support.AppConstants;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AttachmentList;
import com.torvotra.gwt3.networkService.module.GetUesrInfoResponse;
import com.torvotra.gwt3.networkService.module.GetUserInfoData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SysOrg;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.UploadData;
import com.torvotra.gwt3.networkService.module.UploadPhotoResponse;
import com.torvotra.gwt3.networkService.module.User;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MediaUriUtils;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.util.ZSLUploadFileModel;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.operate_to_sd_card.SHCacheFileUtils;
import com.calrodex.library.view.BottomDialog;
import com.calrodex.library.view.SHLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
public class SHPersonDetailsActivity extends SHBaseActivity {

    @BindView(R.id.m_name)
    TextView mName;
    @BindView(R.id.m_grade)
    TextView mGrade;
    @BindView(R.id.m_photo)
    ImageView mPhoto;
    @BindView(R.id.m_function)
    TextView mFunction;
    @BindView(R.id.my_sex)
    TextView mySex;
    @BindView(R.id.m_zhiwei)
    TextView mZhiwei;
    @BindView(R.id.my_tell)
    TextView myTell;
    @BindView(R.id.m_remarks_cont)
    TextView mRemarksCont;
    @BindView(R.id.m_remarks)
    LinearLayout mRemarks;
    @BindView(R.id.m_job)
    LinearLayout mJob;
    @BindView(R.id.m_lin_sex)
    LinearLayout mLinSex;
    @BindView(R.id.m_tell_iphone)
    LinearLayout mTellIphone;
    /**
     * Camera output file, recreated on each camera launch and read back in the camera result
     * callback to build the upload model.
     */
    private File photoFile;
    /**
     * The name is fixed, so each capture replaces the previous one in photoDir.
     */
    private String photoFileName = "头像.jpg";
    /**
     * Created on the first camera launch and reused after that; the directory is made if it does
     * not exist.
     */
    private File photoDir = null;
    private SHLoadingDialog loadingDialog;
    private ActivityResultHelper activityResultHelper;
    private BottomDialog bottomSelectDialog;
    /**
     * Set by either photo path just before uploadPhoto, which reads its file name, so uploadPhoto
     * must only run after a non-null model has been stored here.
     */
    private ZSLUploadFileModel uploadFileModel;
    private SHCacheFileUtils cacheFileUtils;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_persondetails);
    }

    @Override
    protected void initData() {
        // These helpers are created before the intent is read, and activityResultHelper must exist
        // before any edit page or photo picker is started.
        loadingDialog=new SHLoadingDialog(this,R.style.MyDialogStyle);
        this.activityResultHelper = new ActivityResultHelper(this);
        cacheFileUtils = SHCacheFileUtils.getInstance(this);
        Intent intent=getIntent();
        if (intent!=null){
            Bundle bundle=intent.getExtras();
            if (bundle!=null){
                // If the "userInfo" extra is absent, no view is filled and the layout's own text
                // stays.
                GetUesrInfoResponse userInfo = bundle.getParcelable("userInfo");
                if (userInfo!=null){
                    setUserInfo(userInfo);
                }
            }
        }
    }

    /**
     * Fills the header and rows from the response; each null string is shown as "" rather than
     * left out, and the org name is set only when sysOrg is present.
     */
    private void setUserInfo(GetUesrInfoResponse userInfo) {
        GetUserInfoData data = userInfo.getData();
        if (data!=null) {
            SysOrg sysOrg = data.getSysOrg();
            if (sysOrg!=null){
                String orgAllName = sysOrg.getOrgAllName();
                mFunction.setText(orgAllName==null?"":orgAllName);
            }
            int color = ContextCompat.getColor(this, R.color.color_d7eefc);
            String attrHeadId = data.getAttrHeadId();
            // The head image URL is built from attrHeadId and drawn circle-cropped with a border
            // of width 2; the error image serves as both placeholder and error image.
            ImageRequest imageRequest = new ImageRequest.RequestBuilder(mPhoto, httpRequestManager.buildUrl(attrHeadId))
                    .enableCircleCrop()
                    .setBorderWidth(2)
                    .setBorderColor(color)
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();

            statisticsHelper.load(imageRequest);
        }
        // With null data the user block is skipped, so name, sex and the SysOrgUserX rows keep
        // their layout text.
        User user = data == null ? null : data.getUser();
        if (user!=null){
            String realName = user.getRealName();
            mName.setText(realName==null?"":realName);
            String sex = user.getSex();
            if (sex!=null){
               // Only "1" shows 男; any other non-null value, e.g. "0" or "2", shows 女, and null
               // leaves the view as it was.
               if (sex.equals("1")){
                   mySex.setText("男");
               }else {
                   mySex.setText("女");
               }
            }
            // Level, mZhiwei, phone and remark all come from SysOrgUserX and are skipped together
            // when it is null.
            SysOrgUserX sysOrgUserX = user.getSysOrgUserX();
            if (sysOrgUserX!=null){
                String userLevelName = sysOrgUserX.getUserLevelName();
                mGrade.setText(userLevelName==null?"":userLevelName);
                String duty = sysOrgUserX.getDuty();
                mZhiwei.setText(duty==null?"":duty);
                String phone = sysOrgUserX.getPhone();
                myTell.setText(phone==null?"":phone);
                String remark = sysOrgUserX.getRemark();
                mRemarksCont.setText(remark==null?"":remark);
            }

        }
    }

    /**
     * The photo opens the camera/gallery dialog; each of the four rows opens its own edit page.
     */
    @OnClick({R.id.m_photo, R.id.m_tell_iphone, R.id.m_lin_sex, R.id.m_remarks, R.id.m_job})
    public void onProcessClick(View view) {
        switch (view.getId()) {
            case R.id.m_photo:
                showSelectPhotoDialog();
                break;

            case R.id.m_tell_iphone:
                openEditPage(SHTellPhoneActivity.class);
                break;
            case R.id.m_lin_sex:
                openEditPage(SHSexActivity.class);
                break;
            case R.id.m_remarks:
                openEditPage(SHRemarksActivity.class);
                break;
            case R.id.m_job:
                openEditPage(SHJobActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Every edit page receives all four displayed values under "sex", "profession", "tell" and
     * "remark", whichever field it edits.
     */
    private Intent openEditPage(final Class<?> targetClass) {
        Intent intent = new Intent(this, targetClass);
        Bundle bundle = new Bundle();
        bundle.putString("sex", mySex.getText().toString());
        bundle.putString("profession",mZhiwei.getText().toString());
        bundle.putString("tell", myTell.getText().toString());
        bundle.putString("remark", mRemarksCont.getText().toString());
        intent.putExtras(bundle);

        activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // A non-OK result leaves the views unchanged; an OK result is read from data, so
                // the edit page must return an intent with it.
                if (resultCode == RESULT_OK) {
                    // targetClass, captured by the listener, picks the extra to read; e.g. a
                    // result from SHSexActivity reads "sex" into mySex, and a missing extra shows
                    // "".
                    if (targetClass==SHTellPhoneActivity.class){
                        String updateTell =  data.getStringExtra("updateTell");
                        myTell.setText(updateTell ==null?"":updateTell );
                    }else if (targetClass==SHSexActivity.class){
                        String sex =  data.getStringExtra("sex");
                        mySex.setText(sex ==null?"":sex );
                    }else if (targetClass==SHRemarksActivity.class){
                        String remark =  data.getStringExtra("remark");
                        mRemarksCont.setText(remark ==null?"":remark );
                    }else if (targetClass==SHJobActivity.class){
                        String profession =  data.getStringExtra("profession");
                        mZhiwei.setText(profession ==null?"":profession );
                    }
                }
            }
        });
        return intent;
    }

    /**
     * The dialog is built once on first use and reused; its three buttons all report to this
     * activity's onClick.
     */
    private void showSelectPhotoDialog() {
        if (bottomSelectDialog == null) {
            bottomSelectDialog = new BottomDialog(R.layout.dialog_bottom_select_ios, this, R.style.MyDialogStyle);
            Button btnCamera = bottomSelectDialog.findViewById(R.id.btn_camera);
            Button btnPicture = bottomSelectDialog.findViewById(R.id.btn_picture);
            Button btnCancle = bottomSelectDialog.findViewById(R.id.cancle_bottom_select);
            btnCamera.setOnClickListener(this);
            btnPicture.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }
        bottomSelectDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Dismissing first covers all three buttons; the cancel button matches no case, so it only
        // closes the dialog.
        bottomSelectDialog.dismiss();
        switch (view.getId()) {
            case R.id.btn_camera:
                requestCameraPermission();
                break;
            case R.id.btn_picture:
                requestStoragePermission();
                break;
        }
    }

    //获取读取相机权限
    private void requestCameraPermission() {
        // Camera capture needs both permissions; the handlers annotated below with
        // AppConstants.CAMERA handle the outcome.
        PermissionRequest.withActivity(this)
                .setRequestCode(AppConstants.CAMERA)
                .setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Runs once the camera request is granted: prepares an empty output file and starts the camera
     * app.
     */
    @GrantedPermission(code = AppConstants.CAMERA)
    private void readCallLog() {
        // The photo directory is resolved by cacheFileUtils under "/editPhoto".
        String path = cacheFileUtils.resolvePath("/editPhoto");

        if (photoDir == null) {
            photoDir = new File(path);
        }

        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        try {
            photoFile = new File(photoDir, photoFileName);
            // Deleting and recreating leaves a new empty file at the path; an IOException is only
            // printed and the capture is still launched.
            photoFile.delete();
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // The captured file's path builds the upload model; a null model shows a toast
                // asking to lower the camera resolution, and nothing is uploaded.
                if (resultCode == RESULT_OK) {
                    String fileName = photoFile.getPath();
                    uploadFileModel = CommonUtils.createUploadFileModel(fileName, SHPersonDetailsActivity.this);
                    if (uploadFileModel == null) {
                        MessageUtil.ToastUtil.show(mName, "请降低相机照片分辨率再试");
                        return;
                    }
                    showHeadImage(uploadFileModel.getThumbnail());
                    uploadPhoto();
                }
            }
        });
    }


    /**
     * Handler tied to AppConstants.CAMERA that only shows a toast.
     */
    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        MessageUtil.ToastUtil.show(mJob, "您取消了打开相机");
    }

    /**
     * Walks the denied list: CAMERA shows a dialog and the loop goes on, WRITE_EXTERNAL_STORAGE
     * shows a dialog and stops; e.g. [CAMERA, WRITE] gives two dialogs, [WRITE, CAMERA] only the
     * SD-card one.
     */
    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData page) {
        if (page == null) {
            return;
        }

        List<String> pageData = page.getItems();
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(this);
        for (int i = 0; i < pageData.size(); i++) {

            if (Manifest.permission.CAMERA.equals(pageData.get(i))) {
                zslProcessPermissionUtil.showPermissionDialog("打开相机", getPackageName());

            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE
                    .equals(pageData.get(i))) {
                zslProcessPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
                return;
            }
        }
    }



    /**
     * The gallery path uses request code 50002, the same code as its three handlers below.
     */
    private void requestStoragePermission() {
        PermissionRequest.withActivity(this)
                .setRequestCode(50002)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = 50002)
    private void readSdCardSuccess() {
        // Starts a pick of any image type; the returned URI is resolved by MediaUriUtils before
        // use.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {

                if (resultCode == RESULT_OK) {

                    Uri uri = MediaUriUtils.resolveImageUri(data, SHPersonDetailsActivity.this);

                    LogUtils.i("你好", "回传回来图片地址为：originalUri=" + uri);

                    // The DATA column gives the image's file path, read from column 0 of the first
                    // row; a null cursor ends the callback with no upload.
                    String[] proj = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

                    if (cursor != null) {
                        cursor.moveToFirst();

                        String fileName = cursor.getString(0);

                        LogUtils.i("你好", "回传回来图片地址为：bitmapurl=" + fileName);

                        // A null model shows the resolution toast, and the cursor is closed before
                        // returning.
                        uploadFileModel = CommonUtils.createUploadFileModel(fileName, SHPersonDetailsActivity.this);
                        if (uploadFileModel == null) {
                            MessageUtil.ToastUtil.show(mName, "请降低相机照片分辨率再试");
                            cursor.close();
                            return;
                        }
                        showHeadImage(uploadFileModel.getThumbnail());
                        uploadPhoto();
                        cursor.close();
                    }
                }
            }
        });
    }

    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        MessageUtil.ToastUtil.show(mJob, "您取消了读取SD卡");
    }

    /**
     * Shows the settings dialog whatever pageData holds.
     */
    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData pageData) {
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(this);
        zslProcessPermissionUtil.showPermissionDialog("读取SD卡", getPackageName());
    }

    /**
     * Shows the local bitmap at once, circle-cropped with border width 10, before the upload
     * finishes, so the new photo appears even if the upload later fails.
     */
    private void showHeadImage(Bitmap bitmap) {
        int color = ContextCompat.getColor(this, R.color.color_d7eefc);

        ImageRequest imageRequest = new ImageRequest.RequestBuilder(mPhoto, bitmap)
                .enableCircleCrop()
                .setBorderWidth(10)
                .setBorderColor(color)
                .build();

        statisticsHelper.load(imageRequest);
    }

    /**
     * Sends the model's file under the key "file" to the "upload" endpoint; the loading dialog
     * opened here stays open until a failure path or changeHead closes it.
     */
    private void uploadPhoto() {
        String filePath = uploadFileModel.getFileName();
        HashMap<String, File> uploadfile = new HashMap<>();
        File f = new File(filePath);
        uploadfile.put("file", f);
        loadingDialog.show();
        httpRequestManager.uploadFile("upload", UploadPhotoResponse.class, null, uploadfile, new ApiService.UploadCallback<UploadPhotoResponse>() {
            @Override
            public void onSuccess(Response<UploadPhotoResponse> response, UploadPhotoResponse uploadPhotoResponse) {
                // On "0000" with at least one attachment, only the first attachment's id goes to
                // changeHead, and the dialog stays open through that second request.
                if (uploadPhotoResponse.getResult().equals("0000")) {
                    UploadData data = uploadPhotoResponse.getData();
                    if (data != null) {
                        List<AttachmentList> attachmentList = data.getAttachmentList();
                        if (attachmentList != null) {
                            if (attachmentList.size() > 0) {
                                String id = attachmentList.get(0).getId();
                                changeHead(id);
                            }
                        }
                    }
                } else {
                    // Any other result shows the server message if it is non-empty, then closes
                    // the dialog.
                    String msg = uploadPhotoResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        MessageUtil.ToastUtil.show(mGrade, msg);
                    }
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFailure(Response<UploadPhotoResponse> response, ErrorCode errorCode) {
                // A failure shows its reason if non-empty and closes the dialog.
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    MessageUtil.ToastUtil.show(mGrade, reason);
                }
                loadingDialog.dismiss();
            }


        });
    }

    /**
     * Posts the uploaded attachment id as "attrId" to "changeHead"; the dialog is closed on every
     * response before any toast.
     */
    private void changeHead(String attrId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("attrId", attrId);
        httpRequestManager.postUserAttachRelation("changeHead", body, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                String result = shResponse.getResult();
                loadingDialog.dismiss();
                // "0000" shows 头像更新成功; any other result shows the server message if it is
                // non-empty.
                if (result.equals("0000")) {
                    MessageUtil.ToastUtil.show(mGrade, "头像更新成功");
                } else {
                    String msg = shResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        MessageUtil.ToastUtil.show(mGrade, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    MessageUtil.ToastUtil.show(mGrade, reason);
                }
                loadingDialog.dismiss();
            }

        });
    }
}
