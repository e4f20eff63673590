/*
 * Shows a notice's attachment recipients as two lists, one of people and one of groups, built from
 * a single org-list query. initViews reads the notice bean and mType from the launching Intent's
 * extras. initData then calls loadAccessList, whose success callback splits the returned entries
 * by DATA_TYPE and builds each list's adapter. Tapping a group opens SHAssessPeopleActivity with
 * the same notice and type, and tapping an attachment in the people list comes back through
 * onAttachmentClick. Image URLs are shown in a reusable zoomable dialog; any other file first
 * needs storage permission, after which the granted handler downloads it into a per-notice folder
 * and opens it.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.notify.adapter.AccessGroupAdapter;
import com.torvotra.gwt3.apply.notify.adapter.AccessReceiverAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AccessPageBeanData;
import com.torvotra.gwt3.networkService.module.AccessResponse;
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
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:附件人员列表页面
 */
public class SHAccessActivity extends SHBaseActivity implements AccessReceiverAdapter.AccessReceiverAttachmentListener {

    /**
     * These three fields are assigned by SHAccessActivity_ViewBinding from their layout ids;
     * mNotAccessGroup shows every entry whose DATA_TYPE is not "person".
     */
    @BindView(R.id.m_not_access_group)
    WZPWrapRecyclerView mNotAccessGroup;
    @BindView(R.id.m_not_access_people)
    WZPWrapRecyclerView mNotAccessPeople;
    @BindView(R.id.lin_color)
    View linColor;

    private Intent intent;
    private AccessGroupAdapter accessGroupAdapter;
    private AccessReceiverAdapter accessPeopleAdapter;

    /**
     * registerOrgList is replaced by the server list on success, and the loop in loadAccessList
     * copies its entries into personList or groupList, which are then handed to the adapters.
     */
    private List<AccessPageBeanData> registerOrgList = new ArrayList<>();
    private List<AccessPageBeanData> groupList = new ArrayList<>();
    private List<AccessPageBeanData> personList = new ArrayList<>();

    private Bundle extrasBundle;//获取上一个界面传来的Bundle
    private NoticePageBeanData noticeBean;//获取上一个界面传来的实体类
    /**
     * Type label from the caller; the value "已转通知" adds forwardId to the query, and it is passed
     * on unchanged to the group detail page.
     */
    private String mType;
    /**
     * Created lazily on the first image preview and reused afterwards; photoView points into this
     * dialog's layout.
     */
    private CenterDialog browseDialog;
    private PhotoView photoView;
    /**
     * The last attachment chosen, saved by previewFile so toBrowseFile can still download it after
     * the asynchronous permission result arrives.
     */
    private String fileUrl;
    private String fileName;

    @Override
    protected void initViews() {
        this.setTitleInfo(10003, R.mipmap.back, new String[]{"附件", ""});

        setContentView(R.layout.activity_access);
        intent = getIntent();

        extrasBundle = intent.getExtras();
        // noticeBean and mType must be set here before initData runs loadAccessList, which reads
        // both.
        if (extrasBundle != null) {
            noticeBean = extrasBundle.getParcelable("bean");
            mType = extrasBundle.get("mType").toString();
        }

    }

    @Override
    protected void initData() {
        loadAccessList();
    }

    /**
     * 查询附件列表
     */
    public void loadAccessList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeBean.getNOTICE_ID());
        if (mType.equals("已转通知")){
            map.put("forwardId", noticeBean.getFORWARD_ID());
        }
        // dataType and attaUploadNode are fixed values; currentPage 1 with pageSize 100000 asks
        // for all entries in one page, so this screen does no paging.
        map.put("dataType", 4);
        map.put("attaUploadNode", 2);
        map.put("currentPage", 1);
        map.put("pageSize", 100000);

        httpRequestManager.postNoticeList("queryMobileOrgList", map, AccessResponse.class, true, new ApiService.ResponseCallback<AccessResponse>() {
            @Override
            public void onSuccess(Response<AccessResponse> response, AccessResponse accessResponse) {
                // Lists are built only when the result is "0000" and data is non-null; any other
                // result is dropped here without a message.
                if (accessResponse.getResult().equals("0000")) {
                    AccessResponse.DataResponse data = accessResponse.getData();
                    if (data != null) {
                        registerOrgList = data.getRegisterOrgList();
                        // An empty server list shows the "暂无数据!" toast and leaves both lists
                        // without adapters.
                        if (registerOrgList.size() > 0) {
                            for (int i = 0; i < registerOrgList.size(); i++) {
                                // Only the exact value "person" counts as a person; for example,
                                // entries typed person, dept, person give personList two entries
                                // and groupList one.
                                if (registerOrgList.get(i).getDATA_TYPE().equals("person")) {
                                    personList.add(registerOrgList.get(i));
                                } else {
                                    groupList.add(registerOrgList.get(i));
                                }
                            }

                            // Each list gets an adapter only when it has entries, so an empty
                            // people list leaves its view without one.
                            if (personList.size() > 0) {
                                initPeopleList(personList);
                            }

                            if (groupList.size() > 0) {
                                initGroupList(groupList);
                            }else {
                                // With no groups the divider view is set to GONE, so it also takes
                                // up no space in the layout.
                                linColor.setVisibility(View.GONE);
                            }
                        }else {
                            ToastUtil.show(mNotAccessPeople,"暂无数据!");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<AccessResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                // A null or empty reason shows no toast, so that failure passes silently.
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mNotAccessPeople, reason);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The click position indexes the groupList parameter, the same list given to the adapter, so
     * it matches the tapped row.
     */
    public void initGroupList(final List<AccessPageBeanData> groupList) {
        mNotAccessGroup.setLayoutManager(new LinearLayoutManager(this));
        accessGroupAdapter = new AccessGroupAdapter(this, groupList, R.layout.item_not_sign_group);
        mNotAccessGroup.setAdapter(accessGroupAdapter);
        mNotAccessGroup.setNestedScrollingEnabled(false);
        mNotAccessGroup.setHasFixedSize(true);
        mNotAccessGroup.setFocusable(false);
        accessGroupAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", noticeBean);
                bundle.putParcelable("accessbean", groupList.get(position));
                bundle.putString("mType", mType);
                // The next page receives the notice, the tapped group entry and mType under the
                // keys "bean", "accessbean" and "mType".
                startPage(bundle, SHAssessPeopleActivity.class);
            }
        });
    }

    /**
     * 附件人员的接收人加载
     */
    public void initPeopleList(List<AccessPageBeanData> list) {
        mNotAccessPeople.setLayoutManager(new LinearLayoutManager(this));
        accessPeopleAdapter = new AccessReceiverAdapter(this, list, R.layout.item_access_people_adpater);
        mNotAccessPeople.setAdapter(accessPeopleAdapter);
        mNotAccessPeople.setNestedScrollingEnabled(false);
        mNotAccessPeople.setHasFixedSize(true);
        mNotAccessPeople.setFocusable(false);
        // The activity itself is the listener, so attachment taps in a person row arrive at
        // onAttachmentClick.
        accessPeopleAdapter.setOnAttachmentClickListener(this);
    }

    @Override
    public void onAttachmentClick(String url, String name) {
        previewFile(url, name);
    }

    /**
     * @Description 预览文件
     */
    private void previewFile(String fileurl, String fileName) {
        // Stored before branching because the non-image path only continues later, in
        // toBrowseFile, once permission is granted.
        this.fileUrl = fileurl;
        this.fileName = fileName;

        // The match is case-sensitive on the URL's ending, so a URL ending in ".JPG" goes to the
        // download path instead of the dialog.
        if (fileurl.endsWith(".jpg") || fileurl.endsWith(".png") || fileurl.endsWith(".gif")
                || fileurl.endsWith(".bmp") || fileurl.endsWith("jpeg")) {//判断是否是图片
            // Built once: the close button only dismisses the dialog, so later previews reuse it
            // and its PhotoView.
            if (browseDialog == null) {
                browseDialog = new CenterDialog(this, R.style.MyDialogStyle);
                browseDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = browseDialog.findViewById(R.id.tu);
                browseDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        browseDialog.dismiss();
                    }
                });
            }
            // The same placeholder is shown while the image loads and if loading fails.
            ImageRequest request = new ImageRequest.RequestBuilder(photoView, fileurl).setErrorResId(R.mipmap.placeholder).setPlaceholderResId(R.mipmap.placeholder).build();
            statisticsHelper.load(request);
            browseDialog.show();
            browseDialog.setImmersiveMode(photoView);
        } else {//非照片直接下载到sd卡
            // No download starts here; it begins only when the permission callback with code 50003
            // reports a grant.
            requestStoragePermission();//读写sd权限申请
        }
    }

    private void requestStoragePermission() {
        // Request code 50003 ties this request to the three annotated handlers below, which
        // receive its grant, cancel and deny outcomes.
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")//添加系统权限
                .request();
    }

    /**
     * @Description 读写sd卡权限授权成功申请
     */
    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        String noticeID = noticeBean.getNOTICE_ID();
        // Each notice gets its own folder, for example notice ID N1 saves to the external storage
        // path followed by /示例应用/附件/N1/.
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/示例应用/附件/" + noticeID + "/";
        // Uses the URL and name saved by the most recent previewFile call.
        downloadFile(fileUrl, fileName, savePath);
    }

    /**
     * @Description 读写sd卡权限授权取消
     */
    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(mNotAccessGroup, "您取消了操作SD卡权限");
    }

    /**
     * @Description 读写sd卡权限授权拒绝后申请
     */
    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData data) {
        // Without page data no settings dialog is shown.
        if (data == null) {
            return;
        }
        ZSLProcessPermissionUtil helper = new ZSLProcessPermissionUtil(this);
        helper.showPermissionDialog("操作SD卡", getPackageName());
    }

    /**
     * @Description 下载文件
     */
    private void downloadFile(String fileurl, String fileName, String saveFullPath) {
        // On success the saved file is opened; on error a message is shown to the user.
        DownloadHelper.downloadFile(fileurl, fileName, saveFullPath, this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                MessageUtil.openFile(filePath, SHAccessActivity.this);
            }

            @Override
            public void onError(String errorMsg) {
                // A null or empty error is replaced with the default "附件加载失败" so the toast never
                // shows blank text.
                if (errorMsg == null || errorMsg.equals("")) {
                    errorMsg = "附件加载失败";
                }
                ToastUtil.show(mNotAccessGroup, errorMsg);
            }
        });
    }
}
