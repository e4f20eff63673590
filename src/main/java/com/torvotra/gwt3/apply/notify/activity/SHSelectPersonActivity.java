/*
 * Lets the user pick notice recipients by walking an organisation tree, one level per screen
 * state. pathTitles holds the breadcrumb titles and departmentPath the departments clicked to
 * reach the current level. Each move rebuilds the breadcrumb span and posts it through mHandler,
 * which sets currentOrgId and loads that org's people; a successful people load then loads its
 * child departments, and that success redraws the breadcrumb. Picks are kept per org in
 * selectedByOrg, written to local storage as JSON after each toggle and read back on start, on the
 * counter click, on submit and on event 60003.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.span.NameListSpanBuilder;
import com.torvotra.gwt3.apply.notify.adapter.DepartmentAdapter;
import com.torvotra.gwt3.apply.notify.adapter.SelectPersonAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.networkService.module.LoginInfo;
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
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SHSelectPersonActivity extends SHBaseUnProcessBackActivity {

  /**
   * Breadcrumb titles, root first; its size decides whether back closes the screen (size 1) or
   * pops one level.
   */
  private List<String> pathTitles = new ArrayList<>();
  /**
   * Departments clicked from the root, normally one fewer entry than pathTitles because the root
   * title has no department; mHandler trims it to that length.
   */
  private List<SelectDepartmentUnderGroup> departmentPath = new ArrayList<>();//选择的部门路径
  private List<SelectDepartmentUnderGroup> departments = new ArrayList<>();
  private List<SelectPersonDatas> persons = new ArrayList<>();
  /**
   * Last people list loaded for each org id, used by select-all and by the count that decides the
   * select-all label.
   */
  private HashMap<String, List<SelectPersonDatas>> personsByOrg = new HashMap<>();
  /**
   * Org id to (user id to person); toggleSelection and toggleSelectAll remove an org's entry once
   * its inner map is empty.
   */
  private HashMap<String, HashMap<String, SelectPersonDatas>> selectedByOrg = new HashMap<>();
  /**
   * Org whose people are shown; set only in mHandler, to the last department in departmentPath or
   * topOrgId when that path is empty.
   */
  private String currentOrgId = "";

  private DepartmentAdapter departmentAdapter;
  private SelectPersonAdapter personAdapter;
  private ActivityStack activityBinder = ActivityStack.getInstance();
  private NameListSpanBuilder spanBuilder;
  /**
   * Breadcrumb from the latest mHandler message, read by refreshMenuPath after departments load.
   */
  private BreadcrumbData currentResult;
  /**
   * Root org id, set only when the login data holds an org user; otherwise it stays null.
   */
  private String topOrgId;

  @BindView(R.id.nestedScrollview)
  NestedScrollView mNestedScrollView;
  @BindView(R.id.rv_department)
  WZPWrapRecyclerView mRvDepartment;
  @BindView(R.id.rv_person)
  WZPWrapRecyclerView mRvPerson;
  @BindView(R.id.menu)
  TextView mMenu;
  @BindView(R.id.tv_select_all)
  TextView mSelectAll;
  @BindView(R.id.show_select_num)
  TextView mShowSelectNum;
  @BindView(R.id.rl_frequent_person)
  RelativeLayout mRlFrequentPerson;


  /**
   * 顶部搜索框
   */
  @BindView(R.id.search)
  RRelativeLayout search;

  @BindView(R.id.search_txt)
  TextView searchTxt;
  private Bundle extrasBundle;

  @Override
  protected void initViews() {
    setTitleInfo(10003, R.mipmap.back, new String[]{"选择接收人","提交",});
    setContentView(R.layout.activity_select_person);
  }

  @Override
  protected void initData() {
    searchTxt.setHint("请输入姓名/手机号码/部门名称");
    mRlFrequentPerson.setVisibility(View.VISIBLE);
    activityBinder.push(this);
    mSelectAll.setEnabled(false);
    mRvDepartment.setFocusable(false);
    mRvDepartment.setNestedScrollingEnabled(false);
    mRvPerson.setFocusable(false);
    mRvPerson.setNestedScrollingEnabled(false);
    // The root title is added only when the login data has an org user; if it is not added,
    // pathTitles stays empty and initMenuAndLoad closes the screen.
    LoginData loginData = localDataManager.getLoginData(SHSelectPersonActivity.this);
    LoginInfo loginInfo = loginData.getLoginInfo();
    if (loginInfo != null) {
      SysUser sysUser = loginInfo.getSysUser();
      if (sysUser != null) {
        if (sysUser.getSysOrgUserX() != null) {
          topOrgId = loginData.getTopOrgId();
          pathTitles.add("选择接收人");
        }
      }
    }
    // The breadcrumb thread's message is handled on the main thread after initData returns, so
    // both adapters exist before loadPersons uses them.
    initMenuAndLoad();
    initDepartmentList();
    initPersonList();
    // Loads stored picks before any people arrive, so applySelectionState can mark them when the
    // first list comes back.
    loadSavedSelection();
  }

  @Override
  public void onClick(View v) {
  }

  @OnClick(R.id.search)
  public void onClick() {
    // Opens the search screen, passing the same type label used as this screen's root title.
    extrasBundle = new Bundle();
    extrasBundle.putString("type", "选择接收人");
    startPage(extrasBundle, SHContactSearchPeopleActivity.class);
  }

  //初始化菜单路径
  private void initMenuAndLoad() {
    if (!isFinishing()) {
      spanBuilder = new NameListSpanBuilder(ContextCompat.getColor(this, R.color.color_39aaf2), mHandler);
      mMenu.setMovementMethod(LinkMovementMethod.getInstance());
      //去除背景色
      mMenu.setHighlightColor(getResources().getColor(android.R.color.transparent));
      // Relies on initData having added the root title. With an empty list the screen closes, as
      // mHandler does when no titles are left.
      if (!pathTitles.isEmpty()) {
        loadPathAsync(pathTitles, pathTitles.get(pathTitles.size() - 1));
      } else {
        finish();
        postFinishEvent();
      }
    }
  }

  //改变路径
  private void refreshMenuPath() {
    // The span and text come from currentResult, so this must run only after mHandler has stored a
    // breadcrumb.
    SpannableStringBuilder result = currentResult.getParams();
    String orgMenu = result.toString();
    // Greys the last segment, from just after the last "/ " to one character before the end. For
    // "Root / Dept" (length 11) the slash is at 5, so the span covers 6 to 10; with no "/ " the
    // index is -1 and the span starts at 0.
    int index = orgMenu.lastIndexOf("/ ");
    result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999)), index + 1, result.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    mMenu.setText(result);
    int titleSize = pathTitles.size();
    // At the root the breadcrumb is hidden and back reads "返回"; deeper, the title is the last
    // entry and back shows the one before it, e.g. titles [Root, A, B] give title "B" and back
    // "A".
    if (titleSize == 1) {
      setTitle("选择接收人");
      mMenu.setVisibility(View.GONE);
      setBackText("返回");
    } else {
      mMenu.setVisibility(View.VISIBLE);
      setTitle(pathTitles.get(titleSize - 1));
      setBackText(pathTitles.get(titleSize - 2));
    }
  }

  /**
   * The span text is built on the calling thread from the live list and handed back through
   * mHandler. Views are only touched in handleMessage.
   */
  private void loadPathAsync(List<String> orgList, final String pathTitle) {
    // The data handed over holds the live pathTitles list itself, not a snapshot.
    final SpannableStringBuilder result = spanBuilder.buildSpans(orgList, NameListSpanBuilder.NORMAL);
    new Thread() {
      @Override
      public void run() {
        Message message = new Message();
        BreadcrumbData breadcrumbData = new BreadcrumbData();
        breadcrumbData.setData(pathTitles);
        breadcrumbData.setParams(result);
        breadcrumbData.setClickTarget(pathTitle);
        message.obj = breadcrumbData;
        mHandler.sendMessage(message);
      }
    }.start();
  }

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      BreadcrumbData breadcrumbData = (BreadcrumbData) msg.obj;
      // A count of 0 means no level is left, so the screen closes as it does at the root.
      int position = pathTitles.size();
      if (position == 0) {
        finish();
        postFinishEvent();
      } else {
        currentResult = breadcrumbData;
        // Keeps only the first index departments, one per title after the root. Titles [Root, A]
        // give index 1; a path [A, B] of size 2 loses B, leaving [A] and currentOrgId A. When the
        // path is already that length nothing is removed and currentOrgId is read the same way.
        int index = position - 1;
        int size = departmentPath.size();
        if (size > index) {
          for (int i = size - 1; i >= index; i--) {
            departmentPath.remove(i);
          }
          if (departmentPath.size()>0){
            currentOrgId = departmentPath.get(departmentPath.size()-1).getOrgId();
          }else{
            currentOrgId = topOrgId;
          }

        }else {
          if (departmentPath.size()>0){
            currentOrgId = departmentPath.get(departmentPath.size()-1).getOrgId();
          }else{
            currentOrgId = topOrgId;
          }
        }
        // Starts the chain: people first, then loadDepartments from its success callback, then
        // refreshMenuPath.
        loadPersons(currentOrgId, false);
      }
    }
  };

  private void postFinishEvent(){
    // Posted on every exit path, from the back button, the back key, submit and an empty
    // breadcrumb.
    EventBusUtil.post(new EventMessage<>(60002));
  }


  //加载部门
  private void loadDepartments(final String orgId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("selectOrgId", orgId);
    params.put("currentPage", 1);
    // A page size of 100000 on page 1 fetches all children in a single page.
    params.put("pageSize", 100000);
    httpRequestManager.postOrg("getChildList", params, SelectDepartmentReponse.class, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
      @Override
      public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse obj) {
        String result = obj.getResult();
        // "0000" is the success result; other results show the server message as a toast when it
        // is not empty.
        if (result.equals("0000")) {
          // Runs before the data is unpacked, so the breadcrumb updates even when the response has
          // no department page.
          refreshMenuPath();
          SelectDepartmentData data = obj.getData();
          if (data != null){
            SysGetDepartmentUnderGroupBean sysOrgPageBean = data.getSysOrgPageBean();
            if (sysOrgPageBean != null){
              List<SelectDepartmentUnderGroup> datas = sysOrgPageBean.getDatas();
              // The adapter was built over this same list, so it is cleared and refilled in place
              // rather than replaced.
              departments.clear();
              departments.addAll(datas);
              departmentAdapter.setData(departments);
              departmentAdapter.notifyDataSetChanged();
            }
          }
        } else {
          String msg = obj.getMsg();
          if (msg != null && !msg.equals("")) {
            ToastUtil.show(mRvDepartment, msg);
          }
        }
      }

      @Override
      public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode error) {
        String message = error.getReason();
        if (message != null && !message.equals("")) {
          ToastUtil.show(mRvDepartment, message);
        }
      }
    });
  }

  //加载人员
  private void loadPersons(final String orgId, boolean refresh) {
    // Disabled for the duration of each load; only a non-empty result enables it, so
    // toggleSelectAll finds personsByOrg filled for currentOrgId.
    mSelectAll.setEnabled(false);
    HashMap<String, Object> params = new HashMap<>();
    params.put("orgId", orgId);
    params.put("currentPage", 1);
    params.put("pageSize", 100000);
    httpRequestManager.postSysUserQuery("getAllByOrgIdUserMobile", params, SelectPersonResponse.class, refresh, new ApiService.ResponseCallback<SelectPersonResponse>() {
      @Override
      public void onSuccess(Response<SelectPersonResponse> response, SelectPersonResponse obj) {
        String result = obj.getResult();
        if (result.equals("0000")) {
          if (!isFinishing()) {
            // The department request is issued only after people load successfully and the screen
            // is still open.
            loadDepartments(orgId);
            SelectPersonData data = obj.getData();
            if (data!=null){
              SysUserPageBean sysUserPageBean = data.getSysUserPageBean();
              if (sysUserPageBean!=null){
                List<SelectPersonDatas> datas = sysUserPageBean.getDatas();
                if (datas.size()>0){
                  mSelectAll.setEnabled(true);
                }
                // personsByOrg and persons are separate lists over the same person objects, so
                // selection flags set through one show in the other.
                personsByOrg.put(orgId, datas);
                persons.clear();
                persons.addAll(datas);
                // Marks stored picks on the fresh objects before binding; without it, people
                // picked earlier would appear unticked after navigating back.
                personAdapter.setData(applySelectionState(persons, orgId));
                personAdapter.notifyDataSetChanged();
              }
            }
          }
        } else {
          String msg = obj.getMsg();
          if (msg != null && !msg.equals("")) {
            ToastUtil.show(mRvPerson, msg);
          }
        }
      }

      @Override
      public void onFailure(Response<SelectPersonResponse> response, ErrorCode error) {
        mSelectAll.setEnabled(false);
        String message = error.getReason();
        if (message != null && !message.equals("")) {
          ToastUtil.show(mRvPerson, message);
        }
      }
    });
  }

  private void initDepartmentList() {
    departmentAdapter = new DepartmentAdapter(this, departments, R.layout.item_select_department);
    mRvDepartment.setLayoutManager(new LinearLayoutManager(this));
    mRvDepartment.setAdapter(departmentAdapter);
    departmentAdapter.setOnItemClickListener(new PositionCallback() {
      //带position的点击监听
      @Override
      public void onItemClick(int position) {
        // Pushes a title and a department together, keeping the two paths in step for mHandler.
        SelectDepartmentUnderGroup ud = departments.get(position);
        String title = ud.getOrgName();
        pathTitles.add(title);
        departmentPath.add(ud);
        loadPathAsync(pathTitles, title);
        // Set at once from the title before the new one; the list has at least two entries after
        // the add.
        setBackText(pathTitles.get(pathTitles.size() - 2));
      }
    });
  }

  private void initPersonList() {
    if (personAdapter == null) {
      personAdapter = new SelectPersonAdapter(this, persons, R.layout.item_select_person, new SelectPersonAdapter.PersonSelectListener() {
        @Override
        public void onPersonSelect(SelectPersonDatas person, int position) {
          toggleSelection(person);
          // Only the tapped row is redrawn; the counter text is rebuilt from every org's picks.
          personAdapter.setData(persons);
          personAdapter.notifyItemChanged(position);
          mShowSelectNum.setText("已选择" + countSelected() + "个");
          // Every tap writes the whole selection map to storage.
          saveSelection();
        }
      });
    }
    // Stable ids plus disabled change animations let notifyItemChanged redraw one row without the
    // cross-fade.
    personAdapter.setHasStableIds(true);
    RecyclerView.ItemAnimator itemAnimator = mRvPerson.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) itemAnimator;
      defaultItemAnimator.setSupportsChangeAnimations(false);
    }
    mRvPerson.setLayoutManager(new LinearLayoutManager(this));
    mRvPerson.setAdapter(personAdapter);
  }

  private void toggleSelection(SelectPersonDatas person) {
    HashMap<String, SelectPersonDatas> selectedMap;
    // Picks always go under currentOrgId, the org whose list is on screen.
    if (selectedByOrg.containsKey(currentOrgId)) {
      selectedMap = selectedByOrg.get(currentOrgId);
    } else {
      selectedMap = new HashMap<>();
    }
    if (!person.isSelect()) {
      person.setSelect(true);
      //记录当前人员的id已经对应的人员对象，适配切换其他部门
      selectedMap.put(person.getSysOrgUserX().getId(), person);
    } else {
      person.setSelect(false);
      selectedMap.remove(person.getSysOrgUserX().getId());
    }
    if (selectedMap.size() > 0) {
      selectedByOrg.put(currentOrgId, selectedMap);
    } else {
      selectedByOrg.remove(currentOrgId);
    }
    int personCount = countPersonsInOrg(currentOrgId);
    // The label flips to "全不选" only when every loaded person of the org is picked, e.g. 3 of 3; 2
    // of 3 leaves "全选".
    if (selectedMap.size() == personCount) {
      mSelectAll.setText("全不选");
      mSelectAll.setSelected(true);
    } else {
      mSelectAll.setText("全选");
      mSelectAll.setSelected(false);
    }
  }

  private List<SelectPersonDatas> applySelectionState(List<SelectPersonDatas> list, String orgId) {
    // With no stored picks at all, or none for this org, the list is returned unchanged and the
    // label reset.
    if (!(selectedByOrg.size() > 0)) {
      mSelectAll.setText("全选");
      mSelectAll.setSelected(false);
      return list;
    }
    if (!selectedByOrg.containsKey(orgId)) {
      mSelectAll.setText("全选");
      mSelectAll.setSelected(false);
      return list;
    }
    HashMap<String, SelectPersonDatas> selectedMap = selectedByOrg.get(orgId);
    // Copies each stored flag onto the person with the same user id; people not in the map keep
    // the flag they arrived with.
    for (Map.Entry<String, SelectPersonDatas> entry : selectedMap.entrySet()) {
      String key = entry.getKey();
      for (SelectPersonDatas person : list) {
        if (person.getSysOrgUserX().getId().equals(key)) {
          person.setSelect(entry.getValue().isSelect());
        }
      }
    }
    // Recomputes the label for currentOrgId, not for the orgId argument.
    updateSelectAllState();
    return list;
  }

  private void toggleSelectAll() {
    HashMap<String, SelectPersonDatas> selectedMap;
    if (selectedByOrg.containsKey(currentOrgId)) {
      selectedMap = selectedByOrg.get(currentOrgId);
    } else {
      selectedMap = new HashMap<>();
    }
    // The current label text decides the direction: "全选" picks everyone not yet picked, any other
    // text unpicks everyone picked.
    String selectAll = mSelectAll.getText().toString();
    List<SelectPersonDatas> personsTemp = personsByOrg.get(currentOrgId);
    for (SelectPersonDatas person : personsTemp) {
      if (selectAll.equals("全选")) {
        if (!person.isSelect()) {
          selectedMap.put(person.getSysOrgUserX().getId(), person);
          person.setSelect(true);
        }
      } else {
        if (person.isSelect()) {
          selectedMap.remove(person.getSysOrgUserX().getId());
          person.setSelect(false);
        }
      }
    }
    personsByOrg.put(currentOrgId, personsTemp);
    if (selectedMap.size() > 0) {
      selectedByOrg.put(currentOrgId, selectedMap);
    } else {
      selectedByOrg.remove(currentOrgId);
    }
    // The label is flipped after the loop, so the next press reverses this one.
    if (mSelectAll.getText().equals("全选")) {
      mSelectAll.setText("全不选");
      mSelectAll.setSelected(true);
    } else {
      mSelectAll.setText("全选");
      mSelectAll.setSelected(false);
    }
    persons = personsByOrg.get(currentOrgId);
    personAdapter.notifyDataSetChanged();
  }

  private void updateSelectAllState() {
    HashMap<String, SelectPersonDatas> selectedMap;
    if (selectedByOrg.containsKey(currentOrgId)) {
      selectedMap = selectedByOrg.get(currentOrgId);
    } else {
      selectedMap = new HashMap<>();
    }
    // No picks, or fewer picks than loaded people, leave "全选"; all of them give "全不选".
    if (!(selectedMap.size() > 0)) {
      mSelectAll.setText("全选");
      mSelectAll.setSelected(false);
    } else {
      int personCount = countPersonsInOrg(currentOrgId);
      if (selectedMap.size() == personCount) {
        mSelectAll.setText("全不选");
        mSelectAll.setSelected(true);
      } else {
        mSelectAll.setText("全选");
        mSelectAll.setSelected(false);
      }
    }
  }

  private int countPersonsInOrg(String orgId) {
    int count = 0;
    // Returns 0 for an org whose people have not been loaded.
    List<SelectPersonDatas> personsTemp = personsByOrg.get(orgId);
    if (personsTemp != null) {
      count = personsTemp.size();
    }
    return count;
  }

  private int countSelected() {
    int selectedCount = 0;
    // Sums the picks of every org, so a user id stored under two orgs counts once for each.
    Set<String> orgs = selectedByOrg.keySet();
    for (String org : orgs) {
      HashMap<String, SelectPersonDatas> selectedMap = selectedByOrg.get(org);
      selectedCount += selectedMap.size();
    }
    return selectedCount;
  }

  private void saveSelection() {
    String json = JsonUtil.toJson(selectedByOrg);
    localDataManager.saveSelectedPerson(json, SHSelectPersonActivity.this);
  }

  @OnClick({R.id.rl_frequent_person, R.id.show_select_num, R.id.tv_select_all})
  public void processViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_frequent_person://常用人员
        startPage(null, SHSelectFrequentPersonActivity.class);
        break;
      case R.id.show_select_num://已选择人员
        // Reads storage again; the chosen-people screen opens only when at least one pick is
        // stored.
        if (loadSavedSelection() > 0) {
          Bundle bundle = new Bundle();
          bundle.putString("title", "已选人员");
          startPage(bundle, SHChosenActivity.class);
        } else {
          ToastUtil.show(mShowSelectNum, "请选择接收人");
        }
        break;
      case R.id.tv_select_all:
        toggleSelectAll();//全选/取消全选
        saveSelection();
        // Counted after saving, so the text matches what was just written.
        int count = countSelected();
        mShowSelectNum.setText("已选择：" + count + "个");
    }
  }

  @Override
  public void onBackClick() {
    // Back at the root closes the screen; deeper levels pop one level.
    if (pathTitles.size() == 1) {
      postFinishEvent();
      finish();
    }else {
      popPath();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (pathTitles.size() == 1) {
        postFinishEvent();
        finish();
      }else {
        popPath();
      }
      // The back key is always consumed here, so the default back handling never runs.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  //统一返回事件
  private void popPath() {
    int size = pathTitles.size();
    if (size > 1) {
      // Drops the last title and department together, then reloads the breadcrumb; mHandler then
      // points currentOrgId at the new last department, or topOrgId at the root.
      pathTitles.remove(size-1);
      if (departmentPath.size()>0){
        departmentPath.remove(departmentPath.size()-1);
      }
      loadPathAsync(pathTitles,pathTitles.get(pathTitles.size()-1));
    }
  }

  private int loadSavedSelection() {
    HashMap<String, HashMap<String, SelectPersonDatas>> selected = localDataManager.getSelectedPerson(SHSelectPersonActivity.this);
    int selectedCount = 0;
    if (selected != null) {
      // A stored map replaces the in-memory one; when storage returns null the current map and
      // counter text are left as they are.
      selectedByOrg = selected;
      for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : selectedByOrg.entrySet()) {
        HashMap<String, SelectPersonDatas> value = entry.getValue();
        // Null inner maps are skipped in the count.
        if (value != null) {
          selectedCount += value.size();
        }
      }
      mShowSelectNum.setText("已选择：" + selectedCount + "个");
    }
    return selectedCount;
  }

  @Override
  protected void onRightTextClick(TextView rightTv) {
    super.onRightTextClick(rightTv);

    // Submitting needs at least one stored pick; otherwise a toast asks for recipients and the
    // screen stays open.
    if (loadSavedSelection() == 0) {
      ToastUtil.show(mMenu, "请选择接收人员");
    } else {
      postFinishEvent();
      finish();
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  @Override
  protected void onEventMessage(EventMessage message) {
    // Reloads the stored picks and refetches the current org's people so applySelectionState marks
    // them with the new stored state.
    if (message.getCode() == 60003) {
      loadSavedSelection();
      loadPersons(currentOrgId, false);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Balances the push onto ActivityStack made in initData.
    activityBinder.remove(this);
  }
}
