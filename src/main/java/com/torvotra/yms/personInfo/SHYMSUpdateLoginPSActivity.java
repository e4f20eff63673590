/*
 * Lets a signed-in user change the login password. Each of the three password fields gets its own
 * watcher that shows or hides its clear icon, and tapping an icon empties its field. Tapping the
 * title's right-hand text checks the inputs in a fixed order, then posts a change-pwd request. A
 * reply with error code zero opens a dialog. Its confirm button clears the stored login and user
 * data, opens the login screen and calls finishAll on the shared stack.
 */
package com.torvotra.yms.personInfo;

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
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient.ResultListener;
import com.torvotra.yms.networkService.model.LoginResponse;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.EncryptUtils;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;

public class SHYMSUpdateLoginPSActivity extends SHBaseActivity {

    @BindView(R.id.m_old_ps)
    REditText mOldPs;
    @BindView(R.id.m_delete_old)
    ImageView mDeleteOld;
    @BindView(R.id.m_new_ps_one)
    REditText mNewPsOne;
    @BindView(R.id.m_delete_ps_one)
    ImageView mDeletePsOne;
    @BindView(R.id.m_new_ps_two)
    REditText mNewPsTwo;
    @BindView(R.id.m_delete_ps_two)
    ImageView mDeletePsTwo;
    /**
     * Created on the first success and reused afterwards, so its confirm listener is set only
     * once.
     */
    private CenterDialog noticeDialog;
    private ActivityStack eventBus = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        // Sets up the title bar with the back icon and two texts. Taps on the right-hand text
        // arrive in onRightTextClick.
        setTitleInfo(10003, R.mipmap.back, new String[]{"修改登录密码", "完成"});
        setContentView(R.layout.activity_update_login_ps);
        setBackText("设置");
        // Pushed on creation and removed in onDestroy, so the stack's entry lasts as long as the
        // activity does.
        eventBus.push(this);

    }

    @Override
    protected void initData() {
        bindClearWatcher(mOldPs);
        bindClearWatcher(mNewPsOne);
        bindClearWatcher(mNewPsTwo);
    }

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    /**
     * Adds one watcher per field. Each watcher switches on its own field's id to pick the matching
     * clear icon, so a field with any other id would update no icon.
     */
    private void bindClearWatcher(final REditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int textLength = charSequence.length();
                switch (editText.getId()) {
                    case R.id.m_old_ps:
                        LogUtils.i("设置", "rrrrrrrrr0");
                        updateClearIcon(textLength, mDeleteOld);
                        break;
                    case R.id.m_new_ps_one:
                        updateClearIcon(textLength, mDeletePsOne);
                        LogUtils.i("设置", "rrrrrrrrrrr1");
                        break;
                    case R.id.m_new_ps_two:
                        updateClearIcon(textLength, mDeletePsTwo);
                        LogUtils.i("设置", "rrrrrrrrrrrr2");
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Any text shows the icon. An empty field hides it with GONE, so the icon also stops taking up
     * space.
     */
    private void updateClearIcon(int textLength, ImageView imageView) {
        if (textLength > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRightTextClick(TextView rightText) {
        // Checks run in order, and only the first failing one shows its toast: old password empty,
        // new password empty, new equals old, new password format, confirmation empty, then
        // confirmation mismatch. For example, old abc123 with new abc123 stops at the third check,
        // before the format is tested.
        String oldPs = mOldPs.getText().toString();
        String psOne = mNewPsOne.getText().toString();
        String psTwo = mNewPsTwo.getText().toString();
        if (oldPs == null || oldPs.equals("")) {
            ToastUtil.show(rightText, "请输入原密码");
        } else if (psOne == null || psOne.equals("")) {
            ToastUtil.show(rightText, "请输入新密码");
        } else if (psOne.equals(oldPs)) {
            ToastUtil.show(rightText, "新密码与原密码一样，请重新修改");
        } else if (isInvalidNewPassword(psOne)) {
            ToastUtil.show(rightText, "新密码格式不正确，6-20位必须由字母和数字组成");
        } else if (psTwo == null || psTwo.equals("")) {
            ToastUtil.show(rightText, "请再次输入新密码");
        } else if (!psOne.equals(psTwo)) {
            ToastUtil.show(rightText, "两次输入密码不一致");
        } else {
            // The username comes from the stored login data, so that data must exist when the form
            // is submitted.
            String username = localDataManager.getLoginDataYms(this).getUser().getUsername();
            StringBuffer stringBuffer = new StringBuffer();
            // Builds "change-pwd?username=<name>&newPassword=<encoded>&oldPassword=<encoded>".
            // Only the two passwords go through EncryptUtils.base64Encode.
            stringBuffer.append("change-pwd")
                    .append("?")
                    .append("username=" + username)
                    .append("&")
                    .append("newPassword=" + EncryptUtils.base64Encode(psOne))
                    .append("&")
                    .append("oldPassword=" + EncryptUtils.base64Encode(oldPs));

            serviceTaskManager.postUser(stringBuffer.toString(), null, LoginResponse.class, true, new ResultListener<LoginResponse>() {
                @Override
                public void onSuccess(Response<LoginResponse> response, LoginResponse loginResponse) {
                    // A reply that reaches onSuccess can still carry a non-zero error code. That
                    // case shows the server's message and opens no dialog.
                    if (loginResponse.getErrorCode() == 0) {
                        ToastUtil.show(rightText, "设置密码成功");
                        showSuccessDialog();

                    } else {
                        String error = loginResponse.getMsg();
                        if (error != null && !error.equals("")) {
                            ToastUtil.show(rightText, error);
                        }
                    }
                }

                @Override
                public void onFailure(Response<LoginResponse> response, ErrorCode errorCode) {
                    // An empty or null reason shows no toast.
                    String error = errorCode.getReason();
                    if (error != null && !error.equals("")) {
                        ToastUtil.show(rightText, error);
                    }
                }
            });
        }
    }

    @OnClick({R.id.m_delete_old, R.id.m_delete_ps_one, R.id.m_delete_ps_two})
    @Override
    public void onClick(View view) {
        // Setting empty text fires that field's watcher, which then hides the icon that was just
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

    private boolean isInvalidNewPassword(String newPassword) {
        // Rejects null, empty and anything shorter than 6 characters first, so
        // CommonUtils.isValidPassword only sees strings of length 6 or more.
        return newPassword == null || newPassword.equals("") || newPassword.length() < 6 || !CommonUtils.isValidPassword(newPassword);
    }

    @Override
    protected void onDestroy() {
        // Takes this screen off the shared stack before the base class tears it down.
        eventBus.remove(this);
        super.onDestroy();
    }

    private void showSuccessDialog() {
        // Builds the dialog only once. Back and outside taps cannot cancel it, so the confirm
        // button is the only way to close it.
        if (noticeDialog == null) {
            noticeDialog = new CenterDialog(R.layout.dialog_notice_select, this);
            noticeDialog.setCancelable(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            ((TextView) noticeDialog.findViewById(R.id.tip)).setText("提示");
            ((TextView) noticeDialog.findViewById(R.id.my_delete_case_content)).setText("密码修改成功，请重新登录");

            noticeDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {//对话框确认按钮的点击事件
                @Override
                public void onClick(View v) {
                    // The stored login and user data are cleared and the dialog is dismissed
                    // before the login screen starts.
                    localDataManager.clearLoginInfo(SHYMSUpdateLoginPSActivity.this);
                    localDataManager.clearUserInfo(SHYMSUpdateLoginPSActivity.this);
                    noticeDialog.dismiss();
                    // Starts the login page, then finishes every activity still on
                    // the shared stack.
                    startPage(null, SHYMSLoginActivity.class);
                    eventBus.finishAll();
                }
            });
        }
        noticeDialog.show();
    }
}
