/*
 * Shows the people and sub-departments of the signed-in user's department and lets the user drill
 * down into child departments, with a clickable breadcrumb trail as the header. Every change of
 * level goes the same way: refreshBreadcrumb builds the trail's spans and posts them to mHandler
 * from a worker thread. The handler trims departmentStack to match the trail, picks currentOrgId
 * and calls loadPersons. A success callback there chains loadDepartments, whose own success
 * callback calls updateTitle and fills the department list. The breadcrumbs list and
 * departmentStack are shared state that must move in step. The trail starts with two fixed entries
 * that have no stack entry.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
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
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHContactMineDepartmentActivity extends SHBaseUnProcessBackActivity{
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mPersonRecyclerview;
    @BindView(R.id.recyclerview_v2)
    WZPWrapRecyclerView mDepartmentRecyclerview;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    @BindView(R.id.search)
    RRelativeLayout search;

    private String orgName;
    /**
     * Top org id from the login data; it becomes currentOrgId whenever departmentStack is empty,
     * i.e. at the own-department level.
     */
    private String topOrgId;

    private PersonAdapter personAdapter;
    private DepartmentAdapter departmentAdapter;
    //左上角文字标题list
    private List<String> breadcrumbs = new ArrayList<>();
    private NameListSpanBuilder breadcrumbBuilder;
    /**
     * Last breadcrumb message the handler received; updateTitle reads its span builder. In this
     * class the only path to updateTitle starts in the handler, which sets this field first.
     */
    private BreadcrumbData resultData;

    private String blankText = "";
    /**
     * Org whose people and child departments are shown; the handler recomputes it after every
     * trail change.
     */
    private String currentOrgId = "";
    private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();
    private List<SelectPersonDatas> persons = new ArrayList<>();
    /**
     * Departments entered by tapping, one for each crumb past the first two; the last entry is the
     * org currently shown.
     */
    private List<SelectDepartmentUnderGroup> departmentStack = new ArrayList<>();

    /**
     * Handler() with no looper binds to the looper of the thread that creates the activity, so the
     * message posted from refreshBreadcrumb's worker thread is handled back on that thread, where
     * list and view updates are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            resultData = (BreadcrumbData) msg.obj;
            // The trail size decides the level: a trail of one crumb closes the page, otherwise
            // the stack is cut to trail size minus two. Example: a trail cut from 5 crumbs to 3
            // with 3 stacked departments gives 3 > 1, so indices 2 and 1 are removed and the first
            // department stays current.
            int currentLevel = breadcrumbs.size();
            int deLevel = departmentStack.size();
            if(currentLevel == 1) {
                finish();
                return;
            } else if(deLevel > currentLevel - 2) {
                // Removing from the top down keeps the lower indices valid while the loop runs.
                for(int i = deLevel - 1; i >= currentLevel - 2 ; i--) {
                    departmentStack.remove(i);
                }
                if(departmentStack.size() > 0) {
                    SelectDepartmentUnderGroup de = departmentStack.get(departmentStack.size() - 1);
                    currentOrgId = de.getOrgId();
                } else {
                    currentOrgId = topOrgId;
                }
            } else {
                if(departmentStack.size() > 0) {
                    SelectDepartmentUnderGroup de = departmentStack.get(departmentStack.size() - 1);
                    currentOrgId = de.getOrgId();
                } else {
                    currentOrgId = topOrgId;
                }
            }
            // Starts the load chain: people first, then departments, then the header.
            loadPersons(currentOrgId);
        }
    };

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{});
        setContentView(R.layout.activity_contact_mine_department);
        setBackText("通讯录");
        // A view with GONE visibility takes no taps, so processCurrentView does not fire while
        // this stays hidden.
        search.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPersonRecyclerview.setHasFixedSize(true);
        mPersonRecyclerview.setNestedScrollingEnabled(false);
        mDepartmentRecyclerview.setHasFixedSize(true);
        mDepartmentRecyclerview.setNestedScrollingEnabled(false);
        //初始化title
        LoginData loginData = localDataManager.getLoginData(this);
        LoginInfo info = loginData.getLoginInfo();
        if(info != null) {
            SysUser user = info.getSysUser();
            if(user != null) {
                SysOrgUserX x = user.getSysOrgUserX();
                if(x != null) {
                    topOrgId = loginData.getTopOrgId();
                    orgName = x.getOrgName();
                    // The two fixed crumbs are the contacts root and the own department;
                    // onBackClick and onKeyDown treat a trail of exactly two as the top level.
                    breadcrumbs.add("通讯录");
                    breadcrumbs.add("本部门");
                    mActivityTitle.setText(("本部门"));
                }
            }
        }

        //初始化列表
        setupPersonList();
        // Both adapters must exist before initBreadcrumb, because it starts the first load and the
        // load callbacks call them.
        setupDepartmentList();

        //初始化面包屑标题
        initBreadcrumb();
    }

    /**
     * Creates the adapter over the persons list on first call; on later calls it re-points the
     * adapter to that list and refreshes. loadPersons refills the same list object, so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    private void setupPersonList() {
        if (personAdapter == null) {
            personAdapter = new PersonAdapter(this, persons, R.layout.item_select_department);
            mPersonRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mPersonRecyclerview.setAdapter(personAdapter);

            personAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // position indexes persons, the list the adapter renders; the chosen person
                    // goes to the detail page under the key personBean, which
                    // SHContactPersonDetailActivity reads.
                    SelectPersonDatas data = persons.get(position);
                    Bundle b = new Bundle();
                    b.putParcelable("personBean", data);
                    startPage(b, SHContactPersonDetailActivity.class);
                }
            });
        } else {
            personAdapter.setData(persons);
            personAdapter.notifyDataSetChanged();
        }
    }

    private void setupDepartmentList() {
        if(departmentAdapter == null) {
            departmentAdapter = new DepartmentAdapter(this, departments, R.layout.item_select_department);
            mDepartmentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mDepartmentRecyclerview.setAdapter(departmentAdapter);
            departmentAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {
                    // Pushes the tapped department onto the trail and the stack together, so the
                    // handler finds the stack at trail size minus two and loads this department.
                    if(departments.size() > 0) {
                        SelectDepartmentUnderGroup de = departments.get(position);
                        String orgName = de.getOrgName();
                        breadcrumbs.add(orgName);
                        departmentStack.add(de);
                        refreshBreadcrumb(breadcrumbs);
                    }
                }
            });
        } else {
            departmentAdapter.setData(departments);
            departmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }
    @OnClick(R.id.search)
    public void processCurrentView(View v) {
        switch (v.getId()) {
            case R.id.search:
                startPage(null, SHContactSearchActivity.class);
                break;
        }
    }

    /**
     * Requests page 1 with a page size of 100000 so one call returns the whole org. Every
     * onSuccess chains loadDepartments for the same org before the result is checked, so
     * departments load even on an error code. onFailure only toasts, leaving departments and the
     * header as they were.
     */
    private void loadPersons(final String orgId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("currentPage", 1);
        params.put("pageSize", 100000);

        ApiService service = httpRequestManager;
        service.postSysUserQuery("getAllByOrgIdUserMobile", params, SelectPersonResponse.class, false,
                new ApiService.ResponseCallback<SelectPersonResponse>(){
                    @Override
                    public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse data) {
                        loadDepartments(orgId);
                        // A result of "0000" refills persons; any other code empties the people
                        // list and toasts the server message if there is one.
                        if(data.getResult().equals("0000")) {
                            SelectPersonData single = data.getData();
                            if(single != null) {
                                SysUserPageBean bean = single.getSysUserPageBean();
                                if(bean != null) {
                                    List<SelectPersonDatas> persons = bean.getDatas();
                                    // Clearing and re-adding keeps the field's list object, which
                                    // the adapter and the click listener both hold.
                                    SHContactMineDepartmentActivity.this.persons.clear();
                                    SHContactMineDepartmentActivity.this.persons.addAll(persons);
                                    personAdapter.setData(SHContactMineDepartmentActivity.this.persons);
                                    personAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            SHContactMineDepartmentActivity.this.persons.clear();
                            personAdapter.notifyDataSetChanged();
                            String msg = data.getMsg();
                            if(msg != null && !msg.equals("")) {
                                ToastUtil.show(mMenu, msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<SelectPersonResponse> response, ErrorCode error) {
                        String msg = error.getReason();
                        if(msg != null && !msg.equals("")) {
                            ToastUtil.show(mMenu, msg);
                        }
                    }
                });

    }

    /**
     * Same one-page fetch, keyed by selectOrgId. updateTitle runs on every success response before
     * the result is checked. A non-"0000" result keeps the previous department rows and only
     * toasts.
     */
    private void loadDepartments(String orgId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("selectOrgId", orgId);
        params.put("currentPage", 1);
        params.put("pageSize", 100000);

        ApiService service = httpRequestManager;
        service.postOrg("getChildList",params, SelectDepartmentReponse.class,
                new ApiService.ResponseCallback<SelectDepartmentReponse>(){
                    @Override
                    public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse data) {
                        String msg = data.getResult();
                        updateTitle();
                        if(msg.equals("0000")) {
                            SelectDepartmentData single = data.getData();
                            if(single != null) {
                                SysGetDepartmentUnderGroupBean bean = single.getSysOrgPageBean();
                                if(bean != null) {
                                    List<SelectDepartmentUnderGroup> persons = bean.getDatas();
                                    departments.clear();
                                    departments.addAll(persons);
                                    departmentAdapter.setData(departments);
                                    departmentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            String message = data.getMsg();
                            if(message != null && !message.equals("")) {
                                ToastUtil.show(mMenu, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
                        String msg = error.getReason();
                        if(msg != null && !msg.equals("")) {
                            ToastUtil.show(mMenu, msg);
                        }
                    }
                });
    }

    private void initBreadcrumb() {
        // Without the user's org info no trail was built, so there is nothing to show.
        if(breadcrumbs.size() < 2) {
            finish();
            return;
        }
        // The span builder gets the highlight color and mHandler; LinkMovementMethod lets
        // clickable spans in the header text take taps, and the transparent highlight hides the
        // tap flash.
        breadcrumbBuilder = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // First trail send; through the handler it starts the first load for topOrgId.
        refreshBreadcrumb(breadcrumbs);
    }

    /**
     * The spans are built on the calling thread and posted to mHandler from a worker thread. The
     * shared breadcrumbs list is passed as-is, not copied.
     */
    private void refreshBreadcrumb(final List<String> items) {
        final SpannableStringBuilder builder = breadcrumbBuilder.buildSpans(items, NameListSpanBuilder.NORMAL);
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                // The message carries the trail and its spans; the handler stores it in resultData
                // for updateTitle.
                BreadcrumbData data = new BreadcrumbData();
                data.setData(breadcrumbs);
                data.setParams(builder);
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Grays the last crumb: it finds the last slash in the span text and colors from the character
     * after it up to length minus one. Example: for "通讯录/本部门" the slash is at 3, so the span
     * starts at 4. With no slash lastIndexOf gives -1 and the span starts at 0. The back text
     * becomes the second-to-last crumb and the title the last, which needs at least two crumbs.
     */
    private void updateTitle() {
        SpannableStringBuilder builder = resultData.getParams();
        String title = builder.toString();
        int index = title.lastIndexOf("/");
        ForegroundColorSpan grayColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999));
        builder.setSpan(grayColor, index + 1, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(builder);
        int titleLevel = breadcrumbs.size();
        setBackText(breadcrumbs.get(titleLevel - 2));
        mActivityTitle.setText(breadcrumbs.get(titleLevel -1));
    }

    /**
     * At two crumbs the page is at its own-department level and closes; deeper, the last crumb is
     * dropped and the handler steps the stack back.
     */
    @Override
    public void onBackClick() {
        if(breadcrumbs.size() == 2) {
            finish();
        } else {
            popBreadcrumb();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the header back button and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(breadcrumbs.size() == 2) {
                finish();
            } else {
                popBreadcrumb();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes only the last crumb and does nothing at two crumbs or fewer; departmentStack is left
     * for the handler to trim when the refreshed trail arrives.
     */
    private void popBreadcrumb() {
        int currentLevel = breadcrumbs.size();
        if(currentLevel > 2) {
            breadcrumbs.remove(currentLevel - 1);
            refreshBreadcrumb(breadcrumbs);
        }
    }
    class PersonAdapter extends BaseRecyclerAdapter<SelectPersonDatas> {

        public PersonAdapter(Context context, List<SelectPersonDatas> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectPersonDatas person, int posi) {
            ImageView img = (ImageView) holder.getView(R.id.contact_left_tag);
            holder.setText(R.id.contact,person.getRealName() == null ? "":person.getRealName());
            SysOrgUserX userX = person.getSysOrgUserX();
            String photoUrl = "";
            if(userX != null) {
                String phoPath = userX.getHeadAddress();
                photoUrl = httpRequestManager.buildUrl(phoPath);
            }
            ImageRequest request = new ImageRequest.RequestBuilder(img, photoUrl).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
            statisticsHelper.load(request);
        }
    }
    class DepartmentAdapter extends BaseRecyclerAdapter<SelectDepartmentUnderGroup> {

        public DepartmentAdapter(Context context, List<SelectDepartmentUnderGroup> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectDepartmentUnderGroup d, int posi) {
            int defaultImgId = R.mipmap.department;
            holder.setImageResource(R.id.contact_left_tag, defaultImgId);
            holder.setText(R.id.contact, d.getOrgName());
        }
    }
}
