/*
 * Shows a cloud disk folder as a pull-to-refresh list, lets the user browse into folders, select
 * and delete entries, create folders, and upload photos or files into the folder being shown.
 * Every server listing comes from onRefresh, which asks for the folder on top of folderStack.
 * Browsing, going back, creating a folder and uploading change state and then put the layout into
 * refreshing instead of calling the listing themselves. The "type" intent extra chooses personal
 * or department disk for titles and request fields. The adapter, header title and selection
 * handling exist only after the first successful load.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.apply.pan.adapter.PersonalCloudDiskAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.common.support.AppConstants;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FileOrImage;
import com.torvotra.gwt3.networkService.module.GetPersonalCloudDiskData;
import com.torvotra.gwt3.networkService.module.GetPersonalCloudDiskResponse;
import com.torvotra.gwt3.networkService.module.PersonalCloudDiskDatas;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
import com.torvotra.gwt3.networkService.module.UploadPhotoResponse;
import com.torvotra.gwt3.networkService.module.UserCloudiskPageBean;
import com.torvotra.yms.R;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.refresh.recyclerviewRefresh.OnRefreshListener;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.BottomDialog;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.fileselectlibrary.filepicker.FilePickerActivity;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.pictureselectlibrary.util.ImageSelector;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh; the listener is registered
 * in initData.
 */
public class SHPersonalPanActivity extends SHBaseUnProcessBackActivity implements OnRefreshListener{
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.delete_all)
    TextView mDeleteAll;
    @BindView(R.id.addFolder)
    ImageView mAddFolder;
    /**
     * Selected entries keyed by their position in items; updateDeleteAllState compares its size
     * with items.size(), so one key per position is what makes the 全选/全不选 label come out right.
     */
    private Map<Integer,PersonalCloudDiskDatas> selectedItems=new HashMap<>();
    /**
     * Entries of the folder on screen; replaced as a whole by each successful onRefresh and
     * indexed by the positions the adapter passes back.
     */
    private List<PersonalCloudDiskDatas> items=new ArrayList<>();
    private PersonalCloudDiskAdapter panAdapter;
    private Intent intent;
    private Bundle extras;
    /**
     * Read from the "type" extra: 个人云盘 means the personal disk; any other value takes the
     * department branch in titles, folder creation and uploads.
     */
    private String type;
    private BottomDialog bottomDialog,addFolderDialog;
    private TextView cancelPanView;
    private RadioButton uploadRadio;
    private RadioButton newFolderRadio;
    private CenterDialog folderNameDialog;
    private REditText folderNameEdit;
    /**
     * Paths from the latest picker round; cleared before each fill so uploadFiles sends only the
     * newest selection.
     */
    private ArrayList<FileOrImage> selectedFiles=new ArrayList<>();
    /**
     * Title view inside the list header; it is null until setupRecyclerView runs on the first
     * successful load.
     */
    TextView titleView;
    //定入文件夹时保存文件夹路径
    private List<PersonalCloudDiskDatas> folderStack=new ArrayList<>();
    @Override
    protected void initViews() {
        // The right label starts as 选择, the first state onRightTextClick expects.
        setTitleWithTexts("","选择",new int[]{R.mipmap.back,R.mipmap.deliver_list});
        setContentView(R.layout.activity_personal_pan);
        setBackText("业务");
    }

    @Override
    protected void initData() {
        intent=getIntent();
        extras=intent.getExtras();
        if(extras!=null){
            type=extras.getString("type");
        }
        // No code in this class calls onRefresh directly; putting the layout into refreshing, here
        // and after later changes, is how each load is started.
        mSwipeToLoadLayout.setRefreshing(true);
        // Load-more stays off because onRefresh asks for the whole folder as a single page.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mRefreshHeader.setRefreshKey("main_d");
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    /**
     * Shared click handler for the header search view and the buttons of all three dialogs, each
     * of which registers its buttons here when first built. Buttons that act close their own
     * dialog afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera://选择照片和视频
                requestCameraPermission();
                bottomDialog.dismiss();
                break;
            case R.id.btn_picture://选择手机文件
                requestFilePermission();
                bottomDialog.dismiss();
                break;
            case R.id.cancle_bottom_select://取消选择
                bottomDialog.dismiss();
                break;
            case R.id.search:
                startPage(null, SHPanSearchActivity.class);//跳转搜索页面
                break;
            case R.id.cancle:
                folderNameDialog.dismiss();
                break;
            case R.id.finish:
                // The name is read before the dialog closes; no empty-name check is made here.
                createFolder(folderNameEdit.getText().toString());
                folderNameDialog.dismiss();
                break;
            case R.id.cancle_pan:
                addFolderDialog.dismiss();
                break;
            case R.id.to_upload:
                // Both choices from the add menu open the next dialog before closing the add menu.
                showBottomSelectDialog();
                addFolderDialog.dismiss();
                break;
            case R.id.new_folder:
                showNewFolderDialog();
                addFolderDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 新建文件夹对话框
     */
    private void  showNewFolderDialog(){
        // Built once and reused; nothing here clears folderNameEdit, so earlier text can still be
        // there when the dialog reopens.
        if(folderNameDialog==null){
            folderNameDialog = new CenterDialog(R.layout.dialog_contact_add_group, this);
            TextView cancle = (TextView) folderNameDialog.findViewById(R.id.cancle);
            TextView finish = (TextView) folderNameDialog.findViewById(R.id.finish);
            TextView tip = (TextView) folderNameDialog.findViewById(R.id.tip);
            tip.setText("新建文件夹");
            folderNameEdit = (REditText) folderNameDialog.findViewById(R.id.edit_add_group_name);
            finish.setText("确认");
            folderNameEdit.setHint("请输入文件夹名");
            cancle.setOnClickListener(this);
            finish.setOnClickListener(this);
        }
        folderNameDialog.show();
    }

    /**
     * 上传选择照片视频对话框
     */
    private void showBottomSelectDialog(){
        // Built once and reused; its two choice buttons lead to the camera and file permission
        // requests in onClick.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(R.layout.dialog_bottom_select_ios, this, R.style.MyDialogStyle);
            Button one = (Button) bottomDialog.findViewById(R.id.btn_camera);
            Button two = (Button) bottomDialog.findViewById(R.id.btn_picture);
            Button three = (Button) bottomDialog.findViewById(R.id.cancle_bottom_select);
            one.setText("照片和视频");
            two.setText("手机文件");
            one.setOnClickListener(this);
            two.setOnClickListener(this);
            three.setOnClickListener(this);
        }
        bottomDialog.show();
    }

    /**
     * Handles the add button and the delete-all text shown in selection mode.
     */
    @OnClick({R.id.addFolder,R.id.delete_all})
    public void processAllViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addFolder:
                if (addFolderDialog == null) {
                    // The add menu is built on first use and then reused; its three buttons are
                    // handled in onClick.
                    addFolderDialog = new BottomDialog(R.layout.dialog_pan_add, this, R.style.BottomDialogSyle);
                    cancelPanView = (TextView) addFolderDialog.findViewById(R.id.cancle_pan);
                    uploadRadio = (RadioButton) addFolderDialog.findViewById(R.id.to_upload);
                    newFolderRadio = (RadioButton) addFolderDialog.findViewById(R.id.new_folder);

                    cancelPanView.setOnClickListener(this);
                    uploadRadio.setOnClickListener(this);
                    newFolderRadio.setOnClickListener(this);
                }
                addFolderDialog.show();
                break;
            case R.id.delete_all:
                // Deletion and its result are handled by the adapter; on success onDeleteSuccess
                // greys the button out again.
                panAdapter.deleteFiles(selectedItems,view);
                break;
        }
    }



    /**
     * Branches on the right-hand label. "选择" enters selection mode, "全选" selects every entry, and
     * anything else deselects every entry. Each branch sets the labels for the next click. Nothing
     * happens before the list has loaded.
     */
    @Override
    protected void onRightTextClick(TextView mRightTitleText) {
        // The adapter only exists after the first successful load, so earlier clicks are ignored.
        if(panAdapter==null) return;
        String rightText=mRightTitleText.getText().toString();
        // Every selection state hides the add button and shows delete-all.
        mDeleteAll.setVisibility(View.VISIBLE);
        mAddFolder.setVisibility(View.GONE);
        if(rightText.equals("选择")){
            setLeftTitles("取消","全选");
            for(PersonalCloudDiskDatas bean:items){
                // Clears the canMenu flag on every entry while selecting; onLeftClick sets it
                // back.
                bean.setCanMenu(false);
            }
            mDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.color_999));
            mDeleteAll.setEnabled(false);
        }else if(rightText.equals("全选")){
            setLeftTitles("取消","全不选");
            for(int i = 0; i < items.size(); i++){
                //将所有的item对应的boolean类型的属性值都改变为true
                PersonalCloudDiskDatas bean=items.get(i);
                bean.setCanMenu(false);
                bean.setSelect(true);
                // Keys are list positions, so selecting all of three items stores keys 0, 1 and 2,
                // the same keys onItemSelected would store one at a time.
                selectedItems.put(i, bean);
            }
            mDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        }else{
            setLeftTitles("取消","全选");
            for(int i = 0; i < items.size(); i++){
                //将所有的item对应的boolean类型的属性值都改变为false
                PersonalCloudDiskDatas bean=items.get(i);
                bean.setCanMenu(false);
                bean.setSelect(false);
                // Removing by position undoes exactly the keys that select-all stored.
                selectedItems.remove(i);
            }
            mDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.color_999));
            mDeleteAll.setEnabled(false);
        }
        panAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLeftClick(TextView mLeftTitleText) {
        // The left label reads 取消 in every selection state, so this leaves selection mode: the
        // right label resets, canMenu returns, selections clear and the buttons swap back.
        setRightText("选择");
        for(PersonalCloudDiskDatas bean:items){
            bean.setCanMenu(true);
            bean.setSelect(false);
        }
        selectedItems.clear();
        mDeleteAll.setVisibility(View.GONE);
        mAddFolder.setVisibility(View.VISIBLE);
        panAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackClick() {
    // Empty stack means the top-level listing, so back closes the page. Example: [A, B] goes to
    // [A] with A's name as title; [A] goes to [] with the disk title and back text 业务; a further
    // press finishes.
    if(folderStack.size()==0){
        finish();
    }else{
        folderStack.remove(folderStack.size()-1);
        if(folderStack.size()==0){
            setBackText("业务");
            if(type.equals("个人云盘")){
                titleView.setText("个人云盘");
            }else{
                titleView.setText("部门云盘");
            }
        }else{
            if(type.equals("个人云盘")){
                setBackText("个人云盘");
            }else{
                setBackText("部门云盘");
            }
            titleView.setText(folderStack.get(folderStack.size()-1).getOriginalName());
        }
        // Only the stack and titles change here; the reload comes from the refreshing state, and
        // onRefresh reads the new top of folderStack, so the pop must happen first.
        mSwipeToLoadLayout.setRefreshing(true);
    }
    }

    /**
     * The caller decides whether delete-all is enabled; the left label is chosen by comparing
     * sizes. Example: 4 of 4 selected gives 全不选, and 3 of 4 gives 全选.
     */
    private void updateDeleteAllState(boolean enable) {
        if (enable) {
            mDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.color_fb5c70));
            mDeleteAll.setEnabled(true);
        } else {
            mDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.color_999));
            mDeleteAll.setEnabled(false);
        }
        if(selectedItems.size()==items.size()){
            setLeftTitles("取消","全不选");
        }else{
            setLeftTitles("取消","全选");
        }

    }

    //跳转到上传下载列表界面
    @Override
    public void onRightIconClick() {
        startPage(null,SHUpAndDownListActivity.class);
    }

    //RecyclerView 适配器
    private void setupRecyclerView(List<PersonalCloudDiskDatas> list){
        // Runs only while panAdapter is null, which is on the first successful load, so the header
        // with the search entry and title is added once.
        panAdapter = new PersonalCloudDiskAdapter(this,list,R.layout.item_pan);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(panAdapter);
        View child = View.inflate(this,R.layout.layout_pan_header,null);
        mSwipeTarget.addHeaderView(child);
        child.findViewById(R.id.search).setOnClickListener(this);
        titleView=child.findViewById(R.id.forget);

        // At this point the stack is empty, so the title is the disk name for the type.
        if(type.equals("个人云盘")){
            titleView.setText("个人云盘");
        }else{
            titleView.setText("部门云盘");
        }

        panAdapter.setOperationListener(new PersonalCloudDiskAdapter.OperationListener() {
            @Override
            public void onItemSelected(int position,PersonalCloudDiskDatas bean) {
                // Uses the bean's select flag as it stands when the adapter calls back, then
                // recomputes the delete-all state from the map size.
                if(bean.isSelect()){
                    selectedItems.put(position, bean);
                }else{
                    selectedItems.remove(position);
                }
                updateDeleteAllState(selectedItems.size() > 0);
            }

            @Override
            public void onDeleteSuccess() {
                // After a delete, the delete-all text goes back to its disabled grey.
                mDeleteAll.setTextColor(ContextCompat.getColor(SHPersonalPanActivity.this,R.color.color_999));
                mDeleteAll.setEnabled(false);
            }
        });

        panAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                // Only entries of type "folder" react here; other entries are ignored. The folder
                // is pushed before refreshing because onRefresh reads the stack top as parentId.
                if(items.get(position).getType().equals("folder")){
                    folderStack.add(items.get(position));
                    if(type.equals("个人云盘")){
                        setBackText("个人云盘");
                    }else{
                        setBackText("部门云盘");
                    }
                    titleView.setText(items.get(position).getOriginalName());
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }
        });
    }

    /**
     * Creates a folder named dirName inside the folder on screen; type is "user" for the personal
     * disk and "org" otherwise.
     */
    public void createFolder(String dirName){
        HashMap<String, Object> fieldMap = new HashMap<>();
        if(type.equals("个人云盘")){
            fieldMap.put("orgId", "");
            fieldMap.put("type", "user");
        }else{
            fieldMap.put("orgId", "");
            fieldMap.put("type", "org");
        }
        fieldMap.put("name",dirName);
        if(folderStack.size()==0){
            fieldMap.put("parentId", "");
        }else{
            // With an open folder, its dirId is the new folder's parent.
            fieldMap.put("parentId", folderStack.get(folderStack.size()-1).getDirId());
        }
        httpRequestManager.postCloudiskAttaDir("addFolder", fieldMap, SignUpResponse.class, true, new ApiService.ResponseCallback<SignUpResponse>() {
            @Override
            public void onSuccess(Response<SignUpResponse> response, SignUpResponse Response) {
                // Only result 0000 shows the success toast and reloads the listing.
                if(Response.getResult().equals("0000")){
                    MessageUtil.ToastUtil.show(mSwipeToLoadLayout,"添加成功！");
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onFailure(Response<SignUpResponse> response, ErrorCode errorCode) {
                String msg=errorCode.getReason();
                // The reason is shown only when it is non-null and non-empty.
                if(msg!=null&&!msg.equals("")){
                    MessageUtil.ToastUtil.show(mSwipeToLoadLayout,msg);
                }
            }

        });
    }


    //选择照片和视频
    private void requestCameraPermission() {
        // Asks for camera and storage under AppConstants.CAMERA; the outcome arrives in the
        // methods annotated with the same code.
        PermissionRequest.withActivity(this)
                .setRequestCode(AppConstants.CAMERA)
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = AppConstants.CAMERA)
    private void toSelectPic() {
        // No direct caller in this class; its annotation ties it to AppConstants.CAMERA. The
        // request code 70001 is what onActivityResult checks.
        ImageSelector.open(SHPersonalPanActivity.this, 70001, false, 10);
    }


    /**
     * 请求打开相机取消
     */
    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        MessageUtil.ToastUtil.show(mSwipeToLoadLayout, "您取消了打开相机");
    }

    /**
     * 请求打开相机拒绝
     *
     * @param data 权限被拒绝的model
     */
    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData data) {
        // Returns without a dialog when no denial data is given.
        if (null == data) {
            return;
        }
        List<String> permissions = data.getItems();
        ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
        // One dialog is shown per denied permission found, and the loop stops after the storage
        // dialog. For example, a list [CAMERA, WRITE_EXTERNAL_STORAGE] shows both dialogs, while
        // [WRITE_EXTERNAL_STORAGE, CAMERA] shows only the storage one.
        for (int i = 0; i < permissions.size(); i++) {
            if (Manifest.permission.CAMERA.equals(permissions.get(i))) {
                permissionUtil.showPermissionDialog("打开相机", getPackageName());
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions.get(i))) {
                permissionUtil.showPermissionDialog("操作SD卡", getPackageName());
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image picker's code 70001 with RESULT_OK and non-null data is handled; other
        // results are ignored.
        if (requestCode == 70001 && resultCode == RESULT_OK&&data!=null) {
            // The picked paths replace the previous selection, and the upload starts right away.
            selectedFiles.clear();
            List<String> list = data.getStringArrayListExtra("select_result");
            for(String path:list){
                FileOrImage bean=new FileOrImage();
                bean.setFilePath(path);
                selectedFiles.add(bean);
            }
            uploadFiles();
        }
    }

    private void requestFilePermission() {
        // Request code 50002 links this request to toSelectFile, readSdCardCancled and
        // readSdCardDenied.
        PermissionRequest.withActivity(this)
                .setRequestCode(50002)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        // The result comes back through this helper's listener, not through onActivityResult, so
        // no request code check is needed.
        ActivityResultHelper activityResultHelper= new ActivityResultHelper(this);
        Intent intent = new Intent(SHPersonalPanActivity.this, FilePickerActivity.class);
        Bundle bundle = new Bundle();
        //可选择文件个数
        bundle.putInt("COUNT", 10);
        intent.putExtras(bundle);
        activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent resultEntity) {
                  if (resultCode == RESULT_OK) {
                     // Each picked FileEntity path becomes one FileOrImage, replacing the previous
                     // selection before the upload.
                     selectedFiles.clear();
                     ArrayList<FileEntity> list = resultEntity.getParcelableArrayListExtra("selectFileResult");
                     for (FileEntity fileEntity:list
                          ) {
                      FileOrImage bean=new FileOrImage();
                      bean.setFilePath(fileEntity.getPath());
                      selectedFiles.add(bean);
                     }
                      uploadFiles();
                   }
            }
        });
    }

    /**
     * 请求读取SD卡取消
     */
    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        MessageUtil.ToastUtil.show(mSwipeToLoadLayout, "您取消了读取SD卡");
    }

    /**
     * 请求读取SD卡拒绝
     *
     * @param data 权限被拒绝的model
     */
    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData data) {
        if (null == data) {
            return;
        }
        // Unlike the camera handler, this shows the storage dialog once without looking through
        // the denied list.
        ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
              permissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }

    /**
     * Uploads every path in selectedFiles in one request, all under the "file" key, into the
     * folder on screen.
     */
    private  void uploadFiles(){
        HashMap<String, List<File>> fileMap = new HashMap<>();
        List<File> list=new ArrayList<>();

        for(FileOrImage bean:selectedFiles){
            File file=new File(bean.getFilePath());
            list.add(file);
        }

       fileMap.put("file", list);

       HashMap<String, String> fieldMap = new HashMap<>();
        // cloudiskType is "1" for the personal disk and "2" otherwise.
        if(type.equals("个人云盘")){
            fieldMap.put("orgId", "");
            fieldMap.put("cloudiskType", "1");
        }else{
            fieldMap.put("orgId", "");
            fieldMap.put("cloudiskType", "2");
        }
        if(folderStack.size()==0){
            fieldMap.put("dirId", "");
        }else{
            // The empty-string prefix turns dirId into a String because this map holds only
            // Strings; an open folder with dirId 7 sends "7".
            fieldMap.put("dirId", ""+folderStack.get(folderStack.size()-1).getDirId());
        }
        httpRequestManager.uploadFileList("uploadCloudisk", UploadPhotoResponse.class, fieldMap, fileMap, new ApiService.UploadCallback<UploadPhotoResponse>() {
            @Override
            public void onSuccess(Response<UploadPhotoResponse> response, UploadPhotoResponse Response) {
                // Result 0000 with non-null data shows the success toast and reloads; 0000 with
                // null data does nothing; any other result shows its message when one is present.
                if(Response.getResult().equals("0000")){
                    if(Response.getData()!=null) {
                        MessageUtil.ToastUtil.show(mSwipeToLoadLayout, "上传成功！");
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }else{
                    String msg=Response.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        MessageUtil.ToastUtil.show(mSwipeToLoadLayout,msg);
                    }
                }
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onFailure(Response<UploadPhotoResponse> response, ErrorCode errorCode) {
                String msg=errorCode.getReason();
                if(msg!=null&&!msg.equals("")){
                    MessageUtil.ToastUtil.show(mSwipeToLoadLayout,msg);
                }
            }

        });
    }

    /**
     * Loads the folder on top of folderStack as page 1 with pageSize 10000, so the listing arrives
     * in one request; searchFlag is "N".
     */
    @Override
    public void onRefresh() {
        HashMap<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("pageSize", 10000);
        fieldMap.put("currentPage", 1);
        fieldMap.put("searchFlag", "N");
        if(folderStack.size()==0){
            fieldMap.put("parentId", "");
        }else{
            fieldMap.put("parentId", ""+folderStack.get(folderStack.size()-1).getDirId());
        }
        httpRequestManager.postCloudiskAttaUserRelation("userCloudiskPage", fieldMap, GetPersonalCloudDiskResponse.class, false, new ApiService.ResponseCallback<GetPersonalCloudDiskResponse>() {
            @Override
            public void onSuccess(Response<GetPersonalCloudDiskResponse> response, GetPersonalCloudDiskResponse Response) {
                GetPersonalCloudDiskData data=Response.getData();
                if(data!=null){
                   UserCloudiskPageBean userCloudiskPageBean=data.getUserCloudiskPageBean();
                    if(userCloudiskPageBean!=null){
                        // items is replaced by the returned list and handed to the adapter, so
                        // position callbacks index into this new list.
                        items =userCloudiskPageBean.getDatas();
                        if(panAdapter!=null){
                            panAdapter.setData(items);
                            panAdapter.notifyDataSetChanged();
                       }else{
                            // The first load builds the adapter, header and listeners.
                            setupRecyclerView(items);
                       }
                    }
                }
                // Refreshing stops on every success response; when data or the page bean is null,
                // the previous list stays on screen.
                mSwipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Response<GetPersonalCloudDiskResponse> response, ErrorCode errorCode) {
                // Refreshing stops before the reason is shown, so a failed load does not leave the
                // layout stuck refreshing.
                mSwipeToLoadLayout.setRefreshing(false);
                String msg=errorCode.getReason();
                if(msg!=null&&!msg.equals("")){
                    MessageUtil.ToastUtil.show(mSwipeToLoadLayout,msg);
                }

            }

        });
    }

}
