/*
 * Lets the user pick a frequent-contact group, or create one, and add either a person (groupType
 * 1) or a set of organisation ids (groupType 2) to it. initData reads groupType and contactData
 * from the intent extras and calls loadGroups, which fills or refreshes the adapter in
 * showGroupList. Tapping a group calls addUsersToGroup or addOrgsToGroup, chosen by groupType; on
 * success the activity sets RESULT_OK and finishes. The add row opens a CenterDialog whose finish
 * button calls addGroup, and a successful add reloads the groups.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.main.adapter.FrequentContactsAdapter;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.AddFrequentResponse;
import com.torvotra.gwt3.networkService.module.FrequentContactGroupData;
import com.torvotra.gwt3.networkService.module.FrequentContactPersonResponse;
import com.torvotra.gwt3.networkService.module.FrequentContactsGroupDataBean;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.SHLoadingDialog;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.HashMap;
import java.util.List;

public class SHContactsAddActivity extends SHBaseActivity {


    @BindView(R.id.lin_add)
    LinearLayout mLinAdd;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.create)
    TextView mTvCreateGroup;
    //联系人分组列表数据
    private List<FrequentContactsGroupDataBean> groupList;
    //当前联系人
    private SelectPersonDatas selectedPerson;
    /**
     * Set only when groupType is not 1, and sent unchanged as orgIds.
     */
    private String selectedOrgIds;
    //适配器
    private FrequentContactsAdapter groupAdapter;

    //1：联系人 2: 联系部门组
    private int groupType = 1;

    //创建联系人分组的弹窗
    private CenterDialog createGroupDialog;
    //新建分组的名称
    private REditText groupNameEdit;
    /**
     * Shown for the first group load and for addGroup; the callbacks that end each flow dismiss
     * it.
     */
    private SHLoadingDialog loadingDialog;


    @Override
    protected void initViews() {
        // The right-hand title text works as a cancel button, because onRightTextClick just
        // finishes. The back button is hidden right after the layout is set.
        setTitleInfo(10003, R.mipmap.back, new String[]{"请选择常用联系人组", "取消"});
        setContentView(R.layout.activity_contact_add_group);
        hideBackButton();

    }

    @Override
    protected void initData() {
        loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        Bundle mBundle = getIntent().getExtras();
        // Without extras no groups are loaded, and groupType keeps its default of 1 with no person
        // selected.
        if (mBundle != null) {
            //标记当前组的类型
            this.groupType = mBundle.getInt("groupType");
            // A missing groupType key reads as 0, which takes the organisation branch just like 2.
            if (groupType == 1) {
                this.selectedPerson = mBundle.getParcelable("contactData");
            } else {
                selectedOrgIds = mBundle.getString("contactData");
                setTitle("请选择常用联系部门组");
                mTvCreateGroup.setText("新建常用联系部门组");
            }
            loadGroups(false);
        }

    }


    @Override
    public void onClick(View v) {
        // Handles the two dialog buttons, whose listener is attached in onViewClicked.
        switch (v.getId()) {
            case R.id.cancle:
                createGroupDialog.dismiss();
                break;
            case R.id.finish:
                String groupName = groupNameEdit.getText().toString();
                // An empty name shows a toast and leaves the dialog open.
                if (groupName == null || groupName.equals("")) {
                    ToastUtil.show(v, "请输入组名");
                    return;
                } else {
                    addGroup(groupName, v);
                }
                break;

        }

    }


    @OnClick(R.id.lin_add)
    public void onViewClicked() {
        // The dialog and its listeners are built on the first click only; later clicks reuse them.
        if (createGroupDialog == null) {
            createGroupDialog = new CenterDialog(R.layout.dialog_contact_add_group, SHContactsAddActivity.this);
            TextView cancel = (TextView) createGroupDialog.findViewById(R.id.cancle);
            TextView finish = (TextView) createGroupDialog.findViewById(R.id.finish);
            groupNameEdit = (REditText) createGroupDialog.findViewById(R.id.edit_add_group_name);
            groupNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Caps the name at 10 characters. Pasting 13 characters deletes the last 3 and
                    // shows a toast; the deletion fires afterTextChanged again with length 10, so
                    // the loop stops.
                    if (s.length() > 10) {
                        ToastUtil.show(groupNameEdit, "分组名称不能超过10个字！");
                        s.delete(10, s.length());
                    }
                }
            });

            cancel.setOnClickListener(this);
            finish.setOnClickListener(this);
            // For department groups, the dialog's title and hint are relabelled once, when it is
            // built.
            if (groupType == 2) {
                TextView tv = (TextView) createGroupDialog.findViewById(R.id.tip);
                tv.setText("新建常用联系部门组");
                groupNameEdit.setHint("请输入常用联系部门组名");
            }
        }
        // Clears the name left from the last time the dialog was open.
        groupNameEdit.setText("");
        createGroupDialog.show();
    }

    //顶部菜单栏右侧按钮回调
    @Override
    protected void onRightTextClick(TextView mTextView) {
        finish();
    }

    //请求服务器得到所有分组
    private void loadGroups(final boolean isAddGroup) {
        HashMap mHashMap = new HashMap<>();
        mHashMap.put("groupType", groupType + "");
        // After addGroup the loading dialog is already showing, so a reload does not show it
        // again; both callbacks below dismiss it.
        if (!isAddGroup) {
            loadingDialog.show();
        }
        //得到联系人组
        httpRequestManager.postAddressBookGroup("getSysAddressBookGroup", mHashMap, FrequentContactPersonResponse.class, false, new ApiService.ResponseCallback<FrequentContactPersonResponse>() {

            @Override
            public void onSuccess(Response<FrequentContactPersonResponse> response, FrequentContactPersonResponse mFrequentContactGroupResponse) {
                loadingDialog.dismiss();
                if (mFrequentContactGroupResponse.getResult().equals("0000")) {
                    FrequentContactGroupData data = mFrequentContactGroupResponse.getData();
                    if (data != null) {
                        groupList = data.getSysAddressBookGroupPageBean();
                        // A missing or empty list leaves whatever list is already shown unchanged.
                        if (groupList != null && groupList.size() > 0) {
                            showGroupList();
                        }
                    }
                } else {
                    String errorMsg = mFrequentContactGroupResponse.getMsg();
                    if (errorMsg != null && !(errorMsg.equals(""))) {
                        ToastUtil.show(mRecyclerview, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Response<FrequentContactPersonResponse> response, ErrorCode error) {
                loadingDialog.dismiss();
                String errorMsg = error.getReason();
                if (errorMsg != null && !(errorMsg.equals(""))) {
                    ToastUtil.show(mRecyclerview, errorMsg);
                }
            }
        });
    }


    //方法：显示所有的联系人组
    private void showGroupList() {
        // The first load builds the adapter and click listener; later loads only swap the data and
        // refresh.
        if (groupAdapter == null) {
            groupAdapter = new FrequentContactsAdapter(this, groupList, R.layout.item_contact_mian, FrequentContactsAdapter.TYPE_OFTEN_NO_MORE);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.setAdapter(groupAdapter);
            groupAdapter.setOnItemClickListener(new PositionCallback() {
                @Override
                public void onItemClick(int position) {//选择了某个分组
                    // Reads groupList at click time, so after a reload the position maps into the
                    // new list.
                    String groupId = groupList.get(position).getGroupId();
                    //1、添加联系人分组
                    if (groupType == 1) {
                        addUsersToGroup(groupId);
                    } else {
                        addOrgsToGroup(groupId);
                    }
                }
            });
        } else {
            groupAdapter.setData(groupList);
            groupAdapter.notifyDataSetChanged();
        }
    }

    //方法：添加分组
    private void addGroup(final String groupName, final View v) {
        HashMap mHashMap = new HashMap<>();
        mHashMap.put("groupType", "" + groupType);
        mHashMap.put("groupName", groupName);
        loadingDialog.show();
        httpRequestManager.postAddressBookGroup("addGroup", mHashMap, AddFrequentResponse.class, false, new ApiService.ResponseCallback<AddFrequentResponse>() {

            @Override
            public void onSuccess(Response<AddFrequentResponse> response, AddFrequentResponse mFrequentContactAddGroupResponse) {
                // On success the create dialog closes and the groups reload; the loading dialog
                // stays up until loadGroups' callback dismisses it.
                if (mFrequentContactAddGroupResponse.getResult().equals("0000")) {
                    createGroupDialog.dismiss();
                    loadGroups(true);
                } else {
                    // A server error keeps the create dialog open so the name can be changed and
                    // sent again.
                    loadingDialog.dismiss();
                    String errorMsg = mFrequentContactAddGroupResponse.getMsg();
                    if (errorMsg != null && !(errorMsg.equals(""))) {
                        ToastUtil.show(v, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Response<AddFrequentResponse> response, ErrorCode error) {
                // A network failure closes both the create dialog and the loading dialog.
                createGroupDialog.dismiss();
                loadingDialog.dismiss();
                String errorMsg = error.getReason();
                if (errorMsg != null && !(errorMsg.equals(""))) {
                    ToastUtil.show(v, errorMsg);
                }
            }
        });
    }


    //方法：添加联系人到特定的联系人组
    private void addUsersToGroup(String groupId) {

        // Sends the id of one person only, taken from the SysOrgUserX of the person passed in the
        // extras.
        String userIds = "";
        if (groupType == 1) {
            userIds = selectedPerson.getSysOrgUserX().getId();
        }
        HashMap mPostParams = new HashMap();
        mPostParams.put("userIds", userIds);
        mPostParams.put("groupId", groupId);
        httpRequestManager.postAddressBookUser("addUser", mPostParams, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {

            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse mAllContactsResponse) {
                // setResult(RESULT_OK) before finishing tells the starting activity that the add
                // worked.
                if (mAllContactsResponse.getResult().equals("0000")) {
                    ToastUtil.show(mRecyclerview, "添加联系人组成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String errorMsg = mAllContactsResponse.getMsg();
                    if (errorMsg != null && !(errorMsg.equals(""))) {
                        ToastUtil.show(mRecyclerview, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                String errorMsg = error.getReason();
                if (errorMsg != null && !(errorMsg.equals(""))) {
                    ToastUtil.show(mRecyclerview, errorMsg);
                }
            }
        });
    }


    private void addOrgsToGroup(String groupId) {
        HashMap mPostParams = new HashMap();
        // The organisation ids are sent exactly as the string that came in through the extras.
        mPostParams.put("orgIds", selectedOrgIds);
        mPostParams.put("groupId", groupId);
        httpRequestManager.postAddressBookOrg("addBookOrgGroup", mPostParams, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {

            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse mAllContactsResponse) {
                if (mAllContactsResponse.getResult().equals("0000")) {
                    ToastUtil.show(mRecyclerview, "添加联系部门组成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String errorMsg = mAllContactsResponse.getMsg();
                    if (errorMsg != null && !(errorMsg.equals(""))) {
                        ToastUtil.show(mRecyclerview, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                String errorMsg = error.getReason();
                if (errorMsg != null && !(errorMsg.equals(""))) {
                    ToastUtil.show(mRecyclerview, errorMsg);
                }
            }
        });
    }


}
