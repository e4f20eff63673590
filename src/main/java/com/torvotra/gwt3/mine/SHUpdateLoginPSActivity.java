/*
 * Changes the login password and then forces a fresh login. addClearWatcher gives each of the
 * three fields a watcher that uses the field's view id to show or hide its matching clear icon,
 * and onClick empties the field whose icon was tapped. Tapping the right title text runs the
 * checks in a fixed order and shows only the first failing message. When they all pass, it posts
 * the old and new passwords. A "0000" result opens a modal dialog whose button clears the stored
 * login and user data, opens the login screen and finishes every activity on the shared
 * ActivityStack. The activity pushes itself onto that stack in initViews and removes itself in
 * onDestroy.
 */
package com.torvotra.gwt3.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.torvotra.yms.personInfo.SHYMSLoginActivity;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.view.CenterDialog;

import java.util.HashMap;

/**
 * 功能描述:修改登录密码
 */

public class SHUpdateLoginPSActivity extends SHBaseActivity {
    @BindView(R.id.m_old_ps)
    REditText mOldPs;
    @BindView(R.id.m_new_ps_one)
    REditText mNewPsOne;
    @BindView(R.id.m_new_ps_two)
    REditText mNewPsTwo;
    @BindView(R.id.m_delete_old)
    ImageView mDeleteOld;
    @BindView(R.id.m_delete_ps_one)
    ImageView mDeletePsOne;
    @BindView(R.id.m_delete_ps_two)
    ImageView mDeletePsTwo;

    /**
     * Shared singleton stack. Pushing this activity in initViews means finishAll in the success
     * dialog closes it as well.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"修改登录密码", "完成"});
        setContentView(R.layout.activity_update_login_ps);
        setBackText("设置");
        eventBus.push(this);
    }

    @Override
    protected void initData() {
        addClearWatcher(mOldPs);
        addClearWatcher(mNewPsOne);
        addClearWatcher(mNewPsTwo);
    }


    /**
     * 给输入框添加清空监听
     *
     * @param editText
     */
    private void addClearWatcher(final REditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // All three fields use the same watcher code, and the switch on the watched
                // field's id picks its icon; an id outside the three cases changes nothing.
                switch (editText.getId()) {
                    case R.id.m_old_ps://原密码输入框
                        LogUtils.i("设置","rrrrrrrrr0");
                        updateClearIcon(length, mDeleteOld);
                        break;
                    case R.id.m_new_ps_one://新密码输入框
                        updateClearIcon(length, mDeletePsOne);
                        LogUtils.i("设置","rrrrrrrrrrr1");
                        break;
                    case R.id.m_new_ps_two://再次输入
                        updateClearIcon(length, mDeletePsTwo);
                        LogUtils.i("设置","rrrrrrrrrrrr2");
                        break;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 更新删除图标显示状态
     *
     * @param inputLength
     * @param imageView
     */
    private void updateClearIcon(int inputLength, ImageView imageView) {
        // An icon is shown only while its field holds at least one character.
        if (inputLength > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRightTextClick(final TextView tView) {
        final String oldPs = mOldPs.getText().toString();
        String newPsOne = mNewPsOne.getText().toString();
        String newPsTwo = mNewPsTwo.getText().toString();
        // The checks run in this order: old password present, new present, new differs from old,
        // new passes the format check, confirmation present, confirmation matches new. For
        // example, old and new both "abc12345" stop at the third check.
        if (oldPs == null || oldPs.equals("")) {
            ToastUtil.show(tView, "请输入原密码");
        } else {
            if (newPsOne == null || newPsOne.equals("")) {
                ToastUtil.show(tView, "请输入新密码");
            } else {
                if (newPsOne.equals(oldPs)){
                    ToastUtil.show(tView, "新密码与原密码一样，请重新修改");
                }else {
                    if (isPasswordInvalid(newPsOne)) {
                        ToastUtil.show(tView, "新密码格式不正确，8-20位必须由字母和数字组成");
                    } else {
                        if (newPsTwo == null || newPsTwo.equals("")) {
                            ToastUtil.show(tView, "请再次输入新密码");
                        } else {
                            if (newPsOne.equals(newPsTwo)) {
                                // Only the old and new passwords are sent; the confirmation is
                                // compared locally and never posted.
                                HashMap<String,Object> params = new HashMap<>();
                                params.put("firstPassWord",oldPs);
                                params.put("newPassWord",newPsOne);
                                httpRequestManager.postUserZone("selectPassWord", params, SHResponse.class,true, new ApiService.ResponseCallback<SHResponse>(){
                                    @Override
                                    public void onSuccess(Response<SHResponse> response, SHResponse response2) {
                                        // On "0000" the toast and the re-login dialog both appear;
                                        // any other result shows only the server message, if it is
                                        // non-empty.
                                        if(response2.getResult().equals("0000")){
                                            ToastUtil.show(tView,"设置密码成功");
                                            //修改密码成功提示框显示
                                            showSuccessDialog();
                                        }else {
                                            String msgStr = response2.getMsg();
                                            if(msgStr!=null&&!msgStr.equals("")){
                                                ToastUtil.show(tView,msgStr);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                                        String msgStr = errorCode.getReason();
                                        if(msgStr!=null&&!msgStr.equals("")){
                                            ToastUtil.show(tView,msgStr);
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.show(tView, "两次输入密码不一致");
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    @OnClick({R.id.m_delete_old, R.id.m_delete_ps_one, R.id.m_delete_ps_two})
    public void onClick(View view) {
        // Emptying a field fires its watcher with length 0, which hides the same icon that was
        // tapped.
        switch (view.getId()) {
            case R.id.m_delete_old:
                mOldPs.setText("");
                break;
            case R.id.m_delete_ps_one:
                mNewPsOne.setText("");
                break;
            case R.id.m_delete_ps_two:
                mNewPsTwo.setText("");
                break;
        }
    }

    /**
     *有效性判断
     *
     * @param password
     * @return 密码无效时为true
     */
    private boolean isPasswordInvalid(String password) {
        // Input shorter than 8 characters is rejected without calling CommonUtils. For example,
        // "abc1234" (7 characters) returns true, while the result for "abc12345" depends on
        // CommonUtils.isValidPassword.
        if (password != null && !password.equals("") && password.length() >= 8) {
            return !CommonUtils.isValidPassword(password);
        } else {
            return true;
        }
    }
    /**
     * 从页面栈中移除当前页
     */
    @Override
    protected void onDestroy() {
        // Removes this activity from the shared stack so the stack no longer holds it once it is
        // destroyed.
        eventBus.remove(this);
        super.onDestroy();
    }

    /**
     * The dialog is built once and reused, so a second success shows the same instance.
     */
    private CenterDialog dialog;
    private void showSuccessDialog() {
        if (dialog == null) {
            dialog = new CenterDialog(R.layout.dialog_notice_select, this);
            // The back key and outside touches cannot close it, so the button is the only way out.
            dialog.setCancelable(false);//禁止取消
            dialog.setCanceledOnTouchOutside(false);
            //标题
            TextView textTip = (TextView) dialog.findViewById(R.id.tip);
            textTip.setText("提示");

            final TextView textContent = (TextView) dialog.findViewById(R.id.my_delete_case_content);
            textContent.setText("密码修改成功，请重新登录");
            //确定按钮：重新登录
            View tVCancle = dialog.findViewById(R.id.my_ok);
            tVCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清除登录数据
                    localDataManager.clearLoginInfo(SHUpdateLoginPSActivity.this);
                    localDataManager.clearUserInfo(SHUpdateLoginPSActivity.this);
                    dialog.dismiss();
                    startPageWithAnim(null, SHYMSLoginActivity.class);
                    // Runs after the login screen is started and finishes the activities on the
                    // stack, this one included.
                    eventBus.finishAll();
                }
            });
        }
        dialog.show();
    }
}
