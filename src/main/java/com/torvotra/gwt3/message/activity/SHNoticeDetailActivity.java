package com.torvotra.gwt3.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.FujianSelectAdapter;
import com.torvotra.gwt3.message.adapter.ForwardHistoryAdapter;
import com.torvotra.gwt3.message.adapter.ReportAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.ForWardHistoryList;
import com.torvotra.gwt3.networkService.module.ForWardResponse;
import com.torvotra.gwt3.networkService.module.FujianDataResponse;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.FujianNumberResponse;
import com.torvotra.gwt3.networkService.module.MsgInfoNoticeBean;
import com.torvotra.gwt3.networkService.module.MsgInfoResponse;
import com.torvotra.gwt3.networkService.module.MsgNoticeRefuseBean;
import com.torvotra.gwt3.networkService.module.MsgNoticeSignBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.ReportBean;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SignMessageResponse;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.SpanTextBuilder;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHNoticeDetailActivity extends SHBaseActivity{
    @BindView(R.id.m_qianshou_photo_notice)
    ImageView mQianshouPhotoNotice;
    @BindView(R.id.m_qianshou_name_notice)
    TextView mQianshouNameNotice;
    @BindView(R.id.m_qianshou_time_notice)
    TextView mQianshouTimeNotice;
    @BindView(R.id.my_juqian_case_show_notice)
    LinearLayout myJuqianCaseShowNotice;
    @BindView(R.id.my_qianshou_show_notice)
    LinearLayout myQianshouShowNotice;
    @BindView(R.id.my_juqian_case_content_notice)
    TextView myJuqianCaseContentNotice;
    @BindView(R.id.my_tittle_notice)
    TextView myTittleNotice;
    @BindView(R.id.my_zhuanfa_show_notice)
    LinearLayout myZhuanfaShowNotice;
    @BindView(R.id.my_photo_notice)
    ImageView myPhotoNotice;
    @BindView(R.id.my_name_notice)
    TextView myNameNotice;
    @BindView(R.id.my_group_name_notice)
    TextView myGroupNameNotice;
    @BindView(R.id.my_state_notice)
    ImageView myStateNotice;
    @BindView(R.id.my_notice_show_notice)
    LinearLayout myNoticeShowNotice;
    @BindView(R.id.my_notice_content_notice)
    TextView myNoticeContentNotice;
    @BindView(R.id.my_biangeng_state)
    RTextView myBiangengState;
    @BindView(R.id.my_fujian_show_notice)
    LinearLayout myFujianShowNotice;
    @BindView(R.id.m_sign_in_notice)
    RelativeLayout mSignInNotice;
    @BindView(R.id.m_sign_up_notice)
    RelativeLayout mSignUpNotice;
    @BindView(R.id.m_sign_void_notice)
    RelativeLayout mSignVoidNotice;
    @BindView(R.id.my_fujian_list_notice)
    WZPWrapRecyclerView myFujianListNotice;
    @BindView(R.id.m_qianshou_notice)
    RTextView mQianshouNotice;
    @BindView(R.id.m_juqian_notice)
    RTextView mJuqianNotice;
    @BindView(R.id.bottom_notice)
    LinearLayout bottomNotice;
    @BindView(R.id.my_time_notice)
    TextView myTimeNotice;
    @BindView(R.id.m_zhuanfa_notice)
    RTextView mZhuanfaNotice;
    @BindView(R.id.m_info_notice)
    TextView mInfoNotice;
    @BindView(R.id.my_zhuanfa_state)
    RTextView myZhuanfaState;
    @BindView(R.id.my_zhuanfa_list_notice)
    WZPWrapRecyclerView myZhuanfaListNotice;
    private NoticePageBeanData noticeData;
    private MsgInfoNoticeBean noticeInfo;
    private Boolean readFlag=false;
    private SHLoadingDialog loadingDialog;
    private CenterDialog picDialog;
    private FujianListBean currentFujian;//当前操作对象
    private CenterDialog reportDialog;
    private EditText reportEdit;
    private String type = null;
    private FujianSelectAdapter fujianAdapter;
    private ForwardHistoryAdapter forwardAdapter;
    private PhotoView photoView;
    private List<ReportBean> reportList = new ArrayList<>();
    private Intent intent;
    private Bundle bundle;
    private TextView tipContent;
    private CenterDialog tipDialog;
    private String signState;
    private ActivityStack lifecycleHelper = ActivityStack.getInstance();
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"通知", "举报"});
        setContentView(R.layout.activity_notice);
    }

    @Override
    protected void initData() {
        lifecycleHelper.push(this);
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle!=null){
            noticeData = bundle.getParcelable("bean");
            type = bundle.getString("type");

            if (noticeData.getREC_STATUS().equals("未签收")){
                bottomNotice.setVisibility(View.VISIBLE);
                mSignInNotice.setVisibility(View.VISIBLE);
                mSignUpNotice.setVisibility(View.GONE);
                myStateNotice.setVisibility(View.GONE);
                myQianshouShowNotice.setVisibility(View.GONE);

            }else if (noticeData.getREC_STATUS().equals("已签收")){
                bottomNotice.setVisibility(View.VISIBLE);
                mSignInNotice.setVisibility(View.GONE);
                mSignUpNotice.setVisibility(View.VISIBLE);
                myStateNotice.setVisibility(View.VISIBLE);
                myStateNotice.setBackgroundResource(R.mipmap.qianshou);
                myQianshouShowNotice.setVisibility(View.VISIBLE);
                myJuqianCaseShowNotice.setVisibility(View.GONE);
            }else if (noticeData.getREC_STATUS().equals("已拒签")){
                bottomNotice.setVisibility(View.GONE);
                mSignInNotice.setVisibility(View.GONE);
                mSignUpNotice.setVisibility(View.GONE);
                myStateNotice.setVisibility(View.VISIBLE);
                myStateNotice.setBackgroundResource(R.mipmap.jujue);
                myQianshouShowNotice.setVisibility(View.VISIBLE);
                myJuqianCaseShowNotice.setVisibility(View.VISIBLE);
            }
            if (loadingDialog == null) {
                loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
            }
            if (noticeData.getNOTICE_STATUS().equals("已更改")){
                bottomNotice.setVisibility(View.VISIBLE);
                mSignVoidNotice.setVisibility(View.VISIBLE);
                mInfoNotice.setText("通知已变更，无法操作");
                mSignInNotice.setVisibility(View.GONE);
                mSignUpNotice.setVisibility(View.GONE);
                setRightText("");
            }
            changeReadStatus();
        }
    }

    public void changeReadStatus(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (type.equals("消息")){
            paramsMap.put("receId", noticeData.getRECEIVE_ID());
            paramsMap.put("messageId", noticeData.getID());
            paramsMap.put("receOrgId", noticeData.getRECEIVE_ORG_ID());
        }else if (type.equals("通知签收")){
            paramsMap.put("receId", noticeData.getRECEIVE_ID());
            paramsMap.put("noticeId", noticeData.getNOTICE_ID());
        }
        loadingDialog.show();
        httpRequestManager.postNoticeList("changStatus", paramsMap, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    readFlag=true;
                    loadNoticeInfo();
                }
            }
            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                readFlag=false;
                String error = errorCode.getReason();
                if (null != error && !error.equals("")) {
                    ToastUtil.show(bottomNotice, error);
                }
                loadNoticeInfo();
            }
        });
    }

    public void loadNoticeInfo(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("messageId", noticeData.getID());
        httpRequestManager.postNoticeList("getNoticeInfoByMessageId", paramsMap, MsgInfoResponse.class, false, new ApiService.ResponseCallback<MsgInfoResponse>() {
            @Override
            public void onSuccess(Response<MsgInfoResponse> response, MsgInfoResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    MsgInfoResponse.MsgInfoData msgInfoData = shResponse.getData();
                    if (msgInfoData != null) {
                        noticeInfo = msgInfoData.getTbNotice();
                        bindNoticeInfo();
                        CommonUtils.compareDateStrings(noticeInfo.getStartTime(),noticeInfo.getSysdateTime());
                        loadAttachments(1, false);
                    } else {
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Response<MsgInfoResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String error = errorCode.getReason();
                if (null != error && !error.equals("")) {
                    ToastUtil.show(bottomNotice, error);
                }
            }
        });
    }

    public void bindNoticeInfo(){
        if (noticeData.getFROM_STATE()==1){
            myBiangengState.setVisibility(View.VISIBLE);
        }else {
            myBiangengState.setVisibility(View.GONE);
        }
        if (noticeData.getFORWARD_STATE()==1){
            myZhuanfaState.setVisibility(View.VISIBLE);
        }else {
            myZhuanfaState.setVisibility(View.GONE);
        }
        myTittleNotice.setText(noticeInfo.getNoticeTitle());
        String pic = httpRequestManager.buildUrl(noticeData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(myPhotoNotice, pic)
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error).build();
        statisticsHelper.load(request);
        myNameNotice.setText(noticeInfo.getUserName()+"  "+noticeData.getMOBILE_PHONE());
        myGroupNameNotice.setText(noticeInfo.getOrgName());
        myTimeNotice.setText(noticeInfo.getUpdateTime());
        if (noticeInfo.getNoticeProfile().toString().length() > 0) {
            myNoticeShowNotice.setVisibility(View.VISIBLE);
            myNoticeContentNotice.setText(noticeInfo.getNoticeProfile());
        } else {
            myNoticeShowNotice.setVisibility(View.GONE);
        }
    }

   public void loadAttachments(int type, final Boolean flag){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("noticeId", noticeInfo.getNoticeId());
        paramsMap.put("attaUploadNode", type);
        paramsMap.put("currentPage", 1);
        paramsMap.put("pageSize", 10000);
       httpRequestManager.postNoticeAttachment("attachmentList", paramsMap, FujianNumberResponse.class, flag, new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {

                    FujianNumberResponse.NumberData numberData = shResponse.getData();
                    if (numberData != null) {
                        if (numberData.getTbNoticeAttachmentPageBean().size() == 0) {
                            myFujianShowNotice.setVisibility(View.GONE);
                        } else {
                            List<FujianListBean> list = numberData.getTbNoticeAttachmentPageBean().get(0).getATTA_INFOS();
                            if (list.size() == 0) {
                                myFujianShowNotice.setVisibility(View.GONE);
                            } else {
                                myFujianShowNotice.setVisibility(View.VISIBLE);
                                showAttachments(list);
                            }
                        }
                    }
                    if (noticeData.getFORWARD_STATE()==0){
                        if (noticeData.getREC_STATUS().equals("已签收")||noticeData.getREC_STATUS().equals("已拒签")){
                            loadSignInfo(false,noticeData.getREC_STATUS());
                        }else {
                            if (!flag){
                                loadingDialog.dismiss();
                            }
                        }
                    }else {
                        loadForwardHistory(false);
                    }
                }
            }
            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {
                String error = errorCode.getReason();
                if (null != error && !error.equals("")) {
                    ToastUtil.show(bottomNotice, error);
                }
                if (!flag){
                    loadingDialog.dismiss();
                }
            }
        });
    }


    public void loadForwardHistory(Boolean type){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("noticeId",noticeData.getNOTICE_ID());
        paramsMap.put("forwardId",noticeData.getFORWARD_ID());
        httpRequestManager.postNoticeForward("getForwardHistory", paramsMap, ForWardResponse.class, type, new ApiService.ResponseCallback<ForWardResponse>() {
            @Override
            public void onSuccess(Response<ForWardResponse> response, ForWardResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    ForWardResponse.ForwardHistory listData = shResponse.getData();
                    if (listData != null) {
                        List<ForWardHistoryList> listList = listData.getForwardHistoryList();
                        if (listList.size()>0){
                            showForwardHistory(listList);
                        }

                    }
                    if (noticeData.getREC_STATUS().equals("已签收")||noticeData.getREC_STATUS().equals("已拒签")){
                        loadSignInfo(false,noticeData.getREC_STATUS());
                    }else {
                        if (!type){
                            loadingDialog.dismiss();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Response<ForWardResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String error = errorCode.getReason();
                if (null != error && !error.equals("")) {
                    ToastUtil.show(bottomNotice, error);
                }
            }
        });
    }

    public void loadSignInfo(Boolean type, final String state){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receId",noticeData.getRECEIVE_ID());
        httpRequestManager.postNoticeList("getNoticeTotalInfo", paramsMap, SignMessageResponse.class, type, new ApiService.ResponseCallback<SignMessageResponse>() {
            @Override
            public void onSuccess(Response<SignMessageResponse> response, SignMessageResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    if (state.equals("已签收")){
                        MsgNoticeSignBean msgNoticeSignBean = shResponse.getData().getTbNoticeSign();
                        if (msgNoticeSignBean!=null){
                            String pic = httpRequestManager.buildUrl(msgNoticeSignBean.getATTACH_PATH());
                            ImageRequest request = new ImageRequest.RequestBuilder(mQianshouPhotoNotice, pic)
                                    .enableCircleCrop()
                                    .setErrorResId(R.mipmap.error)
                                    .setPlaceholderResId(R.mipmap.error).build();
                            statisticsHelper.load(request);
                            String content = msgNoticeSignBean.getREAL_NAME() + "   " + "（已签收）";
                            SpannableString spanString = new SpanTextBuilder(SHNoticeDetailActivity.this, content,"（已签收）").applyStyleToString(R.color.color_39aaf2, SpanTextBuilder.SpanType.color);
                            mQianshouNameNotice.setText(spanString);
                            mQianshouTimeNotice.setText(msgNoticeSignBean.getSIGN_TIME());
                            signState="已签收";
                        }
                    }else if (state.equals("已拒签")){
                        MsgNoticeRefuseBean msgNoticeRefuseBean= shResponse.getData().getTbNoticeRefuse();
                        if (msgNoticeRefuseBean!=null){
                            String pic = httpRequestManager.buildUrl(msgNoticeRefuseBean.getATTACH_PATH());
                            ImageRequest request = new ImageRequest.RequestBuilder(mQianshouPhotoNotice, pic)
                                    .enableCircleCrop()
                                    .setErrorResId(R.mipmap.error)
                                    .setPlaceholderResId(R.mipmap.error).build();
                            statisticsHelper.load(request);
                            String content = msgNoticeRefuseBean.getREAL_NAME() + "   " + "（已拒签）";
                            SpannableString spanString = new SpanTextBuilder(SHNoticeDetailActivity.this, content,"（已拒签）").applyStyleToString(R.color.color_f74848, SpanTextBuilder.SpanType.color);
                            mQianshouNameNotice.setText(spanString);
                            mQianshouTimeNotice.setText(msgNoticeRefuseBean.getREFUSE_TIME());
                            myJuqianCaseContentNotice.setText(msgNoticeRefuseBean.getREFUSE_REASON());
                        }
                        signState="已拒签";
                    }
                   if (!type){
                       loadingDialog.dismiss();
                   }
                }
            }
            @Override
            public void onFailure(Response<SignMessageResponse> response, ErrorCode errorCode) {
                String error = errorCode.getReason();
                if (null != error && !error.equals("")) {
                    ToastUtil.show(bottomNotice, error);
                }
                if (!type){
                    loadingDialog.dismiss();
                }
            }
        });

    }

    public void signNotice(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receId",noticeData.getRECEIVE_ID());
        paramsMap.put("noticeType",noticeInfo.getNoticeType());
        httpRequestManager.postNoticeSign("signNotice", paramsMap, FujianDataResponse.class, new ApiService.ResponseCallback<FujianDataResponse>() {
            @Override
            public void onSuccess(Response<FujianDataResponse> response, FujianDataResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    mSignInNotice.setVisibility(View.GONE);
                    mSignUpNotice.setVisibility(View.VISIBLE);
                    myQianshouShowNotice.setVisibility(View.VISIBLE);
                    myJuqianCaseShowNotice.setVisibility(View.GONE);
                    myStateNotice.setVisibility(View.VISIBLE);
                    myStateNotice.setBackgroundResource(R.mipmap.qianshou);
                    loadSignInfo(true,"已签收");
                }
            }
            @Override
            public void onFailure(Response<FujianDataResponse> response, ErrorCode errorCode) {
                String error = errorCode.getReason();
                if (null != error && !error.equals("")) {
                    ToastUtil.show(bottomNotice, error);
                }
            }
        });
    }

    private void openRefuseActivity() {
        intent = new Intent(this, SHRefuseActivity.class);
        bundle= new Bundle();
        bundle.putParcelable("beanRspone", noticeData);
        ActivityResultHelper mHelper = new ActivityResultHelper(this);
        intent.putExtras(bundle);
        mHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    myStateNotice.setVisibility(View.VISIBLE);
                    myStateNotice.setBackgroundResource(R.mipmap.jujue);
                    myQianshouShowNotice.setVisibility(View.VISIBLE);
                    myJuqianCaseShowNotice.setVisibility(View.VISIBLE);
                    bottomNotice.setVisibility(View.GONE);
                    loadSignInfo(true,"已拒签");
                }
            }
        });
    }
    @OnClick({R.id.m_qianshou_notice, R.id.m_juqian_notice,R.id.m_zhuanfa_notice})
    public void onDClick(View view) {
        switch (view.getId()) {
            case R.id.m_qianshou_notice:
                signNotice();
                break;
            case R.id.m_juqian_notice:
                   openRefuseActivity();
                break;
            case R.id.m_zhuanfa_notice:
                Bundle bundle = new Bundle();
                bundle.putString("parentId",""+noticeData.getFORWARD_ID());
                bundle.putString("noticeId", noticeData.getNOTICE_ID());
                bundle.putString("receiveNoticeType","2");
                bundle.putString("state",type);
                startPage(bundle,SHForwardActivity.class);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_good:
                String report_content = reportEdit.getText().toString();
                submitReport(report_content);
                break;
            case R.id.m_cancel:
                reportDialog.dismiss();
                break;
            case R.id.m_close:
                reportDialog.dismiss();
                break;
        }
    }

    public void submitReport(String report_content){
        String  content="";
        for (int i = 0; i < reportList.size(); i++) {
            if (reportList.get(i).getState().equals("0")) {
                if (content.equals("")) {
                    content = reportList.get(i).getCount();
                } else {
                    content = content + "," + reportList.get(i).getCount();
                }
            }
        }
        if (content.equals("") || content == null) {
            ToastUtil.show(reportEdit, "举报类型不能为空！");
        } else {
            if (report_content.equals("") || report_content == null) {
                ToastUtil.show(reportEdit, "举报内容不能为空！");
            } else {
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("appId", noticeData.getAPP_ID());
                paramsMap.put("arrayContentType", content);
                paramsMap.put("cause", report_content);
                paramsMap.put("contentId", noticeData.getNOTICE_ID());
                paramsMap.put("reportored", noticeData.getCREATE_USER());
                paramsMap.put("reportoredOrg", noticeInfo.getCreateOrg());
                paramsMap.put("title", "标题为\"" + noticeData.getTITLE() + "\"的通知被举报，点击查看详情");
                paramsMap.put("smsTitle", noticeData.getTITLE());
                paramsMap.put("smsAppName", noticeData.getTYPE_DESC());
                httpRequestManager.postReport("report", paramsMap, SignUpResponse.class, true, new ApiService.ResponseCallback<SignUpResponse>() {
                    @Override
                    public void onSuccess(Response<SignUpResponse> response, SignUpResponse shResponse) {
                        if (shResponse.getResult().equals("0000")) {
                            reportDialog.dismiss();
                            ToastUtil.show(bottomNotice, "消息举报成功！");
                        }
                    }
                    @Override
                    public void onFailure(Response<SignUpResponse> response, ErrorCode errorCode) {
                        String error = errorCode.getReason();
                        if (null != error && !error.equals("")) {
                            ToastUtil.show(bottomNotice, error);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onRightTextClick(TextView textView) {
        if (!noticeData.getNOTICE_STATUS().equals("已更改")){
            if (reportList != null) {
                reportList.clear();
            }
            reportList.add(new ReportBean("信息涉密", "1"));
            reportList.add(new ReportBean("非法内容", "1"));
            reportList.add(new ReportBean("其它", "1"));
            reportDialog = new CenterDialog(R.layout.dialog_report, this);
            WZPWrapRecyclerView reportListView = (WZPWrapRecyclerView) reportDialog.findViewById(R.id.m_report_list);
            reportListView.setLayoutManager(new LinearLayoutManager(this));
            reportEdit = (EditText) reportDialog.findViewById(R.id.m_case);
            reportEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 200) {
                        ToastUtil.show(reportEdit, "举报内容不能超过200字！");
                        s.delete(200, s.length());
                    }
                }
            });
            final ReportAdapter reportAdapter = new ReportAdapter(this, reportList, R.layout.item_report);
            reportListView.setAdapter(reportAdapter);
            reportAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int postion) {
                    if (reportList.get(postion).getState().equals("1")) {
                        reportList.get(postion).setState("0");
                    } else {
                        reportList.get(postion).setState("1");
                    }
                    reportAdapter.notifyDataSetChanged();
                }
            });
            reportDialog.findViewById(R.id.m_good).setOnClickListener(this);
            reportDialog.findViewById(R.id.m_cancel).setOnClickListener(this);
            reportDialog.findViewById(R.id.m_close).setOnClickListener(this);
            reportDialog.show();
        }
    }


    public void showAttachments(List<FujianListBean> list) {
        myFujianListNotice.setLayoutManager(new LinearLayoutManager(this));
        fujianAdapter = new FujianSelectAdapter(SHNoticeDetailActivity.this, list, R.layout.item_fujian, new FujianSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FujianListBean bean) {
                openAttachment(bean);
            }
        });
        myFujianListNotice.setAdapter(fujianAdapter);
        myFujianListNotice.setNestedScrollingEnabled(false);
        myFujianListNotice.setHasFixedSize(true);
        myFujianListNotice.setFocusable(false);
    }

    @Override
    public void finish() {
        setResultIntent();
        super.finish();
    }
    private void setResultIntent() {
        if (readFlag){
            intent.putExtra("readState", "已读");
        }else {
            intent.putExtra("readState", "未读");
        }
        if (signState!=null){
            intent.putExtra("signState", signState);
        }else {
            intent.putExtra("signState", noticeData.getREC_STATUS());
        }
        setResult(RESULT_OK, intent);
    }

    public void showForwardHistory(List<ForWardHistoryList> list){
        myZhuanfaShowNotice.setVisibility(View.VISIBLE);
        myZhuanfaListNotice.setLayoutManager(new LinearLayoutManager(this));
        forwardAdapter = new ForwardHistoryAdapter(SHNoticeDetailActivity.this, list, R.layout.item_zhuanfa);
        myZhuanfaListNotice.setAdapter(forwardAdapter);
        myZhuanfaListNotice.setNestedScrollingEnabled(false);
        myZhuanfaListNotice.setHasFixedSize(true);
        myZhuanfaListNotice.setFocusable(false);
    }

    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    private void openAttachment(FujianListBean serverFile) {
        //保存具体的操作对象
        this.currentFujian = serverFile;
        String url = httpRequestManager.buildUrl(currentFujian.getAttaPath())+"/"+currentFujian.getSmallImgName();
        if(!(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") ||
              url.endsWith(".bmp") || url.endsWith("jpeg"))){
            requestStoragePermission();
        }else{
            //显示图片
            if(picDialog == null){
                picDialog =  new CenterDialog(this, R.style.MyDialogStyle);
                picDialog.setContentView(R.layout.dialog_browse_pic);
                photoView =  (PhotoView)picDialog.findViewById(R.id.tu);
                picDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picDialog.dismiss();
                    }
                });
            }
            //加载图片
            ImageRequest request = new ImageRequest.RequestBuilder(photoView, url)
              .setErrorResId(R.mipmap.placeholder)
              .setPlaceholderResId(R.mipmap.placeholder).build();
            statisticsHelper.load(request);
            picDialog.show();
            picDialog.setImmersiveMode(photoView);
        }
    }

    private void downloadAttachment(String openURLStr,String openFileName, String openSaveDir) {

        DownloadHelper.FileCallback callback =new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String file) {
                MessageUtil.openFile(file, SHNoticeDetailActivity.this);
            }
            @Override
            public void onError(String result) {
                if (null != result && !result.equals("")) {
                    ToastUtil.show(mJuqianNotice, result);
                }else {
                    ToastUtil.show(mJuqianNotice, "附件加载失败");
                }
            }
        };
        DownloadHelper.downloadFile(openURLStr, openFileName,openSaveDir,this,callback);
    }

    private void showDownloadTip(String filePath) {
        if (tipDialog == null) {
            tipDialog = new CenterDialog(R.layout.dialog_addbox, this);
            TextView mTitle = (TextView) tipDialog.findViewById(R.id.tv_tv_dialog_bottom);
            TextView mRight = (TextView) tipDialog.findViewById(R.id.tv_dialog_right);
            tipContent = (TextView) tipDialog.findViewById(R.id.tv_dialog_content);
            mTitle.setText("提示");
            mRight.setText("我知道了");
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   tipDialog.dismiss();
                }
            });
        }
        //更新提示
        tipContent.setText("附件已经下载到：“西安云/gwtFileDownLoad/" + new File(filePath).getName());
        tipDialog.show();
    }

    private void requestStoragePermission() {
        PermissionRequest.withActivity(this)
          .setRequestCode(50003)
          .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
          .request();
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile(){
        //附件下载到本地的根目录
        String fpath =  Environment.getExternalStorageDirectory().getPath()+"/西安云/附件/" +noticeData.getNOTICE_ID()+"/";
        downloadAttachment(httpRequestManager.buildUrl(currentFujian.getAttaPath())+"/"+currentFujian.getSmallImgName(),currentFujian.getOriginalName(),fpath);
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(mJuqianNotice, "您取消了操作SD卡权限");
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData data){
        if( data == null ){
            return;
        }
        ZSLProcessPermissionUtil pu = new ZSLProcessPermissionUtil(this);
        pu.showPermissionDialog("操作SD卡", this.getPackageName());
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.remove(this);
        super.onDestroy();
    }
}
