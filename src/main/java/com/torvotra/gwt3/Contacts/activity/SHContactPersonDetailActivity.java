/*
 * Shows one contact's details. Name, org path, photo, level, duty and phone come from the
 * SelectPersonDatas passed under personBean, while the mobile number is fetched by loadUserDetail.
 * Other extras control two notices that share one flag view and whether the person came from the
 * frequent list. They also supply the detail id sent with the request. The right-hand title text
 * opens SHContactsAddActivity to add the person and toasts on RESULT_OK. Both back paths return
 * RESULT_OK only when the detail request succeeded and the info-changed flag was set.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.GetPersonDetailResponse;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;

public class SHContactPersonDetailActivity extends SHBaseUnProcessBackActivity {
    @BindView(R.id.m_name)
    TextView mName;
    @BindView(R.id.m_function)
    TextView mLevel;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;
    @BindView(R.id.m_photo)
    ImageView mPhoto;
    @BindView(R.id.m_remarks_cont)
    TextView mMobilePhoneNumber;
    @BindView(R.id.m_zhiwei)
    TextView mPeofession;
    @BindView(R.id.my_tell)
    TextView myTellNumber;
    @BindView(R.id.my_sex)
    TextView mySex;

    /**
     * True when opened from the frequent list; it blanks the right-hand action and is sent as
     * isCommonUser.
     */
    private boolean fromFrequent = false;
    /**
     * Set only when the detail request returns "0000".
     */
    private boolean detailLoaded = false;
    /**
     * Set when a changeFlag extra is present and not "N".
     */
    private boolean infoChanged = false;
    private SelectPersonDatas person;
    /**
     * Created on the first right-text tap and reused after that.
     */
    private ActivityResultHelper contactLauncher;

    @Override
    protected void initViews() {
        // The second title entry is the right-hand text that onRightTextClick handles.
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "设为常用"});
        setContentView(R.layout.activity_contact_details);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            person = bundle.getParcelable("personBean");
            // Bundle.getInt returns 0 for a missing key, so the disabled notice shows only for an
            // explicit 1.
            int isDisabled = bundle.getInt("isDisable");
            if(isDisabled == 1) {
                mTvFlag.setVisibility(View.VISIBLE);
                mTvFlag.setText("该用户已停用");
            }

            // A null flag leaves the view as it is; any value but "N" marks the info as changed.
            // Both notices use mTvFlag, so this text replaces the disabled notice when both apply.
            String changeFlag = bundle.getString("changeFlag");
            if(changeFlag != null && !changeFlag.equals("N")) {
                mTvFlag.setVisibility(View.VISIBLE);
                mTvFlag.setText("该用户信息已变更");
                infoChanged = true;
            }

            fromFrequent = bundle.getBoolean("isFromFrequent");
            // A missing detail id is sent as an empty string.
            String userDetailId = bundle.getString("userDetailId");
            if(userDetailId == null) {
                userDetailId = "";
            }
            // Runs after person and fromFrequent are read from the bundle, because the request
            // reads both.
            loadUserDetail(userDetailId);

            if(fromFrequent == true) {
                setRightText("");
            }
        }

        if(person != null) {
            String name = person.getRealName();
            mName.setText(name);
            SysOrgUserX x = person.getSysOrgUserX();
            String orgName = x.getOrgAllName();
            mLevel.setText(orgName);

            String photoPath = x.getHeadAddress();
            String photoUrl = httpRequestManager.buildUrl(photoPath);
            ImageRequest request = new ImageRequest.RequestBuilder(mPhoto, photoUrl).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
            statisticsHelper.load(request);

            // The org-user level name goes into the view bound as mySex, and the duty into
            // mPeofession.
            String level = x.getUserLevelName();
            mySex.setText(level);

            String position = x.getDuty();
            mPeofession.setText(position);
            String phone = x.getPhone();
            myTellNumber.setText(phone);
        }
    }

    /**
     * Sends the detail id, the frequent flag, the person's org-user id and isSelect false; only
     * the mobile number from the reply is shown.
     */
    private void loadUserDetail(String userDetailId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userDetailId", userDetailId);
        params.put("isCommonUser", fromFrequent);
        params.put("userId", person.getSysOrgUserX().getId());
        params.put("isSelect", false);
        ApiService service = httpRequestManager;
        service.postAddressBookUser("getUserInfoByUserXId", params, GetPersonDetailResponse.class, false,
                new ApiService.ResponseCallback<GetPersonDetailResponse>() {
                    @Override
                    public void onSuccess(Response<GetPersonDetailResponse> response, GetPersonDetailResponse data) {
                        String msg = data.getResult();
                        if (msg.equals("0000")) {
                            // Set on a "0000" result even when the data body is null.
                            detailLoaded = true;
                            GetPersonDetailResponse.DataBean d = data.getData();
                            if (d != null) {
                                String number = d.getUserInfo().getMobilePhone();
                                // A null number shows as empty text.
                                mMobilePhoneNumber.setText(number == null ? "" : number);
                            }
                        } else {
                            String message = data.getMsg();
                            if (message != null && !message.equals("")) {
                                ToastUtil.show(mMobilePhoneNumber, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<GetPersonDetailResponse> response, ErrorCode error) {
                        String msg = error.getReason();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mMobilePhoneNumber, msg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        if(contactLauncher == null) {
            contactLauncher = new ActivityResultHelper(this);
        }
        Intent intent = new Intent(this, SHContactsAddActivity.class);
        Bundle b = new Bundle();
        b.putInt("groupType", 1);
        b.putParcelable("contactData", person);
        intent.putExtras(b);
        contactLauncher.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if(resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(mPhoto, "添加常用联系人操作成功");
                }
            }
        });
    }

    /**
     * Without both flags no result is set, so the caller gets Android's default RESULT_CANCELED.
     */
    @Override
    public void onBackClick() {
        if(detailLoaded && infoChanged) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors onBackClick so both exits report the same result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(detailLoaded && infoChanged) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
