/*
 * Shows the detail page of a sent website notice and lets its sender change or withdraw it.
 * Loading runs as one chain of callbacks: initData calls loadNoticeDetail, which calls
 * refreshNoticeStatus, which may call queryCancelOrChangeFlag, and each path ends in
 * loadFujianList and then loadTabCounts. The loading dialog shown at the start of this chain stays
 * up until the tab-count request answers. The right-hand title text picks either a change or a
 * withdraw dialog, and validateChange then either opens the create page or calls updateToCancel.
 * Tapping an attachment stores it, asks for storage permission, and downloads it only once request
 * code 50003 is granted.
 */
package com.torvotra.gwt3.apply.webSite;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.support.AppGlobals;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.FujianSelectAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.CancelOrChangeFlagData;
import com.torvotra.gwt3.networkService.module.CancelOrChangeFlagResponse;
import com.torvotra.gwt3.networkService.module.FujianDateBean;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.FujianNumberResponse;
import com.torvotra.gwt3.networkService.module.MsgSendNoticeBean;
import com.torvotra.gwt3.networkService.module.MsgSendResponse;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SendTabCountsResponse;
import com.torvotra.gwt3.networkService.module.TabCounts;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能:网站新闻通知
 */

public class SHWebsiteHasSendDetailActivity extends SHBaseActivity{
    @BindView(R.id.my_state_making)
    ImageView myStateMaking;//标签
    @BindView(R.id.my_tittle_making)
    TextView myTittleMaking;//标题
    @BindView(R.id.my_photo_making)
    ImageView myPhotoMaking;//头像
    @BindView(R.id.my_name_making)
    TextView myNameMaking;//姓名
    @BindView(R.id.my_group_name_making)
    TextView myGroupNameMaking;//组织名字
    @BindView(R.id.my_time_making)
    TextView myTimeMaking;//创建时间
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;//时间描述
    /**
     * Row holding the time label and value; initData always shows it.
     */
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.my_stop_time_making)
    TextView myStopTimeMaking;//截止时间或开始时间
    /**
     * Address row; initData hides it, although fillNoticeViews still fills myStartAddress.
     */
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.my_start_address)
    TextView myStartAddress;//开始地址
    @BindView(R.id.my_notice_show_making)
    LinearLayout myNoticeShowMaking;
    @BindView(R.id.my_notice_content_making)
    TextView myNoticeContentMaking;//内容
    @BindView(R.id.my_fujian_show_making)
    LinearLayout myFujianShowMaking;
    /**
     * Holds the four status tiles that addBottomControls builds; toasts from showMessage are also
     * anchored to it.
     */
    @BindView(R.id.container)
    LinearLayout mBottomControl;

    @BindView(R.id.my_fujian_list_making)
    WZPWrapRecyclerView myFujianListMaking;

    /**
     * Tile labels filled by loadTabCounts, in the same order as tabIcons: unsigned, signed,
     * refused, failed. Each slot stays null until the first successful tab-count reply.
     */
    private String[] tabTitles=new String[4];
    /**
     * Icons for the four status tiles; addBottomControls loops over this array's length, so
     * tabTitles must have at least as many slots.
     */
    private int[] tabIcons={
            R.mipmap.has_send_bottom_unsign,R.mipmap.has_send_bottom_signed,R.mipmap.has_send_bottom_refuse_to_sign,R.mipmap.has_send_bottom_fail
    };

    /**
     * Notice passed in under the "bean" extra; every request reads its NOTICE_ID, so it must be
     * set before loadNoticeDetail runs.
     */
    private NoticePageBeanData noticeBean;
    /**
     * Set by onRightTextClick before a dialog opens, then sent by validateChange and passed as
     * "fromResourcc" to the create page.
     */
    private String changeType="";//change 变更，cancel 撤销

    private ArrayList<FujianListBean> fujianList;
    private FujianSelectAdapter fujianAdapter;
    /**
     * Attachment chosen in the list; it is kept here because the download only starts later, in
     * the permission-granted handler.
     */
    private FujianListBean selectedFujian;

    private SHLoadingDialog loadingDialog;
    private CenterDialog tipDialog;
    private CenterDialog cancelDialog;
    /**
     * Full notice returned by the "get" request; fillNoticeViews does nothing while it is null.
     */
    private MsgSendNoticeBean noticeDetail;
    private CenterDialog downloadDialog;
    private TextView downloadContentView;
    private CenterDialog extraDialog;
    private PhotoView photoView;

    /**
     * Shared stack; this activity is pushed in initData and removed in onDestroy.
     */
    private ActivityStack activityStack= ActivityStack.getInstance();

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"材料征集",""});
        setContentView(R.layout.activity_website_has_send_detail);
        setTitle("网站信息");
    }

    @Override
    protected void initData() {
        // Registers this page on the shared stack; onDestroy removes it again.
        activityStack.push(this);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            noticeBean=bundle.getParcelable("bean");
            // The "mType" extra goes into a global rather than a field, so other pages can read
            // the same value. It is left unchanged when no extras arrive, and later code calls
            // equals on it, so it must already be non-null.
            AppGlobals.sharedText=bundle.getString("mType");
        }

        if (loadingDialog == null) {
            loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        }

        // The time row is set up as a deadline here; fillNoticeViews later reads this label text
        // to choose between the end time and the start time.
        linAddress.setVisibility(View.GONE);
        linTime.setVisibility(View.VISIBLE);
        tvTimeTip.setText("截止时间：");

        loadNoticeDetail();//请求网络数据中的信息
    }

    /**
     * Starts the loading chain by fetching the full notice by NOTICE_ID. Both callbacks call
     * refreshNoticeStatus first, so the attachment and tab-count requests run whether or not this
     * one succeeds. The dialog shown here is closed only in loadTabCounts.
     */
    public void loadNoticeDetail(){
        loadingDialog.show();
        HashMap<String,Object> params=new HashMap<>();
        params.put("noticeId",noticeBean.getNOTICE_ID());
        httpRequestManager.postWebsite("get", params, MsgSendResponse.class, false, new ApiService.ResponseCallback<MsgSendResponse>() {
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse mBaseEntity) {
                refreshNoticeStatus();
                // Views are filled only when the result code is "0000" and data is present; any
                // other code is ignored without a message.
                if(mBaseEntity.getResult().equals("0000")){
                    MsgSendResponse.MsgInfoData bean=mBaseEntity.getData();
                    if(bean!=null){
                        noticeDetail=bean.getTbNotice();
                        fillNoticeViews();
                    }
                }
            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode errorCode) {
                refreshNoticeStatus();
                String reason=errorCode.getReason();
                if(reason!=null&&!reason.equals("")){
                    ToastUtil.show(myFujianListMaking,reason);
                }
            }
        });
    }

    /**
     * Loads the attachment groups for one upload stage (attaUploadNode; every caller here passes
     * 1). Only the first group is shown, and an empty result hides the attachment section. Both
     * callbacks then call loadTabCounts, which closes the loading dialog.
     */
    public void loadFujianList(int attaUploadNode, boolean isShowLoadingView){
        HashMap<String,Object> params=new HashMap<>();
        params.put("noticeId",noticeBean.getNOTICE_ID());
        params.put("attaUploadNode",attaUploadNode);
        httpRequestManager.postWebsiteAttachment("attachmentList", params, FujianNumberResponse.class, isShowLoadingView, new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse mBaseEntity) {

                if(mBaseEntity.getResult().equals("0000")){
                    FujianNumberResponse.NumberData bean=mBaseEntity.getData();
                    if(bean!=null){
                        // Hides the section when there are no groups, when the first group is
                        // null, or when it holds no files. A first group with three files shows
                        // the section and lists those three.
                        if(bean.getTbNoticeAttachmentPageBean().size()==0){
                            myFujianShowMaking.setVisibility(View.GONE);
                        }else{
                            FujianDateBean dayBean=bean.getTbNoticeAttachmentPageBean().get(0);
                            if(dayBean!=null){
                                if(dayBean.getATTA_INFOS().size()==0){
                                    myFujianShowMaking.setVisibility(View.GONE);
                                }else{
                                    fujianList= dayBean.getATTA_INFOS();
                                    myFujianShowMaking.setVisibility(View.VISIBLE);
                                    showFujianList(fujianList);
                                }
                            }else{
                                myFujianShowMaking.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                // Runs after the result is handled, and for any result code, so the tab counts
                // load even when the attachment reply carries an error code.
                loadTabCounts(AppGlobals.sharedText,false);
            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {
                String reason=errorCode.getReason();
                loadTabCounts(AppGlobals.sharedText,false);
                if(reason!=null&&!reason.equals("")){
                    ToastUtil.show(myFujianListMaking,reason);
                }
            }
        });
    }

    /**
     * Fetches per-status recipient counts and rebuilds the status tiles. A forwarded notice,
     * marked by the "已转发通知" type, also sends its FORWARD_ID so the counts cover that forward. When
     * isShowLoadingView is false, this reply closes the dialog that loadNoticeDetail opened.
     */
    public void loadTabCounts(final String fromType, final boolean isShowLoadingView){
        HashMap<String,Object> params=new HashMap<>();
        params.put("noticeId",noticeBean.getNOTICE_ID());
        if(fromType.equals("已转发通知")){
            params.put("forwardId",noticeBean.getFORWARD_ID());
        }
        httpRequestManager.postWebsite("tabCounts", params, SendTabCountsResponse.class, isShowLoadingView, new ApiService.ResponseCallback<SendTabCountsResponse>() {
            @Override
            public void onSuccess(Response<SendTabCountsResponse> response, SendTabCountsResponse mBaseEntity) {
                // Runs in both callbacks, so the dialog closes even when the result code is not
                // "0000".
                if(!isShowLoadingView){
                    loadingDialog.dismiss();
                }
                if(mBaseEntity.getResult().equals("0000")){
                    SendTabCountsResponse.TabCountsData bean=mBaseEntity.getData();
                    if(bean!=null){
                        TabCounts tabData=bean.getTabCounts();
                        if(tabData!=null){
                            // Each label shows its count only when it is above zero, otherwise
                            // "(0)"; for example unSignUsers 3 gives "未签收(3)", and 0 or a negative
                            // value gives "未签收(0)".
                            if(tabData.getUnSignUsers()>0){
                                tabTitles[0]="未签收"+"("+tabData.getUnSignUsers()+")";
                            }else{
                                tabTitles[0]="未签收"+"(0)";
                            }

                            if(tabData.getSignUsers()>0){
                                tabTitles[1]="已签收"+"("+tabData.getSignUsers()+")";
                            }else{
                                tabTitles[1]="已签收"+"(0)";
                            }

                            if(tabData.getRefuseUsers()>0){
                                tabTitles[2]="已拒签"+"("+tabData.getRefuseUsers()+")";
                            }else{
                                tabTitles[2]="已拒签"+"(0)";
                            }

                            if(tabData.getSmsNoticeFailedUsers()>0){
                                tabTitles[3]="通知失败"+"("+tabData.getSmsNoticeFailedUsers()+")";
                            }else{
                                tabTitles[3]="通知失败"+"(0)";
                            }

                            // The tiles are built only after all four titles are set, because each
                            // tile's label and tag come from tabTitles.
                            addBottomControls();

                        }

                    }
                }
            }

            @Override
            public void onFailure(Response<SendTabCountsResponse> response, ErrorCode errorCode) {
                if(!isShowLoadingView){
                    loadingDialog.dismiss();
                }
                String reason=errorCode.getReason();
                if(reason!=null&&!reason.equals("")){
                    ToastUtil.show(myFujianListMaking,reason);
                }
            }
        });
    }

    /**
     * Sets up a new layout manager and adapter on each call; a tapped row goes to selectFujian.
     */
    public void showFujianList(List<FujianListBean> list){
        myFujianListMaking.setLayoutManager(new LinearLayoutManager(this));
        fujianAdapter=new FujianSelectAdapter(this, list, R.layout.item_fujian, new FujianSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FujianListBean bean) {
                selectFujian(bean);
            }
        });
        myFujianListMaking.setAdapter(fujianAdapter);
        // Nested scrolling is turned off so the list scrolls with the outer page instead of on its
        // own.
        myFujianListMaking.setNestedScrollingEnabled(false);
        myFujianListMaking.setHasFixedSize(true);
        myFujianListMaking.setFocusable(false);
    }


    /**
     * Copies the fetched notice into the header views. The avatar comes from the notice passed in,
     * not from noticeDetail. The time shown depends on the label set in initData.
     */
    public void fillNoticeViews(){
        if(noticeDetail!=null){
            //填充视图
            myTittleMaking.setText(noticeDetail.getNoticeTitle());
            String photoUrl=httpRequestManager.buildUrl(noticeBean.getHEAD_PORTRAIT());
            ImageRequest request=new ImageRequest.RequestBuilder(myPhotoMaking,photoUrl)
                    .enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error).build();
            // The round-cropped avatar request is handed to statisticsHelper, which shows the
            // error image both while loading and on failure.
            statisticsHelper.load(request);
            myNameMaking.setText(noticeDetail.getUserName());
            myGroupNameMaking.setText(noticeDetail.getOrgName());
            myTimeMaking.setText(noticeDetail.getUpdateTime());

            // With the label set to "截止时间：" in initData, this takes the else branch and shows the
            // end time; only a "开始时间：" label shows the start time.
            if(tvTimeTip.getText().equals("开始时间：")){
                myStopTimeMaking.setText(noticeDetail.getStartTime());
            }else{
                myStopTimeMaking.setText(noticeDetail.getEndTime());
            }

            myStartAddress.setText(noticeDetail.getNoticeAdress());
            // The summary section is shown only when the profile text is not empty.
            if(noticeDetail.getNoticeProfile().toString().length()>0){
                myNoticeShowMaking.setVisibility(View.VISIBLE);
                myNoticeContentMaking.setText(noticeDetail.getNoticeProfile());
            }else{
                myNoticeShowMaking.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one square tile per icon and adds it to mBottomControl. The tile side is two
     * sevenths of the screen width in integer math, e.g. 1080 * 2 / 7 = 308 px. Each tile's tag is
     * its label text, which onClick matches on.
     */
    private void addBottomControls() {

        int width= CommonUtils.getScreenSize(this)[0]*2/7;
        for (int i = 0; i <tabIcons.length; i++) {
            String text=tabTitles[i];
            View item = View.inflate(this, R.layout.item_has_send_bottom_control, null);
            ImageView iv = (ImageView) item.findViewById(R.id.control_iv);
            TextView tv = (TextView) item.findViewById(R.id.control_tv);
            iv.setImageResource(tabIcons[i]);
            tv.setText(text);
            // The tag holds the full label with its count, so onClick matches with contains on the
            // status word and not with equals.
            item.setTag(text);
            item.setOnClickListener(this);
            item.setLayoutParams(new LinearLayout.LayoutParams(width,width));
            mBottomControl.addView(item);
        }
    }

    /**
     * Handles both the status tiles and the dialog buttons. The tag check runs first, and then the
     * id switch runs for every view. A tile opens the recipient list page with its status word,
     * the stored type and the notice.
     */
    @Override
    public void onClick(View v) {
        String tag=(String)v.getTag();
        if(tag!=null&&!tag.equals("")){
            if(tag.contains("未签收")){
                Bundle bundle=new Bundle();
                bundle.putString("type","未签收");
                bundle.putString("mType", AppGlobals.sharedText);
                bundle.putParcelable("bean",noticeBean);
                startPage(bundle,SHWebsiteAllSignedStateActivity.class);
            }else if(tag.contains("已签收")){
                Bundle bundle=new Bundle();
                bundle.putString("type","已签收");
                bundle.putString("mType",AppGlobals.sharedText);
                bundle.putParcelable("bean",noticeBean);
                startPage(bundle,SHWebsiteAllSignedStateActivity.class);
            }else if(tag.contains("已拒签")){
                Bundle bundle=new Bundle();
                bundle.putString("type","已拒签");
                bundle.putString("mType",AppGlobals.sharedText);
                bundle.putParcelable("bean",noticeBean);
                startPage(bundle,SHWebsiteAllSignedStateActivity.class);
            }else if(tag.contains("通知失败")){
                Bundle bundle=new Bundle();
                bundle.putString("type","通知失败");
                bundle.putString("mType",AppGlobals.sharedText);
                bundle.putParcelable("bean",noticeBean);
                startPage(bundle,SHWebsiteAllSignedStateActivity.class);
            }
        }

        // Dialog buttons: the confirm buttons of both dialogs run validateChange and then close
        // their dialog; the cancel buttons only close it.
        switch (v.getId()) {
            case R.id.cancle_tip:
                tipDialog.dismiss();
                break;
            case R.id.finish_tip:
                validateChange();
                tipDialog.dismiss();
                break;
            case R.id.cancle_to_save:
                cancelDialog.dismiss();
                break;
            case R.id.save_to_drafts:
                validateChange();
                cancelDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The right-hand text is set by queryCancelOrChangeFlag. The text "变更" starts a change; any
     * other text starts a withdrawal. Each dialog is built once, on first use, and reused after
     * that.
     */
    @Override
    protected void onRightTextClick(TextView tv) {
        if(tv.getText().toString().equals("变更")){
            changeType="change";
            //变更通知，弹框
            if (tipDialog == null) {
                tipDialog = new CenterDialog(R.layout.dialog_tip, this);
                // The names are swapped against the ids here: tvTip holds the cancel_tip button
                // and tvCancle holds finish_tip. onClick tells them apart by id, not by these
                // names.
                TextView tvTip = (TextView) tipDialog.findViewById(R.id.cancle_tip);
                TextView tvCancle = (TextView) tipDialog.findViewById(R.id.finish_tip);
                tvTip.setOnClickListener(this);
                tvCancle.setOnClickListener(this);
            }
            tipDialog.show();
        }else{
            //撤回通知，弹框
            changeType="cancel";
            if (cancelDialog == null) {
                // Reuses the save-drafts dialog layout and replaces its texts so it asks whether
                // to withdraw the notice.
                cancelDialog = new CenterDialog(R.layout.dialog_save_drafts, this);
                TextView tvCancle = (TextView) cancelDialog.findViewById(R.id.cancle_to_save);
                tvCancle.setText("取消");
                TextView tvTip = (TextView) cancelDialog.findViewById(R.id.tip);
                tvTip.setText("撤回");
                TextView tvSave = (TextView) cancelDialog.findViewById(R.id.edit_add_group_name);
                tvSave.setText("是否撤回通知？");
                TextView tvYes = (TextView) cancelDialog.findViewById(R.id.save_to_drafts);
                tvYes.setText("确认");
                tvCancle.setOnClickListener(this);
                tvYes.setOnClickListener(this);
            }
            cancelDialog.show();
        }

    }

    /**
     * Decides whether the change or withdraw action is offered. Forwarded notices clear the right
     * text. Notices with status "1003" or no status skip the flag request and leave the right text
     * as it was. Every branch ends in loadFujianList, directly or through queryCancelOrChangeFlag.
     */
    private void refreshNoticeStatus(){
        if(AppGlobals.sharedText.equals("已转发通知")){
            setRightText("");
            loadFujianList(1,false);
        }else{
            String status=noticeBean.getNOTICE_STATUS();
            if(status==null||status.equals("1003")){
                loadFujianList(1,false);
            }else{
                queryCancelOrChangeFlag();
            }
        }
    }

    /**
     * Asks the server which action this notice allows. "cancel" shows "撤回", "change" shows "变更",
     * and any other value clears the right text. When the result code is not "0000", the server
     * message is shown instead.
     */
    private void queryCancelOrChangeFlag(){//是否变更撤销

        HashMap<String,Object> params=new HashMap<>();
        params.put("noticeId",noticeBean.getNOTICE_ID());
        httpRequestManager.postWebsiteSendTemp("cancelOrChangeFlag", params, CancelOrChangeFlagResponse.class, true, new ApiService.ResponseCallback<CancelOrChangeFlagResponse>() {
            @Override
            public void onSuccess(Response<CancelOrChangeFlagResponse> response, CancelOrChangeFlagResponse mBaseEntity) {
                // Called before the reply is checked, and in onFailure too, so the loading chain
                // always carries on.
                loadFujianList(1,false);
                if(mBaseEntity.getResult().equals("0000")){
                    CancelOrChangeFlagData bean=mBaseEntity.getData();
                    if(bean!=null){
                        String flag=bean.getCancelOrChangeFlag();
                        if(flag!=null&&flag.equals("cancel")){
                            setRightText("撤回");
                        }else if(flag!=null&&flag.equals("change")){
                            setRightText("变更");
                        }else{
                            setRightText("");
                        }
                    }
                }else{
                    String msg=mBaseEntity.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        showMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<CancelOrChangeFlagResponse> response, ErrorCode errorCode) {
                loadFujianList(1,false);
                String reason=errorCode.getReason();
                if(reason!=null&&!reason.equals("")){
                    showMessage(reason);
                }
            }
        });
    }

    /**
     * Asks the server whether the action in changeType is still allowed. Fail code "0" lets it go
     * ahead: a change opens the create page, and a withdrawal calls updateToCancel. Each known
     * refusal code shows its own message; other codes show nothing.
     */
    private void validateChange(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("noticeId",noticeBean.getNOTICE_ID());
        params.put("changeType",changeType);
        httpRequestManager.postWebsiteSendTemp("validateChange", params, CancelOrChangeFlagResponse.class, true, new ApiService.ResponseCallback<CancelOrChangeFlagResponse>() {
            @Override
            public void onSuccess(Response<CancelOrChangeFlagResponse> response, CancelOrChangeFlagResponse mBaseEntity) {

                if(mBaseEntity.getResult().equals("0000")){
                    CancelOrChangeFlagData bean=mBaseEntity.getData();
                    if(bean!=null){
                        String failCode=bean.getFailCode();
                        if(failCode.equals("0")){
                            //0:允许进行变更或撤销
                            //该变更按钮，跳转该页面进行变更操作
                            Bundle mBundle=new Bundle();
                            // The create page gets the action type under the key "fromResourcc"
                            // together with the notice id.
                            mBundle.putString("fromResourcc",changeType);
                            mBundle.putString("noticeId",noticeBean.getNOTICE_ID());
                            if(changeType.equals("change")) {
                                startPage(mBundle, SHWebsiteCreateActivity.class);
                            }else{
                                //撤回的接口
                                updateToCancel();
                            }
                        }else if(failCode.equals("10000")){
                            //10000通知发送已超过2分钟，不能撤销，请使用更改功能
                            showMessage("通知超过2分钟，不能撤销，请使用更改功能");
                        }else if(failCode.equals("10010")){
                            //10010通知发送不到2分钟，不能更改，请使用撤销功能
                            showMessage("通知发送不到2分钟，不能更改，请使用撤销功能");
                        }else if(failCode.equals("10020")){
                            //10020会议通知已开始，无法操作
                            showMessage("会议通知已开始，无法操作");
                        }else if(failCode.equals("10030")){
                            //10030材料征集已截至，无法操作
                            showMessage("材料征集已截至，无法操作");
                        }else if(failCode.equals("10040")){
                            //10040信息已过截至时间，无法操作
                            showMessage("信息已过截至时间，无法操作");
                        }
                    }
                }else{
                    String msg=mBaseEntity.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        showMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<CancelOrChangeFlagResponse> response, ErrorCode errorCode) {
                String reason=errorCode.getReason();
                // Closes the page's loading dialog even though this request asked the HTTP layer
                // for its own loading view.
                loadingDialog.dismiss();
                if(reason!=null&&!reason.equals("")){
                    showMessage(reason);
                }
            }
        });
    }

    /**
     * Shows a toast anchored to the bottom tile container.
     */
    private void showMessage(String msg){
        ToastUtil.show(mBottomControl,msg);
    }

    /**
     * Withdraws the notice on the server. On "0000" it opens the create page with the same extras
     * as the change path, so the withdrawn notice can be edited and sent again.
     */
    private void updateToCancel(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("noticeId",noticeBean.getNOTICE_ID());
        httpRequestManager.postWebsite("updateToCancel", params, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse mBaseEntity) {

                if(mBaseEntity.getResult().equals("0000")){
                    //撤回成功，跳转到该界面，重新发送消息
                    Bundle mBundle=new Bundle();
                    mBundle.putString("fromResourcc",changeType);
                    mBundle.putString("noticeId",noticeBean.getNOTICE_ID());
                    startPage(mBundle, SHWebsiteCreateActivity.class);
                }else{
                    String msg=mBaseEntity.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        showMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason=errorCode.getReason();
                loadingDialog.dismiss();
                if(reason!=null&&!reason.equals("")){
                    showMessage(reason);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * The attachment is stored first, because the download runs only later, in the
     * permission-granted callback.
     */
    private void selectFujian(FujianListBean item) {

        selectedFujian = item;
        requestStoragePermission();
    }

    //下载文件接口
    private void downloadAttachment(String downloadUrl, String fileName, String destPath) {
        // Downloads the file to destPath and opens it on success. An error message that is null or
        // empty is replaced by a generic failure text.
        DownloadHelper.downloadFile(downloadUrl, fileName, destPath, this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                MessageUtil.openFile(filePath, SHWebsiteHasSendDetailActivity.this);
            }

            @Override
            public void onError(String error) {
                if (error != null && !error.equals("")) {
                    ToastUtil.show(mBottomControl, error);
                } else {
                    ToastUtil.show(mBottomControl, "附件加载失败");
                }
            }
        });
    }

    /**
     * Builds the notice dialog once and reuses it. Only the file name part of filePath is shown;
     * for example "/a/b/report.pdf" shows "report.pdf" after the fixed folder text.
     */
    private void showDownloadDialog(String filePath) {
        if (downloadDialog == null) {
            downloadDialog = new CenterDialog(R.layout.dialog_addbox, this);
            TextView tvTitle = (TextView) downloadDialog.findViewById(R.id.tv_tv_dialog_bottom);
            TextView tvSure = (TextView) downloadDialog.findViewById(R.id.tv_dialog_right);
            downloadContentView = (TextView) downloadDialog.findViewById(R.id.tv_dialog_content);
            tvTitle.setText("提示");
            tvSure.setText("我知道了");
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadDialog.dismiss();
                }
            });
        }

        downloadContentView.setText("附件已经下载到：“西安云/gwtFileDownLoad/" + new File(filePath).getName());
        downloadDialog.show();
    }

    /**
     * Request code 50003 links this request to the granted, request and denied handlers below;
     * changing it means changing all four places.
     */
    private void requestStoragePermission() {
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile() {

        String noticeId = noticeBean.getNOTICE_ID();
        String storagePath = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + noticeId + "/";
        downloadAttachment(httpRequestManager.buildUrl(selectedFujian.getAttaPath()) + "/" + selectedFujian.getSmallImgName(), selectedFujian.getOriginalName(), storagePath);
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(mBottomControl, "您取消了操作SD卡权限");
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData data) {
        if (data == null) {
            return;
        }

        ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
        permissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }

}
