/*
 * Collects a reason for refusing a notice and submits it with the notice's RECEIVE_ID. The reason
 * must be non-empty and at most 20 characters, checked before any request. On result "0000" the
 * page closes with RESULT_OK. Otherwise it stays open, showing the failure reason if there is one.
 */
package com.torvotra.gwt3.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;

/**
 * 公告拒签原因填写页面
 */
public class SHRefuseActivity extends SHBaseActivity {

    @BindView(R.id.m_case) EditText mCase;
    @BindView(R.id.m_post) RTextView mPost;

    /**
     * Set only on a successful submit, and read by finish to decide whether to report RESULT_OK.
     */
    private Boolean isRefused = false;
    private NoticePageBeanData noticeBean;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"拒签",""});
        setContentView(R.layout.activity_refuse);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry the notice under "beanRspone", since submitRefuse reads
        // RECEIVE_ID from it.
        noticeBean = extras.getParcelable("beanRspone");
    }

    public void submitRefuse(String refuseCase) {
        if (refuseCase == null || refuseCase.equals("")) {
            ToastUtil.show(mCase, "请输入拒签理由！");
            return;
        } else {
            // length counts chars, so the limit is 20 characters of any script. For example, 21
            // characters are rejected with a toast and no request is sent.
            if (refuseCase.length() > 20) {
                ToastUtil.show(mCase, "拒签理由不能超过20个汉字！");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("receId", noticeBean.getRECEIVE_ID());
            map.put("refuseReason", refuseCase);
            httpRequestManager.postNoticeRefuse("refuseNotice", map, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse body) {
                    // A result other than "0000" leaves the page open with no message.
                    if (body.getResult().equals("0000")) {
                        isRefused = true;
                        finish();
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode error) {
                    // A failed request leaves the page open and shows the reason, if there is one.
                    isRefused = false;
                    String errorInfor = error.getReason();
                    if (errorInfor != null && !errorInfor.equals("")) {
                        ToastUtil.show(mCase, errorInfor);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.m_post)
    public void onClick() {
        submitRefuse(mCase.getText().toString());
    }

    @Override
    public void finish() {
        // Without a successful refusal the page closes with no result set, so the caller does not
        // receive RESULT_OK.
        if (isRefused) {
            setResultOk();
        }
        super.finish();
    }

    private void setResultOk() {
        Intent intent = getIntent();
        setResult(Activity.RESULT_OK, intent);
    }
}
