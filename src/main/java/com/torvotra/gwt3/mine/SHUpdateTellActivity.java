/*
 * Lets a logged-in user move their account to a new phone number through a chain of network calls.
 * Tapping the code button checks the new number, asks /getEquipRandom for a uuid using a signature
 * derived from the number, then sends that uuid with the stored current name and the new number to
 * /getPhoneValidateCode, which starts the button's countdown. The title's right-hand text then
 * posts the typed code to /checkPhoneValidateCode and, on a 0000 result, calls changPhone. Success
 * shows a blocking dialog that opens the login page and clears stored user and login data. The
 * steps share the loading dialog, the codeSent flag and the ActivityStack instance.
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
import com.torvotra.gwt3.networkService.module.SysResponse;
import com.torvotra.gwt3.networkService.module.ValidateResponse;
import com.torvotra.gwt3.personInfo.SHLoginActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.EncryptUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.SignUtils;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.calrodex.library.view.SHMsgCodeButton;

import java.util.HashMap;

/*
* 修改手机号
*
* */

public class SHUpdateTellActivity extends SHBaseActivity{
    @BindView(R.id.m_new_tell)
    REditText mNewTell;
    @BindView(R.id.m_delete_tell)
    ImageView mDeleteTell;
    @BindView(R.id.m_new_yzm)
    REditText mNewYzm;
    @BindView(R.id.m_delete_yzm)
    ImageView mDeleteYzm;
    @BindView(R.id.m_yzm)
    SHMsgCodeButton mYzm;
    /**
     * Set true only when /getPhoneValidateCode answers 0000; every failure branch of the two code
     * requests sets it back to false.
     */
    private boolean codeSent = false;
    private CenterDialog noticeDialog;
    /**
     * This activity is pushed onto this ActivityStack instance in initData and removed in
     * onDestroy; the success dialog calls finishAll on it.
     */
    private ActivityStack eventHelper = ActivityStack.getInstance();
    /**
     * Created in initData and shown by sendSmsCode, so initData must have run before the code
     * button is used.
     */
    private SHLoadingDialog loadingDialog;
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back,new String[]{"修改手机号","完成"});
        setContentView(R.layout.activity_updatetell);
    }

    @Override
    protected void initData() {
        // Both fields go through one watcher factory, which tells them apart by view id so each
        // field drives its own clear icon.
        bindClearWatcher(mNewTell);
        bindClearWatcher(mNewYzm);
        eventHelper.push(this);
        if (loadingDialog == null){
            loadingDialog = new SHLoadingDialog(this,R.style.MyDialogStyle);
        }
    }
    /**
     * Submits the form. Both fields must be non-empty, and the phone field is checked first, so a
     * toast names whichever is missing. No 11-digit check is made here; the
     * /checkPhoneValidateCode reply decides.
     */
    @Override
    protected void onRightTextClick(TextView v) {
        String tell = mNewTell.getText().toString();
        String yzm = mNewYzm.getText().toString();
        if (tell != null && !tell.equals("")){
            if (yzm != null && !yzm.equals("")){
                checkValidateCode(tell,yzm);
            }else {
                ToastUtil.show(v,"请输入验证码");
            }
        }else {
            ToastUtil.show(v,"请输入手机号码");
        }
    }
    /**
     * One handler for the two clear icons and the code button; the generated binding routes all
     * three here through debounced listeners.
     */
    @Override
    @OnClick({R.id.m_delete_tell, R.id.m_delete_yzm, R.id.m_yzm})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.m_delete_tell:
                // Setting empty text fires the watcher, which hides this clear icon again.
                mNewTell.setText("");
                break;
            case R.id.m_delete_yzm:
                mNewYzm.setText("");
                break;
            case R.id.m_yzm:
                String phone = mNewTell.getText().toString();
                //向该手机发送短信验证码
                if (phone == null || phone.equals("")){
                    ToastUtil.show(v,"请输入手机号码");
                    return;
                }
                // Only the length is checked here, so 11 characters that include non-digits get
                // through and are caught in sendSmsCode when the reversed tail fails to parse.
                if (phone.length() != 11){
                    ToastUtil.show(v,"请输入正确的手机号码");
                    return;
                }
                sendSmsCode(phone);
                break;
            default:break;
        }
    }
    // 初始化清空按钮监听
    private void bindClearWatcher(REditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int editLength = s.length();
                switch (editText.getId()) {
                    case R.id.m_new_tell:
                        setClearButtonVisibility(editLength, mDeleteTell);
                        break;
                    case R.id.m_new_yzm:
                        setClearButtonVisibility(editLength, mDeleteYzm);
                        break;
                    default:break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An icon with length 0 is GONE rather than INVISIBLE, so it frees its layout space.
     */
    private void setClearButtonVisibility(int length, ImageView clearButton) {
        if (length > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    private void sendSmsCode(final String phone) {
        // Repeats the length check because the substring below needs at least six characters.
        if (phone.length() != 11) {
            ToastUtil.show(mYzm,"请输入完整的手机号码！");
            return;
        }
        // Example: for 13812345678 the last six are 345678, reversed to 876543 and parsed as
        // 876543; t + 123 is numeric addition giving 876666, which then becomes the string
        // "876666" before base64 encoding and signing. Leading zeros after reversal are lost: a
        // tail of 120000 reverses to 000021 and parses as 21.
        String id = phone.substring(phone.length() - 6, phone.length());
        StringBuffer sb = new StringBuffer(id);
        String reverse = sb.reverse().toString();
        Long t;
        try {
            // A non-digit in the last six characters throws here and ends the attempt with a
            // toast, before the loading dialog is shown.
            t = Long.valueOf(reverse);
        } catch (NumberFormatException e) {
            ToastUtil.show(mYzm,"请输入正确的手机号码");
            return;
        }
        final String sign = SignUtils.sign(EncryptUtils.base64Encode(t + 123 + ""));
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", sign);
        map.put("phone", phone);
        // Stays up after a 0000 reply, through the chained second request, which dismisses it;
        // each non-success branch of this request dismisses it.
        loadingDialog.show();
        httpRequestManager.postBaseWithFlag("/getEquipRandom", map, SysResponse.class, false, new ApiService.ResponseCallback<SysResponse>() {
            @Override
            public void onSuccess(Response<SysResponse> response, SysResponse responseBody) {
                // The uuid from this reply is an input to the second request, so the two calls
                // always run in this order.
                if (responseBody.getResult().equals("0000")){
                    String uuid = responseBody.getData().getUuid();
                    requestPhoneValidateCode(uuid,phone);
                }else {
                    loadingDialog.dismiss();
                    codeSent = false;
                    String msg = responseBody.getMsg();
                    if (msg !=null && !msg.equals("")){
                        ToastUtil.show(mYzm,msg);
                    }
                }

            }
            @Override
            public void onFailure(Response<SysResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                codeSent = false;
                if (msg !=null && !msg.equals("")){
                    ToastUtil.show(mYzm,msg);
                }
            }
        });
    }
    //向该手机发送短信验证码
    private void requestPhoneValidateCode(String uuid, final String phone) {
        final HashMap<String, Object> map = new HashMap<>();
        // The same stored name is sent as oldPhone by changePhone.
        String id = localDataManager.getUserPassword(this).getName();
        map.put("id",uuid);
        map.put("phone",id);
        map.put("fromSource","updatePhone");
        map.put("newPhoneNum",phone);
        httpRequestManager.postBaseWithFlag("/getPhoneValidateCode", map, ValidateResponse.class, false, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse responseBody) {
                if (responseBody.getResult().equals("0000")){
                    mYzm.startCountdown();
                    codeSent = true;
                    ToastUtil.show(mYzm,"验证码获取成功");
                }else {
                    codeSent = false;
                    String msg = responseBody.getMsg();
                    if (msg !=null && !msg.equals("")){
                        ToastUtil.show(mYzm,msg);
                    }
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String msg = error.getReason();
                codeSent = false;
                if (msg !=null && !msg.equals("")){
                    ToastUtil.show(mYzm,msg);
                }
            }
        });
    }
    //验证验证码
    private void checkValidateCode(final String phone, String yzm) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("userCode",yzm);
        httpRequestManager.postBase("/checkPhoneValidateCode", map, ValidateResponse.class, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse responseBody) {
                if (responseBody.getResult().equals("0000")){
                    changePhone(phone);
                }else {
                    String msg = responseBody.getMsg();
                    if (msg !=null && !msg.equals("")){
                        ToastUtil.show(mYzm,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode error) {
                String msg = error.getReason();
                if (msg !=null && !msg.equals("")){
                    ToastUtil.show(mYzm,msg);
                }
            }
        });
    }


    //修改手机号
    private void changePhone(final String phone) {
        HashMap<String,Object> map = new HashMap<>();
        String id = localDataManager.getUserPassword(this).getName();
        map.put("newPhoneNum",phone);
        map.put("oldPhone",id);
        httpRequestManager.postUserZone("changPhone",map, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse responseBody) {
                if (responseBody.getResult().equals("0000")){
                    showSuccessDialog();
                }else {
                    String msg = responseBody.getMsg();
                    if (msg !=null && !msg.equals("")){
                        ToastUtil.show(mYzm,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                String msg = error.getReason();
                if (msg !=null && !msg.equals("")){
                    ToastUtil.show(mYzm,msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the stack pushed in initData, then dismisses a still-showing loading
        // dialog before super.onDestroy, since a dialog left showing when its activity is
        // destroyed leaks its window.
        eventHelper.remove(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    //弹出一个对话框
    private void showSuccessDialog(){
        if (noticeDialog == null){
            noticeDialog = new CenterDialog(R.layout.dialog_notice_select,this);
            noticeDialog.setCancelable(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            TextView tip = (TextView) noticeDialog.findViewById(R.id.tip);
            tip.setText("提示");
            TextView top = (TextView) noticeDialog.findViewById(R.id.my_delete_case_content);
            top.setText("手机号修改成功，请用新手机号登录");
            noticeDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                    // The login page is opened before finishAll runs on the shared stack; stored
                    // user and login data are then cleared, matching the dialog text that asks for
                    // a login with the new number.
                    startPageWithAnim(null,SHLoginActivity.class);
                    eventHelper.finishAll();
                    localDataManager.clearUserInfo(SHUpdateTellActivity.this);
                    localDataManager.clearLoginInfo(SHUpdateTellActivity.this);
                }
            });
        }
        noticeDialog.show();
    }
}
