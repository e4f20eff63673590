/*
 * Shows the courses for one status in a pull-to-refresh list, and sends taps to the course detail
 * screen or the report screen. The lazy-load hook calls loadCourseList, which binds a refresh
 * helper once and starts a refresh; results come back through onSuccess, onFail and onError.
 * onSuccess refills the shared courseList and calls setupRecyclerView, which builds the adapter
 * and footer the first time and only rebinds data after that. Report results and event-bus
 * messages edit courseList entries by index and redraw just that row.
 */
package com.torvotra.yms.apply.education.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.CourseAdapter;
import com.torvotra.yms.apply.education.course.activity.SHYMSCourseDetailActivity2;
import com.torvotra.yms.apply.education.thinkReport.activity.SHYMSWriteReportActivity;
import com.torvotra.yms.loader.CourseListLoader;
import com.torvotra.yms.networkService.model.CourseList;
import com.torvotra.yms.refresh.factory.RefreshHelperFactory;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SHYMSCourseFragment extends SHBaseFragment implements CourseAdapter.OnStudyIdeaClickListener, LoadCallback<List<CourseList>>, SHEmptyView.OnEmptyRefreshListener {

    /**
     * Used as the loader's type id and in the refresh key; it stays -1 unless parseArguments runs
     * before the first load.
     */
    private int recStatus = -1;
    private CourseAdapter courseAdapter;
    /**
     * One list shared by the adapter and every handler; it is cleared and refilled, never
     * replaced, so they all keep pointing at the same object.
     */
    private List<CourseList> courseList = new ArrayList<>();
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    @BindView(R.id.nodate)
    SHEmptyView nodate;
    View mView;
    /**
     * Footer text view; it stays null until setupRecyclerView first creates the adapter.
     */
    private TextView loadMoreText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_yms, null);
        mView = view;
        return view;
    }

    /**
     * A missing "recStatus" key yields 0 from Bundle.getInt, not the field's -1 default.
     */
    public void parseArguments(Bundle argument) {
        recStatus = argument.getInt("recStatus");
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onLazyLoad() {
        loadCourseList();
    }




    public void setupRecyclerView() {

        // The first call wires the layout manager, adapter, listeners and footer; later calls only
        // push the refilled list and redraw every row.
        if (courseAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            courseAdapter = new CourseAdapter(mActivity, courseList, R.layout.item_course_yms);
            mRecyclerview.setAdapter(courseAdapter);
            courseAdapter.setStudyIdeaListener(this);
            courseAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // The checks run in order and each of the first three only shows a toast:
                    // course status "4" comes first, then a system time before the start, then a
                    // time after the end. Times equal to a bound count as open, so sysTime 150
                    // with start 100 and end 200 opens the detail page.
                    long sysTime = courseList.get(position).getSysTime();
                    long courseStartTime = courseList.get(position).getCourseStartTime();
                    long courseEndTime = courseList.get(position).getCourseEndTime();
                    if (courseList.get(position).getCourseStatus().equals("4")) {
                        MessageUtil.ToastUtil.show(mRecyclerview, "已下架！");
                    }else if(sysTime < courseStartTime){
                        MessageUtil.ToastUtil.show(mRecyclerview,"暂未开课！");
                    } else if (sysTime > courseEndTime) {
                        MessageUtil.ToastUtil.show(mRecyclerview, "已结课！");
                    } else {
                        Bundle bundle = new Bundle();
                        CourseList courseList1 = courseList.get(position);
                        bundle.putString("courseId", courseList1.getCourseId()+"");
                        bundle.putString("type", "我的课程");
                        // A studyTime of 0 means not studied whatever the progress. Otherwise
                        // progress from 0 up to below 100 means studying and exactly 100 means
                        // finished, while a value outside 0..100 leaves the label empty.
                        String schedule = "";
                        if (courseList1.getStudyTime() == 0) {
                            schedule = "未学习";
                        } else {
                            if (courseList1.getProgress()>= 0 && courseList1.getProgress() <100D){
                                schedule = "学习中";
                            }
                            if (courseList1.getProgress() == 100) {
                                schedule = "已学完";
                            }
                        }
                        bundle.putString("schedule", schedule);
                        bundle.putInt("pos", position);
                        bundle.putString("isReport","");
                        startPage(bundle, SHYMSCourseDetailActivity2.class);
                    }
                }
            });
            addLoadMoreFooter();
        } else {
            courseAdapter.setData(courseList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void loadCourseList() {
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        // The helper is created and bound only once; later calls, such as the empty-view retry,
        // reuse it.
        if (refreshHelper == null) {
            refreshHelper = RefreshHelperFactory.createHelper(RefreshHelperFactory.RefreshType.re_course, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        // The key depends on the status, so recStatus 2 gives "re_course_managemant_2".
        mRefreshHeader.setRefreshKey("re_course_managemant_" + recStatus);
        ((CourseListLoader) refreshHelper).setCtypeId(recStatus + "");
        // The key and type id are set before this call so the refresh asks for the current status;
        // the cast relies on the factory returning a CourseListLoader for re_course.
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<CourseList> resultData, boolean isEnd, boolean isRefresh, Date refreshTime) {
        // Each success replaces the whole list with resultData instead of appending to it, whether
        // isRefresh is true or not.
        courseList.clear();
        courseList.addAll(resultData);
        // This has to run before the footer text is used, because the first success is what
        // creates loadMoreText.
        setupRecyclerView();
        // Both branches show the footer; isEnd only decides between the end-of-list string
        // resource and the "see more" text.
        if (isEnd) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int status) {
        // A null adapter means no load has succeeded yet, so the list is swapped for the empty
        // view, whose retry button calls onEmptyRefresh. Once data has been shown, only status 2
        // changes the UI, by showing the end-of-list text.
        if (courseAdapter == null) {
            mSwipeToLoadLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
            nodate.setContent(R.mipmap.nodate);
            nodate.setEmptyRefreshListener(this);
        } else if (status == 2 && loadMoreText != null) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));

        }
    }

    @Override
    public void onError(int status, String error, int errorCode) {
        MessageUtil.ToastUtil.show(mRecyclerview, error);
    }

    private void addLoadMoreFooter() {
        View footer = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footer);
        loadMoreText = (TextView) footer.findViewById(R.id.show);
    }

    @Override
    public void onStudyIdeaClick(final int position) {
        ActivityResultHelper helper = new ActivityResultHelper(mActivity);
        Bundle bundle = new Bundle();
        bundle.putInt("CourseId", courseList.get(position).getCourseId());
        // The draft status string is parsed into the "recStatus" int; a non-numeric value throws
        // NumberFormatException here.
        bundle.putInt("recStatus", Integer.parseInt(courseList.get(position).getDraftStatus()));
        bundle.putString("tittle", courseList.get(position).getCourseTitle());
        bundle.putString("userID", courseList.get(position).getUserId());
        bundle.putString("style", "my");
        Intent intent = new Intent(mActivity, SHYMSWriteReportActivity.class);
        intent.putExtras(bundle);
        helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == mActivity.RESULT_OK) {
                    String issave = data.getStringExtra("saveIsPost");
                    // A "save" result marks the draft as "1"; any other value marks it as "2".
                    if (issave.equals("save")) {
                        courseList.get(position).setDraftStatus("1");
                    } else {
                        courseList.get(position).setDraftStatus("2");
                    }
                    courseAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage eventMessage) {
        // Returns early while no list has loaded, so the index lookups below never run on an empty
        // list.
        if (courseList.size() == 0) {
            return;
        }
        int code = eventMessage.getCode();
        // Code 80001 sets studyTime to now, so the next tap no longer labels the course as not
        // studied. Code 80002 sets progress to 100, which reads as finished when studyTime is
        // nonzero. In both cases the event data must be an Integer index into courseList.
        if (code == 80001) {
            int position = (Integer) eventMessage.getData();
            courseList.get(position).setStudyTime(System.currentTimeMillis());
            courseAdapter.notifyItemChanged(position);
        } else if (code == 80002) {
            int position = (Integer) eventMessage.getData();
            courseList.get(position).setProgress(100.0);
            courseAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onEmptyRefresh() {
        loadCourseList();
    }
}
