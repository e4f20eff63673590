/*
 * Runs the screen where a user writes, views, saves as a draft, or submits a course thinking
 * report with up to ten attachments. On start it reads recStatus, the course id and the user id
 * from the intent extras, switches between read-only mode (recStatus 2) and editable mode, then
 * loads any existing draft from the server into the text field and the attachment list. Picked
 * photos or files pass a permission request, get uploaded, and the returned access records are
 * appended to fileList, which feeds both the adapter and the comma-separated attId parameter.
 * Cancel compares the current text and ids against the loaded draft to decide whether to finish or
 * offer to save. Submit and save return their result through the launching intent and finish.
 */
package com.torvotra.yms.apply.education.thinkReport.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.borwseUtil.FileDisplayActivity;
import com.torvotra.gwt3.common.borwseUtil.JzvdVideoPlayActivity;
import com.torvotra.gwt3.common.support.AppConstants;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FileOrImage;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.thinkReport.adapter.AttachmentAdapter;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseThinkingReport;
import com.torvotra.yms.networkService.model.ThinkReportResponse;
import com.torvotra.yms.networkService.model.UploadAccessResponse;
import com.torvotra.yms.networkService.model.YMSResponse;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.BottomDialog;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.fileselectlibrary.filepicker.FilePickerActivity;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.pictureselectlibrary.util.ImageSelector;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog buttons are wired to this activity, so their clicks arrive in onClick(View) and are
 * dispatched by view id. The editor-action callback turns Send or Enter into a line break.
 */
public class SHYMSWriteReportActivity extends SHBaseActivity implements TextView.OnEditorActionListener {
    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    /**
     * The only text field. Its text is read for submit, save and the cancel comparison, and the
     * watcher set up in initData caps it at 200 characters.
     */
    @BindView(R.id.report_content)
    EditText reportContent;
    private BottomDialog bottomSelectDialog;
    private CenterDialog tipDialog;
    private Intent intent;
    private int courseId;

    /**
     * Attachments currently on the report: draft records first, then uploaded ones in upload
     * order. It is the source of the attId value and the adapter data, and its size is checked
     * against the limit of 10.
     */
    private ArrayList<UploadAccessResponse.AccessData> fileList = new ArrayList<>();
    /**
     * Every local file picked on this screen is appended here, batch after batch.
     */
    private List<FileOrImage> fileOrImageList = new ArrayList<>();
    /**
     * Holds only the latest picked batch. It is cleared before each batch is filled, and
     * uploadSelectedFiles reads it.
     */
    private ArrayList<FileOrImage> selectedFiles = new ArrayList<>();
    /**
     * Access records from the most recent successful upload only; each new upload replaces its
     * contents.
     */
    private List<UploadAccessResponse.AccessData> uploadedFiles = new ArrayList<>();
    private AttachmentAdapter fujianAdapter;
    /**
     * Course id of the loaded report as a string, used as the folder name for downloaded
     * attachments; null until loadDraft finds a report.
     */
    private String reportCourseId;
    private PhotoView browsePhotoView;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"书写报告", "提交"});
        setContentView(R.layout.activity_write_report_yms);
    }

    private Bundle extras;


    /**
     * Mode passed by the caller: 2 makes the screen read-only, and 0 or 1 choose how saveDraft and
     * submitReport build their requests. It stays -1 only when the intent has no extras.
     */
    private int recStatus = -1;
    /**
     * Report returned by loadDraft, null until that call succeeds with one. When present it
     * supplies the reportId parameter and the text baseline for cancel.
     */
    private CourseThinkingReport courseThinkingReport;
    private String style = "";
    /**
     * Sent with the course id when loading the draft.
     */
    private String userId = "";
    @Override
    protected void initData() {
        // The launching intent is kept so that submit and save can put their result extras onto it
        // and hand it back through setResult.
        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without recStatus put the
            // screen in status 0.
            recStatus = extras.getInt("recStatus");
            courseId = extras.getInt("CourseId");
            style = extras.getString("style");
            userId = extras.getString("userID");
            // Read-only mode clears the right text, so onRightTextClick no longer matches the
            // submit label and nothing can be submitted. Hiding addFolder stops new attachments.
            if (recStatus==2){
                setRightText("");
                setBackText("返回");
                reportContent.setEnabled(false);
                addFolder.setVisibility(View.GONE);
                setTitle(extras.getString("tittle"));
            }else {
                // Editable mode shows cancel and submit labels. Cancel is what onLeftClick reacts
                // to.
                setLeftTitles("取消","提交");
                reportContent.setEnabled(true);
           addFolder.setVisibility(View.VISIBLE);
            }
        }
        // Created once and shown for the length of each upload.
        if (loadingDialog == null) {
            loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        }
        reportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming inside afterTextChanged fires the watcher again, but the text is then
                // exactly 200 characters, so it stops. Pasting 250 characters keeps the first 200
                // and shows the toast once.
                if (s.length() > 200) {
                    MessageUtil.ToastUtil.show(reportContent, "思想汇报内容不能超过200字！");
                    s.delete(200, s.length());
                }
            }
        });
        // Runs after the watcher is attached, so a draft longer than 200 characters is trimmed
        // when it is set into the field.
        loadDraft();
    }
    /**
     * Number of attachments that came with the loaded draft; stays 0 when the draft had none.
     */
    private int draftFileCount = 0;
    /**
     * Id string captured right after draft attachments are added, for example "12,15". Cancel
     * compares it with the current ids.
     */
    private String draftAttachmentIds = "";
    /**
     * Image preview dialog, created on first use in openAttachment and reused after that.
     */
    private CenterDialog browseDialog;
    private void loadDraft() {
        // Every parameter is in the query string and the body is null. A response code other than
        // 0 is ignored silently.
        serviceTaskManager.postThinkingReport("selectDraftTheOtherForAPP?courseId="+courseId+"&userId="+userId,
                null,ThinkReportResponse.class,true,new NetworkClient.ResultListener<ThinkReportResponse>(){

                    @Override
                    public void onSuccess(Response<ThinkReportResponse> response, ThinkReportResponse entity) {
                        if(entity.getCode() == 0){
                            ThinkReportResponse.ReportResponse data = entity.getData();
                            if (data!=null) {
                                courseThinkingReport = data.getCourseThinkingReport();
                                if (courseThinkingReport!=null){
                                    // Converted to a string because it is only ever concatenated
                                    // into the download path.
                                    reportCourseId = courseThinkingReport.getCourseId()+"";
                                    reportContent.setText(courseThinkingReport.getThinkingReport());
                                }
                                if (data.getFileList().size()>0) {
                                    // Records which attachments came from the draft, as the
                                    // baseline onLeftClick compares against to detect changes.
                                    draftFileCount = data.getFileList().size();
                                    // Draft records are appended to fileList, not swapped in, and
                                    // the same list object is then handed to the adapter.
                                    fileList.addAll(data.getFileList());
                                    draftAttachmentIds = getAttachmentIds();
                                    refreshFileList(fileList);
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Response<ThinkReportResponse> response, ErrorCode errorCode) {
                        // The failure toast appears only when the error carries a non-empty
                        // reason.
                        String msg = errorCode.getReason();
                        if(msg != null && !msg.equals("")){
                            MessageUtil.ToastUtil.show(reportContent,msg);
                        }
                    }
                });
    }

    /**
     * Empty content is rejected before any request, but attachments may be empty. Content is
     * URL-encoded because it goes into the query string. With recStatus 0 or no loaded report no
     * reportId is sent; otherwise the reportId of the loaded report is appended.
     */
    private void submitReport(String content) {
        if (content==null||content.equals("")){
            MessageUtil.ToastUtil.show(reportContent,"思想汇报内容不能为空！");
        }else {
            // With no attachments this is "", so the request carries an empty attId value.
            String attachmentIds = getAttachmentIds();
            String  url = "";
            if (recStatus==0||courseThinkingReport==null){
                url="save?courseId="+courseId+"&thinkingReport="+encodeParam(content)+"&attId="+attachmentIds;
            }else {
                url
                        ="save?courseId="+courseId+"&thinkingReport="+encodeParam(content)+"&attId="+attachmentIds+"&reportId="+courseThinkingReport.getReportId();
            }
            // The body is null; the save endpoint receives everything through the URL built above.
            serviceTaskManager.postThinkingReport(url,
                    null,YMSResponse.class,true,new NetworkClient.ResultListener<YMSResponse>(){

                        @Override
                        public void onSuccess(Response<YMSResponse> response, YMSResponse entity) {
                            // Only code 0 closes the screen. Any other code leaves the user on the
                            // page with no message.
                            if(entity.getCode() == 0){
                                // Extras are added to the original launching intent, which is
                                // returned with RESULT_OK so the caller can read the mode, course
                                // and post/save flag.
                                intent.putExtra("recStatus",recStatus);
                                intent.putExtra("courseId",courseId);
                                intent.putExtra("saveIsPost","post");//是否已提交
                                EventBusUtil.post(new EventMessage<>(60009));//通知刷新列表
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Response<YMSResponse> response, ErrorCode errorCode) {
                           String msg = errorCode.getReason();
                            if(msg != null && !msg.equals("")){
                                MessageUtil.ToastUtil.show(reportContent,msg);
                            }
                        }
                    });
        }
    }

    /**
     * Saves the current text and attachment ids as a draft. Status 0 adds a draft and status 1
     * updates the one identified by reportId, or adds one when no report was loaded. On success it
     * returns a result to the caller and finishes.
     */
    private void saveDraft() {
        // Unlike submitReport, empty text is not rejected here, so a draft can be saved with
        // attachments only.
        String content = reportContent.getText().toString();
        String attachmentIds = getAttachmentIds();
        String url = "";

        if (recStatus==0){
            url = "addDraft?courseId="+courseId+"&thinkingReport="+encodeParam(content)+"&attId="+attachmentIds;
        }else if(recStatus==1){
            url = "addDraft?courseId="+courseId+"&thinkingReport="+encodeParam(content)+"&attId="+attachmentIds
                    +(courseThinkingReport!=null ? "&reportId="+courseThinkingReport.getReportId() : "");
        }

        serviceTaskManager.postThinkingReport(url,
                null,YMSResponse.class,true,new NetworkClient.ResultListener<YMSResponse>(){

                    @Override
                    public void onSuccess(Response<YMSResponse> response, YMSResponse entity) {
                        // Same close-and-return sequence as submit, but saveIsPost is "save" and a
                        // different event code is posted.
                        if(entity.getCode() == 0){
                            intent.putExtra("recStatus",recStatus);
                            intent.putExtra("saveIsPost","save");//是否已提交
                            intent.putExtra("courseId",courseId);
                            EventBusUtil.post(new EventMessage<>(60008));//通知刷新列表
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Response<YMSResponse> response, ErrorCode errorCode) {
                        String msg = errorCode.getReason();
                        if(msg != null && !msg.equals("")){

                            MessageUtil.ToastUtil.show(reportContent,msg);

                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Shared handler for the bottom picker dialog and the delete confirmation dialog, matched
        // by the id of the clicked view.
        switch (view.getId()) {
            case R.id.btn_camera:
                // Dismissal happens right after the request is issued. The outcome arrives later
                // in the methods annotated with the same request code.
                requestCameraPermission();
                bottomSelectDialog.dismiss();
                break;

            case R.id.btn_picture:
                requestFilePermission();
                bottomSelectDialog.dismiss();
                break;

            case R.id.cancle_bottom_select:
                bottomSelectDialog.dismiss();
                break;

            case R.id.cancle_tip:
                tipDialog.dismiss();
                break;

            case R.id.finish_tip:
                // The tag is set by showDeleteDialog each time it opens, so it holds the record
                // the user chose to delete.
                UploadAccessResponse.AccessData accessData = (UploadAccessResponse.AccessData)view.getTag();
                deleteAttachment(accessData.getFileId());
                break;
        }
    }

    @Override
    protected void onLeftClick(TextView textView) {
        if(textView.getText().toString().equals("取消")){
            // A loaded report with text or draft files is the baseline. For example, a draft with
            // text "abc" and ids "3,7": removing attachment 7 gives "3", the ids differ, and the
            // save prompt appears. If nothing changed, the screen simply finishes.
            if (courseThinkingReport!=null&&(courseThinkingReport.getThinkingReport().length()>0||draftFileCount>0)){
                if (courseThinkingReport.getThinkingReport().equals(reportContent.getText().toString())
                   &&draftAttachmentIds.equals(getAttachmentIds())){
                   finish();
               }else {
                   showSaveConfirmDialog();
               }
            }else {
                // Without a baseline, any typed text or any attachment triggers the save prompt;
                // an untouched screen just closes.
                if (reportContent.getText().toString().length()>0||fileList.size()>0){
                    showSaveConfirmDialog();
                }else {
                    finish();
                }

            }


        }
    }
    @Override
    protected void onRightTextClick(TextView textView) {
        // Submission happens only while the right text reads the submit label, which read-only
        // mode clears.
        if(textView.getText().toString().equals("提交")){
            submitReport(reportContent.getText().toString());
        }
    }
    private SHLoadingDialog loadingDialog;
    private CenterDialog noticeDialog;

    private void showSaveConfirmDialog() {
        // A fresh dialog is built on every call. It cannot be cancelled by back or an outside tap,
        // so the user must choose save or leave.
        noticeDialog = new CenterDialog(R.layout.dialog_notice_delect,SHYMSWriteReportActivity.this);
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) noticeDialog.findViewById(R.id.tip);
        textView.setText("提示");
        TextView text = (TextView) noticeDialog.findViewById(R.id.my_delete_case_content);
        TextView okBtn = (TextView) noticeDialog.findViewById(R.id.my_ok);
        // Status 1 uses wording for updating an existing draft; every other status uses the plain
        // save wording.
        if (recStatus==1){
            text.setText("您确定要更新保存吗？");
            okBtn.setText("确定更新");
        }else {
            text.setText("您确定要保存吗？");
            okBtn.setText("确定");
        }
        noticeDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                // The prompt closes first; saveDraft then finishes the activity itself if the
                // server accepts the draft.
                saveDraft();

            }
        });
        noticeDialog.findViewById(R.id.my_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining the save discards all edits and closes the screen.
                noticeDialog.dismiss();
                SHYMSWriteReportActivity.this.finish();
            }
        });
        noticeDialog.show();
    }

    /**
     * Hidden in read-only mode by initData.
     */
    @BindView(R.id.addFolder)
    ImageView addFolder;
    @OnClick(R.id.addFolder)
    public void onClick() {
        // Both pickers request only 10 - fileList.size() more items, so this check blocks opening
        // them once the list holds exactly ten.
        if (fileList.size() == 10) {
            MessageUtil.ToastUtil.show(reportContent, "最多只能上传10个附件");
            return;
        }
        showSelectDialog();
    }

    private void showSelectDialog() {
        // Built once. Its three buttons route through onClick(View), where each one also dismisses
        // the dialog.
        if (bottomSelectDialog == null) {
            bottomSelectDialog = new BottomDialog(R.layout.dialog_bottom_select_ios,
                    SHYMSWriteReportActivity.this, R.style.MyDialogStyle);
            Button btn_camera = (Button) bottomSelectDialog.findViewById(R.id.btn_camera);
            Button btn_picture = (Button) bottomSelectDialog.findViewById(R.id.btn_picture);
            Button cancle = (Button) bottomSelectDialog.findViewById(R.id.cancle_bottom_select);
            btn_camera.setText("照片和视频");
            btn_picture.setText("手机文件");
            btn_camera.setOnClickListener(SHYMSWriteReportActivity.this);
            btn_picture.setOnClickListener(SHYMSWriteReportActivity.this);
            cancle.setOnClickListener(SHYMSWriteReportActivity.this);

        }
        bottomSelectDialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true to consume Send or Enter, so the field does not act on the key itself. Any
        // other action returns false and is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent
                .KEYCODE_ENTER)) {
            // Action和键盘实现自动换行
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Runs only on key-up, so one press adds one break, not two. setText resets the
                // cursor, so the selection is moved back to the end. The new text still goes
                // through the 200-character watcher.
                String text=reportContent.getText().toString()+"\n\r";
                reportContent.setText(text);
                reportContent.setSelection(reportContent.getText().length());
            }
            return true;
        } else {
            return false;
        }
    }




    /*申请权限start*/
    private void requestCameraPermission() {
        // The camera path asks for camera and storage access. Grant, cancel and denial are
        // delivered to the methods annotated with AppConstants.CAMERA.
        PermissionRequest.withActivity(this).setRequestCode(AppConstants.CAMERA)
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = AppConstants.CAMERA)
    private void toSelectPic() {
        // Caps the pick at the remaining room: with 7 attachments, at most 3 more. The chosen
        // paths come back in onActivityResult under request code 70001.
        ImageSelector.openWithMaxCount(this, 70001, false, 10 - fileList.size(), 20);
    }

    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        MessageUtil.ToastUtil.show(reportContent, "您取消了打开相机");
    }

    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData pageData) {
        if (pageData == null) {
            return;
        }
        List<String> items = pageData.getItems();
        ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
        for (int index = 0; index < items.size(); index++) {
            String permissionId = items.get(index);
            if (Manifest.permission.CAMERA.equals(permissionId)) {
                permissionUtil.showPermissionDialog("打开相机", getPackageName());
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionId)) {
                permissionUtil.showPermissionDialog("操作SD卡", getPackageName());
                return;
            }
        }
    }

    private void requestFilePermission() {
        // The file path needs only storage access. Its callbacks are tied to request code 50002.
        PermissionRequest.withActivity(this).setRequestCode(50002)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        // The picker result goes to the listener below, not to onActivityResult, so the 70001
        // branch there never sees it.
        ActivityResultHelper resultHelper = new ActivityResultHelper(this);
        Intent intent = new Intent(SHYMSWriteReportActivity.this, FilePickerActivity.class);
        Bundle bundle = new Bundle();
        // Same remaining-room cap as the photo path; the picker reads it from the COUNT key.
        bundle.putInt("COUNT", 10 - fileList.size());
        bundle.putInt("limitSize", 20);
        intent.putExtras(bundle);
        resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    // Clearing first means only this batch is uploaded, even though
                    // fileOrImageList keeps every earlier pick.
                    selectedFiles.clear();
                    List<FileEntity> resultList = data.getParcelableArrayListExtra("selectFileResult");
                    for (FileEntity fileEntity : resultList) {
                        FileOrImage file = new FileOrImage();
                        file.setFilePath(fileEntity.getPath());
                        selectedFiles.add(file);
                    }
                    fileOrImageList.addAll(selectedFiles);
                    uploadSelectedFiles();
                }
            }
        });
    }

    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        MessageUtil.ToastUtil.show(reportContent, "您取消了读取SD卡");
    }

    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData pageData) {
        if (pageData == null) {
            return;
        }
        new ZSLProcessPermissionUtil(this).showPermissionDialog("操作SD卡", getPackageName());
    }
    /*申请权限end*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used by toSelectPic. The null check protects against a return
        // without data.
        if (requestCode == 70001 && resultCode == RESULT_OK && data != null) {
            selectedFiles.clear();
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
            for (String selectedPhoto : selectedPhotos) {
                FileOrImage file = new FileOrImage();
                file.setFilePath(selectedPhoto);
                selectedFiles.add(file);
            }
            fileOrImageList.addAll(selectedFiles);
            uploadSelectedFiles();
        }

    }

    private TextView finishButon;
    /**
     * The dialog is built once, but the tag is replaced on every call, so the shared delete button
     * always acts on the record passed most recently.
     */
    private void showDeleteDialog(UploadAccessResponse.AccessData accessData) {
        if (tipDialog == null) {
            tipDialog = new CenterDialog(R.layout.dialog_tip, SHYMSWriteReportActivity.this);
            TextView cancleButton = (TextView) tipDialog.findViewById(R.id.cancle_tip);
            finishButon = (TextView) tipDialog.findViewById(R.id.finish_tip);
            TextView tip = (TextView) tipDialog.findViewById(R.id.edit_add_group_name);
            tip.setText("确定删除附件？");
            cancleButton.setOnClickListener(SHYMSWriteReportActivity.this);
            finishButon.setOnClickListener(SHYMSWriteReportActivity.this);
            finishButon.setText("删除");
        }
        finishButon.setTag(accessData);
        tipDialog.show();
    }

    private void uploadSelectedFiles() {
        // Each outcome callback below dismisses this dialog; onProgress does nothing.
        loadingDialog.show();

        HashMap<String, List<File>> fileParams = new HashMap<>();
        List<File> multipartFiles = new ArrayList<>();
        // The whole batch goes as one multipart field, selectFile, in a single request.
        for (FileOrImage added : selectedFiles) {
            multipartFiles.add(new File(added.getFilePath()));
        }
        fileParams.put("selectFile", multipartFiles);
        serviceTaskManager.uploadFile("upload?ownerSystem=gwt-platform&ownerModule=Anno"
                        + "&ownerAperation=ownerAperation&userId=1&uploadOpt=add&editFileId=",
                UploadAccessResponse.class, null, fileParams, new NetworkClient.UploadListener<UploadAccessResponse>() {
                    @Override
                    public void onSuccess(Response<UploadAccessResponse> response, UploadAccessResponse entity) {
                        // Code 0 with no records just closes the loading dialog and adds nothing.
                        if (entity.getCode() == 0) {
                            loadingDialog.dismiss();
                            List<UploadAccessResponse.AccessData> accessDataList = entity.getData();
                            if (accessDataList != null && accessDataList.size() > 0) {
                                uploadedFiles.clear();
                                uploadedFiles.addAll(accessDataList);
                                // Uploaded records join fileList after any draft ones, so their
                                // ids are appended to attId in that order.
                                fileList.addAll(accessDataList);
                                refreshFileList(fileList);
                            }
                        } else {
                            loadingDialog.dismiss();
                            String msg = entity.getMessage();
                            if (msg != null && !msg.equals("")) {
                                MessageUtil.ToastUtil.show(reportContent, msg);
                            }
                        }
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    @Override
                    public void onFailure(Response<UploadAccessResponse> response, ErrorCode errorCode) {
                        String msg = errorCode.getReason();
                        loadingDialog.dismiss();
                        if (msg != null && !msg.equals("")) {
                            MessageUtil.ToastUtil.show(reportContent, msg);
                        }
                    }
                });
    }

    /**
     * The first call sets the layout manager and builds the adapter; later calls only swap the
     * data and notify. Every caller passes fileList, so the click listener's lookup by position
     * reads the live list.
     */
    public void refreshFileList(final List<UploadAccessResponse.AccessData> accessDataList) {
        if (fujianAdapter == null) {
            myFujianList.setLayoutManager(new LinearLayoutManager(this));
            fujianAdapter = new AttachmentAdapter(this, accessDataList, R.layout.item_fujian_yms,
                    new AttachmentAdapter.OnDeleteListener() {
                        @Override
                        public void onDeleteClick(UploadAccessResponse.AccessData accessData) {
                            showDeleteDialog(accessData);
                        }
                    });
            // Read-only mode opens attachments on tap and hides deletion. Editable mode allows
            // deletion and has no tap action.
            if (recStatus==2){
                fujianAdapter.setOnItemClickListener(new PositionCallback() {
                    @Override
                    public void onItemClick(int position) {
                        openAttachment(accessDataList.get(position));
                    }
                });
                fujianAdapter.setDeletable(false);
            }else {
                fujianAdapter.setDeletable(true);
            }
            myFujianList.setAdapter(fujianAdapter);
            myFujianList.setNestedScrollingEnabled(false);
            myFujianList.setHasFixedSize(true);
            myFujianList.setFocusable(false);
        } else {
            fujianAdapter.setData(accessDataList);
            fujianAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the ids with commas and cuts the trailing comma. Ids 12 and 15 give "12,15," and then
     * "12,15". The early return for an empty list keeps substring from getting an end index of -1.
     */
    private String getAttachmentIds() {
        if (fileList.size() == 0) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        for (UploadAccessResponse.AccessData accessData : fileList) {
            ids.append(accessData.getFileId()).append(",");
        }
        String attachmentIds = ids.toString();
        return attachmentIds.substring(0, attachmentIds.length() - 1);
    }

    // 对查询参数值进行URL编码
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    /**
     * Removes every entry with the given id. Decrementing the index re-checks the slot that the
     * next element shifts into. For ids [4,9,9], removing 9 at index 1 leaves [4,9], and the
     * second 9 is still caught at index 1.
     */
    private void deleteAttachment(String id) {
        for (int index = 0; index < fileList.size(); index++) {
            UploadAccessResponse.AccessData accessData = fileList.get(index);
            if (accessData.getFileId().equals(id)) {
                fileList.remove(index);
                index--;
            }
        }
        // The adapter exists here, since deletion is reachable only from its delete button.
        fujianAdapter.setData(fileList);
        fujianAdapter.notifyDataSetChanged();
        tipDialog.dismiss();
    }


    @BindView(R.id.my_fujian_list)
    WZPWrapRecyclerView myFujianList;
    /**
     * Stored because toBrowseFile runs later, after the permission callback, and has to know which
     * attachment to download.
     */
    private UploadAccessResponse.AccessData currentAccessData;

    private void openAttachment(UploadAccessResponse.AccessData accessData) {
        currentAccessData = accessData;
        // The type is decided only by the suffix of the resolved path plus the small image name,
        // and the match is case-sensitive: "scan.JPG" matches nothing and goes to the download
        // branch. "jpeg" is matched without the dot.
        String onLineUrl = serviceTaskManager.resolveUrl(currentAccessData.getAttaPath()) + "/" + currentAccessData.getSmallImgName();
        if (onLineUrl.endsWith(".jpg") || onLineUrl.endsWith(".png") || onLineUrl.endsWith(".gif")
                || onLineUrl.endsWith(".bmp") || onLineUrl.endsWith("jpeg")) {
            // The dialog and its PhotoView are built once; later previews just load a new URL into
            // the same view.
            if (browseDialog == null) {
                browseDialog = new CenterDialog(this, R.style.MyDialogStyle);
                browseDialog.setContentView(R.layout.dialog_browse_pic);
                browsePhotoView = (PhotoView) browseDialog.findViewById(R.id.tu);
                browseDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        browseDialog.dismiss();
                    }
                });
            }
            // The same placeholder is shown while loading and if the load fails.
            ImageRequest imageRequest = new ImageRequest.RequestBuilder(browsePhotoView, onLineUrl)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .build();
            statisticsHelper.load(imageRequest);
            browseDialog.show();
            browseDialog.setImmersiveMode(browsePhotoView);
        }else if (onLineUrl.endsWith(".mp4") || onLineUrl.endsWith(".flv") || onLineUrl.endsWith(".avi")
                || onLineUrl.endsWith(".3gp") || onLineUrl.endsWith(".mkv") || onLineUrl.endsWith(".wma")) {
            // Video suffixes and audio suffixes both open the same player with the same cover
            // resource.
            JzvdVideoPlayActivity.launch(this, onLineUrl, R.mipmap.video_info_image);
        } else if (onLineUrl.endsWith(".mp3") || onLineUrl.endsWith(".wav") || onLineUrl.endsWith(".ac3")) {
            JzvdVideoPlayActivity.launch(this, onLineUrl, R.mipmap.video_info_image);
        } else {
            // Any other type is downloaded to storage, which first needs read and write
            // permission. toBrowseFile continues once it is granted.
            requestBrowsePermission();
        }
    }

    private void requestBrowsePermission() {
        PermissionRequest.withActivity(this).setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        // Files are grouped under a folder named after the loaded report's course id, inside the
        // app's attachment directory on external storage.
        final String path = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/"  + reportCourseId + "/";
        // Uses the same remote URL as openAttachment, and saves the file under the original name
        // reduced by baseFileName.
        downloadFile(serviceTaskManager.resolveUrl(currentAccessData.getAttaPath()) + "/" + currentAccessData.getSmallImgName(),
                baseFileName(currentAccessData.getOriginalName()), path);
    }

    // 仅保留文件名部分，保存位置始终在附件目录内
    private static String baseFileName(String name) {
        // Keeps the text after the last "/" or "\". For "docs\\a/b.pdf" that is "b.pdf". With no
        // separator, max(-1,-1)+1 is 0, so the whole name is kept. "." and ".." become "_" and
        // "__"; a name ending in a separator gives "".
        if (name == null) {
            return null;
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.equals(".") || base.equals("..")) {
            return base.replace('.', '_');
        }
        return base;
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        // Toasts against the attachment list, since this path is reached only from a tap on an
        // attachment.
        MessageUtil.ToastUtil.show(myFujianList, "您取消了操作SD卡权限");
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData) {
        // Same null guard as the other denial handlers; otherwise it always shows the storage
        // dialog.
        if (pageData == null) {
            return;
        }
        new ZSLProcessPermissionUtil(this).showPermissionDialog("操作SD卡", getPackageName());
    }

    /**
     * 下载文件到手机，并打开
     */
    private void downloadFile(final String onLineUrl, final String saveName, String savePath) {
        // On success the downloaded path and the saved name are passed to the file viewer. On
        // error the helper's message is shown, or a generic load-failure text when it is null or
        // empty.
        DownloadHelper.downloadFile(onLineUrl, saveName, savePath,
                SHYMSWriteReportActivity.this, new DownloadHelper.FileCallback() {
                    @Override
                    public void onSuccess(String downloadUrl) {
                        FileDisplayActivity.launch(SHYMSWriteReportActivity.this, downloadUrl, saveName);
                    }

                    @Override
                    public void onError(String error) {
                        if (error != null && !error.equals("")) {
                            MessageUtil.ToastUtil.show(myFujianList, error);
                        } else {
                            MessageUtil.ToastUtil.show(myFujianList, "附件加载失败");
                        }
                    }
                }
        );
    }
}
