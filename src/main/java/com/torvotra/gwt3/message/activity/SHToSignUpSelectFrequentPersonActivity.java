/*
 * Lets the user pick sign-up recipients from frequent-contact groups in two levels: first a list
 * of groups, then the members of a tapped group. A breadcrumb list drives navigation. Pushing or
 * popping a name rebuilds the header spans, a worker thread posts them to mHandler, and the
 * handler loads groups at depth two, the selected group's members at depth three, or finishes at
 * depth one. Selections live in selectedPersons, keyed by user id. They are written to local
 * storage after each change, read back to show the count, and reapplied to each freshly loaded
 * member list. Back at depth two posts the selected count and closes the screen.
 */
package com.torvotra.gwt3.message.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.Contacts.activity.SHContactSearchActivity;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.SelectPersonAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.main.adapter.FrequentContactsAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.FrequentContactGroupData;
import com.torvotra.gwt3.networkService.module.FrequentContactPersonResponse;
import com.torvotra.gwt3.networkService.module.FrequentContactsGroupDataBean;
import com.torvotra.gwt3.networkService.module.FrequentPerson;
import com.torvotra.gwt3.networkService.module.GetFrequentPersonData;
import com.torvotra.gwt3.networkService.module.GetFrequentPersonResponse;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysAddressBookPersonItemPageBean;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名选择接收人（常用联系人）
 */

public class SHToSignUpSelectFrequentPersonActivity extends SHBaseUnProcessBackActivity {
   /**
    * Group list, visible at depth two; loadPersonsByGroup hides it and shows mPersonRecyclerview
    * instead.
    */
   @BindView(R.id.recyclerview)
   WZPWrapRecyclerView mRecyclerview;
   //群成员recyclerview
   @BindView(R.id.recyclerview_v2)
   WZPWrapRecyclerView mPersonRecyclerview;
   /**
    * Breadcrumb header; its clickable spans come from spanBuilder and updateHeader recolours its
    * last segment.
    */
   @BindView(R.id.menu)
   TextView mMenu;
   /**
    * Receives the last breadcrumb name, though initData keeps it hidden.
    */
   @BindView(R.id.activity_title)
   TextView mActivityTitle;
   //已选择人数
   @BindView(R.id.show_select_num)
   TextView mShowSelectNum;
   //分隔线
   @BindView(R.id.select_gap)
   View mSelectAllGap;
   //全选
   @BindView(R.id.tv_select_all)
   TextView mTvSelectAll;
   //添加底部控件操作
   @BindView(R.id.rl_bottom)
   LinearLayout mBottomControl;

   /**
    * Navigation path: index 0 is the fixed root, index 1 the frequent-contacts level and index 2 a
    * chosen group. Its size decides what mHandler loads and what back does.
    */
   private List<String> breadcrumbs = new ArrayList<>();
   /**
    * Groups from the last successful loadGroups reply that held a non-empty list; shared with
    * groupAdapter.
    */
   private List<FrequentContactsGroupDataBean> groups = new ArrayList<>();
   /**
    * Set when a group row is tapped, and read by mHandler at depth three to get the group id.
    */
   private FrequentContactsGroupDataBean selectedGroup = null;

   private FrequentContactsAdapter groupAdapter;
   private NameListSpanBuilder spanBuilder;
   /**
    * Last breadcrumb payload delivered to mHandler. updateHeader reads its spans, so it must be
    * set before a load succeeds; the handler sets it before starting any load.
    */
   private BreadcrumbData resultData;

   /**
    * Shared activity stack; initData pushes this activity onto it and onDestroy removes it.
    */
   private ActivityStack activityHelper = ActivityStack.getInstance();

   //存储联系人数据
   private List<SelectPersonDatas> persons = new ArrayList<>();
   /**
    * Selected people keyed by SysOrgUserX id. refreshSelectedCount replaces this map with the copy
    * read from local storage, so every change must be saved before the count is refreshed.
    */
   HashMap<String,SelectPersonDatas> selectedPersons = new HashMap<>();
   //群成员适配器
   private SelectPersonAdapter personAdapter;



   /**
    * Reads any stored selection right after the layout is set, so the count label is filled before
    * any data loads.
    */
   @Override
   protected void initViews() {
      setTitleInfo(10003, R.mipmap.back,new String[]{"选择接收人",""});
      setContentView(R.layout.activity_contact_child);
      refreshSelectedCount();
   }

   /**
    * Seeding the breadcrumbs starts the group load through mHandler; initGroupList here only
    * attaches an adapter over the still empty groups list.
    */
   @Override
   protected void initData() {
      mBottomControl.setVisibility(View.VISIBLE);
      activityHelper.push(this);
      mActivityTitle.setVisibility(View.GONE);
      initBreadcrumbs();
      initGroupList();
   }

   /**
    * Creates the adapter on the first call and afterwards only swaps in groups. A row tap records
    * the group and pushes its name, which makes mHandler load that group's members.
    */
   private void initGroupList() {
      if (groupAdapter==null){
         groupAdapter = new FrequentContactsAdapter(this,groups,R.layout.item_contact_mian,FrequentContactsAdapter.TYPE_OFTEN);
         mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
         mRecyclerview.setAdapter(groupAdapter);
         groupAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
               // Ignores taps while the list is empty.
               if (groups.size()>0){
                  selectedGroup = groups.get(position);
                  String groupName = selectedGroup.getGroupName();
                  pushBreadcrumb(groupName);
               }
            }
         });
      }else{
         groupAdapter.setData(groups);
         groupAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Left empty; the bound views call processCurrentView instead.
    */
   @Override
   public void onClick(View view) {

   }

   @OnClick({R.id.show_select_num,R.id.search,R.id.tv_select_all})
   public void processCurrentView(View view){
      switch (view.getId()){
         //搜索
         case R.id.search:
            startPage(null, SHContactSearchActivity.class);
            break;
         case R.id.show_select_num:
            // Re-reads storage, so the check uses the persisted count rather than the in-memory
            // map.
            if (refreshSelectedCount()>0){
               Bundle bundle = new Bundle();
               bundle.putString("title","已选人员");
               startPage(bundle, SHSignedChosenActivity.class);
            }else{
               ToastUtil.show(mShowSelectNum,"请选择人员");
            }
            break;
         case R.id.tv_select_all:
            // Saving must come before refreshSelectedCount, because that call reloads the map from
            // storage and would otherwise overwrite the change.
            toggleSelectAll();
            saveSelections();
            refreshSelectedCount();
            break;
      }
   }




   /**
    * Requests groups of type 1. On result code 0000 it switches to the group list, refreshes the
    * header, and replaces groups only when the reply holds a non-empty list, so otherwise the
    * previous groups stay. Other codes and failures show a toast only when a message is present.
    */
   private void loadGroups() {
      HashMap<String, Object> params = new HashMap<>();
      params.put("groupType",  "1");

      httpRequestManager.postAddressBookGroup("getSysAddressBookGroup", params, FrequentContactPersonResponse.class, true, new ApiService.ResponseCallback<FrequentContactPersonResponse>() {
         @Override
         public void onSuccess(Response<FrequentContactPersonResponse> response, FrequentContactPersonResponse result) {
            String resultCode = result.getResult();
            if (resultCode.equals("0000")) {
               mPersonRecyclerview.setVisibility(View.GONE);
               mRecyclerview.setVisibility(View.VISIBLE);
               updateHeader();

               FrequentContactGroupData datas = result.getData();
               if (datas!=null){
                  List<FrequentContactsGroupDataBean> groups1 = datas.getSysAddressBookGroupPageBean();
                  if (groups1!=null&&groups1.size()>0){
                     groups.clear();
                     groups.addAll(groups1);
                     initGroupList();
                  }
               }
            } else {
               String msg = result.getMsg();
               if (msg!=null&&!msg.equals("")){
                  ToastUtil.show(mMenu,msg);
               }
            }
         }

         @Override
         public void onFailure(Response<FrequentContactPersonResponse> response, ErrorCode errorCode) {
            String reason = errorCode.getReason();
            if (reason != null && !reason.equals("")) {
               ToastUtil.show(mMenu,reason);
            }
         }
      });
   }

   /**
    * Fetches one group's members as a single page of up to 100000 rows, switches to the member
    * list and converts the rows for the adapter. Error handling matches loadGroups.
    */
   private void loadPersonsByGroup(String groupId) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("currentPage", 1);
      params.put("pageSize", 100000);
      params.put("groupId", groupId);

      httpRequestManager.postAddressBookUser("getPersoByGroupId", params, GetFrequentPersonResponse.class, true, new ApiService.ResponseCallback<GetFrequentPersonResponse>() {
         @Override
         public void onSuccess(Response<GetFrequentPersonResponse> response, GetFrequentPersonResponse result) {
            String resultCode = result.getResult();
            if (resultCode.equals("0000")) {
               mRecyclerview.setVisibility(View.GONE);
               mPersonRecyclerview.setVisibility(View.VISIBLE);
               updateHeader();

               // Clearing and notifying before parsing keeps the previous group's members from
               // showing, even when the new reply is empty.
               persons.clear();
               if (personAdapter!=null){
                  personAdapter.notifyDataSetChanged();
               }
               GetFrequentPersonData datas = result.getData();
               if (datas!=null){
                  SysAddressBookPersonItemPageBean sysAddressBookPersonItemPageBean = datas.getSysAddressBookPersonItemPageBean();
                  if (sysAddressBookPersonItemPageBean!=null){
                     List<FrequentPerson> datas1 = sysAddressBookPersonItemPageBean.getDatas();
                     // An empty member list keeps the select-all control hidden and leaves the
                     // persons list empty.
                     if (datas1!=null&&datas1.size()>0){
                        mSelectAllGap.setVisibility(View.VISIBLE);
                        mTvSelectAll.setVisibility(View.VISIBLE);
                        List<SelectPersonDatas> selectPersonDatases = toSelectData(datas1);
                        persons.clear();
                        persons.addAll(selectPersonDatases);
                        // Stored selections are applied before the adapter binds, so the checked
                        // rows match storage.
                        restoreSelections();
                        initPersonList();
                     }
                  }
               }
            } else {
               String msg = result.getMsg();
               if (msg!=null&&!msg.equals("")){
                  ToastUtil.show(mMenu,msg);
               }
            }
         }

         @Override
         public void onFailure(Response<GetFrequentPersonResponse> response, ErrorCode errorCode) {
            String reason = errorCode.getReason();
            if (reason != null && !reason.equals("")) {
               ToastUtil.show(mMenu,reason);
            }
         }
      });
   }

   /**
    * Copies each FrequentPerson into a SelectPersonDatas with a nested SysOrgUserX. getUserxId
    * becomes the id used as the selection key; the fixed phone goes on the nested user and the
    * mobile phone on the outer object.
    */
   private List<SelectPersonDatas> toSelectData(List<FrequentPerson> datas1) {
      List<SelectPersonDatas> persons = new ArrayList<>();
      for (FrequentPerson data:datas1){
         String realName = data.getRealName();
         SelectPersonDatas datas = new SelectPersonDatas();
         datas.setRealName(realName);
         SysOrgUserX sysOrgUserX = new SysOrgUserX();
         sysOrgUserX.setHeadAddress(data.getHEADIMGPATH());
         sysOrgUserX.setOrgAllName(data.getOrgAllName());
         sysOrgUserX.setUserLevelName(data.getLevel());
         sysOrgUserX.setDuty(data.getDuty());
         sysOrgUserX.setPhone(data.getFixedPhone());
         datas.setMobilePhone(data.getMobilePhone());
         sysOrgUserX.setId(data.getUserxId());
         datas.setOrgId(data.getOrgId());
         datas.setSysOrgUserX(sysOrgUserX);

         persons.add(datas);

      }
      return persons;
   }
   /**
    * The adapter is created once. A tap toggles that person, redraws the row, saves the map and
    * reloads the count, in that order, so the reload sees the saved change.
    */
   private void initPersonList() {
      if (personAdapter==null){
         personAdapter = new SelectPersonAdapter(this, persons, R.layout.item_select_person, new SelectPersonAdapter.PersonSelectListener() {
            @Override
            public void onPersonSelect(SelectPersonDatas personDatas, int position) {
               toggleSelect(personDatas);
               personAdapter.notifyItemChanged(position);
               saveSelections();
               refreshSelectedCount();
            }
         });
         mPersonRecyclerview.setLayoutManager(new LinearLayoutManager(this));
         mPersonRecyclerview.setAdapter(personAdapter);
      }else{
         personAdapter.setData(persons);
         personAdapter.notifyDataSetChanged();
      }
   }



   /**
    * The root name is added without a load. Pushing the frequent-contacts name brings the size to
    * two and triggers the group load. The transparent highlight removes the tap flash on span
    * links.
    */
   private void initBreadcrumbs() {
      breadcrumbs.add("报名");
      spanBuilder = new NameListSpanBuilder(ContextCompat.getColor(this,R.color.color_39aaf2), mHandler);
      mMenu.setMovementMethod(LinkMovementMethod.getInstance());
      mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
      pushBreadcrumb("常用联系人");
   }

   /**
    * Every push leads to a load for the new depth through refreshBreadcrumbSpans.
    */
   private void pushBreadcrumb(String name) {
      breadcrumbs.add(name);
      refreshBreadcrumbSpans(breadcrumbs);
   }

   private void refreshBreadcrumbSpans(final List<String> breadcrumbList) {
      // The spans are built on the calling thread. The result is posted to mHandler, which updates
      // state on the main thread and starts the load for the current depth.
      final SpannableStringBuilder params = spanBuilder.buildSpans(breadcrumbList, NameListSpanBuilder.NORMAL);
      // The message carries the breadcrumbs field itself, not the list passed in and not a copy.
      new Thread() {

         @Override
         public void run() {

            Message msg = new Message();
            BreadcrumbData data = new BreadcrumbData();
            data.setData(breadcrumbs);
            data.setParams(params);

            msg.obj = data;

            mHandler.sendMessage(msg);
         }
      }.start();
   }
   /**
    * Greys the last path segment, from just after the last '/' up to one character before the end.
    * For a 12-character text with the last '/' at index 6, the span covers indexes 7 to 10 and
    * leaves the final character uncoloured. With no '/', the start is 0. It needs at least two
    * breadcrumbs: the back text is the second-to-last one and the title is the last.
    */
   private void updateHeader() {

      SpannableStringBuilder params = resultData.getParams();

      int start = params.toString().lastIndexOf("/");
      int end = params.length() - 1;
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_999));
      params.setSpan(colorSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      mMenu.setText(params);

      int last = breadcrumbs.size();
      setBackText(breadcrumbs.get(last - 2));
      mActivityTitle.setText(breadcrumbs.get(last - 1));
   }

   /**
    * At depth two, posts the selected count as event 60003 and closes; deeper, it steps back to
    * the group list.
    */
   @Override
   public void onBackClick() {
      if (breadcrumbs.size()==2){
         postResult(60003);
         finish();
      }else{
         popBreadcrumb();
      }
   }

   /**
    * Applies the same rule as onBackClick to the hardware back key, which is always consumed.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (breadcrumbs.size()==2){
            postResult(60003);
            finish();
         }else{
            popBreadcrumb();
         }
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   /**
    * Never removes below two entries. After a removal, mHandler reloads the groups.
    */
   private void popBreadcrumb() {
      int size = breadcrumbs.size();
      if (size > 2) {
         breadcrumbs.remove(size - 1);
         refreshBreadcrumbSpans(breadcrumbs);
      }
   }

   /**
    * For each stored entry, copies its flag onto the loaded person with the same id; stored ids
    * not in this group are skipped. With nothing stored, the toggle is reset to select-all.
    */
   private void restoreSelections() {
      if (selectedPersons.size()>0){
         for (Map.Entry<String,SelectPersonDatas> entry:selectedPersons.entrySet()){
            String key = entry.getKey();
            for (SelectPersonDatas datas:persons){
               if (datas.getSysOrgUserX().getId().equals(key)){
                  datas.setSelect(entry.getValue().isSelect());
               }
            }
         }
         refreshSelectAllText();
      }else{
         mTvSelectAll.setText("全选");
         mTvSelectAll.setSelected(false);
      }
   }
   /**
    * 刷新全选/全不选按钮
    *
    */
   private void refreshSelectAllText() {
      // When every loaded person is selected, the toggle offers deselect-all; otherwise it offers
      // select-all.
      int selectedCount = countSelected();
      if (persons.size()==selectedCount){
         mTvSelectAll.setText("全不选");
         mTvSelectAll.setSelected(true);
      }else{
         mTvSelectAll.setText("全选");
         mTvSelectAll.setSelected(false);
      }
   }
   /**
    * Flips the flag and adds or removes the person in the map by id, then sets the toggle from the
    * count in the loaded list.
    */
   private void toggleSelect(SelectPersonDatas personDatas) {
      String id = personDatas.getSysOrgUserX().getId();
      if (!personDatas.isSelect()){
         personDatas.setSelect(true);
         selectedPersons.put(id,personDatas);
      }else{
         personDatas.setSelect(false);
         selectedPersons.remove(id);
      }
      int selectedCount = countSelected();
      if (persons.size()==selectedCount){
         mTvSelectAll.setText("全不选");
         mTvSelectAll.setSelected(true);
      }else{
         mTvSelectAll.setText("全选");
         mTvSelectAll.setSelected(false);
      }

   }

   /**
    * Persists the whole map as JSON; refreshSelectedCount reads it back from the same store.
    */
   private void saveSelections() {
      String result = JsonUtil.toJson(selectedPersons);
      localDataManager.saveSelectedSignPerson(result,this);
   }




   /**
    * The current label decides the direction. 全选 selects every unselected person and adds it to
    * the map; otherwise every selected person is cleared and removed. Only people in the current
    * group are touched, so stored entries from other groups stay. The label then flips.
    */
   private void toggleSelectAll() {
      String s = mTvSelectAll.getText().toString();
      for (SelectPersonDatas datas:persons){
         if (s.equals("全选")){
            if (!datas.isSelect()){
               datas.setSelect(true);
               String id = datas.getSysOrgUserX().getId();
               selectedPersons.put(id,datas);
            }
         }else{
            if (datas.isSelect()){
               datas.setSelect(false);
               String id = datas.getSysOrgUserX().getId();
               selectedPersons.remove(id);
            }
         }
      }

      if (mTvSelectAll.getText().equals("全选")){
         mTvSelectAll.setText("全不选");
         mTvSelectAll.setSelected(true);
      }else{
         mTvSelectAll.setText("全选");
         mTvSelectAll.setSelected(false);
      }
      personAdapter.setData(persons);
      personAdapter.notifyDataSetChanged();
   }

   /**
    * Created as a field during activity construction, so it handles messages on the main thread.
    * It stores the payload, then branches on depth: one finishes, two hides select-all and loads
    * groups, three or more loads selectedGroup's members.
    */
   private Handler mHandler = new Handler(){

      @Override
      public void handleMessage(Message msg) {
         resultData = (BreadcrumbData) msg.obj;
         int last = breadcrumbs.size();
         if (last == 1) {
            postResult(60003);
            finish();
         } else if (last == 2) {
            mSelectAllGap.setVisibility(View.GONE);
            mTvSelectAll.setVisibility(View.GONE);
            loadGroups();
         } else {
            String groupId = selectedGroup.getGroupId();
            // A missing group id is sent as an empty string.
            if (groupId == null || groupId.equals("")) {
               groupId = "";
            }

            loadPersonsByGroup(groupId);
         }
      }
   };

   @Override
   protected void onDestroy() {
      super.onDestroy();
      activityHelper.remove(this);
   }

   /**
    * Replaces the map with the stored copy and counts keys other than 手动. For example, keys u1, u2
    * and 手动 show 2. When nothing is stored, it returns 0 and leaves both the label and the map
    * unchanged.
    */
   private int refreshSelectedCount(){
      HashMap<String, SelectPersonDatas> stringSelectPersonDatasHashMap = localDataManager.getSelectedSignPerson(this);
      if (stringSelectPersonDatasHashMap!=null){
         selectedPersons = stringSelectPersonDatasHashMap;
         //排除添加的手动选中的接收人
         int i=0;
         for (Map.Entry<String,SelectPersonDatas> entry:selectedPersons.entrySet()){
            if (!entry.getKey().equals("手动")){
               i++;
            }
         }
         mShowSelectNum.setText("已选择：" + i + "个");
         return i;
      }
      return 0;
   }
   /**
    * Counts only the selected people in the loaded group, not the whole map.
    */
   private int countSelected() {
      int selectCount  = 0;
      for (SelectPersonDatas selectPersonDatas:persons){
         if (selectPersonDatas.isSelect()){
            selectCount++;
         }
      }
      return selectCount;
   }
   /**
    * The payload is the current group's selected count, which can differ from the stored total.
    */
   private void postResult(int eventType) {
      int selected = countSelected();
      EventBusUtil.post(new EventMessage<>(eventType, Integer.valueOf(selected)));
   }
}
