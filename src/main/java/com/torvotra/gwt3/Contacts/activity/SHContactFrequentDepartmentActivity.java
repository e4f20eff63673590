/*
 * Drives a drill-down through the address book: frequent contact groups, then the departments of a
 * chosen group, then the people of a chosen department. Every navigation step edits pathTitles and
 * calls renderPath, which builds breadcrumb spans and posts them from a background thread to
 * mHandler. handleMessage then picks the level from the path size and starts the matching request.
 * Each success callback switches the visible list, refreshes the breadcrumb and titles through
 * updatePathHeader, and refills a list that its adapter shares by reference. Back presses pop one
 * path entry, which reloads the level above, and finish the activity once only the root and page
 * title remain.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.main.adapter.FrequentContactsAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FrequentContactGroupData;
import com.torvotra.gwt3.networkService.module.FrequentContactPersonResponse;
import com.torvotra.gwt3.networkService.module.FrequentContactsGroupDataBean;
import com.torvotra.gwt3.networkService.module.FrequentDepartment;
import com.torvotra.gwt3.networkService.module.GetFrequentDepartmentData;
import com.torvotra.gwt3.networkService.module.GetFrequentDepartmentResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonData;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectPersonResponse;
import com.torvotra.gwt3.networkService.module.SysAddressBookOrgItemPageBean;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.SysUserPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.MessageUtil;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 通讯录 /常用组 子菜单
 */
public class SHContactFrequentDepartmentActivity extends SHBaseUnProcessBackActivity {
    /**
     * Shows the frequent contact groups; it is made visible when the group request succeeds at
     * path size 2.
     */
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    /**
     * Despite its id, this view holds the department list of the chosen group through
     * departmentAdapter.
     */
    @BindView(R.id.recyclerview_v2)
    WZPWrapRecyclerView mPersonRecyclerview;
    /**
     * Holds the people of the opened department through personAdapter, and is hidden whenever the
     * path drops back to the group or department level.
     */
    @BindView(R.id.recyclerview_v3)
    WZPWrapRecyclerView mPersonUnderDepartmentRecyclerview;

    /**
     * Separator shown with the department list and hidden once a non-empty person list appears.
     */
    @BindView(R.id.view_gap)
    View mViewGap;

    @BindView(R.id.activity_title)
    TextView mActivityTitle;

    /**
     * Breadcrumb text view whose spans come from pathBuilder; it is also the anchor view for most
     * toasts on this page.
     */
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.search)
    RRelativeLayout search;

    /**
     * Built once in setupPath with the link colour and mHandler, then reused by renderPath for
     * every path change.
     */
    private NameListSpanBuilder pathBuilder;
    private FrequentContactsAdapter groupAdapter;
    private PersonAdapter personAdapter;
    private DepartmentAdapter departmentAdapter;

    /**
     * Breadcrumb titles: index 0 is the root, 1 the page title, 2 the chosen group name, and 3
     * onward the opened department names. Its size alone decides which level handleMessage loads
     * and whether back finishes the activity.
     */
    private List<String> pathTitles = new ArrayList<>();
    /**
     * Shared by reference with groupAdapter, so it is refilled in place rather than replaced.
     */
    private List<FrequentContactsGroupDataBean> groups = new ArrayList<>();

    /**
     * Departments the user has opened, in order; entry k matches pathTitles entry k + 3, so at
     * path size 4 the open department is entry 0.
     */
    private List<SelectDepartmentUnderGroup> departmentStack = new ArrayList<>();
    private String title = "";
    /**
     * Set by a group click and read when the path reaches size 3; it stays null until the first
     * group is tapped.
     */
    private FrequentContactsGroupDataBean currentGroup = null;
    /**
     * Given to departmentAdapter when it is built. loadDepartmentsByGroup refills this same
     * object, while loadChildDepartments assigns a new list that showDepartments then hands to the
     * adapter with setData.
     */
    private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();
    /**
     * Shared with personAdapter and refilled in place by loadPersonsByOrg.
     */
    private List<SelectPersonDatas> persons = new ArrayList<>();
    /**
     * Created with no Looper, so it binds to the thread that constructs the activity, the main
     * thread, and every path change is acted on there. The same handler is given to pathBuilder.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Stored before any request starts, because each request's success callback reads
            // these spans through updatePathHeader.
            messageData = (BreadcrumbData) msg.obj;
            int pathSize = pathTitles.size();

            // A path holding only the root entry finishes the activity.
            if (pathSize == 1) {
                finish();
            } else if (pathSize == 2) {
                loadContactGroups();
                mPersonUnderDepartmentRecyclerview.setVisibility(View.GONE);

            } else if (pathSize == 3) {
                // At this level no department is open, so the stack is emptied to keep it in step
                // with pathTitles.
                departmentStack.clear();
                String groupId = currentGroup.getGroupId();
                // A null group id is sent to the server as an empty string.
                if (groupId == null || groupId.equals("")) {
                    groupId = "";
                }
                mPersonUnderDepartmentRecyclerview.setVisibility(View.GONE);
                // 显示部门
                mViewGap.setVisibility(View.VISIBLE);
                loadDepartmentsByGroup(groupId);

            } else {
                int stackSize = departmentStack.size();
                //多余的部门去除
                int offsetSize = pathSize - 3;
                // The stack is cut to pathSize - 3 entries so it matches the path. Example: path
                // size 5 with 3 stacked departments gives offsetSize 2, index 2 is removed, and
                // departmentStack.get(1) is the department whose title is last in the path.
                if (stackSize > offsetSize) {
                    for (int i = stackSize - 1; i >= offsetSize; i--) {
                        departmentStack.remove(i);
                    }

                }
                // 去查询人员
                SelectDepartmentUnderGroup departmentUnderGroup = departmentStack.get(pathSize - 4);
                // With no entry or no org id, no request is made and the person list is left as it
                // is.
                if (departmentUnderGroup != null) {
                    String orgId = departmentUnderGroup.getOrgId();
                    if (orgId != null) {
                        loadPersonsByOrg(orgId);
                    }

                }

            }
        }
    };
    private BreadcrumbData messageData;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_contact_frequent_child);
        // The back label shows the root title until updatePathHeader replaces it with the
        // second-to-last path entry.
        setBackText("通讯录");
    }

    @Override
    protected void initData() {
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);
        mPersonRecyclerview.setHasFixedSize(true);
        mPersonRecyclerview.setNestedScrollingEnabled(false);
        mPersonUnderDepartmentRecyclerview.setHasFixedSize(true);
        mPersonUnderDepartmentRecyclerview.setNestedScrollingEnabled(false);
        search.setVisibility(View.GONE);

        // The page title comes from the "title" extra; without extras it stays "" and that empty
        // string still becomes path entry 1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            mActivityTitle.setText(title);
        }
        // setupPath brings the path to size 2, which triggers the group request. showGroups then
        // binds an adapter to the still empty list, so clicks work as soon as data arrives.
        setupPath(title);
        showGroups();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the search page with no extras when the search view is tapped.
     */
    @OnClick(R.id.search)
    public void processCurrentView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.search:
                startPage(null, SHContactSearchActivity.class);
                break;

        }
    }

    /**
     * 常用组 (把数据放到recyclerview中)
     */
    private void showGroups() {
        // The adapter is built once over groups; later calls only hand over the list and redraw
        // it.
        if (groupAdapter == null) {
            groupAdapter = new FrequentContactsAdapter(SHContactFrequentDepartmentActivity.this, groups, R.layout.item_contact_mian, FrequentContactsAdapter.TYPE_OFTEN);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(groupAdapter);
            groupAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // The tapped group becomes currentGroup and its name is pushed, making the
                    // path size 3 so handleMessage loads its departments.
                    if (groups.size() > 0) {
                        currentGroup = groups.get(position);
                        String groupName = currentGroup.getGroupName();
                        pushPath(groupName);
                    }

                }
            });
        } else {
            groupAdapter.setData(groups);
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询常用组信息
     */

    private void loadContactGroups() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupType", "2");
        httpRequestManager.postAddressBookGroup("getSysAddressBookGroup", params, FrequentContactPersonResponse.class, true, new ApiService.ResponseCallback<FrequentContactPersonResponse>() {

            @Override
            public void onSuccess(Response<FrequentContactPersonResponse> response, FrequentContactPersonResponse data) {
                String result = data.getResult();

                // "0000" is the success code that every request on this page checks.
                if (result.equals("0000")) {
                    mRecyclerview.setVisibility(View.VISIBLE);
                    mPersonRecyclerview.setVisibility(View.GONE);
                    updatePathHeader();
                    FrequentContactGroupData contactsBean = data.getData();
                    if (contactsBean != null) {
                        List<FrequentContactsGroupDataBean> sysAddressBookGroupPage = contactsBean.getSysAddressBookGroupPageBean();
                        // An empty or missing list leaves the previous groups on screen.
                        if (sysAddressBookGroupPage != null && sysAddressBookGroupPage.size() > 0) {
                            groups.clear();
                            groups.addAll(sysAddressBookGroupPage);
                            showGroups();
                        }
                    }
                } else {
                    // A non-success result only shows the server message; the views and the path
                    // stay as they are.
                    String message = data.getMsg();
                    if (message != null && !message.equals("")) {
                        MessageUtil.ToastUtil.show(mMenu, message);
                    }
                }

            }

            @Override
            public void onFailure(Response<FrequentContactPersonResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    MessageUtil.ToastUtil.show(mMenu, reason);
                }
            }
        });

    }

    /**
     * 查询组下面的部门
     */
    private void loadDepartmentsByGroup(String groupId) {
        HashMap<String, Object> params = new HashMap<>();
        // Requests page 1 with a page size of 100000, so every department arrives in one page
        // unless there are more than that.
        params.put("currentPage", 1);
        params.put("pageSize", 100000);
        params.put("groupId", groupId);
        httpRequestManager.postAddressBookOrg("getOrgbyGroupId", params,
                GetFrequentDepartmentResponse.class, true, new ApiService.ResponseCallback<GetFrequentDepartmentResponse>() {


                    @Override
                    public void onSuccess(Response<GetFrequentDepartmentResponse> response, GetFrequentDepartmentResponse data) {
                        String result = data.getResult();
                        if (result.equals("0000")) {
                            // Switches from the group list to the department list before the
                            // breadcrumb is refreshed.
                            mRecyclerview.setVisibility(View.GONE);
                            mPersonRecyclerview.setVisibility(View.VISIBLE);
                            updatePathHeader();
                            GetFrequentDepartmentData departmentData = data.getData();
                            // The list is cleared in place so the adapter keeps the same list
                            // object. It is redrawn after every successful response.
                            departments.clear();
                            if (departmentData != null) {

                                SysAddressBookOrgItemPageBean addressBookOrgItemPageBean = departmentData.getData();
                                if (addressBookOrgItemPageBean != null) {
                                    List<FrequentDepartment> datas = addressBookOrgItemPageBean.getDatas();
                                    if (datas != null && datas.size() > 0) {
                                        departments.addAll(toDepartmentList(datas));
                                    }
                                }
                            }
                            // Runs even when nothing came back, so an empty group clears the old
                            // department rows.
                            showDepartments();
                        } else {
                            String message = data.getMsg();
                            if (message != null && !message.equals("")) {
                                MessageUtil.ToastUtil.show(mMenu, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<GetFrequentDepartmentResponse> response, ErrorCode errorCode) {
                        String reason = errorCode.getReason();
                        if (reason != null && !reason.equals("")) {
                            MessageUtil.ToastUtil.show(mMenu, reason);
                        }
                    }
                });
    }

    /**
     * 显示部门
     */
    private void showDepartments() {
        // Built once over departments; later calls pass the current list through setData, which
        // also covers a list reference replaced by loadChildDepartments.
        if (departmentAdapter == null) {
            departmentAdapter = new DepartmentAdapter(this, departments, R.layout.item_select_department);
            mPersonRecyclerview.setLayoutManager(new LinearLayoutManager(SHContactFrequentDepartmentActivity.this));
            mPersonRecyclerview.setAdapter(departmentAdapter);
            departmentAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // The department is recorded on departmentStack before its name is pushed,
                    // because handleMessage reads the stack entry at pathSize - 4 when the posted
                    // message arrives.
                    SelectDepartmentUnderGroup department = departments.get(position);
                    departmentStack.add(department);
                    String orgName = department.getOrgName();
                    pushPath(orgName);
                }
            });


        } else {
            departmentAdapter.setData(departments);
            departmentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 显示人员
     */
    private void showPersons() {
        // Built once over persons and uses the same row layout as the department list.
        if (personAdapter == null) {
            personAdapter = new PersonAdapter(SHContactFrequentDepartmentActivity.this, persons, R.layout.item_select_department);
            mPersonUnderDepartmentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mPersonUnderDepartmentRecyclerview.setAdapter(personAdapter);
            personAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // Opens the detail page with the tapped person passed as the "personBean"
                    // parcelable.
                    SelectPersonDatas selectPersonDatas = persons.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("personBean", selectPersonDatas);
                    startPage(bundle, SHContactPersonDetailActivity.class);
                }
            });
        } else {
            personAdapter.setData(persons);
            personAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts the server's department rows into the type used by the department list and
     * departmentStack, keeping their order; an empty input gives an empty list. The full org name
     * becomes the shown name, a missing group id becomes parent id "-1", and the child count is
     * turned into a string.
     */
    private List<SelectDepartmentUnderGroup> toDepartmentList(List<FrequentDepartment> datas) {
        List<SelectDepartmentUnderGroup> departmentList = new ArrayList<>();
        Iterator<FrequentDepartment> iterator = datas.iterator();
        while (iterator.hasNext()) {
            FrequentDepartment department = iterator.next();
            SelectDepartmentUnderGroup underGroup = new SelectDepartmentUnderGroup();
            underGroup.setOrgName(department.getOrgAllName());
            String groupId = department.getGroupId();
            if (groupId == null) {
                groupId = "-1";
            }
            underGroup.setOrgParentId(groupId);
            underGroup.setOrgId(department.getOrgId());
            underGroup.setChildNum(department.getCHILDNUM()+"");
            departmentList.add(underGroup);
        }
        return departmentList;

    }

    /**
     * 查询部门下面的人员
     * 组织人员接口
     */
    private void loadPersonsByOrg(String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("currentPage", 1);
        params.put("pageSize", 100000);
        // The department list is hidden before the request, so its rows disappear even if the
        // request fails.
        mPersonRecyclerview.setVisibility(View.GONE);
        httpRequestManager.postSysUserQuery("getAllByOrgIdUserMobile",
                params, SelectPersonResponse.class, false, new ApiService.ResponseCallback<SelectPersonResponse>() {

                    @Override
                    public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse data) {
                        // The breadcrumb is refreshed before the result code is checked, so it
                        // updates even for a non-success response.
                        updatePathHeader();
                        String result = data.getResult();
                        if (result.equals("0000")) {

                            SelectPersonData personData = data.getData();
                            if (personData != null) {
                                SysUserPageBean pageBean = personData.getSysUserPageBean();
                                if (pageBean != null) {
                                    List<SelectPersonDatas> datas = pageBean.getDatas();
                                    // A non-empty list shows the person view and hides the
                                    // separator; an empty or missing list hides the person view.
                                    if (datas != null && datas.size() > 0) {
                                        mPersonUnderDepartmentRecyclerview.setVisibility(View.VISIBLE);
                                        mViewGap.setVisibility(View.GONE);
                                    } else {
                                        mPersonUnderDepartmentRecyclerview.setVisibility(View.GONE);

                                    }
                                    // A null pageBean skips this step, but a null datas list still
                                    // clears the old people before the redraw.
                                    persons.clear();
                                    if (datas != null) {
                                        persons.addAll(datas);
                                    }
                                    showPersons();

                                }

                            }
                        } else {
                            String message = data.getMsg();
                            if (message != null && !message.equals("")) {
                                MessageUtil.ToastUtil.show(mMenu, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<SelectPersonResponse> response, ErrorCode errorCode) {

                        String reason = errorCode.getReason();
                        if (reason != null && !reason.equals("")) {
                            MessageUtil.ToastUtil.show(mMenu, reason);
                        }
                    }
                });
    }

    /**
     * Loads the child orgs of orgId through "getChildList" and replaces the departments reference
     * with the returned list before showDepartments hands it to the adapter.
     */
    private void loadChildDepartments(String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("selectOrgId", orgId);
        httpRequestManager.postOrg("getChildList", params, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {

            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse data) {
                String result = data.getResult();
                // As in loadPersonsByOrg, the breadcrumb is refreshed before the result code is
                // checked.
                updatePathHeader();
                if (result.equals("0000")) {
                    SelectDepartmentData departmentData = data.getData();
                    departments.clear();
                    if (departmentData != null) {
                        SysGetDepartmentUnderGroupBean sysOrgPageBean = departmentData.getSysOrgPageBean();
                        if (sysOrgPageBean != null) {
                            departments = sysOrgPageBean.getDatas();
                            // The separator is shown only when child departments came back.
                            if (departments != null && departments.size() > 0) {
                                mViewGap.setVisibility(View.VISIBLE);
                            } else {
                                mViewGap.setVisibility(View.GONE);

                            }
                        }
                    }
                    showDepartments();

                } else {
                    String message = data.getMsg();
                    if (message != null && !message.equals("")) {
                        MessageUtil.ToastUtil.show(mRecyclerview, message);
                    }
                }

            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    MessageUtil.ToastUtil.show(mRecyclerview, reason);
                }
                // On failure the last path title and the last stack entry are removed, dropping
                // the department pushed for this request; no new render is posted here.
                pathTitles.remove(pathTitles.size() - 1);
                departmentStack.remove(departmentStack.size() - 1);

            }
        });

    }

    /**
     * Starts the path with the fixed root title, then pushes the page title. LinkMovementMethod
     * lets any clickable spans in the breadcrumb receive taps, and the transparent highlight
     * colour hides the tap highlight.
     */
    private void setupPath(String groupName) {
        String pathTitle = "通讯录";
        pathTitles.add(pathTitle);
        pathBuilder = new NameListSpanBuilder(ContextCompat.getColor(SHContactFrequentDepartmentActivity.this, R.color.color_39aaf2), mHandler);
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        pushPath(groupName);

    }

    /**
     * Every forward step goes through here: the title is appended and renderPath posts the new
     * breadcrumb, and handling that post loads the level for the new size.
     */
    private void pushPath(String pathTitle) {
        pathTitles.add(pathTitle);
        renderPath(pathTitles);
    }

    /**
     * The spans are built on the calling thread, and the result is posted to mHandler so the views
     * are touched on its thread. The live pathTitles list is passed along, not a snapshot.
     */
    private void renderPath(final List<String> titles) {
        final SpannableStringBuilder spans = pathBuilder.buildSpans(titles, NameListSpanBuilder.NORMAL);
        // The message is sent from a new thread but handled on mHandler's thread.
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                BreadcrumbData data = new BreadcrumbData();
                // Carries the pathTitles list itself; every caller also passes that same list as
                // titles.
                data.setData(pathTitles);
                data.setParams(spans);
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Needs messageData from a handled message and at least two path entries. The text after the
     * last '/' (from index 0 when there is none) up to one character before the end is coloured
     * grey. The spans are shown in mMenu, the second-to-last title becomes the back label and the
     * last one the page title. Example: path [root, A, B] gives back label A and title B.
     */
    private void updatePathHeader() {
        SpannableStringBuilder params = messageData.getParams();
        int lastIndexOf = params.toString().lastIndexOf("/");
        params.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SHContactFrequentDepartmentActivity.this, R.color.color_999)), lastIndexOf + 1, params.length() - 1, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(params);

        int size = pathTitles.size();
        setBackText(pathTitles.get(size - 2));
        mActivityTitle.setText(pathTitles.get(size - 1));
    }

    @Override
    public void onBackClick() {
        // At path size 2 only this page's own level is shown, so back closes it; deeper, one level
        // is popped and the handler reloads the level above.
        if (pathTitles.size() == 2) {
            finish();
        } else {
            popPath();


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as onBackClick and returns true, so the
        // event is consumed here and super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pathTitles.size() == 2) {
                finish();
            } else {
                popPath();
            }
            return true;//消耗事件
        }

        return super.onKeyDown(keyCode, event);
    }

    private void popPath() {
        int size = pathTitles.size();
        // Never pops below two entries; the reload for the new size happens when the posted
        // message is handled.
        if (size > 2) {
            pathTitles.remove(size - 1);
            renderPath(pathTitles);
        }

    }

    /**
     * Binds each department row to the department icon and its org name.
     */
    class DepartmentAdapter extends BaseRecyclerAdapter<SelectDepartmentUnderGroup> {

        public DepartmentAdapter(Context context, List<SelectDepartmentUnderGroup> mData, int mLayoutId) {
            super(context, mData, mLayoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectDepartmentUnderGroup item, int position) {
            holder.setImageResource(R.id.contact_left_tag, R.mipmap.department);
            holder.setText(R.id.contact, item.getOrgName());
        }
    }


    /**
     * Binds each person row to the real name, or "" when it is absent, and to a circle-cropped
     * avatar.
     */
    class PersonAdapter extends BaseRecyclerAdapter<SelectPersonDatas> {

        public PersonAdapter(Context context, List<SelectPersonDatas> mData, int mLayoutId) {
            super(context, mData, mLayoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectPersonDatas item, int position) {
            ImageView ivTag = (ImageView) holder.getView(R.id.contact_left_tag);
            holder.setText(R.id.contact, (item.getRealName() == null ? "" : item.getRealName()));
            String headAddress = "";
            SysOrgUserX sysOrgUserX = item.getSysOrgUserX();
            // Without org user data the avatar address stays "" and the image request is still
            // built and loaded; the error image also serves as the placeholder.
            if (sysOrgUserX != null) {
                headAddress = sysOrgUserX.getHeadAddress();
                headAddress = httpRequestManager.buildUrl(headAddress);
            }
            ImageRequest imageRequest = new ImageRequest.RequestBuilder(ivTag, headAddress).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
            statisticsHelper.load(imageRequest);

        }
    }
}
