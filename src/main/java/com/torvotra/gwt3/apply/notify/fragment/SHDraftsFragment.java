/*
 * Shows one tab of saved drafts, filtered by notice type and the logged-in user's id, with
 * pull-to-refresh, load-more, tap-to-open and multi-select delete. onLazyLoad calls initLoader,
 * which builds a refresh helper that calls back into onSuccess, onFail or onError. onSuccess swaps
 * in the loaded list and calls refreshAdapter, which builds the adapter, listeners and footer on
 * its first call and only redraws after that. Selection is kept in three places that the select
 * methods update together: each row's select flag, selectedMap keyed by row position, and
 * selectedList; the host hears of changes through SelectionListener and acts through
 * getSelectedList and deleteSelected.
 */
package com.torvotra.gwt3.apply.notify.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.notify.activity.SHMaterialCollectionActivity;
import com.torvotra.gwt3.apply.notify.activity.SHMeetingActivity;
import com.torvotra.gwt3.apply.notify.activity.SHNotifyCreateActivity;
import com.torvotra.gwt3.apply.notify.adapter.DraftsAdapter;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.notice.DraftsList;
import com.torvotra.gwt3.common.notice.factory.NoticeListFactory;
import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeToLoadLayout;
import com.calrodex.library.refresh.refreshHelper.LoadCallback;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPLoadMoreFooterView;
import com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView.WZPRefreshHeaderView;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.util.log.LogUtils;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHDraftsFragment extends SHBaseFragment implements LoadCallback<List<DraftsPageBeanData>> {
    @BindView(R.id.swipe_target)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    WZPRefreshHeaderView mRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    WZPLoadMoreFooterView mLoadView;
    private View mView;
    private DraftsAdapter adapter;
    private List<DraftsPageBeanData> datas=new ArrayList<>();
    private List<DraftsPageBeanData> selectedList=new ArrayList<>();//选中的草稿集合
    /**
     * Selected rows keyed by their position in datas; its size is compared with datas.size() to
     * tell the listener whether every row is selected.
     */
    private Map<Integer,DraftsPageBeanData> selectedMap=new HashMap<>();
    /**
     * Stays -1 until readArguments runs; initLoader sends it as a string filter, so an unset type
     * goes out as "-1" and gets no refresh key.
     */
    private int noticeType=-1;
    /**
     * Is false while "select all" is active, so onSuccess selects every row of newly loaded
     * data as well.
     */
    private boolean selectAllToggle=true;
    /**
     * Set only by the one-argument constructor and may be null, so it is checked before each use.
     */
    private SelectionListener selectionListener;
    private TextView footerText;

    public SHDraftsFragment() {
    }

    /**
     * The system recreates fragments through the no-argument constructor, so after such a
     * recreation selectionListener is null and selection changes are not reported.
     */
    @SuppressLint("ValidFragment")
    public SHDraftsFragment(SelectionListener listener) {
        this.selectionListener=listener;
    }

    public void readArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is missing, so a bundle without noticeType selects
        // the type-0 refresh key and filter.
        noticeType=arguments.getInt("noticeType");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with no parent, so layout params on the layout's root are not applied against the
      // container.
      mView=View.inflate(mActivity, R.layout.fragment_drafts,null);
        return mView;
    }

    @Override
    protected void onLazyLoad() {

        initLoader();

    }
    /**
     * 刷新操作
     */
    public void refreshAdapter(){
        if(adapter==null){
            // The adapter starts with the datas list current at this moment; because onSuccess
            // replaces the datas field, later loads reach the adapter through setData instead.
            adapter=new DraftsAdapter(mActivity,datas,R.layout.item_drafts);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            mRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {//1 会议，2 通知，其他 材料
                    // This local String shadows the int field of the same name and holds the
                    // tapped row's own type, read from the current datas list at click time.
                    String noticeType=datas.get(position).getNoticeType();
                    Bundle bundle=new Bundle();
                    // The detail page gets the fixed source "drafts" and the row's noticeId.
                    bundle.putString("fromResourcc","drafts");
                    bundle.putString("noticeId",datas.get(position).getNoticeId());
                    if(noticeType.equals("1")){
                        startPage(bundle, SHMeetingActivity.class);
                    }else if(noticeType.equals("2")){
                     startPage(bundle, SHNotifyCreateActivity.class);
                    }else{
                        startPage(bundle, SHMaterialCollectionActivity.class);
                    }
                }
            });
            adapter.setOnItemSelectedListener(new DraftsAdapter.DraftsItemSelectListener() {
                @Override
                public void onItemSelected(int position, DraftsPageBeanData entity) {
                    if(entity.isSelect()){
                        // The map and the list change together: a select adds to both, and a
                        // deselect removes from the map by position and from the list by equality.
                        selectedMap.put(position,entity);
                        selectedList.add(entity);
                    }else{
                        selectedMap.remove(position);
                        selectedList.remove(entity);
                    }
                    if(selectionListener!=null){
                        // allSelected is true when the map holds as many entries as there are
                        // rows, for example 5 selected out of 5.
                        selectionListener.onSelectionChanged(selectedMap,selectedMap.size()==datas.size());
                    }
                }
            });
            // footerText exists only after this call, and onSuccess uses it right after
            // refreshAdapter.
            addFooterView();
        }else{
            // Hands over the list that onSuccess just put in datas, then redraws every row.
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 初始化加载器
     *
     */
    private void initLoader() {
       // The helper is created and bound once; later calls only reset the key and filter and start
       // another refresh.
       if(refreshHelper==null){
           refreshHelper=NoticeListFactory.create(NoticeListFactory.ListType.re_drafts,mActivity);
           refreshHelper.bind(mSwipeToLoadLayout,mRecyclerview,mRefreshHeader,mLoadView,this);
       }
        // Types 0 to 3 each get their own refresh key; any other value leaves the header's key as
        // it was.
        if(noticeType==0){
            mRefreshHeader.setRefreshKey("re_drafts_type0");
        }else if(noticeType==1){
            mRefreshHeader.setRefreshKey("re_drafts_type1");
        }else if(noticeType==2){
            mRefreshHeader.setRefreshKey("re_drafts_type2");
        }else if(noticeType==3) {
            mRefreshHeader.setRefreshKey("re_drafts_type3");
        }
        // The filter pairs the type, turned into a string, with the org user id read from the
        // stored login data.
        String id=localDataManager.getLoginData(mActivity).getLoginInfo().getSysUser().getSysOrgUserX().getId();
        ((DraftsList) refreshHelper).setFilter(noticeType+"",id);
       refreshHelper.autoRefresh();
    }

    @Override
    public void onSuccess(List<DraftsPageBeanData> data, boolean isEnd, boolean isRefresh, Date lastUpdatedTime) {
        // The callback's list replaces datas outright rather than being appended to it.
        this.datas=data;
        refreshAdapter();
        LogUtils.i("加载","===============55555555=========="+isEnd);
        if(!selectAllToggle){
            setAllSelected(true);
        }
        // The footer is shown in both branches. When isEnd is true it shows the load_more_msg
        // text, otherwise the "查看更多" prompt.
        if(isEnd){
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(getResources().getString(R.string.load_more_msg));
        }else{
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFail(int loadType) {
        // Before the first success there is no adapter and no footer, so a failure changes nothing
        // on screen.
        if(adapter==null){
            return;
        }
        // Load type 2 shows the same footer text as reaching the end of the data.
        if(loadType==2){
            if(footerText!=null){
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.load_more_msg));
            }
        }
    }
    @Override
    public void onError(int type, String message, int code) {
        LogUtils.i("token","=============ttttt===============");
        // The error text is shown as a toast anchored to the recycler view.
        MessageUtil.ToastUtil.show(mRecyclerview,message);
    }
    private void addFooterView(){
        // Inflated with the recycler view as parent only for its layout params, not attached,
        // since addFooterView adds it.
        View footView=LayoutInflater.from(mActivity).inflate(R.layout.refresh_layout,mRecyclerview,false);
        mRecyclerview.addFooterView(footView);
        footerText=(TextView)footView.findViewById(R.id.show);
    }

    /**
     * 全选或取消全选
     */
    public void setAllSelected(boolean clicked){
        // Does nothing before the first load, when there is no adapter and no rows.
        if(adapter==null){
            return;
        }
        // Menu mode is switched on in both branches; only clearSelection switches it off.
        adapter.setCanMenu(true);
        // True marks every row and rebuilds the list, e.g. 4 rows give a list of 4 and map keys 0
        // to 3; false unmarks every row and empties the list, and either way selectAllToggle
        // records the state that onSuccess checks.
        if(clicked){
            selectAllToggle=false;
            selectedList.clear();
            for (int i=0;i<datas.size();i++){
                DraftsPageBeanData entity=datas.get(i);
                entity.setSelect(true);
                selectedMap.put(i,entity);
                selectedList.add(entity);
            }
        }else{
            selectAllToggle=true;
            for (int i=0;i<datas.size();i++){
                datas.get(i).setSelect(false);
                selectedMap.remove(i);
                if(selectedList.size()>0){
                    selectedList.clear();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void clearSelection(){
        // Unlike setAllSelected this also runs with no adapter: row flags and selection are reset,
        // and only the menu switch and redraw are skipped.
        selectAllToggle=true;
        for(DraftsPageBeanData entity:datas){
            entity.setSelect(false);
            // Removes map entries by value, since positions are not known here.
            selectedMap.values().remove(entity);
            selectedList.clear();
        }
        if(adapter!=null){
            adapter.setCanMenu(false);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Receives the live selectedMap and whether every row is selected after a single-row toggle.
     */
    public interface SelectionListener{
        void onSelectionChanged(Map<Integer,DraftsPageBeanData> selected,boolean allSelected);
    }

    public void deleteSelected(){
        if(selectedList.size()>0) {
            for(int i=0;i<selectedList.size();i++){
                for(int j=0;j<datas.size();j++){
                  // Rows match by noticeId through TextUtils.equals, so two null ids also count as
                  // a match.
                  if(TextUtils.equals(selectedList.get(i).getNoticeId(), datas.get(j).getNoticeId())){
                      datas.remove(j);
                  }
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Both selection collections are emptied after the rows are removed.
        selectedList.clear();
        selectedMap.clear();
    }

    public List<DraftsPageBeanData> getSelectedList() {
        // Returns the field itself, so the caller sees later changes to the selection.
        return selectedList;
    }



}
