/*
 * Shows sent notices of one type with pull-to-refresh and load-more, and opens a detail page when
 * a row is tapped. onLazyLoad runs initLoader, which creates and binds the refresh helper once,
 * sets a per-type refresh key and type filter and starts a refresh. onSuccess copies the result
 * into notices, drops rows whose status is "1002", then calls refreshAdapter. refreshAdapter
 * builds the adapter, click listener and footer on its first call and only redraws after that, so
 * footerText exists whenever onSuccess sets it.
 */
package com.torvotra.gwt3.apply.notify.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.notify.activity.SHHasSendDetailActivity;
import com.torvotra.gwt3.apply.notify.adapter.NoticeListAdapter;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.notice.SentNoticeList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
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

public class SHHasSendFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    private NoticeListAdapter adapter;
    private TextView footerText;
   View mView;
    private int noticeType=-1;
    private String type;
    /**
     * The same list instance is given to the adapter when it is built and is refilled in place,
     * never reassigned.
     */
    private List<NoticePageBeanData> notices=new ArrayList<>();
    private List<NoticePageBeanData> cachedList=new ArrayList<>();
    /**
     * Rebuilt on each tap, so no extras carry over from an earlier row.
     */
    private Bundle detailBundle;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_notify,null);
        return mView;
    }

    public void readArguments(Bundle arguments) {
        // getInt gives 0 when the key is absent, which selects the type-0 key and filter.
        noticeType=arguments.getInt("noticeType");
        // mType is passed on unchanged to the detail page.
        type=arguments.getString("mType");
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLazyLoad() {
        initLoader();
    }



    //刷新适配器
    public void refreshAdapter(){
        if(adapter==null){
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
         adapter=new NoticeListAdapter(mActivity,notices,R.layout.item_notify);
         mRecyclerview.setAdapter(adapter);
            // The adapter is given the fixed label "已发通知" for its rows.
            adapter.setNoticeType("已发通知");
         adapter.setOnItemClickListener(new PositionCallback() {
             @Override
             public void onItemClick(int position) {
                 detailBundle=new Bundle();
                 // The row bean goes into the bundle as a Parcelable, so NoticePageBeanData must
                 // implement Parcelable or this cast throws ClassCastException.
                 detailBundle.putParcelable("bean",(Parcelable) notices.get(position));
                 detailBundle.putString("mType",type);
                 startPage(detailBundle,SHHasSendDetailActivity.class);
             }
         });
         addFooterView();
        }else{
            adapter.setData(notices);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 初始化加载器
     *
     */
    private void initLoader() {
        if(refreshHelper==null){
            refreshHelper=NoticeListFactory.create(NoticeListFactory.ListType.re_has_send,mActivity);
            refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview,mRefreshHeader,mLoadView,this);
        }
        // Types 0 to 3 each get their own refresh key; other values leave the key untouched while
        // the filter is still sent, e.g. an unset type goes out as "-1".
        if(noticeType==0){
            mRefreshHeader.setRefreshKey("re_notice_send0");
        }else if(noticeType==1){
            mRefreshHeader.setRefreshKey("re_notice_send1");
        }else if(noticeType==2){
            mRefreshHeader.setRefreshKey("re_notice_send2");
        }else if(noticeType==3) {
            mRefreshHeader.setRefreshKey("re_notice_send3");
        }
        ((SentNoticeList) refreshHelper).setNoticeType(noticeType+"");
        refreshHelper.autoRefresh();
    }
    @Override
    public void onSuccess(List<NoticePageBeanData> data, boolean isEnd, boolean isRefresh, Date lastUpdatedTime) {
        // Each success replaces the whole list rather than appending a page to it.
        notices.clear();
        notices.addAll(data);
        // The index steps back after each removal so the row shifted into slot j is checked too;
        // e.g. statuses 1002, 1002, 1001 leave only the 1001 row.
        for(int j=0;j<notices.size();j++){
            if(notices.get(j).getNOTICE_STATUS().equals("1002")){
                notices.remove(j);
                j--;
            }
        }

        refreshAdapter();
        if(isEnd){
            // The footer is shown either way: the load_more_msg text at the end of the data,
            // otherwise the "查看更多" prompt.
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }else{
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int loadType) {
        // No adapter means no footer yet, so failures before the first success change nothing.
        if(adapter==null)
        {
            return;
        }
        if(loadType==2){
            if(footerText!=null){
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }
    @Override
    public void onError(int type, String message, int code) {
        // The error text is shown as a toast anchored to the recycler view.
        MessageUtil.ToastUtil.show(mRecyclerview,message);
    }
    private void addFooterView(){
        // Inflated with the recycler view as parent for layout params but not attached;
        // addFooterView adds it to the list's footer.
        View footView=LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout,mRecyclerview,false);
        mRecyclerview.addFooterView(footView);
        footerText=(TextView)footView.findViewById(R.id.show);
    }



}
