/*
 * Lets the user type a keyword, posts it to getAllOrgByDomainId with the domainId and
 * receiveNoticeType from the launching bundle, and lists the returned departments as checkable
 * rows. Selections live in selectedOrgMap, keyed by orgId. The map is loaded from localDataManager
 * on start and written back as JSON after every toggle or select-all, so screens reading the same
 * store see the same choices. Before each result list is shown, its selection flags are restored
 * from that map. The select-all label's text also decides whether the next tap selects or clears,
 * and on destroy the screen posts event 60001 with the selected count.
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
import com.torvotra.gwt3.networkService.module.FieldSearchResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 关键字搜部门
 */
public class SHSearchFieldActivity extends SHBaseActivity implements TextView.OnEditorActionListener {

    /**
     * domainId and receiveNoticeType start empty and are replaced from the bundle. searchKeyword
     * stays null until a search is submitted from the keyboard, and only after that can
     * event-driven refreshes rerun it.
     */
    private String domainId = "", receiveNoticeType = "", searchKeyword;
    private Bundle bundle;
    /**
     * Rows of the latest search. The adapter is built on this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<SelectDepartmentUnderGroup> orgList = new ArrayList<>();
    /**
     * Selected departments keyed by orgId. It can still hold departments from earlier searches
     * that are not in orgList, and it is what gets counted and saved.
     */
    private HashMap<String, SelectDepartmentUnderGroup> selectedOrgMap = new HashMap<>();
    private HashMap<String, HashMap<String, SelectPersonDatas>> personSelectMap = new HashMap<>();
    private DepartmentSelectAdapter departmentAdapter;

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

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_field_search);
    }

    @Override
    protected void initData() {
        // Without extras, the two ids keep their empty defaults.
        Intent intent=getIntent();
        bundle=intent.getExtras();
        if(bundle!=null){
            domainId = bundle.getString("domainId");
            receiveNoticeType = bundle.getString("receiveNoticeType");
        }
        addSearchTextWatcher();
        mSearchTxt.setOnEditorActionListener(this);
        // The confirm button stays hidden until a search returns at least one department.
        searchPost.setVisibility(View.GONE);
        // Loads any selection saved on an earlier visit into selectedOrgMap and shows its count
        // before the first search.
        updateSelectedCount();
    }

    private void addSearchTextWatcher() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text.
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches with the full current text, so typing three characters sends
                // three requests; searchOrg cancels the pending one before each new post.
                String content = s.toString();
                if (content != null && !content.equals("")) {
                    searchOrg(content);
                } else {
                    // When the field is emptied, outstanding requests under this class's tag are
                    // cancelled and the list is emptied, but selectedOrgMap is left as it is.
                    OkGo.getInstance().cancelTag(SHSearchFieldActivity.this.getClass().getName());
                    if (departmentAdapter != null) {
                        orgList.clear();
                        departmentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @OnClick({R.id.back_finish, R.id.delete})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.back_finish://返回
                finish();
                break;
            case R.id.delete://删除
                // Setting empty text goes through the watcher, which cancels requests and clears
                // the list.
                mSearchTxt.setText("");
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the keyboard's send action or a hardware Enter key. For a key event only the
        // ACTION_UP half runs the search, so one press does not search twice, yet both halves
        // return true to consume the key.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                if (mSearchTxt.getText().toString() != null && !mSearchTxt.getText().toString().equals("")) {
                    // The keyword is kept so that events 60001 and 60004 can rerun the same search
                    // later.
                    searchKeyword = mSearchTxt.getText().toString();
                    searchOrg(searchKeyword);
                    //拿到InputMethodManager
                    InputMethodManager imm = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
                }
            }
            return true;

        }
        return false;
    }

    private void searchOrg(String orgName) {
        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("domainId", domainId);
        postMap.put("receiveNoticeType", receiveNoticeType);
        postMap.put("orgName", orgName);
        // Drops any request still queued or running under this class's tag before posting the new
        // one.
        OkGo.getInstance().cancelTag(getClass().getName());
        httpRequestManager.postDomain("getAllOrgByDomainId", postMap, FieldSearchResponse.class, false, new ApiService.ResponseCallback<FieldSearchResponse>() {
            @Override
            public void onSuccess(Response<FieldSearchResponse> response, FieldSearchResponse fieldSearchResponse) {
                // Replies that arrive after the screen began closing are ignored.
                if (isFinishing()) return;

                // Only a "0000" result is read as data. Any other result shows its msg, if
                // present, and leaves the current list on screen.
                if (fieldSearchResponse.getResult().equals("0000")) {
                    FieldSearchResponse.DataResponse dataResponse = fieldSearchResponse.getData();
                    if (dataResponse != null) {
                        // Old rows are dropped only once a reply carrying data arrives; a reply
                        // without data changes nothing.
                        orgList.clear();
                        List<SelectDepartmentUnderGroup> orgs = dataResponse.getOrgList();
                        if (orgs != null && orgs.size() > 0) {
                            orgList.addAll(orgs);
                            // Flags must be copied from selectedOrgMap before the adapter is
                            // built, or previously chosen departments would show unchecked.
                            restoreSelection();
                            // A new adapter is created for every non-empty result.
                            initRecyclerView();
                            searchPost.setVisibility(View.VISIBLE);
                        } else {
                            // orgList is already empty here, so notifying the existing adapter
                            // blanks the list.
                            if (departmentAdapter != null) {
                                departmentAdapter.notifyDataSetChanged();
                            }
                            searchPost.setVisibility(View.GONE);
                            ToastUtil.show(mRecyclerview, "没有搜索到内容，请重新输入关键字！");
                        }
                    }
                } else {
                    String msg = fieldSearchResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }

                }
            }

            @Override
            public void onFailure(Response<FieldSearchResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRecyclerview, msg);
                }

            }
        });
    }

    private void initRecyclerView() {
        // The adapter reads orgList directly, so later clear and addAll calls followed by a notify
        // are enough to refresh it.
        departmentAdapter = new DepartmentSelectAdapter(this, orgList, R.layout.item_select_department, new DepartmentSelectAdapter.DepartmentSelectListener() {
            @Override
            public void onDepartmentSelect(SelectDepartmentUnderGroup group) {
                // receNum is the department's receiver count as a string, with null or empty
                // counting as 0. For "3" the row toggles and the selection is saved at once; for
                // "0" or "" only a toast appears and nothing changes.
                String receNumStr = group.getReceNum();
                int receNumInt  = 0;
                if(!(receNumStr==null||receNumStr.equals(""))) {
                    receNumInt = Integer.parseInt(receNumStr);
                }
                if(receNumInt>0) {
                    toggleSelection(group);
                    departmentAdapter.notifyDataSetChanged();
                    mShowSelectNum.setText("已选择：" + getSelectedCount() +"个");
                    saveSelection();
                } else {
                    ToastUtil.show(mRecyclerview,"该部门下没有接收人");
                }
            }

            @Override
            public void onDepartmentArrow(SelectDepartmentUnderGroup group) {

            }
        });
        // Rows here have no drill-down, so the arrow is hidden and onDepartmentArrow does nothing.
        departmentAdapter.setArrowHidden(true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(departmentAdapter);
    }

    @OnClick({R.id.search_post, R.id.show_select_num, R.id.tv_select_all})
    public void onActivityViewsClick(View view) {
        switch (view.getId()){
            case R.id.search_post:
                // Confirm just closes the screen, since choices are already saved and onDestroy
                // broadcasts the count.
                finish();
                break;
            case R.id.show_select_num:
                // Re-reads the stored selection first, so the chosen-list screen opens only when
                // storage holds at least one department.
                if(updateSelectedCount() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "已选部门");
                    startPage(bundle, SHChosenActivity.class);
                } else {
                    ToastUtil.show(mRecyclerview,"请选择接收部门");
                }
                break;
            case R.id.tv_select_all:
                if(orgList.size() == 0) {
                    ToastUtil.show(search, "没有可选部门");
                    break;
                }
                // Returns the names of departments skipped for having no receivers; only the first
                // name appears in the toast.
                final List<String> orgsNoSelect = toggleSelectAll();
                if(orgsNoSelect.size() > 0) {
                    ToastUtil.show(search, orgsNoSelect.get(0) + "等没有可选部门");
                }
                mShowSelectNum.setText("已选择：" + getSelectedCount() +"个");
                // Persists after the bulk change, just as after a single toggle.
                saveSelection();
                break;
        }
    }

    /**
     * 更新部门已选择数目
     */
    private int updateSelectedCount() {
        // Replaces selectedOrgMap with the stored map whenever one exists, so unsaved in-memory
        // entries would be discarded. With nothing stored, the map and label stay unchanged and 0
        // is returned.
        int selectedCount = 0;
        HashMap<String, SelectDepartmentUnderGroup> selectedOrgs =  localDataManager.getSelectedDepartment(this);
        if(selectedOrgs != null) {
            selectedOrgMap = selectedOrgs;
            selectedCount = selectedOrgs.size();
            mShowSelectNum.setText("已选择：" + selectedCount + "个");
        }

        return selectedCount;
    }

    private void toggleSelection(SelectDepartmentUnderGroup department) {
        // Flips the row's flag and keeps selectedOrgMap in step, then resets the select-all label.
        // The caller must notify the adapter and save.
        if(!department.isSelect()) {
            department.setSelect(true);
            selectedOrgMap.put(department.getOrgId(),department);
        } else {
            department.setSelect(false);
            selectedOrgMap.remove(department.getOrgId());
        }
        //设置全选按钮的显示
        if(isAllSelected()) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    private boolean isAllSelected() {
        // Counts checked rows in orgList. An empty list counts as all selected, since 0 equals 0.
        int selectedNum = 0;
        for(SelectDepartmentUnderGroup department : orgList) {
            if(department.isSelect()) {
                selectedNum++;
            }
        }
        return selectedNum == orgList.size();
    }

    /**
     * 保存已选择的部门HashMap
     */
    private void saveSelection() {
        // The whole map, including departments from other searches, is serialized and replaces
        // what was stored before.
        String selectedOrgStr= JsonUtil.toJson(selectedOrgMap);
        localDataManager.saveSelectedDepartment(selectedOrgStr, this);
    }

    private int getSelectedCount() {
        return selectedOrgMap.size();
    }

    private void restoreSelection() {
        // Only departments found in the map get their flag from the stored entry; others keep the
        // flag the server sent.
        if(selectedOrgMap.size() > 0) {
            for(SelectDepartmentUnderGroup department : orgList) {
                String orgId = department.getOrgId();
                if(selectedOrgMap.containsKey(orgId)) {
                    department.setSelect(selectedOrgMap.get(orgId).isSelect());
                }
            }
            updateSelectAllText();
        } else {
            // With nothing selected, the label is reset to select-all without scanning the list.
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    private void updateSelectAllText() {
        if(isAllSelected()) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage eventMessage) {
        // Events 60001 and 60004 rerun the last submitted search so the list reflects changes made
        // elsewhere. Nothing happens before a keyword has been submitted, or once the screen is
        // finishing, as it is when this activity posts 60001 from onDestroy.
        int code = eventMessage.getCode();
        switch(code) {
            case 60001:
            case 60004:
                if(isFinishing() || searchKeyword == null) return;
                searchOrg(searchKeyword);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so listeners such as the department picker refresh their
        // counts.
        postSelectedCount();
        super.onDestroy();
    }

    private void postSelectedCount() {
        // The payload is the size of selectedOrgMap, which counts selections from every search,
        // not just the visible rows.
        EventMessage<Integer> eventMessage=new EventMessage<>(60001,Integer.valueOf(getSelectedCount()));
        EventBusUtil.post(eventMessage);
    }

    private List<String> toggleSelectAll() {
        List<String> orgsNoSelect = new ArrayList<>();
        // The label's current text picks the direction: "全选" selects, and any other text clears.
        String currentStatus = mSelectAll.getText().toString();
        // When selecting rows whose receNum values are "2", "" and "0", only the first is checked
        // and added to the map, and the other two names are returned. When clearing, every row in
        // this list is unchecked and removed from the map, while entries from other searches stay.
        for(SelectDepartmentUnderGroup department : orgList) {
            if(currentStatus.equals("全选")) {
                String receNumStr = department.getReceNum();
                int receNum  = 0;
                if(!(receNumStr==null||receNumStr.equals(""))) {
                    receNum = Integer.parseInt(receNumStr);
                }
                if (receNum > 0) {
                    if (!department.isSelect()) {
                        department.setSelect(true);
                    }
                    selectedOrgMap.put(department.getOrgId(), department);
                } else {
                    orgsNoSelect.add(department.getOrgName());
                }
            } else {
                if(department.isSelect()) {
                    department.setSelect(false);
                }
                selectedOrgMap.remove(department.getOrgId());
            }
        }

        //设置全选按钮的显示
        if(mSelectAll.getText().equals("全选")) {
            // The label flips even when some departments were skipped for having no receivers.
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
        // setData receives orgList, the same list the adapter already shows.
        departmentAdapter.setData(orgList);
        departmentAdapter.notifyDataSetChanged();

        return orgsNoSelect;
    }
}
