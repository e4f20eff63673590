/*
 * Loads a department list from the server and shows it in a pull-to-refresh list with a fixed
 * header. initViews sets up the title bar and layout and hides the mAddFolder image. initData
 * turns off load-more and registers the activity as the refresh listener, so each pull calls
 * onRefresh, which calls loadDepartments. The network callback passes a non-empty list to
 * showDepartments and ends the refresh animation whatever the outcome. The departments and header
 * fields are shared between that callback and showDepartments.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.apply.pan.adapter.DepartmentAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.DepartmentInfo;
import com.torvotra.gwt3.networkService.module.DepartmentResponse;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.OnRefreshListener;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.List;

public class SHDepartmentManagerActivity extends SHBaseActivity implements OnRefreshListener {
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.addFolder)
    ImageView mAddFolder;
    private DepartmentAdapter departmentAdapter;
    /**
     * Latest list from a successful response. It is assigned even when empty, so it can differ
     * from the rows the adapter still shows.
     */
    private List<DepartmentInfo> departments;
    /**
     * Null until the first non-empty result arrives. After that the same view is kept and
     * reconfigured on every rebuild.
     */
    private View header;


    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_department_pan);
        setBackText("业务");
        mAddFolder.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mSwipeToLoadLayout.setRefreshing(true);
        // Load-more is off because loadDepartments sends no paging parameters and replaces the
        // whole list each time.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mRefreshHeader.setRefreshKey("main_dre");
        // Registering this activity routes each pull gesture to onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Each call builds a new adapter and adds the header only once, so a refresh replaces the previous
     * list rather than appending to it.
     */
    private void showDepartments(List<DepartmentInfo> departments) {
        // A new adapter on every call drops the old rows, and the layout manager is also set again
        // each time.
        departmentAdapter = new DepartmentAdapter(SHDepartmentManagerActivity.this, departments, R.layout.item_contact_mian) ;
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(SHDepartmentManagerActivity.this));
        mSwipeTarget.setAdapter(departmentAdapter);
        if (header == null) {
            // Inflated with no parent; the wrapping list attaches it as its header.
            header = View.inflate(SHDepartmentManagerActivity.this, R.layout.layout_pan_header, null);
            mSwipeTarget.addHeaderView(header);
        }
        // Because the header outlives each call, these lookups hide the search bar and set the
        // title text again every time the list is rebuilt.
        RRelativeLayout search = header.findViewById(R.id.search);
        search.setVisibility(View.GONE);
        TextView forget = header.findViewById(R.id.forget);
        forget.setText("部门云盘");
    }

    public void loadDepartments() {
        // Posts the request with no parameters. The typed callback receives the body already
        // parsed as DepartmentResponse.
        httpRequestManager.postOrg("getManagerOrgByToken", null, DepartmentResponse.class, new ApiService.ResponseCallback<DepartmentResponse>() {
            @Override
            public void onSuccess(Response<DepartmentResponse> response, DepartmentResponse body) {
                // Only the result "0000" counts as success. The list is redrawn only when data
                // holds at least one department, so an empty result leaves the previous list on
                // screen. Any other result shows the server message if there is one.
                if(body.getResult().equals("0000")){
                    DepartmentResponse.DepartmentBeanResponse responseData = body.getData();
                    if(responseData != null){
                        departments = responseData.getSysOrgs();
                        if (departments.size() > 0) {//有部门
                            showDepartments(departments);
                        }
                    }
                }else{
                    String msg = body.getMsg();
                    if(msg != null && !msg.equals("")){
                        ToastUtil.show(mSwipeToLoadLayout,msg);
                    }
                }
                // Placed after both branches so the refresh indicator stops whether or not the
                // list changed.
                mSwipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Response<DepartmentResponse> response, ErrorCode errorCode) {
                // The indicator is stopped before the message check, so it clears even when there
                // is no text to show. A null or empty reason shows no toast.
                mSwipeToLoadLayout.setRefreshing(false);
                String reason = errorCode.getReason();
                if(reason != null && !reason.equals("")){
                    ToastUtil.show(mSwipeToLoadLayout,reason);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadDepartments();
    }
}
