/*
 * Runs the login screen. It puts itself on the shared ActivityStack, reads two flags and an
 * optional error message from the launching intent, and fills in the saved account name. It checks
 * the typed account and password before passing them to LoginHelper.login. A TextWatcher on the
 * password field shows or hides the clear icon and sets the login button colours. An event with
 * code 40005 empties both fields. On success it opens SHSelectSystemActivity and finishes;
 * canFinish decides whether Back may leave, and tokenException picks the exit animation.
 */
package com.torvotra.yms.personInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.torvotra.gwt3.common.base.SHBaseActivityWithNoStatusBar;
import com.torvotra.gwt3.networkService.module.UserNameAndPassword;
import com.torvotra.gwt3.personInfo.SHForgetPSActivity;
import com.torvotra.yms.R;
import com.torvotra.yms.main.SHSelectSystemActivity;
import com.torvotra.yms.networkService.model.YmsLoginData;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.NullMenuEditText;

import java.util.regex.Pattern;

public class SHYMSLoginActivity extends SHBaseActivityWithNoStatusBar implements TextWatcher {
    @BindView(R.id.m_username)
    REditText mUsername;
    @BindView(R.id.m_password)
    NullMenuEditText mPassword;
    @BindView(R.id.m_delete)
    ImageView mDelete;
    @BindView(R.id.m_forget_pw)
    TextView mForgetPw;
    @BindView(R.id.m_login)
    RTextView mLogin;
    /**
     * Shared activity stack: this screen pushes itself in initData and removes itself in
     * onDestroy, so its entry lasts as long as the activity does.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();
    /**
     * Defaults to true, so Back works when the intent has no extras. Once a bundle is present, a
     * missing key reads as false, because Bundle.getBoolean returns false for an absent key.
     */
    private boolean canFinish = true;
    /**
     * Set from the intent; when true, a successful login closes this screen with the
     * activity_close animation instead of the default transition.
     */
    private boolean tokenException = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login_yms);
    }

    @Override
    protected void initData() {
        // Only the password field is watched. Typing in the username alone changes neither the
        // clear icon nor the button colours until the password changes.
        mPassword.addTextChangedListener(this);
        eventBus.push(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                canFinish = bundle.getBoolean("isCanFinish");//是否可返回
                tokenException = bundle.getBoolean("isTokenException");
            }
        }

        //自动填充账号
        UserNameAndPassword userNameAndPassword = localDataManager.getUserPassword(this);
        // A null name becomes an empty string, so the cursor goes to 0. Otherwise it goes after
        // the last character, for example to 8 for an eight-letter name.
        if (userNameAndPassword != null) {
            String username = userNameAndPassword.getName();
            if (username == null) {
                username = "";
            }
            mUsername.setText(username);
            mUsername.setSelection(username == null ? 0 : username.length());
        }

        // Reads the extras again and shows any non-empty error text from the launcher as a toast
        // when the screen opens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String error = bundle.getString("error");
            if (error != null && !error.equals("")) {
                ToastUtil.show(mLogin, error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When canFinish is false, Back does nothing and the user stays on this screen. Otherwise
        // the default handling runs and the activity is also finished explicitly.
        if (canFinish) {
            super.onBackPressed();
            super.finish();
        }
    }

    @OnClick({R.id.m_delete, R.id.m_forget_pw, R.id.m_login})
    public void onClick(final View view) {
        switch (view.getId()) {
            // Emptying the password fires onTextChanged with empty text, which hides this icon
            // again and puts the button back in its idle colours.
            case R.id.m_delete:
                mPassword.setText("");
                break;
            case R.id.m_forget_pw:
                startPage(null, SHForgetPSActivity.class);
                break;
            case R.id.m_login:
                //调用登录的方法，登录成功跳转到第二个界面
                String account = mUsername.getText().toString();
                String password = mPassword.getText().toString();
                // Checks run in order and stop at the first failure: empty account, then the
                // account pattern, then empty password. Each tap therefore shows at most one
                // toast.
                if (account.equals("") || account == null) {
                    ToastUtil.show(mUsername, "账号不能为空");
                    return;
                }
                if (!isValidUsername(account)) {
                    ToastUtil.show(mUsername, "请输入正确账号");
                    return;
                }
                if (password.equals("") || password == null) {
                    ToastUtil.show(mUsername, "请输入密码");
                    return;
                }
                // The fourth argument is passed as false. On success the system-selection page
                // replaces this screen.
                LoginHelper.login(account, password, this, false, new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccess(YmsLoginData loginData) {
                        //跳转到选择系统的界面
                        startPage(null, SHSelectSystemActivity.class);
                        // finish comes before overridePendingTransition so that the animation
                        // applies to this screen's exit.
                        finish();
                        if (tokenException) {
                            overridePendingTransition(0, R.anim.activity_close);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Empty failure messages are skipped, so such a failure shows no toast.
                        if (!msg.equals("")) {
                            ToastUtil.show(view, msg);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Accepts either 6 to 20 letters only, or 6 to 21 letters and digits that are neither all
     * digits nor all letters. For example, abcdef passes the first pattern, abc123 passes the
     * second, and 123456 fails both.
     */
    private boolean isValidUsername(String username) {
        String regex1 = "^[A-Za-z]{6,20}$"; // 全字母类型
        String regex2 = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,21}$"; // 字母和数字类型
        return (matchesRegex(regex1, username) || matchesRegex(regex2, username));
    }

    /**
     * Compiles the pattern on every call; matches requires the whole string to fit the pattern,
     * not just part of it.
     */
    private boolean matchesRegex(String regex, String username) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(username).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the password text. The username is read fresh here because its own edits are not
        // watched.
        String username = mUsername.getText().toString();
        RTextViewHelper helper = mLogin.getHelper();
        if (s.length() > 0) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }
        LogUtils.i("你好", "---" + count);
        // The blue background with white text appears only when both fields hold text; otherwise
        // the pale background with blue text marks the button as idle.
        if (s.length() > 0 && username.length() > 0) {
            helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_39aaf2));
            mLogin.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_d7eefc));
            mLogin.setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // Clearing the password fires onTextChanged, which sets the idle colours as the password
        // is now empty. Clearing the username fires nothing, so the two lines after it
        // restore the idle colours.
        if (message.getCode() == 40005) {
            mPassword.setText("");
            mUsername.setText("");
            mLogin.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_d7eefc));
            mLogin.setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that the stack stops holding this activity once it is
        // destroyed.
        eventBus.remove(this);
        super.onDestroy();
    }
}
