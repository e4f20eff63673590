/*
 * Shows one announcement's detail, lets the user report it, and opens its attachments. initData
 * reads "annoId" and "type" from the launching intent and calls loadDetail, which posts
 * "getAnnoDetail"; on success the response fills shared fields that showDetail and
 * initAttachmentList render. The "type" value decides both the needOrgListFlag sent and whether
 * the receiving-department row is shown. Tapping an attachment stores it in bean: image URLs open
 * in a zoomable dialog, anything else asks for storage permission, and the granted callback
 * downloads the file using bean and annoAttrs. The report dialog and submitReport share the list
 * field of report types.
 */
package com.torvotra.gwt3.apply.announcement;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.FujianSelectAdapter;
import com.torvotra.gwt3.message.adapter.ReportAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AnnoAttrs;
import com.torvotra.gwt3.networkService.module.AnnouncementResponse;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.ReceiveDoaminAndOrgs;
import com.torvotra.gwt3.networkService.module.ReportBean;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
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
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHAnnouncementDetailActivity extends SHBaseActivity {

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

    /**
     * Holds the attachment, announcement, annoAttrs and department data from the last successful
     * getAnnoDetail reply; each is null until that reply arrives.
     */
    private List<FujianListBean> attachmentList;
    private Intent intent;
    private ActivityStack eventBusHelper = ActivityStack.getInstance();
    private String type = null ;
    private TbAnnouncement tbAnnouncement;
    private List<AnnoAttrs> annoAttrs;
    private FujianSelectAdapter fujianSelectAdapter;
    private PhotoView photoView;
    private CenterDialog browsePicDialog;

    /**
     * Report types shown in the report dialog; items are toggled between state "1" and "0", and
     * submitReport treats "0" as selected.
     */
    private List<ReportBean> list = new ArrayList<>();
    private EditText mCase;

    private CenterDialog reportDialog;

    private CenterDialog downloadTipDialog;
    private TextView tv_dialog_content;
    /**
     * Attachment chosen last in openAttachment, kept so toBrowseFile can still reach it after the
     * asynchronous permission grant.
     */
    private FujianListBean bean;
    private List<ReceiveDoaminAndOrgs> receiveDoaminAndOrgs;
    private SHLoadingDialog loadingDialog;
    private Bundle extras;
    private String annoId;

    @Override
    protected void initViews() {
        // Title bar gets the back icon and two labels; onRightTextClick below builds the report
        // dialog.
        setTitleInfo(10003,R.mipmap.back,new String[]{"公告详情","举报"});
        setContentView(R.layout.activity_announcement_detail);
    }

    @Override
    protected void initData() {

        // Registered with ActivityStack here and removed again in onDestroy, so the two calls must
        // stay paired.
        eventBusHelper.push(this);

        intent = getIntent();
        extras = intent.getExtras();
        // Without extras nothing is requested and the page stays empty.
        if (extras != null){
            annoId = extras.getString("annoId");
            type = extras.getString("type");

            // Created only once per activity; the failure callback of loadDetail dismisses it.
            if (loadingDialog == null) {
                loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
            }

            loadDetail();

        }

    }

    /**
     * Posts annoId plus needOrgListFlag to "getAnnoDetail"; "公告维护" asks for "Y" because only that
     * type shows the department count, while "公告管理" and "公告查阅" send "N". A type matching none of
     * the three sends no flag.
     */
    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("annoId", annoId);
        if (type.equals("公告管理") || type.equals("公告查阅")){
            params.put("needOrgListFlag", "N");
        }else if (type.equals("公告维护")){
            params.put("needOrgListFlag", "Y");
        }

        httpRequestManager.postAnnouncement("getAnnoDetail", params, AnnouncementResponse.class, true, new ApiService.ResponseCallback<AnnouncementResponse>() {
            @Override
            public void onSuccess(Response<AnnouncementResponse> response, AnnouncementResponse announcement) {
                // Only result "0000" is handled; any other result leaves the page unchanged with
                // no message.
                if (announcement.getResult().equals("0000")) {
                    AnnouncementResponse.DataResponse dataList = announcement.getData();
                    if (dataList != null) {
                        receiveDoaminAndOrgs = dataList.getReceiveDoaminAndOrgs();
                        attachmentList = dataList.getAttachmentList();
                        tbAnnouncement = dataList.getTbAnnouncement();
                        annoAttrs = dataList.getAnnoAttrs();

                        // The header and content are filled only when the announcement object came
                        // back.
                        if (tbAnnouncement != null) {
                            showDetail();
                        }

                        // An empty attachment list hides the whole attachment block rather than
                        // showing an empty list.
                        if (attachmentList.size()>0){
                            myFujianShowNotice.setVisibility(View.VISIBLE);
                            initAttachmentList(attachmentList);
                        } else {
                            myFujianShowNotice.setVisibility(View.GONE);
                        }

                    }
                }

            }


            @Override
            public void onFailure(Response<AnnouncementResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")){
                    ToastUtil.show(myTittleNotice,reason);
                }

            }

        });
    }


    /**
     * Fills the header from tbAnnouncement; it must run after loadDetail has set that field and
     * receiveDoaminAndOrgs.
     */
    public void showDetail() {
        myTittleNotice.setText(tbAnnouncement.getTitle());
        // The head portrait is a server path turned into a full URL, then loaded as a circle crop
        // with the error image as both placeholder and fallback.
        String url1 = httpRequestManager.buildUrl(tbAnnouncement.getHeadPortrait());
        ImageRequest imageRequest1 = new ImageRequest.RequestBuilder(myPhotoNotice, url1)
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error)
                .build();
        statisticsHelper.load(imageRequest1);
        myNameNotice.setText(tbAnnouncement.getCreateUserName());
        myGroupNameNotice.setText(tbAnnouncement.getCreateOrgName());
        myTimeNotice.setText(tbAnnouncement.getUpdateTime());

        // Empty content hides the content block.
        if (tbAnnouncement.getContent().length() > 0){
            myNoticeShowNotice.setVisibility(View.VISIBLE);
            myNoticeContentNotice.setText(tbAnnouncement.getContent());
        }else {
            myNoticeShowNotice.setVisibility(View.GONE);
        }

        // For "公告维护" the row shows the department count, e.g. three entries in
        // receiveDoaminAndOrgs give "已选3个部门"; the row is tappable through the no-argument onClick.
        if (type.equals("公告管理") || type.equals("公告查阅")){
            myGroupNumberLin.setVisibility(View.GONE);
        }else if (type.equals("公告维护")){
            myGroupNumberLin.setVisibility(View.VISIBLE);
            myGroupNumber.setText("已选"+receiveDoaminAndOrgs.size()+"个部门");
        }


    }

    /**
     * Builds a fresh dialog on every tap; the list is cleared and refilled first so earlier
     * selections never carry over into a new report.
     */
    @Override
    protected void onRightTextClick(TextView textView) {
        if (list != null)
            list.clear();  //清空数据
        list.add(new ReportBean("信息涉密", "1"));
        list.add(new ReportBean("非法内容", "1"));
        list.add(new ReportBean("其它", "1"));

        reportDialog = new CenterDialog(R.layout.dialog_report, SHAnnouncementDetailActivity.this);
        WZPWrapRecyclerView mRecyclerView = (WZPWrapRecyclerView) reportDialog.findViewById(R.id.m_report_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SHAnnouncementDetailActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mCase = (EditText) reportDialog.findViewById(R.id.m_case);

        final ReportAdapter reportAdapter = new ReportAdapter(SHAnnouncementDetailActivity.this, list, R.layout.item_report);
        mRecyclerView.setAdapter(reportAdapter);

        // Each tap flips one item between "1" and "0" and redraws the whole list; several items
        // can be selected at once.
        reportAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                if (list.get(position).getState().equals("1")) {
                    list.get(position).setState("0");
                } else {
                    list.get(position).setState("1");
                }
                reportAdapter.notifyDataSetChanged();
            }
        });

        // All three buttons are sent to onClick(View), which tells them apart by view id.
        reportDialog.findViewById(R.id.m_good).setOnClickListener(SHAnnouncementDetailActivity.this);
        reportDialog.findViewById(R.id.m_cancel).setOnClickListener(SHAnnouncementDetailActivity.this);
        reportDialog.findViewById(R.id.m_close).setOnClickListener(SHAnnouncementDetailActivity.this);
        reportDialog.show();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.m_close:
                reportDialog.dismiss();
                break;
            case R.id.m_good:
                // Passes the typed reason; submitReport validates it and keeps the dialog open
                // until the server confirms.
                submitReport(mCase.getText().toString());
                break;
            case R.id.m_cancel:
                reportDialog.dismiss();
                break;
        }
    }

    /**
     * Joins getCount() of every item in state "0" with commas in list order, e.g. selecting the
     * first and third items gives "<count1>,<count3>". It then checks that a type was chosen and a
     * reason typed, and posts "report" only once the announcement has loaded.
     */
    public void submitReport(String cause){
       String counts = "";
        for (int i=0;i<list.size();i++){
            if (list.get(i).getState().equals("0")){
                if (counts.equals("")){
                    counts = list.get(i).getCount();
                }else{
                    counts = counts+","+list.get(i).getCount();
                }
            }
        }
        if (counts.equals("")||counts==null){
            ToastUtil.show(mCase,"举报类型不能为空！");
        }else{
            if (cause.equals("")||cause==null){
                ToastUtil.show(mCase,"举报内容不能为空！");
            }else if (tbAnnouncement != null){
                HashMap<String,Object> maps = new HashMap<>();
                // The announcement id plus its creator and creating organisation identify what is
                // reported and against whom; title and smsTitle carry the announcement title.
                maps.put("appId","37");
                maps.put("arrayContentType",counts);
                maps.put("cause",cause);
                maps.put("contentId",tbAnnouncement.getId());
                maps.put("reportored",tbAnnouncement.getCreateUser());
                maps.put("reportoredOrg",tbAnnouncement.getCreateOrg());
                maps.put("title","标题为\""+tbAnnouncement.getTitle()+"\"的公告被举报，点击查看详情");
                maps.put("smsTitle",tbAnnouncement.getTitle());
                maps.put("smsAppName","公告");
                httpRequestManager.postReport("report", maps, SignUpResponse.class, true, new ApiService.ResponseCallback<SignUpResponse>() {
                    @Override
                    public void onSuccess(Response<SignUpResponse> response, SignUpResponse signUpResponse) {
                        // The dialog is closed only on result "0000"; on failure it stays open
                        // with the typed text, so the user can try again.
                        if (signUpResponse.getResult().equals("0000")){
                            reportDialog.dismiss();
                            ToastUtil.show(myTittleNotice,"公告举报成功！");
                        }
                    }

                    @Override
                    public void onFailure(Response<SignUpResponse> response, ErrorCode errorCode) {
                        String reason = errorCode.getReason();
                        if (reason != null && !reason.equals("")){
                            ToastUtil.show(myTittleNotice,reason);
                        }


                    }
                });
            }
        }

    }

    /**
     * Bound by the view binding to the department row; the cast needs receiveDoaminAndOrgs to be
     * an ArrayList of Parcelable items, or it throws ClassCastException.
     */
    @OnClick(R.id.my_group_number_lin)
    public void onClick() {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("receiveDepartment", (ArrayList<? extends Parcelable>) receiveDoaminAndOrgs);
        startPage(bundle,SHReceiveDepartmentActivity.class);
    }

    /**
     * 初始化附件列表
     * @param attachmentList
     */
    public void initAttachmentList(List<FujianListBean> attachmentList){
        // Builds a new adapter on each call; a tap on any row goes to openAttachment.
        myFujianListNotice.setLayoutManager(new LinearLayoutManager(SHAnnouncementDetailActivity.this));
        //创建并设置Adapter
        fujianSelectAdapter = new FujianSelectAdapter(SHAnnouncementDetailActivity.this, attachmentList, R.layout.item_fujian, new FujianSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FujianListBean annexDataListBean) {

                //打开附件
                openAttachment(annexDataListBean);

            }
        });
        myFujianListNotice.setAdapter(fujianSelectAdapter);
        myFujianListNotice.setNestedScrollingEnabled(false);// 禁止滑动
        // The list is sized by its content inside the scrolling page, and removing its focus stops
        // it from taking focus from the page.
        myFujianListNotice.setHasFixedSize(true);
        myFujianListNotice.setFocusable(false);
    }

    /**
     * description:设置是否支持运行时下载
     *
     * @return 是否支持
     */
    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    /**
     * description:打开附件
     *
     * @param annexDataListBean 附件数据bean
     */
    private void openAttachment(FujianListBean annexDataListBean) {
        // The URL is built from the small image name, so its suffix picks the branch: ".../a.png"
        // opens the picture dialog, ".../a.pdf" goes to the permission request.
        bean = annexDataListBean;

        //如果是图片，调起图片浏览器
        String url = httpRequestManager.buildUrl(bean.getAttaPath()) + "/" + bean.getSmallImgName();

        if(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith("jpeg")){
            // The picture dialog and its PhotoView are made once and reused, and only the image
            // request changes per tap.
            if(browsePicDialog ==null) {
                browsePicDialog = new CenterDialog(this, R.style.MyDialogStyle);
                browsePicDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = (PhotoView) browsePicDialog.findViewById(R.id.tu);
                browsePicDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        browsePicDialog.dismiss();
                    }
                });
            }

            ImageRequest imageRequest = new ImageRequest.RequestBuilder(photoView, url)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .build();
            statisticsHelper.load(imageRequest);

            browsePicDialog.show();
            // Applied after show(), once the dialog window exists.
            browsePicDialog.setImmersiveMode(photoView);
        }else{
            //去下载附件
            requestStoragePermission();
        }
    }

    /**
     * description:下载附件
     *
     * @param path     文件地址
     * @param fileName 文件名
     * @param as       储存路径
     */
    private void downloadAttachment(String path, String fileName, String as) {
        // On success the downloaded file is opened with MessageUtil.openFile; on error the message
        // is shown, or a fixed text when it is null or empty.
        DownloadHelper.downloadFile(path,fileName,as,SHAnnouncementDetailActivity.this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                MessageUtil.openFile(filePath, SHAnnouncementDetailActivity.this);
            }

            @Override
            public void onError(String message) {
                if (message != null && !message.equals("")) {
                    ToastUtil.show(myTittleNotice, message);
                } else {
                    ToastUtil.show(myTittleNotice, "附件加载失败");
                }
            }
        });
    }

    /**
     * description:显示下载提示
     *
     * @param filePath 文件路径
     */
    private void showDownloadTip(String filePath) {
        // The dialog is built once; tv_dialog_content is kept in a field so later calls only
        // update the file name line.
        if (downloadTipDialog == null) {
            downloadTipDialog = new CenterDialog(R.layout.dialog_addbox,this);
            TextView tv_dialog = (TextView) downloadTipDialog.findViewById(R.id.tv_tv_dialog_bottom);
            TextView tv_cancle = (TextView) downloadTipDialog.findViewById(R.id.tv_dialog_right);
            tv_dialog_content = (TextView) downloadTipDialog.findViewById(R.id.tv_dialog_content);

            tv_dialog.setText("提示");
            tv_cancle.setText("我知道了");

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadTipDialog.dismiss();
                }
            });
        }
        tv_dialog_content.setText("附件已经下载到：“西安云/gwtFileDownLoad/" + new File(filePath).getName());
        downloadTipDialog.show();
    }

    /**
     * description:向用户申请存储权限
     */
    private void requestStoragePermission() {
        // Request code 50003 links this request to the three callbacks below marked with the same
        // code; changing it in one place breaks the link.
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * description:打开SD卡权限回调
     */
    @GrantedPermission(code = 50003)
    private void toBrowseFile(){
        // The save folder is named after the first annoAttrs entry's announcement id under
        // external storage, e.g. id 12 gives ".../12/". The download URL is built the same way as
        // in openAttachment, and the file keeps its original name.
        String fileId = annoAttrs.get(0).getAnnoId();
        //拼接储存路径
        String as = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/"+ fileId + "/";
        String filePath = httpRequestManager.buildUrl(bean.getAttaPath()) + "/" + bean.getSmallImgName();
        String fileName = bean.getOriginalName();

        downloadAttachment(filePath,fileName,as);
    }

    /**
     * description:放弃打开SD卡权限回调
     */
    @RequestPermission(code = 50003)
    private void toBrowseFileCancled(){
        ToastUtil.show(myTittleNotice,"您取消了操作SD卡权限");
    }

    /**
     * description:拒绝打开SD卡权限回调
     */
    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pd){
        // With no page data nothing is shown; otherwise a dialog points the user to the app's
        // permission settings.
        if(pd == null){
            return;
        }
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(this);
        zslProcessPermissionUtil.showPermissionDialog("操作SD卡",this.getPackageName());
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the stack no longer holds the finishing activity.
        eventBusHelper.remove(this);
        super.onDestroy();
    }
}
