/*
 * Fetches a course's study progress from the server, splits it into five group lists by learning
 * state, and shows the one list chosen by the state code passed in. initData reads "courseId" and
 * "stateID" from the extras and calls loadStudyData. The success callback stores all five lists
 * and either hands the chosen one to showGroupList or swaps the list for the empty view when it
 * has no entries. Tapping a group starts SHYMSGroupPeopleStudyProgressActivity with that group's
 * users and the same state code, and a refresh from the empty view repeats the whole request.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.courseManagement.adapter.UserAdapter;
import com.torvotra.yms.apply.education.courseManagement.adapter.UserOrgAdapter;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.StudyAppResponse;
import com.torvotra.yms.networkService.model.UserData;
import com.torvotra.yms.networkService.model.UserOrgData;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

public class SHYMSStudyProgressActivity extends SHBaseActivity implements UserAdapter.OnCheckListener, SHEmptyView.OnEmptyRefreshListener{


    @BindView(R.id.lin_color)
    View linColor;
    private String courseId;
    @BindView(R.id.nodate)
    SHEmptyView nodate;
    @BindView(R.id.m_not_signed_group)
    WZPWrapRecyclerView mNotSignedGroup;
    @BindView(R.id.ScrollView)
    NestedScrollView mScrollview;

    private Intent intent;
    private UserAdapter adapter;
    private int stateId = -1;
    private UserOrgAdapter groupAdapter;
    private Bundle bundle;
    /**
     * On every successful load, each of these five lists is replaced wholesale by the server's
     * list, and at most one of them is shown.
     */
    private List<UserOrgData> unsubmit = new ArrayList<>();
    private List<UserOrgData> unlearn = new ArrayList<>();
    private List<UserOrgData> learned = new ArrayList<>();
    private List<UserOrgData> learning = new ArrayList<>();
    private List<UserOrgData> submited = new ArrayList<UserOrgData>();

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"学习进度", ""});
        setContentView(R.layout.activity_study_progress_yms);
    }

    @Override
    protected void initData() {
        nodate.setContent(R.mipmap.nodate);
        nodate.setEmptyRefreshListener(this);
        intent = getIntent();
        bundle = intent.getExtras();
        if(bundle!=null){
            courseId = bundle.getString("courseId");
            // Bundle.getInt returns 0 when "stateID" is absent, so a missing key selects the
            // not-yet-learned list.
            stateId = bundle.getInt("stateID");
            loadStudyData();
        }
    }

    public void loadStudyData() {

        // Visibility is reset before each request so that a refresh from the empty view shows the
        // list again. If the request fails, returns a non-zero code or carries an unknown state,
        // the list stays visible with whatever adapter it already had.
        mNotSignedGroup.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        // For courseId "42" the request path is queryCourseStudyApp?courseId=42.
        String url = "queryCourseStudyApp?courseId=" +courseId;



        serviceTaskManager.postCourse(url, null, StudyAppResponse.class,true, new NetworkClient.ResultListener< StudyAppResponse >() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<StudyAppResponse> response, StudyAppResponse result) {
                // Only code 0 counts as success; any other code leaves the screen unchanged.
                if (result.getCode() == 0) {
                    StudyAppResponse.DataResponse data = result.getData();
                    if (data != null) {

                        unsubmit = data.getUnsubmit();
                        unlearn = data.getUnlearn();
                        learned = data.getLearned();
                        learning = data.getLearning();
                        submited = data.getSubmited();

                        // stateId picks the list: 0 not learned, 1 learning, 2 learned, 3 not
                        // submitted, 4 submitted. Any other value, including -1, shows nothing
                        // new.
                        if( stateId == 0){//未学习

                            if(unlearn.size()>0){
                                showGroupList(unlearn);
                            }else{
                                mNotSignedGroup.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                            }
                        }else if( stateId == 1){//学习中
                            if(learning.size()>0){
                                showGroupList(learning);
                            }else{
                                mNotSignedGroup.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                            }
                        }else if( stateId == 2){//学习完成
                            if (learned.size()>0){
                                showGroupList(learned);
                            }else{
                                mNotSignedGroup.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                            }
                        }else if( stateId == 3){//未提交
                            if(unsubmit.size()>0 ){
                                showGroupList(unsubmit);
                            }else{
                                mNotSignedGroup.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                            }
                        }else if(stateId == 4){// 已提交
                            if(submited.size()>0){
                                showGroupList(submited);
                            }else{
                                mNotSignedGroup.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                            }
                        }
                    }//data!=null
                }
            }

            @Override
            public void onFailure(Response<StudyAppResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                // A toast appears only when the error carries a non-empty reason; otherwise the
                // failure is silent.
                if (reason!=null && !reason.equals("")) {
                    ToastUtil.show(mScrollview, reason);
                }
            }
        });

    }

    public void showGroupList(final List<UserOrgData> data){
        //使用RecyclerView嵌套自己的adapter实现
        mNotSignedGroup.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every call, so the list shown always matches the data passed
        // in last.
        groupAdapter = new UserOrgAdapter(this, data, R.layout.item_study_progress_group_yms);
        mNotSignedGroup.setAdapter(groupAdapter);
        mNotSignedGroup.setNestedScrollingEnabled(false);
        mNotSignedGroup.setHasFixedSize(true);
        mNotSignedGroup.setFocusable(false);


        groupAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                List<UserData> datas = new ArrayList<>();
                Bundle bundle = new Bundle();
                // The same state code is forwarded so that the next screen passes the same value
                // to its adapter's setCheckType.
                bundle.putInt("stateID",stateId);
                // The cast requires getUserdata to return an ArrayList at runtime; any other List
                // implementation throws ClassCastException here.
                bundle.putParcelableArrayList("arrayData",(ArrayList<? extends Parcelable>) data.get(position).getUserdata());
                startPage(bundle,SHYMSGroupPeopleStudyProgressActivity.class);
            }
        });

    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemCheck(int position) {

    }

    @Override
    public void onEmptyRefresh() {
        // Reloads using the courseId and stateId saved in initData.
        loadStudyData();
    }
}
