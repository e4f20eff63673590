/*
 * Shows the details of a reported website notice and lets an administrator delete it with a
 * reason. initData reads three beans from the launching intent and calls requestNoticeDetail. That
 * request fills the header through showNoticeInfo, then chains into requestAttachments, which
 * builds the attachment list. Tapping an attachment either previews an image in a zoomable dialog
 * or asks for storage permission. Permission code 50003 links that request to the annotated
 * callbacks, which download the file and open it. The delete button opens a reason dialog;
 * confirming posts a delete, sets RESULT_OK and finishes.
 */
package com.torvotra.gwt3.message.website.activity;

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
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.FujianSelectAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FujianDateBean;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.FujianNumberResponse;
import com.torvotra.gwt3.networkService.module.MsgSendNoticeBean;
import com.torvotra.gwt3.networkService.module.MsgSendResponse;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.ReportBeanData;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述:网站信息举报
 */

public class SHWebsiteSelectReeportDetailActivity extends SHBaseActivity{
    @BindView(R.id.my_tittle_making)
    TextView myTittleMaking;
    @BindView(R.id.my_photo_making)
    ImageView myPhotoMaking;
    @BindView(R.id.my_name_making)
    TextView myNameMaking;
    @BindView(R.id.my_group_name_making)
    TextView myGroupNameMaking;
    @BindView(R.id.my_time_making)
    TextView myTimeMaking;
    @BindView(R.id.my_state_making)
    ImageView myStateMaking;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.my_stop_time_making)
    TextView myStopTimeMaking;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.my_start_address)
    TextView myStartAddress;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.my_notice_content_making)
    TextView myNoticeContentMaking;
    @BindView(R.id.my_notice_show_making)
    LinearLayout myNoticeShowMaking;
    @BindView(R.id.my_fujian_list_making)
    WZPWrapRecyclerView myFujianListMaking;
    @BindView(R.id.my_fujian_show_making)
    LinearLayout myFujianShowMaking;
    @BindView(R.id.m_jubao_delect)
    RTextView mJubaoDelect;//删除

    private SHLoadingDialog loadingDialog;
    private FujianSelectAdapter attachmentAdapter;
    /**
     * Attachments from the first page bean of the last successful attachment response; it feeds
     * showAttachmentList.
     */
    private ArrayList<FujianListBean> attachmentList;
    /**
     * Starts as the intent's "sendNoticeBean" and is replaced by the server copy when the detail
     * request succeeds; showNoticeInfo and deleteNotice read it.
     */
    private MsgSendNoticeBean noticeBean;
    /**
     * Taken from the intent; supplies the avatar path, the msgId sent on delete, and the notice id
     * used in the download folder.
     */
    private NoticePageBeanData noticePageBean;
    //举报bean
    private ReportBeanData reportBean;
    /**
     * Built on first use by showDeleteDialog and reused afterwards, so the typed reason survives
     * closing and reopening.
     */
    private  CenterDialog deleteDialog;
    /**
     * Set only when the delete dialog is first built; deleteNotice reads it, so it must run after
     * showDeleteDialog.
     */
    private REditText deleteReasonEdit;
    /**
     * Shared activity stack; initData pushes this screen onto it.
     */
    private ActivityStack utilHelper=ActivityStack.getInstance();

    /**
     * Image preview dialog and its zoomable view, built once by openAttachment and reused for
     * later images.
     */
    private CenterDialog picDialog;
    private PhotoView photoView;

    /**
     * Remembered by openAttachment because the permission callback toBrowseFile gets no arguments
     * and downloads this attachment.
     */
    private FujianListBean selectedAttachment;
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"网站信息", ""});
        setContentView(R.layout.activity_select_report);
    }

    @Override
    protected void initData() {
        // Registers this activity on the shared stack before any request starts.
        utilHelper.push(this);
        // The three beans arrive as parcelables under these keys; reportBean must be present,
        // because every request reads its content id.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            noticePageBean=bundle.getParcelable("noticePageBeanData");
            noticeBean=bundle.getParcelable("sendNoticeBean");
            reportBean=bundle.getParcelable("reportBeanData");
        }
        // Created once. It is shown by requestNoticeDetail and dismissed in the requestAttachments
        // callbacks, or when the detail request fails.
        if (loadingDialog == null) {
            loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        }
        // The address row is hidden and the time row shows the deadline label; showNoticeInfo
        // checks this label text to choose which time to display.
        linAddress.setVisibility(View.GONE);
        linTime.setVisibility(View.VISIBLE);
        tvTimeTip.setText("截止时间：");
        requestNoticeDetail();
    }

    /**
     * 获取通知详情信息
     */
    public void requestNoticeDetail() {
        // The dialog is dismissed in either requestAttachments callback on success, or in
        // onFailure below, so it stays up across both chained requests.
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", reportBean.getContentId());
        httpRequestManager.postWebsite("get", params, MsgSendResponse.class, false ,new ApiService.ResponseCallback<MsgSendResponse>() {
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse msgSendResponse) {
                // Only result "0000" updates noticeBean and the header; other results leave the
                // intent's bean and views unchanged.
                if (msgSendResponse.getResult().equals("0000")) {
                    MsgSendResponse.MsgInfoData msgInfoData = msgSendResponse.getData();
                    if (msgInfoData != null) {
                        noticeBean = msgInfoData.getTbNotice();
                        showNoticeInfo();
                    }
                }
                // Runs whatever the result code, so attachments still load when the detail lookup
                // returns a non-"0000" result; page 1 and no dialog of its own.
                requestAttachments(1,false);
            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String msg = errorCode.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(myFujianListMaking, msg);
                }
            }
        });
    }

    /**
     * Requests the attachment list for the reported notice, using page as the "attaUploadNode"
     * value, and forwards showDialog to the request manager.
     */
    public void requestAttachments(int page,boolean showDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", reportBean.getContentId());
        params.put("attaUploadNode", page);
        httpRequestManager.postWebsiteAttachment("attachmentList", params, FujianNumberResponse.class,showDialog?true:false ,new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse fujianNumberResponse) {
                // Dismisses the loading dialog opened by requestNoticeDetail, whatever the result
                // code.
                loadingDialog.dismiss();
                if (fujianNumberResponse.getResult().equals("0000")) {
                    FujianNumberResponse.NumberData numberData = fujianNumberResponse.getData();
                    if (numberData != null) {
                        // The list section is hidden when there are no page beans, when the first
                        // is null, or when it holds no attachment infos; only the first page bean
                        // is used.
                        if (numberData.getTbNoticeAttachmentPageBean().size()==0){
                            myFujianShowMaking.setVisibility(View.GONE);
                        }else{
                            FujianDateBean fujianListBean=numberData.getTbNoticeAttachmentPageBean().get(0);
                            if (fujianListBean!=null){
                                if (fujianListBean.getATTA_INFOS().size()==0){
                                    myFujianShowMaking.setVisibility(View.GONE);
                                }else {
                                    attachmentList = fujianListBean.getATTA_INFOS();
                                    myFujianShowMaking.setVisibility(View.VISIBLE);
                                    showAttachmentList(attachmentList);
                                }
                            }else{
                                myFujianShowMaking.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String msg = errorCode.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(myFujianListMaking, msg);
                }
            }
        });
    }

    /**
     * Creates a new layout manager and adapter on every call, replacing any previous list; a row
     * click goes to openAttachment.
     */
    public void showAttachmentList(List<FujianListBean> attachmentList) {
        myFujianListMaking.setLayoutManager(new LinearLayoutManager(this));
        attachmentAdapter = new FujianSelectAdapter(this, attachmentList, R.layout.item_fujian, new FujianSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FujianListBean attachment) {
                openAttachment(attachment);
            }
        });
        myFujianListMaking.setAdapter(attachmentAdapter);
        // Nested scrolling off and no focus, so the list scrolls with the surrounding page and
        // does not take focus when it fills.
        myFujianListMaking.setNestedScrollingEnabled(false);
        myFujianListMaking.setHasFixedSize(true);
        myFujianListMaking.setFocusable(false);
    }

    /**
     * Does nothing while noticeBean is null; the avatar comes from noticePageBean, all other text
     * from noticeBean.
     */
    public void showNoticeInfo() {
        if (noticeBean != null) {
            myTittleMaking.setText(noticeBean.getNoticeTitle());
            String imageUrl = httpRequestManager.buildUrl(noticePageBean.getHEAD_PORTRAIT());
            ImageRequest imageRequest = new ImageRequest
                    .RequestBuilder(myPhotoMaking, imageUrl)
                    .enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();
            statisticsHelper.load(imageRequest);
            myNameMaking.setText(noticeBean.getUserName());
            myGroupNameMaking.setText(noticeBean.getOrgName());
            myTimeMaking.setText(noticeBean.getUpdateTime());
            // initData sets the label to the deadline text, so on this screen the branch below
            // with the end time is the one taken.
            if(tvTimeTip.getText().equals("开始时间：")) {
                myStopTimeMaking.setText(noticeBean.getStartTime());
            }
            else{
                myStopTimeMaking.setText(noticeBean.getEndTime());
            }
            myStartAddress.setText(noticeBean.getNoticeAdress());
            // The content section is shown only for a profile of one or more characters; an empty
            // profile hides it.
            if (noticeBean.getNoticeProfile().toString().length() > 0) {
                myNoticeShowMaking.setVisibility(View.VISIBLE);
                myNoticeContentMaking.setText(noticeBean.getNoticeProfile());
            } else {
                myNoticeShowMaking.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound to the delete-report view through the view binding class, which calls this method.
     */
    @OnClick({R.id.m_jubao_delect})
    public void onClick() {
        showDeleteDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.cancle:
               deleteDialog.dismiss();
               break;
           case R.id.finish:
               deleteNotice();
               break;
        }
    }
    public  void deleteNotice(){
        // An empty reason shows a toast and sends no request.
        if(deleteReasonEdit.getText().toString().equals("")||deleteReasonEdit.getText().toString()==null){
            ToastUtil.show(deleteReasonEdit,"删除原因不能为空！");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", reportBean.getContentId());
        params.put("msgId", noticePageBean.getID());
        // The notice text embeds the notice title and the typed reason inside a fixed sentence;
        // the same reason is also sent alone as "cause".
        params.put("msgTitle", "标题为\"" + noticeBean.getNoticeTitle() + "\"的\"网站信息\"因\"" + deleteReasonEdit.getText().toString() + "\"被管理员删除，请知悉");
        params.put("cause", deleteReasonEdit.getText().toString());
        httpRequestManager.postWebsite("del", params, MsgSendResponse.class, true ,new ApiService.ResponseCallback<MsgSendResponse>() {
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse response2) {
                // Only result "0000" closes the dialog, returns RESULT_OK and finishes; any other
                // result leaves the dialog open so the user can retry.
                if (response2.getResult().equals("0000")) {
                    deleteDialog.dismiss();
                    setDeleteResult();
                    finish();
                }
            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(myFujianListMaking, msg);
                }
            }
        });
    }
    private void setDeleteResult() {
        // Hands the launching intent back unchanged with RESULT_OK, so the caller only learns that
        // a delete succeeded.
        Intent intent=getIntent();
        setResult(RESULT_OK,intent);
    }
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CenterDialog(R.layout.dialog_delect_report, this);
            TextView finish = (TextView) deleteDialog.findViewById(R.id.finish);
            TextView cancle = (TextView) deleteDialog.findViewById(R.id.cancle);
            TextView tip = (TextView) deleteDialog.findViewById(R.id.tip);
            deleteReasonEdit = (REditText)deleteDialog.findViewById(R.id.edit_add_group_name);
            tip.setText("删除举报");
            deleteReasonEdit.setHint("请输入删除原因");
            // Caps the reason at 20 characters: pasting 25 leaves the first 20 and shows a toast.
            // The delete fires this watcher again, but at length 20 nothing more is removed.
            deleteReasonEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(s.length()>20){
                        ToastUtil.show(deleteReasonEdit,"删除原因不能超过20字！");
                        s.delete(20,s.length());
                    }
                }
            });
            finish.setText("确认");
            cancle.setOnClickListener(this);
            finish.setOnClickListener(this);
        }
        deleteDialog.show();
    }

    private void openAttachment(FujianListBean attachment) {
        selectedAttachment = attachment;
        // The URL is the built path plus "/" plus the small image name. The suffix test below
        // picks preview or download, so "a/x.png" previews and "a/x.pdf" downloads.
        String attachmentUrl = httpRequestManager.buildUrl(selectedAttachment.getAttaPath()) + "/" + selectedAttachment.getSmallImgName();
        if (attachmentUrl.endsWith(".jpg") || attachmentUrl.endsWith(".png")
                || attachmentUrl.endsWith(".gif") || attachmentUrl.endsWith(".bmp")
                || attachmentUrl.endsWith("jpeg")) {
            if (picDialog == null) {
                picDialog = new CenterDialog(this, R.style.MyDialogStyle);
                picDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = (PhotoView) picDialog.findViewById(R.id.tu);
                picDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picDialog.dismiss();
                    }
                });
            }
            ImageRequest imageRequest = new ImageRequest
                    .RequestBuilder(photoView, attachmentUrl)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .build();
            statisticsHelper.load(imageRequest);
            picDialog.show();
            // Called after show(), so the preview view is already in the dialog's window when
            // immersive mode is applied.
            picDialog.setImmersiveMode(photoView);
        } else {
            // Non-image attachments are downloaded; the download starts only from the
            // granted-permission callback.
            requestStoragePermission();
        }

    }
    //下载文件
    private void downloadAttachment(String url, String fileName, String filePath) {
        // On success the saved file is opened through MessageUtil; on error the message is shown,
        // or a fallback text when it is null or empty.
        DownloadHelper.downloadFile(url, fileName, filePath, this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                MessageUtil.openFile(filePath, SHWebsiteSelectReeportDetailActivity.this);
            }

            @Override
            public void onError(String msg) {
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(myTittleMaking, msg);
                } else {
                    ToastUtil.show(myTittleMaking, "附件加载失败");
                }
            }
        });
    }
    //打开文件请求读取SD卡权限
    private void requestStoragePermission() {
        // Request code 50003 must match the code on the three annotated callbacks below, or none
        // of them receives the result.
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions(new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .request();
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        String noticeId = noticePageBean.getNOTICE_ID();
        String localPath = Environment.getExternalStorageDirectory().getPath() + "/"
                + "示例应用" + "/"
                + "附件" + "/"
                + noticeId + "/";
        downloadAttachment(httpRequestManager.buildUrl(selectedAttachment.getAttaPath()) + "/" + selectedAttachment.getSmallImgName(), selectedAttachment.getOriginalName(), localPath);
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(myTittleMaking, "您取消了操作SD卡权限");
    }


    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData){
        if (pageData == null){
            return;
        }
        new ZSLProcessPermissionUtil(this).showPermissionDialog("操作SD卡", getPackageName());
    }
}
