/*
 * Shows the members of one study group as a list and opens a report page for whichever member is
 * tapped. The extras carry the member list under "arrayData" and a state code under "stateID".
 * initData reads both before loadUsers builds the adapter, so the state code is already set when
 * it is handed to the adapter through setCheckType. onItemCheck looks up the tapped position in
 * the same userdata list the adapter was built from, so positions and entries stay aligned.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.courseManagement.adapter.UserAdapter;
import com.torvotra.yms.apply.education.thinkReport.activity.SHYMSWriteReportActivity;
import com.torvotra.yms.networkService.model.UserData;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SHYMSGroupPeopleStudyProgressActivity extends SHBaseActivity implements UserAdapter.OnCheckListener {


    @BindView(R.id.my_not_signed_people)
    WZPWrapRecyclerView myNotSignedPeople;


    private Intent intent;
    private UserAdapter adapter;
    /**
     * Stays an empty list when the activity starts without extras, because loadUsers then never
     * runs and no item can be tapped.
     */
    private List<UserData> userdata = new ArrayList<>();
    private Bundle bundle;
    private int stateId = -1;

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"学习进度", ""});
        setContentView(R.layout.activity_not_signed_people_yms);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        if(bundle!=null){
            // -1 survives only when there are no extras at all; with extras but no "stateID" key,
            // Bundle.getInt returns 0.
            stateId = bundle.getInt("stateID");
            userdata =bundle.getParcelableArrayList("arrayData");
            loadUsers(userdata);
        }
    }


    @Override
    public void onClick(View view) {
    }

    public void loadUsers(List<UserData> data){
        myNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(this, data, R.layout.item_study_progress_people_yms);
        myNotSignedPeople.setAdapter(adapter);
        myNotSignedPeople.setNestedScrollingEnabled(false);
        myNotSignedPeople.setHasFixedSize(true);
        myNotSignedPeople.setFocusable(false);
        // stateId must already be read from the extras, since its current value is what the
        // adapter receives here.
        adapter.setCheckType(stateId);
        adapter.notifyDataSetChanged();
        adapter.setOnCheckListener(this);

    }


    @Override
    public void onItemCheck(int position) {


            Bundle bundle = new Bundle();
            // The course id is held as a string in UserData but sent as an int, so it must be a
            // decimal integer string such as "42", or Integer.parseInt throws
            // NumberFormatException.
            bundle.putInt("CourseId", Integer.parseInt(userdata.get(position).getCourseId()));
            bundle.putString("userID",userdata.get(position).getUserId());
            bundle.putString("tittle",userdata.get(position).getCourseTitle());
            bundle.putString("style","other");
            bundle.putInt("recStatus",2);

            startPage(bundle ,SHYMSWriteReportActivity.class);

    }
}
