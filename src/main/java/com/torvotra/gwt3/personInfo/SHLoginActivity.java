/*
 * Runs the login screen. It restores the saved user name, recolours the login button as the
 * password changes, and on a tap checks that both fields are non-empty before passing them to
 * LoginHelper.login. A successful login opens MainActivity and closes this screen, and helper
 * errors become toasts. The activity joins the shared ActivityStack in initData and leaves it in
 * onDestroy. It also listens on the event bus, so the 40005 message posted after a password reset
 * clears both fields. Intent extras decide whether Back may close it, whether a close animation
 * plays after login, and which error toast shows on entry.
 */
package com.torvotra.gwt3.personInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.torvotra.gwt3.common.base.SHBaseActivityWithNoStatusBar;
import com.torvotra.gwt3.main.MainActivity;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.UserNameAndPassword;
import com.torvotra.gwt3.personInfo.login.LoginHelper;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.log.LogUtils;

/**
 * 登录界面
 */

public class SHLoginActivity extends SHBaseActivityWithNoStatusBar implements TextWatcher{
    @BindView(R.id.m_username)
    REditText mUsername;
    @BindView(R.id.m_password)
    EditText mPassword;
    @BindView(R.id.m_delete)
    ImageView mDelete;
    @BindView(R.id.m_forget_pw)
    TextView mForgetPw;
    @BindView(R.id.m_login)
    RTextView mLogin;

    /**
     * Shared singleton stack of open activities, also used by the password screens; this screen is
     * pushed in initData and removed in onDestroy.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();
    /**
     * Starts true so Back works when the intent has no extras; Bundle.getBoolean returns false for
     * a missing key, so any extras bundle without isCanFinish turns Back off.
     */
    private boolean canFinish = true;
    /**
     * When true, a successful login plays R.anim.activity_close as this screen's exit transition.
     */
    private boolean tokenException = false;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        // Only the password field has this watcher, so the button colour and delete icon update on
        // password edits; typing in the user name alone does not recolour the button.
        mPassword.addTextChangedListener(this);
        eventBus.push(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //是否可以返回
                canFinish = bundle.getBoolean("isCanFinish");
                //是否是token过期如果是需要隐藏动画
                tokenException = bundle.getBoolean("isTokenException");
            }
        }
        // Only the stored name is restored; the password field is left empty.
        UserNameAndPassword userNameAndPassword = localDataManager.getUserPassword(this);
        if (userNameAndPassword != null) {
            String username = userNameAndPassword.getName();
            mUsername.setText(username != null ? username : "");
            // Puts the cursor after the last character, e.g. an 11-character name puts it at 11; a
            // null name gives 0.
            mUsername.setSelection(username == null ? 0 : username.length());
        }
        // A missing or empty "error" extra shows nothing; any other text is toasted on entry,
        // anchored to the login button.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String error = extras.getString("error");
            if (error != null && !error.equals("")) {
                ToastUtil.show(mLogin, error);
            }
        }
    }

    @OnClick({R.id.m_forget_pw, R.id.m_login, R.id.m_delete})
    public void onClick(final View view) {
        // Dispatches on the three ids bound in the @OnClick list above.
        switch (view.getId()) {
            //清除密码
            case R.id.m_delete:
                mPassword.setText("");
                break;
            //忘记密码
            case R.id.m_forget_pw:
                startPage(null, SHForgetPSActivity.class);
                break;
            //登录
            case R.id.m_login:
                final String name = mUsername.getText().toString();
                String password = mPassword.getText().toString();
                // The name is checked first, so when both fields are empty only the phone-number
                // prompt shows. Either failure returns before any network call.
                if (name.equals("") || name == null) {
                    ToastUtil.show(mUsername, "请输入手机号码");
                    return;
                } else if (password.equals("") || password == null) {
                    ToastUtil.show(mUsername, "请输入密码");
                    return;
                }
                // The callback either moves on to MainActivity or shows the helper's error text.
                LoginHelper.login(name, password, this, false, new LoginHelper.LoginCallback() {
                    @Override
                    public void onLoginSuccess(LoginData loginData) {
                        // MainActivity starts before finish(), and overridePendingTransition comes
                        // after finish() so the close animation applies to this screen's exit.
                        startPage(null, MainActivity.class);
                        finish();
                        if (tokenException == true) {
                            overridePendingTransition(0, R.anim.activity_close);
                        }
                    }

                    @Override
                    public void onLoginError(int errCode, String errMsg) {
                        // An empty message suppresses the toast; a non-empty one is anchored to
                        // the tapped view.
                        if (!errMsg.equals("")) {
                            ToastUtil.show(view, errMsg);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // charSequence here is the password text, since only mPassword registered this watcher;
        // the user name is read directly from its field.
        String user = mUsername.getText().toString();
        RTextViewHelper helper = mLogin.getHelper();
        // The delete icon tracks the password: typing "a" shows it, and clearing back to "" hides
        // it.
        if (charSequence.length() > 0) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }
        LogUtils.i("你好","---"+i2);
        // The password and username lengths pick the lit or unlit colour pair; the button stays
        // clickable either way because onClick does its own empty checks.
        if (charSequence.length() > 0 && user.length() > 0) {
            //按钮可以点亮
            helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_39aaf2));
            mLogin.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            //按钮不可点亮
            helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_d7eefc));
            mLogin.setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on event delivery from the base class so onEventMessage receives bus messages.
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        switch (message.getCode()) {
            // Posted by SHUpdatePSActivity after a successful reset. Clearing the password also
            // fires onTextChanged, which hides the delete icon.
            case 40005:
                mPassword.setText("");
                mUsername.setText("");
                //按钮不可点亮
                mLogin.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_d7eefc));
                mLogin.setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With canFinish false, Back is ignored and the screen stays open.
        if (canFinish) {
            super.onBackPressed();
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the shared stack before destruction so the stack holds no reference to this
        // finished screen.
        eventBus.remove(this);
        super.onDestroy();
    }
}
