/*
 * Lets the user pick notice-receiving departments under their own organization, drilling down one
 * level at a time. The list of breadcrumb names and a parallel navStack of entered departments
 * together define the current level. Each navigation edits the names and rebuilds the breadcrumb
 * spans, then sends them through mHandler. The handler trims navStack, picks parentOrgId and
 * requests that org's children. Each loaded list is merged with the selectedDepartments map, keyed
 * by orgId, and each toggle writes that map back to local storage as JSON. Leaving from the top
 * level or submitting posts the selected count as event 60001.
 */
package com.torvotra.gwt3.apply.notify.activity;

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
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentSelectAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.LoginInfo;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonData;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectPersonResponse;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.SysUser;
import com.torvotra.gwt3.networkService.module.SysUserPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择本部门下的通知接收部门
 */
public class SHSelectMineDepartmentActivity extends SHBaseUnProcessBackActivity {
    @BindView(R.id.search)
    RRelativeLayout search;
    @BindView(R.id.rl_bottom)
    LinearLayout mBottomControl;
    @BindView(R.id.recyclerview_v2)
    WZPWrapRecyclerView mDepartmentRecyclerview;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mPersonRecyclerview;
    /**
     * Row for the user's own department. Tapping it toggles currentDepartment through a server
     * check, its selected state mirrors that entry, and it is visible only at the top level.
     */
    @BindView(R.id.show_current_department)
    TextView mShowCurrentDepartment;
    @BindView(R.id.select_gap)
    View mViewSelectGap;
    //是否选择全部部门
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    //已选部门数量
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;
    /**
     * Shows the breadcrumb, and also serves as the anchor view for every toast in this activity.
     */
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    //面包屑导航
    private List<String> breadcrumbNames = new ArrayList<>();
    private String keyword = "";
    //页面逻辑控制相关参数
    private String parentOrgId = "";
    //当前列表数据
    private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();
    //导航栈（记录用户点击进入的部门）
    private List<SelectDepartmentUnderGroup> navStack = new ArrayList<>();
    //已选部门
    private HashMap<String, SelectDepartmentUnderGroup> selectedDepartments
            = new HashMap<>();
    //全部部门
    private List<SelectDepartmentUnderGroup> allDepartments = new ArrayList<>();
    //部门数据列表
    private DepartmentSelectAdapter departmentAdapter;
    /**
     * Builds the clickable breadcrumb text. It is given the highlight color and mHandler.
     */
    private NameListSpanBuilder highlighter;
    /**
     * Set by mHandler before the list load that it starts. updateTitleBar reads it, so a list load
     * relies on at least one breadcrumb message having arrived first.
     */
    private BreadcrumbData searchData;
    /**
     * Used as parentOrgId whenever navStack is empty, which is the top level. It comes from the
     * same login value as currentOrgId.
     */
    private String topOrgId;
    //当前用户所在部门名称
    private String topOrgName;
    /**
     * Shared activity stack: pushed in initData, removed in onDestroy, and asked to finish
     * activities on submit.
     */
    private ActivityStack activityManager = ActivityStack.getInstance();
    //当前通知类型
    private String noticeType;
    //顶级组织id
    private String currentOrgId;
    //本部门数据实体类
    private SelectDepartmentUnderGroup currentDepartment;


    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "提交"});
        setContentView(R.layout.activity_contact_mine_department);
        search.setVisibility(View.GONE);
    }


    /**
     * Prepares the top level: the own-department entry, the control visibility and the two root
     * breadcrumb names. It then calls initHighlighter, which starts the first load through
     * mHandler.
     */
    @Override
    protected void initData() {
        // Must run before any list loads, because showDepartments puts currentDepartment first in
        // allDepartments and the own-department row toggles that entry.
        loadCurrentDepartment();
        mShowCurrentDepartment.setVisibility(View.VISIBLE);
        activityManager.push(this);
        mActivityTitle.setVisibility(View.GONE);
        // The starting intent must carry this extra: loadChildDepartments calls equals on it, and
        // selectAllPersons sends it to the server.
        noticeType = getIntent().getExtras().getString("receiveNoticeType");
        mBottomControl.setVisibility(View.VISIBLE);
        mPersonRecyclerview.setVisibility(View.GONE);
        mTvSelectAll.setVisibility(View.VISIBLE);
        mViewSelectGap.setVisibility(View.VISIBLE);
        //获取登录相关信息
        LoginData data = localDataManager.getLoginData(this);
        LoginInfo loginInfo = data.getLoginInfo();
        // The root names are added only when the whole login chain is present. updateTitleBar
        // later reads the second-to-last name, so it needs at least these two.
        if (loginInfo != null) {
            SysUser sysUser = loginInfo.getSysUser();
            if (sysUser != null) {
                SysOrgUserX sysOrgUserX = sysUser.getSysOrgUserX();
                if (sysOrgUserX != null) {
                    topOrgId = data.getTopOrgId();
                    topOrgName = sysOrgUserX.getOrgName();
                    //初始化面包屑导航
                    breadcrumbNames.add("选择接收部门");
                    breadcrumbNames.add("本部门");
                    mActivityTitle.setText("本部门");
                }
            }
        }
        // Starts the first load. With two names and an empty navStack, mHandler lists the children
        // of topOrgId.
        initHighlighter();
        // Loads the persisted selection. This finishes before the queued handler message is
        // processed, so the first list is already marked from it.
        refreshSelectedCount();

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Dispatches ButterKnife clicks. Only the own-department row, the selected-count label and the
     * select-all toggle have cases, so any other bound id does nothing.
     */
    @OnClick({2131296933, 2131297074, 2131296969, 2131296968})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            //本部门选择点击
            case R.id.show_current_department:
                // Asks the server first; the state flips only if the own department has at least
                // one receiver.
                selectAllPersons(currentDepartment, currentOrgId);
                break;
            case R.id.show_select_num:
                //判断合法性
                int selectedCount = refreshSelectedCount();
                if (selectedCount > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "已选部门");
                    // Opens the list of chosen departments only when at least one is stored.
                    startPage(bundle, SHChosenActivity.class);
                } else {
                    MessageUtil.ToastUtil.show(mMenu, "请选择部门");
                }
                break;
            case R.id.tv_select_all://是否全选
                // allDepartments is non-empty only after showDepartments has run, which also
                // guarantees that departmentAdapter exists for toggleSelectAll.
                if (allDepartments.size() != 0) {
                    //保存选择结果
                    List<String> selectAllResult = toggleSelectAll();
                    // Only the first department without receivers is named in the toast.
                    if (selectAllResult.size() > 0) {
                        MessageUtil.ToastUtil.show(mMenu, selectAllResult.get(0) + "等没有可选部门");
                    }
                    mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                    saveSelection();
                } else {
                    MessageUtil.ToastUtil.show(mMenu, "没有可选部门");
                }
                break;
        }
    }


    //加载部门的子级部门(进入某个部門下面再次进行加载)
    private void loadChildDepartments(String orgId) {
        // Requests the children of orgId. The notice type is added to the request only for type
        // "7".
        HashMap<String, Object> params = new HashMap<>();
        /**
         * 通知组织code
         */
        params.put("selectOrgId", orgId);

        if (noticeType.equals("7")) {
            params.put("receiveNoticeType", noticeType);
        }

        httpRequestManager.postOrg("getChildList", params, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse data) {
                String result = data.getResult();
                // A response that arrives after the activity started finishing changes no views.
                if (!isFinishing()) {
                    // Title and breadcrumb are refreshed even when the result code reports an
                    // error, so they always follow the breadcrumb message that started this load.
                    updateTitleBar();
                    // Only result "0000" counts as success. Any other code shows the server
                    // message when it is non-empty.
                    if (result.equals("0000")) {
                        SelectDepartmentData selectDepartmentData = data.getData();
                        if (selectDepartmentData != null) {
                            SysGetDepartmentUnderGroupBean sysOrgPageBean = selectDepartmentData.getSysOrgPageBean();
                            if (sysOrgPageBean != null) {
                                List<SelectDepartmentUnderGroup> departmentSelectItems = sysOrgPageBean.getDatas();
                                //记录原始列表数据
                                departments.clear();
                                departments.addAll(departmentSelectItems);
                                //更新列表
                                allDepartments.clear();
                                // Selection flags are merged from the stored map before the
                                // adapter sees the list.
                                showDepartments(markSelected(departments));
                            }
                        }
                    } else {
                        String msg = data.getMsg();
                        if (msg != null && !msg.equals("")) {
                            MessageUtil.ToastUtil.show(mMenu, msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode errorCode) {
                // Network failures toast the reason only when it is non-empty; the list stays as
                // it was.
                String errorMsg = errorCode.getReason();
                if (errorMsg != null && !errorMsg.equals("")) {
                    MessageUtil.ToastUtil.show(mMenu, errorMsg);
                }
            }
        });

    }

    //初始化高亮显示工具
    private void initHighlighter() {
        int breadcrumbColor = ContextCompat.getColor(this, R.color.color_39aaf2);
        highlighter = new NameListSpanBuilder(breadcrumbColor, mHandler);
        // LinkMovementMethod makes the breadcrumb's click spans respond, and the transparent
        // highlight color hides the tap highlight.
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources()
                .getColor(android.R.color.transparent));
        // Sends the first breadcrumb message, which triggers the first list load.
        refreshBreadcrumb(breadcrumbNames);
    }


    //更新面包屑导航
    private void refreshBreadcrumb(final List<String> breadcrumbNames) {
        // Spans are built on the calling thread; the result reaches the views only through
        // mHandler, which also starts the reload, so navigation loads a list only after the
        // breadcrumb has been rebuilt.
        final SpannableStringBuilder result =
                highlighter.buildSpans(breadcrumbNames, NameListSpanBuilder.NORMAL);
        Thread buildThread = new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                BreadcrumbData data = new BreadcrumbData();
                // Reads the field, not the parameter. Every caller in this class passes that same
                // field, so both are the same list.
                data.setData(SHSelectMineDepartmentActivity.this.breadcrumbNames);
                data.setParams(result);
                message.obj = data;
                // Handled on the main thread, because mHandler was created there.
                mHandler.sendMessage(message);
            }
        };
        buildThread.start();
    }


    //更新面包屑导航
    private void updateTitleBar() {
        // Needs searchData from an earlier handler message and at least two breadcrumb names.
        SpannableStringBuilder spannable = searchData.getParams();
        // The gray span starts after the last slash (at 0 when there is none) and ends one
        // character before the end. For example, length 12 with the last slash at index 6 colors
        // indices 7 to 10.
        int last = spannable.toString().lastIndexOf("/");
        //当前部门名称显示为灰色
        spannable.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_999)),
                last + 1,
                spannable.length() - 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(spannable);

        //标题
        int size = breadcrumbNames.size();
        // The second-to-last name labels the back button and the last one becomes the title. At
        // the top level these are the two root names.
        String backTitle = breadcrumbNames.get(size - 2);
        setBackText(backTitle);
        String currentTitle = breadcrumbNames.get(size - 1);
        mActivityTitle.setText(currentTitle);//当前部门名称
        setTitle(currentTitle);
        //当前部门部分显示控制
        if (size == 2) {
            // The own-department row belongs only to the top level, where breadcrumbNames holds
            // just the two root names.
            mShowCurrentDepartment.setVisibility(View.VISIBLE);
        } else {
            mShowCurrentDepartment.setVisibility(View.GONE);
        }
    }


    //设置选中项
    private List<SelectDepartmentUnderGroup> markSelected(List<SelectDepartmentUnderGroup> selectItems) {
        // Copies the stored flag onto each loaded item whose orgId is in the map. Items not in the
        // map keep the flag they arrived with.
        if (selectedDepartments.size() > 0) {
            for (SelectDepartmentUnderGroup selectedItem : selectItems) {
                String departmentId = selectedItem.getOrgId();
                if (selectedDepartments.containsKey(departmentId)) {
                    selectedItem.setSelect(selectedDepartments.get(departmentId).isSelect());
                }
            }
            //更新全选按钮状态
            updateSelectAllState(selectItems);

            return selectItems;
        } else {
            // With nothing stored, the toggle offers select-all.
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
            return selectItems;
        }
    }


    //返回上一级部门
    private void navigateBack() {
        int size = breadcrumbNames.size();
        // The two root names are never removed here. At the top level, both back handlers finish
        // the activity instead of calling this.
        if (size > 2) {
            breadcrumbNames.remove(size - 1);
            refreshBreadcrumb(breadcrumbNames);
        }
    }


    //显示当前部门下的全部部门数据列表
    private void showDepartments(List<SelectDepartmentUnderGroup> as) {
        // allDepartments holds the own department at index 0, followed by the list; isAllSelected
        // checks them as one set.
        allDepartments.add(currentDepartment);
        allDepartments.addAll(as);
        // The adapter and its listener are created once. Later loads only replace its data.
        if (departmentAdapter == null) {
            departmentAdapter = new DepartmentSelectAdapter(this, as,
                    R.layout.item_select_department,
                    new DepartmentSelectAdapter.DepartmentSelectListener() {
                        @Override
                        public void onDepartmentSelect(SelectDepartmentUnderGroup item) {
                            // receNum is the receiver count, with null or empty read as zero. A
                            // department with no receivers cannot be selected.
                            String receNum = item.getReceNum();
                            int people = 0;
                            if (receNum != null && !receNum.equals("")) {
                                people = Integer.parseInt(receNum);
                            }

                            if (people > 0) {
                                toggleDepartment(item);
                                departmentAdapter.notifyDataSetChanged();
                                //改变已选择的部门数量，当选了接收人时
                                mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                                saveSelection();
                            } else {
                                MessageUtil.ToastUtil.show(mMenu, "该部门下没有接收人");
                            }

                        }

                        @Override
                        public void onDepartmentArrow(SelectDepartmentUnderGroup item) {
                            // childNum controls drilling down: with zero children the arrow does
                            // nothing.
                            String childNum = item.getChildNum();
                            int people = 0;
                            if (childNum != null && !childNum.equals("")) {
                                people = Integer.parseInt(childNum);
                            }
                            if (people > 0) {
                                String orgName = item.getOrgName();
                                // The name and the item are pushed together, keeping navStack
                                // one-to-one with the breadcrumb names after the two root entries.
                                breadcrumbNames.add(orgName);
                                navStack.add(item);
                                refreshBreadcrumb(breadcrumbNames);
                            }
                        }
                    });
            //选择部门
            mDepartmentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mDepartmentRecyclerview.setAdapter(departmentAdapter);

        } else {
            departmentAdapter.setData(as);
            departmentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Turns each rebuilt breadcrumb into a list load. Every message must carry a BreadcrumbData,
     * because obj is cast without a check. navStack is cut back to breadcrumbNames size minus two.
     * parentOrgId then becomes the top of navStack, or topOrgId when navStack is empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            searchData = (BreadcrumbData) msg.obj;
            int size = breadcrumbNames.size();
            int stackSize = navStack.size();
            if (size == 1) {//只剩首级时返回上一页
                postSelectionResult();
                finish();
            } else {
                // Back case: navStack has more entries than there are names after the roots. For
                // example, going from 4 names to 3 leaves stackSize 2 against 1, so index 1 is
                // removed and parentOrgId becomes the org at index 0.
                if (stackSize > (size - 2)) {//返回
                    for (int i = stackSize - 1; i >= (size - 2); i--) {
                        navStack.remove(i);
                    }
                    if (navStack.size() > 0) {
                        SelectDepartmentUnderGroup parent = navStack.get(navStack.size() - 1);
                        parentOrgId = parent.getOrgId();
                    } else {
                        parentOrgId = topOrgId;
                    }
                } else {//前进
                    // Forward case: onDepartmentArrow has already pushed the item, so the top of
                    // navStack is the department just entered.
                    if (navStack.size() > 0) {
                        SelectDepartmentUnderGroup parent = navStack.get(navStack.size() - 1);
                        parentOrgId = parent.getOrgId();
                    } else {
                        parentOrgId = topOrgId;
                    }
                }
                // The same call serves both directions; only parentOrgId differs.
                loadChildDepartments(parentOrgId);
            }
        }
    };


    /**
     * Toolbar back mirrors the hardware back key. At the top level it reports the count and
     * closes; deeper down it goes up one level.
     */
    @Override
    public void onBackClick() {
        if (breadcrumbNames.size() == 2) {
            postSelectionResult();
            finish();
        } else {
            navigateBack();
        }
    }

    //操作返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both cases, so the system does not close the activity on its
        // own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (breadcrumbNames.size() == 2) {
                postSelectionResult();
                finish();
            } else {
                navigateBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //读取已保存的已选部门并更新已选数量
    private int refreshSelectedCount() {
        // Replaces the in-memory map with the stored one. When nothing is stored, the map and the
        // label stay as they are and 0 is returned.
        HashMap<String, SelectDepartmentUnderGroup> map = localDataManager.getSelectedDepartment(this);
        int count = 0;
        if (map != null) {
            selectedDepartments = map;

            count += selectedDepartments.size();
            mShowSelectNum.setText("已选择：" + count + "个");
            return count;
        }
        return count;
    }


    //列表中的部门与本部门是否都已选中
    private boolean isAllSelected() {
        // allDepartments already contains currentDepartment, so every entry, including the own
        // department, must be selected. Unlike in updateSelectAllState, departments with no
        // receivers are counted here too.
        int selectedCount = 0;
        boolean allSelected = false;
        for (SelectDepartmentUnderGroup departmentItem : allDepartments) {
            if (departmentItem.isSelect()) {
                selectedCount++;
            }
        }
        if (selectedCount == allDepartments.size() && currentDepartment.isSelect()) {
            allSelected = true;
        }
        return allSelected;
    }


    //更新全选按钮状态
    private void updateSelectAllState(List<SelectDepartmentUnderGroup> items) {
        // Offers select-all as soon as one unselected item has receivers, and ignores unselected
        // items with zero receivers. For example, A selected with 5 receivers and B unselected
        // with 0 gives the deselect-all label.
        for (SelectDepartmentUnderGroup item : items) {
            boolean isSelect = item.isSelect();
            String receNum = item.getReceNum();
            //如果还有接收人数，算未选
            int receiverCount = 0;
            if (receNum != null && !receNum.equals("")) {
                receiverCount = Integer.parseInt(receNum);
            }
            if (!isSelect && receiverCount != 0) {
                mTvSelectAll.setText("全选");
                mTvSelectAll.setSelected(false);
                return;
            }
        }

        mTvSelectAll.setText("全不选");
        mTvSelectAll.setSelected(true);
    }


    /**
     * 部门下有接收人时切换该部门的选中状态
     *
     * @param orgId
     */
    private void selectAllPersons(final SelectDepartmentUnderGroup item, String orgId) {
        // Asks the server for the receivers of orgId with getAllFlag N, and toggles item only if
        // the returned list is non-empty. Every missing or empty level of the response shows the
        // same no-receivers toast.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("receiveNoticeType", noticeType);
        params.put("getAllFlag", "N");
        httpRequestManager.postNoticeRecePermission("getAllReceByOrgId", params, SelectPersonResponse.class, false, new ApiService.ResponseCallback<SelectPersonResponse>() {
            @Override
            public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse data) {
                String result = data.getResult();
                if (result.equals("0000")) {
                    SelectPersonData selectPersonData = data.getData();
                    if (selectPersonData != null) {
                        SysUserPageBean sysUserPageBean = selectPersonData.getSysUserPageBean();
                        if (sysUserPageBean != null) {
                            List<SelectPersonDatas> datas = sysUserPageBean.getDatas();
                            if (datas != null && datas.size() > 0) {
                                if (!item.isSelect()) {//选中
                                    item.setSelect(true);
                                    selectedDepartments.put(item.getOrgId(), item);
                                    // The own-department row is set here whatever item is passed;
                                    // every call in this class passes currentDepartment.
                                    mShowCurrentDepartment.setSelected(true);
                                } else {//取消选中
                                    item.setSelect(false);
                                    selectedDepartments.remove(item.getOrgId());
                                    mShowCurrentDepartment.setSelected(false);
                                }
                                //更新全选按钮状态
                                if (isAllSelected()) {
                                    mTvSelectAll.setText("全不选");
                                    mTvSelectAll.setSelected(true);
                                } else {
                                    mTvSelectAll.setText("全选");
                                    mTvSelectAll.setSelected(false);
                                }
                                mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                                saveSelection();
                            } else {
                                MessageUtil.ToastUtil.show(mMenu, "部门下没有接收人");
                            }
                        } else {
                            MessageUtil.ToastUtil.show(mMenu, "部门下没有接收人");
                        }
                    } else {
                        MessageUtil.ToastUtil.show(mMenu, "部门下没有接收人");
                    }
                } else {
                    String msg = data.getMsg();
                    if (msg != null && !msg.equals("")) {
                        MessageUtil.ToastUtil.show(mMenu, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectPersonResponse> response, ErrorCode errorCode) {
                String errorMessage = errorCode.getReason();
                if (errorMessage != null && !errorMessage.equals("")) {
                    MessageUtil.ToastUtil.show(mMenu, errorMessage);
                }
            }
        });
    }


    //切换部门选择状态
    private void toggleDepartment(SelectDepartmentUnderGroup item) {
        // Keeps the item's flag and the map in step: selecting adds the item under its orgId, and
        // deselecting removes it.
        if (!item.isSelect()) {//选中
            item.setSelect(true);
            selectedDepartments.put(item.getOrgId(), item);
        } else {//取消选中
            item.setSelect(false);
            selectedDepartments.remove(item.getOrgId());
        }
        //更新全选按钮状态
        if (isAllSelected()) {
            mTvSelectAll.setText("全不选");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
        }

    }


    //获取已选部门数目
    private int getSelectedCount() {
        return selectedDepartments.size();
    }


    //全选
    private List<String> toggleSelectAll() {
        //不可选的部门名称
        List<String> unSelectDepartments = new ArrayList<>();
        // The label's current text sets the direction: the select-all label selects, and any other
        // text deselects.
        String toggleState = mTvSelectAll.getText().toString();
        //全部选择
        for (SelectDepartmentUnderGroup department : departments) {
            if (toggleState.equals("全选")) {
                //部门下有接收人才可选中
                int haveNum = 0;
                String receNum = department.getReceNum();
                if (receNum != null && !receNum.equals("")) {
                    haveNum = Integer.parseInt(receNum);
                }
                // Only departments with receivers are selected. The rest are collected by name for
                // the caller's toast.
                if (haveNum > 0) {
                    if (!department.isSelect()) {
                        department.setSelect(true);
                    }
                    selectedDepartments.put(department.getOrgId(), department);
                } else { //不能全选
                    unSelectDepartments.add(department.getOrgName());
                }
            } else {
                if (department.isSelect()) {
                    department.setSelect(false);
                }
                selectedDepartments.remove(department.getOrgId());
            }
        }

        //同步本部门数据
        if (breadcrumbNames.size() == 2) {
            // At the top level the own department follows the toggle, but only when its row is in
            // the opposite state, and only through the asynchronous server check.
            if (toggleState.equals("全选")) {
                if (!mShowCurrentDepartment.isSelected()) {
                    selectAllPersons(currentDepartment, currentOrgId);
                }
            } else {
                if (mShowCurrentDepartment.isSelected()) {
                    selectAllPersons(currentDepartment, currentOrgId);
                }
            }
        }

        //自身取反
        if (mTvSelectAll.getText().equals("全选")) {
            mTvSelectAll.setText("全不选");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
        }
        // Refreshes the rows. departmentAdapter is non-null here because the caller requires
        // allDepartments to be non-empty.
        departmentAdapter.notifyDataSetChanged();

        return unSelectDepartments;
    }


    //保存选择
    private void saveSelection() {
        // The whole map is written as JSON and read back by refreshSelectedCount. Entries from
        // other levels stay in it, so the count covers every level visited.
        String jSelected = JsonUtil.toJson(selectedDepartments);
        localDataManager.saveSelectedDepartment(jSelected, this);
    }

    /**
     * 初始化本部门数据
     */
    private void loadCurrentDepartment() {
        // Builds a local entry for the user's top org; currentOrgId and the entry's orgId both
        // come from getTopOrgId. The local topOrgName here is the login data's top org name, not
        // the field.
        LoginData loginInfo = localDataManager.getLoginData(this);
        SysUser sysUser = loginInfo.getLoginInfo().getSysUser();
        SysOrgUserX sysOrgUserX = sysUser.getSysOrgUserX();
        currentOrgId = loginInfo.getTopOrgId();
        String topOrgName = loginInfo.getTopOrgName();
        if (topOrgName != null) {
            mShowCurrentDepartment.setText(topOrgName);
        }
        currentDepartment = new SelectDepartmentUnderGroup();
        currentDepartment.setOrgAllName(topOrgName);
        currentDepartment.setOrgId(currentOrgId);

    }

    private void postSelectionResult() {
        // Event 60001 carries the number of selected departments to subscribers.
        EventMessage<Integer> m = new EventMessage<>(60001, getSelectedCount());
        EventBusUtil.post(m);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        //刷新已选数量和当前列表
        if (message.getCode() == 60004) {
            // The stored selection is reloaded first, so the list fetched next is marked from it
            // by markSelected.
            refreshSelectedCount();
            loadChildDepartments(parentOrgId);
        }
    }

    @Override
    protected void onRightTextClick(TextView textview) {
        //判断合法性
        int selectedCount = refreshSelectedCount();
        // Submitting requires at least one stored selection. Then the count is posted and the
        // activity stack is asked to finish with argument 2.
        if (selectedCount == 0) {
            MessageUtil.ToastUtil.show(mMenu, "请选择部门");
        } else {
            postSelectionResult();
            activityManager.finishActivity(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the push in initData.
        activityManager.remove(this);
    }
}
