/*
 * Lets the user pick receiving departments by drilling down an org tree shown as a clickable
 * breadcrumb path. Each path change goes through loadSpannablePath, which posts the built path
 * text to mHandler. The handler trims pathDepartments to match pathNames and calls
 * loadChildDepartments. On success, that call redraws the title through updateTitle and refills
 * the list through markSelectedDepartments and showDepartments. Picks live in selectedDepartments,
 * keyed by orgId; they are saved to local storage when toggled and re-read by
 * refreshSelectedCount. Leaving from the top level, or submitting, posts event 60001 with the
 * selected count.
 */
package com.torvotra.gwt3.apply.announcement;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentSelectAdapter;
import com.torvotra.gwt3.apply.notify.activity.SHChosenActivity;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.LoginInfo;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SysGetDepartmentUnderGroupBean;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.SysUser;
import com.torvotra.gwt3.networkService.module.BreadcrumbData;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SHSelectDepartmentActivity extends SHBaseUnProcessBackActivity {

    /**
     * Breadcrumb labels. The first two are fixed in initData, and each deeper label pairs with the
     * bean two positions lower in pathDepartments: names [选择接收部门, 本部门, X] go with departments [X].
     */
    private List<String> pathNames = new ArrayList<>();
    private String pathText = "";
    /**
     * Set by mHandler before each fetch, and re-fetched by onEventMessage, so it always names the
     * level on screen.
     */
    private String parentOrgId = ""; //用户选择的当前上层部门Id
    /**
     * updateTitle reads this in the fetch callback, so it must be set before any fetch returns.
     */
    private BreadcrumbData pendingData;  //包含部门的层级数据
    private List<SelectDepartmentUnderGroup> childDepartments = new ArrayList<>(); //当前上层部门的所有子部门
    private List<SelectDepartmentUnderGroup> pathDepartments = new ArrayList<>();  //企业--》公司--》部门。。。所有上层名称相应的部门
    /**
     * Keyed by orgId, so the same department is never counted twice; refreshSelectedCount swaps in
     * the stored map.
     */
    private HashMap<String, SelectDepartmentUnderGroup> selectedDepartments = new HashMap<>();//一进入界面就会默认取出用户在此界面之前已经选中的部门对象
    private DepartmentSelectAdapter departmentAdapter;
    /**
     * Holds the enterprise bean plus the children of the current level, rebuilt after each
     * successful fetch; isAllSelected and the select-all guard read it.
     */
    private List<SelectDepartmentUnderGroup> allDepartments = new ArrayList<>();
    private ActivityStack eventHelper = ActivityStack.getInstance();  //页面store

    private SelectDepartmentUnderGroup currentDepartment; //顶层部门对象
    private String currentOrgId;  //顶层部门的orgId
    /**
     * Comes from the same getTopOrgId as currentOrgId, but is set only when the login chain is
     * complete; it is the parent when no drilled level remains.
     */
    private String topOrgId;  //企业的orgId
    private String orgName;// 用户所在部门名称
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
    @BindView(R.id.rl_bottom)
    LinearLayout mBottomControl;
    @BindView(R.id.show_select_num)
    TextView mShowSelectNum;
    @BindView(R.id.show_current_department)
    TextView mShowCurrentDepartment;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.select_gap)
    View mViewSelectGap;
    /**
     * Created in initMenu with the link colour and mHandler.
     */
    private NameListSpanBuilder pathSpanBuilder;
    /**
     * Created on the UI thread, so messages from the path-posting thread are handled there. Each
     * message follows a path change. pendingData keeps the built text for updateTitle,
     * pathDepartments is cut to match pathNames, and the children of the new last level are
     * fetched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            pendingData = (BreadcrumbData) message.obj;
            int oldSize = pathNames.size();
            int pathSize = pathDepartments.size();

            // With a single label left there is no level to show, so the selection is reported and
            // the page closes.
            if (oldSize == 1) {
                postSelectionResult();
                finish();
                return;
            }
            // pathDepartments should hold pathNames.size() - 2 beans. Example: going back from 5
            // labels to 4 with 3 beans removes index 2 only, leaving 2 beans, and the last of them
            // becomes the parent.
            if (pathSize > oldSize - 2) {
                int i = pathSize - 1;
                while (i >= oldSize - 2) {
                    pathDepartments.remove(i);
                    i--;
                }

                // With no drilled level left, the enterprise is the parent.
                if (pathDepartments.size() > 0) {
                    parentOrgId = pathDepartments.get(pathDepartments.size() - 1).getOrgId();
                } else {
                    parentOrgId = topOrgId;
                }
            } else {
                if (pathDepartments.size() > 0) {
                    parentOrgId = pathDepartments.get(pathDepartments.size() - 1).getOrgId();
                } else {
                    parentOrgId = topOrgId;
                }
            }

            // Fetches the children of the new last level; the callback then redraws the path from
            // pendingData.
            loadChildDepartments(parentOrgId);
        }
    };

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "提交"});
        setContentView(R.layout.activity_contact_mine_department);
        search.setVisibility(View.GONE);
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // Reloads the stored selection and re-fetches the current level, so the row marks match
        // what storage now holds.
        if(message.getCode()==60004){
            refreshSelectedCount();
            loadChildDepartments(parentOrgId);
        }
    }

    @Override
    protected void initData() {
        //展示顶层部门名称
        loadCurrentDepartment();

        // loadCurrentDepartment above must come before initMenu below, because the first fetch
        // callback dereferences currentDepartment.
        mShowCurrentDepartment.setVisibility(View.VISIBLE);

        // Joins the page stack here and leaves it in onDestroy.
        eventHelper.push(this);
        mActivityTitle.setVisibility(View.GONE);
        mBottomControl.setVisibility(View.VISIBLE);
        mPersonRecyclerview.setVisibility(View.GONE);
        mTvSelectAll.setVisibility(View.VISIBLE);
        mViewSelectGap.setVisibility(View.VISIBLE);
        //取出登录信息中的企业id和部门名称
        LoginData loginData = localDataManager.getLoginData(this);
        LoginInfo loginInfo = loginData.getLoginInfo();

        // When any link of the chain is null, topOrgId stays null and is then sent as the root
        // parent.
        if (loginInfo != null) {
            SysUser sysUser = loginInfo.getSysUser();
            if (sysUser != null) {
                SysOrgUserX sysOrgUserX = sysUser.getSysOrgUserX();
                if (sysOrgUserX != null) {
                    //先取出topOrgId ，因为这个是代表企业的id
                    topOrgId = loginData.getTopOrgId();
                    orgName = sysOrgUserX.getOrgName();
                }
            }
        }
        // The two fixed breadcrumb entries. Back and title logic expect pathNames to
        // hold at least these two.
        pathNames.add("选择接收部门");
        pathNames.add("本部门");
        mActivityTitle.setText("本部门");
        // Posts the first path; the handler run that follows fetches the enterprise's children.
        initMenu();
        // Shows the stored count on entry, since storage may already hold picks.
        refreshSelectedCount();
    }

    /**
     * Builds the enterprise bean from the stored top org id and name; it backs
     * mShowCurrentDepartment. currentOrgId equals topOrgId whenever both are set, since both come
     * from getTopOrgId.
     */
    private void loadCurrentDepartment() {
        LoginData loginData = localDataManager.getLoginData(this);
        loginData.getLoginInfo().getSysUser().getSysOrgUserX();

        currentOrgId = loginData.getTopOrgId();

        String topOrgName = loginData.getTopOrgName();

        if (topOrgName != null) {
            mShowCurrentDepartment.setText(topOrgName);
        }

        currentDepartment = new SelectDepartmentUnderGroup();
        currentDepartment.setOrgAllName(topOrgName);
        currentDepartment.setOrgId(currentOrgId);
    }

    /**
     * Appends to allDepartments rather than replacing it, so the caller must clear it first. The
     * adapter is built once with its listener; later levels only pass new data.
     */
    private void showDepartments(List<SelectDepartmentUnderGroup> departments) {
        allDepartments.add(currentDepartment);
        allDepartments.addAll(departments);
        if (departmentAdapter == null) {
            departmentAdapter = new DepartmentSelectAdapter(this, departments, R.layout.item_select_department, new DepartmentSelectAdapter.DepartmentSelectListener() {

                @Override
                public void onDepartmentArrow(SelectDepartmentUnderGroup sysOrgTreeBean) {
                    String childNumStr = sysOrgTreeBean.getChildNum();

                    int childNum = 0;
                    // A null or empty child count is read as zero.
                    if (childNumStr != null && !childNumStr.equals("")) {
                        childNum = Integer.parseInt(childNumStr);
                    }
                    //支持部门继续下靠
                    if (childNum > 0) {
                        String orgAllName = sysOrgTreeBean.getOrgName();
                        pathNames.add(orgAllName);
                        pathDepartments.add(sysOrgTreeBean);
                        loadSpannablePath(pathNames);
                    }
                }

                @Override
                public void onDepartmentSelect(SelectDepartmentUnderGroup sysOrgTreeBean) {
                    // Toggles the bean in memory, redraws the rows and the count, then writes the
                    // whole selection to storage.
                    toggleDepartment(sysOrgTreeBean);
                    departmentAdapter.notifyDataSetChanged();
                    mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                    //                    界面移动时将选中的部门保存
                    saveSelection();
                }
            });
            mDepartmentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mDepartmentRecyclerview.setAdapter(departmentAdapter);
        } else {
            departmentAdapter.setData(departments);
            departmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * search is hidden in initViews and has no case below, so its clicks do nothing.
     */
    @OnClick({R.id.tv_select_all, R.id.show_select_num, R.id.show_current_department, R.id.search})
    public void processCurrentView(View view) {
        switch (view.getId()) {
            case R.id.show_current_department:
                // The enterprise row toggles only currentDepartment. The select-all label is then
                // recomputed against the shown children.
                if (currentDepartment.isSelect()) {
                    currentDepartment.setSelect(false);
                    selectedDepartments.remove(currentDepartment.getOrgId());
                    mShowCurrentDepartment.setSelected(false);
                } else {
                    currentDepartment.setSelect(true);
                    selectedDepartments.put(currentDepartment.getOrgId(), currentDepartment);
                    mShowCurrentDepartment.setSelected(true);
                }
                updateSelectAllState(childDepartments);
                saveSelection();
                mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                break;
            case R.id.show_select_num:
                // Re-reads storage first, so the check uses the stored count.
                int size = refreshSelectedCount();
                if (size > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title","已选部门");
                    startPage(bundle,SHChosenActivity.class);
                } else {
                    ToastUtil.show(mMenu, "请选择部门");
                }
                break;
            case R.id.tv_select_all:
                // allDepartments is empty only before the first successful list load, because each
                // load adds the enterprise bean.
                if (allDepartments.size() == 0) {
                    ToastUtil.show(mMenu, "没有可选部门");
                } else {
                    selectAll();

                    mShowSelectNum.setText("已选择：" + getSelectedCount() + "个");
                    saveSelection();
                }
                break;
        }
    }

    private void loadChildDepartments(String topOrgName) {
        HashMap<String, Object> param = new HashMap<>();
        // The value sent as selectOrgId to getChildList is the org id whose children are wanted.
        param.put("selectOrgId", topOrgName);
        httpRequestManager.postOrg("getChildList", param, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse responses) {
                String result = responses.getResult();
                // The title is redrawn and childDepartments emptied before the result code is
                // checked. On a server error the path text still updates, while the adapter keeps
                // showing the old rows.
                updateTitle();
                childDepartments.clear();
                // Only the result "0000" fills the list; any other result shows the server message
                // if there is one.
                if (result.equals("0000")) {
                    SelectDepartmentData responseData = responses.getData();
                    if (responseData != null) {
                        SysGetDepartmentUnderGroupBean sysOrgPageBean = responseData.getSysOrgPageBean();
                        if (sysOrgPageBean != null) {
                            List<SelectDepartmentUnderGroup> datas = sysOrgPageBean.getDatas();
                            childDepartments.addAll(datas);
                            // Cleared here because showDepartments only appends.
                            allDepartments.clear();
                            showDepartments(markSelectedDepartments(childDepartments));
                        }
                    }
                } else {
                    String msg = responses.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mMenu, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode e) {
                String reason = e.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMenu, reason);
                }
            }
        });
    }

    private void initMenu() {
        pathSpanBuilder = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
        // LinkMovementMethod makes clickable spans in the path respond to taps; the transparent
        // highlight hides the press colour.
        mMenu.setMovementMethod(LinkMovementMethod.getInstance());
        mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));

        loadSpannablePath(pathNames);
    }

    private void loadSpannablePath(final List<String> path) {
        // Built on the calling thread. The result reaches the handler as BreadcrumbData carrying
        // pathNames and the built text.
        final SpannableStringBuilder spannableString = pathSpanBuilder.buildSpans(path, NameListSpanBuilder.NORMAL);
        //开启子线程，当然也可用AsyncTask等
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                BreadcrumbData data = new BreadcrumbData();
                // Passes the pathNames list itself, not a copy, so the handler reads its state at
                // handling time.
                data.setData(pathNames);
                data.setParams(spannableString);
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Greys the text after the last slash. Example: for "A/B/C" the slash is at 3 and the span
     * runs from 4 to length - 1; with no slash it starts at 0. The back text is the second-last
     * label and the title the last, so pathNames needs at least two entries here.
     */
    private void updateTitle() {
        SpannableStringBuilder params = pendingData.getParams();
        String pathText = params.toString();
        int slashIndex = pathText.lastIndexOf("/");
        params.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)), slashIndex + 1, params.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mMenu.setText(params);
        int size = pathNames.size();
        setBackText(pathNames.get(size - 2));
        mActivityTitle.setText(pathNames.get(size - 1));
        setTitle(pathNames.get(size - 1));

        // The enterprise row is offered only at the top level.
        if (size == 2) {
            mShowCurrentDepartment.setVisibility(View.VISIBLE);
        } else {
            mShowCurrentDepartment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackClick() {
        // At the top level the selection is reported and the page closes; deeper, one level is
        // popped.
        if (pathNames.size() == 2) {
            postSelectionResult();
            finish();
        } else {
            goBackOneLevel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and follows the same logic as onBackClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pathNames.size() == 2) {
                postSelectionResult();
                finish();
            } else {
                goBackOneLevel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Never pops the two fixed labels. Removing the last label and re-posting the path makes the
     * handler drop the matching bean and fetch the parent's children.
     */
    private void goBackOneLevel() {
        final int i = pathNames.size();
        if (i > 2) {
            pathNames.remove(i - 1);
            loadSpannablePath(pathNames);
        }
    }

    /**
     * Replaces selectedDepartments with the map from storage, so later toggles act on that map.
     * When nothing is stored it returns 0 and leaves the label as it was.
     */
    private int refreshSelectedCount() {
        int selectedCount = 0;
        HashMap<String, SelectDepartmentUnderGroup> selectedData = localDataManager.getSelectedDepartment(this);
        if (selectedData != null) {
            //            取出用户选中的部门
            selectedDepartments = selectedData;
            selectedCount += selectedDepartments.size();
            mShowSelectNum.setText("已选择：" + selectedCount + "个");
        }
        return selectedCount;
    }

    /**
     * Copies each stored select flag onto the freshly loaded bean with the same orgId. Returns the
     * same list, changed in place. With an empty map the child beans are left untouched, the
     * enterprise is cleared and the button resets to 全选.
     */
    private List<SelectDepartmentUnderGroup> markSelectedDepartments(List<SelectDepartmentUnderGroup> childDepartments) {
        if (selectedDepartments.size() > 0) {
            if (selectedDepartments.containsKey(currentOrgId)) {
                mShowCurrentDepartment.setSelected(true);
                currentDepartment.setSelect(true);
            } else {
                mShowCurrentDepartment.setSelected(false);
                currentDepartment.setSelect(false);
            }
            for (SelectDepartmentUnderGroup sysOrgPageBean : childDepartments) {
                String topOrgName = sysOrgPageBean.getOrgId();
//                 如果选中的部门Id 与 当前部门的Id 相同则将当前部门选中
                if (selectedDepartments.containsKey(topOrgName)) {
                    // Copies the stored flag rather than forcing true; beans missing from the map
                    // keep the flag they arrived with.
                    sysOrgPageBean.setSelect(selectedDepartments.get(topOrgName).isSelect());
                }
            }
            updateSelectAllState(childDepartments);
            return childDepartments;
        } else {
            mShowCurrentDepartment.setSelected(false);
            currentDepartment.setSelect(false);
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
            return childDepartments;
        }
    }

    /**
     * Shows 全不选 only when every child and the enterprise row are selected. With an empty list the
     * loop never runs, so the label becomes 全不选.
     */
    private void updateSelectAllState(List<SelectDepartmentUnderGroup> childDepartments) {
        for (SelectDepartmentUnderGroup child : childDepartments) {

            if (child.isSelect() && mShowCurrentDepartment.isSelected()) {
                continue;
            } else {
                mTvSelectAll.setText("全选");
                mTvSelectAll.setSelected(false);
                return;
            }
        }
        mTvSelectAll.setText("全不选");
        mTvSelectAll.setSelected(true);
    }

    /**
     * Because the map is keyed by orgId, a re-selected department replaces any earlier bean with
     * that id.
     */
    private void toggleDepartment(SelectDepartmentUnderGroup department) {
        if (department.isSelect()) {
            department.setSelect(false);
            selectedDepartments.remove(department.getOrgId());
        } else {
            department.setSelect(true);
            selectedDepartments.put(department.getOrgId(), department);
        }
        if (isAllSelected()) {
            mTvSelectAll.setText("全不选");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
        }
    }

    /**
     * Counts over allDepartments, which includes currentDepartment. Example: the enterprise plus 3
     * children, all 4 selected, gives count 4 = size and true; with only 3 selected it gives
     * false.
     */
    private boolean isAllSelected() {
        int count = 0;
        for (SelectDepartmentUnderGroup department : allDepartments) {
            if (department.isSelect()) {
                count++;
            }
        }
        if (count == allDepartments.size()) {
            if (currentDepartment.isSelect()) {
                return true;
            }
        }
        return false;
    }

    private int getSelectedCount() {
        return selectedDepartments.size();
    }

    //页面点击 “全选” 或者“全不选" 对应部门对应的操作
    private List<String> selectAll() {
        // The label's current text sets the direction: 全选 selects every shown child, anything else
        // clears them. The enterprise row follows only at the top level. Afterwards the label
        // flips, and the method returns null.
        String selectStateText = mTvSelectAll.getText().toString();
        for (SelectDepartmentUnderGroup department : childDepartments) {
            if (selectStateText.equals("全选")) {
                if (!department.isSelect()) {
                    department.setSelect(true);
                }
                selectedDepartments.put(department.getOrgId(), department);
            } else {
                if (department.isSelect()) {
                    department.setSelect(false);
                }
                selectedDepartments.remove(department.getOrgId());
            }
        }
        if (pathNames.size() == 2) {
            if (selectStateText.equals("全选")) {
                if (!currentDepartment.isSelect()) {
                    currentDepartment.setSelect(true);
                    selectedDepartments.put(currentDepartment.getOrgId(), currentDepartment);
                    mShowCurrentDepartment.setSelected(true);
                }
            } else {
                if (currentDepartment.isSelect()) {
                    currentDepartment.setSelect(false);
                    selectedDepartments.remove(currentDepartment.getOrgId());
                    mShowCurrentDepartment.setSelected(false);
                }
            }
        }

        if (mTvSelectAll.getText().equals("全选")) {
            mTvSelectAll.setText("全不选");
            mTvSelectAll.setSelected(true);
        } else {
            mTvSelectAll.setText("全选");
            mTvSelectAll.setSelected(false);
        }
        departmentAdapter.notifyDataSetChanged();
        return null;
    }

    //    将用户所有选中的部门转换成json 字符串保存
    private void saveSelection() {
        // Writes the whole map as JSON, replacing the stored selection.
        String selectionJson = JsonUtil.toJson(selectedDepartments);
        localDataManager.saveSelectedDepartment(selectionJson, this);
    }

    private void postSelectionResult() {
        // Event 60001 carries the number of selected departments, read from the in-memory map.
        EventBusUtil.post(new EventMessage<Integer>(60001, Integer.valueOf(getSelectedCount())));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onRightTextClick(TextView view) {
        // Submitting needs at least one stored selection; otherwise a toast is shown and the page
        // stays open.
        int size = refreshSelectedCount();
        if (size == 0) {
            ToastUtil.show(mMenu, "请选择部门");
        } else {
            postSelectionResult();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //        移除此页面的信息
        eventHelper.remove(this);
    }
}
