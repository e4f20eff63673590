/*
 * Shows a list of uploaded attachment records passed in by the launching intent, in a vertical
 * list with no click handling. initViews sets the title bar and layout; initData then reads the
 * records and attaches the adapter to the bound list view.
 */
package com.torvotra.gwt3.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.adapter.FujianDateAdapter;
import com.torvotra.gwt3.networkService.module.FujianDateBean;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;

public class SHUpLoadedFuJianActivity extends SHBaseActivity {
    @BindView(R.id.user_fujian_list)
    WZPWrapRecyclerView userFujianList;
    private ArrayList<FujianDateBean> fujianList;
    private FujianDateAdapter fujianAdapter;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"已上传附件列表", ""});
        setContentView(R.layout.activity_uplodefujian);

    }

    @Override
    protected void initData() {
        // The intent's extras must carry a parcelable ArrayList of FujianDateBean under
        // "beanRspone"; getExtras() is null when the intent has no extras at all.
        fujianList = getIntent().getExtras().getParcelableArrayList("beanRspone");
        // The adapter receives the same list object and inflates each row from item_uplodefujian.
        userFujianList.setLayoutManager(new LinearLayoutManager(this));
        fujianAdapter = new FujianDateAdapter(this, fujianList, R.layout.item_uplodefujian);
        userFujianList.setAdapter(fujianAdapter);
    }

    @Override
    public void onClick(View v) {

    }
}
