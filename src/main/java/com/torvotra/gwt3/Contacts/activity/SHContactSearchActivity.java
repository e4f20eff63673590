/*
 * Lets the user search contacts by real name and open a chosen person's detail page. Each edit of
 * the search box calls searchPersons, and so does the IME send action or Enter, which also hides
 * the keyboard. searchPersons cancels OkGo requests tagged with this class's name before posting a
 * new query; clearing the box cancels them the same way and empties the list. Results go to
 * showSearchResults, which binds a fresh adapter. Tapping a row packs the person's fields into a
 * SelectPersonDatas bundle for SHContactPersonDetailActivity.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.Contacts.adapter.FrequentPersonAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FrequentPerson;
import com.torvotra.gwt3.networkService.module.GetFrequentPersonData;
import com.torvotra.gwt3.networkService.module.GetFrequentPersonResponse;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysAddressBookPersonItemPageBean;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHContactSearchActivity extends SHBaseActivity implements TextView.OnEditorActionListener {

    /**
     * Delete icon, visible only while the search box has text; clicking it empties the box, and
     * the text watcher then cancels requests and clears the results.
     */
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.search_txt)
    EditText mSearchTxt;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    //搜索结果
    private List<FrequentPerson> searchResults = new ArrayList<>();
    /**
     * Stays null until showSearchResults first runs, and afterTextChanged tests it as a flag, so
     * emptying the box clears the list only once some results have been shown.
     */
    private FrequentPersonAdapter searchAdapter;


    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_contacts_search);
    }

    @Override
    protected void initData() {
        // Two triggers lead to searchPersons: the watcher on every edit, and the editor action on
        // send or Enter.
        addSearchWatcher();
        mSearchTxt.setOnEditorActionListener(this);

    }

    private void addSearchWatcher() {
        //添加搜索框输入监听到事件
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the delete icon for any non-empty text and hides it once the box is empty.
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // Any non-empty text starts a request, even one character or a space; typing "ab"
                // calls searchPersons twice, first with "a" and then with "ab".
                if (search != null && !(search.equals(""))) {
                    searchPersons(search);
                } else {
                    // Cancelling requests with this class's name as tag keeps a late response that
                    // carries that tag from refilling the list after the box is cleared.
                    OkGo.getInstance().cancelTag(SHContactSearchActivity.this.getClass().getName());
                    if (searchAdapter != null) {
                        // Clearing in place also empties the list object the current adapter
                        // holds; showSearchResults then binds a new adapter over the empty list.
                        searchResults.clear();
                        showSearchResults(searchResults);
                    }
                }
            }
        });
    }

    /**
     * Left empty: clicks on the back and delete views arrive at processCurrentView instead.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * The view binding routes clicks on back_finish and delete here. delete only empties the text
     * and leaves the rest to the text watcher.
     */
    @OnClick({R.id.back_finish, R.id.delete})
    public void processCurrentView(View v) {
        switch (v.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.delete:
                mSearchTxt.setText("");
                break;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the IME send action or a hardware Enter key. Any other action returns false,
        // so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // only react once per key press; IME actions may come without a key event
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                // Consuming the key-down event means a physical Enter runs the search once, on
                // key-up.
                return true;
            }
            String content = mSearchTxt.getText().toString();
            // An empty box shows a toast and sends no request.
            if (content == null || content.equals("")) {
                ToastUtil.show(mRecyclerview, "搜索内容不能为空!");
            } else {
                // The text watcher has already sent a request for this same text; this call sends
                // it again and then hides the keyboard using the focused view's window token.
                searchPersons(mSearchTxt.getText().toString());
                InputMethodManager imm = (InputMethodManager) mSearchTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }


        } else {
            return false;
        }

        return true;
    }

    //方法： 请求搜索联系人
    private void searchPersons(String search) {
        // Page 1 with a pageSize of 100000 fetches all matches at once; this class never asks for
        // a later page.
        HashMap<String, Object> mPostParams = new HashMap();
        mPostParams.put("realName", search);
        mPostParams.put("pageSize", 100000);
        mPostParams.put("currentPage", 1);
        // Cancels any earlier request tagged with this class name before posting the new query.
        OkGo.getInstance().cancelTag(getClass().getName());
        httpRequestManager.postAddressBookUser("getBySelect", mPostParams, GetFrequentPersonResponse.class, false, new ApiService.ResponseCallback<GetFrequentPersonResponse>() {

            @Override
            public void onSuccess(Response<GetFrequentPersonResponse> response, GetFrequentPersonResponse mGetFrequentPersonResponse) {
                // Ignores the reply if the activity is finishing, so a closing screen shows no
                // toast and no list.
                if (!SHContactSearchActivity.this.isFinishing()) {
                    // Only the result code "0000" counts as success. Any other code shows the
                    // server's message, if it has one.
                    if (mGetFrequentPersonResponse.getResult().equals("0000")) {
                        GetFrequentPersonData data = mGetFrequentPersonResponse.getData();
                        if (data != null) {
                            SysAddressBookPersonItemPageBean datas = data.getSysAddressBookPersonItemPageBean();
                            if (datas != null) {
                                // Replaces the field with the server's list, so a later clear of
                                // the box empties this list.
                                searchResults = datas.getDatas();

                                // When nothing matches, only a toast is shown and the previous
                                // results stay on screen.
                                if (searchResults.size() > 0) {
                                    showSearchResults(searchResults);
                                } else {
                                    ToastUtil.show(mRecyclerview, "没有搜索到内容，请重新输入关键字！");
                                }
                            }
                        }
                    } else {
                        String errorMsg = mGetFrequentPersonResponse.getMsg();
                        if (errorMsg != null && !(errorMsg.equals(""))) {
                            ToastUtil.show(mRecyclerview, errorMsg);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Response<GetFrequentPersonResponse> response, ErrorCode error) {
                String errorMsg = error.getReason();
                if (errorMsg != null && !(errorMsg.equals(""))) {
                    ToastUtil.show(mRecyclerview, errorMsg);
                }
            }
        });

    }

    /**
     * Every call builds a new adapter and layout manager rather than updating the old ones. The
     * click listener captures results, so a position indexes the list that is on screen.
     */
    private void showSearchResults(final List<FrequentPerson> results) {
        searchAdapter = new FrequentPersonAdapter(this, results, R.layout.item_contact_search_result);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                FrequentPerson tempPerson = results.get(position);
                String realName = tempPerson.getRealName();
                //封装数据
                SelectPersonDatas personDatas = new SelectPersonDatas();
                personDatas.setRealName(realName);
                SysOrgUserX userX = new SysOrgUserX();
                userX.setHeadAddress(tempPerson.getHEADIMGPATH());
                userX.setOrgAllName(tempPerson.getOrgAllName());
                userX.setUserLevelName(tempPerson.getLevel());
                userX.setDuty(tempPerson.getDuty());
                userX.setPhone(tempPerson.getFixedPhone());
                personDatas.setMobilePhone(tempPerson.getMobilePhone());
                userX.setId(tempPerson.getUserxId());
                personDatas.setSysOrgUserX(userX);
                //传递数据
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("personBean", personDatas);
                // false marks that the person came from search, not from a frequent-contact list.
                mBundle.putBoolean("isFromFrequent", false);
                mBundle.putString("userDetailId", tempPerson.getUserDetailId());
                startPage(mBundle, SHContactPersonDetailActivity.class);
            }
        });
    }

}
