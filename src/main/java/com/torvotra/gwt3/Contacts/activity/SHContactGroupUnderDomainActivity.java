/*
 * Shows the groups of one domain as a list under a tappable breadcrumb path. initData reads the
 * group name and domain from the launching intent, seeds pathStack with the root label and that
 * name, and refreshPath renders the path and passes it through a worker thread to mHandler.
 * mHandler greys the last segment, sets the back text and title from pathStack, and calls
 * loadGroups, whose response refills groupList and rebuilds the adapter. Back navigation pops
 * pathStack while more than two entries remain, which renders and reloads again; otherwise the
 * activity finishes.
 */
package com.torvotra.gwt3.Contacts.activity;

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
import com.torvotra.gwt3.apply.notify.adapter.SelectContactAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SysDomainPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群组
 */

public class SHContactGroupUnderDomainActivity extends SHBaseUnProcessBackActivity {

    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    /**
     * Domain passed in as "domainModule"; it stays null when the intent has no extras, and then
     * loadGroups requests nothing and the list stays empty.
     */
    private SelectDepartmentDatas domainData;
    /**
     * Breadcrumb labels from root to current: index 0 is "通讯录" once initMenu runs, the last entry
     * becomes the title and the one before it the back text.
     */
    private ArrayList<String> pathStack = new ArrayList<>();
    private NameListSpanBuilder pathSpanner;
    /**
     * Rows shown by the adapter; loadGroups replaces its contents and item clicks index into it by
     * adapter position, so both must stay in step.
     */
    private List<SelectDepartmentDatas> groupList = new ArrayList<>();
    /**
     * Shared activity registry; this activity adds itself in initData and removes itself in
     * onDestroy.
     */
    private ActivityStack eventBus=ActivityStack.getInstance();
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_contact_child);
        setBackText("通讯录");
    }

    @Override
    protected void initData() {
        eventBus.push(this);
        // Defaults to an empty label when there are no extras, so pathStack still gets its second
        // entry and the back logic keeps its size-2 baseline.
        String groupName="";
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            mActivityTitle.setText("");
             groupName = extras.getString("groupName");
             domainData = extras.getParcelable("domainModule");
        }
        initMenu(groupName);
        // The first render shows an empty list; loadGroups, called from the handler, later fills
        // groupList and rebuilds the adapter.
        setupRecyclerView();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.search)
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.search:
                startPage(null, SHContactSearchActivity.class);
                break;
        }
    }


    /**
     * refreshPath builds the spans on the calling thread and posts the result here. The same
     * handler is also given to NameListSpanBuilder, and every message is cast to BreadcrumbData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BreadcrumbData data = (BreadcrumbData) msg.obj;
            if (pathStack.size()==1){
                finish();
            }else {
                SpannableStringBuilder builder = data.getParams();
                //点击文字的起始位置
                int x=builder.toString().lastIndexOf("/ ");
                // start skips the character found by lastIndexOf, e.g. x = 5 gives start = 6; if
                // "/ " is absent, x = -1 and start = 0, so the grey covers the whole text.
                int start=x+1;
                //start = | / ...
                int end=builder.length()-1;
                //end = ... /|

                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SHContactGroupUnderDomainActivity.this,R.color.color_999)),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The grey span marks the last segment as the current level; earlier segments keep
                // whatever styling buildSpans gave them.
                mMenu.setText(builder);

                // pathStack holds at least two entries after initMenu, so size - 2 is the previous
                // level.
                setBackText(pathStack.get(pathStack.size() - 2));
                mActivityTitle.setText(pathStack.get(pathStack.size() - 1));
                // Reloads on every render, including after popPath, always with the domain
                // received at start.
                String domainId = domainData != null ? domainData.getDomainId() : null;
                loadGroups(domainId);
            }

        }
    };

    /**
     * Seeds the root label and creates the span builder that reports to mHandler;
     * LinkMovementMethod lets mMenu pass taps to clickable spans, and the transparent highlight
     * hides the tap highlight.
     */
    private void initMenu(String topTarget) {
        pathStack.add("通讯录");
        pathSpanner = new NameListSpanBuilder(ContextCompat.getColor(this,R.color.color_39aaf2), mHandler);
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        pushPath(topTarget);
    }

    /**
     * Appends a level and renders the path again; called from initMenu with the group name.
     */
    private void pushPath(String topTarget) {
        pathStack.add(topTarget);
        refreshPath(pathStack, topTarget);
    }

    /**
     * The spans are built right away on the calling thread; the worker thread only wraps them and
     * posts a message, so handleMessage runs later, after this call returns.
     */
    private void refreshPath(final List<String> paths, final String clickTarget) {
        final SpannableStringBuilder spans = pathSpanner.buildSpans(paths, NameListSpanBuilder.NORMAL);
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                BreadcrumbData data = new BreadcrumbData();
                data.setData(pathStack);
                data.setParams(spans);
                data.setClickTarget(clickTarget);
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Drops the last level only when more than two remain, keeping the root and the first level;
     * e.g. size 3 becomes 2 and the new last label is the click target.
     */
    private void popPath() {
        int i = pathStack.size();
        if (i > 2) {
            pathStack.remove(i - 1);
            String clickTarget = pathStack.get(pathStack.size() - 1);
            refreshPath(pathStack, clickTarget);
        }
    }

    /**
     * 加载群组
     */
    private void loadGroups(String domainId) {
        // Checks the field rather than the argument; with no domain nothing is requested and no
        // error is shown.
        if (domainData != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("domainId", domainId);
            params.put("currentPage", 1);
            // Page 1 with a page size of 100000 asks for all groups in one request.
            params.put("pageSize", 100000);
            httpRequestManager.postDomain("sysgroup/list", params, SelectDepartmentReponse.class, true, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
                @Override
                public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse reponse) {
                    // Skips UI updates once the activity is finishing, since the response can
                    // arrive after the user has left.
                    if (!isFinishing()) {
                        // "0000" is the success code checked here; any other result shows the
                        // server message if it has one.
                        if (reponse.getResult().equals("0000")) {
                            SelectDepartmentData departmentModule = reponse.getData();
                            if (departmentModule != null) {
                                SysDomainPageBean sysGroupPageBean = departmentModule.getSysGroupPageBean();
                                // Cleared before the null check, so a response without a page bean
                                // leaves an empty list.
                                groupList.clear();
                                if (sysGroupPageBean != null) {
                                    List<SelectDepartmentDatas> groupData = sysGroupPageBean.getDatas();
                                    for (SelectDepartmentDatas data : groupData
                                            ) {
                                        data.setType(1);
                                    }
                                    // A "默认" entry with id "-1" goes first, so n groups give n + 1
                                    // rows and group k sits at position k + 1.
                                    SelectDepartmentDatas moren = new SelectDepartmentDatas();
                                    moren.setName("默认");
                                    moren.setId("-1");
                                    moren.setType(1);
                                    groupList.add(moren);
                                    groupList.addAll(groupData);
                                }
                                // A new adapter is built over groupList instead of notifying the
                                // old one.
                                setupRecyclerView();
                            }
                        } else {
                            String reason = reponse.getMsg();
                            if (reason != null && !reason.equals("")) {
                                ToastUtil.show(mRecyclerview, reason);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode e) {
                    // Shows the failure reason only when it is non-empty; otherwise the failure
                    // passes silently.
                    String reason = e.getReason();
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(mRecyclerview, reason);
                    }
                }
            });
        }
    }

    /**
     * Sets a fresh layout manager and adapter on each call; called once at start with an empty
     * list and again after each successful load.
     */
    private void setupRecyclerView() {
        SelectContactAdapter adapter = new SelectContactAdapter(SHContactGroupUnderDomainActivity.this, groupList, R.layout.item_select_department);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // domainData is non-null whenever rows exist, because groupList is filled only in
                // loadGroups, which requires it.
                bundle.putString("domainId", domainData.getDomainId());
                bundle.putParcelable("groupBean", groupList.get(position));
                // The whole breadcrumb goes to the next screen so it can extend the path.
                bundle.putStringArrayList("topSelect", pathStack);
                startPage(bundle, SHContactDepartmentUnderGroupActivity.class);
            }


        });
    }
    @Override
    public void onBackClick() {
        // Size 2 means only the root and this screen's group remain, so there is no level left to
        // pop.
        if (pathStack.size()==2){
            finish();
        }else {
            popPath();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pathStack.size()==2){
                finish();
            }else {
                popPath();
            }
            // The back key is always consumed, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in initData.
        eventBus.remove(this);
    }
}
