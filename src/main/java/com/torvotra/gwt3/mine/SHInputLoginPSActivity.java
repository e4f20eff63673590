/*
 * Asks for the login password before the phone number change goes on. Tapping the title's
 * right-hand text sends the password to the judgePhone user-zone endpoint, and a "0000" result
 * opens SHUpdateTellActivity. Other results and failures show the server message as a toast when
 * it is not empty. The activity is its own TextWatcher and keeps a clear button visible only while
 * the field has text; tapping that button empties the field.
 */
package com.torvotra.gwt3.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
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
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;

/**
 * 修改手机号，第一步
 */
public class SHInputLoginPSActivity extends SHBaseActivity implements TextWatcher{
    @BindView(R.id.m_input_ps)
    REditText mInputPs;
    @BindView(R.id.m_delete_ps)
    LinearLayout mDeletePs;
    /**
     * Pushed in initData and removed again in onDestroy.
     */
    private ActivityStack eventBusHelper = ActivityStack.getInstance();
    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back, new String[]{"输入登录密码","下一步"});
        setContentView(R.layout.activity_input_login_ps);
        setBackText("设置");
    }

    @Override
    protected void initData() {
        // Registering the watcher here makes the clear button follow every edit, including the
        // clear done in onClick().
        mInputPs.addTextChangedListener(this);
        eventBusHelper.push(this);
    }

    @Override
    protected void onRightTextClick(TextView rightView) {
        String ps = mInputPs.getText().toString();
        // An empty field only shows a toast, and no request is made.
        if(ps==null||ps.equals("")){
            ToastUtil.show(rightView,"请输入密码");
        }else {
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("password",ps);
            httpRequestManager.postUserZone("judgePhone",map, SHResponse.class,true,new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse myResopnse) {
                    if(myResopnse.getResult().equals("0000")){
                        startPage(null,SHUpdateTellActivity.class);
                    }else {
                        String msg = myResopnse.getMsg();
                        if(msg!=null&&!msg.equals("")){
                            ToastUtil.show(rightView,msg);
                        }
                    }
                }
                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    String msg = errorCode.getReason();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(rightView,msg);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.m_delete_ps})
    public void onClick() {
        // Setting empty text fires onTextChanged with length 0, which hides the clear button.
        mInputPs.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "a" shows the clear button, and deleting back to empty hides it with GONE, so it
        // takes no layout space.
        if(s.length()>0){
            mDeletePs.setVisibility(View.VISIBLE);
        }else {
            mDeletePs.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        eventBusHelper.remove(this);
        super.onDestroy();
    }
}
