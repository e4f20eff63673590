/*
 * Shows one department of a contact tree: its members in one list, its child departments in
 * another, and a breadcrumb of the path above them. The path starts from the names passed in the
 * intent plus the opened group. Tapping a child department or going back changes pathNames and
 * selectedDepartments together, then refreshPath hands a BreadcrumbData to mHandler. The handler
 * either closes screens when the path is short or picks the department to show and calls
 * loadPersons. Its success chains loadChildDepartments, whose success redraws the header through
 * updateHeader.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonData;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectPersonResponse;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.SysUserPageBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHContactPersonUnderDepartmentActivity extends SHBaseUnProcessBackActivity {
    @BindView(R.id.rv_person)
    WZPWrapRecyclerView mRvPerson;
    @BindView(R.id.rv_department)
    WZPWrapRecyclerView mRvDepartment;
    @BindView(R.id.nestedScrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    private ActivityStack activityManager = ActivityStack.getInstance();
    /**
     * Breadcrumb names, outermost first: after initData it holds the intent's topSelect names plus
     * the group name, and one more name for each department opened since. Its size drives both
     * closing and trimming in mHandler.
     */
    private ArrayList<String> pathNames = new ArrayList<>();
    private NameListSpanBuilder spanBuilderHelper;
    private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;
    private List<SelectPersonDatas> persons = new ArrayList<>();
    private PersonAdapter personAdapter;
    private SelectDepartmentUnderGroup groupBean;
    private String rootOrgId;
    /**
     * Departments opened below the root group, in order; the handler keeps its length at
     * pathNames.size() - 4, so entry k belongs to path entry k + 4.
     */
    private List<SelectDepartmentUnderGroup> selectedDepartments = new ArrayList<>();
    /**
     * Organization whose members are shown; it stays empty until the first handler message sets
     * it, and onRightTextClick sends it as it is.
     */
    private String currentOrgId = "";
    private ActivityResultHelper resultLauncher;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "设为常用"});
        setContentView(R.layout.activity_contact_multi_person);
    }

    @Override
    protected void initData() {
        activityManager.push(this);
        mRvPerson.setFocusable(false);
        mRvPerson.setNestedScrollingEnabled(false);

        mRvDepartment.setFocusable(false);
        mRvDepartment.setNestedScrollingEnabled(false);

        // Extras must carry the topSelect list and groupBean. The group's ID becomes the root used
        // when no department is selected, and setupHeader reads the last path entry, so the path
        // must not be empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pathNames = bundle.getStringArrayList("topSelect");
            groupBean = bundle.getParcelable("groupBean");
            rootOrgId = groupBean.getOrgId();
            pathNames.add(groupBean.getOrgName());
        }
        // Header setup runs before the adapters exist, but its refresh reaches them only through
        // the posted message, which runs after initData returns and both lists are set up.
        setupHeader();
        setupDepartmentList();
        setupPersonList();
    }

    private void setupDepartmentList() {
        departmentAdapter = new DepartmentAdapter(this, departments, R.layout.item_select_department);
        mRvDepartment.setLayoutManager(new LinearLayoutManager(this));
        mRvDepartment.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                // Opening a child appends its name and bean together so the two lists stay
                // aligned; the tapped name is the click target, and the handler then loads that
                // department because it is now the last selected entry.
                SelectDepartmentUnderGroup bean = departments.get(position);
                String orgName = bean.getOrgName();
                pathNames.add(orgName);
                selectedDepartments.add(bean);
                refreshPath(pathNames, orgName);
            }
        });
    }

    private void setupPersonList() {
        personAdapter = new PersonAdapter(this, persons, R.layout.item_select_department);
        mRvPerson.setLayoutManager(new LinearLayoutManager(this));
        mRvPerson.setAdapter(personAdapter);
        personAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the tapped person passed under personBean.
                SelectPersonDatas datas = persons.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("personBean", datas);
                startPage(bundle, SHContactPersonDetailActivity.class);
            }
        });
    }

    class PersonAdapter extends BaseRecyclerAdapter<SelectPersonDatas> {


        public PersonAdapter(Context context, List<SelectPersonDatas> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectPersonDatas item, int pos) {
            // The avatar address stays empty when the person has no SysOrgUserX; otherwise the
            // head address is passed through httpRequestManager.buildUrl.
            String string = "";
            ImageView imgView = (ImageView) holder.getView(R.id.contact_left_tag);
            String contactName = item.getRealName();
            holder.setText(R.id.contact, contactName == null ? "" : contactName);
            SysOrgUserX user = item.getSysOrgUserX();
            if (user != null) {
                String headAddress = user.getHeadAddress();
                string = httpRequestManager.buildUrl(headAddress);
            }
            // Loads the avatar cropped to a circle, using the same error image as both placeholder
            // and failure image.
            ImageRequest request = new ImageRequest.RequestBuilder(imgView, string)
                    .enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();
            statisticsHelper.load(request);
        }
    }

    // 请求子部门
    private void loadChildDepartments(String deptOrgId) {
        HashMap<String, Object> params = new HashMap();
        params.put("selectOrgId", deptOrgId);
        httpRequestManager.postOrg("getChildList", params, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse reponse) {
                String result = reponse.getResult();
                // Only the result code "0000" counts as success. The header is redrawn here, so
                // updateHeader runs only after both requests of a navigation step have succeeded.
                if (result.equals("0000")) {
                    updateHeader();
                    SelectDepartmentData data = reponse.getData();
                    if (data != null) {
                        SysGetDepartmentUnderGroupBean sysOrgPageBean = data.getSysOrgPageBean();
                        if (sysOrgPageBean != null) {
                            List<SelectDepartmentUnderGroup> datas = sysOrgPageBean.getDatas();
                            // The list is cleared and refilled in place, since the adapter was
                            // built on this same list object.
                            departments.clear();
                            departments.addAll(datas);
                            departmentAdapter.setData(departments);
                            departmentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Server and network errors show a toast only when a message is present; the
                    // department list and header keep their previous content.
                    String msg = reponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRvDepartment, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRvDepartment, msg);
                }
            }
        });
    }

    // 请求子部门下的人员列表
    private void loadPersons(final String orgId, boolean showLoading) {
        HashMap<String, Object> params = new HashMap();
        params.put("orgId", orgId);
        // Asks for page 1 with a very large page size, so the whole membership arrives in one
        // response.
        params.put("currentPage", 1);
        params.put("pageSize", 100000);
        httpRequestManager.postSysUserQuery("getAllByOrgIdUserMobile", params, SelectPersonResponse.class, showLoading, new ApiService.ResponseCallback<SelectPersonResponse>() {
            @Override
            public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse reponse) {
                String result = reponse.getResult();
                if (result.equals("0000")) {
                    // Child departments are requested only after this query succeeds, so a failed
                    // member query leaves both lists and the header unchanged.
                    loadChildDepartments(orgId);
                    SelectPersonData data = reponse.getData();
                    if (data != null) {
                        SysUserPageBean sysUserPageBean = data.getSysUserPageBean();
                        if (sysUserPageBean != null) {
                            List<SelectPersonDatas> datas = sysUserPageBean.getDatas();
                            persons.clear();
                            persons.addAll(datas);
                            personAdapter.setData(persons);
                            personAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    String msg = reponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRvPerson, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectPersonResponse> response, ErrorCode error) {
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRvPerson, msg);
                }
            }
        });
    }

    private void setupHeader() {
        // The span builder gets the link color and mHandler, and mMenu is made link-clickable with
        // a transparent highlight, so clickable spans in the breadcrumb respond to taps without a
        // colored flash.
        spanBuilderHelper = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        int size = pathNames.size();
        // The last name, which at first is the opened group, is the initial click target.
        String clickTarget = pathNames.get(size - 1);
        refreshPath(pathNames, clickTarget);
    }

    private void refreshPath(final List<String> path, final String clickTarget) {
        // Spans are built on the calling thread and handed to mHandler from a worker thread.
        // mHandler is created with the activity on the main thread, so all view and list changes
        // happen there.
        final SpannableStringBuilder spans = spanBuilderHelper.buildSpans(path, NameListSpanBuilder.NORMAL);
        new Thread() {
            @Override
            public void run() {
                // The worker thread passes the pathNames field itself, not the path argument, and
                // the handler reads that same field when the message runs.
                Message message = new Message();
                BreadcrumbData kitData = new BreadcrumbData();
                kitData.setData(pathNames);
                kitData.setParams(spans);
                kitData.setClickTarget(clickTarget);
                message.obj = kitData;    // 文字数据（文字数据+跳转标志）
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Latest breadcrumb from the handler. updateHeader colors and shows its spans, so it must be
     * set before any request succeeds; the handler sets it before calling loadPersons.
     */
    private BreadcrumbData kitData;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BreadcrumbData data = (BreadcrumbData) msg.obj;
            int size = pathNames.size();
            // Short paths close this screen or earlier screens in the stack
            if (size == 3) {
                finish();
                return;
            }
            if (size == 2) {
                activityManager.finishActivity(2);
                return;
            }
            if (size == 1) {
                activityManager.finishActivity(3);
                return;
            }
            kitData = data;
            // Drop selected departments deeper than the current path, then reload the last one
            int selectedDepartmentSize = selectedDepartments.size();
            // Trace: with 6 path names and 3 selected departments, size - 4 is 2, so the loop
            // removes index 2 only and the department at index 1 becomes current. With 4 names,
            // every entry is removed and rootOrgId is used.
            if (selectedDepartmentSize > (size - 4)) {
                for (int i = selectedDepartmentSize - 1; i >= size - 4; i--) {
                    selectedDepartments.remove(i);
                }
                if (selectedDepartments.size() > 0) {
                    currentOrgId = selectedDepartments.get(selectedDepartments.size() - 1).getOrgId();
                } else {
                    currentOrgId = rootOrgId;
                }
            } else {
                if (selectedDepartments.size() > 0) {
                    currentOrgId = selectedDepartments.get(selectedDepartments.size() - 1).getOrgId();
                } else {
                    currentOrgId = rootOrgId;
                }
            }
            // Loads without a loading indicator.
            loadPersons(currentOrgId, false);
        }
    };

    private void updateHeader() {
        // Colors everything after the last "/ " grey, up to but not including the final character;
        // if no "/ " is found, i is -1 and the span starts at 0. The span is set on the stored
        // builder itself.
        SpannableStringBuilder params = kitData.getParams();
        String string = params.toString();
        int i = string.lastIndexOf("/ ");
        params.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)), i + 1, params.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(params);
        int size = pathNames.size();
        // Reading size - 2 needs at least two names; the handler only gets here with four or more.
        String backName = pathNames.get(size - 2);
        setBackText(backName);
        setTitle(pathNames.get(size - 1));
        mActivityTitle.setText(pathNames.get(size - 1));
    }

    @OnClick(R.id.search)
    public void onClick() {
        // Opens the search screen with no extras.
        startPage(null, SHContactSearchActivity.class);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Going up removes the last name and the last selected department together, then refreshes
     * with the new last name so the handler reloads its parent. Paths of three names or fewer are
     * left untouched.
     */
    private void popPath() {
        int size = pathNames.size();
        if (size > 3) {
            pathNames.remove(size - 1);
            int selectedSize = selectedDepartments.size();
            if (selectedSize > 0) {
                selectedDepartments.remove(selectedSize - 1);
            }
            int lastPosition = pathNames.size();
            String target = pathNames.get(lastPosition - 1);
            refreshPath(pathNames, target);
        }
    }

    @Override
    public void onBackClick() {
        // At four names no department is selected and the root group is shown, so back closes the
        // screen; deeper paths step up one level instead.
        int size = pathNames.size();
        if (size == 4) {
            finish();
        } else {
            popPath();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title back button and is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int size = pathNames.size();
            if (size == 4) {
                finish();
            } else {
                popPath();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Balances the push in initData.
        activityManager.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onRightTextClick(TextView view) {
        // The result helper is created on first use and reused for later clicks.
        if (resultLauncher == null) {
            resultLauncher = new ActivityResultHelper(this);
        }
        Intent i = new Intent(this, SHContactsAddActivity.class);
        Bundle bundle = new Bundle();
        // Asks the add screen to save the current department, sent as currentOrgId with group type
        // 2; a toast confirms only when it returns RESULT_OK.
        bundle.putInt("groupType", 2);
        bundle.putString("contactData", currentOrgId);
        i.putExtras(bundle);
        resultLauncher.startForResult(i, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(mRvPerson, "添加常用联系部门操作成功");
                }
            }
        });
    }
}
