/*
 * Shows a pull-to-refresh list of forwarded notices for one notice type, drops every entry whose
 * status is "1002", and opens a detail screen when an item is tapped. readArguments stores the
 * type and message type. The base class's lazy load then calls loadData, which binds the inherited
 * refreshHelper once, picks a refresh key, passes the type to the loader and starts a refresh. The
 * loader reports back through onSuccess, onFail and onError. onSuccess refills the shared notices
 * list, and refreshList builds the adapter and footer on the first pass and only rebinds data
 * after that.
 */
package com.torvotra.gwt3.apply.notify.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.notify.adapter.NoticeListAdapter;
import com.torvotra.gwt3.apply.notify.activity.SHHasSendDetailActivity;
import com.torvotra.gwt3.common.notice.TransmitNoticeList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已转发通知
 */

public class SHHasSendTransmitFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {

    /**
     * Filled by the generated ViewBinding class and set back to null by its unbind, so these views
     * can be used only while the binding is live.
     */
    @BindView(R.id.swipe_target)        WZPWrapRecyclerView     mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)   SwipeToLoadLayout       mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)WZPRefreshHeaderView    mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)WZPLoadMoreFooterView  mLoadView;

    /**
     * Stays -1 until readArguments runs; values other than 0-3 set no refresh key but are still
     * sent to the loader, for example "-1".
     */
    private int noticeType=-1;
    private NoticeListAdapter adapter;
    private TextView footerText;
    /**
     * The adapter is created with this same list object, and onSuccess refills it in place.
     */
    private List<NoticePageBeanData> notices = new ArrayList<>();
    private List<NoticePageBeanData> transmitNotices = new ArrayList<>();
    private Bundle detailArgs;
    private String messageType;

    View mView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_notify, null);
        return mView;
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent "noticeType" gives type 0, not -1; a
     * missing "mType" gives null. Call this before the lazy load, or the first load uses -1.
     */
    public void readArguments(Bundle bundle) {
        this.noticeType     = bundle.getInt("noticeType");
        this.messageType    = bundle.getString("mType");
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
     * The footer exists only after the first call builds the adapter; onSuccess calls this before
     * it touches footerText.
     */
    public void refreshList(){
        if(adapter==null){
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new NoticeListAdapter(mActivity,notices, R.layout.item_notify);
            mRecyclerview.setAdapter(adapter);
            adapter.setNoticeType("已转发通知");
            adapter.setOnItemClickListener( new PositionCallback(){
                @Override
                public void onItemClick(int position) {
                    // position indexes the filtered notices list, so the bean sent is the row that
                    // was tapped.
                    detailArgs=new Bundle();
                    detailArgs.putParcelable("bean",notices.get(position));
                    detailArgs.putString("mType", messageType);
                    startPage(detailArgs,SHHasSendDetailActivity.class);

                }
            });
            // Runs only on the adapter-creating pass, so only one footer is ever added.
            addFooter();
        }else{
            adapter.setData(notices);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onSuccess(List<NoticePageBeanData> list, boolean isEnd, boolean isRefresh, Date date) {
        //过滤数据

        notices.clear();
        // The page replaces what was shown rather than being appended to it.
        notices.addAll(list);
        // After remove(i), i-- makes the loop check the element that shifted into slot i. For
        // statuses ["1002","1002","1000"], i=0 removes the first, stays at 0, removes the second,
        // then keeps "1000".
        for(int i=0;i<notices.size();i++){
            if(notices.get(i).getNOTICE_STATUS().equals("1002")){
                notices.remove(i);
                i--;
            }
        }
        refreshList();

        // Both branches show the footer: at the end it shows the load_more_msg resource, otherwise
        // "查看更多".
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
        // Before the first success there is no adapter and no footer, so failures are ignored.
        if (adapter==null){
            return;
        }
        // Only error number 2 changes the footer; any other code leaves the UI as it is.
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
        // The helper is created and bound once; later calls reuse it and only refresh.
        if (refreshHelper==null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_has_transmit_send,mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView,this);
        }

        if(noticeType==0){
            mRefreshHeader.setRefreshKey("re_notice_transmit0");
        }else if(noticeType==1){
            mRefreshHeader.setRefreshKey("re_notice_transmit1");
        }else if(noticeType==2){
            mRefreshHeader.setRefreshKey("re_notice_transmit2");
        }else if(noticeType==3){
            mRefreshHeader.setRefreshKey("re_notice_transmit3");
        }

        ((TransmitNoticeList)refreshHelper).setNoticeType(noticeType+"");
        // Results come back through onSuccess, onFail or onError on this fragment.
        refreshHelper.autoRefresh();
    }

    private void addFooter() {
        // The view is inflated against the recycler view for its layout params without being
        // attached, then added as a footer; footerText is looked up inside it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        footerText = (TextView) view.findViewById(R.id.show);
    }


}
