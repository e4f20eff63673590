package com.torvotra.gwt3.message.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.torvotra.yms.R;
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
 * 材料征集详情：签收时一并提交本人上传的附件
 */
public class SHMakingDetailActivity extends SHBaseActivity {
    @BindView(R.id.my_state_making)
    ImageView myStateMaking;
    @BindView(R.id.bottom_making)
    LinearLayout bottomMaking;
    @BindView(R.id.m_juqian_making)
    RTextView mJuqianMaking;
    @BindView(R.id.m_qianshou_making)
    RTextView mQianshouMaking;
    @BindView(R.id.m_sign_in_making)
    RelativeLayout mSignInMaking;
    @BindView(R.id.m_zhuanfa_making)
    RTextView mZhuanfaMaking;
    @BindView(R.id.m_sign_up_making)
    RelativeLayout mSignUpMaking;
    @BindView(R.id.my_fujian_list_making)
    WZPWrapRecyclerView myFujianListMaking;
    @BindView(R.id.my_fujian_show_making)
    LinearLayout myFujianShowMaking;
    @BindView(R.id.my_notice_show_making)
    LinearLayout myNoticeShowMaking;
    @BindView(R.id.my_zhuanfa_list_making)
    WZPWrapRecyclerView myZhuanfaListMaking;
    @BindView(R.id.my_zhuanfa_show_making)
    LinearLayout myZhuanfaShowMaking;
    @BindView(R.id.m_add_fujian_making)
    RTextView mAddFujianMaking;
    @BindView(R.id.m_add_fujian_list_making)
    WZPWrapRecyclerView mAddFujianListMaking;
    @BindView(R.id.m_add_fujian_list_show_making)
    LinearLayout mAddFujianListShowMaking;
    @BindView(R.id.my_qianshou_show_making)
    LinearLayout myQianshouShowMaking;
    @BindView(R.id.my_juqian_case_show_making)
    LinearLayout myJuqianCaseShowMaking;
    @BindView(R.id.m_fujian_top_lin_making)
    LinearLayout mFujianTopLinMaking;
    @BindView(R.id.m_add_fujian_lin_making)
    LinearLayout mAddFujianLinMaking;
    @BindView(R.id.my_biangeng_making)
    RTextView myBiangengMaking;
    @BindView(R.id.my_zhuanfa_making)
    RTextView myZhuanfaMaking;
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
    @BindView(R.id.my_stop_time_making)
    TextView myStopTimeMaking;
    @BindView(R.id.my_notice_content_making)
    TextView myNoticeContentMaking;
    @BindView(R.id.m_qianshou_photo_making)
    ImageView mQianshouPhotoMaking;
    @BindView(R.id.m_qianshou_name_making)
    TextView mQianshouNameMaking;
    @BindView(R.id.m_qianshou_time_making)
    TextView mQianshouTimeMaking;
    @BindView(R.id.my_juqian_case_content_making)
    TextView myJuqianCaseContentMaking;
    @BindView(R.id.m_fujian_number_making)
    TextView mFujianNumberMaking;
    @BindView(R.id.m_info_making)
    TextView mInfoMaking;
    @BindView(R.id.m_sign_void_making)
    RelativeLayout mSignVoidMaking;
    private NoticePageBeanData noticeData;
    private NoticeDetailHelper detailHelper = new NoticeDetailHelper(this, "材料征集");
    private MsgInfoNoticeBean noticeInfo;
    private Boolean readFlag = false;
    private SHLoadingDialog loadingDialog;
    private String type = null;
    private Intent intent;
    private Bundle bundle;
    private String signState;
    //已上传的附件
    private ArrayList<FujianDateBean> uploadedList = new ArrayList<>();
    private ActivityStack lifecycleHelper = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"材料征集", "举报"});
        setContentView(R.layout.activity_making_detail);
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
                bottomMaking.setVisibility(View.VISIBLE);
                mSignVoidMaking.setVisibility(View.VISIBLE);
                mInfoMaking.setText("通知已变更，无法操作");
                mSignInMaking.setVisibility(View.GONE);
                mSignUpMaking.setVisibility(View.GONE);
                mAddFujianLinMaking.setVisibility(View.GONE);
                setRightText("");
            }
            changeReadStatus();
        }
    }

    //按签收状态显示底部按钮和签收信息
    private void showState(String state) {
        boolean unsigned = state.equals("未签收");
        boolean refused = state.equals("已拒签");
        bottomMaking.setVisibility(refused ? View.GONE : View.VISIBLE);
        mSignInMaking.setVisibility(unsigned ? View.VISIBLE : View.GONE);
        mSignUpMaking.setVisibility(unsigned || refused ? View.GONE : View.VISIBLE);
        mAddFujianLinMaking.setVisibility(unsigned ? View.VISIBLE : View.GONE);
        myStateMaking.setVisibility(unsigned ? View.GONE : View.VISIBLE);
        myStateMaking.setBackgroundResource(refused ? R.mipmap.jujue : R.mipmap.qianshou);
        myQianshouShowMaking.setVisibility(unsigned ? View.GONE : View.VISIBLE);
        myJuqianCaseShowMaking.setVisibility(refused ? View.VISIBLE : View.GONE);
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
        myBiangengMaking.setVisibility(noticeData.getFROM_STATE() == 1 ? View.VISIBLE : View.GONE);
        myZhuanfaMaking.setVisibility(noticeData.getFORWARD_STATE() == 1 ? View.VISIBLE : View.GONE);
        myTittleMaking.setText(noticeInfo.getNoticeTitle());
        String pic = httpRequestManager.buildUrl(noticeData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(myPhotoMaking, pic)
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error).build();
        statisticsHelper.load(request);
        myNameMaking.setText(noticeInfo.getUserName() + "  " + noticeData.getMOBILE_PHONE());
        myGroupNameMaking.setText(noticeInfo.getOrgName());
        myTimeMaking.setText(noticeInfo.getUpdateTime());
        myStopTimeMaking.setText("截止时间：" + noticeInfo.getEndTime());
        if (noticeInfo.getNoticeProfile() != null && noticeInfo.getNoticeProfile().length() > 0) {
            myNoticeShowMaking.setVisibility(View.VISIBLE);
            myNoticeContentMaking.setText(noticeInfo.getNoticeProfile());
        } else {
            myNoticeShowMaking.setVisibility(View.GONE);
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
                    myFujianShowMaking.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                    if (list.size() > 0) {
                        detailHelper.showAttachments(myFujianListMaking, list);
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
                    mFujianTopLinMaking.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    mFujianNumberMaking.setText("(" + count + ")");
                }
            }

            @Override
            public void onFailure(Response<FujianNumberResponse> response, ErrorCode errorCode) {
                showError(errorCode);
            }
        });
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
                        detailHelper.showForwardHistory(myZhuanfaShowMaking, myZhuanfaListMaking, listData.getForwardHistoryList());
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
                            detailHelper.showSigner(mQianshouPhotoMaking, mQianshouNameMaking, refuseBean.getATTACH_PATH(), refuseBean.getREAL_NAME(), "（已拒签）", R.color.color_f74848);
                            mQianshouTimeMaking.setText(refuseBean.getREFUSE_TIME());
                            myJuqianCaseContentMaking.setText(refuseBean.getREFUSE_REASON());
                        }
                    } else {
                        MsgNoticeSignBean signBean = shResponse.getData().getTbNoticeSign();
                        if (signBean != null) {
                            detailHelper.showSigner(mQianshouPhotoMaking, mQianshouNameMaking, signBean.getATTACH_PATH(), signBean.getREAL_NAME(), "（已签收）", R.color.color_39aaf2);
                            mQianshouTimeMaking.setText(signBean.getSIGN_TIME());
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
                    mAddFujianListShowMaking.setVisibility(View.GONE);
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

    @OnClick({R.id.m_qianshou_making, R.id.m_juqian_making, R.id.m_zhuanfa_making, R.id.m_add_fujian_making, R.id.m_fujian_top_lin_making})
    public void onDClick(View view) {
        switch (view.getId()) {
            case R.id.m_qianshou_making:
                signNotice();
                break;
            case R.id.m_juqian_making:
                openRefuseActivity();
                break;
            case R.id.m_zhuanfa_making:
                Bundle forwardBundle = new Bundle();
                forwardBundle.putString("parentId", "" + noticeData.getFORWARD_ID());
                forwardBundle.putString("noticeId", noticeData.getNOTICE_ID());
                forwardBundle.putString("receiveNoticeType", "3");
                forwardBundle.putString("state", type);
                startPage(forwardBundle, SHForwardActivity.class);
                break;
            case R.id.m_add_fujian_making:
                PermissionRequest.withActivity(this)
                        .setRequestCode(50002)
                        .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request();
                break;
            case R.id.m_fujian_top_lin_making:
                Bundle uploadedBundle = new Bundle();
                uploadedBundle.putParcelableArrayList("beanRspone", uploadedList);
                startPage(uploadedBundle, SHUpLoadedFuJianActivity.class);
                break;
        }
    }

    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        detailHelper.selectFiles(loadingDialog, bottomMaking, mAddFujianMaking, mAddFujianListMaking, mAddFujianListShowMaking);
    }

    @RequestPermission(code = 50002)
    private void toSelectFileCancled() {
        ToastUtil.show(mAddFujianMaking, "您取消了读取SD卡");
    }

    @DeniedPermission(code = 50002)
    private void toSelectFileDenied(PageData data) {
        if (data == null) {
            return;
        }
        detailHelper.showPermissionDialog();
    }

    private void showError(ErrorCode errorCode) {
        detailHelper.showError(bottomMaking, errorCode);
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
        ToastUtil.show(mJuqianMaking, "您取消了操作SD卡权限");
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
