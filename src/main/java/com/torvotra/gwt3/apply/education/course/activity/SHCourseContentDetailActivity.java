/*
 * Shows a course detail screen: a header view inflated from its own layout, above a recycler list
 * of attachment rows. initData builds a list of five identical entries for AnnexAdapter, so five
 * attachment rows appear beneath the header. The right-hand title text opens the chapter list.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.course.adapter.AnnexAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情的页面
 */
public class SHCourseContentDetailActivity extends SHBaseActivity {
    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back,new String[]{"","章节"});
        setContentView(R.layout.activity_course_content_detail);
    }

    @Override
    protected void initData() {
        View header = View.inflate(this, R.layout.layout_course_content_header, null);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // AnnexAdapter's convert ignores the item, so only the count of five entries affects what
        // is shown.
        List<String> img = new ArrayList<>();
        img.add("88");
        img.add("88");
        img.add("88");
        img.add("88");
        img.add("88");
        AnnexAdapter annexAdapter = new AnnexAdapter(this,img,R.layout.item_course_annex);
        mRecyclerview.setAdapter(annexAdapter);
        // The header is handed to the recycler view apart from the adapter's data, so it is not
        // one of the five entries.
        mRecyclerview.addHeaderView(header);
    }

    @Override
    protected void onRightTextClick(TextView view) {
        // Tapping the right-hand title text opens SHChapterListActivity.
        startPage(null,SHChapterListActivity.class);
    }
}
