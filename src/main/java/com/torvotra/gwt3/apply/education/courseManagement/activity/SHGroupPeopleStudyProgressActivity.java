/*
 * Shows a list of five entries in a WZPWrapRecyclerView through a CheckableStringAdapter.
 * initViews sets the title and the layout, and initData then fills the list. setupPeopleList
 * dereferences myNotSignedPeople, so the view must already be bound when initData runs.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.courseManagement.adapter.CheckableStringAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组人员学习进度
 */

public class SHGroupPeopleStudyProgressActivity extends SHBaseActivity implements
  CheckableStringAdapter.OnCheckListener {

  private CheckableStringAdapter peopleAdapter;
  @BindView(R.id.my_not_signed_people)
  WZPWrapRecyclerView  myNotSignedPeople;

  @Override
  protected void initViews() {
    setTitleInfo(10003, R.mipmap.back, new String[]{"学习进度", ""});
    setContentView(R.layout.activity_not_signed_people);
  }

  @Override
  protected void initData() {
    setupPeopleList();
  }

  @Override
  public void onClick(View v) {

  }

  public void setupPeopleList() {
    // Builds entries 0 to 4, each formed by joining the index with a fixed text suffix.
    List<String> list = new ArrayList();
    for (int i = 0; i < 5; i++) {
      list.add(i + "测试");
    }
    myNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
    peopleAdapter = new CheckableStringAdapter(this, list, R.layout.item_study_progress_people);
    myNotSignedPeople.setAdapter(peopleAdapter);
    // With nested scrolling off, the list does not dispatch nested scroll events to a scrolling
    // parent.
    myNotSignedPeople.setNestedScrollingEnabled(false);
    myNotSignedPeople.setHasFixedSize(true);
    myNotSignedPeople.setFocusable(false);
    peopleAdapter.notifyDataSetChanged();
    // Check events from the rows are delivered to this activity's onCheck.
    peopleAdapter.setListener(this);
  }

  @Override
  public void onCheck(int position) {

  }

}
