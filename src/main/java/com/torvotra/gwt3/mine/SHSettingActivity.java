/*
 * Settings screen with rows that open SHInputLoginPSActivity, SHUpdateLoginPSActivity and
 * SHMobleActivity, plus a logout row. One onClick handles both the four bound rows and the two
 * buttons of a confirmation dialog, so the dialog's ids share the same switch. Logout asks for
 * confirmation first. Confirming clears the locally stored user and login data, finishes the
 * screens tracked by ActivityStack and opens SHLoginActivity.
 */
package com.torvotra.gwt3.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.personInfo.SHLoginActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.view.CenterDialog;

public class SHSettingActivity extends SHBaseActivity {

    @BindView(R.id.m_update_phone)
    LinearLayout mUpdatePhone;
    @BindView(R.id.m_login_ps)
    LinearLayout mLoginPs;
    @BindView(R.id.m_moble)
    LinearLayout mMoble;
    @BindView(R.id.m_out)
    RTextView mOut;
    private ActivityStack activityStack = ActivityStack.getInstance();
    /**
     * Built on the first logout tap and reused afterwards. The cancel and finish cases assume it
     * exists, which holds because their buttons live only inside it.
     */
    private CenterDialog tipDialog;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_setting);
        activityStack.push(this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.m_update_phone, R.id.m_login_ps, R.id.m_moble, R.id.m_out})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_update_phone:
                // The m_update_phone row opens SHInputLoginPSActivity, not
                // SHUpdateLoginPSActivity, which belongs to m_login_ps.
                startPage(null, SHInputLoginPSActivity.class);
                break;
            case R.id.m_login_ps:
                startPage(null, SHUpdateLoginPSActivity.class);
                break;
            case R.id.m_moble:
                startPage(null, SHMobleActivity.class);
                break;
            case R.id.m_out:
                if (tipDialog == null) {
                    tipDialog = new CenterDialog(R.layout.dialog_tip, this);
                    TextView cancleTip = (TextView) tipDialog.findViewById(R.id.cancle_tip);
                    TextView finishTip = (TextView) tipDialog.findViewById(R.id.finish_tip);
                    TextView editAdd = (TextView) tipDialog.findViewById(R.id.edit_add_group_name);
                    editAdd.setText("确定要退出登录吗？");
                    // Routes the dialog buttons back into this onClick, where the cancle_tip and
                    // finish_tip cases handle them.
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
                // Clears both the stored user info and the login info before any screen is
                // finished or started.
                localDataManager.clearUserInfo(this);
                localDataManager.clearLoginInfo(this);
                activityStack.finishAll();
                startPageWithAnim(null, SHLoginActivity.class);
                tipDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }
}
