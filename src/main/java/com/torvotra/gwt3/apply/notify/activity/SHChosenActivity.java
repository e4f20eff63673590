/*
 * Lists the people or departments the user has already selected, and lets each be unticked or
 * ticked again. initData reads the title extra, and the title picks which selection a background
 * thread loads from localDataManager. That thread fills personList or departmentList and the
 * matching counter, then messages mHandler, which builds the adapter on the main thread. Each tap
 * flips the item's select flag, adjusts the counter, writes the change back to local storage at
 * once and updates the "确认(n)" button text. onDestroy posts the final count on the event bus, so
 * the screen that opened this one learns the new total.
 */
package com.torvotra.gwt3.apply.notify.activity;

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
import java.util.List;
import java.util.Map;

public class SHChosenActivity extends SHBaseActivity {
    @BindView(R.id.my_platform_list_notice)
    RecyclerView mRecyclerview;
    private ChosenDepartmentAdapter adapter;
    private String title;
    /**
     * Starts as the number of stored entries and moves by one per tap; it is posted as event 60003
     * when the screen is destroyed.
     */
    private int confirmedPersonCount; //已选人员计数
    /**
     * Same rule for departments, posted as event 60004.
     */
    private int confirmedDepartmentCount;  //已选部门计数
    private List<ChosenDepartment> departmentList = new ArrayList<>(); //部门列表
    private List<ChosenDepartment> personList = new ArrayList<>();     //人员列表
    /**
     * type 1 shows personList; every other value shows departmentList. In the click handler, if 3
     * persons are stored and one is tapped, it is deselected, the count drops to 2, the entry is
     * removed from storage and the button reads "确认(2)"; tapping it again re-adds it and restores
     * "确认(3)".
     */
    private void setupList(int type) {
        if (type == 1) {
            adapter = new ChosenDepartmentAdapter(SHChosenActivity.this,personList,R.layout.item_chosen);
        } else {
            adapter = new ChosenDepartmentAdapter(SHChosenActivity.this,departmentList,R.layout.item_chosen);
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(SHChosenActivity.this));
        mRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                if (type == 1) {
                    ChosenDepartment chosenPerson = personList.get(position);
                    SelectPersonDatas person = chosenPerson.getPerson();
                    person.setSelect(!person.isSelect());
                    adapter.notifyDataSetChanged();
                    if (person.isSelect()) {
                        confirmedPersonCount++;
                        // false means add, overwriting any entry with the same key; true removes
                        // it.
                        savePersonSelection(chosenPerson.getFirstId(), chosenPerson.getKey(), person, false);
                    } else {
                        confirmedPersonCount--;
                        savePersonSelection(chosenPerson.getFirstId(), chosenPerson.getKey(), person, true);
                    }
                   setRightText("确认(" + confirmedPersonCount + ")");
                } else {
                    ChosenDepartment chosenDepartment = departmentList.get(position);
                    SelectDepartmentUnderGroup gGroup = chosenDepartment.getDepartment();
                    gGroup.setSelect(!gGroup.isSelect());
                    adapter.notifyDataSetChanged();
                    if (gGroup.isSelect()) {
                        confirmedDepartmentCount++;
                        saveDepartmentSelection(gGroup, false);
                    } else {
                        confirmedDepartmentCount--;
                        saveDepartmentSelection(gGroup, true);
                    }
                    setRightText("确认(" + confirmedDepartmentCount + ")");

                }
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back,"已选部门" , "确认");
        setContentView(R.layout.activity_chosen_department_person);
    }

    /**
     * This Handler is created with no looper argument while the activity is built on the main
     * thread, so the loader threads can post here and have the adapter created on the UI thread. A
     * message with what 1 means persons loaded and 2 means departments loaded.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setRightText("确认(" + confirmedPersonCount + ")");
                    setupList(1);
                    break;
                case 2:
                    setRightText("确认(" + confirmedDepartmentCount + ")");
                    setupList(2);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // Cleared before loading, so a repeated initData does not duplicate rows.
        departmentList.clear();
        personList.clear();
        Bundle extras = getIntent().getExtras();
        if(null != extras){
            title = extras.getString("title");
            setTitle(title);
            loadByTitle(title);
        }
    }
    private void loadByTitle(String title){
        // Only the exact title "已选人员" loads persons; any other title loads departments.
        if (title.equals("已选人员")) {
            loadPersonsAsync();  //已选人员
        } else {
            loadDepartmentsAsync();   //已选部门
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 异步加载人员
     */
    private void loadPersonsAsync() {
        // Storage is read on a new plain thread; the lists and counters it fills are first read by
        // the UI after mHandler receives its message.
        new Thread(){
            @Override
            public void run() {
                loadSelectedPersons();
            }
        }.start();
    }

    /**
     * 异步加载部门
     */
    private void loadDepartmentsAsync() {
        new Thread(){
            @Override
            public void run() {
                loadSelectedDepartments();
            }
        }.start();
    }

    /**
     * Stored persons are nested: outer key is the first-level org id, inner key identifies the
     * person. Each inner entry becomes one type-0 row remembering both keys, so
     * savePersonSelection can find it again. Example: {A:{p1,p2}, B:{p3}} gives 3 rows and adds 3
     * to the count.
     */
    private HashMap<String, HashMap<String, SelectPersonDatas>> loadSelectedPersons() {
        HashMap<String, HashMap<String, SelectPersonDatas>> personMap = localDataManager.getSelectedPerson(SHChosenActivity.this);
        for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : personMap.entrySet()) {
            String orgId = entry.getKey();
            HashMap<String, SelectPersonDatas> personItem = entry.getValue();
            for (Map.Entry<String, SelectPersonDatas> item : personItem.entrySet()) {
                ChosenDepartment cPerson = new ChosenDepartment();
                cPerson.setPerson(item.getValue());
                cPerson.setFirstId(orgId);
                cPerson.setKey(item.getKey());
                cPerson.setType(0);
                personList.add(cPerson);
            }
            confirmedPersonCount += personItem.size();
        }
        mHandler.sendEmptyMessage(1);
        return personMap;
    }


    /**
     * Departments are a flat map; each entry becomes a type-1 row keyed by its map key, and the
     * count grows by the map size.
     */
    private HashMap<String, SelectDepartmentUnderGroup> loadSelectedDepartments() {
        HashMap<String, SelectDepartmentUnderGroup> dMap = localDataManager.getSelectedDepartment(SHChosenActivity.this);
        for (Map.Entry<String, SelectDepartmentUnderGroup> entry : dMap.entrySet()) {
            SelectDepartmentUnderGroup department = entry.getValue();
            ChosenDepartment cDepartment = new ChosenDepartment();
            cDepartment.setDepartment(department);
            cDepartment.setKey(entry.getKey());
            cDepartment.setType(1);
            departmentList.add(cDepartment);
        }
        confirmedDepartmentCount += dMap.size();
        mHandler.sendEmptyMessage(2);
        return dMap;
    }



    /**
     * 保存或删除部门
     *
     * @param person 部门信息
     * @param delete true:表示删除 false:添加，如果已经存在则覆盖
     */
    private void saveDepartmentSelection(SelectDepartmentUnderGroup person, boolean delete) {
        // Re-reads the whole stored map each time and writes it back as JSON, so storage always
        // reflects every tap made so far. The entry is keyed by the department's orgId.
        HashMap<String, SelectDepartmentUnderGroup> dMap = localDataManager.getSelectedDepartment(SHChosenActivity.this);
        String dpartmentId = person.getOrgId();
        if (delete) {
            dMap.remove(dpartmentId);
        } else {
            dMap.put(dpartmentId, person);
        }
        String obj = JsonUtil.toJson(dMap);
        localDataManager.saveSelectedDepartment(obj, SHChosenActivity.this);
    }


    /**
     * 保存或删除人员
     *
     * @param firstId              用于识别是不是该Key,一级Id
     * @param person 人员信息
     * @param delete  true:删除 false:添加，如果已经存在则覆盖
     */
    private void savePersonSelection(String firstId,String deptId, SelectPersonDatas person, boolean delete) {
        // Expects firstId to already exist in the stored map; rows built by loadSelectedPersons
        // satisfy this because they copy their keys from that map.
        HashMap<String, HashMap<String, SelectPersonDatas>> pMap = localDataManager.getSelectedPerson(SHChosenActivity.this);
        HashMap<String, SelectPersonDatas> predPersonMap = pMap.get(firstId);
        if (delete) {
            predPersonMap.remove(deptId);
        } else {
            predPersonMap.put(deptId, person);
        }
        String obj = JsonUtil.toJson(pMap);

        // The old person selection is cleared before the edited JSON is saved.
        localDataManager.clearSelectedPerson(SHChosenActivity.this);
        localDataManager.saveSelectedPerson(obj, SHChosenActivity.this);
    }

    @Override
    protected void onRightTextClick(TextView textView) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only the exact title "已选部门" reports the department count; every other title reports the
        // person count.
        if (title.equals("已选部门")) {
            EventBusUtil.post(new EventMessage<>(60004, confirmedDepartmentCount));
        } else {
            EventBusUtil.post(new EventMessage<>(60003, confirmedPersonCount));
        }
        super.onDestroy();
    }
}
