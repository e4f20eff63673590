/*
 * Shows the course-management entries for one course type in a refreshable list. When the fragment
 * lazily loads, it reads the type id from its arguments and starts a refresh through a helper that
 * is built and bound once; the helper reports back through onSuccess, onFail and onError. A
 * success replaces the contents of courseList, which the adapter and the click handler both read.
 * showList builds the adapter, click handling and footer on the first success and only refreshes
 * them afterwards. A failure before any data has been shown swaps the list for an empty view, and
 * that view's refresh calls requestCourses again.
 */
package com.torvotra.yms.apply.education.courseManagement.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.activity.SHYMSCourseDetailActivity2;
import com.torvotra.yms.apply.education.courseManagement.adapter.CourseManagementAdapter;
import com.torvotra.yms.loader.CourseManagementLoader;
import com.torvotra.yms.networkService.model.CourseManagementList;
import com.torvotra.yms.refresh.factory.RefreshHelperFactory;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements LoadCallback so the refresh helper can deliver results here, and
 * OnEmptyRefreshListener so the empty view can ask for a retry.
 */
public class SHYMSCourseManagementFragment extends SHBaseFragment implements LoadCallback<List<CourseManagementList>>, SHEmptyView.OnEmptyRefreshListener {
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

    /**
     * Keeps the root inflated in createView, which is also what the method returns.
     */
    View mView;

    private CourseManagementAdapter adapter;

    /**
     * Stays -1 until readArguments runs; Bundle.getInt gives 0, not -1, when the key is absent.
     */
    private int courseTypeId = -1;
    /**
     * The adapter is built on this same list and item clicks index into it, so a clicked position
     * matches the row shown.
     */
    private List<CourseManagementList> courseList = new ArrayList<>();
    /**
     * Stays null until addFooterView runs during the first showList call.
     */
    private TextView footerText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course_yms, null);

        return mView;
    }

    public void readArguments(Bundle bundle) {
        // The fragment must have arguments; a null bundle throws here.
        courseTypeId = bundle.getInt("CTYPEID");
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLazyLoad() {
        // Arguments are read before the request so the loader and refresh key get the right type
        // id.
        readArguments(getArguments());
        requestCourses();
    }

    public void showList(){

        // The adapter is null only before the first success, so the layout manager, adapter, click
        // listener and footer are set up exactly once.
        if(adapter ==null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new CourseManagementAdapter(mActivity, courseList, R.layout.item_course_management_yms);
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int postion) {
                    Bundle bundle = new Bundle();
                    // The id is turned into a string by appending "", and the same position reads
                    // isReport from the same item.
                    bundle.putString("courseId",courseList.get(postion).getCourseId()+"");
                    bundle.putString("type","课程管理");
                    bundle.putString("isReport",courseList.get(postion).getIsReport());
                    startPage(bundle,SHYMSCourseDetailActivity2.class);
                }
            });
            // The footer is added here so footerText exists when onSuccess sets its text right
            // after showList returns.
            addFooterView();
        }else  {
            // Later results reuse the adapter: it gets the list again and is told that all rows
            // changed.
            adapter.setData(courseList);
            adapter.notifyDataSetChanged();
        }
    }

    /** -----------上拉下拉-------------------- **/

    private void requestCourses(){
        // Restores the list and hides the empty view, undoing what onFail shows when a retry comes
        // from the empty view.
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        // The helper is created and bound only once, so repeated requests (such as retries) reuse
        // the same bindings.
        if(refreshHelper==null){
            refreshHelper = RefreshHelperFactory.createHelper(RefreshHelperFactory.RefreshType.re_course_management,mActivity);
            refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview,mRefreshHeader,mLoadView,this);
        }

        // The key carries the type id, so type 3 uses "re_course_managemant_3" and each type keeps
        // its own refresh key.
        mRefreshHeader.setRefreshKey("re_course_managemant_"+courseTypeId);
        ((CourseManagementLoader)refreshHelper).setCtypeId(courseTypeId+"");
        // Starts the load; results come back asynchronously through onSuccess, onFail or onError.
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<CourseManagementList> result, boolean isEnd, boolean isRefresh, Date lastUpdateTime) {
        // Each success replaces the whole list with result, whatever isRefresh says.
        courseList.clear();
        courseList.addAll(result);
        showList();
        // isEnd chooses the footer text: the load_more_msg string when there is nothing more,
        // otherwise the literal prompt.
        if(isEnd){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }else{
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int errCode) {
        // No adapter means nothing has loaded yet, so the list is hidden and the empty view is
        // shown with a retry listener.
        if(adapter==null){
            mSwipeToLoadLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
            nodate.setContent(R.mipmap.nodate);
            nodate.setEmptyRefreshListener(this);
        }else {
            // Once data is showing, only error code 2 changes the footer; other codes leave the
            // list and footer unchanged.
            if (errCode == 2 && footerText != null) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }

    }

    @Override
    public void onError(int what, String msg, int arg1) {
        // Errors only show a toast anchored on the list view and change no visibility.
        MessageUtil.ToastUtil.show(mRecyclerview, msg);
    }


    private void addFooterView(){

        // The footer is inflated with the list as parent so it gets its layout params, but it is
        // not attached, because addFooterView attaches it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout,mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        footerText = (TextView) view.findViewById(R.id.show);
    }



    @Override
    public void onEmptyRefresh() {
        // Retrying goes through requestCourses, which shows the list again before auto-refreshing.
        requestCourses();
    }
}
