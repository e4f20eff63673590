/*
 * Shows the departments under one contact group, with a clickable breadcrumb of names above the
 * list. initData reads the incoming path and group, then builds the breadcrumb and the list. The
 * breadcrumb spans are handed through mHandler, whose handleMessage picks one of three outcomes by
 * path size: it calls activityStack.finishActivity(2), it finishes this page, or it draws the
 * path, titles and loads departments from the server. Tapping a department opens the person page
 * with the current path, and back presses either close the page or pop one level and redraw.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHContactDepartmentUnderGroupActivity extends SHBaseUnProcessBackActivity {

    /**
     * Breadcrumb names from the outer levels, with the current group's name appended last, so its
     * size decides handleMessage and back behaviour.
     */
    private ArrayList<String> selectedPath = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;
    /**
     * One list shared by the adapter and the click callback, so a position from the adapter
     * indexes the same element.
     */
    private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();

    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;
    private NameListSpanBuilder spanFormatter;
    private ActivityStack activityStack = ActivityStack.getInstance();
    /**
     * Sent to the server, and the value "-1" switches loadDepartments to the domain-wide endpoint.
     */
    private String groupId;
    private String domainId;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_contact_child);
    }

    @Override
    protected void initData() {

        // Paired with the remove in onDestroy, so the shared stack holds this page only while it
        // is alive.
        activityStack.push(SHContactDepartmentUnderGroupActivity.this);

        departments.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedPath = bundle.getStringArrayList("topSelect");
            SelectDepartmentDatas groupBean = bundle.getParcelable("groupBean");
            groupId = groupBean.getId();
            domainId = bundle.getString("domainId");
            // The group's own name becomes the last breadcrumb, e.g. topSelect [A, B] plus group G
            // gives [A, B, G], size 3.
            selectedPath.add(groupBean.getName());
        }
        // Order matters: setupMenu needs the views bound and starts showPath, whose message later
        // calls loadDepartments. That message is handled only after initData returns, so
        // departmentAdapter from setupRecyclerView exists by then.
        setupMenu();
        setupRecyclerView();
    }

    @OnClick({R.id.search})
    public void processCurrentView(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            startPage(null, SHContactSearchActivity.class);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Asks the server for the current group's departments and, on a "0000" result, replaces the
     * shared list and refreshes the adapter. Other results and failures show a toast.
     */
    private void loadDepartments() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("domainId", domainId);
        map.put("groupId", groupId);
        // Page 1 with a page size of 100000 asks for everything in a single request instead of
        // paging.
        map.put("currentPage", 1);
        map.put("pageSize", 100000);
        String network;
        // groupId "-1" uses the domain endpoint with the same parameters; any other id uses the
        // group endpoint.
        if (groupId.equals("-1")) {
            network = "getOrgByDomainIdPage";
        } else {
            network = "sysgroup/getOrgByGroupIdPage";
        }
        httpRequestManager.postDomain(network, map, SelectDepartmentReponse.class, true, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse reponse) {
                if (reponse.getResult().equals("0000")) {

                    SelectDepartmentData data = reponse.getData();
                    // A null data object or page bean leaves the list as it was, with no message.
                    if (data != null) {
                        SysGetDepartmentUnderGroupBean sysOrgPageBean = data.getSysOrgPageBean();
                        if (sysOrgPageBean != null) {

                            List<SelectDepartmentUnderGroup> datas = sysOrgPageBean.getDatas();

                            // Clear then addAll replaces rather than appends, so a reload after a
                            // back press never duplicates rows.
                            departments.clear();
                            departments.addAll(datas);
                            departmentAdapter.setData(departments);
                            departmentAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    String msg = reponse.getMsg();
                    // A null or empty message shows nothing.
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }

    private void setupRecyclerView() {

        // The adapter receives the same departments list that loadDepartments later refills.
        departmentAdapter = new DepartmentAdapter(this, departments, R.layout.item_contact_mian);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(SHContactDepartmentUnderGroupActivity.this));

        mRecyclerview.setAdapter(departmentAdapter);

        departmentAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Each element must implement Parcelable or this cast throws ClassCastException on
                // tap.
                bundle.putParcelable("groupBean", (Parcelable) departments.get(position));
                // The current breadcrumb list goes along as "topSelect", so the next page appends
                // its own level to it.
                bundle.putStringArrayList("topSelect", selectedPath);
                startPage(bundle, SHContactPersonUnderDepartmentActivity.class);
            }
        });
    }

    private void setupMenu() {
        // The formatter receives mHandler and the link colour.
        spanFormatter = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());// 设置TextView点击事件有效
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));// 去点击后的默认底色
        showPath(selectedPath);
    }

    /**
     * 显示层级路径
     *
     * @param nameList
     */
    private void showPath(final List<String> nameList) {
        // Spans are built on the calling thread. The result goes through mHandler, and the views
        // are touched only in handleMessage.
        final SpannableStringBuilder builder = spanFormatter.buildSpans(nameList, NameListSpanBuilder.NORMAL);
        // The thread only wraps the built spans and the path into a message for mHandler; it
        // touches no view.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                BreadcrumbData data = new BreadcrumbData();
                data.setData(selectedPath);
                data.setParams(builder);
                message.obj = data;
                mHandler.sendMessage(message);
            }
        };
        thread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this activity's
     * fields, so handleMessage runs there and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BreadcrumbData obj = (BreadcrumbData) msg.obj;
            // Size 1 calls activityStack.finishActivity(2), size 2 finishes this page, and only
            // size 3 or more draws the page and loads data.
            if (selectedPath.size() == 1) {
                activityStack.finishActivity(2);
            } else if (selectedPath.size() == 2) {
                finish();
            } else {
                SpannableStringBuilder data1 = obj.getParams();
                int index1 = data1.toString().lastIndexOf("/ ");
                // Greys the text from just after the last "/ " to one short of the end, e.g. last
                // "/ " at index 10 in a 15-character text covers indices 11 to 13.
                data1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SHContactDepartmentUnderGroupActivity.this, R.color.color_999)), index1 + 1, data1.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mMenu.setText(data1);
                // The back label names the previous level, and the title names the current level.
                setBackText(selectedPath.get(selectedPath.size() - 2));
                mActivityTitle.setText(selectedPath.get(selectedPath.size() - 1));
                loadDepartments();
            }
        }
    };


    /**
     * 点击返回键回退层级
     */
    private void popPathLevel() {
        int size = selectedPath.size();
        // Only paths longer than two shrink, e.g. [A, B, G, X] becomes [A, B, G], and showPath
        // then redraws and reloads the list.
        if (size > 2) {
            selectedPath.remove(size - 1);
            showPath(selectedPath);
        }
    }

    @Override
    public void onBackClick() {
//        画面返回
        if (selectedPath.size() == 3) {
            // At exactly three names the page closes; otherwise popPathLevel runs, which does
            // nothing at two or fewer names.
            finish();
        } else {
            popPathLevel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //回退层级
            if (selectedPath.size() == 3) {
                finish();
            } else {
                popPathLevel();
            }
            // Returning true consumes the back key, so the default handling that would close the
            // page is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows each department's org name with a fixed department icon.
     */
    class DepartmentAdapter extends BaseRecyclerAdapter<SelectDepartmentUnderGroup> {

        public DepartmentAdapter(Context context, List<SelectDepartmentUnderGroup> datas, int
            layoutResId) {
            super(context, datas, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectDepartmentUnderGroup item, int
            position) {
            helper.setText(R.id.contact, item.getOrgName());
            helper.setImageResource(R.id.contact_left_tag, R.mipmap.department);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page that initData pushed.
        activityStack.remove(SHContactDepartmentUnderGroupActivity.this);
    }
}
