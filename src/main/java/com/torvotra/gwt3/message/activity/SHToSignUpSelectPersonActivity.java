/*
 * Lets the user walk an organisation tree one department at a time, tick people, and register the
 * ticked ones against the notice passed in the launch extras. Every change of level (the first
 * load, a department tap, a back step) goes through loadBreadcrumbAsync and then mHandler. The
 * handler brings mDepartmentStack in line with mNameStack, picks mCurrentOrgId and calls
 * loadPersons; its success then calls loadChildDepartments, which calls updateBreadcrumbText.
 * Ticks live in mSelectedPersons, keyed by user id, and are saved through localDataManager after
 * each change. Counts and the submitted ids are read back from that saved copy.
 */
package com.torvotra.gwt3.message.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentAdapter;
import com.torvotra.gwt3.apply.notify.adapter.SelectPersonAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.LoginInfo;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonData;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectPersonResponse;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysUser;
import com.torvotra.gwt3.networkService.module.SysUserPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 报名使用的选择人员
 */

public class SHToSignUpSelectPersonActivity extends SHBaseUnProcessBackActivity  {

    /**
     * Shown in initData; a tap opens the hand-add page with the launch extras forwarded.
     */
    @BindView(R.id.tv_handInput)
    TextView mHandleInput;
    /**
     * Doubles as a state flag: its label decides whether toggleSelectAll selects or clears. It is
     * disabled while a person list is loading or has failed, and enabled when a load returns at
     * least one person.
     */
    @BindView(R.id.tv_select_all)
    TextView mSelectAll;
    /**
     * Shows the count from updateSelectedCount; a tap opens the chosen-people page only when that
     * count is above zero.
     */
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;
    @BindView(R.id.rl_frequent_person)
    RelativeLayout mRlFrequentPerson;
    /**
     * Breadcrumb text whose clickable spans come from mHighlighter; it is hidden at the root
     * level.
     */
    @BindView(R.id.menu)
    TextView mMenu;

    @BindView(R.id.nestedScrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rv_department)
    WZPWrapRecyclerView mRvDepartment;
    @BindView(R.id.rv_person)
    WZPWrapRecyclerView mRvPerson;
    @BindView(R.id.search_txt)
    TextView mSearch;

    /**
     * Names on the path from the root, with the root label pushed first by
     * initializeTopOrganization. Its size is the depth: 1 means the root, which back and the
     * handler treat as the point to submit rather than step up.
     */
    private List<String> mNameStack = new ArrayList<>();

    /**
     * Departments opened below the root, pushed in step with mNameStack, so after the handler runs
     * it holds one entry fewer than mNameStack (the root has no department entry).
     */
    private List<SelectDepartmentUnderGroup> mDepartmentStack = new ArrayList<>();
    private List<SelectDepartmentUnderGroup> mDepartments = new ArrayList<>();
    private DepartmentAdapter mDepartmentAdapter;
    private List<SelectPersonDatas> mPersons = new ArrayList<>();
    private SelectPersonAdapter mPersonAdapter;
    /**
     * Org whose people and child departments are shown; set by the handler to the last stacked
     * department's id, or to mTopOrgId when the stack is empty.
     */
    private String mCurrentOrgId = "";
    private String mTopOrgId;
    private NameListSpanBuilder mHighlighter;
    /**
     * Last breadcrumb received by the handler; updateBreadcrumbText reads its spans, so it must be
     * set before any list request returns.
     */
    private BreadcrumbData mKitData;
    /**
     * The activity pushes itself here in initData and removes itself in onDestroy, so its entry
     * lasts exactly as long as the screen.
     */
    private ActivityStack mRegistrationHelper = ActivityStack.getInstance();

    private Bundle mBundle;

    @Override
    protected void initViews() {

        setTitleInfo(10003, R.mipmap.back,  new String[] {"选择接收人","" });
        setContentView(R.layout.activity_select_person);

    }

    // 初始已选人员id，用于判断选择是否有改动
    private List<String> mInitialSelectedKeys = new ArrayList<String>();
    // 已选人员
    HashMap<String, SelectPersonDatas> mSelectedPersons = new HashMap<String, SelectPersonDatas>();

    /**
     * Receives each breadcrumb built in loadBreadcrumbAsync. The handler is created with the
     * activity, so it runs on that thread's looper, and the view and adapter updates below happen
     * on the UI thread. It brings the department stack back in line with the name stack, picks the
     * org to show and reloads it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The size-0 check is a guard: with no name there is no level to show, so the
            // selection is submitted instead.
            BreadcrumbData data = (BreadcrumbData) msg.obj;
            if (mNameStack.size() == 0) {  // 名称栈为空时直接提交报名
                submitRegistration();
                return ;
            }
            mKitData = data;

            // The department stack must hold one entry per name below the root. When names have
            // been cut back (stack 3 deep, 2 names), the loop removes indices 2 down to 1 and
            // leaves one department, matching the one name below the root.
            if (mDepartmentStack.size() > (mNameStack.size() -1)) {  // 部门栈比名称栈长，移除多余的部门
                for (int i = mDepartmentStack.size() - 1; i >= (mNameStack.size() - 1); i-- ) {
                    mDepartmentStack.remove(i);
                }
                // After trimming, the deepest remaining department becomes the current org, or the
                // top org when only the root name is left.
                if (mDepartmentStack.size() > 0) {
                    mCurrentOrgId = mDepartmentStack.get(mDepartmentStack.size() - 1).getOrgId();
                } else {
                    mCurrentOrgId = mTopOrgId;
                }
            } else {
                if (mDepartmentStack.size() > 0) {
                    // 将组织id设为部门栈末尾元素的组织id
                    mCurrentOrgId = mDepartmentStack.get(mDepartmentStack.size() - 1).getOrgId();
                } else {  // 部门栈为空，使用顶级组织id
                    mCurrentOrgId = mTopOrgId;
                }
            }

            // Both lists are emptied at once so the old level's rows do not linger while the new
            // level's requests are in flight.
            mPersons.clear();
            mPersonAdapter.notifyDataSetChanged();

            mDepartments.clear();
            mDepartmentAdapter.notifyDataSetChanged();
            // Starts the load chain; the department list and breadcrumb text follow from its
            // success callback.
            loadPersons(mCurrentOrgId, false);
        };
    };

    @Override
    protected void initData() {
        // Setup order matters: the root name must exist before initBreadcrumb reads it. Both
        // adapters are built before the handler can run, because the breadcrumb message arrives
        // through the looper only after initData returns.
        mSearch.setHint("请输入姓名/手机号码/部门名称");
        mRlFrequentPerson.setVisibility(View.VISIBLE);
        // Paired with the remove in onDestroy.
        mRegistrationHelper.push(this);
        mBundle = getIntent().getExtras();
        mHandleInput.setVisibility(View.VISIBLE);
        // Select-all stays off until loadPersons returns a non-empty list.
        mSelectAll.setEnabled(false);
        mRvDepartment.setFocusable(false);
        // Both lists sit inside mNestedScrollView, so their own nested scrolling and focus are
        // turned off and the outer view does the scrolling.
        mRvDepartment.setNestedScrollingEnabled(false);
        mRvPerson.setFocusable(false);
        mRvPerson.setNestedScrollingEnabled(false);
        initializeTopOrganization();
        initBreadcrumb();
        initDepartmentList();
        initPersonList();
        // Loads any saved selection into mSelectedPersons and shows its count before the first
        // list arrives.
        updateSelectedCount();
    }


    private void initializeTopOrganization() {

        // Adds the root name and sets mTopOrgId only when the login info and the user's org link
        // are present; otherwise mNameStack stays empty and initBreadcrumb closes the screen.
        LoginData data = localDataManager.getLoginData(this);

        LoginInfo loginInfo = data.getLoginInfo();

        if (loginInfo != null) {

            SysUser sysUser = loginInfo.getSysUser();

            if (sysUser != null && sysUser.getSysOrgUserX() != null) {
                mTopOrgId = data.getTopOrgId();
                mNameStack.add("报名");
            }

        }

    }

    private void initBreadcrumb() {
        // The span builder gets the link colour and mHandler, so breadcrumb taps can reach the
        // handler too.
        mHighlighter = new NameListSpanBuilder(ContextCompat.getColor(this,R.color.color_39aaf2), mHandler);

        // LinkMovementMethod makes the clickable spans react to taps; the transparent highlight
        // keeps a tapped span from being tinted.
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Reads the last name, so initializeTopOrganization must have added the root entry first.
        // Without it there is no level to show and the screen closes.
        if (!mNameStack.isEmpty()) {
            loadBreadcrumbAsync(mNameStack, mNameStack.get(mNameStack.size() - 1));
        } else {
            finish();
        }

    }

    /**
     * Builds the breadcrumb spans on the calling thread from the live list and posts them to
     * mHandler, together with the name stack and the name that was opened.
     */
    private void loadBreadcrumbAsync(final List<String> names, final String clickTarget) {

        // Only the span text is built here; the worker thread just packs it with the name stack
        // and the opened name into a message for mHandler.
        final SpannableStringBuilder builder = mHighlighter.buildSpans(names, NameListSpanBuilder.NORMAL);

        final Thread t = new Thread() {

            @Override
            public void run() {

                Message msg = new Message();

                BreadcrumbData data = new BreadcrumbData();
                data.setData(mNameStack);
                data.setParams(builder);
                data.setClickTarget(clickTarget);

                msg.obj = data;

                mHandler.sendMessage(msg);

            };

        };

        t.start();

    }

    private void updateBreadcrumbText() {

        // Reuses the spans from the last breadcrumb and greys the part after the last "/ "
        // separator, which is the current level's name. For "A / B", lastIndexOf gives 2, so the
        // grey starts at index 3; with no separator it gives -1, so the grey starts at 0.
        SpannableStringBuilder builder = mKitData.getParams();

        String fullText = builder.toString();

        int start = fullText.lastIndexOf("/ ") + 1;

        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)), start, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mMenu.setText(builder);

        int departmentNum = mNameStack.size();

        // At the root the breadcrumb is hidden and the root label is used for the title and back
        // text. Deeper, the title is the last name and the back text is its parent, e.g. names
        // [root, Sales, East] give title East and back text Sales.
        if (departmentNum == 1) {

            setTitle("报名");

            mMenu.setVisibility(View.GONE);

            setBackText("报名");

        } else {

            mMenu.setVisibility(View.VISIBLE);

            setTitle(mNameStack.get(departmentNum - 1));
            setBackText(mNameStack.get(departmentNum - 2));

        }

    }

    private void loadChildDepartments(final String orgId) {
        // Asks for page 1 with a page size of 100000 so that all child departments come back in
        // one response.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("selectOrgId", orgId);
        map.put("currentPage", 1);
        map.put("pageSize", 100000);
        httpRequestManager.postOrg("getChildList", map,
                SelectDepartmentReponse.class,  new ApiService.ResponseCallback<SelectDepartmentReponse>() {

                            @Override
                            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse body) {
                                String status = body.getResult();

                                // Runs before the status check, so the breadcrumb catches up with
                                // the new level even when the server rejects the request.
                                updateBreadcrumbText();

                                // A result of "0000" takes the data path; any other result only
                                // shows the server's message, if it has one, and leaves the list
                                // as the handler emptied it.
                                if (status.equals("0000")) {
                                    SelectDepartmentData httpData = body.getData();
                                    if (httpData != null) {
                                        SysGetDepartmentUnderGroupBean sysOrgPageBean = httpData.getSysOrgPageBean();
                                        if (sysOrgPageBean != null) {
                                            List<SelectDepartmentUnderGroup> datas = sysOrgPageBean.getDatas();
                                            // The list is replaced, not appended to, so rows from
                                            // an earlier level never mix in.
                                            mDepartments.clear();
                                            mDepartments.addAll(datas);
                                            mDepartmentAdapter.setData(mDepartments);
                                            mDepartmentAdapter.notifyDataSetChanged();
                                        }
                                    }

                                } else {

                                    String reason = body.getMsg();

                                    if (reason != null && !reason.equals("")) {
                                        ToastUtil.show(mRvDepartment, reason);
                                    }


                                }

                            }

                            @Override
                            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {



                                String reason = error.getReason();

                                if (reason != null && !reason.equals("")) {
                                    ToastUtil.show(mRvDepartment, reason);
                                }

                                // The level stays, as its people are already shown; only the
                                // breadcrumb text is brought up to it, as onSuccess does.
                                updateBreadcrumbText();

                            }

                });

    }


    private void loadPersons(final String orgId, final boolean isReset) {
        // Disabled for the whole request; only a successful, non-empty result turns it back on.
        mSelectAll.setEnabled(false);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orgId", orgId);
        map.put("currentPage", 1);
        map.put("pageSize", 100000); // 设置极大值以便一次性加载所有数据

        httpRequestManager.postSysUserQuery("getAllByOrgIdUserMobile", map, SelectPersonResponse.class,
                isReset, new ApiService.ResponseCallback<SelectPersonResponse>() {

                    @Override
                    public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse body) {

                        // Child departments are fetched only after this person request succeeds,
                        // whatever its status. When the request fails, the department list and
                        // breadcrumb text are not refreshed.
                        loadChildDepartments(orgId);

                        if (body.getResult().equals("0000")) {
                            SelectPersonData httpData = body.getData();
                            if (httpData != null) {
                                SysUserPageBean sysUserPageBean = httpData.getSysUserPageBean();
                                if (sysUserPageBean != null) {
                                    List<SelectPersonDatas> persons = sysUserPageBean.getDatas();
                                    if (persons.size() > 0) {
                                        mSelectAll.setEnabled(true);
                                    }
                                    mPersons.clear();
                                    mPersons.addAll(persons);
                                    // Marks must be restored on the new rows before the adapter
                                    // redraws, so people ticked earlier, here or on another
                                    // screen, show as ticked.
                                    restoreSelection();
                                    mPersonAdapter.setData(mPersons);
                                    mPersonAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            String reason = body.getMsg();
                            if (reason != null && !reason.equals("")) {
                                ToastUtil.show(mRvPerson, reason);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<SelectPersonResponse> response, ErrorCode error) {
                        // Keeps select-all off, since no list is shown to act on.
                        mSelectAll.setEnabled(false);

                        String reason = error.getReason();

                        if (reason != null && !reason.equals("")) {
                            ToastUtil.show(mRvPerson, reason);
                        }
                    }

                });
    }

    private void initDepartmentList() {
        mDepartmentAdapter = new DepartmentAdapter(this, mDepartments, R.layout.item_select_department);
        mRvDepartment.setLayoutManager(new LinearLayoutManager(this));
        mRvDepartment.setAdapter(mDepartmentAdapter);
        mDepartmentAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {

                // Name and department are pushed together, keeping the two stacks in step; the
                // breadcrumb path then loads the new level.
                SelectDepartmentUnderGroup department = mDepartments.get(position);
                String name = department.getOrgName();

                mNameStack.add(name);
                mDepartmentStack.add(department);

                loadBreadcrumbAsync(mNameStack, name);
                // The back text is set to the parent at once; updateBreadcrumbText sets it again
                // when the level's requests return.
                setBackText(mNameStack.get(mNameStack.size() - 2));

            }
        });


    }

    private void initPersonList() {
        mPersonAdapter = new SelectPersonAdapter(this, mPersons, R.layout.item_select_person, new SelectPersonAdapter.PersonSelectListener() {
            @Override
            public void onPersonSelect(SelectPersonDatas data2, int position) {
                // The order matters: the tick is flipped in memory, saved, and only then
                // recounted. updateSelectedCount replaces mSelectedPersons with the saved copy, so
                // recounting before saving would undo the tap.
                togglePersonSelection(data2);
                mPersonAdapter.setData(mPersons);
                mPersonAdapter.notifyItemChanged(position);
                saveSelection();
                updateSelectedCount(); // 更新选中数量
            }
        });
        mRvPerson.setLayoutManager(new LinearLayoutManager(this));
        mRvPerson.setAdapter(mPersonAdapter);
    }

    private void togglePersonSelection(SelectPersonDatas person) {

        // The map key is the user's org-user id, so the same person ticked on two levels or
        // screens occupies one entry.
        String userId = person.getSysOrgUserX().getId();

        if (!person.isSelect()) { // 未选中，选中该人员
            person.setSelect(true);
            mSelectedPersons.put(userId, person);
        } else { // 已选中，取消选中该人员
            person.setSelect(false);
            mSelectedPersons.remove(userId);
        }

        // After every tap the select-all label is reset: the "clear all" label when every shown
        // person is ticked, the "select all" label otherwise.
        if (mPersons.size() == countSelectedPersons()) { // 所有人员均选中
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else { // 有人未选中
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }

    }

    private void restoreSelection() {
        // For each saved entry, every loaded row with the same user id takes that entry's tick
        // state. Rows with no saved entry keep whatever state the server sent.
        if (mSelectedPersons.size() > 0) {
            for (Map.Entry<String, SelectPersonDatas> entry : mSelectedPersons.entrySet()) {
                String userId = entry.getKey();
                for (SelectPersonDatas person : mPersons) {
                    if (person.getSysOrgUserX().getId().equals(userId)) {
                        person.setSelect(entry.getValue().isSelect());
                    }
                }
            }
            updateSelectAllState();
        } else {
            // With nothing saved, the label is forced back to select-all.
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }
    }

    private void toggleSelectAll() {

        // The current label picks the direction: the select-all label ticks every unticked row and
        // adds it to the map; any other label unticks every ticked row and removes it. Rows
        // already in the target state are left alone.
        String text = mSelectAll.getText().toString();

        for (SelectPersonDatas person : mPersons) {

            if (text.equals("全选")) {

                if (!person.isSelect()) {

                    person.setSelect(true); // 设置数据源为全选

                    String userId = person.getSysOrgUserX().getId();

                    mSelectedPersons.put(userId, person);

                }

            } else {

                if (person.isSelect()) {

                    person.setSelect(false); // 恢复数据源为未选中状态

                    String userId = person.getSysOrgUserX().getId();

                    mSelectedPersons.remove(userId);

                }

            }
        }

        // The label is flipped afterwards, so the next tap goes the other way.
        if (mSelectAll.getText().equals("全选")) { // 所有人员均选中
            mSelectAll.setText("全不选");
            mSelectAll.setSelected(true);
        } else { // 所有人员均未选中
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }

        mPersonAdapter.setData(mPersons);
        mPersonAdapter.notifyDataSetChanged();

    }

    private void updateSelectAllState() {

        int selectedNum = countSelectedPersons();

        // The size check keeps an empty list on the select-all label, since 0 of 0 ticked would
        // otherwise count as everyone ticked.
        if (mPersons.size() != 0 && mPersons.size() == selectedNum) {
            // 所有人员均选中
            mSelectAll.setText("全不选");

            mSelectAll.setSelected(true);

        } else {
            // 有人未选中
            mSelectAll.setText("全选");
            mSelectAll.setSelected(false);
        }


    }

    /**
     * Counts ticked rows on the current level only, not the whole saved selection.
     */
    private int countSelectedPersons() {

        int num = 0;

        for (SelectPersonDatas person : mPersons) {

            if (person.isSelect()) {
                num = num + 1;
            }

        }

        return num;

    }

    private void saveSelection() {
        // The whole map is written as JSON, so the saved copy always holds the full selection
        // across every level visited.
        String jsonString = JsonUtil.toJson(mSelectedPersons);
        localDataManager.saveSelectedSignPerson(jsonString, this);
    }

    @OnClick({R.id.tv_handInput, R.id.tv_select_all, R.id.rl_frequent_person, R.id.show_select_num, R.id.search})
    public void processViewClicked(android.view.View v) {

        switch (v.getId()) {
            case R.id.tv_handInput:
                startPage(mBundle,SHHandAddActivity.class);

                break;

            case R.id.tv_select_all:
                toggleSelectAll();
                // Same order as a single tap: save first, then recount, because recounting reloads
                // the map from storage.
                saveSelection();
                updateSelectedCount(); // 更新选中数量
                break;
            case R.id.rl_frequent_person:
                startPage(null,SHToSignUpSelectFrequentPersonActivity.class);

                break;
            case R.id.show_select_num:
                // Opens the chosen-people page only when the saved selection has at least one
                // non-manual entry; otherwise it shows a prompt.
                if(updateSelectedCount()>0){
                    Bundle bundle = new Bundle();
                    bundle.putString("title","已选人员");
                    startPage(bundle,SHSignedChosenActivity.class);
                }else {

                    ToastUtil.show(mShowSelectNum,"请选择人员");
                }
                break;
            case R.id.search:
                startPage(null,SHToSignSearchPeopleActivity.class);
                break;
        }

    }

    @Override
    public void onBackClick() {

        // At the root, back submits the selection instead of leaving; deeper, it steps up one
        // level.
        if (mNameStack.size() == 1) { // 位于顶级时提交报名，否则返回上一级部门
            submitRegistration();
        } else {
            goBackOneLevel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule and is consumed, so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNameStack.size() == 1) {
                submitRegistration();
            } else {
                goBackOneLevel();
            }

            return true;
        }
        // 其余按键交给父类处理
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOneLevel() {

        int departmentNum = mNameStack.size();

        // The root name is never popped; below it, one name and one department are removed, and
        // the parent level is loaded through the usual breadcrumb path.
        if (departmentNum > 1) {

            // 移除名称栈末尾数据, 不含一级部门
            mNameStack.remove(departmentNum - 1);

            // 移除部门栈末尾数据
            if (mDepartmentStack.size() > 0) {
                mDepartmentStack.remove(mDepartmentStack.size() - 1);
            }

            loadBreadcrumbAsync(mNameStack, mNameStack.get(mNameStack.size() - 1));

        }


    }

    private int updateSelectedCount(){
        // Replaces mSelectedPersons with the saved map whenever storage has one, so after this
        // call storage is the source of truth. Entries keyed by the manual-entry key are left out
        // of the count. When nothing is saved it returns 0, and both the field and the label stay
        // as they were.
        HashMap<String, SelectPersonDatas> hashMap = localDataManager.getSelectedSignPerson(this);
        int selectNum = 0;
        if (hashMap != null) {
            mSelectedPersons = hashMap;
            for(Map.Entry<String, SelectPersonDatas> entry : mSelectedPersons.entrySet()){
                if (!entry.getKey().equals("手动")) {
                    selectNum = selectNum + 1;
                }
            }
            mShowSelectNum.setText("已选择：" + selectNum + "个");

            return selectNum;
        }
        return 0;

    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);

        // Submitting needs at least one saved non-manual entry; otherwise a prompt is shown.
        if(updateSelectedCount()>0){
            submitRegistration();
        }else {

            ToastUtil.show(mShowSelectNum,"请选择人员");
        }

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage busMessage) {
        // On event 60003 or 60007 the saved selection is reread and the current level reloaded, so
        // its rows pick up the ticks from storage.
        if(busMessage.getCode()==60003
                ||busMessage.getCode()==60007){

            updateSelectedCount();
            loadPersons(mCurrentOrgId, false);
        }
    }

    private void submitRegistration() {

        // Without launch extras nothing is sent and the screen stays open.
        if (mBundle != null) {

            String noticeId = mBundle.getString("noticeId");
            String forwardId = mBundle.getString("forwardId");
            String receId = mBundle.getString("receId");

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("noticeId", noticeId);
            map.put("receId", receId);

            // forwardId is sent only when it is present and non-empty; noticeId and receId are
            // always put, even when null.
            if (forwardId != null && !forwardId.equals("")) {
                map.put("forwardId", forwardId);
            }

            // The ids come from storage, not from the in-memory map, so every saved pick is sent,
            // including people on levels that are not shown.
            map.put("userXIds", buildSelectedIdsString());


            httpRequestManager.postNoticeRegister("batchAddRegisterByXId", map, SHResponse.class,
                    false, new ApiService.ResponseCallback<SHResponse>() {

                        @Override
                        public void onSuccess(Response<SHResponse> response, SHResponse body) {

                            // On "0000" the server's message is broadcast as event 60005 and the
                            // screen closes. Any other result, like a failure, shows the reason
                            // and keeps the selection for another try.
                            if (body.getResult().equals("0000")) {

                                String hint = body.getMsg();

                                postRegisterSuccessEvent(hint);

                                finish();

                            } else {

                                String reason = body.getMsg();

                                if (reason != null && !reason.equals("")) {
                                    ToastUtil.show(mNestedScrollView, reason);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Response<SHResponse> response, ErrorCode error) {

                            String reason = error.getReason();

                            if (reason != null && !reason.equals("")) {
                                ToastUtil.show(mNestedScrollView, reason);
                            }

                        }

                    });
        }

    }

    private String buildSelectedIdsString() {

        // Returns null when nothing is saved, "" when no usable id remains, and otherwise the ids
        // joined by commas.
        HashMap<String, SelectPersonDatas> maps = localDataManager.getSelectedSignPerson(this);

        if (maps == null) return null;

        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, SelectPersonDatas>> it = maps.entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry<String, SelectPersonDatas> entry = it.next();

            SelectPersonDatas data = entry.getValue();

            String id = data.getSysOrgUserX().getId(); // 用户的xid

            // Entries whose id is null, empty or the manual-entry key are skipped, so hand-typed
            // entries are not sent as user ids.
            if (id != null && !id.equals("手动") && !id.equals("")) {
                builder.append(id);
                builder.append(",");
            }

        }

        String s1 = builder.toString();

        if (s1.length() == 0) return "";

        // Each id is written with a trailing comma, so the last one is cut: ids a and b give
        // "a,b," and then "a,b".
        return s1.substring(0, s1.length() - 1);

    }

    private void postRegisterSuccessEvent(String message) {
        EventBusUtil.post(new EventMessage<String>(60005, message));
    }

    @Override
    protected void onDestroy() {
        mRegistrationHelper.remove(this);
        super.onDestroy();
    }


    /**
     * 得到选中的人员id
     */
    private List<String> getSelectedIdList(HashMap<String, SelectPersonDatas> maps) {
        List<String> selectedSysOrUserXIdList = new ArrayList<String>();

        if (maps != null) {
            for (Map.Entry<String, SelectPersonDatas> entry : maps.entrySet()) {
                if (entry.getKey().equals("手动")) {
                    continue;
                } else {
                    selectedSysOrUserXIdList.add(entry.getKey());
                }
            }
        }
        return selectedSysOrUserXIdList;
    }

    /**
     * 检查未保存的改动
     */
    private void checkUnsavedChanges() {
        updateSelectedCount();

        if (mSelectedPersons != null) {
            List<String> initialKey = mInitialSelectedKeys;
            List<String> latestKey = getSelectedIdList(mSelectedPersons);

            if (!latestKey.equals(initialKey)) {
                showSaveDraftsDialog();
            } else {
                finish();
            }

        }

    }

    private void showSaveDraftsDialog() {

        if (mSaveDraftsDialog == null) {
            mSaveDraftsDialog = new CenterDialog(R.layout.dialog_save_drafts, this);

            TextView mCancleToSave = (TextView) mSaveDraftsDialog.findViewById(R.id.cancle_to_save);
            TextView mSaveToDrafts = (TextView) mSaveDraftsDialog.findViewById(R.id.save_to_drafts);
            TextView tips = (TextView) mSaveDraftsDialog.findViewById(R.id.edit_add_group_name);
            TextView tip = (TextView) mSaveDraftsDialog.findViewById(R.id.tip);

            tips.setText("是否放弃报名？");
            tip.setText("提示");
            mCancleToSave.setText("取消");
            mSaveToDrafts.setText("确定");

            mCancleToSave.setOnClickListener(this);
            mSaveToDrafts.setOnClickListener(this);
        }

        mSaveDraftsDialog.show();

    }

    private CenterDialog mSaveDraftsDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancle_to_save) {
            mSaveDraftsDialog.dismiss();
            finish();
        } else if (id == R.id.save_to_drafts) {
            mSaveDraftsDialog.dismiss();

        }
    }
}
