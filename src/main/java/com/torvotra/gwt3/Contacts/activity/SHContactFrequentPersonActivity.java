/*
 * Shows a two-level contact browser: first a list of groups, then the members of a chosen group,
 * with a breadcrumb path in mMenu. navigationStack drives it: the root label plus the page title
 * puts it at size 2, which is the group level, and each opened group adds one entry. Every push or
 * pop rebuilds the breadcrumb spans and posts them through mHandler. handleMessage then stores
 * them and starts the load that fits the stack size. A successful load switches which recycler
 * view is visible and calls showNavigationTitle, which needs the stored breadcrumb.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.adapter.FrequentPersonFlagAdapter;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.main.adapter.FrequentContactsAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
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
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHContactFrequentPersonActivity extends SHBaseUnProcessBackActivity {

    
    /**
     * Holds the group list. mPersonRecyclerview holds the members. The load callbacks show one and
     * hide the other.
     */
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.recyclerview_v2)
    WZPWrapRecyclerView mPersonRecyclerview;
     @BindView(R.id.menu)
    TextView mMenu;
     @BindView(R.id.activity_title)
    TextView mActivityTitle;
    @BindView(R.id.search)
    RRelativeLayout search;

    /**
     * 左侧标题栈
     */
    private List<String> navigationStack = new ArrayList<>();
    /**
     * Created in initNavigation with mHandler. It turns navigationStack into the spanned text
     * shown in mMenu.
     */
    private NameListSpanBuilder breadcrumbSpanBuilder;

    private FrequentContactsAdapter groupAdapter;
    private FrequentPersonFlagAdapter personAdapter;

    /**
     * Shared with groupAdapter. It is cleared and refilled in place when groups load.
     */
    private List<FrequentContactsGroupDataBean> groups = new ArrayList<>();
    /**
     * The last member list loaded. Item clicks index into it, so it must match what personAdapter
     * shows.
     */
    private List<FrequentPerson> frequentPersons;

    /**
     * Defaults to empty until it is read from the intent extras.
     */
    private String title = "";
    /**
     * Set by a group click. It is read when loading members for a deeper stack and when reloading
     * after a detail screen returns OK.
     */
    private FrequentContactsGroupDataBean selectedGroup = null;

    private ActivityResultHelper activityResultHelper;

    @Override
    protected void initViews() {
         setTitleInfo(10003, R.mipmap.back);
         setContentView(R.layout.activity_contact_child);
         // Starts as the root label. showNavigationTitle later replaces it with the parent
         // breadcrumb entry.
         setBackText("通讯录");
    }

    @Override
    protected void initData() {
         // The search view stays gone on this screen, so its click handler does not fire here.
         search.setVisibility(View.GONE);
         Bundle bundle = getIntent().getExtras();
         if (bundle != null) {
             title = bundle.getString("title");
             mActivityTitle.setText(title);
         }
         // The title must be read first because it becomes the second stack entry. The first load
         // is posted through mHandler, so setupGroupAdapter below attaches an empty group list
         // before any data arrives.
         initNavigation(title);
         setupGroupAdapter();
    }

     
     @Override
     public void onBackClick() {
         // A size of 2 means only the root and the title remain, so back closes the screen. Deeper
         // levels pop one entry: [root, title, G] becomes [root, title], and the handler then
         // reloads the groups.
         if (navigationStack.size() == 2) {
             finish();
         } else {
             popNavigation();
         }
     }

    @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         if (keyCode == KeyEvent.KEYCODE_BACK) {
             if (navigationStack.size() == 2) {
                 finish();
             } else {
                 popNavigation();
             }
             // Returning true consumes the back key, so the superclass does not also finish the
             // activity.
             return true;
         }
         return super.onKeyDown(keyCode, event);
     }

     @Override
     public void onClick(View v) {

     }


    /**
     * Reached through the binding's debounced click listener on the search view. It opens
     * SHContactSearchActivity.
     */
    @OnClick(R.id.search)
    public void processCurrentView(View v) {
        switch (v.getId()) {
            case R.id.search:{
                 startPage(null, SHContactSearchActivity.class);
                 break;
            }
        }
    }

     /**
      * groupType is "1" only when the title equals the first fixed literal; any other title,
      * including an empty one, sends "2".
      */
     private void loadGroups() {
         HashMap<String, Object> params = new HashMap<>();
         if (title.equals("常用联系人")){
             params.put("groupType", "1");
         }else {
             params.put("groupType", "2");
         }
        httpRequestManager.postAddressBookGroup("getSysAddressBookGroup", params, FrequentContactPersonResponse.class, true, new ApiService.ResponseCallback<FrequentContactPersonResponse>() {
            @Override
            public void onSuccess(Response<FrequentContactPersonResponse> response, FrequentContactPersonResponse body) {
                // Only the result code "0000" counts as success. Any other code toasts the server
                // message if it is not empty.
                if (body.getResult().equals("0000")) {
                    mRecyclerview.setVisibility(View.VISIBLE);
                    mPersonRecyclerview.setVisibility(View.GONE);
                    showNavigationTitle();
                    FrequentContactGroupData data = body.getData();
                    if (data != null){
                        List<FrequentContactsGroupDataBean> sysAddressBookGroupPageBean = data.getSysAddressBookGroupPageBean();
                        // A null or empty group list leaves the groups shown before in place.
                        if (sysAddressBookGroupPageBean !=null && sysAddressBookGroupPageBean.size() > 0) {
                            groups.clear();
                            groups.addAll(sysAddressBookGroupPageBean);
                            setupGroupAdapter();
                        }
                    }
                } else {
                    String msg = body.getMsg();
                    if (msg == null || msg.equals("")) {
                      
                    } else {
                        MessageUtil.ToastUtil.show(mMenu, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<FrequentContactPersonResponse> response, ErrorCode error) {
                
                // Network or server failures toast the error reason if it is not empty, and
                // otherwise stay silent.
                String reason = error.getReason();
                if (reason == null || reason.equals("")) {
                    
                } else {
                    MessageUtil.ToastUtil.show(mMenu, reason);
                }
            }

        });
    }

     /**
      * The first call creates the adapter over the shared groups list and sets the layout manager.
      * Later calls pass the same list again and refresh it.
      */
     private void setupGroupAdapter() {
        if (groupAdapter == null) {
            groupAdapter = new FrequentContactsAdapter(this, groups, R.layout.item_contact_mian,FrequentContactsAdapter.TYPE_OFTEN);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(SHContactFrequentPersonActivity.this));
            mRecyclerview.setAdapter(groupAdapter);
            groupAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // Stores the clicked group and pushes its name. The push leads through
                    // mHandler to loadPersonsByGroup at stack size 3.
                    if (groups.size() > 0) {
                        selectedGroup = groups.get(position);
                        String title = selectedGroup.getGroupName();
                        pushNavigation(title);
                    }
                }
            });
        } else {
            groupAdapter.setData(groups);
            groupAdapter.notifyDataSetChanged();
        }
    }

    private void loadPersonsByGroup(final String groupId) {
        HashMap<String, Object> params = new HashMap<>();
        // Requests one page of up to 100000 members. No later pages are ever requested.
        params.put("currentPage", 1);
        params.put("pageSize", 100000);
        params.put("groupId", groupId);
        httpRequestManager.postAddressBookUser("getPersoByGroupId", params, GetFrequentPersonResponse.class, true, new ApiService.ResponseCallback<GetFrequentPersonResponse>() {

            @Override
            public void onSuccess(Response<GetFrequentPersonResponse> response, GetFrequentPersonResponse body) {
                if (body.getResult().equals("0000")) {
                    // Success switches the screen from the group list to the member list.
                    mRecyclerview.setVisibility(View.GONE);
                    mPersonRecyclerview.setVisibility(View.VISIBLE);
                    showNavigationTitle();
                    GetFrequentPersonData data = body.getData();
                    if (data != null){
                        SysAddressBookPersonItemPageBean sysAddressBookPersonItemPageBean = data.getSysAddressBookPersonItemPageBean();
                        // A missing page bean leaves the current member list unchanged.
                        if (sysAddressBookPersonItemPageBean != null){
                            List<FrequentPerson> datas = sysAddressBookPersonItemPageBean.getDatas();
                            // An empty or missing member list clears the previously shown
                            // members.
                            if (datas == null) {
                                datas = new ArrayList<>();
                            }
                            // Assigned before the adapter update, so that clicks look up positions
                            // in the new list.
                            frequentPersons = datas;
                            setupPersonAdapter(datas);
                        }
                    }
                } else {
                    String msg = body.getMsg();
                    if (msg == null || msg.equals("")) {
                      
                    } else {
                        MessageUtil.ToastUtil.show(mMenu, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetFrequentPersonResponse> response, ErrorCode error) {
                
                String reason = error.getReason();
                if (reason == null || reason.equals("")) {
                    
                } else {
                    MessageUtil.ToastUtil.show(mMenu, reason);
                }
            }

        });
    }

    private void setupPersonAdapter(List<FrequentPerson> data) {
        // The result helper and adapter are created once, on the first member list.
        if (personAdapter == null) {

            activityResultHelper = new ActivityResultHelper(this);
            personAdapter = new FrequentPersonFlagAdapter(this, data, R.layout.item_select_department);
            mPersonRecyclerview.setLayoutManager(new LinearLayoutManager(SHContactFrequentPersonActivity.this));
            mPersonRecyclerview.setAdapter(personAdapter);
            personAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // Copies the clicked member into a SelectPersonDatas with a nested
                    // SysOrgUserX. The fixed phone goes to SysOrgUserX.phone, while the mobile
                    // phone stays on personBean.
                    FrequentPerson frequentPerson = frequentPersons.get(position);
                    String realName = frequentPerson.getRealName();
                    SelectPersonDatas personBean = new SelectPersonDatas();
                    personBean.setRealName(realName);
                    SysOrgUserX sysOrgUserX = new SysOrgUserX();
                    sysOrgUserX.setHeadAddress(frequentPerson.getHEADIMGPATH());
                    sysOrgUserX.setOrgAllName(frequentPerson.getOrgAllName());
                    sysOrgUserX.setUserLevelName(frequentPerson.getLevel());
                    sysOrgUserX.setDuty(frequentPerson.getDuty());
                    sysOrgUserX.setPhone(frequentPerson.getFixedPhone());
                    personBean.setMobilePhone(frequentPerson.getMobilePhone());
                    sysOrgUserX.setId(frequentPerson.getUserxId());
                    personBean.setSysOrgUserX(sysOrgUserX);

                     Bundle bundle = new Bundle();
                     bundle.putParcelable("personBean", personBean);
                     // isFromFrequent is always true from this screen. The detail id, change flag
                     // and disabled flag come from the member.
                     bundle.putBoolean("isFromFrequent", true);
                     bundle.putString("userDetailId", frequentPerson.getUserDetailId());
                     bundle.putString("changeFlag", frequentPerson.getChangeFlag());
                     bundle.putInt("isDisable", frequentPerson.getIsDisable());
                     Intent intent = new Intent(SHContactFrequentPersonActivity.this, SHContactPersonDetailActivity.class);
                     intent.putExtras(bundle);
                    activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent result) {
                            // An OK result reloads the members of selectedGroup, which is still
                            // the group that was opened.
                            if (resultCode == RESULT_OK) {
                                String groupId = selectedGroup.getGroupId();
                                loadPersonsByGroup(groupId);
                            }
                        }
                    });
                }
            });

        } else {
            // Later lists reuse the adapter and only swap its data.
            personAdapter.setData(data);
            personAdapter.notifyDataSetChanged();
        }
    }
     /**
      * Set by handleMessage before it starts any load, so showNavigationTitle always finds it on a
      * load success.
      */
     private BreadcrumbData navigationData;

     /**
      * Seeds the stack with the root label. LinkMovementMethod lets spans in mMenu receive taps,
      * and the transparent highlight removes the tap highlight colour. Pushing rootName brings the
      * stack to size 2.
      */
     private void initNavigation(String rootName) {
         navigationStack.add("通讯录");
         breadcrumbSpanBuilder = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
         mMenu.setMovementMethod(LinkMovementMethod.getInstance());
         mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
         pushNavigation(rootName);
     }
    private void pushNavigation(String name) {
    	 navigationStack.add(name);
         refreshNavigationText(navigationStack);
     }
     
     /**
      * Only entries above the first two are removed, so the root and title always remain. At size
      * 2 or less nothing happens.
      */
     private void popNavigation() {
     	 int size = navigationStack.size();
         if (size > 2) {
         	 navigationStack.remove(size - 1);
         	 refreshNavigationText(navigationStack);
         } else {
        	
         }
     }
     
      /**
       * Greys the text from just past the last '/' to one character before the end. With no '/',
       * lastIndexOf gives -1 and the span starts at 0. For the stack [root, title, G], the back
       * text becomes title and the page title becomes G.
       */
      private void showNavigationTitle() {
         SpannableStringBuilder navigationText = navigationData.getParams();
         String nt = navigationText.toString();
         int startIndex = nt.lastIndexOf("/");
         navigationText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)), startIndex + 1, navigationText.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(navigationText);
         int size = navigationStack.size();
         setBackText(navigationStack.get(size - 2));
         mActivityTitle.setText(navigationStack.get(size - 1));
     }

     /**
      * 接收生成好的导航文字，并按当前层级加载对应数据
      */
     private Handler mHandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             navigationData = (BreadcrumbData) msg.obj;
             int size = navigationStack.size();
             // Size 1 holds only the root label. Size 2 is the group level. Anything deeper is a
             // group's member list.
             if (size == 1) {
                 finish();
            } else if (size == 2) {
                 loadGroups();
             } else {
                 String parentGroupId = selectedGroup.getGroupId();
                 // A null group id is sent as an empty string.
                 if (parentGroupId == null || parentGroupId.equals("")) {
                     parentGroupId = "";
                 }
                 loadPersonsByGroup(parentGroupId);
            }
         }
     };

    
    /**
     * The spans are built on the calling thread. Only the Message is handed back through mHandler
     * from a new thread, so views are never touched from that thread.
     */
    private void refreshNavigationText(final List<String> titles) {
         // The spans are built in NORMAL mode from the current titles before the thread starts.
         final SpannableStringBuilder r = breadcrumbSpanBuilder.buildSpans(titles, NameListSpanBuilder.NORMAL);
         new Thread() {
             @Override
             public void run() {
                 Message msg = new Message();
                 BreadcrumbData breadcrumbData = new BreadcrumbData();
                 breadcrumbData.setData(navigationStack);
                 breadcrumbData.setParams(r);
                 msg.obj = breadcrumbData;
                 // The message is queued, so the load for each push or pop starts only after the
                 // current call returns.
                 mHandler.sendMessage(msg);
            }
         }.start();
     }

}
