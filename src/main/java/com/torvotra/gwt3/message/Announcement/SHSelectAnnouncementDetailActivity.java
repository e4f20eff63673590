/*
 * Shows the detail of a reported announcement and lets an administrator delete it with a reason.
 * Data comes in through intent extras: the report bean supplies the content id that loadDetail
 * posts to fetch the announcement, its attributes and its attachments, which then fill the bound
 * views and the attachment list. Tapping an attachment stores it and asks for storage permissions;
 * the granted handler builds the download URL and target folder and hands them to DownloadHelper,
 * which opens the file on success. The delete button opens a dialog whose confirm posts the reason
 * and, on success, returns RESULT_OK and closes the screen.
 */
package com.torvotra.gwt3.message.Announcement;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.FujianSelectAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AnnoAttrs;
import com.torvotra.gwt3.networkService.module.AnnouncementResponse;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.MsgSendNoticeBean;
import com.torvotra.gwt3.networkService.module.MsgSendResponse;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.ReceiveDoaminAndOrgs;
import com.torvotra.gwt3.networkService.module.ReportBeanData;
import com.torvotra.gwt3.networkService.module.TbAnnouncement;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SHSelectAnnouncementDetailActivity extends SHBaseActivity {

    private List<ReceiveDoaminAndOrgs> receiveDoaminAndOrgs;
    private CenterDialog secondaryDialog;
    /**
     * Rebuilt on every showAttachments call over the list it is given.
     */
    private FujianSelectAdapter attachmentAdapter;
    @BindView(R.id.my_fujian_show_notice)
    LinearLayout myFujianShowNotice;
    @BindView(R.id.my_notice_show_notice)
    LinearLayout myNoticeShowNotice;
    @BindView(R.id.my_fujian_list_notice)
    WZPWrapRecyclerView myFujianListNotice;
    @BindView(R.id.my_tittle_notice)
    TextView myTittleNotice;
    @BindView(R.id.my_photo_notice)
    ImageView myPhotoNotice;
    @BindView(R.id.my_name_notice)
    TextView myNameNotice;
    @BindView(R.id.my_group_name_notice)
    TextView myGroupNameNotice;
    @BindView(R.id.my_time_notice)
    TextView myTimeNotice;
    @BindView(R.id.my_notice_content_notice)
    TextView myNoticeContentNotice;
    @BindView(R.id.my_group_number)
    TextView myGroupNumber;
    @BindView(R.id.my_group_number_lin)
    LinearLayout myGroupNumberLin;

    //附件下载对话框
    private CenterDialog downloadDialog;
    private TextView downloadContentText;

    /**
     * Set only by a successful loadDetail; showAnnouncement and submitDelete both read it, so
     * deleting relies on the detail response having arrived.
     */
    private TbAnnouncement tbAnnouncement;
    /**
     * The first entry's annoId names the per-announcement download folder in toBrowseFile.
     */
    private List<AnnoAttrs> annoAttrs;
    /**
     * Keeps the tapped attachment across the asynchronous permission request, because the granted
     * handler takes no argument.
     */
    private FujianListBean selectedAttachment;
    private PhotoView photoView;

    private ActivityStack helper = ActivityStack.getInstance();
    private Bundle extras;
    private List<FujianListBean> attachmentList;
    private MsgSendNoticeBean sendNoticeBean;
    //举报数的Bean类
    private ReportBeanData reportBean;
    private Intent intent;
    /**
     * Supplies the msgId sent with the delete request.
     */
    private NoticePageBeanData noticePageBean;
    private CenterDialog deleteDialog;
    //删除原因
    private REditText deleteReasonEdit;
    /**
     * Created once in initData and dismissed on the detail request's failure path.
     */
    private SHLoadingDialog loadingDialog;
    private CenterDialog tipDialog;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"公告详情", ""});
        setContentView(R.layout.activity_select_announcement_detail);
    }

    @Override
    protected void initData() {
        // Paired with helper.remove in onDestroy, so the stack holds this activity only while it
        // lives.
        helper.push(this);
        //取出传过来的数据
        intent = getIntent();
        extras = intent.getExtras();
        // Without extras nothing is loaded and the views keep their layout defaults; reportBean,
        // which loadDetail needs, only arrives here.
        if (extras != null) {
            noticePageBean = extras.getParcelable("noticePageBeanData");
            sendNoticeBean = extras.getParcelable("sendNoticeBean");
            reportBean = extras.getParcelable("reportBeanData");
            if (loadingDialog == null) {
                loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
            }
            loadDetail();
        }
    }

    //进入页面后请求详情数据（信息、附件）
    public void loadDetail() {
        // annoId is the report's content id; needOrgListFlag is sent as Y, and the response's
        // department list is stored below.
        HashMap<String, Object> date = new HashMap<>();
        date.put("annoId", reportBean.getContentId());
        date.put("needOrgListFlag", "Y");
        httpRequestManager.postAnnouncement("getAnnoDetail", date, AnnouncementResponse.class, true, new ApiService.ResponseCallback<AnnouncementResponse>() {
            @Override
            public void onSuccess(Response<AnnouncementResponse> response, AnnouncementResponse announcementResponse) {
                // Only result code 0000 counts as success; any other code leaves the views
                // unchanged and shows no message.
                if (announcementResponse.getResult().equals("0000")) {
                    AnnouncementResponse.DataResponse data = announcementResponse.getData();
                    if (data != null) {
                        //部门列表
                        receiveDoaminAndOrgs = data.getReceiveDoaminAndOrgs();
                        //附件列表
                        attachmentList = data.getAttachmentList();
                        //通知消息对象
                        tbAnnouncement = data.getTbAnnouncement();
                        annoAttrs = data.getAnnoAttrs();
                        //如果后台传回来了一个通知对象，显示出来
                        if (tbAnnouncement != null) {
                            showAnnouncement();
                        }
                        //如果有附件，显示出来
                        if (attachmentList.size() > 0) {
                            myFujianShowNotice.setVisibility(View.VISIBLE);
                            showAttachments(attachmentList);
                        } else {
                            myFujianShowNotice.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<AnnouncementResponse> response, ErrorCode error) {
                // The toast is skipped when the failure carries a null or empty reason.
                loadingDialog.dismiss();
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myTittleNotice, reason);
                }
            }
        });
    }

    //显示通知
    public void showAnnouncement() {
        myTittleNotice.setText(tbAnnouncement.getTitle());
        // The head-portrait path is resolved to a full URL and loaded circle-cropped, with the
        // same error image used as both placeholder and fallback.
        String url = httpRequestManager.buildUrl(tbAnnouncement.getHeadPortrait());
        ImageRequest builder = new ImageRequest.RequestBuilder(myPhotoNotice, url)
                .enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error)
                .build();
        statisticsHelper.load(builder);
        myNameNotice.setText(tbAnnouncement.getCreateUserName());
        myGroupNameNotice.setText(tbAnnouncement.getCreateOrgName());
        myTimeNotice.setText(tbAnnouncement.getUpdateTime());
        // An empty content string hides the whole content section rather than showing a blank box.
        if (tbAnnouncement.getContent().length() > 0) {
            myNoticeShowNotice.setVisibility(View.VISIBLE);
            myNoticeContentNotice.setText(tbAnnouncement.getContent());
        } else {
            myNoticeShowNotice.setVisibility(View.GONE);
        }
        // The group-number row is always hidden on this screen.
        myGroupNumberLin.setVisibility(View.GONE);
    }

    //显示附件
    public void showAttachments(List<FujianListBean> attachmentList) {
        myFujianListNotice.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks go through selectAttachment, so every download passes the permission request
        // first.
        attachmentAdapter = new FujianSelectAdapter(SHSelectAnnouncementDetailActivity.this, attachmentList, R.layout.item_fujian, new FujianSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FujianListBean bean) {
                selectAttachment(bean);
            }
        });
        myFujianListNotice.setAdapter(attachmentAdapter);
        myFujianListNotice.setNestedScrollingEnabled(false);
        myFujianListNotice.setHasFixedSize(true);
        myFujianListNotice.setFocusable(false);
    }

    //删除举报
    @OnClick(R.id.m_jubao_delect)
    public void onClick() {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        // The dialog is built lazily once; later opens reuse it, so a reason typed before stays in
        // the field.
        if (deleteDialog == null) {
            deleteDialog = new CenterDialog(R.layout.dialog_delect_report, this);
            TextView bottomView = deleteDialog.findViewById(R.id.cancle);
            TextView finishView = deleteDialog.findViewById(R.id.finish);
            TextView tipView = deleteDialog.findViewById(R.id.tip);
            tipView.setText("删除举报");
            deleteReasonEdit = deleteDialog.findViewById(R.id.edit_add_group_name);
            //监听长度
            deleteReasonEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Caps the reason at 20 characters: pasting 25 shows a toast and deletes
                    // positions 20 to 24, keeping the first 20. That delete fires afterTextChanged
                    // again at length 20, which passes the check.
                    if (editable.length() > 20) {
                        ToastUtil.show(deleteReasonEdit, "删除原因不能超过20字！");
                        editable.delete(20, editable.length());
                    }
                }
            });

            deleteReasonEdit.setHint("请输入删除原因");
            finishView.setText("确认");
            // Both buttons route to this activity's onClick(View), which switches on their ids.
            bottomView.setOnClickListener(this);
            finishView.setOnClickListener(this);
        }
        deleteDialog.show();
    }


    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    /**
     * 选择单个附件
     */
    private void selectAttachment(FujianListBean attachment) {
        selectedAttachment = attachment;
        //请求权限
        requestStoragePermission();
    }

    private void downloadAttachment(String downloadUrl, String originalName, String savePath) {
        //下载文件
        DownloadHelper.downloadFile(downloadUrl, originalName, savePath, this, new DownloadHelper.FileCallback() {
            @Override
            public void onError(String error) {
                if (error != null && !error.equals("")) {
                    ToastUtil.show(myTittleNotice, error);
                } else {
                    ToastUtil.show(myTittleNotice, "附件加载失败");
                }
            }

            @Override
            public void onSuccess(String file) {
                MessageUtil.openFile(file, SHSelectAnnouncementDetailActivity.this);
            }
        });
    }


    private void showDownloadedDialog(String filePath) {
        if (downloadDialog == null) {
            downloadDialog = new CenterDialog(R.layout.dialog_addbox, this);
            TextView bottomView = downloadDialog.findViewById(R.id.tv_tv_dialog_bottom);
            TextView rightView = downloadDialog.findViewById(R.id.tv_dialog_right);
            downloadContentText = downloadDialog.findViewById(R.id.tv_dialog_content);

            bottomView.setText("提示");
            rightView.setText("我知道了");
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });
        }
        downloadContentText.setText("附件已经下载到：“西安云/gwtFileDownLoad/" + new File(filePath).getName());
        downloadDialog.show();
    }


    /**
     * 请求SD卡读写权限
     */
    private void requestStoragePermission() {
        // Request code 50003 links this request to the granted, cancelled and denied handlers
        // below, which the permission library calls by their annotations.
        PermissionRequest.withActivity(this).setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * 授权成功
     */
    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        //附件路径 +注意拼接"/"
        String annoId = annoAttrs.get(0).getAnnoId();
        // The folder is the external storage root, a fixed app folder, an attachments folder and
        // the announcement id, ending in a slash so the file name can follow; for example, id 42
        // ends in /附件/42/.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + annoId + "/";

        // The URL is the attachment path resolved by buildUrl, a slash, then the small-image name;
        // the file is saved under its original name.
        String downloadUrl = httpRequestManager.buildUrl(selectedAttachment.getAttaPath()) + "/" + selectedAttachment.getSmallImgName();
        downloadAttachment(downloadUrl, selectedAttachment.getOriginalName(), filePath);
    }

    /**
     * 取消授权
     */
    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(myTittleNotice, "您取消了操作SD卡权限");
    }

    /**
     * 拒绝授权
     */
    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData) {
        // With no page data the settings dialog is not shown.
        if (null == pageData) return;
        new ZSLProcessPermissionUtil(this).showPermissionDialog("操作SD卡", getPackageName());
    }

    @Override
    protected void onDestroy() {
        helper.remove(this);
        super.onDestroy();
    }
    @Override
    public void onClick(View view) {
        // The ids are the cancel and confirm buttons of the delete dialog wired in
        // showDeleteDialog.
        switch (view.getId()) {
            case R.id.cancle:
                deleteDialog.dismiss();
                break;
            case R.id.finish:
                submitDelete();
                break;
        }
    }

    public void submitDelete() {
        // An empty reason only shows a toast and sends nothing.
        if (!deleteReasonEdit.getText().toString().equals("") && deleteReasonEdit.getText().toString() != null) {
            // Sends the report's content id, the notice's message id, a notification title quoting
            // both the announcement title and the reason, and the raw reason; tbAnnouncement and
            // noticePageBean must already be set.
            HashMap<String, Object> data = new HashMap<>();
            //删除对象id
            data.put("id", reportBean.getContentId());
            //消息id
            data.put("msgId", noticePageBean.getID());
            //消息标题    标题为"标题"的"公告"因"原因"被管理员删除，请知悉
            data.put("msgTitle", "标题为" + "\"" + tbAnnouncement.getTitle() + "\"" + "的\"公告\"因" + "\"" + deleteReasonEdit.getText().toString() + "\"" + "被管理员删除，请知悉");
            //删除原因
            data.put("deleteReason", deleteReasonEdit.getText().toString());

            httpRequestManager.postAnnouncement("del", data, MsgSendResponse.class, true, new ApiService.ResponseCallback<MsgSendResponse>() {
                @Override
                public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse announcementResponse) {
                    // Only on 0000 do the dialog close, the result go back and the screen finish;
                    // any other code leaves the dialog open with no message.
                    if (announcementResponse.getResult().equals("0000")) {
                        deleteDialog.dismiss();
                        setResultOk();
                        finish();
                    }
                }

                @Override
                public void onFailure(Response<MsgSendResponse> response, ErrorCode error) {
                    String reason = error.getReason();
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(myTittleNotice, reason);
                    }
                }
            });
        }else {
            ToastUtil.show(deleteReasonEdit,"删除原因不能为空！");
        }

    }




    private void setResultOk() {
        // Hands the launching intent back unchanged with RESULT_OK so the caller can tell the
        // delete succeeded.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
    }

}
