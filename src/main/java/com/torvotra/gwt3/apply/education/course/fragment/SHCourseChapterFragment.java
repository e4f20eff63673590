/*
 * Shows a chapter list as a vertical list of six fixed names and opens the content detail page
 * when any row is tapped. setPager must be called before the view is created, because createView
 * hands the inflated view to that pager at the given index.
 */
package com.torvotra.gwt3.apply.education.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.course.adapter.ChapterNameAdapter;
import com.torvotra.gwt3.apply.education.course.activity.SHCourseContentDetailActivity;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.message.view.WrapContentHeightViewPager;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

public class SHCourseChapterFragment extends SHBaseFragment {

    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;
    private WrapContentHeightViewPager viewPager;
    /**
     * Position of this page in the pager; stays 0 when setPager is not called.
     */
    private int index = 0;

    public void setPager(WrapContentHeightViewPager viewPager,int index){
        this.viewPager = viewPager;
        this.index = index;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the layout file are not
        // applied.
        View view = View.inflate(mActivity, R.layout.activity_chosen_department_person, null);
        //让View的索引对应TAP的索引
        viewPager.setObjectForPosition(view,index);
        return view;
    }

    @Override
    protected void initData() {
        // Fixed sample names; the adapter shows each of the six entries as one row.
        List<String> list = new ArrayList<>();
        list.add("低保救助一");
        list.add("低保救助二");
        list.add("低保救助三");
        list.add("低保救助四");
        list.add("低保救助五");
        list.add("低保救助六");
        ChapterNameAdapter adapter = new ChapterNameAdapter(mActivity, list, R.layout.item_course_chapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is not used: every row opens the same page, with null passed
                // as the first argument.
                startPage(null, SHCourseContentDetailActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
