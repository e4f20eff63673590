/*
 * Lets the user search people by keyword and pick some of them, keeping the picks in a map keyed
 * by user id. That map is written to local storage after each change and reloaded on start. Text
 * edits and the send key both call searchPersons, which cancels earlier requests by this class's
 * tag, posts the keyword, rebuilds searchResults from the reply, and then marks the entries
 * already in the map. Taps on a row or on the select-all label flip each entry's select flag and
 * the map together, and the label text itself records which way select-all goes next. On destroy
 * the activity posts event 60003, and when it receives that same code it reloads the picks and
 * repeats the last search.
 */
package com.torvotra.gwt3.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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

public class SHToSignSearchPeopleActivity extends SHBaseActivity implements TextView.OnEditorActionListener {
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
    private List<FrequentPerson> frequentPersons = new ArrayList<>();
    /**
     * Picks keyed by the id from getSysOrgUserX().getId(). loadSelectedPersons replaces the whole
     * map with the stored one, so its size is always the count the label shows.
     */
    private HashMap<String, SelectPersonDatas> selectedPersons = new HashMap<>();//存本地的数据

    private FrequentPersonAdapter adapter;//常用联系人的适配器
    private String type;
    private Intent intent;
    private SelectPersonAdapter personAdapter;//搜索结果集的适配器
    /**
     * The same list instance is handed to the adapter and only cleared and refilled, so a notify
     * call is enough for the adapter to see new contents.
     */
    private List<SelectPersonDatas> searchResults = new ArrayList<>();//搜索后数据集
    /**
     * The last keyword sent; onEventMessage reuses it. It stays null until the first search.
     */
    private String searchKeyword;//搜索的关键字
    private Bundle savedState;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_contacts_people_search);
    }

    @Override
    protected void initData() {
        mSelectAll.setVisibility(View.VISIBLE);
        intent = getIntent();
        // Reads the stored picks before any search runs, so the count label is right from the
        // start and the first reply can mark already-chosen people.
        loadSelectedPersons();
        //搜索逻辑
        addSearchTextWatcher();
        mSearchTxt.setOnEditorActionListener(this);
        searchPost.setVisibility(View.GONE);
        // The watcher is attached before this call, which is why afterTextChanged checks
        // personAdapter for null.
        initAdapter();//初始化adapter
    }

    /**
     * 出现输入关键字"X"号的逻辑
     */
    private void addSearchTextWatcher() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The delete icon shows only while the field holds text.
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Every edit that leaves text starts a new search. Clearing the field cancels any
            // pending search and empties the list.
            public void afterTextChanged(Editable s) {
                String searchTxt = s.toString();
                if (searchTxt == null || searchTxt.equals("")) {
                    // Cancels with the class name, the same tag string searchPersons cancels
                    // before it posts.
                    OkGo.getInstance().cancelTag(SHToSignSearchPeopleActivity.this.getClass().getName());
                    if (personAdapter != null) {
                        searchResults.clear();
                        personAdapter.notifyDataSetChanged();
                    }
                } else {
                    searchPersons(searchTxt);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.delete, R.id.tv_select_all, R.id.back_finish})
    public void processCurrentView(View view) {

        switch (view.getId()) {
            case R.id.delete:
                // Clearing the text fires afterTextChanged with an empty string, which cancels the
                // pending request and empties the list.
                mSearchTxt.setText("");
                break;
            case R.id.tv_select_all:
                if (searchResults.size() > 0) {
                    // Toggles first, then saves, then recounts, so storage and the label both
                    // reflect the updated map.
                    toggleSelectAll();
                    saveSelectedPersons();
                    int selectNum = getSelectedCount();
                    showSelectNum.setText("已选择：" + selectNum + "个");
                } else {
                    ToastUtil.show(mRecyclerview, "没有搜索到内容，请重新输入关键字！");
                }
                break;
            case R.id.back_finish:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME send action or an Enter key. For key events only ACTION_UP gets through;
        // the down event is consumed without action, so one press runs a single search.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (mSearchTxt.getText().toString() == null || ("".equals(mSearchTxt.getText().toString()))) {
                ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
            } else {
                searchPersons(mSearchTxt.getText().toString());
                InputMethodManager inputMethodManager = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Returning true consumes the action even when the field is empty.
            return true;
        }
        return false;
    }

    private void searchPersons(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchParam", searchKeyword);
        // Cancels the request still in flight for the previous keyword, so fast typing leaves only
        // the newest search running.
        OkGo.getInstance().cancelTag(getClass().getName());
        httpRequestManager.postSysUserWithFlag("getAllUserByTopOrgId",params,false, SearchPersonFromDomainResponse.class, new ApiService.ResponseCallback<SearchPersonFromDomainResponse>() {
            @Override
            public void onSuccess(Response<SearchPersonFromDomainResponse> response, SearchPersonFromDomainResponse responseData) {
                // A reply can arrive after the activity is finishing, and in that case it is
                // ignored.
                if(!isFinishing()){
                    // Result "0000" is treated as success. Any other result only shows the server
                    // message, if it is non-empty, and leaves the list as it was.
                    if (responseData.getResult().equals("0000")){
                        SearchPersonFromDomainData searchResultData=responseData.getData();
                        if (searchResultData!=null){
                            List<SearchPersonFromDomainbean> mSearchData=searchResultData.getUserList();
                            // The list is cleared before the size check, so an empty reply also
                            // empties it. For example, 5 old rows plus a reply with 0 users leaves
                            // the list empty, hides searchPost and shows a toast.
                            searchResults.clear();
                            if (mSearchData.size()!=0) {
                                addSearchResults(mSearchData);
                                if(!isFinishing()){
                                    // Re-marks people who are already in selectedPersons and sets
                                    // the select-all label to match.
                                    refreshSelectAllState();
                                    searchPost.setVisibility(View.VISIBLE);
                                }
                            }else {
                                searchPost.setVisibility(View.GONE);
                                ToastUtil.show(mRecyclerview, "没有搜索到内容，请重新输入关键字！");
                            }
                            // Runs for both the non-empty and the empty reply.
                            personAdapter.notifyDataSetChanged();
                        }
                    }else {
                        String msg=responseData.getMsg();
                        if (msg!=null&&!msg.equals("")){
                            ToastUtil.show(mRecyclerview, msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SearchPersonFromDomainResponse> response, ErrorCode errorCode) {
                // On failure the current list stays as it is; only a non-empty reason is shown.
                String msg=errorCode.getReason();
                if (msg!=null&&!msg.equals("")){
                    ToastUtil.show(mRecyclerview, msg);
                }
            }
        });
    }

    @OnClick({R.id.search_post, R.id.show_select_num})
    public void prioceonClick(View view) {
        switch (view.getId()) {
            case R.id.search_post:
                finish();
                break;
            case R.id.show_select_num:
                // Reads the count from storage rather than memory, and the chosen list opens only
                // when at least one person is stored.
                int count=loadSelectedPersons();
                if (count>0){
                    Bundle bundle=new Bundle();
                    bundle.putString("title","已选人员");
                    startPage(bundle,SHSignedChosenActivity.class);
                }else {
                    ToastUtil.show(mRecyclerview,"请选择接收人");
                }
                break;
        }
    }

    private void saveSelectedPersons() {
        // Serializes the whole map, including picks from earlier searches, not just the current
        // results.
        String selectedJson = JsonUtil.toJson(selectedPersons);
        localDataManager.saveSelectedSignPerson(selectedJson, this);
    }


    private void initAdapter() {
        // On a row tap: flip the person in the map, redraw only that row, update the count, then
        // persist.
        personAdapter = new SelectPersonAdapter(this, searchResults, R.layout.item_select_person, new SelectPersonAdapter.PersonSelectListener() {
            @Override
            public void onPersonSelect(SelectPersonDatas person, int position) {
                toggleSelection(person);//选中状态切换
                personAdapter.setData(searchResults);//刷新数据
                personAdapter.notifyItemChanged(position);//布局刷新;局部刷新
                int selectNum = getSelectedCount();
                showSelectNum.setText("已选择" + selectNum + "个");
                saveSelectedPersons();
            }
        });
        personAdapter.setHasStableIds(true);
        //去除条目变化动画
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(personAdapter);
    }


    /**
     * Turns each server record into a SelectPersonDatas with a nested SysOrgUserX. String
     * concatenation makes the ids text, so a user id of 42 becomes "42", the form used as the key
     * in selectedPersons.
     */
    private void addSearchResults(List<SearchPersonFromDomainbean> data) {
        for (SearchPersonFromDomainbean searchResult : data) {
            String realName = searchResult.getREAL_NAME();
            //新建一个结果数据对象，绑定数据
            SelectPersonDatas searchPerson = new SelectPersonDatas();
            searchPerson.setRealName(realName);
            SysOrgUserX sysOrgUser = new SysOrgUserX();
            sysOrgUser.setHeadAddress(searchResult.getHEAD_PORTRAIT());
            sysOrgUser.setOrgAllName(searchResult.getORG_ALL_NAME());
            searchPerson.setMobilePhone(searchResult.getMOBILE_PHONE());
            sysOrgUser.setId(searchResult.getUSERXID() + "");
            searchPerson.setOrgId(searchResult.getORG_ID() + "");
            searchPerson.setSysOrgUserX(sysOrgUser);
            searchResults.add(searchPerson);
        }

    }




    /**
     * Counts the map, not the flags in the current results, so picks made in earlier searches are
     * included: 3 from an old search plus 2 now gives 5.
     */
    private int getSelectedCount() {
        //将赋予全局变量selectedPersons  总人数  为准；将选中的状态要在全局变量selectedPersons里面维护好
        int selectedCount = 0;
        selectedCount += selectedPersons.size();
        return selectedCount;
    }


    /**
     * When nothing is stored, it returns 0 and leaves both the in-memory map and the label
     * unchanged.
     */
    private int loadSelectedPersons() {
        HashMap<String, SelectPersonDatas> dic = localDataManager.getSelectedSignPerson(this);
        if (dic != null) {
            selectedPersons = dic;
            int selectedCount = 0;
            selectedCount += dic.size();
            showSelectNum.setText("已选择：" + selectedCount + "个");
            return selectedCount;
        }
        return 0;
    }

    /**
     * Only ever sets flags to true; it relies on addSearchResults having just built fresh entries.
     * The label "全不选" means the next tap deselects.
     */
    private void refreshSelectAllState() {
        if (selectedPersons.size() > 0) {
            for (SelectPersonDatas person : searchResults) {
                String identifier = person.getSysOrgUserX().getId();
                if (selectedPersons.containsKey(identifier)) {
                    person.setSelect(true);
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
     * Returns true for an empty list. Its callers reach it only when results exist.
     */
    private boolean isAllSelected() {
        for (SelectPersonDatas person : searchResults) {
            if (!person.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the entry's flag and its map membership in step, then recomputes the select-all label
     * from the current results.
     */
    private void toggleSelection(SelectPersonDatas person) {
        //选中状态切换
        String identifier = person.getSysOrgUserX().getId();

        //如果选中状态切换成选中则，加入全局变量
        if (!person.isSelect()) {
            person.setSelect(true);
            selectedPersons.put(identifier, person);
        } else {
            person.setSelect(false);
            selectedPersons.remove(identifier);
        }
        if (isAllSelected()) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    /**
     * Reads the label before the loop to choose the direction. Only entries that need a change are
     * touched, so picks outside the current results stay in the map. For example, with the label
     * "全选" and 3 results, one already chosen, 2 are added and the label becomes "全不选".
     */
    private void toggleSelectAll() {
        String selectAllText = mSelectAll.getText().toString();
        for (SelectPersonDatas person : searchResults) {
            String identifier = person.getSysOrgUserX().getId();
            if (selectAllText.equals("全选")) {
                //没有被选中再选中添加
                if (!person.isSelect()) {
                    person.setSelect(true);
                    selectedPersons.put(identifier, person);
                }
            } else {
                //选中再不选中移除
                if (person.isSelect()) {
                    person.setSelect(false);
                    selectedPersons.remove(identifier);
                }
            }
        }
        if (mSelectAll.getText().equals("全选")) {
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else {
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
        // Many rows may have changed, so the whole list is refreshed.
        personAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        //新建消息体
        EventMessage<String> message = new EventMessage<>(60003);
        //发射消息
        EventBusUtil.post(message);
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // Reloads the map from storage, then repeats the last search; its reply re-marks the
        // chosen entries through refreshSelectAllState.
        switch (message.getCode()) {
            case 60003:
                //重新读取已选人员并刷新搜索结果
                loadSelectedPersons();
                searchPersons(searchKeyword);
                break;
        }
    }
}
