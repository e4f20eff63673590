/*
 * Shows one report's notice in detail and lets it be deleted with a reason. initData reads three
 * parcelables from the intent, then sets the title and which time and address rows show from the
 * notice type. It then starts loadNoticeDetail, whose success callback fills the header views and
 * always chains into loadAttachments, so one loading dialog spans both requests. Tapping an
 * attachment opens images in a zoom dialog; other files are downloaded after a storage permission
 * grant. The delete button opens a reason dialog whose confirm button posts the delete and closes
 * the screen on success.
 */
package com.torvotra.gwt3.message.activity;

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

public class SHSelectReeportDetailActivity extends SHBaseActivity {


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
    RTextView mJubaoDelect;


    /**
     * Starts as the intent's parcelable and is replaced by the server's copy when loadNoticeDetail
     * returns data; fillNoticeViews and submitDelete both read it.
     */
    private MsgSendNoticeBean notice;
    /**
     * Comes only from the intent; it supplies the sender's head portrait, the message id sent with
     * a delete and the notice id used for the download folder.
     */
    private NoticePageBeanData noticePage;


    /**
     * Stays -1 when the type string holds none of 1, 2 or 3, and initData then lays out the rows
     * as for a meeting.
     */
    private int type = -1;  //0 会议 1 通知 2 材料征集
    @BindView(R.id.my_notice_tittle)
    TextView myNoticeTittle;
    private FujianSelectAdapter fujianAdapter;
    private ArrayList<FujianListBean> fujianList;
    private ActivityStack windowHelper = ActivityStack.getInstance();
    private PhotoView photoView;


    /**
     * Created on the first image tap and reused afterwards; photoView lives inside it.
     */
    private CenterDialog browseDialog;
    /**
     * Kept by openAttachment so the permission-granted handler, which takes no arguments, knows
     * which attachment to download.
     */
    private FujianListBean selectedFile;
    /**
     * Its content id is the noticeId sent by both load requests and by the delete request.
     */
    private ReportBeanData reportData;
    /**
     * One dialog covers the two-step load: shown in loadNoticeDetail and dismissed by its failure
     * callback or by either callback of loadAttachments.
     */
    private SHLoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        // A fixed title is set first; initData replaces it through setTitle once the notice type
        // is known.
        setTitleInfo(10003,R.mipmap.back, new String[]{"材料征集", ""});
        setContentView(R.layout.activity_select_report);

    }

    @Override
    protected void initData() {
        windowHelper.push(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noticePage = bundle.getParcelable("noticePageBeanData");
            notice = bundle.getParcelable("sendNoticeBean");
            reportData = bundle.getParcelable("reportBeanData");
            // Matching uses contains and checks 1, 2, 3 in that order, so a type string of "23"
            // becomes a notice (type 1) and "13" a meeting.
            if (notice.getNoticeType().contains("1")) {
                type = 0;
                setTitle("会议");
                myNoticeTittle.setText("会议内容");
            } else if (notice.getNoticeType().contains("2")) {
                type = 1;
                setTitle("通知");
                myNoticeTittle.setText("通知内容");
            } else if (notice.getNoticeType().contains("3")) {
                type = 2;
                setTitle("材料征集");
                myNoticeTittle.setText("材料征集内容");
            }


        }
        // Created only once, so later loads reuse the same dialog.
        if (loadingDialog==null){
            loadingDialog = new SHLoadingDialog(this,R.style.MyDialogStyle);
        }
        if(type==1){//通知 隐藏地点和时间
            linAddress.setVisibility(View.GONE);
            linTime.setVisibility(View.GONE);
        }else if(type==2){//征集
            linAddress.setVisibility(View.GONE);
            linTime.setVisibility(View.VISIBLE);
            tvTimeTip.setText("截止时间：");
        }else {//会议
            linAddress.setVisibility(View.VISIBLE);
            linTime.setVisibility(View.VISIBLE);
            tvTimeTip.setText("开始时间：");
        }
        // Runs last, so the type-dependent time label is in place before fillNoticeViews reads it.
        loadNoticeDetail();


    }

    /**
     * First step of the load chain: it posts the "get" action for the report's content id, and any
     * success response moves on to loadAttachments for upload node 1, even when the result code is
     * not "0000".
     */
    public void loadNoticeDetail(){
        // Dismissed by the loadAttachments callbacks, which this request's success path starts,
        // or by this request's failure callback.
        loadingDialog.show();
        //noticeId 通知id
        HashMap<String, Object> noticeParams = new HashMap<>();
        noticeParams.put("noticeId",reportData.getContentId());
        httpRequestManager.postNoticeList("get", noticeParams, MsgSendResponse.class, false, new ApiService.ResponseCallback<MsgSendResponse>() {
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse myData) {
                if (myData.getResult().equals("0000")) {//请求成功
                    MsgSendResponse.MsgInfoData datas = myData.getData();
                    if (datas!=null){
                        // The server copy replaces the intent's notice; when data is null the
                        // intent values stay and the header views are not filled.
                        notice=datas.getTbNotice();
                        fillNoticeViews();
                    }

                }
                loadAttachments(1,false);

            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myFujianListMaking, reason);
                }
            }
        });


    }
    /**
     * Fetches the attachment list for one upload node of the report; node is sent as
     * attaUploadNode, and isShow is passed straight to the request manager.
     */
    public void loadAttachments(int node,boolean isShow){

        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId",reportData.getContentId());
        params.put("attaUploadNode",node);
        httpRequestManager.postNoticeAttachment("attachmentList", params, FujianNumberResponse.class, isShow, new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse myData) {
                loadingDialog.dismiss();
                // When the code is not "0000" or data is null, the attachment section keeps
                // whatever visibility it had.
                if (myData.getResult().equals("0000")) {//请求成功

                    FujianNumberResponse.NumberData data = myData.getData();
                    if (data!=null){
                        // Only the first entry of the returned page list is used; an empty list, a
                        // null first entry or an empty file list all hide the section.
                        if (data.getTbNoticeAttachmentPageBean().size()==0){
                            myFujianShowMaking.setVisibility(View.GONE);
                        }else {
                            FujianDateBean noticeBean = data.getTbNoticeAttachmentPageBean().get(0);
                            if (noticeBean!=null){
                                if (noticeBean.getATTA_INFOS().size()==0){
                                    myFujianShowMaking.setVisibility(View.GONE);
                                }else {
                                    fujianList = noticeBean.getATTA_INFOS();
                                    myFujianShowMaking.setVisibility(View.VISIBLE);
                                    showAttachments(fujianList);
                                }
                            }else {
                                myFujianShowMaking.setVisibility(View.GONE);
                            }


                        }


                    }

                }


            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myFujianListMaking, reason);
                }
            }
        });


    }
    /**
     * Builds a new layout manager and adapter on each call, so a reload replaces the list rather
     * than adding to it; item taps go to openAttachment.
     */
    public void showAttachments(List<FujianListBean> fujians) {
        myFujianListMaking.setLayoutManager(new LinearLayoutManager(this));
        fujianAdapter = new FujianSelectAdapter(
                this, fujians, R.layout.item_fujian,
                new FujianSelectAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(FujianListBean file) {
                        openAttachment(file);
                    }
                }
        );
        myFujianListMaking.setAdapter(fujianAdapter);
        // With nested scrolling off the list leaves scrolling to its parent, and with focus off it
        // does not take focus when the data arrives.
        myFujianListMaking.setNestedScrollingEnabled(false);
        myFujianListMaking.setHasFixedSize(true);
        myFujianListMaking.setFocusable(false);

    }
    /**
     * Copies the notice fields into the header views; the avatar URL comes from noticePage, not
     * from the notice, and loads circle-cropped with the error image as placeholder.
     */
    public void fillNoticeViews() {
        if (notice != null) {
            myTittleMaking.setText(notice.getNoticeTitle());
            String photoUrl = httpRequestManager.buildUrl(noticePage.getHEAD_PORTRAIT());
            ImageRequest request = new ImageRequest.RequestBuilder(myPhotoMaking, photoUrl).enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error) // 占位图
                    .build();
            statisticsHelper.load(request);
            myNameMaking.setText(notice.getUserName());
            myGroupNameMaking.setText(notice.getOrgName());
            myTimeMaking.setText(notice.getUpdateTime());
            // The label set in initData picks the time: meetings show the start time, while
            // notices and collections, whose label differs, show the end time.
            if (tvTimeTip.getText().equals("开始时间：")){
                myStopTimeMaking.setText(notice.getStartTime());
            }else {
                myStopTimeMaking.setText(notice.getEndTime());
            }
            myStartAddress.setText(notice.getNoticeAdress());
            // The profile section shows only for non-empty text; calling toString needs a non-null
            // profile.
            if (notice.getNoticeProfile().toString().length()>0){
                myNoticeShowMaking.setVisibility(View.VISIBLE);
                myNoticeContentMaking.setText(notice.getNoticeProfile());
            }else {
                myNoticeShowMaking.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Wired to the delete button by the view binding; it only opens the reason dialog.
     */
    @OnClick(R.id.m_jubao_delect)
    public void onClick() {
        showDeleteDialog();
    }

    /**
     * Handles the two buttons that showDeleteDialog registers with this activity, telling them
     * apart by id: cancel closes the dialog, confirm submits.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle://取消
                deleteDialog.dismiss();
                break;
            case R.id.finish://确定
                submitDelete();
                break;
        }
    }

    /**
     * Sends the delete with the entered reason, the notice id, the message id and a readable
     * message title, and closes the screen with RESULT_OK when the server answers "0000".
     */
    public void submitDelete() {
        // An empty reason stops here with a toast and leaves the dialog open.
        if (causeEdit.getText().toString().equals("") || causeEdit.getText().toString() == null) {
            ToastUtil.show(causeEdit, "删除原因不能为空！");
            return;
        }

        //noticeId 通知id    msgId  消息id
        HashMap<String, Object> noticeParams = new HashMap<>();
        noticeParams.put("noticeId", reportData.getContentId());
        noticeParams.put("msgId",noticePage.getID());
        String msgTittle = "";

        // Same type matching as in initData; an unmatched type leaves the label empty.
        if (notice.getNoticeType().contains("1")) {
            msgTittle="会议";
        } else if (notice.getNoticeType().contains("2")) {
            msgTittle="通知";
        } else if (notice.getNoticeType().contains("3")) {
            msgTittle="材料征集";
        }

        // For a notice titled A of type 2 and reason B this builds: 标题为"A"的"通知"因"B"被管理员删除，请知悉.
        noticeParams.put("msgTitle", "标题为\"" +notice.getNoticeTitle() + "\"的\"" +msgTittle + "\"因\""
                +causeEdit.getText().toString() + "\"被管理员删除，请知悉");
        noticeParams.put("cause", causeEdit.getText().toString());



        // The loading dialog is not shown for this request.
        httpRequestManager.postNoticeList("del", noticeParams, MsgSendResponse.class, true, new ApiService.ResponseCallback<MsgSendResponse>() {
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse myData) {
                // Any other result code leaves the dialog open, so the user can try again.
                if (myData.getResult().equals("0000")) {//请求成功
                    deleteDialog.dismiss();
                    // The result is set before finishing so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myFujianListMaking, reason);
                }

            }
        });
    }

    private CenterDialog deleteDialog;
    private REditText causeEdit;

    /**
     * Builds the reason dialog on first use and reuses it, so text typed before a cancel is still
     * there when the dialog reopens.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CenterDialog(R.layout.dialog_delect_report, this);
            TextView cancle = (TextView) deleteDialog.findViewById(R.id.cancle);
            TextView finish = (TextView) deleteDialog.findViewById(R.id.finish);
            TextView tip = (TextView) deleteDialog.findViewById(R.id.tip);
            tip.setText("删除举报");
            causeEdit = (REditText) deleteDialog.findViewById(R.id.edit_add_group_name);
            causeEdit.setHint("请输入删除原因");

            causeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Input is capped at 20 characters: pasting 25 deletes characters 20 to 24 and
                    // shows a toast. The delete fires this watcher again, but the length is then
                    // 20 and the branch is skipped.
                    if (editable.length() > 20) {


                        ToastUtil.show(causeEdit, "删除原因不能超过20字！");
                        editable.delete(20, editable.length());
                    }

                }
            });
            finish.setText("确认");
            // Both buttons report to this activity's onClick(View).
            cancle.setOnClickListener(this);
            finish.setOnClickListener(this);
        }
        deleteDialog.show();
    }

    /*   点击附件打开*/
    private void openAttachment(FujianListBean file) {
        // Stored before branching, because the permission-granted handler reads it later.
        selectedFile = file;
        // The URL joins the built attachment path and the small image name, and its ending decides
        // the branch: .jpg, .png, .gif, .bmp or any ending in jpeg opens as an image.
        String ext_url = httpRequestManager.buildUrl(selectedFile.getAttaPath()) + "/" + selectedFile.getSmallImgName();
        // 检查是否为图片文件
        if (ext_url.endsWith(".jpg") || ext_url.endsWith(".png") ||
                ext_url.endsWith(".gif") || ext_url.endsWith(".bmp") || ext_url.endsWith("jpeg")) {
            // The dialog and its close button are set up once; later image taps only load a new
            // URL into the same photo view.
            if (browseDialog == null) {
                browseDialog = new CenterDialog(this, R.style.MyDialogStyle);
                browseDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = (PhotoView) browseDialog.findViewById(R.id.tu);
                browseDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        browseDialog.dismiss();
                    }
                });
            }

            ImageRequest request = new ImageRequest.RequestBuilder(photoView, ext_url).setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder) // 占位图
                    .build();
            statisticsHelper.load(request);

            browseDialog.show();
            browseDialog.setImmersiveMode(photoView);
        } else {
            // The download runs only from the handler annotated with the granted code, once the
            // permission is given.
            requestStoragePermission();
        }
    }


    // 下载附件
    private void downloadAttachment(String fileUrl, String fileName, String savePath) {

        // 使用DownloadHelper统一处理下载逻辑
        DownloadHelper.downloadFile(
                fileUrl,
                fileName,
                savePath,
                this,
                new DownloadHelper.FileCallback() {

                    // The path of the saved file is opened through MessageUtil.openFile.
                    @Override
                    public void onSuccess(String file) {
                        MessageUtil.openFile(file, SHSelectReeportDetailActivity.this);

                    }

                    @Override
                    public void onError(String message) {
                        // A null or empty message falls back to a fixed failure text.
                        if (message != null && !message.equals("")) {
                            ToastUtil.show(myTittleMaking, message);
                        } else {
                            ToastUtil.show(myTittleMaking, "附件加载失败");
                        }
                    }
                });
    }


    //=============权限工具类===============================================================
    private void requestStoragePermission() {
        // Request code 50003 ties this request to the three annotated handlers below; only the
        // granted one starts the download.
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,   //读写sd卡权限
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();


    }


    @GrantedPermission(code = 50003)
    private void toBrowseFile() {

        // Files go into one folder per notice under external storage; for notice id 42 the path
        // ends in /西安云/附件/42/.
        String notice_id = noticePage.getNOTICE_ID();
        String storePath = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + notice_id + "/";

        // 构建完整的下载URL
        String fullFileUrl = httpRequestManager.buildUrl(selectedFile.getAttaPath()) + "/" + selectedFile.getSmallImgName();

        // The URL is built as in openAttachment, but the file is saved under the attachment's
        // original name rather than the small image name.
        downloadAttachment(fullFileUrl, selectedFile.getOriginalName(), storePath);
    }

    /**
     * 用户取消了操作SD卡权限,提示取消
     */
    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(myTittleMaking, "您取消了操作SD卡权限");
    }

    /**
     * 用户拒绝了操作SD卡权限
     */
    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData) {
        // Without page data nothing is shown; otherwise a permission dialog is raised for this
        // app's package.
        if (pageData == null) return;
        new ZSLProcessPermissionUtil(this)
                .showPermissionDialog("操作SD卡", getPackageName());
    }


}
