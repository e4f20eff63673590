/*
 * Finishes the password-setting flow. It reads a new password, checks it locally, and posts it to
 * resetPwd with the real name and phone number from the intent extras. The request also carries
 * either the fromSouce marker or the verification code. The title text, taken from the
 * "activityTitle" extra, decides which of the two is sent and which finishActivity argument is
 * used afterwards. On a 0000 result it finishes activities through the shared ActivityStack and
 * posts event 40005, which SHLoginActivity handles by clearing its fields. Tapping the title-bar
 * text "完成" starts the flow.
 */
package com.torvotra.gwt3.personInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.ValidateResponse;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;

public class SHUpdatePSActivity extends SHBaseActivity {
   //修改密码界面
    @BindView(R.id.m_update_ps)
    REditText mUpdatePs;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private ActivityStack eventBus = ActivityStack.getInstance();
    /**
     * Taken from the "code" extra and sent only when the title is not 修改初始密码.
     */
    private String code;

    @Override
    protected void initViews() {
        // The right title-bar slot reads 完成; tapping it reaches onRightTextClick.
        setTitleInfo(10003, R.mipmap.back,new String[]{"","完成"});
        setContentView(R.layout.activity_updateps);
        eventBus.push(this);
    }

    @Override
    protected void initData() {
        ToastUtil.show(mUpdatePs, "姓名正确");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String activityTitle = bundle.getString("activityTitle");
            code = bundle.getString("code");
            // The title text is compared exactly in resetPassword, so the extra's wording selects
            // the request shape.
            mTvTitle.setText(activityTitle);
        }

    }


    @Override
    protected void onRightTextClick(TextView rightText) {
        String password = mUpdatePs.getText().toString();
        // An empty field gives the "cannot be empty" toast; otherwise the format is checked before
        // anything is sent.
        if (password != null && !password.equals("")) {
            if (isPasswordInvalid(password)) {
                ToastUtil.show(mUpdatePs, "密码格式不正确，8-20位必须由字母和数字组成");
            } else {
                resetPassword(password);
            }
        } else {
            ToastUtil.show(mUpdatePs, "密码不能为空");
        }
    }

    private void resetPassword(final String password) {
        // Without extras no request is made and no message is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String realName = bundle.getString("realName");
            String fromSouce = bundle.getString("fromSouce");
            String phoneNum = bundle.getString("phoneNum");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("realName", realName);
            hashMap.put("passWord", password);
            hashMap.put("mobilePhone", phoneNum);
            final String titleText = mTvTitle.getText().toString();
            // Example: with the title 修改初始密码 the request carries fromSouce; with any other title
            // it carries code instead.
            if (titleText.equals("修改初始密码")) {
                hashMap.put("fromSouce", fromSouce);
            } else {
                hashMap.put("code", code);
            }
            hashMap.put("status", "1000");
            httpRequestManager.postSysUser("resetPwd", hashMap, ValidateResponse.class, new ApiService.ResponseCallback<ValidateResponse>() {
                @Override
                public void onSuccess(Response<ValidateResponse> response, ValidateResponse peopleResponse) {
                    // Only the result "0000" counts as success; any other result toasts the
                    // server's message if it is non-empty.
                    if (peopleResponse.getResult().equals("0000")) {
                        ToastUtil.show(mUpdatePs, "设置密码成功");
                        try {
                            Thread.sleep(1000);
                            if (titleText.equals("修改初始密码")) {
                                // The argument passed to finishActivity depends on the same title
                                // test that shaped the request.
                                eventBus.finishActivity(2);
                            } else {
                                eventBus.finishActivity(3);
                            }
                            // Posted after the stack has been trimmed; SHLoginActivity's case
                            // 40005 clears both of its fields.
                            EventBusUtil.post(new EventMessage<>(40005));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String message = peopleResponse.getMsg();
                        if (message != null && !message.equals("")) {
                            ToastUtil.show(mUpdatePs, message);
                        }
                    }
                }

                @Override
                public void onFailure(Response<ValidateResponse> response, ErrorCode errorCode) {
                    // An empty or null reason suppresses the toast.
                    String msg = errorCode.getReason();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mUpdatePs, msg);
                    }
                }
            });

        }

    }

    /**
     * Length is checked before the library call: "abc12" (5 characters) is rejected at once, while
     * "abcd1234" passes the length check and is then judged by CommonUtils.isValidPassword.
     */
    private boolean isPasswordInvalid(String password) {
        if (password == null || password.equals("") || password.length() < 8) {
            return true;
        }
        return !CommonUtils.isValidPassword(password);
    }

    @Override
    protected void onDestroy() {
        localDataManager.releaseActivity(this);
        localDataManager.releaseActivity(this);
        // Leaves the shared stack so later finishActivity calls do not reach this destroyed
        // screen.
        eventBus.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }
}
