/*
 * Lets the user pick a sex by tapping one of two rows. Each tap immediately sends an updateUser
 * request carrying the chosen code plus the phone, duty and remark passed in as extras. Two labels
 * are tracked: sexValue is the one handed back to the caller, and savedSexValue is the one last
 * confirmed by the server or passed in. The check marks are set through showSelectedSex. Leaving
 * by the title's back button or the system back key returns sexValue as the "sex" extra with
 * RESULT_OK.
 */
package com.torvotra.gwt3.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SHSexActivity extends SHBaseActivity {
    @BindView(R.id.m_sex_men)
    TextView mSexMen;
    @BindView(R.id.m_sex_off)
    ImageView mSexOff;
    @BindView(R.id.m_rel_men)
    RelativeLayout mRelMen;
    @BindView(R.id.m_sex_women)
    TextView mSexWomen;
    @BindView(R.id.m_sex_off1)
    ImageView mSexOff1;
    @BindView(R.id.m_rel_women)
    RelativeLayout mRelWomen;
    /**
     * Label returned to the caller on leaving; after any row tap it is "男" or "女".
     */
    private String sexValue = "";
    /**
     * Last label known to be stored; sexValue is rolled back to it when an update is rejected or
     * fails.
     */
    private String savedSexValue = "";
    private Bundle mBundle;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, "性别", "");
        setContentView(R.layout.activity_sex);
    }

    @Override
    protected void initData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sexValue = mBundle.getString("sex");
            savedSexValue = sexValue;
            showSelectedSex(sexValue, "女");
        }
    }

    /**
     * Shows mSexOff1 when userSex equals sex, and mSexOff for any other value. Callers compare
     * either labels or codes. For example, initData with "女" against "女" matches, so mSexOff1
     * shows. onSuccess with code "1" against "0" does not match, so mSexOff shows.
     */
    private void showSelectedSex(String userSex, String sex) {
        if (userSex.equals(sex)) {
            mSexOff.setVisibility(View.GONE);
            mSexOff1.setVisibility(View.VISIBLE);
        } else {
            mSexOff.setVisibility(View.VISIBLE);
            mSexOff1.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.m_rel_men, R.id.m_rel_women})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_rel_men:
                // sexValue changes before the request returns; a failed save restores the last
                // saved label, so a back press after it does not return the tapped one.
                sexValue = "男";
                updateSex("1");
                break;
            case R.id.m_rel_women:
                sexValue = "女";
                updateSex("0");
                break;
        }
    }

    private void updateSex(final String sex) {
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        // The server takes sex as a code: "1" for the m_rel_men row and "0" for the m_rel_women
        // row.
        updateUserInfo.setSex(sex);
        UpdateUserInfo.SysOrgUserXBean userXBean = new UpdateUserInfo.SysOrgUserXBean();
        userXBean.setPhone(mBundle.getString("tell"));
        userXBean.setDuty(mBundle.getString("profession"));
        userXBean.setRemark(mBundle.getString("remark"));
        updateUserInfo.setSysOrgUserX(userXBean);
        httpRequestManager.postUserZoneBody("updateUser", updateUserInfo, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse chResponse) {
                if (chResponse.getResult().equals("0000")) {
                    // Converts the code back to a label, so a later rollback restores what was
                    // just saved.
                    savedSexValue = "1".equals(sex) ? "男" : "女";
                    // Marks change only after a "0000" result, so a rejected tap leaves the
                    // previous mark showing while sexValue is rolled back.
                    showSelectedSex(sex, "0");
                } else {
                    sexValue = savedSexValue;
                    String msg = chResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mSexMen, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                sexValue = savedSexValue;
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mSexMen, reason);
                }
            }
        });
    }
    @Override
    public void onBackClick() {
        // The title back button and the system back key set the same result before closing, so the
        // caller gets sexValue either way.
        Intent intent = getIntent();
        intent.putExtra("sex",sexValue);
        setResult(Activity.RESULT_OK,intent);
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("sex",sexValue);
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
    }
}
