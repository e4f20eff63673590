/*
 * Lists notices for one sign-off status in a pull-to-refresh list, and opens a detail screen when
 * a notice is tapped. parseArguments stores the status. loadNotices builds the sign-notice loader
 * once, picks a refresh key from the status and starts a refresh. Each loaded page arrives in
 * onSuccess, which copies it into the notices list, drops notices whose status is the deleted
 * label, and creates or refreshes the adapter. The footer under the list shows whether more data
 * remains.
 */
package com.torvotra.gwt3.apply.webSite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.webSite.adapter.WebsiteNoticeAdapter;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.notice.WebsiteSignNoticeList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.message.website.activity.SHWebSiteDetailActivity;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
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

public class SHWebsiteSignNotifyFragment extends SHBaseFragment implements LoadCallback<List<NoticePageBeanData>> {
    /**
     * The same list object serves the adapter for its whole life; onSuccess refills it in place.
     */
    private List<NoticePageBeanData> notices = new ArrayList<>();
    private WebsiteNoticeAdapter noticeAdapter;
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    View mView;
    private TextView footerText;
    /**
     * Stays -1 until parseArguments runs. That value matches no refresh key in loadNotices but is
     * still passed to the loader.
     */
    private int recStatus = -1;
    private Intent intent;
    private Bundle detailBundle;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView= inflater.inflate(R.layout.fragment_notify,null);
        return mView;
    }

    public void parseArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is absent, so arguments without it select status 0.
        recStatus = arguments.getInt("recStatus");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLazyLoad() {
        loadNotices();
    }
    public void updateAdapter(){
        // The first call sets up the layout manager, the adapter, its list label and the tap
        // handler, then adds the footer. Later calls only hand over the list and redraw.
        if (noticeAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            noticeAdapter = new WebsiteNoticeAdapter(mActivity, notices, R.layout.item_notify);
            mRecyclerview.setAdapter(noticeAdapter);
            // This label is neither the sent nor the forwarded label, so the adapter fills rows
            // from the type description, title and department fields.
            noticeAdapter.setListType("通知签收");
            noticeAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    intent = new Intent(mActivity, SHWebSiteDetailActivity.class);
                    detailBundle = new Bundle();
                    // The cast requires NoticePageBeanData to be Parcelable. The detail screen
                    // receives the tapped row and the same label.
                    detailBundle.putParcelable("bean",(Parcelable) notices.get(position));
                    detailBundle.putString("type","通知签收");
                    intent.putExtras(detailBundle);
                    startActivity(intent);
                }
            });
            initFooter();
        } else {
            noticeAdapter.setData(notices);
            noticeAdapter.notifyDataSetChanged();
        }

    }
    //列表数据刷新
    private void loadNotices(){
        // The loader and its binding to the refresh views are made once per fragment.
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_sign_notice, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        //根据签收状态选择刷新标识
        if (recStatus == 0){
            mRefreshHeader.setRefreshKey("re_website_notice_sign0");
        } else if (recStatus == 1000) {
            mRefreshHeader.setRefreshKey("re_website_notice_sign1");
        }else if(recStatus == 1002){
            mRefreshHeader.setRefreshKey("re_website_notice_sign3");
        }
        ((WebsiteSignNoticeList) refreshHelper).setRecStatus("" + recStatus);
        refreshHelper.autoRefresh();
    }

    //刷新每一行的数据
    @Override
    public void onSuccess(List<NoticePageBeanData> noticePageBeanDatas, boolean isEnd, boolean isRefresh, Date date) {
        // The contents are replaced, not appended, so the rows shown are exactly the delivered
        // list minus the deleted notices.
        notices.clear();
        notices.addAll(noticePageBeanDatas);
        //增加判断排出已删除的通知再加载页面
        for(int i = 0;i<notices.size();i++) {
            if(notices.get(i).getNOTICE_STATUS().equals("删除")) {
                // Stepping i back after a removal makes the loop check the item that slid into
                // slot i. For example, with [A, D, B] and D deleted, i drops from 1 to 0, then the
                // next pass at 1 checks B.
                notices.remove(i);
                --i;
            }
        }
        // This must come before the footer update, because the first call creates footerText.
        updateAdapter();
        // Both branches show the footer: the string resource at the end of the data, and a fixed
        // prompt otherwise.
        if (isEnd) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int what) {
        // No adapter means no page has loaded yet and no footer exists, so failures are ignored.
        if (noticeAdapter == null) {
            return;
        }

        // Only failure code 2 touches the footer, showing the end-of-data text.
        if (what == 2 && footerText != null) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int what, String message, int rspCode) {
        // An error shows the message and leaves the notices list unchanged.
        ToastUtil.show(mRecyclerview, message);
    }
    private void initFooter() {
        // Attached as the wrapping list's footer; its text view holds the status text set in
        // onSuccess and onFail.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(header);
        footerText = (TextView) header.findViewById(R.id.show);
    }
}
