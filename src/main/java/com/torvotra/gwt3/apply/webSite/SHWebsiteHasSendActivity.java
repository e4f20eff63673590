/*
 * Lists sent notices in a pull-to-refresh RecyclerView fed by a refresh helper that
 * NoticeListFactory builds for the website-sent list type. initData reads the optional "type"
 * extra, then loadData binds the helper once and starts an auto refresh. Results arrive in
 * onSuccess, which replaces the list, drops notices with status "1002", then builds the adapter on
 * first use or refreshes it. Tapping an item opens SHWebsiteHasSendDetailActivity with the notice
 * and type. A footer text shows whether more pages remain, and the activity registers with
 * ActivityStack in initViews and unregisters in onDestroy.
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
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已发
 */
public class SHWebsiteHasSendActivity extends SHBaseActivity implements LoadCallback<List<NoticePageBeanData>> {

    /**
     * The same list is given to the adapter. Each onSuccess clears and refills it, so a result
     * replaces the shown items rather than appending to them.
     */
    private List<NoticePageBeanData> noticeList = new ArrayList<>();
    private WebsiteNoticeAdapter noticeAdapter;
    private TextView loadMoreText;
    /**
     * Stays null when the intent has no extras; it is still passed to the adapter and to the
     * detail page.
     */
    private String type;
    private Intent intent;
    /**
     * Reused by the item click handler, which overwrites it with a new bundle for the detail page.
     */
    private Bundle extras;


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

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_website_hassend);
        setBackText("业务");
        // Paired with the remove in onDestroy.
        eventBus.push(this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        intent = getIntent();
        extras = intent.getExtras();
        // The title is set only when extras are present; otherwise the layout's own text stays.
        if (extras != null) {
            type = extras.getString("type");
            mTitle.setText("已发通知");
        }
        loadData();
    }

    public void refreshAdapter() {
        // The first call sets up the layout manager, adapter, click handler and footer. Later
        // calls only push the list and redraw.
        if (noticeAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            noticeAdapter = new WebsiteNoticeAdapter(this, noticeList, R.layout.item_notify);
            mRecyclerview.setAdapter(noticeAdapter);
            noticeAdapter.setListType(type);
            noticeAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int p) {
                    extras = new Bundle();
                    // The bean is passed through the cast, so each NoticePageBeanData must also be
                    // Parcelable at runtime or the cast throws.
                    extras.putParcelable("bean", (Parcelable) noticeList.get(p));
                    extras.putString("mType", type);
                    startPage(extras, SHWebsiteHasSendDetailActivity.class);
                }
            });
            // Creates loadMoreText, which onSuccess uses right after this method returns.
            addLoadMoreFooter();
        } else {
            noticeAdapter.setData(noticeList);
            noticeAdapter.notifyDataSetChanged();
        }
    }

    private ActivityStack eventBus = ActivityStack.getInstance();


    private void loadData() {
        // The helper is created and bound once; later calls only trigger another refresh.
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_send, this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<NoticePageBeanData> mdata, boolean isEnd, boolean isRefresh, Date date) {
        noticeList.clear();
        noticeList.addAll(mdata);
        // 去掉状态为1002的通知
        for (int i = 0; i < noticeList.size(); i++) {
            if (noticeList.get(i).getNOTICE_STATUS().equals("1002")) {
                noticeList.remove(i);
                // Steps back so the element that shifted into slot i is checked too. For example,
                // statuses [1002, 1002, 1001] lose both 1002 entries.
                i--;
            }
        }
        // Must run before loadMoreText is used, because the first call creates the footer that
        // sets it.
        refreshAdapter();
        // Both branches show the footer and differ only in text: the end-of-list message when
        // isEnd is true, otherwise "查看更多".
        if (isEnd) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int type) {
        // Failures before the first successful load are ignored, since no footer exists yet.
        if (noticeAdapter == null) return;
        // Only failure type 2 changes the footer, to the end-of-list message.
        if (type == 2) {
            if (loadMoreText != null) {
                loadMoreText.setVisibility(View.VISIBLE);
                loadMoreText.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }

    @Override
    public void onError(int action, String error, int type) {
        // Every error is shown as a toast, whatever the action or type.
        ToastUtil.show(mRecyclerview, error);
    }

    private void addLoadMoreFooter() {
        // Inflated with the RecyclerView as parent but not attached, so it gets matching layout
        // params while addFooterView does the actual adding.
        View view = LayoutInflater.from(SHWebsiteHasSendActivity.this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        loadMoreText = (TextView) view.findViewById(R.id.show);
    }

    @Override
    protected void onDestroy() {
        eventBus.remove(this);
        super.onDestroy();
    }
}
