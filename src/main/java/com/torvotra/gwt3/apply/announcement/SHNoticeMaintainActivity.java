/*
 * Lists announcements for upkeep, with pull-to-refresh, single deletion from a swipe menu, batch
 * deletion in a selection mode, and creation of new ones. Loading works as on the check page, but
 * the helper has check-only turned off and the list supports swipe menus. Both delete paths open
 * one reason dialog, and selectedPosition tells deleteAnnouncement what to send. A row index sends
 * that row; -1 sends selectedItems. The title texts switch selection mode on and off, and each
 * item's mState and mCheck are kept in step with selectedItems. A successful delete, or a newly
 * created announcement, reloads the list.
 */
package com.torvotra.gwt3.apply.announcement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.apply.announcement.adapter.AnnouncementSwipeAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.notice.AnnouncementList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AnnouncementDatas;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述:公告管理
 * <p>
 */
public class SHNoticeMaintainActivity extends SHBaseActivity implements LoadCallback<List<AnnouncementDatas>> {

    /**
     * Set by the view binding class like the other annotated views.
     */
    @BindView(R.id.swipe_target)
    WZPSwipMenuRecyclerView mRecyclerview;  //可以添加头和尾的recyclerView

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;  //刷新的header

    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;   //刷新的footer

    @BindView(R.id.addNotice)    //新建
    ImageView addNotice;

    @BindView(R.id.delete_notice)   //删除
    TextView deleteNotice;

    /**
     * Replaced on every onSuccess; the selection helpers loop over it, so they need at least one
     * successful load.
     */
    private List<AnnouncementDatas> announcements;  //公告的集合
    private AnnouncementSwipeAdapter adapter;  //适配器
    private CenterDialog dialog;  //提示信息的弹框
    private REditText deleteReasonInput;  //删除的原因 文本

    private TextView footerText;
    private ActivityResultHelper resultHelper;
    /**
     * True from the "选择" click until onLeftClick; decides whether a row tap toggles selection or
     * opens details.
     */
    private Boolean selectMode = false;
    /**
     * Holds the same item objects as announcements. Batch delete sends their ids, and the delete
     * button is enabled only while this list is non-empty.
     */
    private List<AnnouncementDatas> selectedItems = new ArrayList<>();

    /**
     * 侧滑删除
     */
    private int selectedPosition;
    /**
     * Gives every row a single right-side item labelled "删除", 70dp wide and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem rightItem = new SwipeMenuItem(SHNoticeMaintainActivity.this)
                    .setBackground(R.color.color_f25d46)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(CommonUtils.dp2px(SHNoticeMaintainActivity.this, 70.0F))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem);
        }
    };
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes before the dialog opens.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // Subtracting getHeadView() turns the adapter position into an index into
            // announcements; if it returns 1, adapter position 3 becomes index 2.
            selectedPosition = menuBridge.getAdapterPosition() - mRecyclerview.getHeadView();
            // Only direction -1 opens the reason dialog, though selectedPosition is set either
            // way.
            if (direction == -1) {
                showDeleteInputDialog();
            }

        }
    };

    @Override
    protected void initViews() {
        // The right title text "选择" is the value onRightTextClick matches to enter selection mode.
        setTitleInfo(10003,R.mipmap.back,"公告维护","选择");
        setContentView(R.layout.activity_notice_maintain);
        setBackText("业务");
    }

    @Override
    protected void initData() {

        // resultHelper has to exist before the add button can be tapped, so it is created here
        // before the list loads.
        resultHelper = new ActivityResultHelper(this);
        refreshData();
        // Normal mode shows the add button and hides the batch delete button.
        addNotice.setVisibility(View.VISIBLE);
        deleteNotice.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_cancel:   //取消删除
                dialog.dismiss();
                break;

            case R.id.my_ok:  //确定删除
                // An empty reason only shows a toast and leaves the dialog open. Otherwise the
                // request is sent, and the dialog closes only when the server reports success.
                String deleteReason = deleteReasonInput.getText().toString();
                if (deleteReason == null || deleteReason.equals("")){
                    MessageUtil.ToastUtil.show(v, "请输入原因");
                }else {
                    deleteAnnouncement(deleteReason,v);  //接口删除
                }
                break;
        }
    }

    @Override
    protected void onRightTextClick(TextView title) {
        String titleText = title.getText().toString();
        // Nothing happens before the first load, while announcements is still null.
        if (adapter == null){
            return;
        }

        if (titleText.equals("选择")){
            // Starts each selection session with an empty selection.
            selectedItems.clear();
            setLeftTitles("取消","全选");
            selectMode = true;
            enterSelectMode();
            adapter.notifyDataSetChanged();
            addNotice.setVisibility(View.GONE);
            deleteNotice.setVisibility(View.VISIBLE);
            updateDeleteButton();
        }else if (titleText.equals("全选")){
            setLeftTitles("取消","全不选");
            selectAll();
            adapter.notifyDataSetChanged();
            updateDeleteButton();
        }else if (titleText.equals("全不选")){
            setLeftTitles("取消","全选");
            deselectAll();
            adapter.notifyDataSetChanged();
            updateDeleteButton();
        }

    }

    @Override
    protected void onLeftClick(TextView title) {
        setRightText("选择");
        selectMode = false;
        exitSelectMode();
        deselectAll();
        adapter.notifyDataSetChanged();
        addNotice.setVisibility(View.VISIBLE);
        deleteNotice.setVisibility(View.GONE);
    }

    public void enterSelectMode() {
        // Sets mState to 1 on every loaded item; exitSelectMode sets it back to 0.
        for (int i = 0; i < announcements.size(); i++) {
            announcements.get(i).setmState(1);
        }
    }

    public void exitSelectMode() {
        for (int i = 0; i < announcements.size(); i++) {
            announcements.get(i).setmState(0);

        }
    }

    public void selectAll() {
        // Clearing first keeps an item from being held twice when select-all follows earlier
        // single picks.
        selectedItems.clear();
        for (int i = 0; i < announcements.size(); i++) {
            announcements.get(i).setmCheck("1");
            selectedItems.add(announcements.get(i));
        }
    }



    public void deselectAll() {
        for (int i = 0; i < announcements.size(); i++) {
            announcements.get(i).setmCheck("0");
        }
        selectedItems.clear();
    }

    /**
     * Runs before the row's mCheck flips, so it reads the old value: an item already held and
     * checked "1" is removed, any other is added. For example, a first tap on an unchecked item
     * adds it and mCheck becomes "1". A second tap finds it held and "1", so it is removed and
     * mCheck returns to "0".
     */
    public void toggleItemSelection(AnnouncementDatas datas) {
        if (selectedItems.size() > 0) {
            if (selectedItems.contains(datas) && datas.getmCheck().equals("1")) {
                selectedItems.remove(datas);
            } else {
                selectedItems.add(datas);
            }
        } else {
            selectedItems.add(datas);
        }
    }

    public void updateDeleteButton() {
        // The button is red and enabled with at least one selected item, and grey and disabled
        // when none are selected.
        if (selectedItems.size() > 0) {
            deleteNotice.setTextColor(getResources().getColor(R.color.color_fb5c70));
            deleteNotice.setEnabled(true);
        } else {
            deleteNotice.setTextColor(getResources().getColor(R.color.color_a1a1a1));
            deleteNotice.setEnabled(false);
        }
    }


    @OnClick({R.id.addNotice,R.id.delete_notice})
    public void onClicks(View view){
        switch (view.getId()){
            case R.id.addNotice:    //新建公告
                Intent intent = new Intent(this,SHAnnouncementCreateActivity.class);
                // The list reloads only when the create page returns RESULT_OK; any other result
                // leaves it as it is.
                resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK){  //创建公告成功,返回时刷新数据
                            refreshData();
                        }
                    }
                });
                break;

            case R.id.delete_notice:
                // -1 marks a batch delete, so deleteAnnouncement sends selectedItems and not a
                // single row.
                selectedPosition = -1;
                showDeleteInputDialog();
                break;
        }
    }

    /**
     * 弹出作为删除通记的框
     */
    public void showDeleteInputDialog(){
        // The dialog is built once with both buttons routed to onClick, then reused.
        if (dialog == null){
            dialog = new CenterDialog(R.layout.dialog_notice_maintain,this);
            deleteReasonInput = (REditText) dialog.findViewById(R.id.edit_del_notice_case);  //填写删除原因的文本输入框
            dialog.findViewById(R.id.my_ok).setOnClickListener(this);  //确定删除的按钮
            dialog.findViewById(R.id.my_cancel).setOnClickListener(this);
        }
        // Cleared on every open so a reason typed for an earlier delete is not sent again.
        deleteReasonInput.setText("");  //清空文本
        dialog.show();
    }

    /**
     * 刷新数据
     */
    private void refreshData(){
        // As on the check page, the helper is created and bound once, and the key and flag are set
        // again before every autoRefresh.
        if (refreshHelper == null){
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_announcement,this);
            refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview,mRefreshHeader,mLoadView,this);
        }
        mRefreshHeader.setRefreshKey("re_announcement_maintain");  //刷新的key
        ((AnnouncementList) refreshHelper).setCheckOnly(false);
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<AnnouncementDatas> announcementDatas, boolean isEnd, boolean refresh, Date date) {
        // The new list replaces the old one, so later selection helpers and row taps work on it.
        this.announcements = announcementDatas;
        setupAdapter();  //设置适配器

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
        if (adapter == null){
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AnnouncementSwipeAdapter(this,announcements,R.layout.item_notice_select);
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the current announcements list, read at tap time.
                    AnnouncementDatas datas = announcements.get(position);
                    toggleItemSelection(datas);
                    // In selection mode the tap flips mCheck between "0" and "1" and redraws.
                    // Otherwise it opens details with the id and this page's title as type.
                    if (selectMode){  //选择模式打开
                        if (datas.getmCheck().equals("0")) {
                            datas.setmCheck("1");
                        } else {
                            datas.setmCheck("0");
                        }
                        adapter.notifyDataSetChanged();
                        updateDeleteButton();
                    }else {  //查看详情
                        Bundle  bundle = new Bundle();
                        bundle.putString("annoId",datas.getId());
                        bundle.putString("type","公告维护");
                        startPage(bundle, SHAnnouncementDetailActivity.class);
                    }
                }
            });
            // The swipe menu creator and its click listener are attached only when the adapter is
            // first built.
            adapter.setSwipeMenuCreator(swipeMenuCreator);
            adapter.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
            addLoadMoreFooter();  //添加加载更多的Footer
        }else {
            adapter.setData(announcements);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFail(int state) {
        // Before the first success nothing is shown; state 2 with a footer shows the end-of-list
        // text.
        if (adapter == null){
            return;
        }else if (state == 2 && footerText != null){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int stype, String msg, int code) {
        // Every error is shown as a toast on the list, whatever stype and code are.
        MessageUtil.ToastUtil.show(mRecyclerview, msg);
    }

    /**
     * 添加加载更多的Footer
     */
    private void addLoadMoreFooter() {
        // Inflated against the recycler for layout params, then attached as a footer; footerText
        // is looked up inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(view);
        footerText = (TextView) view.findViewById(R.id.show);
    }

    /**
     * 删除公告
     * @param deleteReason
     * @param v
     */
    private void deleteAnnouncement(final String deleteReason,final View v){
        HashMap<String,Object> param = new HashMap<>();
        // The id comes from selectedPosition, which the last swipe-menu click set; -1 (the delete
        // button) sends the selected items' ids, comma-separated.
        String ids = "";
        // For a swipe delete, subList yields just that row: index 2 gives subList(2, 3). For -1
        // the loop walks selectedItems.
        for (AnnouncementDatas item : selectedPosition < 0 ? selectedItems : announcements.subList(selectedPosition, selectedPosition + 1)) {
            // Joins the ids with commas and no trailing comma, so ids "a" and "b" give "a,b"; with
            // no items, ids stays empty.
            ids = ids.isEmpty() ? item.getId() : ids + "," + item.getId();
        }
        param.put("id",ids);
        param.put("deleteReason",deleteReason);
        // Sends the joined ids and the reason with the "del" action.
        httpRequestManager.postAnnouncement("del", param, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse data) {
                String result = data.getResult();
                // Only result "0000" counts as success. The dialog then closes, selection mode is
                // left so item states reset, and the list reloads.
                if (result.equals("0000")){ //刪除成功
                    dialog.dismiss(); //关闭弹窗
                    if (selectMode){
                        onLeftClick(null);
                    }
                    refreshData();
                }else {  //刪除失敗
                    // On any other result the server message is toasted if non-empty, and the
                    // dialog stays open so the delete can be tried again.
                    String msg = data.getMsg();
                    if (msg != null && !msg.equals("")){ //提示错误信息
                        MessageUtil.ToastUtil.show(v, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode reason) {
                // On a failed request the reason is toasted if non-empty, and the dialog stays
                // open.
                String msg = reason.getReason();
                if (msg != null && !msg.equals("")){ //提示错误信息
                    MessageUtil.ToastUtil.show(v, msg);
                }
            }
        });
    }
}
