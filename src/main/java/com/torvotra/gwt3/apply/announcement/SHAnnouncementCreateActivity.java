/*
 * Screen for composing an announcement, built on the meeting-creation layout with the address,
 * time and person rows hidden. The user types a title and content, picks receiving departments on
 * another screen, and attaches photos or files. Attachments are uploaded as soon as they are
 * picked, and the ids the server returns are kept. Submitting checks the title, content and
 * department selection, then posts them together with the joined attachment ids. The department
 * selection lives in localDataManager; it is cleared when the screen opens and when it finishes,
 * and it is re-read when events arrive.
 */
package com.torvotra.gwt3.apply.announcement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.notify.adapter.FileListAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.support.AppConstants;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AttachmentList;
import com.torvotra.gwt3.networkService.module.FileOrImage;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.UploadPhotoResponse;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.fileselectlibrary.filepicker.FilePickerActivity;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.pictureselectlibrary.util.ImageSelector;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    @Description  公告创建
 */
public class SHAnnouncementCreateActivity extends SHBaseActivity{

    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.m_juqian)
    RTextView mJuqian;
    @BindView(R.id.m_qianshou)
    RTextView mQianshou;
    @BindView(R.id.m_sign_in)
    LinearLayout mSignIn;

    private long lastTime;
    private CenterDialog pickerDialog;
    private int calendarYear;
    private int calendarMonth;
    private int calendarDay;
    private int calendarHour;
    private int calendarMinute;
    private String selectedDate;
    private TextView timeView;
    private TextView addressView;
    private TextView departmentView;
    private TextView subjectView;
    private RelativeLayout departmentLayout;
    private EditText subjectEdit;
    private EditText contentEdit;
    private CalendarView calendarView;


    /**
     * Backs the attachment list; index 0 is always the "add" placeholder made in initData,
     * followed by the picked files.
     */
    List<FileOrImage> fileItems = new ArrayList<>();
    private FileListAdapter attachmentAdapter;
    /**
     * Holds only the most recently picked batch; uploadFiles sends it, and remove() takes it back
     * out of fileItems if the upload fails.
     */
    private ArrayList<FileOrImage> selectedFiles = new ArrayList<>();
    /**
     * Server records for uploaded files. Deletion assumes entry i matches fileItems entry i + 1,
     * that is, the position after the placeholder.
     */
    private List<AttachmentList> uploadedAttachments = new ArrayList<>();
    private REditText subjectInput;
    private CenterDialog tipDialog;
    private CenterDialog deleteDialog;
    private TextView finishTipView;
    private Bundle mBundle;
    /**
     * Decides where the title is read from and whether the department picker may open; the value
     * "change" switches both behaviours.
     */
    private String actionMode = "创建";
    /**
     * Shared stack; this activity is pushed in initData and removed in onDestroy.
     */
    private ActivityStack appStack = ActivityStack.getInstance();
    private CenterDialog attachmentDialog;
    private HashMap<String,String> extraParams = new HashMap<>();
    private SHLoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_create_meeting);
        setBackText("业务");

    }

    @Override
    protected void initData() {
        mJuqian.setVisibility(View.GONE);
        loadingDialog = new SHLoadingDialog(this,R.style.MyDialogStyle);
        appStack.push(this);
        // Clears any department or person selection left by an earlier screen, so the count and
        // the submitted orgArray start empty.
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        fileItems.clear();
        // A placeholder item flagged as "add". It keeps fileItems one entry longer than the real
        // attachments, which the count limits and delete indices account for.
        FileOrImage newItem = new FileOrImage();
        newItem.setAdd(true);
        fileItems.add(newItem);
        attachmentAdapter = new FileListAdapter(this, fileItems);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerview.setAdapter(attachmentAdapter);
        attachmentAdapter.setSwipeMenuCreator(swipeMenuCreator);
        attachmentAdapter.setSwipeMenuItemClickListener(swipeItemClickListener);
        View headView = View.inflate(this, R.layout.layout_meeting_create_header,null);
        // The header holds the form fields and sits above the attachment rows, so swipe positions
        // must subtract the header count.
        mRecyclerview.addHeaderView(headView);
        TextView titleTextView = (TextView) headView.findViewById(android.support.v4.R.id.title);
        titleTextView.setText("发布公告");

        headView.findViewById(R.id.lin_address).setVisibility(View.GONE);
        headView.findViewById(R.id.addressLine).setVisibility(View.GONE);
        headView.findViewById(R.id.rl_time).setVisibility(View.GONE);
        headView.findViewById(R.id.line_time).setVisibility(View.GONE);
        headView.findViewById(R.id.rl_select_person).setVisibility(View.GONE);

        subjectView = (TextView)headView.findViewById(R.id.tv_meeting_subject);
        departmentView = (TextView) headView.findViewById(R.id.tv_department);
        // Clicking this row opens the department picker (see onClick), even though its id names a
        // time view.
        headView.findViewById(R.id.select_time_view).setOnClickListener(this);
        departmentView.setOnClickListener(this);
        departmentLayout = (RelativeLayout) headView.findViewById(R.id.rl_select_department);
        headView.findViewById(R.id.department_line).setVisibility(View.GONE);

        //标题内容
        subjectEdit = (EditText)headView.findViewById(R.id.edit_meeting_subject);
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text back to 50 characters; delete() fires afterTextChanged again, but
                // the length is then 50, so the call does not repeat.
                if(s.length() > 50){
                    ToastUtil.show(mRecyclerview,"标题不能超过五十字！");
                    s.delete(50, s.length());
                }
            }
        });
        //公告内容
        contentEdit = (EditText)headView.findViewById(R.id.edit_meeting_content);

        /**
         * 添加附件
         */
        setupAttachmentListeners();

    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.cancle_tip:
                deleteDialog.dismiss();
                break;
            case R.id.finish_tip:
                // The tag is the fileItems position stored by showDeleteConfirm. For example, tag
                // 2 removes fileItems[2] and then uploadedAttachments[1], because the placeholder
                // sits at index 0.
                int selectPosition = (int)view.getTag();
                fileItems.remove(selectPosition);
                int mSize = uploadedAttachments.size();
                if(mSize > 0){
                    selectPosition--;
                    if(selectPosition < mSize){
                        uploadedAttachments.remove(selectPosition);
                    }
                }
                attachmentAdapter.setData(fileItems);
                attachmentAdapter.notifyDataSetChanged();
                deleteDialog.dismiss();
                break;
            case R.id.select_time_view:
                // In "change" mode the department is fixed, so the picker is not opened.
                if(actionMode != null && actionMode.equals("change")){
                    ToastUtil.show(mRecyclerview,"不能更改部门");
                }else{
                    startPage(new Bundle(),SHSelectDepartmentActivity.class);
                }
                break;
            default:
                break;
        }
    }
    @OnClick({R.id.m_juqian, R.id.m_qianshou})
    public void onProcessViewClicked(View view) {
        switch (view.getId()) {
            // No action; this button is hidden in initData.
            case R.id.m_juqian:

                break;
            case R.id.m_qianshou:
                submitAnnouncement();
                break;
        }
    }

    private void submitAnnouncement() {
        String title ;
        // In "change" mode the title comes from the read-only subject view instead of the edit
        // box.
        if(this.actionMode.equals("change")){
            title = subjectView.getText().toString();
        }else{
            title = subjectEdit.getText().toString();
        }
        String content = contentEdit.getText().toString();
        String organization = this.joinDepartmentIds();

        // The checks run in order, and the first one that fails shows its toast and stops the
        // submit. An empty department selection reaches the third check as null (see
        // joinDepartmentIds).
        if(title == null || title.equals("")){
            ToastUtil.show(mRecyclerview,"请输入标题");
            return;
        }
        if(content == null || content.equals("")){
            ToastUtil.show(mRecyclerview,"请输入公告内容");
            return;
        }
        if(organization == null){
            ToastUtil.show(mRecyclerview,"请选择接收部门");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", (content == null ? "" : content));
        params.put("orgArray", organization == null ? "" : organization);
        // Comma-joined ids of uploaded attachments, or "" when none were uploaded.
        params.put("attrArray",joinAttachmentIds());
        httpRequestManager.postAnnouncement("save", params, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> data, SHResponse shResponse) {
                loadingDialog.dismiss();
                String result = shResponse.getResult();
                // "0000" is the only result treated as success; it returns RESULT_OK to the caller
                // and finishes, and finish() also clears the stored selections.
                if(result.equals("0000")){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    String message = shResponse.getMsg();
                    if(message != null && !message.equals("")){
                        ToastUtil.show(mRecyclerview,message);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> data, ErrorCode errorCode) {
                String message = errorCode.getReason();
                loadingDialog.dismiss();
                if(message != null && !message.equals("")){
                    ToastUtil.show(mRecyclerview,message);
                }
            }
        });
    }
    /**
     * Joins the ids and strips the trailing comma. For example, ids 5 and 9 give "5,9," and then
     * "5,9". The empty check comes first because substring(0, -1) on "" would throw.
     */
    private String joinAttachmentIds() {
        if(this.uploadedAttachments.size() == 0){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        for(AttachmentList attachment : this.uploadedAttachments){
            stringBuilder.append(attachment.getId());
            stringBuilder.append(",");
        }
        String result = stringBuilder.toString();
        return result.substring(0, result.length() - 1);
    }

    /**
     * Returns null both when no map is stored and when the map is empty, because an empty result
     * string maps to null. The ids follow HashMap iteration order, not the order of selection.
     */
    private String joinDepartmentIds() {
        HashMap<String,SelectDepartmentUnderGroup> selectedPersons = localDataManager.getSelectedDepartment(this);
        if(selectedPersons == null){
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, SelectDepartmentUnderGroup> entry : selectedPersons.entrySet()) {
            SelectDepartmentUnderGroup department = entry.getValue();
            stringBuilder.append(department.getOrgId());
            stringBuilder.append(",");
        }
        String result = stringBuilder.toString();

        return result.length() == 0 ? null : result.substring(0, result.length()-1);
    }
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // 监听部门选择事件
        int eventCode = message.getCode();
        switch (eventCode) {

            // These three event codes are ignored; any other code refreshes the department count
            // from the stored selection.
            case 60002:
            case 60003:
            case 60006:
                break;
            default:
                int count = updateDepartmentCount();
                break;
        }
    }

    @Override
    public void finish() {
        // Clearing here covers every way of leaving the screen, including after a successful
        // submit.
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        appStack.remove(this);
        super.onDestroy();
    }
    private void setupAttachmentListeners() {
        attachmentAdapter.setOnFileActionListener(new FileListAdapter.FileActionListener() {
            @Override
            public void onCameraClick() {
                //打开相机
                requestCameraPermission();
            }

            @Override
            public void onPictureClick() {
                //选择文件
                requestStoragePermission();
            }
        });
    }
    private void requestCameraPermission() {
        PermissionRequest.withActivity(this)
                .setRequestCode(AppConstants.CAMERA)
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }
    @GrantedPermission(code = AppConstants.CAMERA)
    private void toSelectPic() {
        // The +1 discounts the placeholder, which keeps attachments at ten in all. For example,
        // the placeholder plus 3 files makes size 4, so up to 10 - 4 + 1 = 7 more can be picked.
        // 70001 is the request code that onActivityResult handles.
        ImageSelector.openWithMaxCount(this, 70001, false, 10 - fileItems.size() + 1, 20);

    }

    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        ToastUtil.show(mRecyclerview,"您取消了打开相机");
    }

    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData deniedData) {
        if (deniedData == null) {
            return;
        }
        List<String> deniedPermissions = deniedData.getItems();
        // 若需要处理权限申请被拒绝的情况,在此处理
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(this);
        // For the camera permission the dialog is shown and the loop goes on; for the storage
        // permission it shows its dialog and stops.
        for (int i = 0; i < deniedPermissions.size(); i++) {
            if (Manifest.permission.CAMERA.equals(deniedPermissions.get(i))) {
                // 提示用户在权限设置中开启相机权限
                zslProcessPermissionUtil.showPermissionDialog("打开相机", getPackageName());
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermissions.get(i))) {
                // 提示用户在权限设置中开启SD卡读写权限
                zslProcessPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
                break;
            }
        }
    }
    private void requestStoragePermission() {
        PermissionRequest.withActivity(this)
                .setRequestCode(50002)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }
    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        ActivityResultHelper   activityResultHelper = new ActivityResultHelper(this);
        Intent intent0 = new Intent(this, FilePickerActivity.class);

        Bundle b = new Bundle();
        // Uses the same remaining-count formula as toSelectPic, and the same 20 as the image
        // selector's last argument.
        b.putInt("COUNT",10-fileItems.size()+1);
        b.putInt("limitSize", 20);
        intent0.putExtras(b);

        activityResultHelper.startForResult(intent0, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if(resultCode == RESULT_OK) {
                    ArrayList<FileEntity> selectFileResult = data.getParcelableArrayListExtra("selectFileResult");

                    // Replaces the previous batch so that uploadFiles sends only the files just
                    // picked and a failed upload removes only them.
                    selectedFiles.clear();
                    for (FileEntity file : selectFileResult) {
                        FileOrImage newFile = new FileOrImage();
                        newFile.setFilePath(file.getPath());
                        selectedFiles.add(newFile);
                    }

                    // Files join the list before the upload finishes; the adapter is refreshed
                    // only once the upload succeeds.
                    fileItems.addAll(selectedFiles);
                    // 上传文件
                    uploadFiles();
                }
            }
        });
    }

    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        ToastUtil.show(mRecyclerview,"您取消了读取SD卡");
    }

    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData deniedData) {
        if (deniedData == null) {
            return;
        }
        // 若需要处理权限申请被拒绝的情况,在此处理
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(this);
        zslProcessPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only the image selector's result is handled here; file-picker results arrive through
            // ActivityResultHelper in toSelectFile.
            case 70001:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        ArrayList<String> selectPathList = data.getStringArrayListExtra("select_result");
                        selectedFiles.clear();
                        for(String path : selectPathList){
                            FileOrImage newFile = new FileOrImage();
                            newFile.setFilePath(path);
                            selectedFiles.add(newFile);
                        }

                        fileItems.addAll(selectedFiles);
                        uploadFiles();
                    }
                }
                break;
        }
    }
    /**
     * The dialog and its listeners are created once and reused. Each call only updates the
     * position stored on the confirm button, which onClick reads back.
     */
    private void showDeleteConfirm(int position) {
        // 1.准备点击对象数据
        // 2.初始化对话框view
        if(this.deleteDialog == null){
            //对话框view
            this.deleteDialog = new CenterDialog(R.layout.dialog_tip,this);

            TextView cancelView = (TextView) deleteDialog.findViewById(R.id.cancle_tip);

            this.finishTipView =  (TextView) deleteDialog.findViewById(R.id.finish_tip);
            TextView tipView= (TextView) deleteDialog.findViewById(R.id.edit_add_group_name);
            tipView.setText("确定删除附件？");
            //对话框监听
            cancelView.setOnClickListener(this);
            finishTipView.setOnClickListener(this);
            finishTipView.setText("删除");
        }
        finishTipView.setTag(position);
        // 3.显示对话框
        deleteDialog.show();
    }
    // 文件上传的request callback集中定义
    private void uploadFiles() {
        loadingDialog.show();

        // 上传文件
        HashMap<String, List<File>> files=new HashMap<>();
        // Every file in the latest batch is sent in one request under the key "file".
        List<File> uploadFiles = new ArrayList<>();
        for(FileOrImage item : selectedFiles){
            File newFile = new File(item.getFilePath());
            uploadFiles.add(newFile);
        }
        files.put("file", uploadFiles);

        httpRequestManager.uploadFileList("upload", UploadPhotoResponse.class, null, files, new ApiService.UploadCallback<UploadPhotoResponse>() {
            @Override
            public void onSuccess(Response<UploadPhotoResponse> data,UploadPhotoResponse photoResponse) {
                String result = photoResponse.getResult();
                loadingDialog.dismiss();
                // Attachments are appended only for result "0000" with a non-empty list; the
                // adapter is refreshed in that case alone.
                if(result.equals("0000")){
                    List<AttachmentList> attachments = photoResponse.getData().getAttachmentList();
                    if(attachments != null && attachments.size() > 0){
                        uploadedAttachments.addAll(attachments);
                        attachmentAdapter.setData(fileItems);
                        attachmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    String message = photoResponse.getMsg();
                    if(message != null && !message.equals("")){
                        ToastUtil.show(mRecyclerview,message);
                    }
                    // 上传失败，去除本地文件
                    remove();
                }
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onFailure(Response<UploadPhotoResponse> response, ErrorCode errorCode) {
                String message = errorCode.getReason();
                loadingDialog.dismiss();
                if(message != null && !message.equals("")){
                    ToastUtil.show(mRecyclerview,message);
                }
                // 上传失败，去除本地文件
                remove();
            }
        });
    }
    /**
     * removeAll matches by equals, and selectedFiles holds the very instances that were added to
     * fileItems, so exactly the failed batch is dropped.
     */
    private void remove() {
        if(selectedFiles != null && selectedFiles.size() > 0){
            fileItems.removeAll(selectedFiles);
        }
    }
    /**
     * Shows "已选择N个部门" from the stored selection; a missing map counts as 0.
     */
    private int updateDepartmentCount() {
        HashMap<String, SelectDepartmentUnderGroup> selectedPersons = localDataManager.getSelectedDepartment(this);
        int count = 0;
        if(selectedPersons != null){
            count = selectedPersons.size();
        }
        departmentView.setText("已选择"+count+"个部门");
        return count;
    }
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            LogUtils.i("viewType","==========="+viewType+"-------------2131427536");
            // Every row except the item_create_meeting layout gets a single delete button of width
            // 120 on its right menu, stretched to the row height.
            if(viewType != R.layout.item_create_meeting){
                // MATCH_PARENT 自适应高度，保持和Item一样高
                int width = 120;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem deleteItem = new SwipeMenuItem(SHAnnouncementCreateActivity.this)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(SHAnnouncementCreateActivity.this,R.color.color_f25d46))
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick( SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // Item在列表中的位置（除去头部）。
            int adapterPosition = menuBridge.getAdapterPosition() - mRecyclerview.getHeadView();
            // Only direction -1 opens the delete confirmation; any other direction just closes the
            // menu.
            if (direction == -1) {
                showDeleteConfirm(adapterPosition);
            }
        }
    };
}
