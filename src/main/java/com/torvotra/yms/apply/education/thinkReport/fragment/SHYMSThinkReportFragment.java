/*
 * Shows a pull-to-refresh list of courses loaded for a recStatus value, and opens the
 * report-writing activity for a tapped course. Loading starts lazily: onLazyLoad and the empty
 * view's refresh both go through requestData. requestData creates and binds the refresh helper
 * once, passes recStatus to it and starts a refresh. The helper reports back through onSuccess,
 * onFail and onError. onSuccess refills courseList, and showCourseList builds the adapter and
 * footer on first use or only redraws afterwards. When the writing activity returns OK the course
 * may be removed, and an emptied list swaps in the empty view.
 */
package com.torvotra.yms.apply.education.thinkReport.fragment;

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
import com.torvotra.yms.apply.education.thinkReport.activity.SHYMSWriteReportActivity;
import com.torvotra.yms.apply.education.thinkReport.adapter.CourseListAdapter;
import com.torvotra.yms.loader.ThinkReportLoader;
import com.torvotra.yms.networkService.model.CourseList;
import com.torvotra.yms.refresh.factory.RefreshHelperFactory;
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

public class SHYMSThinkReportFragment extends SHBaseFragment implements LoadCallback<List<CourseList>>, SHEmptyView.OnEmptyRefreshListener {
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
    private CourseListAdapter adapter;
    View mView;
    private ActivityResultHelper resultHelper;
    /**
     * Stays -1 until readRecStatus sets it. It is sent to the loader as text, forwarded to the
     * writing activity and used in the refresh key.
     */
    private int recStatus=-1;
    /**
     * Created together with the list footer by addLoadFooter, so it is null until the first
     * successful load has built the adapter.
     */
    private TextView footerText;                   //刷新的footer
    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        mView = layoutInflater.inflate(R.layout.fragment_course_yms, null);
        return mView;
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * A bundle without the key yields 0, not the default -1.
     */
    public  void  readRecStatus(Bundle bundle){
        recStatus=bundle.getInt("recStatus");
    }
    @Override
    protected void initData() {
        resultHelper=new ActivityResultHelper(mActivity);
    }

    @Override
    protected void onLazyLoad() {
        requestData();
    }

    /**
     * Passed to the adapter when it is created; onSuccess clears and refills this same object
     * instead of replacing it.
     */
    private List<CourseList> courseList=new ArrayList<>();
     public void showCourseList(){
         // The first call sets up the layout manager, adapter, item clicks and footer. Later calls
         // only hand the list back and redraw.
         if (adapter==null){
             mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
             adapter=new CourseListAdapter(mActivity,courseList, R.layout.item_think_report_yms);
             mRecyclerview.setAdapter(adapter);
             adapter.setOnItemClickListener(new PositionCallback() {
                 @Override
                 public void onItemClick(int position) {
                     Intent intent=new Intent(mActivity,SHYMSWriteReportActivity.class);
                     Bundle bundle=new Bundle();
                     bundle.putInt("CourseId",courseList.get(position).getCourseId());
                     bundle.putInt("recStatus",recStatus);
                     bundle.putString("tittle",courseList.get(position).getCourseTitle());
                     bundle.putString("userID",courseList.get(position).getUserId());
                     bundle.putString("style","my");
                     intent.putExtras(bundle);
                     // Only RESULT_OK results can remove the course. With a returned recStatus of
                     // 1, the course stays only when saveIsPost is "save". With any other
                     // recStatus, including a missing one read as 0, it is removed. For example, 1
                     // with "post" removes it and 1 with "save" keeps it.
                     resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                         @Override
                         public void onResult(int resultCode, Intent data) {
                             if (mActivity.RESULT_OK==resultCode){
                                 // This local recStatus comes from the result intent and shadows
                                 // the field.
                                 int recStatus=data.getIntExtra("recStatus",0);
                                 String saveIsPost=data.getStringExtra("saveIsPost");
                                 int courseId=data.getIntExtra("courseId",0);
                                 if (recStatus==1){
                                     if (!saveIsPost.equals("save")){
                                         removeCourse(courseId);
                                     }
                                 }else {
                                     removeCourse(courseId);
                                 }
                             }
                         }
                     });
                 }
             });
             // Runs only on the first build, so later refreshes don't add a second footer.
             addLoadFooter();
         }else {
           adapter.setData(courseList);
           adapter.notifyDataSetChanged();
         }

     }
    /**
     * 从列表中移除指定课程，列表为空时显示空布局
     * @param courseId
     */
    public void removeCourse(int courseId){
        // Checks every entry, so all entries with a matching id are removed. The i-- makes the
        // loop re-check the same index after a removal, because the next item shifts into it. For
        // example, removing 5 from ids [5,5,7] removes at index 0 twice and leaves [7].
        for (int i=0;i<courseList.size();i++){
            if (courseList.get(i).getCourseId()==courseId){
                courseList.remove(i);
                i--;
            }
        }
        // The adapter exists here because this method is reached from the result listener, which
        // showCourseList sets up only when it builds the adapter.
        adapter.setData(courseList);
        adapter.notifyDataSetChanged();
        // An emptied list hides the swipe layout and shows the empty view, whose tap leads to
        // onEmptyRefresh.
        if (courseList.size()==0){
            mSwipeToLoadLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
            nodate.setContent(R.mipmap.nodate);
            nodate.setEmptyRefreshListener(this);
        }
    }

    private void requestData(){
        // Clears any empty state first, so the list layout is visible during the refresh.
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        // The helper is created and bound only on the first call. Later calls reuse it and only
        // update the key and status.
        if (refreshHelper==null){
            refreshHelper=RefreshHelperFactory.createHelper(RefreshHelperFactory.RefreshType.re_think_report,mActivity);
            refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview,mRefreshHeader,mLoadView,this);
        }
        // The key includes recStatus, for example "re_think_report_-1" before readRecStatus runs,
        // so each status value has its own key.
        mRefreshHeader.setRefreshKey("re_think_report_"+recStatus);
        ((ThinkReportLoader) refreshHelper).setDraftStatus(""+recStatus);
        // The status is set before the refresh starts, so the first request already uses it. The
        // cast needs the factory to return a ThinkReportLoader for this refresh type.
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<CourseList> data, boolean isEnd, boolean isRefresh, Date lastRefreshTime) {
        // Each success replaces the whole list with the data passed in, whatever isRefresh says.
        courseList.clear();
        courseList.addAll(data);
        showCourseList();
        //设置footer文本.
        if (isEnd){
            // footerText is set by now, because showCourseList builds the footer if it was
            // missing. When isEnd is true the footer shows the load_more_msg string; otherwise it
            // shows a prompt to view more.
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }else{
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int failCode) {
        // Fail code 4 shows the empty view even when a list is already displayed.
        if (failCode==4){
            mSwipeToLoadLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
            nodate.setContent(R.mipmap.nodate);
            nodate.setEmptyRefreshListener(this);
        }
        //列表还未创建时显示空布局
        if (adapter==null){
            // Any failure that comes before the first successful load also shows the empty view.
            mSwipeToLoadLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
            nodate.setContent(R.mipmap.nodate);
            nodate.setEmptyRefreshListener(this);
        }else{
            // Once a list is shown, fail code 2 only changes the footer text. Other codes leave
            // the list and footer as they were.
            if (failCode==2){
                if (footerText!=null){
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(getResources().getString(R.string.load_more_msg));
                }
            }
        }



    }

    @Override
    public void onError(int failCode, String errorMessage, int requestCode) {
        // Errors only show a toast anchored to the list view; visibility and list contents stay
        // unchanged.
        MessageUtil.ToastUtil.show(mRecyclerview,errorMessage);
    }
    private void addLoadFooter() {
        // Inflated against the recycler view with attach set to false, so the view gets that
        // parent's layout params but is added only as a footer.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footerView);
        // This text view is the one onSuccess and onFail later update.
        footerText = footerView.findViewById(R.id.show);
    }

    /**
     * The empty view calls this after removeCourse or onFail registers the fragment. requestData
     * makes the list layout visible again before reloading.
     */
    @Override
    public void onEmptyRefresh() {//空布局点击进行刷新
        //重新请求数据刷新
        requestData();
    }
}
