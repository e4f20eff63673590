/*
 * Edits one remark for the user's profile. The caller passes the current remark and other profile
 * fields as extras, and initData fills the EditText from them. Tapping the title's right text
 * sends an updateUser request built from the edited remark plus those passed fields. On a "0000"
 * result the new remark goes back to the caller as the "remark" extra with RESULT_OK and the
 * screen closes. Any other result or a network failure keeps the screen open and toasts the
 * server's message when it is non-empty.
 */
package com.torvotra.gwt3.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.UpdateUserInfo;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;

public class SHRemarksActivity extends SHBaseActivity {
    @BindView(R.id.m_remark)
    EditText mRemark;
    /**
     * Extras from the launching intent, kept because updateRemark rebuilds the sex, phone and duty
     * fields from them.
     */
    private Bundle mBundle;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, "备注", "完成");
        setContentView(R.layout.activity_remarks);
    }

    @Override
    protected void initData() {
        mBundle = getIntent().getExtras();
        if(mBundle!=null){
            String remarkStr = mBundle.getString("remark");
            mRemark.setText(remarkStr);
            // Puts the cursor after the last character, so typing continues the existing remark.
            mRemark.setSelection(remarkStr.length());
        }
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onRightTextClick(TextView textView) {
        String remark = mRemark.getText().toString();
        updateRemark(remark);
    }

    private void updateRemark(final String remark) {
        final UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        UpdateUserInfo.SysOrgUserXBean userXBean = new UpdateUserInfo.SysOrgUserXBean();
        userXBean.setRemark(remark);
        updateUserInfo.setSysOrgUserX(userXBean);
        // The caller passes sex as a label: "男" is sent as "1" and any other label as "0". These
        // are the same codes SHSexActivity sends.
        updateUserInfo.setSex(mBundle.getString("sex").equals("男") ? "1" : "0");
        userXBean.setPhone(mBundle.getString("tell"));
        userXBean.setDuty(mBundle.getString("profession"));
        httpRequestManager.postUserZoneBody("updateUser", updateUserInfo, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse chResponse) {
                if(chResponse.getResult().equals("0000")){
                    // Reuses the launching intent, so the extras it arrived with go back to the
                    // caller along with the new remark.
                    Intent intent = getIntent();
                    intent.putExtra("remark",remark);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else{
                    String msg = chResponse.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(mRemark,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                String reason = error.getReason();
                if(reason!=null&&!reason.equals("")){
                    ToastUtil.show(mRemark,reason);
                }
            }
        });
    }

}
