/*
 * Shows the user's notice drafts in a pull-to-refresh list and tracks which rows are selected.
 * loadDrafts builds the drafts loader once, gives it the user id from the login data and starts a
 * refresh. Each page arrives in onSuccess, which swaps in the new row list, rebuilds the selection
 * from the rows' own flags, and creates or refreshes the adapter. A host screen drives selection
 * through setSelectAll, clearSelection, getSelectedDrafts and deleteSelected, and hears about
 * single-row changes through SelectionListener. selectedMap keys the selected rows by list
 * position, selectedDrafts holds the same rows as a plain list, and the methods below update the
 * two together.
 */
package com.torvotra.gwt3.apply.webSite.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.notify.adapter.DraftsAdapter;
import com.torvotra.gwt3.apply.webSite.SHWebsiteCreateActivity;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.notice.DraftsLoader;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHWebsiteDraftsFragment extends SHBaseFragment implements LoadCallback<List<DraftsPageBeanData>> {
    /**
     * The rows now shown. onSuccess assigns the loader's list here, and updateAdapter then hands
     * that new list to the adapter through setData.
     */
    private List<DraftsPageBeanData> datas = new ArrayList<>();
    private List<DraftsPageBeanData> selectedDrafts = new ArrayList<>();
    /**
     * Keys are list positions, for example 0, 1 and 2 for three selected rows. This map is what
     * the listener receives.
     */
    private Map<Integer, DraftsPageBeanData> selectedMap  =new HashMap<>();
    private DraftsAdapter draftsAdapter;
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    private TextView footerText;
    private View mView;
    private SelectionListener selectionListener;
    /**
     * False while select-all is in force, and in that state onSuccess reapplies select-all to
     * freshly loaded rows. It starts true and returns to true after deselect-all.
     */
    private boolean selectAllPending = true;

    /**
     * 动态全选
     * @param selectAll  true 全选
     *                   false 反全选
     * */
    public void setSelectAll(boolean selectAll){
        // Does nothing until the first load has created the adapter. Otherwise it turns on the
        // adapter's menu mode, then marks or unmarks every row and mirrors the result into both
        // selection collections.
        if (draftsAdapter==null){
            return;
        }
        // Menu mode is switched on for both select and deselect; only clearSelection switches it
        // off.
        draftsAdapter.setCanMenu(true);
        if (selectAll){
            selectAllPending = false;
            // selectedDrafts is reset first, then refilled here.
            selectedDrafts.clear();
            for (int i=0;i<datas.size();i++){
                DraftsPageBeanData data = datas.get(i);
                data.setSelect(true);
                selectedMap.put(i,data);
                selectedDrafts.add(data);

            }
        }else {
            selectAllPending = true;
            // Only keys that are positions in the current list are removed from the map.
            for (int i=0;i<datas.size();i++){
                datas.get(i).setSelect(false);
                selectedMap.remove(i);
                if (selectedDrafts.size()>0){
                    selectedDrafts.clear();
                }
            }
        }
        draftsAdapter.notifyDataSetChanged();
    }

    /**
     * 清除回显
     * */
    public void clearSelection(){
        for (DraftsPageBeanData data: datas){
            data.setSelect(false);
            selectedMap.clear();
            selectedDrafts.clear();
        }
        // The null check lets this run before the first load; the row flags and collections are
        // still cleared.
        if (draftsAdapter!=null){
            draftsAdapter.setCanMenu(false);
            draftsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 删除草稿
     *
     * @return true 删除后列表为空
     * */
    public boolean deleteSelected(){
        // Drops every shown row whose notice id matches a selected draft, redraws, then empties
        // both selections. It returns true when no rows remain. Call it only after the first load,
        // because the adapter is used without a null check.
        if (selectedDrafts.size()>0){
            for (int i=0;i<selectedDrafts.size();i++){
                for (int j=0;j<datas.size();j++){
                    // Rows are matched by notice id through TextUtils.equals, which also counts
                    // two null ids as equal.
                    if (TextUtils.equals(selectedDrafts.get(i).getNoticeId(), datas.get(j).getNoticeId())){
                        datas.remove(j);
                    }
                }
            }
        }
        draftsAdapter.notifyDataSetChanged();
        selectedDrafts.clear();
        selectedMap.clear();
        return datas.size() == 0;
    }

    /**
     * 获取删除的草稿数据集合
     * */
    public List<DraftsPageBeanData> getSelectedDrafts(){
        // Returns the live list, not a copy, so later selection changes show through it.
        return selectedDrafts;
    }

    @SuppressLint("ValidFragment")
    public SHWebsiteDraftsFragment(SelectionListener listener){
        // The listener is optional: the no-argument constructor leaves it null, and onItemSelected
        // checks for null before calling it.
        this.selectionListener = listener;
    }
    public SHWebsiteDraftsFragment(){
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=View.inflate(mActivity, R.layout.fragment_drafts,null);
        return mView;
    }

    @Override
    protected void onLazyLoad() {
        // The first load starts here; initData does nothing.
        loadDrafts();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }
    public void updateAdapter(){
        // The first call creates the adapter, layout manager, tap and selection listeners, and the
        // footer. Later calls only hand over the current list and redraw, so the footer is added
        // once.
        if (draftsAdapter == null) {
            draftsAdapter = new DraftsAdapter(mActivity,datas, R.layout.item_drafts);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            mRecyclerview.setAdapter(draftsAdapter);
            draftsAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    datas.get(position).getNoticeType();
                    Bundle bun = new Bundle();
                    bun.putString("fromResourcc", "drafts");
                    // Tapping a draft opens the create screen with a drafts marker and that row's
                    // notice id.
                    bun.putString("noticeId",datas.get(position).getNoticeId());
                    startPage(bun, SHWebsiteCreateActivity.class);
                }
            });
            draftsAdapter.setOnItemSelectedListener(new DraftsAdapter.DraftsItemSelectListener() {
                @Override
                public void onItemSelected(int position, DraftsPageBeanData entity) {
                    // The row's own isSelect flag decides whether it joins both selections or
                    // leaves them.
                    if (entity.isSelect()){
                        selectedMap.put(position,entity);
                        selectedDrafts.add(entity);
                    }else {
                        selectedMap.remove(position);
                        selectedDrafts.remove(entity);
                    }
                    if (selectionListener != null) {
                        // The second argument is true when the selected count equals the row
                        // count. For example, 3 of 3 gives true and 2 of 3 gives false; an empty
                        // list with nothing selected also gives true.
                        selectionListener.onSelectionChanged(selectedMap,selectedMap.size()==datas.size());
                    }
                }
            });
            initFooter();
        } else {
            draftsAdapter.setData(datas);
            draftsAdapter.notifyDataSetChanged();
        }
    }

    private void loadDrafts(){
        // The loader and its binding to the refresh views are made once; later calls only reset
        // the parameters and refresh.
        if (refreshHelper == null) {
            refreshHelper = NoticeListFactory.create(NoticeListFactory.ListType.re_website_drafts, mActivity);
            refreshHelper.bind(mSwipeToLoadLayout, mRecyclerview, mRefreshHeader, mLoadView, this);
        }
        mRefreshHeader.setRefreshKey("re_website_drafts_type0");
        String userId = localDataManager.getLoginData(mActivity).getLoginInfo().getSysUser().getSysOrgUserX().getId();
        ((DraftsLoader) refreshHelper).setDraftParams("7", userId);
        refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<DraftsPageBeanData> notifyPageBeanDatas, boolean isEnd, boolean isRefresh, Date date) {
        // datas is replaced, not refilled. The selection is rebuilt from the new rows.
        datas = notifyPageBeanDatas;
        selectedMap.clear();
        selectedDrafts.clear();
        for (int i=0;i<datas.size();i++){
            if (datas.get(i).isSelect()){
                // For example, if rows 0 and 2 come back flagged, the map gets keys 0 and 2 and
                // the list gets those two rows in order.
                selectedMap.put(i,datas.get(i));
                selectedDrafts.add(datas.get(i));
            }
        }
        // This must come before the footer text is set below, because the first call creates
        // footerText.
        updateAdapter();
        LogUtils.i("加载", "===============55555555==========" + isEnd);
        // Keeps select-all in force across reloads, so new rows also arrive selected.
        if (!selectAllPending){
            setSelectAll(true);
        }

        // Both branches show the footer; only the text differs: the string resource at the end of
        // the data, and a fixed prompt otherwise.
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
        // Before the first success there is no adapter or footer, so failures are ignored.
        if (draftsAdapter == null) {
            return;
        }

        // Only failure code 2 changes the footer, setting the same text as the end-of-data case.
        if (what == 2 && footerText != null) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }
    }

    @Override
    public void onError(int what, String message, int rspCode) {
        LogUtils.i("token", "=============ttttt===============");
        // An error only shows the message; the rows and the selection stay as they were.
        ToastUtil.show(mRecyclerview, message);
    }
    private void initFooter() {
        // The inflated layout becomes the list's footer, and its text view is kept for the status
        // messages set in onSuccess and onFail.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout, mRecyclerview, false);
        mRecyclerview.addFooterView(header);
        footerText = (TextView) header.findViewById(R.id.show);
    }

    /**
     * 提供给主界面回调
     * */
    public interface SelectionListener{
        /**
         * Receives the position-keyed selection and whether every row is selected.
         */
        void onSelectionChanged(Map<Integer, DraftsPageBeanData> selectList, boolean peopleAdd);
    }
}
