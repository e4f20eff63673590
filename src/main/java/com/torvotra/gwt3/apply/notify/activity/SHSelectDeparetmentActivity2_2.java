/*
 * Lets the user pick notice-receiving departments by drilling down a group's department tree,
 * keeping the picks across levels and in local storage. The breadcrumb list topSelectNames and the
 * stack selectedGroups describe the current level: three names mean the group's top level, and
 * each further name pairs with one entered department. Every level change goes through loadSpans,
 * which posts a BreadcrumbData to mHandler on the main thread. The handler trims selectedGroups,
 * sets currentOrgId and calls loadDepartments or loadChildDepartments, whose success paths redraw
 * the breadcrumb and restore stored picks. Picks live in selectedMap keyed by orgId, are written
 * by saveSelection, are read back by restoreSelection, and the count is posted with EventBus code
 * 60001.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentSelectAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonData;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectPersonResponse;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysUserPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHSelectDeparetmentActivity2_2 extends SHBaseUnProcessBackActivity {

    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;

    /**
     * Built over departmentList itself, so clearing and refilling that list and calling
     * notifyDataSetChanged is enough to redraw rows.
     */
    private DepartmentSelectAdapter adapter;
    private NameListSpanBuilder spanBuilder;
    /**
     * The same list object is kept for the whole activity; each load clears it and adds the new
     * level's rows.
     */
    private List<SelectDepartmentUnderGroup> departmentList = new ArrayList<>();//部门列表
    /**
     * Holds names in breadcrumb order; entries beyond the third line up one-to-one with
     * selectedGroups.
     */
    private List<String> topSelectNames = new ArrayList<>();//名称栈
    private SelectDepartmentDatas currentGroup;//当前集团
    private List<SelectDepartmentUnderGroup> selectedGroups = new ArrayList<>();//已进入的部门层级
    /**
     * Keyed by orgId, so picks made on other levels stay counted when the visible list changes,
     * and re-adding an orgId replaces rather than duplicates it.
     */
    private HashMap<String, SelectDepartmentUnderGroup> selectedMap = new HashMap<>();//已选择的部门
    /**
     * Becomes "-1" when no department has been entered; starts as groupId.
     */
    private String currentOrgId = "";//当前部门orgId
    private TextView menu;
    private TextView mSelectAll;
    private ActivityStack activityStack = ActivityStack.getInstance();
    private String domainId;
    private String groupId;
    /**
     * Last breadcrumb payload seen by mHandler; refreshTitles reads its spans, so a load must not
     * complete before the first message has been handled.
     */
    private BreadcrumbData kitData;
    private String receiveNoticeType;
    /**
     * Set only by onDepartmentArrow and consumed by the next loadChildDepartments, which uses it
     * to decide whether a failed load should undo the push.
     */
    private boolean pendingPush;//箭头进入的层级尚未加载


    /**
     * Created on the activity's thread, so messages posted from loadSpans' worker thread are
     * handled on the main thread, where views and lists can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BreadcrumbData data = (BreadcrumbData) msg.obj;
            int size = topSelectNames.size();
            // Two names means there is no department level to show, so the count is posted and the
            // screen closes.
            if (size == 2) {
                postSelectResult();
                finish();
            } else if (size == 1) {
                postSelectResult();
                // The activity does not call finish itself here; closing is left to
                // activityStack.finishActivity(2).
                activityStack.finishActivity(2);

            } else {
                kitData = data;
                int departmentSize = selectedGroups.size();
                // Trims selectedGroups to at most size - 3 entries, as a breadcrumb tap shortens
                // only the names. For example, with 4 names and 2 groups, index 1 is removed.
                int index = size - 3;
                if (departmentSize > index) {
                    for (int i = departmentSize - 1; i >= index; i--) {
                        selectedGroups.remove(i);
                    }

                    if (selectedGroups.size() > 0) {
                        // The deepest remaining entered department becomes the level to load.
                        currentOrgId = selectedGroups.get(selectedGroups.size() - 1).getOrgId();
                    } else {
                        // "-1" marks the group's top level, where no department has been entered.
                        currentOrgId = "-1";
                    }

                } else {
                    if (selectedGroups.size() > 0) {
                        currentOrgId = selectedGroups.get(selectedGroups.size() - 1).getOrgId();
                    } else {
                        currentOrgId = "-1";
                    }
                }

                // Three names means the top level, which is fetched by group or domain; deeper
                // levels fetch the children of currentOrgId. After an arrow tap with 3 names and 0
                // groups, there are 4 names and 1 group, so the child list of that department is
                // loaded.
                if (size == 3) {
                    loadDepartments();

                } else {
                    loadChildDepartments(currentOrgId);
                }

            }

        }
    };

    @Override
    protected void initViews() {
        // The string array holds the title and the right-hand button text, whose tap arrives in
        // onRightTextClick.
        setTitleInfo(10003, R.mipmap.back, new String[]{"选择接收部门", "提交"});
        setContentView(R.layout.activity_select_department_2);
    }

    @Override
    protected void initData() {
        // Paired with the removal in onDestroy so activityStack only tracks live instances.
        activityStack.push(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Replaces the field's empty list, so topSelectNames must be present in the extras;
            // setupMenu reads its last entry right after.
            topSelectNames = (extras.getStringArrayList("topSelect"));
            currentGroup = (SelectDepartmentDatas) extras.getParcelable("currentGroup");
            groupId = (extras.getString("groupId"));
            // The first level loads the group itself, so the org id starts equal to groupId.
            currentOrgId = groupId;
            domainId = (extras.getString("domainId"));
            receiveNoticeType = getIntent().getExtras().getString("receiveNoticeType");
        }
        setupAdapter();
        // Must follow setupAdapter, because menu comes from the header view inflated there; its
        // loadSpans call also triggers the first list load through mHandler.
        setupMenu();
        // Restores picks saved earlier so the count label and row marks survive reopening the
        // screen.
        restoreSelection();
    }


    private void setupAdapter() {
        adapter = new DepartmentSelectAdapter(this, departmentList, R.layout.item_select_department, new DepartmentSelectAdapter.DepartmentSelectListener() {
            @Override
            public void onDepartmentSelect(SelectDepartmentUnderGroup department) {

                // An empty or null receiver count counts as 0; a non-numeric value makes
                // Integer.parseInt throw.
                String receNum = department.getReceNum();
                int receNum_int=0;
                if (receNum!=null&&!receNum.equals("")){
                    receNum_int = Integer.parseInt(receNum);
                }

                // Only departments with at least one receiver can be toggled; the change is saved
                // right away so other screens reading local storage see it.
                if (receNum_int>0){
                    toggleDepartment(department);
                    adapter.notifyDataSetChanged();
                    mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                    saveSelection();
                }else {
                    ToastUtil.show(mRecyclerview,"该部门下没有接收人");
                }



            }

            @Override
            public void onDepartmentArrow(SelectDepartmentUnderGroup department) {
                String childNum = department.getChildNum();
                int child_num=0;

                if (childNum!=null&&!childNum.equals("")){
                    child_num = Integer.parseInt(childNum);
                }

                // The push happens before loading; mHandler then loads children of this
                // department, and a failed load pops it again because pendingPush is set.
                if (child_num>0) {
                    String departmentName = department.getOrgName();
                    topSelectNames.add(departmentName);
                    selectedGroups.add(department);
                    pendingPush = true;
                    loadSpans(topSelectNames, departmentName);
                }


            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);
        View headerView = View.inflate(this, R.layout.layout_select_department_header_2, null);
        mRecyclerview.addHeaderView(headerView);
        menu = (TextView) headerView.findViewById(R.id.menu);
        View mSearchSwitch = headerView.findViewById(R.id.search);
        // The header's search control is hidden on this screen.
        mSearchSwitch.setVisibility(View.GONE);
        mSelectAll = (TextView) headerView.findViewById(R.id.tv_select_all);
        // Taps on the select-all text go to onClick below.
        mSelectAll.setOnClickListener(this);

    }

    private void setupMenu() {
        //在主线程生成路径导航文字
        spanBuilder = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        menu.setMovementMethod(LinkMovementMethod.getInstance());
        menu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Builds the breadcrumb from the names passed in and starts the first level load.
        loadSpans(topSelectNames, topSelectNames.get(topSelectNames.size() - 1));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            // With no rows there is nothing to toggle, so the label is left unchanged.
            if (departmentList.size() == 0) {
                ToastUtil.show(menu, "没有可选部门");
            } else {
                List<String> unSelectGroup = selectAll();
                // Only the first unselectable name is shown, followed by a note that others may
                // exist.
                if (unSelectGroup.size() > 0) {
                    ToastUtil.show(menu, unSelectGroup.get(0) + "等没有可选部门");
                }
                mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                saveSelection();
            }
        }

    }

    private List<String> selectAll() {//切换全选/全不选,返回因没有接收人而无法选中的部门名称
        List<String> unSelectGroup = new ArrayList<>();
        //处理所有数据
        String text = mSelectAll.getText().toString();
        // The direction comes from the label's current text, not from the rows: "全选" selects,
        // anything else deselects.
        boolean selectingAll = text.equals("全选");
        for (SelectDepartmentUnderGroup department : departmentList) {
            if (selectingAll) {
                String receNum = department.getReceNum();
                int receNum_int=0;
                if (receNum!=null&&!receNum.equals("")){
                    receNum_int = Integer.parseInt(receNum);
                }
                if (receNum_int>0) {
                    if (!department.isSelect()) {
                        department.setSelect(true);
                    }
                    // put also refreshes the stored copy of a department already picked on an
                    // earlier visit.
                    selectedMap.put(department.getOrgId(), department);
                } else {
                    unSelectGroup.add(department.getOrgName());
                }
            } else {
                if (department.isSelect()) {
                    department.setSelect(false);
                }

                // Removes only this level's departments; picks made on other levels stay in
                // selectedMap.
                selectedMap.remove(department.getOrgId());

            }
        }

        // The label flips even when some rows could not be selected, so a second tap will
        // deselect.
        if (mSelectAll.getText().equals("全选")) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
        adapter.setData(departmentList);
        adapter.notifyDataSetChanged();
        return unSelectGroup;
    }

    /**
     * Counts picks across all levels, not just the visible rows.
     */
    private int getSelectedCount() {
        return selectedMap.size();
    }

    /**
     * The spans are built on the calling thread from the live list. The result, with the path and
     * clickTarget, is handed to mHandler.
     */
    private void loadSpans(final List<String> names, final String clickTarget) {
        // Runs on the calling thread; the worker thread only wraps this result and posts it.
        final SpannableStringBuilder params = spanBuilder.buildSpans(names, NameListSpanBuilder.NORMAL);

        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                BreadcrumbData data = new BreadcrumbData();
                // The payload carries the topSelectNames field itself, not a copy, so later pushes
                // or pops show through it.
                data.setData(topSelectNames);
                data.setParams(params);
                data.setClickTarget(clickTarget);
                msg.obj = data;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onBackClick() {
        // At the top department level a back press closes the screen with the count; deeper levels
        // step up one level.
        if (topSelectNames.size() == 2) {
            postSelectResult();
            finish();
        } else {
            popLevel();
        }

    }


    private void postSelectResult() {
        // The same event code and payload as the submit button, so the listener receives the
        // running count either way.
        EventBusUtil.post(new EventMessage<>(60001, getSelectedCount()));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it follows the same level-popping rule as the title
        // bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (topSelectNames.size() == 2) {
                postSelectResult();
                finish();
            } else {
                popLevel();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Does nothing with two or fewer names. Otherwise it drops one name and one entered
     * department, then reloads the parent through mHandler.
     */
    private void popLevel() {
        int size = topSelectNames.size();
        if (size > 2) {
            // Cleared so that, if an arrow load is still pending, it will not undo a level that
            // has already been popped.
            pendingPush = false;
            topSelectNames.remove(size - 1);
            if (selectedGroups.size() > 0) {
                selectedGroups.remove(selectedGroups.size() - 1);
            }
            loadSpans(topSelectNames, topSelectNames.get(topSelectNames.size() - 1));


        }
    }

    private void loadDepartments() {
        // Nothing is requested without a current group.
        if (currentGroup != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("domainId", domainId);
            params.put("groupId", groupId);
            params.put("currentPage", 1);
            // A page size this large asks for the whole level in a single page, so no paging is
            // done.
            params.put("pageSize", 100000);
            String key; // 根据groupId选择接口
            // groupId "-1" switches the query from one group to the whole domain.
            if (groupId.equals("-1")) {
                key = "getOrgByDomainIdPage";
            } else {
                key = "sysgroup/getOrgByGroupIdPage";
            }
            if (receiveNoticeType.equals("7")) {
                params.put("receiveNoticeType", receiveNoticeType);
            }
            httpRequestManager.postDomain(key, params, SelectDepartmentReponse.class, true, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
                @Override
                public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse departmentReponse) {
                    String result = departmentReponse.getResult();
                    // Runs before the result check, so the breadcrumb and titles refresh even when
                    // the server returns an error code.
                    refreshTitles();
                    if (result.equals("0000")) {
                        SelectDepartmentData data = departmentReponse.getData();
                        // The list is cleared only on a success code; a null payload leaves the
                        // level empty.
                        departmentList.clear();
                        if (data != null) {
                            SysGetDepartmentUnderGroupBean sysGetDepartmentUnderGroupBean = data.getSysOrgPageBean();
                            if (sysGetDepartmentUnderGroupBean != null) {
                                List<SelectDepartmentUnderGroup> datas = sysGetDepartmentUnderGroupBean.getDatas();
                                departmentList.addAll(datas);
                                // Carries each department's select flag over from selectedMap and
                                // updates the select-all label.
                                adapter.setData(markSelected(departmentList, groupId));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        String msg = departmentReponse.getMsg();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mRecyclerview, msg);
                        }
                    }


                }

                @Override
                public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
                    String reason = error.getReason();
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(mRecyclerview, reason);
                    }
                    // On failure, undoes one name and one group push when any group is present.
                    if (selectedGroups.size() > 0) {
                        topSelectNames.remove(topSelectNames.size() - 1);
                        selectedGroups.remove(selectedGroups.size() - 1);
                    }
                }
            });

        }
    }

    private void loadChildDepartments(final String orgId) {
        // Captured before the request so the callback still knows whether this load came from an
        // arrow tap, even if pendingPush changes meanwhile.
        final boolean rollback = pendingPush;
        // Cleared right away so later reloads of this level, such as after event 60004, never roll
        // back on failure.
        pendingPush = false;
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("selectOrgId", orgId);
        if (receiveNoticeType.equals("7")) {
            params1.put("receiveNoticeType", receiveNoticeType);
        }

        httpRequestManager.postOrg("getChildList", params1, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse selectDepartmentReponse) {
                String result = selectDepartmentReponse.getResult();
                refreshTitles();
                if (result.equals("0000")) {
                    SelectDepartmentData data = selectDepartmentReponse.getData();
                    departmentList.clear();
                    if (data != null) {
                        SysGetDepartmentUnderGroupBean sysGetDepartmentUnderGroupBean = data.getSysOrgPageBean();
                        if (sysGetDepartmentUnderGroupBean != null) {
                            List<SelectDepartmentUnderGroup> datas = sysGetDepartmentUnderGroupBean.getDatas();
                            departmentList.addAll(datas);
                            // Keyed by orgId, so picks made before leaving this level show again
                            // when it is reloaded.
                            adapter.setData(markSelected(departmentList, orgId));
                        }
                    }


                    adapter.notifyDataSetChanged();
                } else {
                    String msg = selectDepartmentReponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
                // Same rollback for child loads. This one only runs for a level pushed by
                // onDepartmentArrow.
                if (rollback) {
                    topSelectNames.remove(topSelectNames.size() - 1);
                    selectedGroups.remove(selectedGroups.size() - 1);
                }
            }
        });
    }

    /**
     * Flips the department's flag, keeps selectedMap in step, and recomputes the select-all label
     * against the visible rows.
     */
    private void toggleDepartment(SelectDepartmentUnderGroup department) {
        String orgId = department.getOrgId();
        if (!department.isSelect()) {
            department.setSelect(true);
            selectedMap.put(department.getOrgId(), department);
        } else {
            department.setSelect(false);
            selectedMap.remove(department.getOrgId());
        }
        boolean allSelected = isAllSelected();
        if (allSelected) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    /**
     * An empty list gives 0 == 0, so it reports every row as selected and the label reads "全不选".
     */
    private boolean isAllSelected() {
        int count = 0;
        for (SelectDepartmentUnderGroup department : departmentList) {
            if (department.isSelect()) {
                count++;
            }
        }
        return count == departmentList.size();
    }

    private void updateSelectAllText() {
        boolean allSelected = isAllSelected();
        if (allSelected) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }


    /**
     * Copies the stored flag onto each row whose orgId is in selectedMap; other rows keep the flag
     * they arrived with. Both branches return the same list, so the result can be passed straight
     * to the adapter.
     */
    private List<SelectDepartmentUnderGroup> markSelected(List<SelectDepartmentUnderGroup> departments, String orgId) {
        if (selectedMap.size() > 0) {
            for (SelectDepartmentUnderGroup department : departments) {
                String orgId_selected = department.getOrgId();
                if (selectedMap.containsKey(orgId_selected)) {
                    SelectDepartmentUnderGroup defaultDepartment = selectedMap.get(orgId_selected);
                    department.setSelect(defaultDepartment.isSelect());
                }
            }
            updateSelectAllText();

            return departments;
        } else {
            updateSelectAllText();

            return departments;
        }
    }

    /**
     * Serializes the whole map, all levels included, to JSON in local storage; restoreSelection
     * reads it back.
     */
    private void saveSelection() {
        String json = JsonUtil.toJson(selectedMap);
        localDataManager.saveSelectedDepartment(json, this);
    }

    private void refreshTitles() {
        // Skipped while finishing so no views are updated on a closing screen.
        if (!isFinishing()) {
            SpannableStringBuilder params = kitData.getParams();

            //给最后面名称设置颜色
            int indexName = params.toString().lastIndexOf("/ ");
            params.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)),
                    indexName + 1, params.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            menu.setText(params);

            int size = topSelectNames.size();
            // Needs at least two names: the back text shows the parent level and the title shows
            // the current one.
            setBackText(topSelectNames.get(size - 2));
            setTitle(topSelectNames.get(size - 1));
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on delivery of events to onEventMessage.
        return true;
    }

    @Override
    protected void onRightTextClick(TextView tvRight) {
        super.onRightTextClick(tvRight);
        int count = getSelectedCount();
        // Submitting with no picks only shows a toast; otherwise the count is posted and
        // activityStack.finishActivity(3) handles closing.
        if (count > 0) {
            EventBusUtil.post(new EventMessage<>(60001, count));
            activityStack.finishActivity(3);
        } else {
            ToastUtil.show(mRecyclerview, "请选择部门");
        }


    }

    @OnClick(R.id.show_select_num)
    public void onProcessViewClicked(View view) {
        // Reloads picks from storage first, so the chosen-list page and this count agree with what
        // was last saved.
        int count = restoreSelection();
        if (count > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "已选部门");
            startPage(bundle, SHChosenActivity.class);
        } else {
            ToastUtil.show(mRecyclerview, "请选择部门");
        }
    }

    private int restoreSelection() {
        // A non-null stored map replaces selectedMap outright, including picks from other levels.
        HashMap<String, SelectDepartmentUnderGroup> stringSelectDepartmentUnderGroupHashMap = localDataManager.getSelectedDepartment(this);
        if (stringSelectDepartmentUnderGroupHashMap != null) {
            selectedMap = stringSelectDepartmentUnderGroupHashMap;
            int count = selectedMap.size();
            mShowSelectNum.setText("已选择：" + count + "个");
            return count;
        } else {
            // With nothing stored, the in-memory map and the label stay as they were, and 0 is
            // returned even if picks are held in memory.
            return 0;
        }

    }

    /**
     * Asks for the receivers of orgId and toggles the department only when the returned user list
     * is non-empty, then saves like a row tap.
     */
    private void loadPersons(final SelectDepartmentUnderGroup department, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("receiveNoticeType", receiveNoticeType);
        // With the "N" flag the request is made for the department's own receivers.
        params.put("getAllFlag", "N");
        httpRequestManager.postNoticeRecePermission("getAllReceByOrgId", params, SelectPersonResponse.class, true, new ApiService.ResponseCallback<SelectPersonResponse>() {
            @Override
            public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse personResponse) {
                String result = personResponse.getResult();
                if (result.equals("0000")) {
                    //选择人员
                    SelectPersonData data = personResponse.getData();
                    boolean isSelect = false;
                    if (data != null) {
                        SysUserPageBean sysUserPageBean = data.getSysUserPageBean();
                        if (sysUserPageBean != null) {
                            List<SelectPersonDatas> datas = sysUserPageBean.getDatas();
                            if (datas != null && datas.size() > 0) {
                                isSelect = true;
                            }

                        }
                    }


                    if (isSelect) {
                        toggleDepartment(department);
                        adapter.setData(departmentList);
                        adapter.notifyDataSetChanged();
                        mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                        saveSelection();
                    } else {
                        ToastUtil.show(mRecyclerview, "部门下没有接收人");
                    }
                } else {
                    String msg = personResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }

                }

            }

            @Override
            public void onFailure(Response<SelectPersonResponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }

            }
        });
    }

    @Override
    protected void onEventMessage(EventMessage event) {
        Object data = event.getData();
        // The payload is cast to int before the code is checked, so every event delivered here
        // must carry an Integer.
        int postNum = (int) data;
        // Event 60004 makes the screen re-read stored picks and reload the visible level so row
        // marks match.
        if (event.getCode() == 60004) {//选择接收部门已选部门返回后刷新
            restoreSelection();
            int size = topSelectNames.size();
            if (size == 3) {
                loadDepartments();
            } else {
                // With selectedGroups holding size - 3 entries, index size - 4 is the deepest
                // entered department; for example, 5 names and 2 groups give index 1.
                SelectDepartmentUnderGroup selectDepartmentUnderGroup = selectedGroups.get(size - 4);
                if (selectDepartmentUnderGroup != null) {
                    String orgId = selectDepartmentUnderGroup.getOrgId();
                    if (orgId != null) {

                        loadChildDepartments(orgId);
                    }
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the push made in initData.
        activityStack.remove(this);
        super.onDestroy();

    }
}
