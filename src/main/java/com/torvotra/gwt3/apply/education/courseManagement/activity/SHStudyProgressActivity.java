/*
 * Shows two lists, groups and people, each filled with five entries. initData builds the group
 * list first and then the people list. Tapping any group row opens
 * SHGroupPeopleStudyProgressActivity, and checking any people row shows a toast anchored to the
 * bound scroll view.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.courseManagement.adapter.CheckableStringAdapter;
import com.torvotra.gwt3.apply.education.courseManagement.adapter.StringAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习进度
 */

public class SHStudyProgressActivity extends SHBaseActivity implements CheckableStringAdapter
  .OnCheckListener {
  private StringAdapter groupAdapter;
  private CheckableStringAdapter peopleAdapter;
  @BindView(R.id.m_not_signed_group)
  WZPWrapRecyclerView mNotSignedGroup;

  /**
   * In this class, the only use of mScrollview is as the view passed to the toast in onCheck.
   */
  @BindView(R.id.ScrollView)
  NestedScrollView   mScrollview;
  @BindView(R.id.m_not_signed_people)
  WZPWrapRecyclerView  mNotSignedPeople;

  @BindView(R.id.lin_color)
  View linColor;

  @Override
  protected void initViews() {
    setTitleInfo(10003, R.mipmap.back, new String[]{"学习进度", ""});
    setContentView(R.layout.activity_study_progress);
  }

  @Override
  protected void initData() {
    setupGroupList();
    setupPeopleList();
  }

  public void setupGroupList() {
    // Entries 0 to 4, each formed by joining the index with a fixed text suffix.
    List<String> list = new ArrayList();
    for (int i = 0; i < 5; i++) {
      list.add(i + "测试");
    }

    mNotSignedGroup.setLayoutManager(new LinearLayoutManager(this));
    groupAdapter = new StringAdapter(this, list, R.layout.item_study_progress_group);
    mNotSignedGroup.setAdapter(groupAdapter);
    // Nested scrolling is turned off, so this list does not dispatch nested scroll events to a
    // parent.
    mNotSignedGroup.setNestedScrollingEnabled(false);
    mNotSignedGroup.setHasFixedSize(true);
    mNotSignedGroup.setFocusable(false);
    // The position is ignored: a tap on any row opens the same activity, with null as the first
    // argument to startPage.
    groupAdapter.setOnItemClickListener(new PositionCallback() {
      @Override
      public void onItemClick(int position) {
        startPage(null, SHGroupPeopleStudyProgressActivity.class);
      }
    });
  }

  public void setupPeopleList() {
    List<String> list = new ArrayList();
    for (int i = 0; i < 5; i++) {
      list.add(i + "测试");
    }
    mNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
    peopleAdapter = new CheckableStringAdapter(this, list, R.layout.item_study_progress_people);
    mNotSignedPeople.setAdapter(peopleAdapter);
    mNotSignedPeople.setNestedScrollingEnabled(false);
    mNotSignedPeople.setHasFixedSize(true);
    mNotSignedPeople.setFocusable(false);
    peopleAdapter.notifyDataSetChanged();
    // Row checks are delivered to onCheck below.
    peopleAdapter.setListener(this);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onCheck(int position) {
    // The position is ignored, so every check shows the same message.
    ToastUtil.show(mScrollview, "查看汇报");
  }
}
