/*
 * Lets the user pick notice recipients from frequent-contact groups, moving from the group list
 * into one group's members and back through a breadcrumb path. pathNames drives navigation:
 * pushPath and popPath rebuild the breadcrumb through buildPathText, and mHandler then loads the
 * level that matches the path length. Two entries mean the group list, and more mean the selected
 * group's members. Selections live in selectedPersons, keyed by org id and then user id; each
 * toggle updates the count label and is saved with saveSelection, and loadSavedSelection reads
 * that store back both at start and on submit. Leaving from the top level, or submitting, posts an
 * EventMessage that carries the selected count.
 */
package com.torvotra.gwt3.apply.notify.activity;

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
import com.torvotra.gwt3.apply.notify.adapter.SelectPersonAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.main.adapter.FrequentContactsAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.FrequentContactGroupData;
import com.torvotra.gwt3.networkService.module.FrequentContactPersonResponse;
import com.torvotra.gwt3.networkService.module.FrequentContactsGroupDataBean;
import com.torvotra.gwt3.networkService.module.SelectFrequentPersonResponse;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHSelectFrequentPersonActivity extends SHBaseUnProcessBackActivity {
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.recyclerview_v2)
    WZPWrapRecyclerView mPersonRecyclerview;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;
    @BindView(R.id.select_gap)
    View mSelectAllGap;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.rl_bottom)
    LinearLayout mBottomControl;
    @BindView(R.id.search)
    RRelativeLayout search;

    /**
     * Latest breadcrumb payload from mHandler. showPathHeader reads its span builder, so it must
     * be set before either load callback runs.
     */
    private BreadcrumbData kitData;
    /**
     * Breadcrumb stack. Index 0 is the fixed root label, index 1 is the frequent-contacts level,
     * and later entries are group names. popPath keeps at least two entries.
     */
    private List<String> pathNames = new ArrayList<>();
    private List<FrequentContactsGroupDataBean> groupList = new ArrayList<>();
    /**
     * Set when a group row is clicked. The handler reads its id once the path holds three or more
     * entries.
     */
    private FrequentContactsGroupDataBean selectedGroup = null;
    private FrequentContactsAdapter groupAdapter;

    /**
     * Selected people, grouped as org id to (user id to person). Empty inner maps are removed, so
     * getSelectedCount can sum the inner sizes directly. loadSavedSelection replaces the whole map
     * when storage returns one.
     */
    private HashMap<String, HashMap<String, SelectPersonDatas>> selectedPersons = new HashMap<>();
    /**
     * Shared activity stack. This activity is pushed in initData and removed in onDestroy.
     */
    private ActivityStack selectManager = ActivityStack.getInstance();

    private NameListSpanBuilder highlightBuilder;

    private SelectPersonAdapter personAdapter;
    /**
     * The same list instance is handed to the person adapter, so it is cleared and refilled in
     * place on each load.
     */
    private List<SelectPersonDatas> personList = new ArrayList<>();

    /**
     * 完成异步处理，拿到组织名称构建SpanBuilder
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This runs on the main thread because the handler is created there with the default
            // looper. It receives the path text built in buildPathText. showPathHeader reads
            // kitData, so it may only run after this assignment.
            kitData = (BreadcrumbData) msg.obj;

            // Reads the current length of pathNames, not a snapshot from when the message was
            // built. Example: after a group click pathNames is [root, frequent contacts, group],
            // size 3, so that group's members load.
            int size = pathNames.size();
            if (size == 1) {
                postResultEvent(60003);
                finish();
            } else if (size == 2) {
                mSelectAllGap.setVisibility(View.GONE);
                mTvSelectAll.setVisibility(View.GONE);
                loadGroups();
            } else {
                // selectedGroup was set by the group click that pushed the third entry. A null or
                // empty group id is sent as an empty string.
                String groupId = selectedGroup.getGroupId();
                String id = "";
                if (groupId != null && !groupId.equals("")) id = groupId;
                loadGroupPersons(id);
            }
        }
    };

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"\u9009\u62e9\u63a5\u6536\u4eba", "\u63d0\u4ea4"});
        setContentView(R.layout.activity_contact_child);
        //重新加载先前选中的
        loadSavedSelection();
    }

    @Override
    protected void initData() {
        search.setVisibility(View.GONE);
        mBottomControl.setVisibility(View.VISIBLE);
        selectManager.push(this);
        mActivityTitle.setVisibility(View.GONE);
        initToolbarAndPath();
        refreshGroupList();
    }

    /**
     * Creates the group adapter and its click handler on the first call. Later calls only rebind
     * groupList and redraw.
     */
    private void refreshGroupList() {
        if (groupAdapter == null) {
            groupAdapter = new FrequentContactsAdapter(this, groupList, R.layout.item_contact_mian, FrequentContactsAdapter.TYPE_OFTEN);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(groupAdapter);
            groupAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // Guards against clicks while the list is empty. Pushing the group name makes
                    // the handler load that group's members.
                    if (groupList.size() > 0) {
                        selectedGroup = groupList.get(position);

                        String groupName = selectedGroup.getGroupName();
                        pushPath(groupName);
                    }
                }
            });
        } else {
            groupAdapter.setData(groupList);
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.search, R.id.tv_select_all})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                //选择全部人员
                toggleSelectAll();
                // Counts after the toggle, so the label shows the new state, then saves the map.
                int selectedCount = getSelectedCount();
                mShowSelectNum.setText("\u5df2\u9009\u62e9" + selectedCount + "\u4e2a");

                saveSelection();
                break;
            case R.id.search:
                break;
        }
    }

    /**
     * 点击根节点，加载用户组
     */
    private void loadGroups() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupType",
                "1");
        // Requests groups with groupType "1". On a "0000" result it shows the group list, hides
        // the member list and refreshes the breadcrumb.
        httpRequestManager.postAddressBookGroup("getSysAddressBookGroup", params, FrequentContactPersonResponse.class, true, new ApiService.ResponseCallback<FrequentContactPersonResponse>() {
            @Override
            public void onSuccess(Response<FrequentContactPersonResponse> response, FrequentContactPersonResponse result) {
                if (result.getResult().equals("0000")) {
                    mRecyclerview.setVisibility(View.VISIBLE);
                    mPersonRecyclerview.setVisibility(View.GONE);
                    showPathHeader();
                    FrequentContactGroupData data = result.getData();
                    if (data != null) {
                        List<FrequentContactsGroupDataBean> sysAddressBookGroupPageBean = data.getSysAddressBookGroupPageBean();
                        // A missing or empty list keeps the groups already shown instead of
                        // clearing them.
                        if (sysAddressBookGroupPageBean != null && sysAddressBookGroupPageBean.size() > 0) {
                            groupList.clear();
                            groupList.addAll(sysAddressBookGroupPageBean);
                            refreshGroupList();
                        }
                    }
                } else {
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mMenu, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<FrequentContactPersonResponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMenu, reason);
                }
            }
        });
    }

    /**
     * Fetches every member of one group in a single page (pageSize 100000), marks those already
     * chosen, and shows them in the member list.
     */
    private void loadGroupPersons(String groupId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage",1);
        params.put("pageSize",100000);
        params.put("groupId",groupId);
        httpRequestManager.postSysUserWithFlag("getAddressGroupUser", params, true, SelectFrequentPersonResponse.class, new ApiService.ResponseCallback<SelectFrequentPersonResponse>() {
            @Override
            public void onSuccess(Response<SelectFrequentPersonResponse> response, SelectFrequentPersonResponse result) {
                if (result.getResult().equals("0000")) {
                    // Skips all view updates if the activity is already finishing when the
                    // response arrives.
                    if (isFinishing()) return;
                    mRecyclerview.setVisibility(View.GONE);
                    mPersonRecyclerview.setVisibility(View.VISIBLE);
                    showPathHeader();
                    SelectFrequentPersonResponse.DataBean data = result.getData();
                    // Cleared before the null checks, so an empty response shows an empty member
                    // list rather than the previous group's members.
                    personList.clear();
                    if (data != null) {
                        List<SelectFrequentPersonResponse.DataBean.UserOrgsBean> userOrgs = data.getUserOrgs();
                        if (userOrgs != null && userOrgs.size() > 0) {
                            mSelectAllGap.setVisibility(View.VISIBLE);
                            mTvSelectAll.setVisibility(View.VISIBLE);
                            // Converts the rows, then copies the saved selection flags onto them
                            // and sets the select-all label.
                            List<SelectPersonDatas> list = restoreSelection(toPersonDatas(userOrgs));
                            personList.addAll(list);
                        }
                    }
                    refreshPersonList(personList);
                } else {
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mMenu, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectFrequentPersonResponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMenu, reason);
                }
            }
        });
    }

    /**
     * 人员数据转换
     */
    private List<SelectPersonDatas> toPersonDatas(List<SelectFrequentPersonResponse.DataBean.UserOrgsBean> list) {
        // Builds one SelectPersonDatas per row, with name, org full name and id. The head address
        // is set to an empty string.
        List<SelectPersonDatas> persons = new ArrayList<>();
        for (SelectFrequentPersonResponse.DataBean.UserOrgsBean dataBean : list) {
            String realname = dataBean.getREAL_NAME();
            SelectPersonDatas datas = new SelectPersonDatas();
            datas.setRealName(realname);

            SysOrgUserX userX = new SysOrgUserX();
            userX.setOrgAllName(dataBean.getORG_ALL_NAME());
            // The id is turned into a string, and this string is the inner key of selectedPersons.
            userX.setId("" + dataBean.getID());
            userX.setHeadAddress("");
            datas.setSysOrgUserX(userX);

            persons.add(datas);
        }
        return persons;
    }

    /**
     * Creates the member adapter lazily. Each row tap toggles that person, redraws only that row,
     * and saves the map.
     */
    private void refreshPersonList(List<SelectPersonDatas> datas) {
        if (personAdapter == null) {
            personAdapter = new SelectPersonAdapter(this, datas, R.layout.item_select_person, new SelectPersonAdapter.PersonSelectListener() {
                @Override
                public void onPersonSelect(SelectPersonDatas personInfo, int position) {
                    toggleSelect(personInfo);
                    personAdapter.notifyItemChanged(position);

                    saveSelection();
                }
            });
            mPersonRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mPersonRecyclerview.setAdapter(personAdapter);
        } else {
            personAdapter.setData(datas);
            personAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击顶栏中的文字
     */
    @Override
    protected void onRightTextClick(TextView view) {
        // Counts from the saved store rather than from memory, which also replaces selectedPersons
        // with the stored map and refreshes the count label. Because every toggle is saved at
        // once, this matches the latest choices.
        int selectedCount = loadSavedSelection();
        if (selectedCount == 0) {
            ToastUtil.show(mMenu, "\u8bf7\u9009\u62e9\u63a5\u6536\u4eba\u5458");
        } else {
            // Posts code 60006 with the selected count, then calls finishActivity(2) on the shared
            // stack.
            postResultEvent(60006);
            selectManager.finishActivity(2);
        }
    }

    private void initToolbarAndPath() {
        // The root label goes first. pushPath then adds the frequent-contacts level, which gives
        // size 2 and starts the first group load through the handler.
        pathNames.add("\u9009\u62e9\u63a5\u6536\u4eba");
        highlightBuilder = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        //设置文本的movement为LinkMovementMethod
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        //设置文本的点击后的背景为透明
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //加载根节点慢慢向下链接
        pushPath("\u5e38\u7528\u8054\u7cfb\u4eba");
    }

    /**
     * 路径入栈
     */
    private void pushPath(String path) {
        // Appending and rebuilding makes the handler reload the new level once it runs.
        pathNames.add(path);
        buildPathText(pathNames);
    }

    /**
     * 在主线程构建路径字符串，异步交给mHandler
     *
     * @param pathList 路径集合
     */
    private void buildPathText(final List<String> pathList) {
        // The spans are built on the calling thread from the live list and handed over through
        // mHandler. The handler then reloads whichever level matches the path length.
        final SpannableStringBuilder builder = highlightBuilder.buildSpans(pathList, NameListSpanBuilder.NORMAL);
        // The worker thread only wraps the spans and the live pathNames list into a BreadcrumbData
        // and posts it. All view work happens in handleMessage.
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                BreadcrumbData kitData1 = new BreadcrumbData();
                kitData1.setData(pathNames);
                kitData1.setParams(builder);

                msg.obj = kitData1;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Greys the last breadcrumb segment and shows the path. It then sets the back text to the
     * parent level and the title to the current level, so pathNames needs at least two entries.
     */
    private void showPathHeader() {
        SpannableStringBuilder builder = kitData.getParams();
        String s = builder.toString();
        // Without a "/" this gives -1, so the grey span starts at 0. Example: "A/B/C" gives 3, so
        // the span starts at 4 and ends at length - 1.
        int lastIndex = s.lastIndexOf("/");
        // 最后一位弱化
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)),
                lastIndex + 1,
                builder.length() - 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(builder);
        //刷新标题和返回
        int size = pathNames.size();
        setBackText(pathNames.get(size - 2));
        mActivityTitle.setText(pathNames.get(size - 1));
    }

    @Override
    public void onBackClick() {
        // At the frequent-contacts level, back leaves the screen with code 60003 and the current
        // count. At deeper levels it pops one entry, and the handler reloads the parent.
        if (pathNames.size() == 2) {
            postResultEvent(60003);
            finish();
        } else {
            popPath();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same handling as onBackClick. Returning true consumes the key, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//回退键
            if (pathNames.size() == 2) {
                postResultEvent(60003);
                finish();
            } else {
                popPath();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void popPath() {
        // 路径出栈（删除尾部元素） 防止将根节点移除
        int size = pathNames.size();
        // The path never shrinks below two entries, so the root and frequent-contacts labels stay.
        if (size > 2) {
            pathNames.remove(--size);
            buildPathText(pathNames);
        }
    }

    /**
     * 恢复选中状态
     */
    private List<SelectPersonDatas> restoreSelection(List<SelectPersonDatas> list) {
        // For each loaded person, looks up the saved map of its org and copies the selection flag
        // from the entry with the same user id. With nothing saved, the label is reset to its
        // not-all-selected state.
        if (selectedPersons.size() > 0) {
            for (SelectPersonDatas datas : list) {
                String orgId = datas.getOrgId();
                if (selectedPersons.containsKey(orgId)) {
                    HashMap<String, SelectPersonDatas> personDatasHashMap = selectedPersons.get(orgId);
                    // Scans every entry of the org map for a key equal to this person's user id.
                    for (Map.Entry<String, SelectPersonDatas> personDatasEntry : personDatasHashMap.entrySet()) {
                        String s = personDatasEntry.getKey();

                        if (datas.getSysOrgUserX().getId().equals(s)) {
                            datas.setSelect(personDatasEntry.getValue().isSelect());
                        }
                    }
                }
            }
            // Sets the select-all label from the restored flags.
            updateSelectAllState(list);
        } else {
            mTvSelectAll.setText("\u5168\u9009");
            mTvSelectAll.setSelected(false);
        }
        return list;
    }

    /**
     * 更新全选状态
     */
    private void updateSelectAllState(List<SelectPersonDatas> list) {
        // Any unselected person returns early with the select-all state. Only a list where every
        // person is selected, or an empty list, reaches the deselect-all state.
        for (SelectPersonDatas datas : list) {
            if (!datas.isSelect()) {
                mTvSelectAll.setText("\u5168\u9009");
                mTvSelectAll.setSelected(false);
                return;
            }
        }
        mTvSelectAll.setText("\u5168\u4e0d\u9009");
        mTvSelectAll.setSelected(true);
    }

    /**
     * 判断是否全选
     */
    private boolean isAllSelected() {
        // Counts over personList. An empty list gives 0 == 0, so it counts as all selected.
        int currentSelectCount = 0;
        for (SelectPersonDatas datas : personList) {
            if (datas.isSelect()) {
                currentSelectCount++;
            }
        }
        if (currentSelectCount == personList.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 执行选择
     */
    private void toggleSelect(SelectPersonDatas personInfo) {
        // Creates the org's inner map if it is absent. Below, it is stored back or removed
        // depending on whether it ends up empty.
        String orgId = personInfo.getOrgId();
        HashMap<String, SelectPersonDatas> personHashMap = null;
        if (selectedPersons.containsKey(orgId)) {
            personHashMap = selectedPersons.get(orgId);
        } else {
            personHashMap = new HashMap<>();
        }

        // Flips the flag and adds or removes the user id to match, so the map holds only selected
        // people.
        if (!personInfo.isSelect()) {
            personInfo.setSelect(true);
            personHashMap.put(personInfo.getSysOrgUserX().getId(), personInfo);
        } else {
            personInfo.setSelect(false);
            personHashMap.remove(personInfo.getSysOrgUserX().getId());
        }

        // Keeps the rule that selectedPersons holds no empty inner maps.
        if (personHashMap.size() > 0) {
            selectedPersons.put(orgId, personHashMap);
        } else {
            selectedPersons.remove(orgId);
        }

        // 当前是否全选
        boolean allSelected = isAllSelected();
        if (allSelected) {
            mTvSelectAll.setText("\u5168\u4e0d\u9009");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("\u5168\u9009");
            mTvSelectAll.setSelected(false);
        }

        int selectedCount = getSelectedCount();
        mShowSelectNum.setText("\u5df2\u9009\u62e9" + selectedCount + "\u4e2a");
    }

    /**
     * Turns the whole nested map into JSON and stores it. loadSavedSelection reads it back.
     */
    private void saveSelection() {
        String jsonString = JsonUtil.toJson(selectedPersons);
        localDataManager.saveSelectedPerson(jsonString, this);
    }

    /**
     * The current label sets the direction for the whole list. In its not-all-selected state every
     * unselected person is added; otherwise every selected person is removed. The label is then
     * flipped and the adapter redrawn, which needs the personAdapter made by refreshPersonList.
     */
    private void toggleSelectAll() {
        for (SelectPersonDatas datas : personList) {
            String orgId = datas.getOrgId();
            String id = datas.getSysOrgUserX().getId();
            HashMap<String, SelectPersonDatas> personHashMap;
            if (selectedPersons.containsKey(orgId)) {
                personHashMap = selectedPersons.get(orgId);
            } else {
                personHashMap = new HashMap<>();
            }
            if (mTvSelectAll.getText().toString().equals("\u5168\u9009")) {
                if (!datas.isSelect()) {
                    datas.setSelect(true);
                    personHashMap.put(id, datas);
                }
            } else {
                if (datas.isSelect()) {
                    personHashMap.remove(id);
                    datas.setSelect(false);
                }
            }
            // Same empty-map cleanup as in toggleSelect.
            if (personHashMap.size() > 0) {
                selectedPersons.put(orgId, personHashMap);
            } else {
                selectedPersons.remove(orgId);
            }
        }
        if (mTvSelectAll.getText().equals("\u5168\u9009")) {
            mTvSelectAll.setText("\u5168\u4e0d\u9009");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("\u5168\u9009");
            mTvSelectAll.setSelected(false);
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen from the shared stack it joined in initData.
        selectManager.remove(this);
    }

    /**
     * Replaces selectedPersons with the stored map when one exists, sums its inner map sizes, and
     * shows that total. Example: orgA with 2 people and orgB with 1 gives 3. With nothing stored,
     * the in-memory map is kept but the label shows 0.
     */
    private int loadSavedSelection() {
        int totalSelect = 0;
        HashMap<String, HashMap<String, SelectPersonDatas>> datasHashMap = localDataManager.getSelectedPerson(this);
        if (datasHashMap != null) {
            selectedPersons = datasHashMap;
            for (Map.Entry<String, HashMap<String, SelectPersonDatas>> personDatasEntry : datasHashMap.entrySet()) {
                HashMap<String, SelectPersonDatas> value = personDatasEntry.getValue();
                if (value != null) {
                    totalSelect += value.size();
                }
            }
        }
        mShowSelectNum.setText("\u5df2\u9009\u62e9" + totalSelect + "\u4e2a");
        return totalSelect;
    }

    /**
     * Sums the inner map sizes, which relies on no inner value being null.
     */
    private int getSelectedCount() {
        int totalSelect = 0;
        for (String s : selectedPersons.keySet()) {
            totalSelect += selectedPersons.get(s).size();
        }
        return totalSelect;
    }

    /**
     * Posts the given code with the current in-memory selected count as the payload.
     */
    private void postResultEvent(int code) {
        EventBusUtil.post(new EventMessage<Integer>(code, getSelectedCount()));
    }
}
