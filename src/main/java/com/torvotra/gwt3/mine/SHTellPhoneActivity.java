/*
 * Lets the user edit a landline phone number received through intent extras and save it to the
 * server as part of a user-info update. initData fills the input from the "tell" extra and
 * attaches two watchers: the activity itself shows or hides the clear icon, and an anonymous
 * watcher trims the text to 12 characters. Tapping the right title text builds an UpdateUserInfo
 * from the edited number plus sex, remark and profession read from the same bundle, then posts it.
 * On a "0000" result the number goes back to the caller under "updateTell". submitPhone reads the
 * bundle that initData stored in mBundle.
 */
package com.torvotra.gwt3.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.UpdateUserInfo;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;

/**
 * 功能描述:固定电话
 */

public class SHTellPhoneActivity extends SHBaseActivity implements TextWatcher {


    @BindView(R.id.m_job_name)
    EditText mJobName;
    @BindView(R.id.m_delete)
    ImageView mDelete;
    private Bundle mBundle;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"固定电话", "完成"});
        setContentView(R.layout.activity_telliphone);

    }

    @Override
    protected void initData() {
        // The extras are kept because submitPhone later reads sex, remark and profession from
        // them.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            String tell = mBundle.getString("tell");
            mJobName.setText(tell);
            // Puts the cursor after the last character, so a prefilled "01012345" leaves it at
            // index 8.
            mJobName.setSelection(tell.length());
        }
        // With the activity registered as a watcher, its onTextChanged drives the clear icon's
        // visibility.
        mJobName.addTextChangedListener(this);

        mJobName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //添加字符长度判断
                if (s.length() > 12){
                    ToastUtil.show(mJobName,"固定电话不能超过12位！");
                    // A 14-character paste is cut back to its first 12 characters. The deletion
                    // fires the watchers again, and that pass sees length 12 and does nothing.
                    s.delete(12,s.length());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onRightTextClick(TextView tView) {
        // The text is submitted as it stands; the 12-character cap is the only limit applied on
        // input.
        submitPhone(mJobName.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当输入框的内容发生改变的时候，会回调该方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The delete icon is visible only while the field holds at least one character.
        if (s.length() > 0) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.m_delete)
    public void onProcessViewClicked() {
        // Emptying the text fires onTextChanged with length 0, which hides the icon again.
        mJobName.setText("");
    }

    /**
     * 固定电话提交
     */
    private void submitPhone(final String phone) {
        UpdateUserInfo mUpdateUserInfo = new UpdateUserInfo();
        UpdateUserInfo.SysOrgUserXBean sysOrgUserXBean = new UpdateUserInfo.SysOrgUserXBean();
        sysOrgUserXBean.setPhone(phone);
        mUpdateUserInfo.setSysOrgUserX(sysOrgUserXBean);
        // Sex is sent as "1" when the extra equals "男" and as "0" for any other value.
        mUpdateUserInfo.setSex(mBundle.getString("sex").equals("男")?"1":"0");
        sysOrgUserXBean.setRemark(mBundle.getString("remark"));
        sysOrgUserXBean.setDuty(mBundle.getString("profession"));
        httpRequestManager.postUserZoneBody("updateUser", mUpdateUserInfo, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse response2) {
                // Only the result "0000" counts as success. The new number is added to the
                // launching intent and returned with RESULT_OK before the screen closes.
                if(response2.getResult().equals("0000")){
                    Intent intent = getIntent();
                    intent.putExtra("updateTell",phone);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    String msgStr = response2.getMsg();
                    // The server message is shown only when it is non-empty; otherwise the failure
                    // passes without feedback.
                    if(msgStr!=null&&!msgStr.equals("")){
                        ToastUtil.show(mJobName,msgStr);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String  msgStr = errorCode.getReason();
                if(msgStr!=null&&!msgStr.equals("")){
                    ToastUtil.show(mJobName,msgStr);
                }
            }
        });
    }
}
