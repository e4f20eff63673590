/*
 * Shows a sent meeting, notice or material-collection item, its attachments and a row of
 * per-recipient count tiles. initData reads the passed bean and starts a request chain: detail,
 * status check, optional cancel/change flag query, attachment list, then tab counts. Each step is
 * started from both callbacks of the one before, so the chain continues after failures. The
 * loading dialog shown at the start is closed only in the tab-count callbacks. The title-bar
 * action is confirmed in a dialog and checked on the server before an editor opens, and tapping an
 * attachment asks for storage permission before it is downloaded and opened.
 */
package com.torvotra.gwt3.apply.notify.activity;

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

public class SHHasSendDetailActivity extends SHBaseActivity {
    @BindView(R.id.my_tittle_making)
    TextView myTittleMaking;
    @BindView(R.id.my_time_making)
    TextView myTimeMaking;
    @BindView(R.id.my_name_making)
    TextView myNameMaking;
    @BindView(R.id.my_group_name_making)
    TextView myGroupNameMaking;
    @BindView(R.id.my_notice_content_making)
    TextView myNoticeContentMaking;
    @BindView(R.id.my_notice_show_making)
    LinearLayout myNoticeShowMaking;//通知内容
    @BindView(R.id.my_fujian_list_making)
    WZPWrapRecyclerView myFujianListMaking;
    @BindView(R.id.my_fujian_show_making)
    LinearLayout myFujianShowMaking;//附件内容
    @BindView(R.id.container)
    LinearLayout mBottomControl;//底部控件
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;//时间提示
    @BindView(R.id.my_stop_time_making)
    TextView myStopTimeMaking;//开始或截止时间
    @BindView(R.id.show_content)
    TextView mShowContent;//显示通知内容
    @BindView(R.id.my_photo_making)
    ImageView myPhotoMaking;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.my_start_address)
    TextView myStartAddress;
    @BindView(R.id.my_state_making)
    ImageView myStateMaking;
    /**
     * Stays -1 when ITEM_NAME is not "1", "2" or "3"; initData then takes its last else branch and
     * shows both the address and time rows, as for a meeting.
     */
    private int type = -1;//标题0代表会议，1代表通知，2代表材料征集
    private SHLoadingDialog loadingDialog;
    private CenterDialog noticeDialog;//提示框
    private CenterDialog pendingDialog;
    private CenterDialog tipDialog;//提示框
    private CenterDialog draftDialog;//撤回确认框
    private PhotoView photoView;
    private ArrayList<FujianListBean> fujianList;
    private MsgSendNoticeBean noticeDetail;
    private NoticePageBeanData noticeBean;
    private ActivityStack busRegister = ActivityStack.getInstance();
    private FujianSelectAdapter fujianAdapter;
    private FujianListBean selectedFujian;
    /**
     * Slot i holds the label for the tile using tabIcons[i], so both arrays must keep the same
     * order and length; loadTabCounts fills every slot before addBottomControls reads them.
     */
    private String[] tabTitles = new String[6];
    private int[] tabIcons = new int[]{
            R.mipmap.has_send_bottom_unsign,
            R.mipmap.has_send_bottom_signed,
            R.mipmap.has_send_bottom_sign_up,
            R.mipmap.has_send_bottom_fujian,
            R.mipmap.has_send_bottom_refuse_to_sign,
            R.mipmap.has_send_bottom_fail
    };
    /**
     * Set only when the download dialog is first built, so it is reused by every later call to
     * showDownloadedDialog.
     */
    private TextView dialogContent;
    /**
     * Holds "change" or "cancel" from the last title-bar click; validateChangeAndEdit sends it to
     * the server, and the next pages receive it under "fromResourcc".
     */
    private String changeType = "";

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"材料征集", ""});
        setContentView(R.layout.activity_has_send_detail);

    }

    @Override
    protected void initData() {
        // Paired with the remove in onDestroy, so the activity is in the shared stack only while
        // it is alive.
        busRegister.push(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Later code reads noticeBean for every request, so it assumes the extras carry a
            // "bean".
            noticeBean = bundle.getParcelable("bean");
            // Maps ITEM_NAME "1", "2" and "3" to type 0, 1 and 2 and sets the title and content
            // label to match; any other value keeps the default title set in initViews.
            if (noticeBean.getITEM_NAME().equals("1")) {
                type = 0;
                setTitle("会议");
                mShowContent.setText("会议内容:");
            } else if (noticeBean.getITEM_NAME().equals("2")) {
                type = 1;
                setTitle("通知");
                mShowContent.setText("通知内容:");
            } else if (noticeBean.getITEM_NAME().equals("3")) {
                type = 2;
                setTitle("材料征集");
                mShowContent.setText("材料征集内容:");
            }
            // Stored in a static so checkNoticeStatus, loadAttachments and onClick can read it
            // later; when there are no extras it keeps any value an earlier screen left there.
            AppGlobals.sharedText = bundle.getString("mType");

        }
        // Created before loadNoticeDetail, which shows it at once; the tab-count callbacks at the
        // end of the chain dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        }
        // Notices hide both the address and time rows, material collection shows only the time as
        // a deadline, and the rest show the address and a start time; fillNoticeData checks the
        // tip text set here to choose which time to display.
        if (type == 1) {//通知
            linAddress.setVisibility(View.GONE);
            linTime.setVisibility(View.GONE);
        } else if (type == 2) {//材料征集
            linAddress.setVisibility(View.GONE);
            linTime.setVisibility(View.VISIBLE);
            tvTimeTip.setText("截止时间：");
        } else {//会议
            linAddress.setVisibility(View.VISIBLE);
            linTime.setVisibility(View.VISIBLE);
            tvTimeTip.setText("开始时间：");

        }
        loadNoticeDetail();

    }

    /**
     * 加载已发送会议、通知、材料征集详情
     */
    public void loadNoticeDetail() {
        // Stays visible across the detail, flag and attachment requests and is closed in
        // loadTabCounts, which the attachment callbacks always call with progressable set to
        // false.
        loadingDialog.show();

        HashMap<String, Object> param = new HashMap<>();
        param.put("noticeId", noticeBean.getNOTICE_ID());
        httpRequestManager.postNoticeList("get", param, MsgSendResponse.class, false, new ApiService.ResponseCallback<MsgSendResponse>() {

            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse msgSendResponse) {

                // Called before the response is read, and also in onFailure, so the flag,
                // attachment and tab-count requests still run when the detail cannot be loaded.
                checkNoticeStatus();

                // The header is filled only when the result equals "0000" and data is present; any
                // other result leaves the header views unchanged.
                if (msgSendResponse.getResult().equals("0000")) {
                    MsgSendResponse.MsgInfoData data = msgSendResponse.getData();
                    if (data != null) {
                        noticeDetail = data.getTbNotice();
                        fillNoticeData();
                    }
                }
            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode errorCode) {

                checkNoticeStatus();

                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myFujianListMaking, reason);
                }
            }
        });
    }

    /**
     * The two arguments go straight to the request: attaUploadNode is sent to the server and
     * progressable is handed to the request manager; every caller here passes 1 and false.
     */
    public void loadAttachments(int attaUploadNode, boolean progressable) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("noticeId", noticeBean.getNOTICE_ID());
        param.put("attaUploadNode", attaUploadNode);
        httpRequestManager.postNoticeAttachment("attachmentList", param, FujianNumberResponse.class, progressable, new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse fujianNumberResponse) {
                if (fujianNumberResponse.getResult().equals("0000")) {
                    FujianNumberResponse.NumberData data = fujianNumberResponse.getData();
                    if (data != null) {
                        // The panel is hidden when the page list is empty, when its first entry is
                        // null, or when that entry has no attachments; only the first page entry
                        // is ever shown.
                        if (data.getTbNoticeAttachmentPageBean().size() == 0) {
                            myFujianShowMaking.setVisibility(View.GONE);
                        } else {
                            FujianDateBean dateBean = data.getTbNoticeAttachmentPageBean().get(0);
                            if (dateBean != null) {
                                if (dateBean.getATTA_INFOS().size() == 0) {
                                    myFujianShowMaking.setVisibility(View.GONE);
                                } else {//附件List
                                    fujianList = dateBean.getATTA_INFOS();
                                    myFujianShowMaking.setVisibility(View.VISIBLE);
                                    showFujianList(fujianList);
                                }
                            } else {
                                myFujianShowMaking.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Called after the result is handled and also from onFailure, so the tab counts
                // load and the loading dialog closes whether or not the attachments arrived.
                loadTabCounts(AppGlobals.sharedText, false);
            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {

                String reason = errorCode.getReason();
                loadTabCounts(AppGlobals.sharedText, false);
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myFujianListMaking, reason);
                }
            }
        });
    }

    /**
     * The sharedText argument decides whether the forward ID is sent as well; progressable false
     * means this call is the one that closes the loading dialog.
     */
    public void loadTabCounts(String sharedText, final boolean progressable) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("noticeId", noticeBean.getNOTICE_ID());
        // Only items opened from the forwarded-notice list add forwardId, so their counts are
        // scoped to that forward.
        if (sharedText.equals("已转通知")) {
            param.put("forwardId", noticeBean.getFORWARD_ID());//转发ID
        }
        httpRequestManager.postNoticeList("tabCounts", param, SendTabCountsResponse.class, progressable, new ApiService.ResponseCallback<SendTabCountsResponse>() {
            @Override
            public void onSuccess(Response<SendTabCountsResponse> response, SendTabCountsResponse countsResponse) {
                // With false the dialog from loadNoticeDetail is closed here; with true it is left
                // open.
                if (!progressable) {
                    loadingDialog.dismiss();
                }
                if (countsResponse.getResult().equals("0000")) {
                    SendTabCountsResponse.TabCountsData data = countsResponse.getData();
                    if (data != null) {
                        TabCounts tabCounts = data.getTabCounts();
                        if (tabCounts != null) {

                            // A count above zero is shown as is and anything else as zero, e.g.
                            // unSignUsers 5 gives "未签收(5)" and -1 gives "未签收(0)"; the five checks
                            // below follow the same rule.
                            if (tabCounts.getUnSignUsers() > 0) {
                                tabTitles[0] = "未签收(" + tabCounts.getUnSignUsers() + ")";
                            } else {
                                tabTitles[0] = "未签收(" + 0 + ")";
                            }
                            if (tabCounts.getSignUsers() > 0) {
                                tabTitles[1] = "已签收(" + tabCounts.getSignUsers() + ")";
                            } else {
                                tabTitles[1] = "已签收(" + 0 + ")";
                            }
                            if (tabCounts.getRegistUsers() > 0) {
                                tabTitles[2] = "已报名(" + tabCounts.getRegistUsers() + ")";
                            } else {
                                tabTitles[2] = "已报名(" + 0 + ")";
                            }
                            if (tabCounts.getAttachment() > 0) {
                                tabTitles[3] = "附件(" + tabCounts.getAttachment() + ")";
                            } else {
                                tabTitles[3] = "附件(" + 0 + ")";
                            }
                            if (tabCounts.getRefuseUsers() > 0) {
                                tabTitles[4] = "已拒签(" + tabCounts.getRefuseUsers() + ")";
                            } else {
                                tabTitles[4] = "已拒签(" + 0 + ")";
                            }
                            if (tabCounts.getSmsNoticeFailedUsers() > 0) {
                                tabTitles[5] = "通知失败(" + tabCounts.getSmsNoticeFailedUsers() + ")";
                            } else {
                                tabTitles[5] = "通知失败(" + 0 + ")";
                            }
                            // Tiles are added only when the result, data and tabCounts are all
                            // present; otherwise the bottom row is not built.
                            addBottomControls();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SendTabCountsResponse> response, ErrorCode errorCode) {
                if (!progressable) {
                    loadingDialog.dismiss();
                }
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(myFujianListMaking, reason);
                }
            }
        });
    }

    /**
     * Builds a new vertical adapter on every call; taps on a row go to onFujianSelected, which
     * starts the permission and download flow.
     */
    public void showFujianList(List<FujianListBean> FujianList) {
        //设置新的布局管理器
        myFujianListMaking.setLayoutManager(new LinearLayoutManager(this));
        fujianAdapter = new FujianSelectAdapter(
                this,
                FujianList,
                R.layout.item_fujian,
                new FujianSelectAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(FujianListBean fujianListBean) {
                        onFujianSelected(fujianListBean);
                    }
                }
        );
        myFujianListMaking.setAdapter(fujianAdapter);
        // Nested scrolling is off and focus is disabled so the list scrolls and measures with the
        // enclosing page rather than by itself.
        myFujianListMaking.setNestedScrollingEnabled(false);
        myFujianListMaking.setHasFixedSize(true);
        myFujianListMaking.setFocusable(false);


    }

    public void fillNoticeData() {


        if (noticeDetail != null) {
            myTittleMaking.setText(noticeDetail.getNoticeTitle());


            //设置头像
            String headUrl = httpRequestManager.buildUrl(noticeBean.getHEAD_PORTRAIT());
            // Loads the sender's avatar as a circle, showing the error image both while loading
            // and on failure; the URL comes from the bean passed in, not from the detail response.
            ImageRequest request4 = new ImageRequest.RequestBuilder(myPhotoMaking,
                    headUrl).enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();
            statisticsHelper.load(request4);


            myNameMaking.setText(noticeDetail.getUserName());
            myGroupNameMaking.setText(noticeDetail.getOrgName());
            myTimeMaking.setText(noticeDetail.getUpdateTime());
            // Compares against the tip text set in initData: a meeting shows its start time, and
            // everything else shows its end time.
            if (tvTimeTip.getText().equals("开始时间：")) {
                myStopTimeMaking.setText(noticeDetail.getStartTime());
            } else {
                myStopTimeMaking.setText(noticeDetail.getEndTime());
            }

            myStartAddress.setText(noticeDetail.getNoticeAdress());
            //通知
            if (noticeDetail.getNoticeProfile().toString().length() > 0) {
                myNoticeShowMaking.setVisibility(View.VISIBLE);
                myNoticeContentMaking.setText(noticeDetail.getNoticeProfile());
            } else {
                myNoticeShowMaking.setVisibility(View.GONE);
            }


        }

    }

    private void addBottomControls() {
        // Each tile is a square two-ninths of the screen width wide, e.g. a 1080-pixel screen
        // gives 1080 * 2 / 9 = 240 pixels per side.
        int screenWidth = CommonUtils.getScreenSize(this)[0];
        //计算每个控件的宽度
        int perWidth = screenWidth * 2 / 9;
        for (int i = 0; i < tabIcons.length; i++) {//动态添加控件
            String title = tabTitles[i];
            // Filters on the label text: notices keep 4 tiles (no attachment or sign-up), material
            // collection keeps 5 (no sign-up) and other kinds keep all 6.
            if (type == 1 && (title.contains("附件") || title.contains("已报名"))) {
                //已发送通知隐藏已报名和附件
                continue;
            } else if (type == 2 && (title.contains("已报名"))) {
                //已发送材料征集隐藏已报名
                continue;
            }
            View view = View.inflate(this, R.layout.item_has_send_bottom_control, null);
            ImageView iv = (ImageView) view.findViewById(R.id.control_iv);
            TextView tv = (TextView) view.findViewById(R.id.control_tv);
            iv.setImageResource(tabIcons[i]);
            tv.setText(title);
            // The label, including its count, becomes the tag that onClick matches by substring to
            // pick the next page.
            view.setTag(title);
            view.setOnClickListener(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(perWidth, perWidth));
            // Tiles are appended to mBottomControl; nothing here clears children already in it.
            mBottomControl.addView(view);//添加到父控件
        }

    }

    @Override
    public void onClick(View v) {
        // Bottom tiles carry their label as tag; views without a tag skip this block and are
        // handled only by the switch on the view ID below.
        String tag = (String) v.getTag();
        if (tag != null && !tag.equals("")) {
            // Four of the tabs open the same status list and differ only in the "type" extra;
            // sign-ups open the people list and attachments open the attachment page, each with
            // the bean and sharedText.
            if (tag.contains("未签收")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "未签收");
                bundle.putString("mType", AppGlobals.sharedText);
                bundle.putParcelable("bean", noticeBean);
                startPage(bundle, SHAllSignedStateActivity.class);
            } else if (tag.contains("已签收")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "已签收");
                bundle.putString("mType", AppGlobals.sharedText);
                bundle.putParcelable("bean", noticeBean);
                startPage(bundle, SHAllSignedStateActivity.class);
            } else if (tag.contains("已报名")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "已报名");
                bundle.putString("mType", AppGlobals.sharedText);
                bundle.putParcelable("bean", noticeBean);
                startPage(bundle, SHAllSignedPeopleStateActivity.class);
            } else if (tag.contains("附件")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", noticeBean);
                bundle.putString("mType", AppGlobals.sharedText);
                startPage(bundle, SHAccessActivity.class);
            } else if (tag.contains("已拒签")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "已拒签");
                bundle.putString("mType", AppGlobals.sharedText);
                bundle.putParcelable("bean", noticeBean);
                startPage(bundle, SHAllSignedStateActivity.class);
            } else if (tag.contains("通知失败")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "通知失败");
                bundle.putString("mType", AppGlobals.sharedText);
                bundle.putParcelable("bean", noticeBean);
                startPage(bundle, SHAllSignedStateActivity.class);
            }
        }
        // Handles the buttons of the two confirmation dialogs: cancel buttons only close their
        // dialog, while confirm buttons ask the server whether the change or withdrawal is allowed
        // and then close.
        switch (v.getId()) {
            case R.id.cancle_tip://取消
                tipDialog.dismiss();
                break;
            case R.id.finish_tip:
                validateChangeAndEdit();//调用接口，判断能否变更或撤回
                tipDialog.dismiss();
                break;
            case R.id.cancle_to_save://取消
                draftDialog.dismiss();
                break;
            case R.id.save_to_drafts:
                validateChangeAndEdit();//调用接口，判断能否变更或撤回
                draftDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onRightTextClick(TextView tv) {
        // The label set by queryCancelOrChangeFlag decides the action: "变更" (change) opens the
        // change dialog and any other label opens the withdrawal dialog.
        String status = tv.getText().toString();

        // This local shadows the type field and only names the item kind in the dialog question.
        String type = "";
        if (noticeBean.getITEM_NAME().equals("1")) {
            type = "会议";
        } else if (noticeBean.getITEM_NAME().equals("2")) {
            type = "通知";
        } else if (noticeBean.getITEM_NAME().equals("3")) {
            type = "材料征集";
        }
        //变更
        if (status.equals("变更")) {
            changeType = "change";//返回变更标识
            // Each dialog is built and wired once; the question text, including the item kind, is
            // set only at that first build.
            if (tipDialog == null) {
                tipDialog = new CenterDialog(R.layout.dialog_tip, this);

                TextView cancel = (TextView) tipDialog.findViewById(R.id.cancle_tip);
                TextView tv_finish = (TextView) tipDialog.findViewById(R.id.finish_tip);
                TextView edit_add_group_name = (TextView) tipDialog.findViewById(R.id.edit_add_group_name);
                TextView tip = (TextView) tipDialog.findViewById(R.id.tip);
                tip.setText("变更");
                edit_add_group_name.setText("是否变更" + type + "？");
                cancel.setOnClickListener(this);
                tv_finish.setOnClickListener(this);
            }
            tipDialog.show();

        }
        //撤回
        else {
            // Set before the dialog is shown so that validateChangeAndEdit, called from the
            // confirm button, sends the action the user picked.
            changeType = "cancel";//返回撤回标识
            if (draftDialog == null) {
                draftDialog = new CenterDialog(R.layout.dialog_save_drafts, this);
                TextView cancle = (TextView) draftDialog.findViewById(R.id.cancle_to_save);
                cancle.setText("取消");
                TextView tip = (TextView) draftDialog.findViewById(R.id.tip);
                tip.setText("撤回");
                TextView edit_add_group_name = (TextView) draftDialog.findViewById(R.id.edit_add_group_name);
                edit_add_group_name.setText("是否撤回" + type + "？");
                TextView save_to_drafts = (TextView) draftDialog.findViewById(R.id.save_to_drafts);
                save_to_drafts.setText("确认");
                cancle.setOnClickListener(this);
                save_to_drafts.setOnClickListener(this);
            }
            draftDialog.show();
        }
    }

    /**
     * The forwarded-notice list never shows a title-bar action; for other items the flag is
     * queried unless the status is missing or equals "1003", in which case the attachments load
     * directly.
     */
    private void checkNoticeStatus() {
        if (AppGlobals.sharedText.equals("已转通知")) {
            setRightText("");
            loadAttachments(1, false);

        } else {
            String noticeStatus = noticeBean.getNOTICE_STATUS();
            if (noticeStatus != null && !noticeStatus.equals("1003")) {
                queryCancelOrChangeFlag();
            } else {
                loadAttachments(1, false);
            }
        }
    }

    /**
     * 判断右上角显示撤回、变更或不显示
     */
    private void queryCancelOrChangeFlag() {

        // Every path through this request goes on to loadAttachments, so the rest of the chain
        // does not depend on the flag result.
        HashMap<String, Object> param = new HashMap<>();
        param.put("noticeId", noticeBean.getNOTICE_ID());

        httpRequestManager.postNoticeSendTemp("cancelOrChangeFlag", param, CancelOrChangeFlagResponse.class, true, new ApiService.ResponseCallback<CancelOrChangeFlagResponse>() {
            @Override
            public void onSuccess(Response<CancelOrChangeFlagResponse> response, CancelOrChangeFlagResponse cancelOrChangeFlagResponse) {

                // Called before the flag is read, so a missing data object or an error message
                // still lets the attachment and tab-count requests run.
                loadAttachments(1, false);


                if (cancelOrChangeFlagResponse.getResult().equals("0000")) {
                    CancelOrChangeFlagData data = cancelOrChangeFlagResponse.getData();
                    if (data != null) {

                        String cancelOrChangeFlag = data.getCancelOrChangeFlag();//标识：cancel显示 '撤回' ，change显示 '变更',其他不显示

                        // "cancel" shows "撤回" (withdraw), "change" shows "变更" (change), and any
                        // other value, including null, clears the action.
                        if (cancelOrChangeFlag != null && cancelOrChangeFlag.equals("cancel")) {
                            setRightText("撤回");

                        } else if (cancelOrChangeFlag != null && cancelOrChangeFlag.equals("change")) {
                            setRightText("变更");
                        } else {
                            setRightText("");
                        }
                    }
                } else {
                    // A result other than "0000" only shows the message; the title-bar text keeps
                    // whatever it held before.
                    String msg = cancelOrChangeFlagResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        showMessage(msg);
                    }

                }
            }

            @Override
            public void onFailure(Response<CancelOrChangeFlagResponse> response, ErrorCode errorCode) {
                loadAttachments(1, false);
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    showMessage(reason);
                }

            }
        });

    }

    //验证是否可进行变更/撤回
    private void validateChangeAndEdit() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("noticeId", noticeBean.getNOTICE_ID());
        param.put("changeType", changeType);

        httpRequestManager.postNoticeSendTemp("validateChange", param, CancelOrChangeFlagResponse.class, true, new ApiService.ResponseCallback<CancelOrChangeFlagResponse>() {
            @Override
            public void onSuccess(Response<CancelOrChangeFlagResponse> response, CancelOrChangeFlagResponse cancelOrChangeFlagResponse) {
                if (cancelOrChangeFlagResponse.getResult().equals("0000")) {
                    CancelOrChangeFlagData data = cancelOrChangeFlagResponse.getData();
                    if (data != null) {
                        String failCode = data.getFailCode();
                        // Only failCode "0" goes on: a change opens the editor for the item kind,
                        // and a withdrawal first calls updateToCancel; a type outside 0 to 2 takes
                        // no action.
                        if (failCode.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("fromResourcc", changeType);//返回变更、撤回标识
                            bundle.putString("noticeId", noticeBean.getNOTICE_ID());
                            if (type == 0) {
                                if (changeType.equals("change")) {
                                    startPage(bundle, SHMeetingActivity.class);
                                } else {//撤回调接口

                                    updateToCancel();

                                }
                            } else if (type == 1) {
                                if (changeType.equals("change")) {
                                    startPage(bundle, SHNotifyCreateActivity.class);
                                } else {//撤回调接口
                                    updateToCancel();

                                }

                            } else if (type == 2) {
                                if (changeType.equals("change")) {
                                    startPage(bundle, SHMaterialCollectionActivity.class);
                                } else {//撤回调接口
                                    updateToCancel();

                                }

                            }
                        } else if (failCode.equals("10000")) {
                            //通知超过2分钟，不能撤销
                            showMessage("通知超过2分钟，不能撤销，请使用更改功能");
                        } else if (failCode.equals("10010")) {
                            //通知发送不到2分钟，不能更改
                            showMessage("通知发送不到2分钟，不能更改，请使用撤销功能");
                        } else if (failCode.equals("10020")) {
                            //会议通知已开始，无法操作
                            showMessage("会议通知已开始，无法操作");
                        } else if (failCode.equals("10030")) {
                            //材料征集已截至，无法操作
                            showMessage("材料征集已截至，无法操作");
                        } else if (failCode.equals("10040")) {
                            //信息已过截至时间，无法操作
                            showMessage("信息已过截至时间，无法操作");
                        }

                    }
                } else {
                    String msg = cancelOrChangeFlagResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        showMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<CancelOrChangeFlagResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason != null && !reason.equals("")) {
                    showMessage(reason);
                }
            }
        });

    }

    /**
     * Toasts are anchored on the bottom tile container.
     */
    private void showMessage(String msg) {
        ToastUtil.show(mBottomControl, msg);
    }

    /**
     * 撤销已发通知调接口
     */
    private void updateToCancel() {
        // On success this opens the editor for the item kind with "fromResourcc" set to
        // changeType, which is "cancel" on this path; any type other than 0 or 1 opens the
        // material-collection editor.
        HashMap<String, Object> param = new HashMap<>();
        param.put("noticeId", noticeBean.getNOTICE_ID());
        httpRequestManager.postNoticeList("updateToCancel", param, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse MessageResponse) {
                if (MessageResponse.getResult().equals("0000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromResourcc", changeType);//返回变更、撤回标识
                    bundle.putString("noticeId", noticeBean.getNOTICE_ID());
                    if (type == 0) {
                        startPage(bundle, SHMeetingActivity.class);

                    } else if (type == 1) {
                        startPage(bundle, SHNotifyCreateActivity.class);
                    } else {
                        startPage(bundle, SHMaterialCollectionActivity.class);
                    }

                } else {
                    // A result other than "0000" shows the server message and opens no page.
                    String msg = MessageResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        showMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason != null && !reason.equals("")) {
                    showMessage(reason);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        busRegister.remove(this);
        super.onDestroy();
    }

    /**
     * The choice is stored first because toBrowseFile runs later, from the permission callback,
     * and reads selectedFujian to build the download.
     */
    private void onFujianSelected(FujianListBean fujianListBean) {

        selectedFujian = fujianListBean;
        //接下来开始处理权限申请
        requestStoragePermission();

    }

    /**
     * savePath is the remote URL; when the download succeeds the saved file is passed to
     * MessageUtil.openFile, and on error the server message, or a fixed text when it is empty, is
     * shown.
     */
    private void downloadFujian(String savePath, String destFileName, String destFileDir) {

        DownloadHelper.downloadFile(savePath, destFileName, destFileDir, this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String path) {
                //调用系统打开文件
                MessageUtil.openFile(path, SHHasSendDetailActivity.this);
            }

            @Override
            public void onError(String msg) {
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mBottomControl, msg);
                } else {
                    ToastUtil.show(mBottomControl, "附件加载失败");
                }
            }
        });
    }

    //显示下载完成提示框
    private void showDownloadedDialog(String name) {
        if (noticeDialog == null) {
            noticeDialog = new CenterDialog(R.layout.dialog_addbox, this);
            final TextView tv_dialog_close = (TextView) noticeDialog.findViewById(R.id.tv_tv_dialog_bottom);
            final TextView tv_dialog_right = (TextView) noticeDialog.findViewById(R.id.tv_dialog_right);
            dialogContent = (TextView) noticeDialog.findViewById(R.id.tv_dialog_content);
            tv_dialog_close.setText("提示");
            tv_dialog_right.setText("我知道了");
            tv_dialog_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();

                }
            });
        }
        // Only the last path segment of the given name is shown in the message.
        File file = new File(name);//得到文件的名称
        String name1 = file.getName();
        dialogContent.setText("附件已经下载到：“西安云/gwtFileDownLoad/" + name1);
        noticeDialog.show();

    }

    /**
     * 申请储存卡权限
     */
    private void requestStoragePermission() {
        // The library routes the outcome to the methods below by matching request code 50003 in
        // their annotations.
        PermissionRequest.withActivity(this)
                .setRequestCode(50003)
                .setPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                .request();
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile() {

        // Both the notice ID and the original name go through fileNameOnly, so each adds at most
        // one path segment to the target path.
        String noticeId = fileNameOnly(noticeBean.getNOTICE_ID());
        // 目标保存文件夹
        String destFileDir = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + noticeId + "/";
        // 文件下载的远程路径
        String remotePath = httpRequestManager.buildUrl(selectedFujian.getAttaPath()) + "/" + selectedFujian.getSmallImgName();
        // 文件名称
        String destFileName = fileNameOnly(selectedFujian.getOriginalName());

        downloadFujian(remotePath, destFileName, destFileDir);
    }

    /**
     * Returns the part after the last separator, e.g. "docs/a/report.pdf" gives "report.pdf", and
     * "." or ".." becomes "_"; null comes back as null.
     */
    private static String fileNameOnly(String name) {
        if (name == null) {
            return null;
        }
        String fileName = new File(name).getName();
        if (fileName.equals(".") || fileName.equals("..")) {
            return "_";
        }
        return fileName;
    }


    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(mBottomControl, "您取消了操作SD卡权限");
    }


    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData data) {
        // Without page data nothing is shown; otherwise a dialog is opened that names the storage
        // permission and this package.
        if (data == null) {
            return;
        }
        ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
        permissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }


}
