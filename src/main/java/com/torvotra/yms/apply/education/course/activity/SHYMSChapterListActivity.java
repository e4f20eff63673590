/*
 * Shows the chapters of one course, fetched from the server, and when a chapter is tapped either
 * opens its content or hands its id back to the caller. initData reads the course id, title and
 * two flags from the intent extras, then starts loadChapters. The request callback builds the
 * adapter and the click handler from the returned records. It also reads formResource and
 * fromManage, which initData has already set by the time the request is sent.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.CourseChapterAdapter;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.CourseChapter;
import com.torvotra.yms.networkService.model.CourseChapterData;
import com.torvotra.yms.networkService.model.CourseChapterResponse;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.List;

/**
 * 课程章节列表
 */
public class SHYMSChapterListActivity extends SHBaseActivity{

    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;
    /**
     * Set only in initData. When the extra is absent, the default keeps it non-null, so a tap runs
     * the result-returning branch.
     */
    private String formResource;//标记从哪个界面传递过来的
    /**
     * When true, the adapter is told to hide each chapter's study status.
     */
    private boolean fromManage;
    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"",""});
        setContentView(R.layout.activity_chosen_department_person_yms);


    }

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Without extras nothing is requested and the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            formResource = bundle.getString("formResource","");
            String id = bundle.getString("courseId");
            String title = bundle.getString("courseTitle");
            fromManage = bundle.getBoolean("isFromManage");
            setTitle(title);
            // Called last, so both flags are in place before any response can arrive.
            loadChapters(id);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取课程目录
     * @param courseId
     */
    private void loadChapters(String courseId) {
        // Asks for page 1 with a page size of 20000, so the whole chapter list comes back in one
        // page. For example, a course with 35 chapters returns all 35 and nothing else is ever
        // paged in.
        String url = "selectlistPage?courseId=" + courseId + "&current=1&size=20000";
        serviceTaskManager.postChapter(url, null, CourseChapterResponse.class, true, new NetworkClient.ResultListener<CourseChapterResponse>() {
            @Override
            public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse model) {
                // A null model or null data is ignored silently. A nonzero code only shows the
                // server's message.
                if (model != null) {
                    if (model.getCode()==0) {
                        final CourseChapterData data = model.getData();
                        if (data != null) {
                            final List<CourseChapter> records = data.getRecords();
                            // Adapter, layout manager and listener are all set up anew inside each
                            // successful response.
                            final CourseChapterAdapter adapter = new CourseChapterAdapter(SHYMSChapterListActivity.this, records, R.layout.item_course_chapter);
                            if (fromManage) {
                                adapter.hideStudyStatus();
                            }
                            mRecyclerview.setLayoutManager(new LinearLayoutManager(SHYMSChapterListActivity.this));
                            mRecyclerview.setAdapter(adapter);
                            adapter.setOnItemClickListener(new PositionCallback(){

                                @Override
                                public void onItemClick(int position) {
                                    // The handler reads the same records list the adapter
                                    // displays, so a position maps to the tapped row. Appending ""
                                    // turns the id into a string, for example 42 becomes "42".
                                    String chapterId = records.get(position).getChapterId() + "";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("chapterId", chapterId);
                                    // When opened from the course detail page, go on to the
                                    // chapter content. Otherwise hand the chapter id back to the
                                    // caller with RESULT_OK.
                                    if (formResource.equals("courseDetail")) {
                                        startPage(bundle, SHYMSCourseContentDetailActivity.class);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtras(bundle);
                                        setResult(RESULT_OK, intent);
                                    }
                                    // Runs in both branches, so this screen closes whether it
                                    // opened the content page or returned a result.
                                    finish();
                                }
                            });


                        }
                    } else {
                        String msg = model.getMessage();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mRecyclerview,msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<CourseChapterResponse> response, ErrorCode errorCode) {
                // A failure is shown as a toast only when the error carries a non-empty reason.
                String desc = errorCode.getReason();
                if (desc != null && !desc.equals("")) {
                    ToastUtil.show(mRecyclerview,desc);
                }
            }
        });
    }
}
