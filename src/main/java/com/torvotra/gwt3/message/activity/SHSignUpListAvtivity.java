/*
 * Shows a read-only list of sign-up entries passed in through the launching intent: initViews sets
 * the title bar and layout, then initData reads the parcelable list and hands it to a
 * SignUpAdapter on the bound recycler view.
 */
package com.torvotra.gwt3.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.adapter.SignUpAdapter;
import com.torvotra.gwt3.networkService.module.SignUpInfoBean;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;

public class SHSignUpListAvtivity extends SHBaseActivity {

    @BindView(R.id.m_sign_list)
    WZPWrapRecyclerView mSignList;
    private ArrayList<SignUpInfoBean> signUpList;
    private SignUpAdapter signUpAdapter;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"已报名", ""});
        setContentView(R.layout.activity_signup);
    }

    @Override
    protected void initData() {
        // Requires the launching intent to carry extras holding a parcelable list under this key,
        // since getExtras returns null when there are none.
        signUpList = getIntent().getExtras().getParcelableArrayList("beanRspone");
        mSignList.setLayoutManager(new LinearLayoutManager(this));
        signUpAdapter = new SignUpAdapter(this, signUpList, R.layout.item_signup);
        mSignList.setAdapter(signUpAdapter);
    }

    @Override
    public void onClick(View view) {

    }


}
