/*
 * Lists received notices for one sign-off state, hides entries whose status is "删除", and opens a
 * detail screen chosen by the notice's type. The detail screen is started for a result. When it
 * returns OK, the tapped notice's read and sign flags are copied from the result and the list is
 * redrawn. Loading follows the same order as the forwarded list: readArguments, then the lazy load
 * calls loadData, which binds the inherited refreshHelper once, sets a key and status, and calls
 * autoRefresh. onSuccess then refills notices and refreshList creates the adapter and footer on
 * its first pass.
 */
package com.torvotra.gwt3.apply.notify.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.notify.adapter.NoticeListAdapter;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.common.notice.ReceivedNoticeLoader;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.message.activity.SHMakingDetailActivity;
import com.torvotra.gwt3.message.activity.SHMeetingNoticeDetailActivity;
import com.torvotra.gwt3.message.activity.SHNoticeDetailActivity;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通知签收
 */

public class SHSignNotifyFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {

    @BindView(R.id.swipe_target)        WZPWrapRecyclerView     mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)   SwipeToLoadLayout       mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)WZPRefreshHeaderView    mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)WZPLoadMoreFooterView  mLoadView;

    /**
     * -1 until readArguments; loadData maps 0, 1000, 1003 and 1002 to the keys sign0 to sign3, in
     * that order, not in numeric order.
     */
    private int noticeState=-1;
    private NoticeListAdapter adapter;
    private TextView footerText;
    private List<NoticePageBeanData> notices = new ArrayList<>();
    private Bundle detailArgs;
    /**
     * Overwritten on each tap with the detail screen chosen for that notice.
     */
    private Intent intent;

    View mView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_notify, null);
        return mView;
    }

    public void readArguments(Bundle bundle) {
        // A missing "recStatus" reads as 0 because getInt defaults to 0.
        this.noticeState     = bundle.getInt("recStatus");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onLazyLoad() {
        loadData();
    }

    /**
     * Both branches hand the adapter the same notices list; the footer is added only on the
     * creating pass, which onSuccess relies on.
     */
    public void refreshList(){
        if(adapter==null){
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new NoticeListAdapter(mActivity,notices, R.layout.item_notify);
            mRecyclerview.setAdapter(adapter);
            adapter.setNoticeType("通知签收");
            adapter.setOnItemClickListener( new PositionCallback(){
                @Override
                public void onItemClick(final int position) {
                    // TYPE_DESC picks the screen: "1" opens the meeting detail, "2" the notice
                    // detail, "3" the making detail; any other value returns without opening
                    // anything.
                    String type=notices.get(position).getTYPE_DESC();
                    if(type.equals("1")){
                        intent=new Intent(mActivity, SHMeetingNoticeDetailActivity.class);
                    }else if(type.equals("2")){
                        intent=new Intent(mActivity, SHNoticeDetailActivity.class);
                    }else if(type.equals("3")){
                        intent=new Intent(mActivity, SHMakingDetailActivity.class);
                    }else{
                        return;
                    }

                    detailArgs=new Bundle();
                    detailArgs.putParcelable("bean",notices.get(position));
                    detailArgs.putString("type", "通知签收");
                    // A new helper is made for each tap, and its listener is called when that
                    // detail screen finishes.
                    ActivityResultHelper helper = new ActivityResultHelper(mActivity);
                    intent.putExtras(detailArgs);
                    helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // Only RESULT_OK updates the row; the "readState" and "signState"
                            // extras are written into the bean at the captured position, and then
                            // the whole list is redrawn.
                            if(resultCode==Activity.RESULT_OK){
                                notices.get(position).setREAD_FLAG(data.getStringExtra("readState"));
                                notices.get(position).setREC_STATUS(data.getStringExtra("signState"));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            // Runs once, with the adapter's creation, so the footer is never duplicated.
            addFooter();
        }else{
            adapter.setData(notices);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onSuccess(List<NoticePageBeanData> list, boolean isEnd, boolean isRefresh, Date date) {

        //过滤掉已删除的通知

        notices.clear();
        // Each success replaces the shown list with this page instead of adding to it.
        notices.addAll(list);
        // i-- after remove(i) checks the element that slid into slot i, so adjacent matches such
        // as two "删除" rows in a row are both removed.
        for(int i=0;i<notices.size();i++){
            if(notices.get(i).getNOTICE_STATUS().equals("删除")){
                notices.remove(i);
                i--;
            }
        }
        refreshList();

        // The footer is always shown: the load_more_msg resource at the end, otherwise "查看更多".
        if (isEnd){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }

    }

    @Override
    public void onFail(int errNo) {
        // Before the first success there is no adapter or footer to update.
        if (adapter==null){
            return;
        }
        if (errNo==2 && footerText!=null){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }


    }

    @Override
    public void onError(int errCode, String errInfo, int trouble) {
        MessageUtil.ToastUtil.show(mRecyclerview,errInfo);
    }

    private void loadData(){
        // The helper is created and bound only on the first load; later loads reuse it.
        if (refreshHelper==null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_sign_notice,mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView,this);
        }
        if(noticeState==0){
            mRefreshHeader.setRefreshKey("re_notice_sign0");
        }else if(noticeState==1000){
            mRefreshHeader.setRefreshKey("re_notice_sign1");
        }else if(noticeState==1003){
            mRefreshHeader.setRefreshKey("re_notice_sign2");
        }else if(noticeState==1002){
            mRefreshHeader.setRefreshKey("re_notice_sign3");
        }
        ((ReceivedNoticeLoader)refreshHelper).setRecStatus(noticeState+"");
        refreshHelper.autoRefresh();
    }

    private void addFooter() {
        // Inflated with the recycler view as parent for layout params but not attached;
        // addFooterView attaches it, and footerText is found inside it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        footerText = (TextView) view.findViewById(R.id.show);
    }


}
