/*
 * Drives a multi-level picker for choosing receiving departments. A breadcrumb list of level names
 * decides which level is shown: first the frequent-contact groups, then a group's departments,
 * then child departments one level at a time. Each navigation step adds or removes a name,
 * rebuilds the breadcrumb spans and sends them through mHandler. Its handler reads the breadcrumb
 * depth and issues the matching request, and each success callback then redraws the header and the
 * list. Selected departments are kept in a map keyed by org id, saved locally after each change
 * and reloaded from storage at start, on events and before submit.
 */
package com.torvotra.gwt3.apply.notify.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentSelectAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.main.adapter.FrequentContactsAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.FrequentContactGroupData;
import com.torvotra.gwt3.networkService.module.FrequentContactPersonResponse;
import com.torvotra.gwt3.networkService.module.FrequentContactsGroupDataBean;
import com.torvotra.gwt3.networkService.module.FrequentDepartment;
import com.torvotra.gwt3.networkService.module.GetFrequentDepartmentData;
import com.torvotra.gwt3.networkService.module.GetFrequentDepartmentResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonData;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectPersonResponse;
import com.torvotra.gwt3.networkService.module.SysAddressBookOrgItemPageBean;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysUserPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts two lists in one layout: mRecyclerview shows groups and mPersonRecyclerview shows
 * departments, and the load callbacks switch which one is visible.
 */
public class SHSelectFrequentDepartmentActivity extends SHBaseUnProcessBackActivity
{
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;
    @BindView(R.id.rl_bottom)
    LinearLayout mBottomControl;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.select_gap)
    View mViewSelectGap;

    @BindView(R.id.recyclerview_v2)
    WZPWrapRecyclerView mPersonRecyclerview;

    /**
     * Breadcrumb names. Index 0 is the root label, index 1 the frequent-departments label, index 2
     * the chosen group, and each later index one department level. So size 2 means the group list,
     * 3 means a group's departments, and 4 or more means child departments.
     */
    private List<String> pathNames = new ArrayList<>();
    private List<FrequentContactsGroupDataBean> groups = new ArrayList<>();
    /**
     * Sent as the group id when the current group has a null or empty id.
     */
    private String placeholder = "";
    private FrequentContactsGroupDataBean currentGroup = null;   //当前常用联系组
    private FrequentContactsAdapter groupAdapter;

    private DepartmentSelectAdapter departmentAdapter;
    /**
     * Departments the user drilled into, one per breadcrumb entry past the group. After
     * handleMessage trims it, its size is pathNames.size() - 3, so its last entry is the parent
     * whose children are shown.
     */
    private List<SelectDepartmentUnderGroup> navDepartments = new ArrayList<>();
    /**
     * Departments currently listed. The same list object is handed to the adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();
    /**
     * Selection keyed by org id and kept across levels, so a department picked on one level stays
     * ticked when revisited. It is replaced by the stored map whenever loadSelectedCount finds
     * one.
     */
    private HashMap<String, SelectDepartmentUnderGroup> selectedDepartments = new HashMap<>();
    private ActivityStack appManager = ActivityStack.getInstance();
    private NameListSpanBuilder spanHelper;
    /**
     * Last breadcrumb payload received by mHandler. updateHeader reads its spans, so it must
     * arrive before any load callback runs.
     */
    private BreadcrumbData kitData;
    private String receiveNoticeType;
    /**
     * Set only when an arrow tap pushes a level, so loadChildDepartments knows whether a failed
     * load must undo that push; back navigation leaves it false.
     */
    private boolean arrowPushPending = false;

    /**
     * Receives each rebuilt breadcrumb and reloads the level named by the current depth of
     * pathNames.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            kitData = (BreadcrumbData) msg.obj;
            int pathSize = pathNames.size();
            if (pathSize == 1) {   //点击了接收部门文字回跳查询页面
                postSelectionEvent();
                finish();

            } else if (pathSize == 2) {   //常用联系部门界面刷新

                loadFrequentGroups();
            } else if (pathSize == 3) {
                // Coming back to the group level starts the department chain afresh.
                navDepartments.clear();

                String groupId = currentGroup.getGroupId();

                if (groupId == null || groupId.equals("")) {
                    groupId = placeholder;
                }

                loadGroupDepartments(groupId);
            } else {
                int departmentSize = navDepartments.size();

                // Keeps only the departments still on the breadcrumb. Example: going back from
                // [root, frequent, group, A, B] leaves size 4, so index is 1, B is removed from
                // [A, B], and A's children are reloaded.
                int index = pathSize - 3;

                if (departmentSize > index) {
                    for (int i = departmentSize - 1; i >= index; i--) {
                        navDepartments.remove(i);
                    }
                }

                // pathSize - 4 is the last remaining entry; for example, size 5 gives index 1,
                // which is department B in [A, B].
                SelectDepartmentUnderGroup navigationDepartment = navDepartments.get(pathSize - 4);
                if (navigationDepartment != null) {
                    String orgId = navigationDepartment.getOrgId();
                    if (orgId != null) {
                        loadChildDepartments(orgId);
                    }
                }
            }
        }
    };

    /**
     * One click handler for three views: the select-all toggle, the search page and the list of
     * chosen departments.
     */
    @OnClick({R.id.search, R.id.tv_select_all, R.id.show_select_num})
    public void processCurrentView(View v) {

        switch (v.getId()) {
            case R.id.tv_select_all:    //选择子部门全选
                // With no departments listed, the toggle only shows a toast and nothing is saved.
                if (departments.size() == 0) {
                    ToastUtil.show(mMenu, "没有可选部门");
                } else {
                    List<String> noneSelections = toggleSelectAll();

                    // Only the first skipped name appears in the toast, followed by a suffix
                    // standing for the rest.
                    if (noneSelections.size() > 0) {
                        String noneDepartments = noneSelections.get(0) + "等没有可选部门";
                        ToastUtil.show(mMenu, noneDepartments);
                    }

                    // The count comes from the in-memory map, which is then persisted so the
                    // stored selection matches what is shown.
                    mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                    saveSelection();
                }
                break;

            case R.id.search:
                Bundle bundle1 = new Bundle();
                bundle1.putString("receiveNoticeType", receiveNoticeType);
                startPage(bundle1, SHCommonDepartmentSearchFieldActivity.class);
                break;

            case R.id.show_select_num:  //点击显示已选部门

                // Reloads the selection from storage first, so the chosen-list page opens only
                // when the stored map is non-empty.
                if (loadSelectedCount() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "已选部门");
                    startPage(bundle, SHChosenActivity.class);
                } else {
                    ToastUtil.show(mMenu, "请选择部门");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "提交"});
        setContentView(R.layout.activity_contact_child);
        setBackText("");
    }

    @Override
    protected void initData() {
        // Registers in the shared activity stack; onRightTextClick later asks that stack to finish
        // activities.
        appManager.push(this);

        mActivityTitle.setVisibility(View.GONE);
        mBottomControl.setVisibility(View.VISIBLE);

        // The notice type is passed on to search and to the department requests; the value "7"
        // adds it to two requests that otherwise omit it.
        receiveNoticeType = getIntent().getExtras().getString("receiveNoticeType");

        // Must run before any load. It seeds the breadcrumb and pushes the second level, whose
        // handler message triggers the first group request.
        initNavigation();

        // Creates the group adapter while groups is still empty; loadFrequentGroups fills it
        // later.
        initGroupList();

        // Restores the stored selection and shows its count before any list arrives.
        loadSelectedCount();
    }

    /**
     * The first call builds the group adapter and its click listener; later calls only rebind the
     * shared groups list.
     */
    private void initGroupList() {
        if (groupAdapter == null) {
            groupAdapter = new FrequentContactsAdapter(this, groups, R.layout.item_contact_mian, FrequentContactsAdapter.TYPE_OFTEN);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(groupAdapter);
            // Tapping a group records it as currentGroup and pushes its name. That makes the
            // breadcrumb depth 3, which loads the group's departments.
            groupAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    if (groups.size() > 0) {
                        currentGroup = groups.get(position);

                        String groupName = currentGroup.getGroupName();

                        pushPath(groupName);
                    }
                }
            });
        } else {
            // The adapter already holds the groups list, so refilled contents only need a notify.
            groupAdapter.setData(groups);
            groupAdapter.notifyDataSetChanged();
        }
    }

    /*
    * @methodsName: loadFrequentGroups
    * @description: 获取常用联系组
    * @param:
    * @return:
    */
    private void loadFrequentGroups() {
        // groupType "2" is sent as a constant, and the callback treats result "0000" as success.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupType", "2");

        httpRequestManager.postAddressBookGroup("getSysAddressBookGroup", map, FrequentContactPersonResponse.class, true, new ApiService.ResponseCallback<FrequentContactPersonResponse>() {
            @Override
            public void onSuccess(Response<FrequentContactPersonResponse> response, FrequentContactPersonResponse frequentContactPersonResponse) {
                // On success the group list is shown and the select-all controls are hidden, since
                // groups cannot be ticked.
                if (frequentContactPersonResponse.getResult().equals("0000")) {
                    mTvSelectAll.setVisibility(View.GONE);
                    mViewSelectGap.setVisibility(View.GONE);

                    mRecyclerview.setVisibility(View.VISIBLE);
                    mPersonRecyclerview.setVisibility(View.GONE);

                    updateHeader();

                    FrequentContactGroupData frequentContactGroupData = frequentContactPersonResponse.getData();
                    if (frequentContactGroupData != null) {
                        List<FrequentContactsGroupDataBean> sysAddressBookGroupPageBean = frequentContactGroupData.getSysAddressBookGroupPageBean();
                        // An empty or missing list leaves the previously loaded groups in place.
                        if (sysAddressBookGroupPageBean != null && sysAddressBookGroupPageBean.size() > 0) {
                            groups.clear();
                            groups.addAll(sysAddressBookGroupPageBean);
                            initGroupList();
                        }
                    }
                } else {
                    String message = frequentContactPersonResponse.getMsg();
                    if (message != null && !message.equals("")) {
                        ToastUtil.show(mMenu, message);
                    }
                }
            }

            @Override
            public void onFailure(Response<FrequentContactPersonResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMenu, reason);
                }
            }
        });
    }

    /*
	* @methodsName: loadGroupDepartments
	* @description: 加载常用联系人组部门
	* @param: 
	* @return: 
	*/
    private void loadGroupDepartments(String groupId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", 1);
        // The large page size asks for every department of the group in a single page.
        map.put("pageSize", 100000);
        map.put("groupId", groupId);

        //receiveNoticeType为7时附带该字段
        if (receiveNoticeType.equals("7")) {
            map.put("receiveNoticeType", receiveNoticeType);
        }

        httpRequestManager.postAddressBookOrg("getOrgbyGroupId", map, GetFrequentDepartmentResponse.class, true, new ApiService.ResponseCallback<GetFrequentDepartmentResponse>() {
            @Override
            public void onSuccess(Response<GetFrequentDepartmentResponse> response, GetFrequentDepartmentResponse getGroupDepartmentsResponse) {
                // Success switches to the department list view and shows select-all; the header is
                // redrawn from the latest breadcrumb.
                if (getGroupDepartmentsResponse.getResult().equals("0000")) {
                    mRecyclerview.setVisibility(View.GONE);
                    mPersonRecyclerview.setVisibility(View.VISIBLE);

                    updateHeader();

                    mTvSelectAll.setVisibility(View.VISIBLE);
                    mViewSelectGap.setVisibility(View.VISIBLE);

                    GetFrequentDepartmentData data = getGroupDepartmentsResponse.getData();
                    if (data != null) {
                        SysAddressBookOrgItemPageBean sysAddressBookOrgItemPageBean = data.getData();
                        if (sysAddressBookOrgItemPageBean != null) {
                            List<FrequentDepartment> datas = sysAddressBookOrgItemPageBean.getDatas();
                            // When the server returns no departments, the previous contents of
                            // departments stay on screen.
                            if (datas != null && datas.size() > 0) {
                                // Converted models are unticked until applySelectionState copies
                                // ticks from the stored map.
                                List<SelectDepartmentUnderGroup> simpleDepartments = toDepartmentModels(datas);
                                departments.clear();

                                departments.addAll(applySelectionState(simpleDepartments));

                                showDepartmentList();
                            }
                        }
                    }
                } else {
                    String message = getGroupDepartmentsResponse.getMsg();
                    if (message != null && !message.equals("")) {
                        ToastUtil.show(mMenu, message);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetFrequentDepartmentResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMenu, reason);
                }
            }
        });
    }

    /*
	* @methodsName: showDepartmentList
	* @description: 展示部门列表
	* @param:
	* @return:
	*/
    private void showDepartmentList() {
        // The adapter is built once and keeps a reference to departments, so later loads only
        // refill that list and notify.
        if (departmentAdapter == null) {
            departmentAdapter = new DepartmentSelectAdapter(this, departments, R.layout.item_select_department, new DepartmentSelectAdapter.DepartmentSelectListener() {
                @Override
                public void onDepartmentSelect(SelectDepartmentUnderGroup departmentUnderGroup) {    //点击勾选的点击事件
                    String ReceNum = departmentUnderGroup.getReceNum();
                    // A null or empty receiver count counts as zero; only departments with
                    // receivers can be ticked.
                    int receCount = ReceNum != null && !ReceNum.equals("") ? Integer.parseInt(ReceNum) : 0;

                    if (receCount > 0) {
                        toggleSelection(departmentUnderGroup);

                        departmentAdapter.notifyDataSetChanged();

                        mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                        saveSelection();
                    } else {
                        ToastUtil.show(mRecyclerview, "该部门下没有接收人");
                    }
                }


                @Override
                public void onDepartmentArrow(SelectDepartmentUnderGroup departmentUnderGroup) {
                    String childNum = departmentUnderGroup.getChildNum();
                    int childCount = childNum != null && !childNum.equals("") ? Integer.parseInt(childNum) : 0;

                    // Drilling down appends to pathNames directly rather than through pushPath.
                    // This way the arrow flag and the navDepartments entry are set before the
                    // breadcrumb message reaches mHandler.
                    if (childCount > 0) {
                        String orgName = departmentUnderGroup.getOrgName();
                        pathNames.add(orgName);
                        navDepartments.add(departmentUnderGroup);
                        arrowPushPending = true;

                        refreshBreadcrumb(pathNames);
                    }
                }
            });
            departmentAdapter.setArrowHidden(true);

            mPersonRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mPersonRecyclerview.setAdapter(departmentAdapter);
        } else {
            departmentAdapter.setData(departments);
            departmentAdapter.notifyDataSetChanged();
        }
    }

    /*
	* @methodsName: toDepartmentModels
	* @description: 根据组返回的数据model转成部门pagebean
	* @param:
	* @return:
	*/
    private List<SelectDepartmentUnderGroup> toDepartmentModels(List<FrequentDepartment> departments) {
        // Maps group department records into the model the department adapter uses, filling
        // defaults for missing fields.
        List<SelectDepartmentUnderGroup> items = new ArrayList<>();
        for (FrequentDepartment department : departments) {
            SelectDepartmentUnderGroup item = new SelectDepartmentUnderGroup();

            // Both orgName and orgAllName take the full name.
            item.setOrgName(department.getOrgAllName());
            item.setOrgAllName(department.getOrgAllName());

            // The record's group id is stored as the parent id, with "-1" when it is null.
            String orgParentId = department.getGroupId();
            if (orgParentId == null) {
                orgParentId = "-1";
            }
            item.setOrgParentId(orgParentId);

            item.setOrgId(department.getOrgId());
            // String concatenation turns the child count into text; onDepartmentArrow parses it
            // back.
            item.setChildNum("" + department.getCHILDNUM());

            // Null or empty receiver counts become "0", so the later parse in the select handlers
            // always gets a number.
            String ReceNum = department.getReceNum();
            if (ReceNum == null || ReceNum.equals("")) {
                ReceNum = "0";
            }
            item.setReceNum(ReceNum);

            items.add(item);
        }
        return items;
    }

    /*
    * @methodsName: initNavigation
    * @description: 初始化导航
    * @param:
    * @return:
    */
    private void initNavigation() {
        // Index 0 of the breadcrumb; popPath never removes this root entry.
        pathNames.add("选择接收部门");

        // Breadcrumb links are drawn in this colour, and mHandler is also handed to the span
        // builder.
        spanHelper = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);

        // LinkMovementMethod lets clickable spans in the breadcrumb text receive taps; the
        // transparent highlight hides the press colour.
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Brings the depth to 2, so the handler's first message loads the frequent groups.
        pushPath("常用联系部门");
    }

    /**
     * Every forward step except the arrow drill-down goes through here.
     */
    private void pushPath(String path) {
        pathNames.add(path);
        refreshBreadcrumb(pathNames);
    }

    /*
	* @methodsName: refreshBreadcrumb
	* @description: 在主线程生成导航文字，交给mHandler刷新页面
	* @param:
	* @return:
	*/
    private void refreshBreadcrumb(final List<String> names) {
        // The spans are built on the calling thread, and the result goes through mHandler. That
        // Handler was made with the Activity, so the views are only touched on the main thread.
        final SpannableStringBuilder ssb = spanHelper.buildSpans(names, NameListSpanBuilder.NORMAL);
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                // The names and the spans travel together in the payload that handleMessage stores
                // as kitData.
                BreadcrumbData kitData = new BreadcrumbData();
                kitData.setData(pathNames);
                kitData.setParams(ssb);
                message.obj = kitData;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /*
    * @methodsName: loadChildDepartments
    * @description: 加载子部门
    * @param: 部门id
    * @return:
    */
    private void loadChildDepartments(final String departmentId) {
        // Reads and clears the flag in one step, so a later back-driven reload cannot undo a level
        // it did not add.
        final boolean pushedLevel = arrowPushPending;
        arrowPushPending = false;
        HashMap<String, Object> map = new HashMap<>();
        map.put("selectOrgId", departmentId);
        if (receiveNoticeType.equals("7")) {
            map.put("receiveNoticeType", receiveNoticeType);
        }
        httpRequestManager.postOrg("getChildList", map, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {


            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse getDepartmentsResponse) {
                String result = getDepartmentsResponse.getResult();

                // The header is redrawn even when the result code is an error.
                updateHeader();

                if (result.equals("0000")) {
                    mTvSelectAll.setVisibility(View.VISIBLE);
                    mViewSelectGap.setVisibility(View.VISIBLE);

                    // The list is emptied before the data check, so a success without a page bean
                    // shows an empty level; without any data at all the adapter is not notified.
                    departments.clear();
                    SelectDepartmentData data = getDepartmentsResponse.getData();
                    if (data != null) {
                        SysGetDepartmentUnderGroupBean sysOrgPageBean = data.getSysOrgPageBean();
                        if (sysOrgPageBean != null) {
                            List<SelectDepartmentUnderGroup> departments1 = sysOrgPageBean.getDatas();
                            departments.addAll(applySelectionState(departments1));
                        }
                        showDepartmentList();
                    }
                } else {
                    String msg = getDepartmentsResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }

                // Removes the level that the arrow tap added, so pathNames and navDepartments stay
                // paired.
                if (pushedLevel) {
                    pathNames.remove(pathNames.size() - 1);

                    //移除导航部门
                    navDepartments.remove(navDepartments.size() - 1);
                }
            }
        });
    }

    /**
     * Paints the current breadcrumb into the menu view and sets the back text and title from the
     * last two names. It therefore needs at least two entries in pathNames and a non-null kitData.
     */
    private void updateHeader() {
        SpannableStringBuilder headerText = kitData.getParams();

        // lastIndexOf returns -1 when there is no "/", so the span then starts at 0.
        int topLength = headerText.toString().lastIndexOf("/");

        ForegroundColorSpan colouredSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999));

        // The grey span starts after the last "/" and ends one character before the end of the
        // text; EXCLUSIVE_INCLUSIVE lets text inserted at that end take the colour.
        headerText.setSpan(colouredSpan, topLength + 1, headerText.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mMenu.setText(headerText);

        int pathSize = pathNames.size();

        // The back label names the parent level and the title names the current one.
        setBackText(pathNames.get(pathSize - 2));
        mActivityTitle.setText(pathNames.get(pathSize - 1));    //显示第几级部门
        setTitle(pathNames.get(pathSize - 1));
    }

    /**
     * At depth 2 (the group list), back broadcasts the count and leaves the screen; at deeper
     * levels it pops one level.
     */
    @Override
    public void onBackClick() {
        int pathSize = pathNames.size();

        if (pathSize == 2) {
            postSelectionEvent();
            finish();
        } else {
            popPath();
        }
    }

    /**
     * The hardware back key follows the same rule as the title back button and is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int pathSize = pathNames.size();

            if (pathSize == 2) {
                postSelectionEvent();
                finish();
            } else {
                popPath();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Never drops below two names, so the group list is the shallowest level that popping reaches;
     * the handler then reloads whatever level is now on top.
     */
    private void popPath() {
        int size = pathNames.size();
        if (size > 2) {
            pathNames.remove(size - 1);

            refreshBreadcrumb(pathNames);
        }
    }

    /*
   * @methodsName: loadSelectedCount
   * @description: 加载选中数量
   * @param:
   * @return:
   */
    private int loadSelectedCount() {
        // Reads the stored map. When it is null, the in-memory selection and the label stay as
        // they are and 0 is returned.
        int count = 0;

        HashMap<String, SelectDepartmentUnderGroup> departments = localDataManager.getSelectedDepartment(this);

        if (departments != null) {
            // The stored map replaces the in-memory one, so later toggles and saves work on what
            // storage holds.
            this.selectedDepartments = departments;

            count += departments.size();

            mShowSelectNum.setText("已选择：" + count + "个");
        }

        return count;
    }

    /*
    * @methodsName: selectAllPersons
    * @description: 部门下有接收人时切换该部门的勾选状态
    * @param:
    * @return:
    */
    private void selectAllPersons(final SelectDepartmentUnderGroup current, String orgId) {
        // Asks the server for the receivers of one department with getAllFlag "N" and toggles its
        // tick only when that list is non-empty. A "0000" result with no receivers shows a toast
        // instead.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("receiveNoticeType", receiveNoticeType);
        map.put("getAllFlag", "N");
        httpRequestManager.postNoticeRecePermission("getAllReceByOrgId", map, SelectPersonResponse.class, true, new ApiService.ResponseCallback<SelectPersonResponse>() {
            @Override
            public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse selectPersonResponse) {
                if (selectPersonResponse.getResult().equals("0000")) {
                    SelectPersonData data = selectPersonResponse.getData();
                    if (data != null) {
                        SysUserPageBean sysUserPageBean = data.getSysUserPageBean();
                        if (sysUserPageBean != null) {
                            List<SelectPersonDatas> datas = sysUserPageBean.getDatas();
                            if (datas != null && datas.size() > 0) {
                                //部门切换勾选状态
                                toggleSelection(current);
                                departmentAdapter.notifyDataSetChanged();

                                mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");

                                saveSelection();
                                return;
                            }
                        }
                    }
                    ToastUtil.show(mRecyclerview, "部门下没有接收人");
                } else {
                    String msg = selectPersonResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectPersonResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }

            }
        });
    }

    /**
     * Flips one department and mirrors the change in the map, then sets the select-all label from
     * the whole current list.
     */
    private void toggleSelection(SelectDepartmentUnderGroup current) {
        if (!current.isSelect()) {
            current.setSelect(true);
            selectedDepartments.put(current.getOrgId(), current);
        } else {
            current.setSelect(false);
            selectedDepartments.remove(current.getOrgId());
        }

        if (isAllSelected()) {
            mTvSelectAll.setText("全不选");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
        }
    }

    /**
     * Returns true for an empty list, since 0 selected equals a size of 0.
     */
    private boolean isAllSelected() {
        int selectedCount = 0;

        for (SelectDepartmentUnderGroup department : departments) {
            if (department.isSelect()) {
                selectedCount++;
            }
        }

        return selectedCount == departments.size();
    }

    /**
     * Copies ticks from the saved map onto freshly loaded departments by org id and returns the
     * same list. Departments not in the map keep their current flag.
     */
    private List<SelectDepartmentUnderGroup> applySelectionState(List<SelectDepartmentUnderGroup> departments) {
        if (selectedDepartments.size() > 0) {
            for (SelectDepartmentUnderGroup department : departments) {
                String departmentId = department.getOrgId();

                if (selectedDepartments.containsKey(departmentId)) {
                    boolean isSelect = selectedDepartments.get(departmentId).isSelect();
                    department.setSelect(isSelect);
                }
            }

            // With saved entries the label follows the list; with none it resets to 全选.
            updateSelectAllState(departments);

            return departments;
        } else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);

            return departments;
        }
    }

    /**
     * Shows 全选 as soon as one department is unticked, otherwise 全不选, so an empty list ends on 全不选.
     */
    private void updateSelectAllState(List<SelectDepartmentUnderGroup> departments) {
        for (SelectDepartmentUnderGroup department : departments) {
            if (!department.isSelect()) {
                mTvSelectAll.setText("全选");
                mTvSelectAll.setSelected(false);
                return;
            }
        }

        mTvSelectAll.setText("全不选");
        mTvSelectAll.setSelected(true);
    }

    private int getSelectedCount() {
        return selectedDepartments.size();
    }

    /**
     * Uses the label text as the mode. 全选 ticks every department that has receivers and collects
     * the names of those without; any other text unticks every listed department and drops it from
     * the map. Returns the skipped names.
     */
    private List<String> toggleSelectAll() {
        List<String> noneDepartments = new ArrayList<>();

        String state = mTvSelectAll.getText().toString();

        for (SelectDepartmentUnderGroup department : departments) {
            if (state.equals("全选")) {
                String ReceNum = department.getReceNum();
                int receCount = ReceNum != null && !ReceNum.equals("") ? Integer.parseInt(ReceNum) : 0;

                if (receCount > 0) {
                    if (!department.isSelect()) {
                        department.setSelect(true);
                    }
                    // Put even when already ticked, so the map holds this list's object for that
                    // id.
                    selectedDepartments.put(department.getOrgId(), department);
                } else {
                    noneDepartments.add(department.getOrgName());
                }
            } else {
                if (department.isSelect()) {
                    department.setSelect(false);
                }

                // Removal only affects departments in the current list; selections from other
                // levels stay.
                selectedDepartments.remove(department.getOrgId());
            }
        }

        // The label flips after the loop whether or not anything was ticked; for example, a list
        // where no department has receivers still switches to 全不选.
        if(mTvSelectAll.getText().equals("全选")){
            mTvSelectAll.setText("全不选");
            mTvSelectAll.setSelected(true);
        }else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
        }
        departmentAdapter.notifyDataSetChanged();

        return noneDepartments;
    }

    /**
     * Serialises the whole selection map to JSON and hands it to local storage.
     */
    private void saveSelection() {
        String json = JsonUtil.toJson(selectedDepartments);
        localDataManager.saveSelectedDepartment(json, this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Code 60004 reloads the stored selection and then the visible level so its ticks match; code
     * 60001 only refreshes the count.
     */
    @Override
    protected void onEventMessage(EventMessage eventMessage) {
        int eventCode = eventMessage.getCode();

        if (eventCode == 60004) {
            loadSelectedCount();

            int pathSize = pathNames.size();
            if (pathSize == 3) {
                // This path sends the group id as it is, without the placeholder fallback used in
                // handleMessage.
                loadGroupDepartments(currentGroup.getGroupId());
            } else if (pathSize > 3) {

                // Same trimming as handleMessage: keep pathSize - 3 departments and reload the
                // children of the last one.
                int departmentSize = navDepartments.size();

                int index = pathSize - 3;

                if (departmentSize > index) {
                    for (int i = departmentSize - 1; i >= index; i--) {
                        navDepartments.remove(i);
                    }
                }

                SelectDepartmentUnderGroup navigationDepartment = navDepartments.get(pathSize - 4);
                if (navigationDepartment != null) {
                    String orgId = navigationDepartment.getOrgId();
                    if (orgId != null) {
                        loadChildDepartments(orgId);
                    }
                }
            }
        } else if (eventCode == 60001||eventCode==60004) {
            loadSelectedCount();
        }
    }

    @Override
    protected void onRightTextClick(TextView menu) {
        super.onRightTextClick(menu);
        // Reads the selection from storage, not memory, before deciding whether to submit.
        int selectedCount = loadSelectedCount();

        if (selectedCount == 0) {
            ToastUtil.show(mMenu, "请选择部门");
        } else {
            postSelectionEvent();
            // The count is broadcast before the activity stack is asked to finish activities, with
            // 2 passed to it as is.
            appManager.finishActivity(2);
        }
    }

    private void postSelectionEvent() {
        int selectedCount = getSelectedCount();

        // Event 60001 carries the selection count; this screen also handles that code by reloading
        // its own count.
        EventBusUtil.post(new EventMessage<>(60001, Integer.valueOf(selectedCount)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
