/*
 * Shows the details of one report and the state of the reported content, and lets the user open
 * that content. initData reads the passed notice bean, and markAsRead posts it as read. Only a
 * "0000" reply goes on to fetch the report, fill the four text views and, by the report's app id,
 * fetch the announcement, notice or website item whose state sets up the button. One loading
 * dialog is shown at the start of that chain and dismissed by whichever step ends it. The button
 * opens a detail screen for the same item and refreshes the state on RESULT_OK, and finish returns
 * the read state to the caller.
 */
package com.torvotra.gwt3.message.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.Announcement.SHSelectAnnouncementDetailActivity;
import com.torvotra.gwt3.message.website.activity.SHWebsiteSelectReeportDetailActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AnnouncementResponse;
import com.torvotra.gwt3.networkService.module.MsgSendNoticeBean;
import com.torvotra.gwt3.networkService.module.MsgSendResponse;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.ReportBeanData;
import com.torvotra.gwt3.networkService.module.ReportResponse;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.TbAnnouncement;
import com.torvotra.yms.R;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;

import java.util.HashMap;

/**
 * 描    述： 举报详情
 */

public class SHPlatformDetailsActivity extends SHBaseActivity {

    /**
     * These five views are set by SHPlatformDetailsActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.m_jubao_name)
    TextView mJubaoName;
    @BindView(R.id.m_jubao_time)
    TextView mJubaoTime;
    @BindView(R.id.m_jubao_type)
    TextView mJubaoType;
    @BindView(R.id.m_jubao_content)
    TextView mJubaoContent;
    @BindView(R.id.m_jubao_delect)
    RTextView mJubaoDelect;

    /**
     * Comes from the "bean" extra; its ids drive the read-mark and report requests, and its
     * REPORT_APP_ID picks the detail screen in onClick.
     */
    private NoticePageBeanData noticeBean;//透传数据使用
    /**
     * Set by loadReportNotice or loadWebsiteReport and handed on to the detail screen; it stays
     * null when the report is for an announcement.
     */
    private MsgSendNoticeBean sendNoticeBean;//透传数据使用
    /**
     * Stays null until loadReport succeeds; the three per-type loaders read its content id, so
     * they are only called after it is set.
     */
    private ReportBeanData reportBean;//举报详情数据
    private SHLoadingDialog loadingDialog;
    private Bundle bundle;
    /**
     * Starts as the launching intent and is replaced by the detail-screen intent in onClick;
     * saveReadState writes into whichever intent it holds when finish runs.
     */
    private Intent intent;
    private TbAnnouncement tbAnnouncement;
    /**
     * Becomes true only after the server accepts the read mark; saveReadState turns it into the
     * readState extra.
     */
    private Boolean isRead = false;
    private CenterDialog deleteDialog;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"举报详情", ""});
        setContentView(R.layout.activity_platform_details);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            noticeBean = bundle.getParcelable("bean");
        }
        // Created once and reused by every request in the chain, so each show and dismiss acts on
        // the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        }
        // markAsRead dereferences noticeBean, so this screen expects a "bean" extra in the
        // launching intent.
        markAsRead();


    }

    public void markAsRead() {
        //标记为已读
        HashMap<String, Object> map = new HashMap<>();
        // Sends the receive id with state "1"; a "0000" reply is what sets isRead.
        map.put("id", noticeBean.getMSG_RECEIVE_ID());
        map.put("state", "1");
        // The dialog stays up through loadReport and the per-type loader; each branch that ends
        // the chain dismisses it.
        loadingDialog.show();
        httpRequestManager.postMsgRecvUser("update", map, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse result) {
                // Any other result code ends the chain here, so no report is loaded and isRead
                // keeps its previous value.
                if (result.getResult().equals("0000")) {
                    isRead = true;
                    // The report is only requested after the read mark has succeeded.
                    loadReport(false);
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                isRead = false;
                loadingDialog.dismiss();
                String msg = error.getReason();
                // A null or empty reason shows no toast, but the dialog is still dismissed.
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mJubaoContent, msg);
                }
            }
        });

    }

    /**
     * Fetches the report tied to the notice's ID and fills the name, time, type and cause views
     * from its sysReport.
     */
    public void loadReport(Boolean mboolean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("msgId", noticeBean.getID());
        httpRequestManager.postReport("get", map, ReportResponse.class, mboolean, new ApiService.ResponseCallback<ReportResponse>() {
            @Override
            public void onSuccess(Response<ReportResponse> response, ReportResponse result) {
                if (result.getResult().equals("0000")) {
                    ReportResponse.DataResponse dataResponse = result.getData();
                    if (dataResponse != null) {
                        reportBean = dataResponse.getSysReport();
                        if (reportBean != null) {
                            mJubaoName.setText(reportBean.getRealName());
                            mJubaoTime.setText(reportBean.getReportTime());
                            mJubaoType.setText(reportBean.getContentType());
                            mJubaoContent.setText(reportBean.getCause());
                        }
                    }
                }
                // Also reached when the result code is not "0000" or the data is empty; with no
                // report the chain stops and the dialog closes.
                if (reportBean == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // The report's app id picks the content loader: "37" for an announcement, "5" for
                // a notice, "6" for a website item, and any other id just closes the dialog. For
                // example, appId "5" calls loadReportNotice, which sends the report's contentId as
                // noticeId.
                if (reportBean.getAppId().equals("37")) {
                    loadAnnouncement(false);
                } else if (reportBean.getAppId().equals("5")) {
                    loadReportNotice(false);
                } else if (reportBean.getAppId().equals("6")) {
                    loadWebsiteReport(false);
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Response<ReportResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mJubaoContent, msg);
                }
            }
        });
    }

    /**
     * Looks up the reported notice by content id; status "1002" disables the button and shows the
     * handled text, while any other status enables it as a link to the details.
     */
    public void loadReportNotice(Boolean mboolean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", reportBean.getContentId());
        httpRequestManager.postNoticeList("get", map, MsgSendResponse.class, mboolean, new ApiService.ResponseCallback<MsgSendResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse result) {
                if (result.getResult().equals("0000")) {
                    MsgSendResponse.MsgInfoData msgInfoData = result.getData();
                    if (msgInfoData != null) {
                        sendNoticeBean = msgInfoData.getTbNotice();
                        if (sendNoticeBean.getNoticeStatus().equals("1002")) {
                            mJubaoDelect.setEnabled(false);
                            mJubaoDelect.setText("该举报已被处理！");
                            mJubaoDelect.setBackground(ContextCompat.getDrawable(SHPlatformDetailsActivity.this, R.drawable.textview_bg_f7abab));
                        } else {
                            mJubaoDelect.setEnabled(true);
                            mJubaoDelect.setText("查看详情");
                            mJubaoDelect.setBackground(ContextCompat.getDrawable(SHPlatformDetailsActivity.this, R.drawable.textview_bg_39aaf2));
                        }
                    }
                }
                // Dismissed whether or not the result was "0000", which ends the chain.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mJubaoContent, msg);
                }
            }
        });
    }

    /**
     * Works like loadReportNotice but goes through postWebsite; the reply has the same shape, so
     * it fills the same sendNoticeBean and button.
     */
    public void loadWebsiteReport(Boolean mboolean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", reportBean.getContentId());
        httpRequestManager.postWebsite("get", map, MsgSendResponse.class, mboolean, new ApiService.ResponseCallback<MsgSendResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<MsgSendResponse> response, MsgSendResponse result) {
                if (result.getResult().equals("0000")) {
                    MsgSendResponse.MsgInfoData msgInfoData = result.getData();
                    if (msgInfoData != null) {
                        sendNoticeBean = msgInfoData.getTbNotice();
                        if (sendNoticeBean.getNoticeStatus().equals("1002")) {
                            mJubaoDelect.setEnabled(false);
                            mJubaoDelect.setText("该举报已被处理！");
                            mJubaoDelect.setBackground(ContextCompat.getDrawable(SHPlatformDetailsActivity.this, R.drawable.textview_bg_f7abab));
                        } else {
                            mJubaoDelect.setEnabled(true);
                            mJubaoDelect.setText("查看详情");
                            mJubaoDelect.setBackground(ContextCompat.getDrawable(SHPlatformDetailsActivity.this, R.drawable.textview_bg_39aaf2));
                        }
                    }
                }
                loadingDialog.dismiss();
            }


            @Override
            public void onFailure(Response<MsgSendResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mJubaoContent, msg);
                }
            }
        });
    }

    /**
     * Requests the announcement detail with needOrgListFlag "Y"; here the button state comes from
     * isDelete, where "1" disables it as handled.
     */
    public void loadAnnouncement(Boolean loading) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("annoId", reportBean.getContentId());
        map.put("needOrgListFlag", "Y");
        httpRequestManager.postAnnouncement("getAnnoDetailForPhone", map, AnnouncementResponse.class, loading, new ApiService.ResponseCallback<AnnouncementResponse>() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<AnnouncementResponse> response, AnnouncementResponse result) {
                if (result.getResult().equals("0000")) {
                    AnnouncementResponse.DataResponse dataResponse = result.getData();
                    if (dataResponse != null) {
                        tbAnnouncement = dataResponse.getTbAnnouncement();
                        if (tbAnnouncement.getIsDelete().equals("1")) {
                            mJubaoDelect.setEnabled(false);
                            mJubaoDelect.setText("该举报已被处理！");
                            mJubaoDelect.setBackground(ContextCompat.getDrawable(SHPlatformDetailsActivity.this, R.drawable.textview_bg_f7abab));
                        } else {
                            mJubaoDelect.setEnabled(true);
                            mJubaoDelect.setText("查看详情");
                            mJubaoDelect.setBackground(ContextCompat.getDrawable(SHPlatformDetailsActivity.this, R.drawable.textview_bg_39aaf2));
                        }
                    }

                }

                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Response<AnnouncementResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mJubaoContent, msg);
                }
            }
        });
    }


    /**
     * setResult has to run before super.finish for the caller to receive the readState extra.
     */
    @Override
    public void finish() {
        saveReadState();
        super.finish();
    }

    private void saveReadState() {
        if (isRead) {
            intent.putExtra("readState","已读");
        } else {
            intent.putExtra("readState","未读");
        }
        // RESULT_OK is sent for both read states.
        setResult(RESULT_OK,intent);
    }

    /**
     * Chooses the detail screen by noticeBean's REPORT_APP_ID rather than the report's appId; only
     * the announcement screen also gets annoId.
     */
    @OnClick(R.id.m_jubao_delect)
    public void onClick() {
        Bundle bundle = new Bundle();
        if (noticeBean.getREPORT_APP_ID().equals("6")) {
            intent = new Intent(this, SHWebsiteSelectReeportDetailActivity.class);
        } else if (noticeBean.getREPORT_APP_ID().equals("5")) {
            intent = new Intent(this, SHSelectReeportDetailActivity.class);
        } else if (noticeBean.getREPORT_APP_ID().equals("37")) {
            intent = new Intent(this, SHSelectAnnouncementDetailActivity.class);
            bundle.putString("annoId", noticeBean.getTB_ANNOUNCEMENT_ID());
        }
        // All three beans are passed along, so sendNoticeBean is null for announcements and
        // reportBean is null if loadReport did not succeed.
        bundle.putParcelable("noticePageBeanData", noticeBean);
        bundle.putParcelable("sendNoticeBean", sendNoticeBean);
        bundle.putParcelable("reportBeanData", reportBean);
        ActivityResultHelper resultHelper = new ActivityResultHelper(this);
        intent.putExtras(bundle);
        resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // RESULT_OK from the detail screen is taken as a deletion: a toast is shown and
                // the matching loader fetches the state again. For example, REPORT_APP_ID "5"
                // reruns loadReportNotice, which then disables the button if the notice status is
                // now "1002".
                if (resultCode == RESULT_OK) {
                    ToastUtil.show(mJubaoContent, "删除成功！");
                    if (noticeBean.getREPORT_APP_ID().equals("6")) {
                        loadWebsiteReport(false);
                    } else if (noticeBean.getREPORT_APP_ID().equals("5")) {
                        loadReportNotice(false);
                    } else if (noticeBean.getREPORT_APP_ID().equals("37")) {
                        loadAnnouncement(false);
                    }
                }
            }
        });
    }

}
