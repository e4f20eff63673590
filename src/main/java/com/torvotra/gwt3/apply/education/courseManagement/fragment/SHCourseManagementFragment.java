/*
 * A fragment that shows a course list and can also load notices through a pull-to-refresh helper.
 * onLazyLoad calls loadCourses, which appends four fixed TestCourseBean rows to courseList. On the
 * first call it creates the adapter; on later calls it hands the adapter the same list and
 * refreshes it. loadNoticeList binds the refresh helper to the swipe layout, the header, the
 * footer and this fragment as the LoadCallback, then triggers a refresh. The result comes back
 * through onSuccess, onFail or onError, and onSuccess calls loadCourses again. recStatus, set by
 * loadArguments, selects the refresh key and is passed to the notice list.
 */
package com.torvotra.gwt3.apply.education.courseManagement.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.education.courseManagement.adapter.TestCourseAdapter;
import com.torvotra.gwt3.apply.education.courseManagement.activity.SHCourseManagermentDetailActivity;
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
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  课程管理 item
 */
public class SHCourseManagementFragment extends SHBaseFragment  implements LoadCallback<List<NoticePageBeanData>> {

    /**
     * SHCourseManagementFragment_ViewBinding fills these view fields by id and sets them back to
     * null on unbind.
     */
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;

    /**
     * Holds the root view that createView inflates and returns.
     */
    View mView;
    /**
     * Stays -1 unless loadArguments sets it. loadNoticeList maps only 0, 1000 and 1002 to refresh
     * keys; any other value leaves the header's key as it was.
     */
    private int recStatus = -1; //作为列表请求的一个status  将创建的成员传到网络请求的对应方法里
    /**
     * Replaced on each onSuccess with the new result minus the deleted entries.
     */
    private List<NoticePageBeanData> noticeList = new ArrayList<>();
    /**
     * Nothing shown clears this list, so each loadCourses call adds four more rows: after two
     * calls it holds eight.
     */
    private List<TestCourseBean> courseList = new ArrayList<>();
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course, null);
        return mView;
    }

    /**
     * Must run before loading so that recStatus is set. Bundle.getInt returns 0 when the key is
     * absent, which selects the first refresh key.
     */
    public void loadArguments(Bundle bundle) {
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
        loadCourses();
    }

    /**
     * Stays null until the first loadCourses call. That call uses the null to decide whether to
     * create or refresh the adapter, and onFail uses it to tell whether the list has been shown
     * yet.
     */
    private TestCourseAdapter adapter;     //创建跟多课程 adapter
    /**
     *  增加课程数据添加
     *
     */
    public void loadCourses(){
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","示例单位","2018-10-25","未学习","",""));
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","示例单位","2018-10-25","学习中","",""));
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","示例单位","2018-10-25","","思想汇报",""));
        courseList.add(new TestCourseBean("2131558443","txt","低保救助课程","示例单位","2018-10-25","","","已完结"));
        // Only the first call sets the layout manager and adapter; setting them again would
        // replace the adapter and drop the click listener.
        if (adapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new TestCourseAdapter(mActivity, courseList, R.layout.item_course_management); //添加
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int localPosition) {
                    // Each row opens the same detail screen with no extras; the clicked position
                    // is not used.
                    startPage(null,SHCourseManagermentDetailActivity.class);

                }
            }) ;
        } else {
            // Passes the same accumulated list back to the adapter and redraws every row.
            adapter.setData(courseList);//添加
            adapter.notifyDataSetChanged();
        }


    }
    /**
     * Creates the notice helper once and binds it with this fragment as the callback. It then sets
     * the refresh key and recStatus on each call before autoRefresh starts the load.
     */
    private void loadNoticeList(){
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_sign_notice, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }

        // Key choice: 0 gives the key ending in sign0, 1000 gives sign1, and 1002 gives sign3.
        if (recStatus == 0) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign0");
        } else if (recStatus == 1000) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign1");
        } else if (recStatus == 1002) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign3");
        }

        ((WebsiteSignNoticeList) refreshHelper).setRecStatus("" + recStatus);
        refreshHelper.autoRefresh();

    }


    /**
     * Copies the result and removes notices whose status equals the deleted marker. It then
     * rebuilds the course rows and shows the footer with text chosen by isEnd.
     */
    @Override
    public void onSuccess(List<NoticePageBeanData> result, boolean isEnd, boolean isRefresh, Date lastRefreshTime) {
        noticeList.clear();
        noticeList.addAll(result);

        // The i-- re-checks the slot that remove shifted an element into. For [A, del, del, B],
        // removing at 1 gives [A, del, B]; i returns to 1, so the second del is also removed,
        // leaving [A, B].
        for (int i = 0; i < noticeList.size(); i++) {
            if (noticeList.get(i).getNOTICE_STATUS().equals("删除")) {
                noticeList.remove(i);
                i--;
            }
        }

        // Appends four more course rows on every successful load.
        loadCourses();
        // The footer is made visible in both branches; only its text depends on isEnd.
        if (isEnd) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");//无更多数据
        }

    }

    /**
     * Does nothing before the adapter exists. Only errorType 2 shows the load-more message, and
     * only when footerText has been created; other error types change nothing.
     */
    @Override
    public void onFail(int errorType) {
        if (adapter == null) {
            return;
        }

        if (errorType == 2) {
            if (footerText != null) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }

    }
    @Override
    public void onError(int type, String msg, int flag) {//错误显示
        // Shows the message as a toast anchored on the list; type and flag are ignored.
        com.calrodex.library.util.MessageUtil.ToastUtil.show(mRecyclerview, msg);
    }

    /**
     * Set only by addFooterView, so it stays null until that method runs.
     */
    private TextView footerText;

    private void addFooterView() {
        // Passing the list as parent gives the footer proper layout params, while false leaves
        // attaching to addFooterView.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footerView);
        footerText = (TextView) footerView.findViewById(R.id.show);
    }
}
