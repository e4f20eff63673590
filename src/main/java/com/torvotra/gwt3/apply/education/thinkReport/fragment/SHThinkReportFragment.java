/*
 * Fragment that lists report entries in a refreshable recycler view and opens a report screen when
 * an entry is tapped. loadArguments stores recStatus, which picks the screen opened on tap as well
 * as the refresh key and status sent with a notice request. Loading starts from onLazyLoad, which
 * calls showCourses. The first call creates the layout manager, adapter and click listener, and
 * later calls reuse the adapter. The LoadCallback methods receive notice pages, filter out deleted
 * ones and update a footer label.
 */
package com.torvotra.gwt3.apply.education.thinkReport.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.thinkReport.adapter.ThinkReportAdapter;
import com.torvotra.gwt3.apply.education.thinkReport.activity.SHShowWriteReportActivity;
import com.torvotra.gwt3.apply.education.thinkReport.activity.SHWriteReportActivity;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.notice.WebsiteSignNoticeList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.TestCourseBean;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SHThinkReportFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    View mView;
    /**
     * Stays -1 until loadArguments runs; only 1002 opens SHShowWriteReportActivity, and any other
     * value opens SHWriteReportActivity.
     */
    private int recStatus = -1;
    private ThinkReportAdapter adapter;
    /**
     * Receives each notice page in onSuccess, which replaces the previous contents.
     */
    private List<NoticePageBeanData> noticeList = new ArrayList<>();
    private  List<TestCourseBean> courseList = new ArrayList<>();
    /**
     * Assigned only by addFooterView; until then it is null, which onFail checks before using it.
     */
    private TextView footerText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course, null);
        return mView;
    }

    public void loadArguments(Bundle bundle) {
        // getInt returns 0 when the key is absent, so a bundle without recStatus yields 0 rather
        // than keeping -1.
        recStatus = bundle.getInt("recStatus");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLazyLoad() {
        showCourses();
    }

    /**
     * Appends four fixed entries to courseList on every call, then either builds the adapter or
     * hands the list to the existing one.
     */
    public void showCourses() {

        // 测试数据
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","西安市阎良区民政局","2018-10-25","未学习","",""));
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","西安市阎良区民政局","2018-10-25","学习中","",""));
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","西安市阎良区民政局","2018-10-25","","思想汇报",""));
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","西安市阎良区民政局","2018-10-25","","","已完结"));

        // The adapter doubles as a first-call flag: once it exists, the layout manager and
        // listener are not set up again and only the data is refreshed.
        if (adapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new ThinkReportAdapter(mActivity, courseList, R.layout.item_think_report);
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // recStatus is read when the tap happens, not when the listener is created, so
                    // a later loadArguments call changes the screen that opens.
                    if (recStatus == 1002){
                        startPage(null, SHShowWriteReportActivity.class);
                    }else {
                        startPage(null, SHWriteReportActivity.class);
                    }
                }
            });
        } else {
            adapter.setData(courseList);
            adapter.notifyDataSetChanged();
        }
    }





    /**
     * Creates the refresh helper once and binds it to the swipe layout, recycler view, header and
     * footer with this fragment as callback, then selects a refresh key by recStatus and starts a
     * refresh.
     */
    private void requestNotices() {

        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_sign_notice, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        // Values other than 0, 1000 and 1002 leave whatever key the header already had.
        if (recStatus == 0) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign0");
        } else if (recStatus == 1000) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign1");
        } else if (recStatus == 1002){
            mRefreshHeader.setRefreshKey("re_website_notice_sign3");
        }

        ((WebsiteSignNoticeList) refreshHelper).setRecStatus("" + recStatus);
        // The cast on the previous line requires the factory to return a WebsiteSignNoticeList for
        // this list type; recStatus is passed as text, so 1002 becomes "1002".
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<NoticePageBeanData> response, boolean isEnd, boolean isRefresh, Date
            lastUpdateTime) {
        noticeList.clear();
        noticeList.addAll(response);
        // Removing an item shifts later items left, so i is stepped back to check the same index
        // again; with statuses [删除, 删除, other], i=0 removes twice and then moves on to the third
        // entry.
        for (int i = 0; i < noticeList.size(); i++) {
            if (noticeList.get(i).getNOTICE_STATUS().equals("删除")) {
                noticeList.remove(i);
                i--;
            }
        }
        showCourses();
        // Both branches make the footer visible; isEnd only chooses between the load_more_msg
        // string and the "查看更多" text.
        if (isEnd) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int status) {
        // Failures that arrive before the first showCourses call change nothing.
        if (adapter == null) {
            return;
        }
        // Only status 2 shows the load_more_msg text in the footer; other statuses are ignored.
        if (status == 2) {
            if (footerText != null) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }

    @Override
    public void onError(int code, String errorInfo, int status) {
        // The message is shown as a toast anchored on the recycler view, whatever the code and
        // status.
        MessageUtil.ToastUtil.show(mRecyclerview, errorInfo);
    }

    private void addFooterView() {
        // Inflated with the recycler view as parent but not attached, so its layout params are
        // resolved while addFooterView does the attaching.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        footerText = (TextView) view.findViewById(R.id.show);
    }

}
