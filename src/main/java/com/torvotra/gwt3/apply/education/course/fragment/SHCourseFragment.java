/*
 * Lists courses in a pull-to-refresh recycler view. On lazy load, showCourses appends four sample
 * courses and on its first call creates the adapter; a tap on any row opens the course detail
 * page. The fragment is also the load callback of a notice refresh helper. loadNotices picks a
 * refresh key from recStatus and starts a refresh, and onSuccess keeps the non-deleted notices,
 * redraws the courses and updates the footer text.
 */
package com.torvotra.gwt3.apply.education.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.course.adapter.TestCourseAdapter;
import com.torvotra.gwt3.apply.education.course.activity.SHCourseDetailActivity;
import com.torvotra.gwt3.common.notice.WebsiteSignNoticeList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.TestCourseBean;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程
 */
public class SHCourseFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {
    /**
     * 整个页面控件
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    View mView;
    private TestCourseAdapter courseAdapter;
    /**
     * Status code from the arguments; -1 until readArguments runs, and only 0, 1000 and 1002 pick
     * a refresh key.
     */
    private int recStatus = -1;
    private List<NoticePageBeanData> noticeList = new ArrayList<>();
    private List<TestCourseBean> courseList = new ArrayList<>();
    /**
     * Set only by addFooterView; onSuccess uses it without a null check, so the footer must exist
     * before a successful load arrives.
     */
    private TextView loadMoreText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course, null);
        return mView;
    }

    public void readArguments(Bundle bundle) {
        // getInt returns 0 when the key is absent, so a missing key behaves like status 0 rather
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

    public void showCourses() {
        // Each call appends these four entries to the same list, so it grows: after a second call,
        // for example one made from onSuccess, it holds eight.
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "西安市阎良区民政局", "2018-10-25", "未学习", "", ""));
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "西安市阎良区民政局", "2018-10-25", "学习中", "", ""));
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "西安市阎良区民政局", "2018-10-25", "", "思想汇报", ""));
        courseList.add(new TestCourseBean("2131558443", "txt", "低保救助课程", "西安市阎良区民政局", "2018-10-25", "", "", "已完结"));

        // The first call sets up the layout manager, adapter and click listener; later calls only
        // pass the list again and refresh every row.
        if (courseAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            courseAdapter = new TestCourseAdapter(mActivity, courseList, R.layout.item_course);
            mRecyclerview.setAdapter(courseAdapter);

            courseAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    startPage(null, SHCourseDetailActivity.class);
                }
            });
        } else {
            courseAdapter.setData(courseList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void loadNotices() {
        // refreshHelper is an inherited field; it is created once and bound to the refresh layout,
        // list, header and footer, with this fragment receiving the results.
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_sign_notice, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        // Picks the header's refresh key: 0, 1000 and 1002 map to three keys, and any other status
        // leaves the key as it was.
        if (recStatus == 0) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign0");
        } else if (recStatus == 1000) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign1");
        } else if (recStatus == 1002) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign3");
        }
        ((WebsiteSignNoticeList) refreshHelper).setRecStatus(recStatus + "");
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<NoticePageBeanData> data, boolean isEnd, boolean isRefresh, Date lastRefreshTime) {
        noticeList.clear();
        noticeList.addAll(data);
        // After a removal, i steps back so the element shifted into slot i is checked too; for
        // [deleted, deleted, kept] both deleted entries go and only the third stays.
        for (int i = 0; i < noticeList.size(); i++) {
            if (noticeList.get(i).getNOTICE_STATUS().equals("删除")) {
                noticeList.remove(i);
                i--;
            }
        }
        showCourses();
        // The footer text is shown either way: the string resource when isEnd is true, otherwise a
        // fixed "view more" text.
        if (isEnd) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }

    }

    @Override
    public void onFail(int refreshType) {
        // Nothing to update before the adapter exists.
        if (courseAdapter == null) {
            return;
        }
        // For refresh type 2 the footer, if present, shows the same text as the end-of-list case
        // in onSuccess.
        if (refreshType == 2 && loadMoreText != null) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int errorCode, String msg, int refreshType) {
        // The message is shown as a toast anchored on the list; errorCode and refreshType are not
        // used.
        ToastUtil.show(mRecyclerview, msg);
    }

    private void addFooterView() {
        // Inflated against the list so its layout params fit, but not attached; addFooterView then
        // adds it as a footer row.
        View footView = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footView);
        loadMoreText = (TextView) footView.findViewById(R.id.show);
    }

}
