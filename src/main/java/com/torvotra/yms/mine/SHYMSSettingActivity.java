/*
 * Runs the settings screen: rows open the bind-phone, login-password and device pages, and the
 * logout button asks for confirmation before wiping the stored login data. The activity pushes
 * itself onto the shared ActivityStack in initViews and removes itself in onDestroy, which lets
 * logout ask that stack to finish all its screens at once. The confirmation dialog's buttons reuse
 * this onClick, so one switch handles both the bound rows and the dialog buttons.
 */
package com.torvotra.yms.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.mine.SHInputLoginPSActivity;
import com.torvotra.gwt3.mine.SHMobleActivity;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.personInfo.login.LoginHelper;
import com.torvotra.yms.R;
import com.torvotra.yms.personInfo.SHYMSLoginActivity;
import com.torvotra.yms.personInfo.SHYMSUpdateLoginPSActivity;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;

/**
 * 设置
 */

public class SHYMSSettingActivity extends SHBaseActivity {

    @BindView(R.id.m_update_phone)
    LinearLayout mUpdatePhone;
    @BindView(R.id.m_login_ps)
    LinearLayout mLoginPs;
    @BindView(R.id.m_moble)
    LinearLayout mMoble;
    @BindView(R.id.m_out)
    RTextView mOut;
    /**
     * Holds the ActivityStack singleton; logout calls finishAll on it.
     */
    private ActivityStack loginHelper = ActivityStack.getInstance();
    private CenterDialog tipDialog;


    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_setting_yms);
        loginHelper.push(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.m_update_phone, R.id.m_login_ps, R.id.m_out,R.id.m_moble})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_update_phone:
                //绑定手机
                openGatewayPage(SHInputLoginPSActivity.class);
                break;
            case R.id.m_login_ps:
                //修改登录密码
                startPage(null, SHYMSUpdateLoginPSActivity.class);
                break;
            case R.id.m_moble:
                //修改绑定手机
                openGatewayPage(SHMobleActivity.class);
                break;
            case R.id.m_out:
                //退出登录
                if (null == tipDialog) {
                    tipDialog = new CenterDialog(R.layout.dialog_tip, this);
                    TextView cancleTip = (TextView) tipDialog.findViewById(R.id.cancle_tip);
                    TextView finishTip = (TextView) tipDialog.findViewById(R.id.finish_tip);
                    TextView titleTip = (TextView) tipDialog.findViewById(R.id.edit_add_group_name);
                    titleTip.setText("确定要退出登录吗？");
                    cancleTip.setOnClickListener(this);
                    finishTip.setOnClickListener(this);
                    finishTip.setText("确定");
                }
                tipDialog.show();
                break;
            case R.id.cancle_tip:
                tipDialog.dismiss();
                break;
            case R.id.finish_tip:
                //退出登录
                localDataManager.clearUserInfo(this);
                localDataManager.clearLoginInfo(this);
                loginHelper.finishAll();
                startPageWithAnim(null,SHYMSLoginActivity.class);
                tipDialog.dismiss();
                break;
        }
    }

    /**
     * The phone and device pages belong to the office system: without its login yet, sign in to
     * its gateway first with the saved account.
     */
    private void openGatewayPage(final Class<?> page) {
        // A saved token means the gateway login is already done, so the page opens at once.
        // Otherwise autoLogin runs first, and the page opens only from its success callback.
        if (localDataManager.getToken(this) != null) {
            startPage(null, page);
            return;
        }
        LoginHelper.autoLogin(this, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(LoginData data) {
                startPage(null, page);
            }

            @Override
            public void onLoginError(int code, String errorMsg) {
                // On failure the page is not opened; mOut only serves as the anchor view the toast
                // needs.
                ToastUtil.show(mOut, errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving the stack before super.onDestroy keeps this destroyed activity out of later
        // finishAll calls.
        loginHelper.remove(this);
        super.onDestroy();
    }
}
