/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * types the code and moves on to the next screen. Requesting the code is a chain of two requests.
 * /getEquipRandom is called with an id derived from the phone number, and on result 0000 the uuid
 * it returns is sent with the phone to /getPhoneValidateCode, which starts the button's countdown.
 * The title bar's right text then posts the phone and code to /checkPhoneValidateCode and, on
 * 0000, opens SHUserCheckActivity with both values. The activity registers itself with
 * ActivityStack in initData and removes itself in onDestroy, and one shared loadingDialog spans
 * the whole code-request chain.
 */
package com.torvotra.gwt3.personInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SysResponse;
import com.torvotra.gwt3.networkService.module.ValidateResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.EncryptUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.SHLoadingDialog;
import com.calrodex.library.view.SHMsgCodeButton;

import java.util.HashMap;

public class SHForgetPSActivity extends SHBaseActivity {

    /**
     * These three views are assigned by SHForgetPSActivity_ViewBinding, not here, so they are null
     * before binding and after unbind.
     */
    @BindView(R.id.m_forget_phone)
    REditText mForgetPhone;
    @BindView(R.id.m_forget_number)
    REditText mForgetNumber;
    @BindView(R.id.m_forget_yzm)
    SHMsgCodeButton mForgetYzm;
    private boolean codeSent=false;
    private ActivityStack lifecycleHelper = ActivityStack.getInstance();
    /**
     * Created once in initData. requestEquipRandom calls show() on it without a null check, so
     * initData must have run before the code button can be used.
     */
    private SHLoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "下一步"});
        setContentView(R.layout.activity_forgetps);
    }

    @Override
    protected void initData() {
        // Paired with the remove in onDestroy. Leaving either out would leave ActivityStack
        // holding a destroyed activity or missing a live one.
        lifecycleHelper.push(SHForgetPSActivity.this);
        if(loadingDialog==null) {
            loadingDialog=new SHLoadingDialog(SHForgetPSActivity.this, R.style.MyDialogStyle);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound to the code button by the view binding. A request goes out only if the phone field is
     * non-empty and passes CommonUtils.isValidPhoneNumber; otherwise a toast names the problem and
     * nothing is sent.
     */
    @OnClick(R.id.m_forget_yzm)
    public void onClick() {
        String phone = mForgetPhone.getText().toString();
        if(phone==null||phone.equals("")) {
            ToastUtil.show(mForgetPhone, "请输入手机号码");
        }else {
            if(!CommonUtils.isValidPhoneNumber(phone)) {
                ToastUtil.show(mForgetPhone, "请输入正确的手机号码");
            }else {
                requestEquipRandom(phone);
            }
        }
    }
    private void requestEquipRandom(final String phone) {
        // The request id is derived from the reversed last six digits of the phone number plus 123
        StringBuffer sb = new StringBuffer(phone.substring(phone.length() - 6, phone.length())).reverse();
        // Example: for a number ending 345678, the reversed text is 876543 and the value is
        // 876666. If the last six digits end in zeros, as in 123400, the reversed 004321 parses as
        // 4321 and gives 4444, so leading zeros are lost. The phone must have at least six
        // characters or substring throws, and Long.valueOf throws if any of those six is not a
        // digit.
        Long codeLong = Long.valueOf(sb.toString()) + 123;
        // The sum becomes decimal text, is Base64-encoded, and is then passed through
        // EncryptUtils.encrypt to form the id.
        String id= EncryptUtils.encrypt(EncryptUtils.base64Encode(codeLong + ""));
        HashMap<String, Object> requestValues = new HashMap<>();
        requestValues.put("id", id);
        requestValues.put("phone", phone);
        // Shown here but dismissed only by the failure paths below or at the end of
        // sendPhoneValidateCode, so the dialog stays up across both requests.
        loadingDialog.show();
        httpRequestManager.postBaseWithFlag("/getEquipRandom", requestValues, SysResponse.class, false,new ApiService.ResponseCallback<SysResponse>() {
            @Override
            public void onSuccess(Response<SysResponse> response, SysResponse body) {
                // Only the exact result 0000 counts as success. getResult() is dereferenced
                // directly, and any other code shows the server's message, if there is one, and
                // ends the chain.
                if(body.getResult().equals("0000")) {
                    final String equipRandom = body.getData().getUuid();
                    sendPhoneValidateCode(equipRandom,phone);
                }else {
                    loadingDialog.dismiss();
                    codeSent=false;
                    String msg=body.getMsg();
                    if(msg!=null&&!msg.equals("")) {
                        ToastUtil.show(mForgetPhone,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<SysResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String throwable=error.getReason();
                codeSent=false;
                if(throwable!=null&&!throwable.equals("")) {
                    ToastUtil.show(mForgetPhone,throwable);
                }
            }
        });
    }

    private void sendPhoneValidateCode(String cerCode,String phoneNum) {
        HashMap<String, Object> requestValues = new HashMap<>();
        requestValues.put("id", cerCode);
        requestValues.put("phone", phoneNum);
        // The uuid from /getEquipRandom goes out under the key id, the same key that carried the
        // derived id in the first request.
        httpRequestManager.postBaseWithFlag("/getPhoneValidateCode", requestValues, ValidateResponse.class, false, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse body) {
                 if(body.getResult().equals("0000")) {
                     // The countdown starts only once the server reports success, so a failed send
                     // leaves the button usable at once.
                     mForgetYzm.startCountdown();
                     codeSent = true;
                     ToastUtil.show(mForgetPhone, "验证码获取成功");
                 }else {
                     codeSent=false;
                     String msg=body.getMsg();
                     if(msg!=null&&!msg.equals("")) {
                         ToastUtil.show(mForgetPhone,msg);
                     }
                 }
                // Closes the dialog opened in requestEquipRandom after both the success and the
                // non-0000 outcome.
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String throwable=error.getReason();
                codeSent=false;
                if(throwable!=null&&!throwable.equals("")) {
                    ToastUtil.show(mForgetPhone,throwable);
                }
            }
        });
    }


    /**
     * Handles the title bar's right text. It checks the code field first and then the phone field;
     * here the phone is only checked for emptiness, not passed through isValidPhoneNumber.
     */
    @Override
    protected void onRightTextClick(TextView right_tv) {
        final String number = mForgetNumber.getText().toString();
        final String phone = mForgetPhone.getText().toString();
        if(number==null||number.equals("")) {
            ToastUtil.show(right_tv, "请输入验证码");
        }else {
            if(phone==null||phone.equals("")) {
                ToastUtil.show(right_tv, "请输入手机号码");
            }else {
                checkValidateCode(phone, number);
            }
        }
    }

    private void checkValidateCode(final String phone, final String number) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone",phone);
        params.put("userCode", number);
        // No loading dialog is shown during this request, unlike the code-request chain.
        httpRequestManager.postBase("/checkPhoneValidateCode", params, ValidateResponse.class, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse body) {
                if(body.getResult().equals("0000")) {
                    // SHUserCheckActivity receives the phone under phoneNum, the code under code
                    // and its title under activityTitle. Those keys must match what that activity
                    // reads.
                    Bundle bundle=new Bundle();
                    bundle.putString("phoneNum",phone);
                    bundle.putString("activityTitle","修改登陆密码");
                    bundle.putString("code",number);
                    startPage(bundle,SHUserCheckActivity.class);
                }else {
                    String msg=body.getMsg();
                    if(msg!=null&&!msg.equals("")) {
                        ToastUtil.show(mForgetNumber,msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode error) {
                String throwable=error.getReason();
                if(throwable!=null&&!throwable.equals("")) {
                    ToastUtil.show(mForgetNumber,throwable);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed if still showing so that it does not outlive the window it
        // belongs to.
        lifecycleHelper.remove(SHForgetPSActivity.this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
