/*
 * Shows a read-only, pull-to-refresh list of announcements. refreshData builds a list helper from
 * NoticeListFactory and binds it to the views on the first call only. It then marks the helper
 * check-only and starts a refresh. The helper reports back through onSuccess, onFail and onError.
 * onSuccess stores the page list, builds the adapter and footer on its first call and only swaps
 * data after that. Tapping a row shows the deletion reason in a dialog or opens the detail page.
 */
package com.torvotra.gwt3.apply.announcement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.announcement.adapter.AnnouncementAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.notice.AnnouncementList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.networkService.module.AnnouncementDatas;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.Date;
import java.util.List;

/**
 * 功能描述:查阅
 * <p>
 */
public class  SHCheckAnnoumcementActivity extends SHBaseActivity implements LoadCallback<List<AnnouncementDatas>> {

    /**
     * The four bound views are set by SHCheckAnnoumcementActivity_ViewBinding and cleared again in
     * its unbind.
     */
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;  //可以添加头和尾的recyclerView

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;  //刷新的header

    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;   //刷新的footer

    /**
     * Null until the first onSuccess; its nullness decides whether setupAdapter builds or only
     * refreshes, and whether onFail does anything.
     */
    private AnnouncementAdapter adapter;  //适配器
    private List<AnnouncementDatas> announcements;  //公告的集合
    /**
     * Created on the first tap on a deleted row and reused after that; deleteReasonText points
     * into it.
     */
    private CenterDialog dialog;  //提示信息的弹框
    /**
     * Set when the footer is added on the first adapter setup and null before that.
     */
    private TextView footerText;
    private TextView deleteReasonText;  //删除的原因 文本

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,"公告查阅");
        setContentView(R.layout.activity_notice_select);
        setBackText("业务");
    }

    @Override
    protected void initData() {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData(){
        // The helper is built and bound only on the first call, so later refreshes reuse the same
        // bindings. The key and check-only flag are set again each time, before autoRefresh.
        if (refreshHelper == null){
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_announcement,this);
            refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview,mRefreshHeader,mLoadView,this);
        }
        mRefreshHeader.setRefreshKey("re_announcement_check");  //刷新的key
        ((AnnouncementList) refreshHelper).setCheckOnly(true);
        refreshHelper.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the dialog's OK button is routed to this listener.
            case R.id.my_ok:
                dialog.dismiss();
                break;

        }
    }

    @Override
    public void onSuccess(List<AnnouncementDatas> announcementDatas, boolean isEnd, boolean refresh, Date date) {
        // The received list replaces the field, so the adapter and the row click listener both
        // index into the newest list.
        this.announcements = announcementDatas;
        setupAdapter();  //设置适配器
        // Both branches make the footer visible; isEnd only picks between the end-of-list text
        // resource and "查看更多".
        if (isEnd){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }


    /**
     * 设置适配器
     */
    private void setupAdapter(){
        // The first call installs the layout manager, adapter, click listener and footer once;
        // later calls only hand over the new list and redraw.
        if (adapter == null){
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AnnouncementAdapter(this,announcements,R.layout.item_notice_select);
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {

                    // position indexes announcements, which the listener reads at click time and
                    // not when it is created.
                    final AnnouncementDatas datas = announcements.get(position);
                    String isDelete = datas.getIsDelete();
                    // A row counts as deleted only when isDelete is exactly "1". Any other value
                    // opens the detail page with the id and this page's title as type.
                    if (isDelete.equals("1")){  //删除了这条公告
                        String deleteReason = datas.getDeleteReason();
                        showDeletedReason(deleteReason);
                    }else {
                        Bundle  bundle = new Bundle();
                        bundle.putString("annoId",datas.getId());
                        bundle.putString("type","公告查阅");
                        startPage(bundle, SHAnnouncementDetailActivity.class);
                    }
                }
            });
            addLoadMoreFooter();  //添加加载更多的Footer
        }else {
            adapter.setData(announcements);
            adapter.notifyDataSetChanged();
        }
    }


    public void showDeletedReason(String deleteReason){
        // The dialog, its tip text and its OK listener are set up only once; later calls just
        // update the reason text.
        if (dialog == null){
            dialog = new CenterDialog(R.layout.dialog_notice_select,this);
            deleteReasonText = (TextView) dialog.findViewById(R.id.my_delete_case_content);  //显示删除原因的文本
            ((TextView)dialog.findViewById(R.id.tip)).setText("该公告已删除");
            dialog.findViewById(R.id.my_ok).setOnClickListener(this);  //确定按钮

        }
        // A null reason shows as an empty reason after the label.
        deleteReason = deleteReason == null ? "" : deleteReason;
        deleteReasonText.setText("删除原因：" + deleteReason);
        dialog.show();
    }


    @Override
    public void onFail(int state) {
        // Before the first success there is no adapter or footer, so failures are ignored. State 2
        // with a footer in place shows the end-of-list text.
        if (adapter == null){
            return;
        }else if (state == 2 && footerText != null){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int stype, String msg, int code) {
        // Every error is shown as a toast anchored on the list, whatever stype and code are.
        MessageUtil.ToastUtil.show(mRecyclerview, msg);
    }

    /**
     * 添加加载更多的Footer
     */
    private void addLoadMoreFooter() {
        // Inflated with the recycler as parent but not attached, so it gets matching layout
        // params; addFooterView attaches it, and footerText is looked up inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        footerText = (TextView) view.findViewById(R.id.show);
    }
}
