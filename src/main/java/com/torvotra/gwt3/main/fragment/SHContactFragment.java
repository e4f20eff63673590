/*
 * Shows the contacts home screen: a department list under a header that holds a search box and
 * three shortcut buttons. initData calls showDepartments(null) once to build the adapter, layout
 * manager and header. Later calls with server data refill the shared departments list and refresh
 * the same adapter. loadDepartments sends the request on every onResume and onFragmentVisible.
 * Header clicks arrive in onClick, and a department tap opens the group page for that entry.
 */
package com.torvotra.gwt3.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.Contacts.activity.SHContactFrequentDepartmentActivity;
import com.torvotra.gwt3.Contacts.activity.SHContactFrequentPersonActivity;
import com.torvotra.gwt3.Contacts.activity.SHContactGroupUnderDomainActivity;
import com.torvotra.gwt3.Contacts.activity.SHContactMineDepartmentActivity;
import com.torvotra.gwt3.Contacts.activity.SHContactSearchActivity;
import com.torvotra.gwt3.apply.notify.adapter.SelectContactAdapter;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SelectDepartmentData;
import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.gwt3.networkService.module.SelectDepartmentReponse;
import com.torvotra.gwt3.networkService.module.SysDomainPageBean;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人
 */
public class SHContactFragment extends SHBaseFragment {
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    View mView;
    //列表的适配器
    private SelectContactAdapter departmentAdapter;
    //存放部门数据
    private List<SelectDepartmentDatas> departments=new ArrayList<>();
    /**
     * Handed to the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private Bundle arguments;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_contact, null);
        return mView;
    }

    @Override
    protected void initData() {
        //先初始化列表
        showDepartments(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDepartments();
    }

    @Override
    protected void onFragmentVisible() {
        loadDepartments();
    }

    @Override
    public void onClick(View view) {
        // These ids belong to the header views wired in bindHeaderViews; the three buttons pass a
        // page title through startActivityWithTitle, while search opens its page with no bundle.
        switch (view.getId()){
            case R.id.search:
                startPage(null,SHContactSearchActivity.class);
                break;
            case R.id.contact:
                startActivityWithTitle("常用联系人", SHContactFrequentPersonActivity.class);
                break;
            case R.id.contact_bumen:
                startActivityWithTitle("常用联系部门", SHContactFrequentDepartmentActivity.class);
                break;
            case R.id.contact_self:
                startActivityWithTitle("本部门", SHContactMineDepartmentActivity.class);
                break;
        }
    }
    private void startActivityWithTitle(String title, Class<?> cls) {
        // Puts the title under the key title in the bundle passed to startPage.
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        startPage(bundle,cls);
    }

    /**
     * 加载部门列表
     */
    private void loadDepartments(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Requests page 1 with a page size of 100000, so a single page covers up to 100000
        // departments.
        paramsMap.put("currentPage",1);
        paramsMap.put("pageSize",100000);
        httpRequestManager.postDomain("getByOrgId", paramsMap, SelectDepartmentReponse.class, false, new ApiService.ResponseCallback<SelectDepartmentReponse>() {
            @Override
            public void onSuccess(Response<SelectDepartmentReponse> response, SelectDepartmentReponse result) {
                // Only code 0000 with non-null data updates the list; other codes toast a
                // non-empty message, and missing data leaves the list as it was.
                if (result.getResult().equals("0000")){
                    SelectDepartmentData data = result.getData();
                    if (data!=null){
                        showDepartments(data);
                    }
                }else {
                    String msg = result.getMsg();
                    if (msg!=null&& !msg.equals("")){
                        ToastUtil.show(mRecyclerview,msg);
                    }
                }
            }
            @Override
            public void onFailure(Response<SelectDepartmentReponse> response, ErrorCode reason) {
                String msg = reason.getReason();
                if (msg!=null&& !msg.equals("")){
                    ToastUtil.show(mRecyclerview,msg);
                }
            }
        });
    }

    /**
     * 显示部门列表
     */
    private void showDepartments(SelectDepartmentData data) {
        // With data present, a missing page bean leaves the list unchanged, while an empty or
        // missing datas list clears it; a reply with zero departments empties the shown list.
        if (data != null ){//data不为null
            SysDomainPageBean sysDomainPageBean = data.getSysDomainPageBean();
            if (sysDomainPageBean!=null){
                List<SelectDepartmentDatas> datas = sysDomainPageBean.getDatas();
                departments.clear();
                if (datas!=null&&datas.size()>0){
                    departments.addAll(datas);
                }
                // setData receives the same list object the adapter already holds, and
                // notifyDataSetChanged then redraws every row.
                departmentAdapter.setData(departments);
                departmentAdapter.notifyDataSetChanged();
            }
        }else {//初始化列表
            // The null check stops the null-argument branch from adding a second adapter or header
            // if it runs again.
            if (departmentAdapter == null){
                departmentAdapter=new SelectContactAdapter(mActivity,departments,R.layout.item_select_department);
                LinearLayoutManager manager=new LinearLayoutManager(mActivity);

                mRecyclerview.setLayoutManager(manager);
                mRecyclerview.setAdapter(departmentAdapter);
                // The header is inflated without a parent and added through the wrapping
                // RecyclerView, then its clickable views are wired to this fragment's onClick.
                View headerView = View.inflate(mActivity, R.layout.layout_contacts_main_header, null);
                mRecyclerview.addHeaderView(headerView);
                bindHeaderViews(headerView);
                departmentAdapter.setOnItemClickListener(new PositionCallback() {
                    @Override
                    public void onItemClick(int position) {
                        // position is used directly as an index into departments.
                        SelectDepartmentDatas departmentDatas = departments.get(position);
                        String groupName = departmentDatas.getName();
                        Bundle bundle = new Bundle();
                        bundle.putString("groupName",groupName);
                        // The whole department entry goes along as a Parcelable under
                        // domainModule, and its name under groupName.
                        bundle.putParcelable("domainModule",departmentDatas);
                        startPage(bundle,SHContactGroupUnderDomainActivity.class);
                    }
                });
            }
        }
    }

    private void bindHeaderViews(View headerView) {
        // All four views must exist in layout_contacts_main_header; a missing id would make the
        // matching setOnClickListener call below fail.
        RRelativeLayout search = (RRelativeLayout) headerView.findViewById(R.id.search);
        RadioButton radioButton = (RadioButton) headerView.findViewById(R.id.contact);
        RadioButton radioButtonDepartment = (RadioButton) headerView.findViewById(R.id.contact_bumen);
        RadioButton radioButtonSelf = (RadioButton) headerView.findViewById(R.id.contact_self);
        search.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        radioButtonDepartment.setOnClickListener(this);
        radioButtonSelf.setOnClickListener(this);
    }
}
