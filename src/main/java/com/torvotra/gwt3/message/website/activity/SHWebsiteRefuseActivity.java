/*
 * Collects a refusal reason for a received website notice and posts it with the notice's receive
 * id. The reason must be non-empty and at most 20 characters. On result "0000" the screen returns
 * RESULT_OK with isFromRefuse set to true and finishes.
 */
package com.torvotra.gwt3.message.website.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;

public class SHWebsiteRefuseActivity extends SHBaseActivity {
    @BindView(R.id.m_case)
    EditText mCase;
    @BindView(R.id.m_post)
    RTextView mPost;


    /**
     * Read from the "beanRspone" parcelable extra in initData; it supplies receId for the request.
     */
    private NoticePageBeanData noticeBean;

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"拒签",""});
        setContentView(R.layout.activity_website_refuse);
    }

    @Override
    protected void initData() {
        noticeBean=getIntent().getExtras().getParcelable("beanRspone");
    }

    /**
     * The View-argument override does nothing; the submit button is bound to the no-argument
     * onClick below.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * 网站信息接收拒签
     */
    public void  submitRefuse(String  content){
        // An empty reason shows the "enter a reason" toast. A reason over 20 chars is rejected: 20
        // is sent, 21 is not. Length counts Java chars, so each common Chinese character counts as
        // one.
        if (content != null && !content.equals("")) {

            if (content.length()>20){
                ToastUtil.show(mCase,"拒签理由不能超过20个汉字！");
            }else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("receId", noticeBean.getRECEIVE_ID());
                params.put("refuseReason", content);


                httpRequestManager.postWebsiteRefuse("refuseWebsite", params, SHResponse.class,  new ApiService.ResponseCallback<SHResponse>() {
                    @Override
                    public void onSuccess(Response<SHResponse> response, SHResponse data) {
                        String result = data.getResult();
                        // Only "0000" closes the screen. Other results and failures keep the user
                        // here and show a message; a failure shows its reason when one is given.
                        if ("0000".equals(result)) {
                            // The result Intent lets the calling screen see isFromRefuse in its
                            // activity-result callback.
                            Intent rspon = new Intent();
                            rspon.putExtra("isFromRefuse", true);
                            setResult(RESULT_OK, rspon);
                            finish();
                        } else {
                            ToastUtil.show(mCase, "拒签失败，请重试！");
                        }
                    }

                    @Override
                    public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                        // Network failures keep the screen open and show a toast only when the
                        // reason is non-empty.
                        String failReason = errorCode.getReason();
                        if (failReason != null && !failReason.equals("")) {
                            ToastUtil.show(mCase, failReason);
                        }
                    }
                });
            }


        }else {
            ToastUtil.show(mCase,"请输入拒签理由！");
        }
    }


    @OnClick(R.id.m_post)
    public void onClick() {
        submitRefuse(mCase.getText().toString());
    }
}
