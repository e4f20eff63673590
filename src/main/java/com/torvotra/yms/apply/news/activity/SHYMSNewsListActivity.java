/*
 * Lists the news of one category with pull-to-refresh and load-more. The category comes from the
 * "type" extra; it sets the heading and is passed to the refresh helper, which fetches pages and
 * calls back onSuccess, onFail or onError. The adapter and the footer text are created with the
 * first successful result. Until then, a failure swaps the list for an empty view whose refresh
 * action retries the load.
 */
package com.torvotra.yms.apply.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.news.adapter.NewsAdapter;
import com.torvotra.yms.networkService.model.NewsRecords;
import com.torvotra.yms.loader.NewsListLoader;
import com.torvotra.yms.refresh.factory.RefreshHelperFactory;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.Date;
import java.util.List;

public class SHYMSNewsListActivity extends SHBaseActivity implements LoadCallback<List<NewsRecords>>, SHEmptyView.OnEmptyRefreshListener  {

    private List<NewsRecords> newsList;
    @BindView(R.id.current_title)
    TextView mTitle;

    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.nodate)
    SHEmptyView mEmpty;

    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;

    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;

    private TextView loadMoreText;
    /**
     * Sent to the loader as a string; 2 selects the notice heading, and any other value selects
     * the other heading.
     */
    private int mType;  //列表类别/类型
    private NewsAdapter newsAdapter;


    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[] {"",""});
        setContentView(R.layout.fragment_course_yms);
        setBackText("业务");
    }

    @Override
    protected void initData() {

      // The launching intent must carry extras; a missing "type" key reads as 0.
      mType = getIntent().getExtras().getInt("type");  //接收传参，进入该界面

        //资讯公告列表默认加载
        loadNews();

    }

    @Override
    public void onClick(View v) {


    }

    private void loadNews() {

        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
        mTitle.setVisibility(View.VISIBLE);

        if (mType == 2){
            mTitle.setText("通知公告");
        }else {
            mTitle.setText("工作动态");
        }

        // The helper is built and bound once; later calls, such as a retry from the empty view,
        // reuse it.
        if (refreshHelper == null) {
            refreshHelper = RefreshHelperFactory
                                    .createHelper(RefreshHelperFactory.RefreshType.re_news, this);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview
                    , mRefreshHeader, mLoadView, this);
        }

        mRefreshHeader.setRefreshKey("re_news_list");
        ((NewsListLoader) refreshHelper).setNewsType(mType+"");  //动态传值赋值，刷新加载
        refreshHelper.autoRefresh();

    }

    @Override
    public void onSuccess(List<NewsRecords> list, boolean isEnd, boolean isRefresh, Date dataTime) {

        // The received list replaces the held one; nothing is appended here.
        newsList = list;
        updateList();

        // updateList runs first so that the footer and loadMoreText exist before they are set.
        // isEnd picks the end-of-list message; otherwise the footer prompts for more.
        if (isEnd) {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(getResources().getString(R.string.load_more_msg));
        } else {
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int resultCode) {

        // A null adapter means no load has succeeded yet, so the list is hidden behind the empty
        // view; loadNews reverses this visibility.
        if (newsAdapter == null) {
            mSwipeToLoadLayout.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.setContent(R.mipmap.nodate);
            mEmpty.setEmptyRefreshListener(this);


        } else {
            // Result code 2 with a footer present shows the end-of-list message; any other code
            // changes nothing.
            if (resultCode == 2 && loadMoreText != null) {
                loadMoreText.setVisibility(View.VISIBLE);
                loadMoreText.setText(getResources().getString(R.string.load_more_msg));
            }
        }

    }

    @Override
    public void onError(int refreshType, String msg, int errorCode) {
        ToastUtil.show(mRecyclerview, msg);
    }

    public void updateList() {
        if (newsAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            newsAdapter = new NewsAdapter(this, newsList, R.layout.item_news_list_yms);
            mRecyclerview.setAdapter(newsAdapter);

            addLoadMoreFooter();
        } else {

            newsAdapter.setData(newsList);
            newsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Called only when the adapter is first created, so exactly one footer is added and
     * loadMoreText is set before onSuccess uses it.
     */
    private void addLoadMoreFooter() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(inflate);
        loadMoreText = (TextView) inflate.findViewById(R.id.show);
    }

    @Override
    public void onEmptyRefresh() {

        loadNews();

    }



}
