/*
 * Lets the user edit a job title and save it to the server. initData fills the EditText from the
 * "profession" launch extra and adds two text watchers: the activity itself shows the clear icon
 * only while there is text, and an anonymous one trims input beyond 10 characters with a toast.
 * Tapping the right title text sends the title, with the sex, remark and phone taken from the same
 * extras, in an "updateUser" request. On a "0000" result the new title goes back to the caller as
 * the "profession" extra with RESULT_OK.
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

//职位设置

public class SHJobActivity extends SHBaseActivity implements TextWatcher {

    /**
     * Extras from the launching Intent; saveProfession later reads "sex", "remark" and "tell" from
     * it, so the caller needs to supply them along with "profession".
     */
    private Bundle mBundle;


    @BindView(R.id.m_job_name)
    EditText mJobName;//设置当前职务
    @BindView(R.id.m_delete)
    ImageView mDelete;

    @Override
    protected void initViews() {
        // The right title text is "完成", and tapping it reaches onRightTextClick, which saves.
        setTitleInfo(10003, R.mipmap.back, new String[]{"职位", "完成"});
        setContentView(R.layout.activity_job);
    }

    @Override
    protected void initData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            String profession = mBundle.getString("profession");
            mJobName.setText(profession);
            // Puts the cursor after the prefilled title so that typing appends to it.
            mJobName.setSelection(profession.length());
        }
        // The activity's own watcher toggles the clear icon in onTextChanged; the second watcher
        // only enforces the length limit.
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
                // Caps the title at 10 characters: pasting 13 characters deletes indices 10 to 12
                // and keeps the first 10. The delete fires the watchers again, but the length is
                // then 10, so this branch does not run a second time.
                if (s.length() > 10) {
                    ToastUtil.show(mJobName, "职位不能超过10字！");
                    s.delete(10, s.length());
                }
            }
        });
    }

    /**
     * Does nothing; taps on the clear icon go to the no-argument onClick wired by the view
     * binding.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.m_delete)
    public void onClick() {
        // Clearing the text fires onTextChanged, which hides the clear icon again.
        mJobName.setText("");
    }

    @Override
    protected void onRightTextClick(TextView textView) {
        // Sends the text as typed, which the trimming watcher keeps to at most 10 characters.
        saveProfession(mJobName.getText().toString());
    }

    /**
     * 输入框内容改变前触发该方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible only while there is text: deleting the last character leaves
        // length 0 and hides it.
        if (s.length() > 0) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }
    }


    /**
     * 当输入框内容改变后，触发该方法
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 保存当前职业信息
     */
    private void saveProfession(String profession) {
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        // The title, remark and phone all go in the nested SysOrgUserXBean; only sex is set on the
        // outer object.
        UpdateUserInfo.SysOrgUserXBean sysOrgUserXBean = new UpdateUserInfo.SysOrgUserXBean();
        sysOrgUserXBean.setDuty(profession);

        updateUserInfo.setSysOrgUserX(sysOrgUserXBean);
        String sex = mBundle.getString("sex");
        // Maps the displayed sex label to the value sent: "男" sends "1", and any other label sends
        // "0".
        if (sex.equals("男")) {
            updateUserInfo.setSex("1");
        } else {
            updateUserInfo.setSex("0");
        }
        sysOrgUserXBean.setRemark(mBundle.getString("remark"));
        sysOrgUserXBean.setPhone(mBundle.getString("tell")); // 设置电话

        // The request is asynchronous and the screen stays open until a callback below runs; only
        // success closes it.
        httpRequestManager.postUserZoneBody("updateUser", updateUserInfo, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse body) {
                // Only a result of "0000" counts as success; the edited title is returned to the
                // caller in the original Intent.
                if (body.getResult().equals("0000")) {
                    Intent intent = getIntent();
                    intent.putExtra("profession", profession);
                    setResult(RESULT_OK, intent);
                    finish();
                    finish();
                } else {
                    // Any other result shows the server message, skipped when it is null or empty.
                    String msg = body.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mJobName, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                // A failed request shows the ErrorCode's reason if it is non-empty; otherwise the
                // user sees nothing.
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mJobName, reason);
                }
            }
        });
    }
}
