/*
 * Verifies a phone number by SMS code and then authorizes the device. Tapping the code button
 * validates the number and then chains two posts: /getEquipRandom returns a uuid that
 * /getPhoneValidateCode uses to send the code and start the button's countdown. Tapping OK sends
 * the number and the typed code to /checkPhoneValidateCode. On success, submitValidation saves the
 * equipment authorization, calls finishAll on the ActivityStack and opens MainActivity. Each
 * callback treats a result of "0000" as success, and other results and failures show the server's
 * message as a toast when it is not empty.
 */
package com.torvotra.gwt3.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.main.MainActivity;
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

public class SHCheckIDActivity extends SHBaseActivity {
    @BindView(R.id.m_phone)
    REditText mPhone;
    @BindView(R.id.m_id_number)
    REditText mIdNumber;
    @BindView(R.id.m_id_yzm)
    SHMsgCodeButton mIdYzm;
    @BindView(R.id.m_id_ok)
    RTextView mIdOk;
    private boolean codeSent = false;
    /**
     * Obtained through getInstance(); this screen is pushed in initData, removed in onDestroy, and
     * finishAll is called on it after authorization succeeds.
     */
    private ActivityStack eventBusHelper = ActivityStack.getInstance();
    /**
     * requestEquipRandom calls show() on this dialog, so it must be created before the first code
     * request.
     */
    private SHLoadingDialog loadingDialog;
    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back, new String[]{});
        setContentView(R.layout.activity_check_id);
    }

    @Override
    protected void initData() {
        eventBusHelper.push(this);
        // An optional phoneNum extra prefills the field, and the cursor is placed after its last
        // character.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        if(phoneNum!=null){
            mPhone.setText(phoneNum);
            mPhone.setSelection(phoneNum.length());
        }
        if(loadingDialog==null){
            loadingDialog = new SHLoadingDialog(this,R.style.MyDialogStyle);
        }
    }

    @Override
    protected void onRightTextClick(TextView rightView) {
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.m_id_ok,R.id.m_id_yzm})
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.m_id_yzm:
                // The number must be non-empty and pass CommonUtils.isValidPhoneNumber before any
                // request is sent; each failed check shows its own toast instead.
                String phoneNum = mPhone.getText().toString();
                if (phoneNum==null||phoneNum.equals("")) {
                    ToastUtil.show(v,"请输入手机号码");
                } else {
                    if (!CommonUtils.isValidPhoneNumber(phoneNum)) {
                        ToastUtil.show(v,"请输入正确的手机号码");
                    } else {
                        requestEquipRandom(phoneNum);
                    }
                }
                break;
            case R.id.m_id_ok:
                // The text of mIdNumber is sent as the verification code. The code is checked for
                // emptiness before the number, so when both are empty only the code prompt
                // appears.
                String code = mIdNumber.getText().toString();
                String number = mPhone.getText().toString();
                if(code!=null&&!code.equals("")){
                    if(number!=null&&!number.equals("")){
                        checkPhoneValidateCode(number,code);
                    }else {
                        ToastUtil.show(v,"请输入手机号码");
                    }
                }else {
                    ToastUtil.show(v,"请输入验证码");
                }
                break;
        }
    }

    private void requestEquipRandom(String phoneNum) {
        // Derives the request id from the number's last six characters: they are reversed, parsed
        // as a long, increased by 123, Base64-encoded and passed to EncryptUtils.encrypt. For
        // 13812345678, 345678 becomes 876543 and then 876666. The parse drops leading zeros, so a
        // tail of 543210 gives 12345 + 123 = 12468. substring needs at least six characters.
        String substring = phoneNum.substring(phoneNum.length() - 6, phoneNum.length());
        StringBuffer buffer = new StringBuffer(substring);
        StringBuffer reverse = buffer.reverse();//取反转后后6位号码
        String toString = reverse.toString();
        String base64Encode = EncryptUtils.base64Encode((Long.valueOf(toString) + 123) + "");
        String id = EncryptUtils.encrypt(base64Encode);
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("id",id);
        map.put("phone",phoneNum);
        // Shown here but not dismissed on success, so it stays up through
        // requestPhoneValidateCode, whose callbacks dismiss it.
        loadingDialog.show();
        httpRequestManager.postBaseWithFlag("/getEquipRandom", map, SysResponse.class, false, new ApiService.ResponseCallback<SysResponse>() {
            @Override
            public void onSuccess(Response<SysResponse> response, SysResponse myResopnse) {
                // getData() is read for the uuid only on "0000"; any other result ends the chain
                // here and closes the dialog.
                if (myResopnse.getResult().equals("0000")) {
                    String uuid = myResopnse.getData().getUuid();
                    requestPhoneValidateCode(uuid,phoneNum);
                } else {
                    loadingDialog.dismiss();
                    codeSent=false;
                    String msg = myResopnse.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(mIdOk,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<SysResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String msg = errorCode.getReason();
                codeSent=false;
                if(msg!=null&&!msg.equals("")){
                    ToastUtil.show(mIdOk,msg);
                }
            }
        });
    }

    private void requestPhoneValidateCode(String uuid, final String phoneNum) {
        HashMap<String,Object> map = new HashMap<String, Object>();
        // The uuid from /getEquipRandom is sent as id, together with the same number.
        map.put("id",uuid);
        map.put("phone",phoneNum);
        httpRequestManager.postBaseWithFlag("/getPhoneValidateCode", map, ValidateResponse.class, false, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse myResopnse) {
                if (myResopnse.getResult().equals("0000")) {
                    codeSent=true;
                    // The button's countdown starts only after the server confirms that the code
                    // was sent.
                    mIdYzm.startCountdown();
                    ToastUtil.show(mIdOk,"验证码获取成功");
                } else {
                    codeSent=false;
                    String msg = myResopnse.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(mIdOk,msg);
                    }
                }
                // Dismissed after either branch, which closes the dialog opened in
                // requestEquipRandom.
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                String msg = errorCode.getReason();
                codeSent=false;
                if(msg!=null&&!msg.equals("")){
                    ToastUtil.show(mIdOk,msg);
                }
            }
        });
    }

    private void checkPhoneValidateCode(final String number, final String code) {
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("phone",number);
        map.put("userCode",code);
        // Uses postBase without the flag that the two code requests pass, and shows no loading
        // dialog.
        httpRequestManager.postBase("/checkPhoneValidateCode", map, ValidateResponse.class, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse myResopnse) {
                if (myResopnse.getResult().equals("0000")) {
                    // Only a matching code leads on to the authorization request.
                    submitValidation();
                } else {
                    String msg = myResopnse.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(mIdOk,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if(msg!=null&&!msg.equals("")){
                    ToastUtil.show(mIdOk,msg);
                }
            }
        });
    }

    private void submitValidation() {
        // Requests equipment authorization with the action "save"; no field from the form goes
        // into this call.
        httpRequestManager.getEquipmentAuth("save", ValidateResponse.class, new ApiService.ResponseCallback<ValidateResponse>() {
            @Override
            public void onSuccess(Response<ValidateResponse> response, ValidateResponse myResopnse) {
                if (myResopnse.getResult().equals("0000")) {
                    // Calls finishAll on the stack this screen joined in initData, and only then
                    // opens MainActivity.
                    eventBusHelper.finishAll();
                    startPage(null,MainActivity.class);
                } else {
                    String msg = myResopnse.getMsg();
                    if(msg!=null&&!msg.equals("")){
                        ToastUtil.show(mIdOk,msg);
                    }
                }

            }
            @Override
            public void onFailure(Response<ValidateResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if(msg!=null&&!msg.equals("")){
                    ToastUtil.show(mIdOk,msg);
                }
            }
        });
    }
    @Override
    public void onBackClick() {
        localDataManager.releaseActivity(this);
        localDataManager.releaseActivity(this);
        super.onBackClick();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                localDataManager.releaseActivity(this);
                localDataManager.releaseActivity(this);
                return super.onKeyDown(keyCode,event);
        }
        return super.onKeyDown(keyCode,event);
    }
    @Override
    protected void onDestroy() {
        eventBusHelper.remove(this);
        // A dialog that is still showing is dismissed so it does not outlive the activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
