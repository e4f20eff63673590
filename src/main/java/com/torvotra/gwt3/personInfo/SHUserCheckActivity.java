/*
 * Checks that the entered real name matches the phone number from the intent extras by posting
 * both to validateName when the title-bar text "下一步" is tapped. On a 0000 result it takes the
 * incoming extras, adds fromSouce "first", the name and the code, and opens SHUpdatePSActivity
 * with them. Otherwise it toasts the server message or the failure reason. The screen joins the
 * shared ActivityStack in initViews and leaves it in onDestroy.
 */
package com.torvotra.gwt3.personInfo;

import android.content.Intent;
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
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;

public class SHUserCheckActivity extends SHBaseActivity {
    @BindView(R.id.m_name)
    REditText mName;

    /**
     * Shared activity stack; SHUpdatePSActivity later finishes activities through it after a
     * successful reset.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();
    private Intent mIntent;
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back,new String[]{"","下一步"});
        setContentView(R.layout.activity_usercheck);
        eventBus.push(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 验证用户姓名是否正确
     */
    @Override
    protected void onRightTextClick(final TextView rightText) {
        // Stored in a field so the async callback can read the same extras; phoneNum and code must
        // be among them.
        mIntent = getIntent();
        String phone = mIntent.getExtras().getString("phoneNum");
        // Captured as final so the callback can pass the same name on as realName.
        final String name = mName.getText().toString();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("realName",name);
        hashMap.put("mobilePhone", phone);
        httpRequestManager.postSysUser("validateName", hashMap, ValidateResponse.class, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse peopleResponse) {
                // Only "0000" moves on; SHUpdatePSActivity then sends fromSouce or code depending
                // on its title extra.
                if (peopleResponse.getResult().equals("0000")) {
                    ToastUtil.show(rightText,"姓名正确");
                    Bundle bundle = mIntent.getExtras();
                    bundle.putString("fromSouce","first");
                    bundle.putString("realName",name);
                    // The code is re-read from the original extras so the next screen receives the
                    // same value.
                    bundle.putString("code",mIntent.getExtras().getString("code"));
                    startPage(bundle, SHUpdatePSActivity.class);
                } else {
                    String message = peopleResponse.getMsg();
                    if (message != null && !message.equals("")) {
                        ToastUtil.show(rightText, message);
                    }
                }
            }

            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode errorCode) {
                String message = errorCode.getReason();
                // An empty reason suppresses the toast.
                if (!message.equals("")) {
                    ToastUtil.show(rightText, message);
                }
            }
        });



    }

    @Override
    protected void onDestroy() {
        localDataManager.releaseActivity(this);
        localDataManager.releaseActivity(this);
        // Removal keeps the shared stack from holding this destroyed screen.
        eventBus.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }
}
