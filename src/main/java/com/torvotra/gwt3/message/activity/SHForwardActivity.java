/*
 * Lets the user forward a notice to chosen departments and people, then posts that choice to the
 * server. The selections live in localDataManager rather than in this screen. initData clears
 * them, the picker screens opened from here fill them, and EventBus codes make this screen recount
 * them into its two labels. On submit, the stored people and departments are joined into
 * comma-separated id strings and sent with the typed reason, noticeId and parentId. A permission
 * request at start decides whether the department row becomes visible, and finish clears the
 * stored selections again.
 */
package com.torvotra.gwt3.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.notify.activity.SHHasTransmitOrSendNotifyActivity;
import com.torvotra.gwt3.apply.notify.activity.SHSelectDeparetmentActivity;
import com.torvotra.gwt3.apply.notify.activity.SHSelectPersonActivity;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.PublicPermissionData;
import com.torvotra.gwt3.networkService.module.PublicPermissionResponse;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 转发界面
 */
public class SHForwardActivity extends SHBaseActivity{

    /**
     * Label that opens the department picker and, after event 60001, shows how many departments
     * are selected.
     */
    @BindView(R.id.my_number_group)
    TextView myNumberGroup;
    /**
     * Label that opens the person picker and shows the selected-person count.
     */
    @BindView(R.id.my_number_user)
    TextView myNumberUser;
    /**
     * Free-text forward reason, sent as forwardDesc; it may be empty.
     */
    @BindView(R.id.m_case)
    EditText mCase;
    /**
     * Submit button; it is also the view that ToastUtil anchors every message on in this screen.
     */
    @BindView(R.id.m_post)
    RTextView mPost;
    /**
     * Department row, made visible only when the permission check reports permission.
     */
    @BindView(R.id.lin_department)
    LinearLayout mLinDepartment;

    /**
     * These ids are read from the launching Intent's extras; all stay null if there were no
     * extras.
     */
    private String noticeId;
    private String parentId;
    private String receiveNoticeType;
    /**
     * Taken from the "state" extra; after a successful forward, the values "消息" and "通知签收" also
     * close activities from the shared stack.
     */
    private String type = null;
    /**
     * Shared activity stack; this screen pushes itself in initData and removes itself in
     * onDestroy.
     */
    private ActivityStack activityManager = ActivityStack.getInstance();
    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"转发",""});
        setContentView(R.layout.activity_forward);
    }

    @Override
    protected void initData() {
        // Registered on the shared stack so that finishActivity calls can reach it; onDestroy
        // removes it again.
        activityManager.push(this);
        // Leftover selections are cleared first, so the counts and submitted ids reflect only
        // picks made from this screen.
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            noticeId = extras.getString("noticeId");
            receiveNoticeType = extras.getString("receiveNoticeType");
            type = extras.getString("state");
            parentId = extras.getString("parentId");
        }
        // Starts the permission request at once; the department row keeps its layout visibility
        // until the answer arrives.
        checkPermission();
    }

    /**
     * Left empty because the three clickable views are routed to onProcessViewClicked through the
     * binding instead.
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.my_number_group, R.id.my_number_user, R.id.m_post})
    public void onProcessViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_number_group:
                // The department picker is given receiveNoticeType, while the person picker is
                // opened with no extras.
                Bundle bundle2 = new Bundle();
                bundle2.putString("receiveNoticeType", receiveNoticeType);
                startPage(bundle2, SHSelectDeparetmentActivity.class);//转发部门选人
                break;
            case R.id.my_number_user:
                startPage(null, SHSelectPersonActivity.class);//转发选人
                break;
            case R.id.m_post:
                submitForward();//转发提交
                break;
        }
    }
    /**
     * Reads everything from the shared selection store at click time, so the submit does not
     * depend on the count labels being current.
     */
    private void submitForward() {
        final String forwardDesc = mCase.getText().toString();
        String selectedUsers = getSelectedUserIds();
        String selectedOrgs = getSelectedDeptIds();
        // Empty strings are folded into null so that one null check below covers both missing and
        // empty selections.
        if (selectedUsers != null &&selectedUsers.equals("")) {
            selectedUsers=null;
        }
        if (selectedOrgs != null &&selectedOrgs.equals("")) {
            selectedOrgs=null;
        }
        if (selectedUsers == null && selectedOrgs == null) {//转发不能为空
            ToastUtil.show(mPost,"请选择接收人或接收部门");
        }else {
            HashMap<String, Object> params = new HashMap<>();
            // The server gets empty strings rather than nulls for an absent side; for example, two
            // people and no department give selectedUsers "12,34" and orgArray "".
            params.put("selectedUsers", selectedUsers == null ? "" : selectedUsers);
            params.put("orgArray", selectedOrgs == null ? "" : selectedOrgs);
            params.put("forwardDesc", forwardDesc);
            params.put("noticeId", noticeId);
            params.put("parentId", parentId);
            // Asynchronous save call. A result code of "0000" marks success; any other code shows
            // the server's msg if it is non-empty.
            httpRequestManager.postNoticeForward("save", params, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {

                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse o) {
                    String result = o.getResult();
                    if (result.equals("0000")) {//转发成功
                        // Stacked activities are closed only for these two launch states, and the
                        // forwarded-notices list is then opened with type "已转通知".
                        if (type.equals("消息") || type.equals("通知签收")) {
                            activityManager.finishActivity(2);
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "已转通知");
                        startPage(bundle1, SHHasTransmitOrSendNotifyActivity.class);
                    } else {
                        String failure = o.getMsg();
                        if (failure != null && !failure.equals("")) {
                            ToastUtil.show(mPost,failure);
                        }
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    // Transport or server errors are shown only when the ErrorCode carries a
                    // non-empty reason; otherwise the failure is silent.
                    String reason = errorCode.getReason();
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(mPost,reason);
                    }
                }
            });
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true turns on EventBus delivery to onEventMessage below.
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // Each code triggers a recount from the shared store instead of carrying a count itself;
        // three codes share the person recount.
        switch (message.getCode()) {
            case 60001:
                updateDeptCount();//刷新转发部门数量
                break;
            case 60002:
            case 60003:
            case 60006:
                updateUserCount();//刷新转发个人数量
                break;
        }
    }

    @Override
    public void finish() {
        // Clearing here as well as in initData keeps this forward's selections from carrying into
        // the next one whenever the screen closes through finish.
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        super.finish();
    }

    /**
     * Flattens the two-level person map (outer groups, then persons) into "id1,id2" built from
     * each SysOrgUserX id; it returns null when the store has nothing.
     */
    private String getSelectedUserIds(){
        HashMap<String, HashMap<String, SelectPersonDatas>> addressList = localDataManager.getSelectedPerson(this);
        if (addressList == null) return null;
        StringBuilder buffer = new StringBuilder();
        Iterator<HashMap.Entry<String, HashMap<String, SelectPersonDatas>>> iterator = addressList.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap<String, SelectPersonDatas> userLists = iterator.next().getValue();
            Iterator<Map.Entry<String, SelectPersonDatas>> iterator1 = userLists.entrySet().iterator();
            while (iterator1.hasNext()) {
                SelectPersonDatas person = iterator1.next().getValue();
                buffer.append(person.getSysOrgUserX().getId());
                buffer.append(",");
            }
        }
        String userids = buffer.toString();
        // Drops the trailing comma, so "7,9," becomes "7,9"; no entries give null rather than an
        // empty string.
        if (userids.length() != 0) {
            userids = userids.substring(0, userids.length() - 1);
        } else {
            userids = null;
        }
        return userids;
    }

    /**
     * Joins ids the same way as getSelectedUserIds, but over the flat department map using each
     * orgId; the order follows HashMap iteration and is not fixed.
     */
    private String getSelectedDeptIds(){
        HashMap<String, SelectDepartmentUnderGroup> deptList = localDataManager.getSelectedDepartment(this);
        if (deptList == null) return null;
        StringBuilder buffers = new StringBuilder();
        Iterator<Map.Entry<String, SelectDepartmentUnderGroup>> iterators = deptList.entrySet().iterator();
        while (iterators.hasNext()) {
            SelectDepartmentUnderGroup department = iterators.next().getValue();
            buffers.append(department.getOrgId());
            buffers.append(",");
        }
        String deptids = buffers.toString();
        if (deptids.length() != 0) {
            deptids = deptids.substring(0, deptids.length() - 1);
        } else {
            deptids = null;
        }
        return deptids;
    }

    /**更新用户选择数量*/
    private int updateUserCount(){
        // Counts persons across every group and skips null inner maps. If the store returns null,
        // the label is left unchanged but 0 is still returned.
        int userCount = 0;
        HashMap<String, HashMap<String, SelectPersonDatas>> addressList = localDataManager.getSelectedPerson(this);
        if (addressList != null) {
            Iterator<HashMap.Entry<String, HashMap<String, SelectPersonDatas>>> iterator = addressList.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap<String, SelectPersonDatas> item = iterator.next().getValue();
                if (item != null) {
                    userCount += item.size();
                }
            }
            myNumberUser.setText("已选择"+userCount+"个人");
        }
        return userCount;
    }

    /**更新部门选择数量*/
    private int updateDeptCount(){
        // Unlike the person label, this label is rewritten even when the store is null, in which
        // case it shows 0.
        int deptCount = 0;
        HashMap<String, SelectDepartmentUnderGroup> deptList = localDataManager.getSelectedDepartment(this);
        if (deptList != null) {
            deptCount = deptList.size();
        }
        myNumberGroup.setText("已选择" + deptCount + "个部门");
        return deptCount;
    }

    /**
     * Sends an empty parameter map. Only a "0000" result whose data has a true permission flag
     * reveals the department row, and nothing here hides it again.
     */
    private void checkPermission(){
        HashMap<String, Object> params =new HashMap<>();
        httpRequestManager.postNoticeMaintenance("checkPermission", params, PublicPermissionResponse.class, true, new ApiService.ResponseCallback<PublicPermissionResponse>() {
            @Override
            public void onSuccess(Response<PublicPermissionResponse> response, PublicPermissionResponse o) {
                String result = o.getResult();
                if (result.equals("0000")) {
                    PublicPermissionData data = o.getData();
                    if (data != null) {
                        boolean permission = data.isPermission();
                        if (permission) {
                           mLinDepartment.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    String reason = o.getMsg();
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(mPost,reason);
                    }
                }
            }

            @Override
            public void onFailure(Response<PublicPermissionResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mPost,reason);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Balances the push in initData so the shared stack does not keep a destroyed activity.
        activityManager.remove(this);
        super.onDestroy();
    }
}
