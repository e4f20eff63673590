/*
 * Lets the user search the organisation's users by keyword and tick people from the results. Ticks
 * are kept in a two-level map keyed first by org id and then by user id. Each change to the search
 * text sends a request; the returned users become SelectPersonDatas rows, are marked selected if
 * the map already holds them, and are shown through SelectPersonAdapter. Every single tick or
 * select-all toggle updates the map, the row flags and the count label, then writes the whole map
 * to localDataManager as JSON, which restoreSelection reads back. On destroy the activity posts
 * event code 60003, and on receiving that code it reloads the stored selection and reruns the last
 * search.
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
import com.torvotra.gwt3.Contacts.adapter.FrequentPersonAdapter;
import com.torvotra.gwt3.apply.notify.adapter.SelectPersonAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.FrequentPerson;
import com.torvotra.gwt3.networkService.module.SearchPersonFromDomainData;
import com.torvotra.gwt3.networkService.module.SearchPersonFromDomainResponse;
import com.torvotra.gwt3.networkService.module.SearchPersonFromDomainbean;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnEditorActionListener so the keyboard's send or Enter key can trigger a search.
 */
public class SHContactSearchPeopleActivity extends SHBaseActivity  implements TextView.OnEditorActionListener {
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.search_txt)
    EditText mSearchTxt;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.show_select_num)
    TextView showSelectNum;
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

    private Bundle extras;
    private Intent intent;

    private String type;

    private FrequentPersonAdapter contactAdapter;
    private List<FrequentPerson> frequentPersons = new ArrayList<>();
    /**
     * Selection keyed by org id, then by user id (the SysOrgUserX id string). toggleSelect and
     * deselect-all drop an org entry once its inner map is empty. restoreSelection replaces the
     * whole map whenever the store returns one.
     */
    private HashMap<String, HashMap<String, SelectPersonDatas>> selectedPersons = new HashMap<>();
    /**
     * Rows of the current search. The same list instance is handed to SelectPersonAdapter, so it
     * is cleared and refilled in place, never replaced.
     */
    private List<SelectPersonDatas> searchResults = new ArrayList<>();
    private SelectPersonAdapter personAdapter;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_contacts_people_search);
    }

    @Override
    protected void initData() {
        mSelectAll.setVisibility(View.VISIBLE);
        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            type = extras.getString("type");
        }
        // Loads the stored selection and sets the count label before any search runs, so the first
        // results can be matched against it.
        restoreSelection();
        addSearchTextListener();
        mSearchTxt.setOnEditorActionListener(this);
        searchPost.setVisibility(View.GONE);
        initAdapter();
    }


    private void addSearchTextListener() {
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
                // Every non-empty change to the text sends a new search, so typing runs one
                // request per keystroke, each cancelling the one before.
                String keyword=s.toString();
                if (keyword!=null&&!keyword.equals("")){
                    searchPeople(keyword);
                }else {
                    // An emptied box cancels any request tagged with this class name and clears
                    // the rows. The null check covers text changes before initAdapter has run,
                    // since the listener is attached first.
                    OkGo.getInstance().cancelTag(SHContactSearchPeopleActivity.this.getClass().getName());
                    if (personAdapter!=null){
                        searchResults.clear();
                        personAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.delete, R.id.tv_select_all,R.id.back_finish})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Setting empty text fires afterTextChanged, which cancels the search and clears
                // the list.
                mSearchTxt.setText("");
                break;
            case R.id.back_finish:
                finish();
                break;
            case R.id.tv_select_all:
                // Select-all only acts on a non-empty result list; it then persists the map and
                // recounts every selected person, including people outside the current results.
                if (searchResults.size()>0){
                    toggleSelectAll();
                    saveSelection();
                    int total = countSelected();
                    showSelectNum.setText("已选择：" + total + "个");
                }else {
                    ToastUtil.show(mRecyclerview,"没有搜索到内容，请重新输入关键字！");
                }

                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Handles either the IME send action or an Enter key. When a key event is present, only
        // ACTION_UP is acted on, so one press does not search twice. Returning true consumes the
        // event even when the text is empty.
        if (i == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (mSearchTxt.getText().toString()==null||mSearchTxt.getText().toString().equals("")){
                    ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
                }else {
                    // The keyboard search only runs when the launching extra "type" equals this
                    // exact title string; the keyboard is hidden in either case.
                    if ("选择接收人".equals(type)) {
                        searchPeople(mSearchTxt.getText().toString());
                    }
                    InputMethodManager imm = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Last keyword sent to searchPeople; onEventMessage reuses it to rerun the search.
     */
    private String searchKeyword;

    /**
     * 搜索联系人
     */
    private void searchPeople(String keyword) {
        this.searchKeyword = keyword;
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchParam", keyword);
        // Cancelling requests tagged with this class name before sending keeps a slower, older
        // response from overwriting newer results.
        OkGo.getInstance().cancelTag(this.getClass().getName());
        httpRequestManager.postSysUserWithFlag("getAllUserByTopOrgId", params, false, SearchPersonFromDomainResponse.class, new ApiService.ResponseCallback<SearchPersonFromDomainResponse>() {
            @Override
            public void onSuccess(Response<SearchPersonFromDomainResponse> response, SearchPersonFromDomainResponse model) {
                // The response can arrive after the user leaves, so UI updates are skipped once
                // the activity is finishing.
                if (!isFinishing()) {
                    // Only result "0000" takes the data path; any other result shows the server's
                    // message if it has one.
                    if (model.getResult().equals("0000")) {
                        SearchPersonFromDomainData data = model.getData();
                        if (data != null) {
                            List<SearchPersonFromDomainbean> users = data.getUserList();
                            // Rows are cleared before convertToSelectPersons appends, because that
                            // method only adds. notifyDataSetChanged below runs for both empty and
                            // non-empty lists.
                            searchResults.clear();
                            if (users.size() != 0) {
                                convertToSelectPersons(users);
                                if (!isFinishing()) {
                                    // Marks rows already present in selectedPersons and sets the
                                    // select-all label to match.
                                    refreshSelectState();
                                    searchPost.setVisibility(View.VISIBLE);
                                }
                            } else {
                                searchPost.setVisibility(View.GONE);
                                ToastUtil.show(mRecyclerview,"没有搜索到内容，请重新输入关键字！");
                            }
                            personAdapter.notifyDataSetChanged();
                        }
                    } else {
                        String msg = model.getMsg();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mRecyclerview, msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SearchPersonFromDomainResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }


    @OnClick({R.id.show_select_num, R.id.search_post})
    public void prioceonClick(View v) {
        switch (v.getId()) {
            case R.id.show_select_num:
                // restoreSelection reloads the map from the store and returns its total.
                // SHChosenActivity opens only when at least one person is selected.
                if (restoreSelection() > 0) {
                    Bundle sendbundle = new Bundle();
                    sendbundle.putString("title", "已选人员");
                    startPage(sendbundle, SHChosenActivity.class);
                } else {
                    ToastUtil.show(mRecyclerview, "请选择接收人");
                }
                break;
            case R.id.search_post:
                finish();
                break;
        }
    }

    /**
     * Serialises the entire map on every change, not just the changed entry.
     */
    private void saveSelection() {
        String jsonString = JsonUtil.toJson(selectedPersons);
        localDataManager.saveSelectedPerson(jsonString, SHContactSearchPeopleActivity.this);
    }

    // 初始化搜索结果列表
    private void initAdapter() {
        personAdapter = new SelectPersonAdapter(this, searchResults, R.layout.item_select_person,
                new SelectPersonAdapter.PersonSelectListener() {
                    @Override
                    public void onPersonSelect(SelectPersonDatas person, int position) {
                        // Flips the row and the map, then refreshes the list and the count label,
                        // and saves, in that order, so the stored JSON matches what is shown.
                        toggleSelect(person);
                        personAdapter.setData(searchResults);
                        personAdapter.notifyDataSetChanged();
                        showSelectNum.setText("已选择" + countSelected() + "个");
                        saveSelection();
                    }
                });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(personAdapter);
    }

    /**
     * Appends one row per returned user; the caller must clear searchResults first. Ids are turned
     * into strings with + "", and those strings are the keys toggleSelect and refreshSelectState
     * use in selectedPersons.
     */
    private void convertToSelectPersons(List<SearchPersonFromDomainbean> users) {
        for (SearchPersonFromDomainbean person : users) {
            String realName = person.getREAL_NAME();
            SelectPersonDatas selectPerson = new SelectPersonDatas();
            selectPerson.setRealName(realName);
            SysOrgUserX sysOrgUserX = new SysOrgUserX();
            sysOrgUserX.setHeadAddress(person.getHEAD_PORTRAIT());
            sysOrgUserX.setOrgAllName(person.getORG_ALL_NAME());
            selectPerson.setMobilePhone(person.getMOBILE_PHONE());
            sysOrgUserX.setId(person.getUSERXID() + "");
            selectPerson.setOrgId(person.getORG_ID() + "");
            selectPerson.setSysOrgUserX(sysOrgUserX);
            searchResults.add(selectPerson);
        }
    }

    /**
     * 已选人数
     */
    private int countSelected() {
        // Sums the sizes of the inner maps. For example, an org A entry with 2 users and an org B
        // entry with 1 gives 3.
        int total = 0;
        Set<String> users = selectedPersons.keySet();
        for (String key : users) {
            total += selectedPersons.get(key).size();
        }
        return total;
    }

    /**
     * 已选人员
     */
    private int restoreSelection() {
        // A null from the store leaves selectedPersons and the label unchanged and returns 0. Null
        // inner maps add nothing to the count.
        HashMap<String, HashMap<String, SelectPersonDatas>> persons = localDataManager.getSelectedPerson(this);
        if (persons != null) {
            selectedPersons = persons;
            int total = 0;
            Set<Map.Entry<String, HashMap<String, SelectPersonDatas>>> sets = persons.entrySet();
            for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : sets) {
                HashMap<String, SelectPersonDatas> value = entry.getValue();
                if (value != null)
                    total += value.size();
            }
            showSelectNum.setText("已选择：" + total + "个");
            return total;
        }
        return 0;
    }

    /**
     * 是否已选
     */
    private void refreshSelectState() {
        // Only sets flags to true, never back to false, so it relies on the rows having just been
        // built by convertToSelectPersons. With an empty map, the label is reset to the select-all
        // text.
        if (selectedPersons.size() > 0) {
            for (SelectPersonDatas data : searchResults) {
                String orgId = data.getOrgId();
                String id = data.getSysOrgUserX().getId();
                if (selectedPersons.containsKey(orgId)) {
                    HashMap<String, SelectPersonDatas> persons = selectedPersons.get(orgId);
                    if (persons.containsKey(id)) {
                        data.setSelect(true);
                    }
                }
            }
            if (isAllSelected()) {
                mSelectAll.setText("全不选");
                mSelectAll.setSelected(true);
            } else {
                mSelectAll.setText("全选");
                mSelectAll.setSelected(false);
            }
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    /**
     * 全选
     */
    private boolean isAllSelected() {
        // Returns true for an empty result list, since there is no unselected row.
        for (SelectPersonDatas data : searchResults) {
            if (!data.isSelect()) {
                return false;
            }
        }
        return true;
    }

    //切换状态
    private void toggleSelect(SelectPersonDatas data) {
        // The org's inner map is taken from selectedPersons or created, and is only stored back if
        // it ends non-empty. Otherwise the org key is removed, which keeps countSelected exact.
        String orgId = data.getOrgId();
        HashMap<String, SelectPersonDatas> persons;
        if (selectedPersons.containsKey(orgId)) {
            persons = selectedPersons.get(orgId);
        } else {
            persons = new HashMap<>();
        }
        if (!data.isSelect()) {
            data.setSelect(true);
            persons.put(data.getSysOrgUserX().getId(), data);
        } else {
            data.setSelect(false);
            persons.remove(data.getSysOrgUserX().getId());
        }
        if (persons.size() > 0) {
            selectedPersons.put(orgId, persons);
        } else {
            selectedPersons.remove(orgId);
        }
        // Example: with 3 rows, 2 already ticked, ticking the third makes isAllSelected true and
        // the label switches to the deselect-all text.
        if (isAllSelected()) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    /**
     * 切换全选状态
     */
    private void toggleSelectAll() {
        // The direction comes from the label text. If it reads the select-all text, every row is
        // selected; otherwise every row is deselected.
        String text = mSelectAll.getText().toString();
        for (SelectPersonDatas data : searchResults) {
            String orgId = data.getOrgId();
            HashMap<String, SelectPersonDatas> persons;

            if (selectedPersons.containsKey(orgId)) {
                persons = selectedPersons.get(orgId);
            } else {
                persons = new HashMap<>();
            }

            // The inner map is put back even when no row changed, so an org present in the results
            // always has an entry after select-all.
            if (text.equals("全选")) { //现在是全选，进行全选
                if (!data.isSelect()) {
                    persons.put(data.getSysOrgUserX().getId(), data);
                    data.setSelect(true);
                }
                selectedPersons.put(orgId, persons);
            } else { //全不选
                if (data.isSelect()) {
                    persons.remove(data.getSysOrgUserX().getId());
                    data.setSelect(false);
                }
                if (persons.size() == 0) {
                    selectedPersons.remove(orgId);
                }
            }
        }
        // Runs after the loop, which read the old text, so the label flips exactly once per
        // toggle.
        if (mSelectAll.getText().equals("全选")) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Posts event code 60003 on the way out; onEventMessage below reacts to this same code.
        EventBusUtil.post(new EventMessage<>(60003));
        super.onDestroy();

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    protected void onEventMessage(EventMessage msg) {
        // Reloads the stored map first, so the rerun search marks rows against the latest
        // selection.
        if (msg.getCode() == 60003) {
            restoreSelection();
            searchPeople(searchKeyword);
        }
    }
}
