/*
 * Shows a pull-to-refresh list of forwarded notices and opens a detail screen for the tapped one.
 * initData reads an optional type from the launch extras, then starts a refresh through a helper
 * created by NoticeListFactory and bound to the swipe views. Results come back through the
 * LoadCallback methods. onSuccess refills the shared list, drops one status and builds the adapter
 * on the first call or redraws it later. A footer created together with the adapter tells whether
 * more pages exist.
 */
package com.torvotra.gwt3.apply.webSite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.webSite.adapter.WebsiteNoticeAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SHWebsiteHasSendTransmitActivity extends SHBaseActivity implements LoadCallback<List<NoticePageBeanData>> {
    /**
     * Created in initFooter, which runs only when the adapter is first built, so it is null until
     * the first successful load.
     */
    private TextView footerText;

    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    @BindView(R.id.current_title)
    TextView mTitle;
    private ActivityStack eventBusHelper = ActivityStack.getInstance();

    /**
     * Stays null when the activity is started without extras; it is passed both to the adapter and
     * to the detail screen.
     */
    private String type;
    private Intent intent;
    private Bundle bundle;

    private WebsiteNoticeAdapter adapter;

    /**
     * This one list instance is handed to the adapter and is mutated in place by onSuccess.
     */
    private List<NoticePageBeanData> noticeList = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_website_hassend);
        setBackText("业务");
    }


    @Override
    protected void initData() {
        // Pushed here and removed in onDestroy, so the two calls pair up over the activity's
        // lifetime.
        eventBusHelper.push(this);
        intent = getIntent();
        bundle = intent.getExtras();
        if (null != bundle) {
            type = bundle.getString("type");
            mTitle.setText("已转发通知");
        }

        requestData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The first call sets up the layout manager, adapter, list type, click handling and footer.
     * Later calls only pass the current list and redraw every row.
     */
    public void setupAdapter() {
        if (null == adapter) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new WebsiteNoticeAdapter(this, noticeList, R.layout.item_notify);
            mRecyclerview.setAdapter(adapter);
            adapter.setListType(type);

            adapter.setOnItemClickListener(new PositionCallback() {//设置条目点击事件
                @Override
                public void onItemClick(int position) {
                    // A fresh Bundle replaces the field each tap. The clicked element is cast to
                    // Parcelable, so list elements must implement it or the cast throws.
                    bundle = new Bundle();
                    bundle.putParcelable("bean", (Parcelable) noticeList.get(position));
                    bundle.putString("mType", type);
                    startPage(bundle, SHWebsiteHasSendDetailActivity.class);
                }
            });
          // The footer is added once, together with the adapter, which is why footerText exists
          // only after the first success.
          initFooter();
        } else {
            adapter.setData(noticeList);
            adapter.notifyDataSetChanged();
        }
    }



    private void requestData() {
        // The inherited helper is created and bound only once; later calls just trigger another
        // refresh.
        if (null == refreshHelper) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_transmit_send, this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        refreshHelper.autoRefresh();

    }

    @Override
    public void onSuccess(List<NoticePageBeanData> noticePageBeanDatas, boolean isEnd, boolean isRefresh, Date refreshTime) {
        // Replaces the contents rather than appending, so the list holds only the items delivered
        // by this callback.
        noticeList.clear();
        noticeList.addAll(noticePageBeanDatas);
        // drop notices whose status is "1002"
        for (int i = 0; i < noticeList.size(); i++) {
            // Removing at i shifts the next element down, so i is decremented to re-check the same
            // index. For example, with statuses [1002, 1002, 1000] both leading items go and one
            // remains. Every notice needs a non-null status for equals to be called.
            if (noticeList.get(i).getNOTICE_STATUS().equals("1002")) {
                noticeList.remove(i);
                i--;
            }
        }
        setupAdapter();
        // Both branches make the footer visible; only the text differs, using the string resource
        // when isEnd reports no further pages.
        if (isEnd) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int code) {
        // Nothing is updated before the first successful load, since the footer is only created
        // along with the adapter.
        if (adapter == null) {
            return;
        }
        // Only code 2 changes the footer, to the same text used when the end is reached; other
        // codes leave it as is.
        if (code == 2) {
            if (footerText != null) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }

    @Override
    public void onError(int code, String msg, int method) {
        // Every error shows its message as a toast, whatever the code or method.
        ToastUtil.show(mRecyclerview, msg);
    }

    private void initFooter() {
        // Inflated with the recycler view as parent for layout params but not attached;
        // addFooterView attaches it.
        View footer = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(footer);
        footerText = (TextView) footer.findViewById(R.id.show);
    }

    @Override
    protected void onDestroy() {
        eventBusHelper.remove(this);
        super.onDestroy();
    }
}
