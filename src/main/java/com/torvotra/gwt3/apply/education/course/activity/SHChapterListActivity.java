/*
 * Shows a fixed list of six chapter names in a vertical recycler view under a title bar with a
 * back icon. initViews sets the title bar and the content layout. initData builds the list in
 * memory, hands it to a ChapterNameAdapter and attaches a linear layout manager. initData uses
 * mRecyclerview, so it must run after the layout from initViews has been bound.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.course.adapter.ChapterNameAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节的名称
 */
public class SHChapterListActivity extends SHBaseActivity {
    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back,new String[]{"低保救助章节",""});
        setContentView(R.layout.activity_chosen_department_person);
    }

    @Override
    protected void initData() {

        // Chapter names are fixed in code, and the order they are added is the display order, from
        // top to bottom.
        List<String> chapters = new ArrayList<>();
        chapters.add("低保救助一");
        chapters.add("低保救助二");
        chapters.add("低保救助三");
        chapters.add("低保救助四");
        chapters.add("低保救助五");
        chapters.add("低保救助六");
        ChapterNameAdapter adapter = new ChapterNameAdapter(this,chapters,R.layout.item_course_chapter);
        // A RecyclerView lays out no rows until it has a layout manager. LinearLayoutManager gives
        // a single vertical column.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }
}
