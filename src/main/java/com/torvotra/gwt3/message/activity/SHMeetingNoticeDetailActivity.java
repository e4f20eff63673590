package com.torvotra.gwt3.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.ForWardResponse;
import com.torvotra.gwt3.networkService.module.FujianDataResponse;
import com.torvotra.gwt3.networkService.module.FujianDateBean;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.FujianNumberResponse;
import com.torvotra.gwt3.networkService.module.MsgInfoNoticeBean;
import com.torvotra.gwt3.networkService.module.MsgInfoResponse;
import com.torvotra.gwt3.networkService.module.MsgNoticeRefuseBean;
import com.torvotra.gwt3.networkService.module.MsgNoticeSignBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SignMessageResponse;
import com.torvotra.gwt3.networkService.module.SignUpDateRespone;
import com.torvotra.gwt3.networkService.module.SignUpInfoBean;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会议通知详情：签收（可一并提交附件）、拒签、转发、报名
 */
public class SHMeetingNoticeDetailActivity extends SHBaseActivity {
    @BindView(R.id.my_state)
    ImageView myState;
    @BindView(android.support.v4.R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.m_juqian)
    RTextView mJuqian;
    @BindView(R.id.m_qianshou)
    RTextView mQianshou;
    @BindView(R.id.m_sign_in)
    RelativeLayout mSignIn;
    @BindView(R.id.m_zhuanfa)
    RTextView mZhuanfa;
    @BindView(R.id.m_sign_up)
    RelativeLayout mSignUp;
    @BindView(R.id.my_fujian_list)
    WZPWrapRecyclerView myFujianList;
    @BindView(R.id.my_fujian_show)
    LinearLayout myFujianShow;
    @BindView(R.id.my_notice_show)
    LinearLayout myNoticeShow;
    @BindView(R.id.my_zhuanfa_list)
    WZPWrapRecyclerView myZhuanfaList;
    @BindView(R.id.my_zhuanfa_show)
    LinearLayout myZhuanfaShow;
    @BindView(R.id.m_add_fujian)
    RTextView mAddFujian;
    @BindView(R.id.m_add_fujian_list)
    WZPSwipMenuRecyclerView mAddFujianList;
    @BindView(R.id.m_add_fujian_list_show)
    LinearLayout mAddFujianListShow;
    @BindView(R.id.my_qianshou_show)
    LinearLayout myQianshouShow;
    @BindView(R.id.my_juqian_case_show)
    LinearLayout myJuqianCaseShow;
    @BindView(R.id.m_fujian_top_lin)
    LinearLayout mFujianTopLin;
    @BindView(R.id.m_add_fujian_lin)
    LinearLayout mAddFujianLin;
    @BindView(R.id.my_biangeng)
    RTextView myBiangeng;
    @BindView(R.id.my_zhuanfa)
    RTextView myZhuanfa;
    @BindView(R.id.my_tittle)
    TextView myTittle;
    @BindView(R.id.my_photo)
    ImageView myPhoto;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_group_name)
    TextView myGroupName;
    @BindView(R.id.my_time)
    TextView myTime;
    @BindView(R.id.my_start_time)
    TextView myStartTime;
    @BindView(R.id.my_start_address)
    TextView myStartAddress;
    @BindView(R.id.my_notice_content)
    TextView myNoticeContent;
    @BindView(R.id.m_qianshou_photo)
    ImageView mQianshouPhoto;
    @BindView(R.id.m_qianshou_name)
    TextView mQianshouName;
    @BindView(R.id.m_qianshou_time)
    TextView mQianshouTime;
    @BindView(R.id.my_juqian_case_content)
    TextView myJuqianCaseContent;
    @BindView(R.id.m_fujian_number)
    TextView mFujianNumber;
    @BindView(R.id.m_info)
    TextView mInfo;
    @BindView(R.id.m_sign_void)
    RelativeLayout mSignVoid;
    @BindView(R.id.m_baoming)
    RTextView mBaoming;
    @BindView(R.id.m_yibaoming_lin)
    LinearLayout mYibaomingLin;
    @BindView(R.id.m_yibaoming_number)
    TextView mYibaomingNumber;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    private NoticePageBeanData noticeData;
    private NoticeDetailHelper detailHelper = new NoticeDetailHelper(this, "会议");
    private MsgInfoNoticeBean noticeInfo;
    private Boolean readFlag = false;
    private SHLoadingDialog loadingDialog;
    private String type = null;
    private Intent intent;
    private Bundle bundle;
    private String signState;
    //已上传的附件
    private ArrayList<FujianDateBean> uploadedList = new ArrayList<>();
    //报名人员
    private ArrayList<SignUpInfoBean> signUpList = new ArrayList<>();
    private ActivityStack lifecycleHelper = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"会议", "举报"});
        setContentView(R.layout.activity_meeting_notice_detail);
    }

    @Override
    protected void initData() {
        lifecycleHelper.push(this);
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            noticeData = bundle.getParcelable("bean");
            type = bundle.getString("type");
            showState(noticeData.getREC_STATUS());
            if (loadingDialog == null) {
                loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
            }
            if (noticeData.getNOTICE_STATUS().equals("已更改")) {
                bottom.setVisibility(View.VISIBLE);
                mSignVoid.setVisibility(View.VISIBLE);
                mInfo.setText("通知已变更，无法操作");
                mSignIn.setVisibility(View.GONE);
                mSignUp.setVisibility(View.GONE);
                mAddFujianLin.setVisibility(View.GONE);
                setRightText("");
            }
            changeReadStatus();
        }
    }

    //按签收状态显示底部按钮和签收信息
    private void showState(String state) {
        boolean unsigned = state.equals("未签收");
        boolean refused = state.equals("已拒签");
        bottom.setVisibility(refused ? View.GONE : View.VISIBLE);
        mSignIn.setVisibility(unsigned ? View.VISIBLE : View.GONE);
        mSignUp.setVisibility(unsigned || refused ? View.GONE : View.VISIBLE);
        mAddFujianLin.setVisibility(unsigned ? View.VISIBLE : View.GONE);
        myState.setVisibility(unsigned ? View.GONE : View.VISIBLE);
        myState.setBackgroundResource(refused ? R.mipmap.jujue : R.mipmap.qianshou);
        myQianshouShow.setVisibility(unsigned ? View.GONE : View.VISIBLE);
        myJuqianCaseShow.setVisibility(refused ? View.VISIBLE : View.GONE);
    }

    public void changeReadStatus() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (type.equals("消息")) {
            paramsMap.put("receId", noticeData.getRECEIVE_ID());
            paramsMap.put("messageId", noticeData.getID());
            paramsMap.put("receOrgId", noticeData.getRECEIVE_ORG_ID());
        } else if (type.equals("通知签收")) {
            paramsMap.put("receId", noticeData.getRECEIVE_ID());
            paramsMap.put("noticeId", noticeData.getNOTICE_ID());
        }
        loadingDialog.show();
        httpRequestManager.postNoticeList("changStatus", paramsMap, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    readFlag = true;
                    loadNoticeInfo();
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                readFlag = false;
                loadingDialog.dismiss();
                showError(errorCode);
                loadNoticeInfo();
            }
        });
    }

    public void loadNoticeInfo() {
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
                        loadAttachments();
                    } else {
                        loadingDialog.dismiss();
                    }
                    loadUploaded();
                    loadRegisterList();
                }
            }

            @Override
            public void onFailure(Response<MsgInfoResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                showError(errorCode);
            }
        });
    }

    public void bindNoticeInfo() {
        myBiangeng.setVisibility(noticeData.getFROM_STATE() == 1 ? View.VISIBLE : View.GONE);
        myZhuanfa.setVisibility(noticeData.getFORWARD_STATE() == 1 ? View.VISIBLE : View.GONE);
        myTittle.setText(noticeInfo.getNoticeTitle());
        String pic = httpRequestManager.buildUrl(noticeData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(myPhoto, pic)
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error).build();
        statisticsHelper.load(request);
        myName.setText(noticeInfo.getUserName() + "  " + noticeData.getMOBILE_PHONE());
        myGroupName.setText(noticeInfo.getOrgName());
        myTime.setText(noticeInfo.getUpdateTime());
        myStartTime.setText("会议时间：" + noticeInfo.getStartTime());
        myStartAddress.setText("会议地点：" + noticeInfo.getNoticeAdress());
        if (noticeInfo.getNoticeProfile() != null && noticeInfo.getNoticeProfile().length() > 0) {
            myNoticeShow.setVisibility(View.VISIBLE);
            myNoticeContent.setText(noticeInfo.getNoticeProfile());
        } else {
            myNoticeShow.setVisibility(View.GONE);
        }
    }

    //通知本身的附件
    public void loadAttachments() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("noticeId", noticeInfo.getNoticeId());
        paramsMap.put("attaUploadNode", 1);
        paramsMap.put("currentPage", 1);
        paramsMap.put("pageSize", 10000);
        httpRequestManager.postNoticeAttachment("attachmentList", paramsMap, FujianNumberResponse.class, false, new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    FujianNumberResponse.NumberData numberData = shResponse.getData();
                    List<FujianListBean> list = new ArrayList<>();
                    if (numberData != null && numberData.getTbNoticeAttachmentPageBean().size() > 0) {
                        list = numberData.getTbNoticeAttachmentPageBean().get(0).getATTA_INFOS();
                    }
                    myFujianShow.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                    if (list.size() > 0) {
                        detailHelper.showAttachments(myFujianList, list);
                    }
                    if (noticeData.getFORWARD_STATE() == 0) {
                        loadSignInfoOrDismiss();
                    } else {
                        loadForwardHistory();
                    }
                }
            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                showError(errorCode);
            }
        });
    }

    //本人已上传的附件
    public void loadUploaded() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("noticeId", noticeData.getNOTICE_ID());
        paramsMap.put("receId", noticeData.getRECEIVE_ID());
        paramsMap.put("attaUploadNode", 2);
        paramsMap.put("currentPage", 1);
        paramsMap.put("pageSize", 10000);
        httpRequestManager.postNoticeAttachment("attachmentList", paramsMap, FujianNumberResponse.class, false, new ApiService.ResponseCallback<FujianNumberResponse>() {
            @Override
            public void onSuccess(Response<FujianNumberResponse> response, FujianNumberResponse shResponse) {
                if (shResponse.getResult().equals("0000") && shResponse.getData() != null) {
                    uploadedList = new ArrayList<>(shResponse.getData().getTbNoticeAttachmentPageBean());
                    int count = 0;
                    for (FujianDateBean bean : uploadedList) {
                        count += bean.getATTA_INFOS().size();
                    }
                    mFujianTopLin.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    mFujianNumber.setText("(" + count + ")");
                }
            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {
                showError(errorCode);
            }
        });
    }

    //已报名人员
    public void loadRegisterList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("noticeId", noticeData.getNOTICE_ID());
        paramsMap.put("currentPage", 1);
        paramsMap.put("pageSize", 1000);
        paramsMap.put("getAllFlag", "N");
        paramsMap.put("forwardId", "0");
        httpRequestManager.postNoticeRegister("getRegiseterList", paramsMap, SignUpResponse.class, false, new ApiService.ResponseCallback<SignUpResponse>() {
            @Override
            public void onSuccess(Response<SignUpResponse> response, SignUpResponse data) {
                if (data.getResult().equals("0000")) {
                    SignUpDateRespone page = data.getData().getTbNoticeRegisterPageBean();
                    signUpList = new ArrayList<>();
                    if (page != null && page.getDatas() != null) {
                        signUpList.addAll(page.getDatas());
                    }
                    mYibaomingLin.setVisibility(signUpList.size() > 0 ? View.VISIBLE : View.GONE);
                    mYibaomingNumber.setText("(" + signUpList.size() + ")");
                }
            }

            @Override
            public void onFailure(Response<SignUpResponse> response, ErrorCode errorCode) {
                showError(errorCode);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    //报名成功（60005）或删除报名（60007）后刷新已报名人员
    @Override
    protected void onEventMessage(EventMessage event) {
        if (event.getCode() == 60005) {
            signState = "已报名";
            if (event.getData() instanceof String && !((String) event.getData()).equals("")) {
                ToastUtil.show(bottom, (String) event.getData());
            }
            loadRegisterList();
        } else if (event.getCode() == 60007) {
            loadRegisterList();
        }
    }

    private void loadSignInfoOrDismiss() {
        String state = noticeData.getREC_STATUS();
        if (state.equals("未签收")) {
            loadingDialog.dismiss();
        } else {
            loadSignInfo(state);
        }
    }

    public void loadForwardHistory() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("noticeId", noticeData.getNOTICE_ID());
        paramsMap.put("forwardId", noticeData.getFORWARD_ID());
        httpRequestManager.postNoticeForward("getForwardHistory", paramsMap, ForWardResponse.class, false, new ApiService.ResponseCallback<ForWardResponse>() {
            @Override
            public void onSuccess(Response<ForWardResponse> response, ForWardResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    ForWardResponse.ForwardHistory listData = shResponse.getData();
                    if (listData != null && listData.getForwardHistoryList().size() > 0) {
                        detailHelper.showForwardHistory(myZhuanfaShow, myZhuanfaList, listData.getForwardHistoryList());
                    }
                    loadSignInfoOrDismiss();
                }
            }

            @Override
            public void onFailure(Response<ForWardResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                showError(errorCode);
            }
        });
    }

    public void loadSignInfo(final String state) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receId", noticeData.getRECEIVE_ID());
        httpRequestManager.postNoticeList("getNoticeTotalInfo", paramsMap, SignMessageResponse.class, false, new ApiService.ResponseCallback<SignMessageResponse>() {
            @Override
            public void onSuccess(Response<SignMessageResponse> response, SignMessageResponse shResponse) {
                loadingDialog.dismiss();
                if (shResponse.getResult().equals("0000")) {
                    if (state.equals("已拒签")) {
                        MsgNoticeRefuseBean refuseBean = shResponse.getData().getTbNoticeRefuse();
                        if (refuseBean != null) {
                            detailHelper.showSigner(mQianshouPhoto, mQianshouName, refuseBean.getATTACH_PATH(), refuseBean.getREAL_NAME(), "（已拒签）", R.color.color_f74848);
                            mQianshouTime.setText(refuseBean.getREFUSE_TIME());
                            myJuqianCaseContent.setText(refuseBean.getREFUSE_REASON());
                        }
                    } else {
                        MsgNoticeSignBean signBean = shResponse.getData().getTbNoticeSign();
                        if (signBean != null) {
                            detailHelper.showSigner(mQianshouPhoto, mQianshouName, signBean.getATTACH_PATH(), signBean.getREAL_NAME(), "（已签收）", R.color.color_39aaf2);
                            mQianshouTime.setText(signBean.getSIGN_TIME());
                        }
                    }
                    signState = state;
                }
            }

            @Override
            public void onFailure(Response<SignMessageResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                showError(errorCode);
            }
        });
    }

    //签收，并提交待上传的附件
    public void signNotice() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receId", noticeData.getRECEIVE_ID());
        paramsMap.put("noticeType", noticeInfo.getNoticeType());
        if (detailHelper.addFileIds.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (String id : detailHelper.addFileIds) {
                ids.append(ids.length() > 0 ? "," : "").append(id);
            }
            paramsMap.put("attrArray", ids.toString());
        }
        httpRequestManager.postNoticeSign("signNotice", paramsMap, FujianDataResponse.class, new ApiService.ResponseCallback<FujianDataResponse>() {
            @Override
            public void onSuccess(Response<FujianDataResponse> response, FujianDataResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    detailHelper.addFiles.clear();
                    detailHelper.addFileIds.clear();
                    mAddFujianListShow.setVisibility(View.GONE);
                    showState("已签收");
                    loadSignInfo("已签收");
                    loadUploaded();
                }
            }

            @Override
            public void onFailure(Response<FujianDataResponse> response, ErrorCode errorCode) {
                showError(errorCode);
            }
        });
    }

    private void openRefuseActivity() {
        Intent refuseIntent = new Intent(this, SHRefuseActivity.class);
        Bundle refuseBundle = new Bundle();
        refuseBundle.putParcelable("beanRspone", noticeData);
        refuseIntent.putExtras(refuseBundle);
        new ActivityResultHelper(this).startForResult(refuseIntent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    showState("已拒签");
                    loadSignInfo("已拒签");
                }
            }
        });
    }

    @OnClick({R.id.m_qianshou, R.id.m_juqian, R.id.m_zhuanfa, R.id.m_baoming, R.id.m_add_fujian, R.id.m_yibaoming_lin, R.id.m_fujian_top_lin})
    public void onDClick(View view) {
        switch (view.getId()) {
            case R.id.m_qianshou:
                signNotice();
                break;
            case R.id.m_juqian:
                openRefuseActivity();
                break;
            case R.id.m_zhuanfa:
                Bundle forwardBundle = new Bundle();
                forwardBundle.putString("parentId", "" + noticeData.getFORWARD_ID());
                forwardBundle.putString("noticeId", noticeData.getNOTICE_ID());
                forwardBundle.putString("receiveNoticeType", "1");
                forwardBundle.putString("state", type);
                startPage(forwardBundle, SHForwardActivity.class);
                break;
            case R.id.m_baoming:
                localDataManager.clearSelectedSignPerson(this);
                Bundle signUpBundle = new Bundle();
                signUpBundle.putString("noticeId", noticeData.getNOTICE_ID());
                signUpBundle.putString("forwardId", "" + noticeData.getFORWARD_ID());
                signUpBundle.putString("receId", "" + noticeData.getRECEIVE_ID());
                startPage(signUpBundle, SHToSignUpSelectPersonActivity.class);
                break;
            case R.id.m_yibaoming_lin:
                Bundle listBundle = new Bundle();
                listBundle.putParcelableArrayList("beanRspone", signUpList);
                startPage(listBundle, SHSignUpListAvtivity.class);
                break;
            case R.id.m_add_fujian:
                PermissionRequest.withActivity(this)
                        .setRequestCode(50002)
                        .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request();
                break;
            case R.id.m_fujian_top_lin:
                Bundle uploadedBundle = new Bundle();
                uploadedBundle.putParcelableArrayList("beanRspone", uploadedList);
                startPage(uploadedBundle, SHUpLoadedFuJianActivity.class);
                break;
        }
    }

    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        detailHelper.selectFiles(loadingDialog, bottom, mAddFujian, mAddFujianList, mAddFujianListShow);
    }

    @RequestPermission(code = 50002)
    private void toSelectFileCancled() {
        ToastUtil.show(mAddFujian, "您取消了读取SD卡");
    }

    @DeniedPermission(code = 50002)
    private void toSelectFileDenied(PageData data) {
        if (data == null) {
            return;
        }
        detailHelper.showPermissionDialog();
    }

    private void showError(ErrorCode errorCode) {
        detailHelper.showError(bottom, errorCode);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onRightTextClick(TextView textView) {
        if (noticeData.getNOTICE_STATUS().equals("已更改")) {
            return;
        }
        detailHelper.showReportDialog(noticeData, noticeInfo);
    }

    @Override
    public void finish() {
        intent.putExtra("readState", readFlag ? "已读" : "未读");
        intent.putExtra("signState", signState != null ? signState : noticeData.getREC_STATUS());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        detailHelper.downloadAttachment(noticeData.getNOTICE_ID());
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        ToastUtil.show(mJuqian, "您取消了操作SD卡权限");
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData data) {
        if (data == null) {
            return;
        }
        detailHelper.showPermissionDialog();
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.remove(this);
        super.onDestroy();
    }
}
