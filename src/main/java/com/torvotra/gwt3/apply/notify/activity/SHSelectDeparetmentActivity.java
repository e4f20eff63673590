/*
 * Shows the top-level departments fetched from getByOrgId in one request. A list header holds two
 * radio buttons that open the frequent-department and own-department pickers. Tapping a row opens
 * SHSelectDeparetmentActivity2_1 with that department as a Parcelable, together with the
 * receiveNoticeType this screen was started with. The selected count is read from localDataManager
 * and refreshed when event 60001 or 60004 arrives. While open, the activity sits in the shared
 * ActivityStack.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.notify.adapter.SelectContactAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SysDomainPageBean;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 描述  选择部门
 */

public class SHSelectDeparetmentActivity extends SHBaseActivity {
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;


    /**
     * Both buttons live in the list header and are assigned only after a load succeeds.
     */
    private RadioButton contactBumenButton, contactSelfButton;
    /**
     * The activity is pushed onto this shared stack in initData and removed in onDestroy, so other
     * code can reach it while it is open.
     */
    private ActivityStack eventRegistry2 = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"选择接收部门", ""});
        setContentView(R.layout.activity_select_department);
    }

    @Override
    protected void initData() {
        eventRegistry2.push(this);
        loadDepartments();
        updateSelectedCount();
    }

    @Override
    public void onClick(View v) {
        // Both header buttons forward the receiveNoticeType this screen was started with, so the
        // launching intent must carry extras.
        Bundle bundle = new Bundle();
        String receiveNoticeType = getIntent().getExtras().getString("receiveNoticeType");
        bundle.putString("receiveNoticeType", receiveNoticeType);
        switch (v.getId()) {
            case R.id.contact_bumen:
                startPage(bundle, SHSelectFrequentDepartmentActivity.class);
                break;
            case R.id.contact_self:
                startPage(bundle, SHSelectMineDepartmentActivity.class);
                break;
        }
    }

    private void loadDepartments() {
        HashMap<String, Object> postMap = new HashMap<>();
        // A single page of up to 100000 entries is requested, so the whole list arrives in one
        // response and no paging is done.
        postMap.put("currentPage", 1);
        postMap.put("pageSize", 100000);
        httpRequestManager.postDomain("getByOrgId", postMap, SelectDepartmentReponse.class, true, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse departmentReponse) {
                // Only a "0000" result is shown; otherwise the server's msg is shown in a toast
                // when present.
                if (departmentReponse.getResult().equals("0000")) {
                    SelectDepartmentData departmentData = departmentReponse.getData();
                    if (departmentData != null) {
                        showDepartments(departmentData);
                    }
                } else {
                    String msg = departmentReponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }

                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRecyclerview, msg);
                }
            }
        });
    }

    private void showDepartments(SelectDepartmentData departmentData) {
        SysDomainPageBean sysDomainPageBean = departmentData.getSysDomainPageBean();
        // The adapter and header are set up only when a page bean arrives; without one, the list
        // stays empty.
        if (sysDomainPageBean != null) {
            final List<SelectDepartmentDatas> departments = sysDomainPageBean.getDatas();
            SelectContactAdapter selectContactAdapter = new SelectContactAdapter(this, departments, R.layout.item_select_department);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(selectContactAdapter);
            // The header is added after the adapter is set, and its two radio buttons share the
            // activity's onClick.
            View headerView = View.inflate(this, R.layout.layout_select_department_header, null);
            mRecyclerview.addHeaderView(headerView);

            contactBumenButton = (RadioButton) headerView.findViewById(R.id.contact_bumen);
            contactSelfButton = (RadioButton) headerView.findViewById(R.id.contact_self);
            contactBumenButton.setOnClickListener(this);
            contactSelfButton.setOnClickListener(this);
            /*选择部门*/
            selectContactAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // The clicked entry travels as a Parcelable, with its name as groupName, for
                    // the next level's screen.
                    bundle.putParcelable("domainModule", departments.get(position));
                    bundle.putString("groupName", departments.get(position).getName());
                    String receiveNoticeType = getIntent().getExtras().getString("receiveNoticeType");
                    bundle.putString("receiveNoticeType", receiveNoticeType);
                    startPage(bundle, SHSelectDeparetmentActivity2_1.class);
                }
            });
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage eventMessage) {
        // Both codes, including the 60001 count the search screen posts from onDestroy, make this
        // screen re-read the stored selection; the event payload itself is not used.
        int code = eventMessage.getCode();
        switch(code) {
            case 60001:
            case 60004:
                updateSelectedCount();
                break;
        }
    }

    private int updateSelectedCount() {
        // Unlike the search screen, the label is always written here, so it shows 0 when nothing
        // is stored.
        int selectedCount = 0;
        HashMap<String, SelectDepartmentUnderGroup> selectedOrgs =  localDataManager.getSelectedDepartment(this);
        if(selectedOrgs != null) {
            selectedCount = selectedOrgs.size();
        }
        mShowSelectNum.setText("已选择："+selectedCount + "个");

        return selectedCount;
    }

    @OnClick(R.id.show_select_num)
    public void onProcessViewClicked(View view) {
        // Opens the chosen-departments screen only if storage holds at least one selected
        // department.
        if(updateSelectedCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "已选部门");
            startPage(bundle, SHChosenActivity.class);
        } else {
            ToastUtil.show(mRecyclerview,"请选择部门");
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the push in initData, so the stack does not keep a destroyed activity.
        eventRegistry2.remove(this);
        super.onDestroy();
    }


}
