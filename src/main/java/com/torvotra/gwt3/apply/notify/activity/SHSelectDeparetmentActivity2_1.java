/*
 * Shows the first level of a department picker for a notice: a header holds a breadcrumb, a search
 * entry and a hidden select-all control, and below it the departments of one company are listed.
 * selectedPath holds the breadcrumb labels, starting with the fixed root label and the group name
 * from the launching bundle, and selectedDatas holds the picked entries two positions behind it.
 * Every breadcrumb change goes through loadMenuText, which posts to mHandler; the handler redraws
 * the breadcrumb, trims both lists and, when the path is back at two entries, fetches the
 * departments. Tapping a department opens the next-level screen, while the selected count is read
 * from local storage and refreshed on events.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.content.Intent;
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
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.SelectContactAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SysDomainPageBean;
import com.torvotra.gwt3.networkService.module.TestSelectDepartment;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHSelectDeparetmentActivity2_1 extends SHBaseUnProcessBackActivity {
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;//已选部门数量

    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    private TextView mMenu;//面包屑导航
    private RRelativeLayout search;
    private TextView mSelectAll;
    private SelectContactAdapter departmentAdapter;

    private NameListSpanBuilder spanHelper;
    private SelectDepartmentDatas domainModule;//当前公司
    /**
     * The same list object is handed to the adapter, so loadDepartments refills it in place rather
     * than replacing it.
     */
    private List<SelectDepartmentDatas> departmentList = new ArrayList<>();//分组的数据
    private ArrayList<String> selectedPath = new ArrayList<String>();//返回上级---已选界面
    /**
     * Entry i here matches selectedPath entry i+2, because the first two path entries (root label
     * and company group) have no entry in this list.
     */
    private List<SelectDepartmentDatas> selectedDatas = new ArrayList<>();//根据返回上级---已选层级来进行集合移除用----选中的领域集合
    private List<TestSelectDepartment> testDepartments;
    private HashMap<String, List<TestSelectDepartment>> testDepartmentMap = new HashMap<>();
    private HashMap<String, HashMap<String, TestSelectDepartment>> nestedDepartmentMap = new HashMap<>();

    private String targetId = "";
    private String clickTarget = "";//点击后的目标
    /**
     * ActivityStack singleton; this screen is pushed in initData and removed again in onDestroy.
     */
    private ActivityStack eventBus = ActivityStack.getInstance();

    /**
     * 面包屑文字生成后在主线程刷新导航；只剩首层时带结果结束页面
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            BreadcrumbData data = (BreadcrumbData) msg.obj;
            // A one-entry path means only the root label is left, so there is no level to show and
            // the screen ends with the current count as its result.
            if (selectedPath.size() == 1) {
                finishWithResult();
                finish();
            } else {
                SpannableStringBuilder ssb = data.getParams();
                String ssbStr = ssb.toString();
                // If the text has no "/ ", index is -1 and the grey span starts at 0; the span
                // stops one character before the end, and EXCLUSIVE_INCLUSIVE lets text inserted
                // at that end take the colour.
                int index = ssbStr.lastIndexOf("/ ");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(SHSelectDeparetmentActivity2_1.this, R.color.color_999));
                ssb.setSpan(colorSpan, index + 1, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                mMenu.setText(ssb);

                String target = data.getClickTarget();
                clickTarget = target;

                List<String> list = data.getData();
                int currentSize = selectedPath.size();
                int clickSize = list.size();
                // Only a list shorter than the current path trims anything; loadMenuText posts the
                // live selectedPath itself, so its own messages never trim. Example: a path of 4
                // and a list of 2 keep 2 path entries and max(2-2,0)=0 entries of selectedDatas.
                if (clickSize < currentSize) {
                    while (selectedPath.size() > clickSize) {
                        selectedPath.remove(selectedPath.size() - 1);
                    }
                    while (selectedDatas.size() > Math.max(clickSize - 2, 0)) {
                        selectedDatas.remove(selectedDatas.size() - 1);//领域信息
                    }
                }
                // Needs at least two path entries, which holds because size 1 is handled above and
                // setupMenu starts the path at two.
                setBackText(selectedPath.get(selectedPath.size() - 2));
                setTitle(selectedPath.get(selectedPath.size() - 1));

                // The first message after setupMenu arrives with exactly two entries, so this is
                // also where the initial department list is fetched.
                if (selectedPath.size() == 2) {//回到第一层级时重新加载部门
                    String domainId = domainModule.getDomainId();
                    loadDepartments(domainId);
                }
            }
        }
    };

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"选择接收部门", ""});
        setContentView(R.layout.activity_select_department_2);
    }

    @Override
    protected void initData() {
        eventBus.push(this);
        Bundle bundle = getIntent().getExtras();
        String groupName = "";
        // Without extras groupName stays "" and domainModule stays null, and loadDepartments then
        // returns without a request.
        if (bundle != null) {
            groupName = bundle.getString("groupName");
            domainModule = bundle.getParcelable("domainModule");
        }
        // setupDepartmentList must run first because it inflates the header that sets mMenu, which
        // setupMenu configures.
        setupDepartmentList();
        setupMenu(groupName);
        updateSelectedCount();//更新已选条数
    }

    private void setupDepartmentList() {

        departmentAdapter = new SelectContactAdapter(this, departmentList, R.layout.item_select_department);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(departmentAdapter);
        View headerView = View.inflate(this, R.layout.layout_select_department_header_2, null);
        TextView searchtxt = (TextView) headerView.findViewById(R.id.search_txt);
        searchtxt.setHint("请输入部门名称");
        // The header scrolls with the list and supplies the breadcrumb, search entry and
        // select-all views looked up below.
        mRecyclerview.addHeaderView(headerView);
        mMenu = (TextView) headerView.findViewById(R.id.menu);
        search = (RRelativeLayout) headerView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("domainId", domainModule.getDomainId());//公司id
                // The notice type from the launching intent is passed through unchanged to the
                // next screen.
                bundle.putString("receiveNoticeType",getIntent().getExtras().getString("receiveNoticeType"));//接收
                startPage(bundle, SHSearchFieldActivity.class);//搜索页面
            }
        });
        mSelectAll = (TextView) headerView.findViewById(R.id.tv_select_all);
        mSelectAll.setOnClickListener(this);
        mSelectAll.setVisibility(View.GONE);

        departmentAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                SelectDepartmentDatas module = departmentList.get(position);
                String groupName = module.getName();
                boolean added = false;
                // A name already on the path is not pushed again, and in that case nothing is
                // removed after the next screen starts.
                if (!selectedPath.contains(groupName)) {
                    selectedPath.add(groupName);
                    selectedDatas.add(module);
                    added = true;
                }
                Bundle bundle = new Bundle();
                // The next screen gets a copy that includes the tapped name; the push is undone
                // right after, so this screen's own path and selectedDatas keep their size.
                bundle.putStringArrayList("topSelect", new ArrayList<>(selectedPath));
                bundle.putParcelable("currentGroup", module);
                bundle.putString("groupId", module.getId());
                bundle.putString("domainId", domainModule.getDomainId());//公司id
                bundle.putString("receiveNoticeType",getIntent().getExtras().getString("receiveNoticeType"));//接收
                startPage(bundle, SHSelectDeparetmentActivity2_2.class);
                if (added) {
                    selectedPath.remove(selectedPath.size()-1);
                    selectedDatas.remove(selectedDatas.size()-1);
                }
            }
        });

    }

    private void setupMenu(String title) {
        // Root label first, then addPathAndLoad appends the group name, giving the two-entry path
        // this screen works at.
        selectedPath.add("选择接收部门");
        spanHelper = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped breadcrumb link from showing a coloured
        // background.
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
        addPathAndLoad(title);
    }

    @Override
    public void onClick(View v) {

    }

    private void addPathAndLoad(String path) {
        selectedPath.add(path);
        loadMenuText(selectedPath, path);
    }

    /**
     * Spans are built on the calling thread from the live list and delivered through mHandler.
     * The view is only touched in handleMessage.
     */
    private void loadMenuText(final List<String> paths, final String clickTarget) {
        // paths feeds the spans, but the posted data carries the field selectedPath, which is the
        // same live list for every call in this class.
        final SpannableStringBuilder ssb = spanHelper.buildSpans(paths, NameListSpanBuilder.NORMAL);
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                BreadcrumbData data = new BreadcrumbData();
                data.setData(selectedPath);
                data.setParams(ssb);
                data.setClickTarget(clickTarget);
                msg.obj = data;
                // The handler casts obj back to BreadcrumbData, so only that type may be sent to
                // mHandler.
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }

    @Override
    public void onBackClick() {
        // Two entries (root and company) is the lowest level here, so back ends the screen; a
        // deeper path loses one level instead.
        if (selectedPath.size() == 2) {
            finishWithResult();
            finish();
        } else {
            popLevel();
        }
    }

    private void finishWithResult() {
        Intent intent = getIntent();
        // The result carries the counter text as displayed, such as "已选择：3个", not a bare number.
        intent.putExtra("selectedNum", mShowSelectNum.getText().toString());
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectedPath.size() == 2) {
                finishWithResult();
                finish();
            } else {

                popLevel();
            }
            // Returning true consumes the back key so the default finish does not also run; other
            // keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上一层级
     */
    private void popLevel() {
        int currentSize = selectedPath.size();
        if (currentSize > 2) {//公司层级不执行
            //删除已选
            selectedPath.remove(currentSize - 1);
            // Index currentSize-3 is the selectedDatas entry of the removed path entry; for a path
            // of 4, path[3] and selectedDatas[1] are removed.
            selectedDatas.remove(currentSize - 3);
            // The rebuilt breadcrumb arrives through mHandler, which reloads departments only if
            // the path has dropped to two entries.
            loadMenuText(selectedPath, selectedPath.get(selectedPath.size() - 1));
        }
    }

    /***
     * 获取当前领域下的的部门
     * @param domainId
     */
    private void loadDepartments(String domainId) {
        if (domainModule == null) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("domainId", domainId);
        param.put("currentPage", 1);
        // One page of 100000 rows is requested so the whole group list arrives in a single call.
        param.put("pageSize", 100000);
        httpRequestManager.postDomain("sysgroup/list", param, SelectDepartmentReponse.class, true, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse bean) {
                // "0000" marks success; any other code shows the server message if it is
                // non-empty.
                if (bean.getResult().equals("0000")) {
                    SelectDepartmentData departmentData = bean.getData();
                    if (departmentData != null) {
                        SysDomainPageBean sysDomainPageBean = departmentData.getSysGroupPageBean();
                        // The list is cleared before the page bean is checked, so a null page
                        // leaves the list empty.
                        departmentList.clear();
                        if (sysDomainPageBean != null) {
                            List<SelectDepartmentDatas> list = sysDomainPageBean.getDatas();
                            for (SelectDepartmentDatas datas : list) {
                                datas.setType(1);
                            }

                            // A synthetic "默认" entry with id "-1" is always placed first, ahead of
                            // the server entries.
                            SelectDepartmentDatas datass = new SelectDepartmentDatas();//默认
                            datass.setName("默认");
                            datass.setId("-1");
                            datass.setType(1);

                            departmentList.add(datass);
                            departmentList.addAll(list);
                            departmentAdapter.setData(departmentList);
                            departmentAdapter.notifyDataSetChanged();

                        }
                    }
                } else {
                    String msg = bean.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
                String msg = error.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRecyclerview, msg);
                }
            }
        });
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage msg) {
        // The payload is unboxed to int before the code is checked, so every event reaching here
        // must carry an Integer; the value itself is not used.
        int text = (int) msg.getData();
        switch (msg.getCode()) {
            case 60001:
                updateSelectedCount();
                break;
            case 60004:
                updateSelectedCount();
                break;
        }
    }

    /**
     * 更新已选部门数
     */
    private int updateSelectedCount() {
        int count = 0;
        // The count is the number of stored selected departments; a null map counts as 0.
        HashMap<String, SelectDepartmentUnderGroup> selectedDepartment = localDataManager.getSelectedDepartment(this);
        if (selectedDepartment != null) {
            count = selectedDepartment.size();
        }
        mShowSelectNum.setText("已选择：" + count + "个");
        // Returned so onProcessViewClicked can refresh and test the count in one step.
        return count;
    }

    @OnClick(R.id.show_select_num)
    public void onProcessViewClicked(View view) {
        // The chosen-list screen opens only with at least one selection; otherwise a prompt is
        // shown.
        if (updateSelectedCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "已选部门");
            startPage(bundle, SHChosenActivity.class);
        } else {
            ToastUtil.show(mRecyclerview, "请选择部门");
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the push made in initData so the stack does not keep a destroyed screen.
        eventBus.remove(this);
        super.onDestroy();
    }
}
