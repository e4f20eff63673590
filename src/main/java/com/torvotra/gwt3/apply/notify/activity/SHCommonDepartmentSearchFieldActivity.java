/*
 * Runs a keyword search for departments through a remote call, lets the user mark departments that
 * have receivers, and keeps the marked set in local storage as JSON. The marked set lives in
 * selectedGroups, keyed by org id. initData loads it from storage before any search. Each
 * successful non-empty search refills groupList, copies the stored marks onto the new rows through
 * restoreSelection, and then builds a fresh adapter. Every single or select-all toggle writes the
 * whole map back to storage. On destroy the selected count is posted as event 60001, and events
 * 60001 and 60004 rerun the last submitted search.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentSelectAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.FieldResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHCommonDepartmentSearchFieldActivity extends SHBaseActivity implements
        TextView.OnEditorActionListener {

    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.search_txt)
    EditText mSearchTxt;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;
    @BindView(R.id.search_post)
    TextView searchPost;
    @BindView(R.id.search)
    RRelativeLayout search;
    @BindView(R.id.lin1)
    RelativeLayout lin1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_select_all)
    TextView mSelectAll;

    // Core Logic
    private List<SelectDepartmentUnderGroup> groupList = new ArrayList<>();
    /**
     * Source of truth for the selected count and for what is saved. refreshSelectedCount replaces
     * it wholesale whenever the local store returns a non-null map.
     */
    private HashMap<String, SelectDepartmentUnderGroup> selectedGroups = new HashMap<>();
    /**
     * Set only when a search is submitted from the keyboard, not while typing, so the event
     * refresh reruns that submitted text.
     */
    private String keyword;
    private DepartmentSelectAdapter adapter;
    /**
     * Sent with every search request. It stays empty when the activity starts without extras.
     */
    private String receiveNoticeType = "";

    private Bundle bundle;
    private Intent intent;


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_common_department_search);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle!=null){
            receiveNoticeType  = bundle.getString("receiveNoticeType");
        }

        // Saved selections are loaded last so that restoreSelection has them before the first
        // search result arrives.
        setupSearchWatcher();
        mSearchTxt.setOnEditorActionListener(this);
        // Hidden until a search returns at least one row.
        searchPost.setVisibility(View.GONE);
        refreshSelectedCount();
    }



    /**
     * 监听搜索框内容变化
     */
    private void setupSearchWatcher() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a request. Clearing the field instead cancels requests tagged
                // with this class name and empties the list.
                String keyword = s.toString();
                if (keyword != null && !keyword.equals("")) {
                    searchDepartments(keyword);
                } else {
                    OkGo.getInstance().cancelTag(SHCommonDepartmentSearchFieldActivity.this.getClass().getName());
                    // The adapter is still null until the first non-empty result, so there is
                    // nothing to refresh before then.
                    if (adapter != null) {
                        groupList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 返回，或清空搜索框
     *
     * @param view view
     */
    @OnClick({R.id.back_finish, R.id.delete})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.delete:
                // Setting empty text triggers the watcher, which hides this icon and clears the
                // results.
                mSearchTxt.setText("");
                break;
        }
    }

    /**
     * 输入回车调这个
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME send action or a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // For key events only the up action goes on to search. The down action is consumed, so
            // one press searches once.
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (mSearchTxt.getText().toString() == null || mSearchTxt.getText().toString().equals("")) {
                ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
            } else {
                // Remembered so that onEventMessage can rerun this search.
                keyword = mSearchTxt.getText().toString();
                searchDepartments(keyword);
                ((InputMethodManager) mSearchTxt.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取搜索结果的集合
     */
    private void searchDepartments(final String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("receiveNoticeType", receiveNoticeType);  //传给后台不同值
        //搜索
        params.put("orgName", keyword);
        // Cancelling by tag here matters because the text watcher calls this method on every
        // keystroke.
        OkGo.getInstance().cancelTag(getClass().getName());
        if (receiveNoticeType.equals("7")){
            params.put("receiveNoticeType", receiveNoticeType);
        }
        httpRequestManager.postAddressBookOrg("getAllGroupOrgByUserX", params, FieldResponse.class, false, new ApiService.ResponseCallback<FieldResponse>() {
            @Override
            public void onSuccess(Response<FieldResponse> response, FieldResponse result) {
                // Responses that arrive while the activity is finishing are dropped, so views are
                // not touched.
                if (isFinishing())
                    return;
                String resultCode = result.getResult();
                // Only the code "0000" counts as success. Any other code shows the server message,
                // if there is one.
                if (resultCode.equals("0000")) {
                    FieldResponse.DataResponse content = result.getData();
                    // A null data block leaves the current list and adapter unchanged.
                    if (content != null) {
                        groupList.clear();
                        List<SelectDepartmentUnderGroup> groups = content.getOrgList();
                        if (groups != null && groups.size() > 0) {
                            groupList.addAll(groups);
                            // Marks are restored before the adapter is built, so the new adapter
                            // renders them on first display.
                            restoreSelection();
                            setupAdapter();
                            searchPost.setVisibility(View.VISIBLE);
                        } else {
                            // groupList was already cleared above, so notifying the existing
                            // adapter empties the visible list.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            searchPost.setVisibility(View.GONE);
                            ToastUtil.show(mRecyclerview, "没有搜索到内容，请重新输入关键字！");
                        }
                    }
                } else {
                    String errMsg = result.getMsg();
                    if (errMsg != null && !errMsg.equals("")) {
                        ToastUtil.show(mRecyclerview, errMsg);
                    }
                }
            }

            @Override
            public void onFailure(Response<FieldResponse> response, ErrorCode errorCode) {
                String errMsg = errorCode.getReason();
                if (errMsg != null && !errMsg.equals("")) {
                    ToastUtil.show(mRecyclerview, errMsg);
                }
            }
        });
    }

    /**
     * 设置数据适配器
     */
    private void setupAdapter() {
        // A new adapter is created on every non-empty result.
        adapter = new DepartmentSelectAdapter(this, groupList, R.layout.item_select_department, new DepartmentSelectAdapter.DepartmentSelectListener() {
            @Override
            public void onDepartmentSelect(SelectDepartmentUnderGroup node) {
                // The receiver count arrives as a string, and null or empty is treated as 0. For
                // example, "3" makes the row toggleable, while "" shows the no-receivers toast.
                String receNumStr = node.getReceNum();
                int receNum = 0;
                if (receNumStr != null && !receNumStr.equals("")) {
                    receNum = Integer.parseInt(receNumStr);
                }
                if (receNum > 0) {
                    toggleSelect(node);
                    adapter.notifyDataSetChanged();
                    mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                    // The whole map is persisted after each toggle.
                    saveSelected();
                } else {
                    ToastUtil.show(mRecyclerview, "该部门下没有接收人");
                }
            }

            @Override
            public void onDepartmentArrow(SelectDepartmentUnderGroup node) {

            }
        });
        // onDepartmentArrow does nothing, and its arrow is hidden.
        adapter.setArrowHidden(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(adapter);
    }

    //    部门选择
    @OnClick({R.id.show_select_num, R.id.search_post, R.id.tv_select_all})
    public void onActivityViewsClick(View view) {
        switch (view.getId()) {
            case R.id.show_select_num:  //点击弹出已选择的部门
                // Re-reads the stored selection before deciding, so the count reflects what was
                // persisted.
                int count = refreshSelectedCount();
                if (count > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "已选部门");
                    startPage(bundle, SHChosenActivity.class);
                } else {
                    ToastUtil.show(mRecyclerview, "请选择接收部门");
                }
                break;
            case R.id.tv_select_all:
                // groupList is only filled just before setupAdapter runs, so this guard also keeps
                // toggleSelectAll from running while adapter is null.
                if (groupList.size() == 0) { //判断在没有recyclerview没有列表时进行提示
                    ToastUtil.show(search, "没有可选部门");
                    return;
                }

                List<String> orgNamesOfAllZero = toggleSelectAll();
                // Only the first name of a department without receivers is shown, followed by a
                // suffix.
                if (orgNamesOfAllZero.size() > 0) {
                    ToastUtil.show(search, orgNamesOfAllZero.get(0) + "等没有可选部门");
                }
                mShowSelectNum.setText("已选择：" + this.getSelectedCount() + "个");
                saveSelected();

                break;
            case R.id.search_post:
                // The selection is already saved, and onDestroy posts the count.
                finish();
                break;
        }
    }

    /**
     * 获取本地保存的部门列表
     *
     * @return 已选部门数
     */
    private int refreshSelectedCount() {
        // A null store result leaves selectedGroups and the label untouched and returns 0, even
        // when the in-memory map is non-empty.
        HashMap<String, SelectDepartmentUnderGroup> localMembers = localDataManager.getSelectedDepartment(SHCommonDepartmentSearchFieldActivity.this);
        if (localMembers != null) {
            selectedGroups = localMembers;
            int count = selectedGroups.size();
            mShowSelectNum.setText("已选择：" + count + "个");
            return count;
        } else {
            return 0;
        }
    }

    /**
     * 点击勾选
     */
    private void toggleSelect(SelectDepartmentUnderGroup parentDepartment) {

        // Flips the row flag and mirrors it in the map under the row's orgId. The select-all label
        // is then refreshed.
        if (!parentDepartment.isSelect()) {
            parentDepartment.setSelect(true);
            selectedGroups.put(parentDepartment.getOrgId(), parentDepartment);
        } else {
            parentDepartment.setSelect(false);
            selectedGroups.remove(parentDepartment.getOrgId());
        }

        if (this.isAllSelected()) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }

    }

    /**
     * 判断所有部门是否是全部选中状态
     */
    private boolean isAllSelected() {
        // An empty groupList gives 0 == 0 and counts as all selected. Three rows with two marked
        // gives false. Rows with no receivers can never be marked by a tap.
        int selectCount = 0;
        for (SelectDepartmentUnderGroup item : groupList) {
            if (item.isSelect()) {
                selectCount++;
            }
        }

        if (selectCount == groupList.size()) {
            return true;
        }

        return false;
    }

    /**
     * 保存选中的部门
     */
    private void saveSelected() {
        // Serializes the entire map, so the stored selection is replaced rather than merged.
        String json = JsonUtil.toJson(selectedGroups);
        localDataManager.saveSelectedDepartment(json, SHCommonDepartmentSearchFieldActivity.this);
    }

    /**
     * 获取已选部门数
     */
    private int getSelectedCount() {
        return selectedGroups.size();
    }

    /**
     * 恢复上一次选择状态
     */
    private void restoreSelection() {
        // Each row whose orgId is in the map takes the stored flag. Rows not in the map keep the
        // flag they came with in the response.
        if (selectedGroups.size() > 0) {
            for (SelectDepartmentUnderGroup gu : groupList) {
                String id = gu.getOrgId();
                if (selectedGroups.containsKey(id)) {
                    boolean isSelected = selectedGroups.get(id).isSelect();
                    gu.setSelect(isSelected);
                }
            }
            //重新刷新所有选中或是非选中状态
            updateSelectAllButton();
        } else {
            // With nothing stored, the label is reset without inspecting the rows.
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    /**
     * 更新全选/全部不选按钮状态
     */
    private void updateSelectAllButton() {
        if (this.isAllSelected()) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before the base teardown.
        this.postSelectCount();
        super.onDestroy();
    }

    /**
     * 关闭搜索页面发送消息
     */
    private void postSelectCount() {
        // The count is boxed as the payload.
        EventBusUtil.post(new EventMessage<>(60001, Integer.valueOf(this.getSelectedCount())));
    }

    /**
     * 全选，全部不选功能
     *
     * @return 没有接收人的部门名称
     */
    private List<String> toggleSelectAll() {
        List<String> orgNamesOfAllZero = new ArrayList<>();

        // The current label text picks the direction. "全选" marks every row with receivers and
        // collects the names of rows without them. Any other text unmarks every row. For example,
        // four rows, one with receNum "0", leaves three marked and returns that one name.
        String btnText = mSelectAll.getText().toString();
        for (SelectDepartmentUnderGroup dept : groupList) {
            if (btnText.equals("全选")) {
                String receNumStr = dept.getReceNum();
                int receNum = 0;
                if (receNumStr != null && !receNumStr.equals("")) {
                    receNum = Integer.parseInt(receNumStr);
                }
                if (receNum > 0) {
                    if (!dept.isSelect()) {
                        dept.setSelect(true);
                    }
                    // The entry is put even when the row was already marked, so the map entry
                    // becomes this row object.
                    selectedGroups.put(dept.getOrgId(), dept);
                } else {
                    orgNamesOfAllZero.add(dept.getOrgName());
                }
            } else {
                if (dept.isSelect()) {
                    dept.setSelect(false);
                }
                selectedGroups.remove(dept.getOrgId());
            }
        }

        // The label flips once after the loop, whatever the rows' results.
        if (mSelectAll.getText().equals("全选")) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
        adapter.setData(groupList);
        adapter.notifyDataSetChanged();
        return orgNamesOfAllZero;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on delivery to onEventMessage.
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage eventMessage) {
        int code = eventMessage.getCode();

        // 60001 is also the code this activity posts in onDestroy. At that point isFinishing is
        // true, so no search is rerun. Other codes are ignored.
        switch (code) {
            case 60001: //消息更新部门-更新数字
            case 60004:
                if (!isFinishing() && keyword != null) {
                    // Re-runs the last submitted keyword, if any, so receiver counts and selection
                    // marks refresh.
                    searchDepartments(keyword);
                }
                break;
            default:
                break;
        }

    }
}
