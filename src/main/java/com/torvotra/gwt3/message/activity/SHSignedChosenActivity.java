/*
 * Lists the people or departments already chosen for a notice, read from the local cache, and lets
 * the user toggle each one off or back on. The intent's title picks the branch: the matching load
 * runs on a new thread, fills personList or departmentList and its count, then sends message 1 or
 * 2 to mHandler. The handler shows the count in the right-hand text and builds the adapter on the
 * main thread. Each tap flips the item's select flag, moves the count by one and rewrites the
 * cached map, and onDestroy posts the final count as an event.
 */
package com.torvotra.gwt3.message.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.apply.notify.adapter.ChosenDepartmentAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.ChosenDepartment;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc: 通知已选标签页面
 */
public class SHSignedChosenActivity extends SHBaseActivity {

    @BindView(R.id.my_platform_list_notice)
    RecyclerView mRecyclerview;

    private String title;
    private List<ChosenDepartment> departmentList = new ArrayList<>();
    private List<ChosenDepartment> personList = new ArrayList<>();
    private ChosenDepartmentAdapter chosenAdapter;
    /**
     * Counts of items still selected, shown in the confirm text and posted in onDestroy; they
     * start at zero, are raised by the load, then move by one per tap.
     */
    private int selectedPersonCount;
    private int selectedDepartmentCount;

    /**
     * Created with no Looper during construction on the main thread, so handleMessage runs there;
     * the loader threads go through it to update views on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 follows a person load and 2 a department load; any other value is ignored.
            switch (msg.what) {
                case 1:
                    setRightText("确认" + "(" + selectedPersonCount + ")");
                    setupAdapter(1);
                    break;
                case 2:
                    setRightText("确认" + "(" + selectedDepartmentCount + ")");
                    setupAdapter(2);
                    break;
            }
        }
    };

    /**
     * type 1 binds personList and any other value binds departmentList; each call sets a new
     * adapter and a new layout manager.
     */
    private void setupAdapter(int type) {
        if (type == 1) {
            chosenAdapter = new ChosenDepartmentAdapter(SHSignedChosenActivity.this, personList, R.layout.item_chosen);
        } else {
            chosenAdapter = new ChosenDepartmentAdapter(SHSignedChosenActivity.this, departmentList, R.layout.item_chosen);
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(SHSignedChosenActivity.this));
        mRecyclerview.setAdapter(chosenAdapter);
        //点击事件
        chosenAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                // The captured type decides which list the position indexes, matching the list
                // given to the adapter above.
                if (type == 1) {
                    ChosenDepartment chosenPerson = personList.get(position);
                    SelectPersonDatas person = chosenPerson.getPerson();
                    // Flips the flag on the object held in the list, then redraws so the row shows
                    // the new state.
                    person.setSelect(!person.isSelect());
                    chosenAdapter.notifyDataSetChanged();
                    // Selecting puts the person back in the cache under firstId and deselecting
                    // removes it; with 3 loaded, one tap off gives a count of 2 with the key
                    // removed, and a second tap gives 3 with the key restored.
                    if (person.isSelect()) {
                        selectedPersonCount++;
                        updatePersonCache(chosenPerson.getFirstId(), person, false);
                    } else {
                        selectedPersonCount--;
                        updatePersonCache(chosenPerson.getFirstId(), person, true);
                    }
                    setRightText("确认" + "(" + selectedPersonCount + ")");
                } else {
                    ChosenDepartment department2 = departmentList.get(position);
                    SelectDepartmentUnderGroup department = department2.getDepartment();
                    department.setSelect(!department.isSelect());
                    chosenAdapter.notifyDataSetChanged();
                    if (department.isSelect()) {
                        selectedDepartmentCount++;
                        // The department cache is keyed by the department's orgId, not by firstId.
                        updateDepartmentCache(department, false);
                    } else {
                        selectedDepartmentCount--;
                        updateDepartmentCache(department, true);
                    }
                    setRightText("确认" + "(" + selectedDepartmentCount + ")");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"已选部门", "确认"});
        setContentView(R.layout.activity_chosen_department_person);
    }


    @Override
    protected void initData() {
        // Both lists are emptied first because the loaders only append.
        departmentList.clear();
        personList.clear();
        Bundle extras = getIntent().getExtras();
        // With no extras nothing loads, the list stays empty and title stays null.
        if (extras != null) {
            title = extras.getString("title");
            setTitle(title);
            loadByTitle(title);
        }

    }

    private void loadByTitle(String title) {
        // Only the exact person title loads persons; every other title loads departments.
        if (title.equals("已选人员")) {
            startLoadPersons();
        } else {
            //部门
            startLoadDepartments();
        }
    }

    //在子线程中执行耗时任务
    private void startLoadPersons() {
        new Thread(){
            @Override
            public void run() {
                loadPersons();
            }
        }.start();
    }

    //在子线程中执行耗时任务
    private void startLoadDepartments() {
        new Thread(){
            @Override
            public void run() {
                loadDepartments();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
    }

    //已选人员
    private HashMap<String, SelectPersonDatas> loadPersons() {
        // Runs on the worker thread started by startLoadPersons.
        HashMap<String, SelectPersonDatas> selectPersonDatases = localDataManager.getSelectedSignPerson(this);
        Set<Map.Entry<String, SelectPersonDatas>> entries = selectPersonDatases.entrySet();
        Iterator<Map.Entry<String, SelectPersonDatas>> entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, SelectPersonDatas> entry = entryIterator.next();
            // Entries under this key are left out of the list but stay in the stored cache, since
            // updatePersonCache rereads and rewrites the whole map.
            if (entry.getKey().equals("手动")) {
            } else {
                ChosenDepartment chosenDepartment = new ChosenDepartment();
                chosenDepartment.setPerson(entry.getValue());
                chosenDepartment.setKey(entry.getKey());
                // The map key is used as both key and firstId, so taps write back under the same
                // key they were read from.
                chosenDepartment.setFirstId(entry.getKey());
                chosenDepartment.setType(0);
                personList.add(chosenDepartment);
            }
        }
        // The count covers only listed people, so skipped entries are not counted: a map of 4 with
        // one skipped key gives 3.
        selectedPersonCount += personList.size();
        // Hands control to the main thread, where the adapter is built over the list filled here.
        mHandler.sendEmptyMessage(1);
        return selectPersonDatases;
    }

    //已选部门
    private HashMap<String, SelectDepartmentUnderGroup> loadDepartments() {
        HashMap<String, SelectDepartmentUnderGroup> selectDepartment = localDataManager.getSelectedDepartment(this);
        Set<Map.Entry<String, SelectDepartmentUnderGroup>> entries = selectDepartment.entrySet();
        Iterator<Map.Entry<String, SelectDepartmentUnderGroup>> entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, SelectDepartmentUnderGroup> entry = entryIterator.next();
            SelectDepartmentUnderGroup department = entry.getValue();
            ChosenDepartment chosenDepartment = new ChosenDepartment();
            chosenDepartment.setDepartment(department);
            chosenDepartment.setFirstId(entry.getKey());
            chosenDepartment.setKey(entry.getKey());
            chosenDepartment.setType(1);
            departmentList.add(chosenDepartment);
        }
        // Every entry is listed here, so the map size equals the number of listed departments.
        selectedDepartmentCount += selectDepartment.size();
        mHandler.sendEmptyMessage(2);
        return selectDepartment;
    }

    //点击取消已选部门
    private void updateDepartmentCache(SelectDepartmentUnderGroup departmentUnderGroup, boolean isReset) {
        // Rereads the stored map on every tap, so the write starts from the latest stored state
        // rather than the state at load time.
        HashMap<String, SelectDepartmentUnderGroup> selectDepartmentUnderGroupHashMap = localDataManager.getSelectedDepartment(this);
        String orgId = departmentUnderGroup.getOrgId();
        if (isReset) {
            selectDepartmentUnderGroupHashMap.remove(orgId);
        } else {
            selectDepartmentUnderGroupHashMap.put(orgId, departmentUnderGroup);
        }
        // The whole map is serialized and saved, replacing the stored copy.
        String json = JsonUtil.toJson(selectDepartmentUnderGroupHashMap);
        localDataManager.saveSelectedDepartment(json, this);  //保存已选部门信息
    }


    //点击取消已选人员
    private void updatePersonCache(String key, SelectPersonDatas personDatas, boolean isReset) {
        // Same reread, change and save cycle as the department cache, keyed by the caller's
        // firstId.
        HashMap<String, SelectPersonDatas> personsCache = localDataManager.getSelectedSignPerson(this);
        if (isReset) {
            personsCache.remove(key);
        } else {
            personsCache.put(key, personDatas);
        }
        String json = JsonUtil.toJson(personsCache);
        localDataManager.saveSelectedSignPerson(json, this);
    }


    @Override
    protected void onRightTextClick(TextView mRightText) {
        // Confirm only closes the page; the caches were already saved on each tap and the count is
        // sent from onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only this exact title posts the department count under 60004; every other title, the
        // person title included, posts the person count under 60003.
        if ("已选部门".equals(title)) {
            EventBusUtil.post(new EventMessage<Integer>(60004,selectedDepartmentCount));  //更新部门事件
        } else {
            EventBusUtil.post(new EventMessage<Integer>(60003,selectedPersonCount));  //更新人员事件
        }
        super.onDestroy();
    }
}
