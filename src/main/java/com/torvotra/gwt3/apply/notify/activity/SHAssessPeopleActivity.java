/*
 * Shows the people registered under one receiving organisation of a notice and opens the
 * attachments listed against them. initViews reads the organisation and notice beans and a type
 * string from the intent extras. initData then posts one query for the whole list, and a non-empty
 * result becomes the recycler's adapter, with this activity as its attachment listener. A tapped
 * image file opens in a reusable zoomable dialog. Any other file first asks for storage
 * permission, and the request code 50003 routes the answer to the three annotated callbacks; a
 * grant downloads the file into a per-notice folder and opens it.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.notify.adapter.AccessPeopleAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AccessPageBeanData;
import com.torvotra.gwt3.networkService.module.AccessPeoplePageBeanData;
import com.torvotra.gwt3.networkService.module.AccessPeopleResponse;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看用户
 */
public class SHAssessPeopleActivity extends SHBaseActivity implements AccessPeopleAdapter.AccessPeopleAttachmentListener{
    /**
     * Looked up and assigned by SHAssessPeopleActivity_ViewBinding; it is also the anchor view for
     * every toast on this screen.
     */
    @BindView(R.id.my_access_people)
    WZPWrapRecyclerView myAccessPeople;
    /**
     * Replaced wholesale by the list the server returns, not appended to.
     */
    private List<AccessPeoplePageBeanData> accessPeopleList=new ArrayList<AccessPeoplePageBeanData>();
    private AccessPageBeanData accessBean;
    private NoticePageBeanData noticeBean;
    private AccessPeopleAdapter adapter;
    private Intent intent;
    /**
     * Compared against "已转通知" in loadAccessPeople to decide whether the request also carries a
     * forwardId.
     */
    private String mType;
    private Bundle intentExtras;

    /**
     * Stores the two beans and mType in fields, because loadAccessPeople and toBrowseFile read
     * them later; when the intent has no extras, all three stay null.
     */
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, "", "");
        setContentView(R.layout.activity_access_people);

        intent = getIntent();

        intentExtras = intent.getExtras();
        if(intentExtras != null){
            accessBean = intentExtras.getParcelable("accessbean");
            noticeBean = intentExtras.getParcelable("bean");
            setTitle(accessBean.getORG_ALL_NAME());
            setBackText("附件");
            // toString() is used instead of getString, so the extra is read whatever object type
            // it was stored as.
            mType = intentExtras.get("mType").toString();
        }
    }

    /**
     * Starts the only network load on this screen; nothing is shown until it succeeds.
     */
    @Override
    protected void initData() {
        loadAccessPeople();
    }

    /**
     * 查看人员
     */
    public void loadAccessPeople() {
        // currentPage 1 with pageSize 100000 asks for everything in a single page, so no paging
        // code exists here.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("noticeId", noticeBean.getNOTICE_ID());
        if (mType.equals("已转通知")) {
            params.put("forwardId", noticeBean.getFORWARD_ID());
        }
        params.put("orgId", accessBean.getRECEIVE_ORG_ID());
        params.put("dataType", 4);
        params.put("attaUploadNode", 2);
        params.put("currentPage",1);
        params.put("pageSize",100000);
        httpRequestManager.postNoticeList("queryMobileUserList", params, AccessPeopleResponse.class,true, new ApiService.ResponseCallback<AccessPeopleResponse>() {
            @Override
            public void onSuccess(Response<AccessPeopleResponse> response, AccessPeopleResponse accessResponse) {
                // Only result "0000" is treated as success; any other code leaves the screen
                // unchanged with no message.
                if (accessResponse.getResult().equals("0000")) {
                    AccessPeopleResponse.DataResponse data = accessResponse.getData();
                    if(data!=null){
                        accessPeopleList = data.getRegisterOrgPageBean();
                        // An empty list never reaches showAccessPeople, so the recycler keeps no
                        // adapter at all.
                        if(accessPeopleList.size()>0){
                            showAccessPeople(accessPeopleList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<AccessPeopleResponse> response, ErrorCode error) {
                String reason = error.getReason();
                // A null or empty failure reason shows nothing, which avoids a blank toast.
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myAccessPeople, reason);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a new layout manager and adapter on every call and registers this activity as the
     * attachment listener, so taps in a row reach onAttachmentClick.
     */
    public void showAccessPeople( List<AccessPeoplePageBeanData> accessPeopleList) {
        myAccessPeople.setLayoutManager(new LinearLayoutManager(SHAssessPeopleActivity.this));
        adapter = new AccessPeopleAdapter(SHAssessPeopleActivity.this,accessPeopleList,R.layout.item_access_people_adpater);
        myAccessPeople.setAdapter(adapter);
        adapter.setOnAttachmentClickListener(this);
    }

    @Override
    public void onAttachmentClick(String path, String name) {
        showFile(path, name);
    }

    /**
     * Kept in fields because the permission-granted callback toBrowseFile receives no arguments
     * and must still know which file to fetch.
     */
    private String fileUrl,fileName;
    private PhotoView photoView;
    private CenterDialog browseDialog;
    /**
     * 显示附件
     * @param fileUrl        文件路径
     * @param fileName       文件名称
     */
    private void showFile(String fileUrl, String fileName) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;

        // The type is decided only by the URL suffix, e.g. ".../a.png" is shown as a picture,
        // while ".../a.pdf" takes the permission and download path.
        boolean isPic = fileUrl.endsWith(".jpg") || fileUrl.endsWith(".png")
                || fileUrl.endsWith(".gif") || fileUrl.endsWith(".bmp") || fileUrl.endsWith("jpeg");
        if (isPic) {
            // The dialog and its PhotoView are built once and reused for later pictures; only the
            // image request is new each time.
            if (browseDialog == null) {
                browseDialog = new CenterDialog(SHAssessPeopleActivity.this, R.style.MyDialogStyle);
                browseDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = (PhotoView) browseDialog.findViewById(R.id.tu);
                browseDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        browseDialog.dismiss();
                    }
                });
            }

            // The same placeholder image is used while loading and on error.
            ImageRequest picRequest = new ImageRequest.RequestBuilder(photoView, fileUrl).setErrorResId(R.mipmap.placeholder).setPlaceholderResId(R.mipmap.placeholder).build();
            statisticsHelper.load(picRequest);

            browseDialog.show();
            // Called after show(), once the dialog window exists.
            browseDialog.setImmersiveMode(photoView);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 请求外部存储的权限
     */
    private void requestStoragePermission() {
        // Both read and write external storage are requested together, because the file is
        // downloaded before it is opened.
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }
    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        // Files go to a folder per notice, e.g. notice id 77 gives "<external
        // storage>/西安云/附件/77/".
        String path = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + noticeBean.getNOTICE_ID() + "/";
        downloadAndOpenFile(fileUrl, fileName, path);
    }
    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(myAccessPeople, "您取消了操作SD卡权限");
    }
    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData) {
        // Without page data no settings dialog is offered.
        if (pageData == null) return;
        ZSLProcessPermissionUtil processPermissionUtil = new ZSLProcessPermissionUtil(this);
        processPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }

    /**
     * 下载并打开文件
     */
    private void downloadAndOpenFile(String fileUrl, String defaultFileName, final String relativePath) {
        // Success hands the saved local path to MessageUtil.openFile; an error with an empty
        // reason falls back to "附件加载失败".
        DownloadHelper.downloadFile(fileUrl, defaultFileName, relativePath, this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                MessageUtil.openFile(filePath, SHAssessPeopleActivity.this);
            }

            @Override
            public void onError(String reason) {
                if (reason == null || reason.equals("")) reason = "附件加载失败";
                ToastUtil.show(myAccessPeople, reason);
            }
        });
    }

}
