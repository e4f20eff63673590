/*
 * Lets the user forward a notice to chosen people and departments, along with an optional note.
 * initData reads the notice ids and the "state" extra, then clears any stored selections. The two
 * selection rows open picker screens, and the event-bus codes handled in onEventMessage make the
 * activity recount the stored selections and refresh the row labels. Submitting joins the stored
 * user ids and department ids into comma-separated strings and posts them. On result "0000" it may
 * finish activities on the shared stack and then opens the forwarded-list screen. Stored
 * selections are cleared on entry and again in finish.
 */
package com.torvotra.gwt3.message.website.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.notify.activity.SHSelectDeparetmentActivity;
import com.torvotra.gwt3.apply.notify.activity.SHSelectPersonActivity;
import com.torvotra.gwt3.apply.webSite.SHWebsiteHasSendTransmitActivity;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SHWebsiteForwardActivity extends SHBaseActivity {
    @BindView(R.id.my_number_group)
    TextView myNumberGroup;
    @BindView(R.id.my_number_user)
    TextView myNumberUser;
    @BindView(R.id.m_case)
    EditText mCase;
    @BindView(R.id.m_post)
    RTextView mPost;

    /**
     * Holds the "state" extra and stays null when there are no extras; after a successful forward
     * it decides whether finishActivity(2) runs.
     */
    private String type = null;
    private String noticeId;


    /**
     * Shared activity stack: this screen pushes itself in initData and removes itself in
     * onDestroy.
     */
    private ActivityStack activityManager = ActivityStack.getInstance();
    /**
     * Not used here except to be handed on to the department picker.
     */
    private String receiveNoticeType;

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"转发",""});
        setContentView(R.layout.activity_forward);
    }
    @BindView(R.id.lin_department)
    LinearLayout  mLinDepartment;
    @Override
    protected void initData() {
        mLinDepartment.setVisibility(View.VISIBLE);
        activityManager.push(this);
        // Clears selections stored by localDataManager before anything is picked, so stale picks
        // are not counted or sent with this forward.
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        Bundle bundle;
        // Without extras, noticeId, receiveNoticeType, type and parentId all stay null, and the
        // null ids are then put into the request params as-is.
        if (getIntent().getExtras() != null) {

            bundle = getIntent().getExtras();
            noticeId=bundle.getString("noticeId");
            receiveNoticeType=bundle.getString("receiveNoticeType");
            type = bundle.getString("state");
            parentId = bundle.getString("parentId");
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Read from the "parentId" extra in initData and sent unchanged with the forward request.
     */
    private String parentId;
    /**
     * 转发通知
     */
    private void  submitForward(){

        // The note is sent as forwardDesc even when it is empty; only recipients are required.
        String case_info = mCase.getText().toString();
        String userIds = getSelectedUserIds();
        String orgIds = getSelectedDepartmentIds();



        // The helpers return null for an empty selection, and an empty string is folded to null as
        // well, so the check below treats both cases the same way.
        if (userIds != null && userIds.equals("")) {
            userIds = null;
        }
        if (orgIds != null && orgIds.equals("")) {
            orgIds = null;
        }


        // Example: no people and two departments gives userIds null and orgIds "a,b", so the
        // request goes out with selectedUsers "" and orgArray "a,b".
        if (userIds == null && orgIds == null) {
            ToastUtil.show(mPost,"请选择接收人或接收部门");
        }else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("selectedUsers", userIds == null ? "" : userIds);
            params.put("orgArray", orgIds == null ? "" : orgIds);
            params.put("forwardDesc", case_info);
            params.put("noticeId",noticeId);
            params.put("parentId",parentId);


            httpRequestManager.postWebsiteForward("save", params, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse data) {
                    // Only result "0000" counts as success; any other result shows the server
                    // message, or nothing if that message is empty.
                    String result = data.getResult();
                    if (result.equals("0000")) {
                        // Only these two type values pop activities off the shared stack before
                        // the list page opens; every other type leaves the stack as it is.
                        if("网站信息".equals(type) || "通知签收".equals(type)){
                            activityManager.finishActivity(2);
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("type","已转发通知");
                        startPage(bundle,SHWebsiteHasSendTransmitActivity.class);
                    } else {
                        String msg = data.getMsg();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(mPost,msg);
                        }
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    // A failure shows a toast only when it carries a non-empty reason.
                    String failReason = errorCode.getReason();
                    if (failReason != null && !failReason.equals("")) {
                        ToastUtil.show(mPost,failReason);
                    }
                }
            });
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage event) {
        // Code 60001 recounts departments, and codes 60002, 60003 and 60006 recount people; any
        // other code is ignored.
        int code = event.getCode();
        if (code == 60001) {
            updateDepartmentCount();
        } else if (code == 60002 ||
                code == 60003 ||
                code == 60006) {
            updateUserCount();
        }
    }

    @Override
    public void finish() {
        // Clearing happens before super.finish, so stored selections do not outlive this screen.
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        activityManager.remove(this);
        super.onDestroy();
    }

    @OnClick({R.id.my_number_group, R.id.my_number_user,R.id.m_post})
    public void onProcessViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_number_group:
                //我的部门
                Bundle bundle=new Bundle();
                // Hands the receiveNoticeType extra on to the department picker; the person picker
                // gets no extras.
                bundle.putString("receiveNoticeType",receiveNoticeType);
                startPage(bundle,SHSelectDeparetmentActivity.class);
                break;
            case R.id.my_number_user:
                //我的人员
                startPage(null,SHSelectPersonActivity.class);
                break;
            case R.id.m_post:
                //发送通知至   我的通知已转发
                submitForward();
                break;
        }
    }

    /**
     * Flattens the nested map (outer key to a map of people) into one id list. Example: ids 7 and
     * 9 build "7,9," and the trailing comma is cut to give "7,9". Returns null when the map is
     * null or holds no people. An id stored under two outer keys is appended twice.
     */
    private String getSelectedUserIds() {

        String userIds = null;
        HashMap<String, HashMap<String, SelectPersonDatas>> peopleMap = localDataManager.getSelectedPerson(this);

        if (peopleMap == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : peopleMap.entrySet()) {
            HashMap<String, SelectPersonDatas> subEntry = entry.getValue();
            for (Map.Entry<String, SelectPersonDatas> userEntry : subEntry.entrySet()) {
                SelectPersonDatas subUserEntry = userEntry.getValue();
                String selfId = subUserEntry.getSysOrgUserX().getId();
                builder.append(selfId);
                builder.append(",");
            }
        }
        userIds = builder.toString();
        // An empty builder means nothing was appended; otherwise the last character is always the
        // trailing comma.
        if (userIds.length() != 0) {
            return userIds.substring(0, userIds.length() - 1);
        }
        return null;
    }

    /**
     * 对勾选的部门的id拼接
     */
    private String getSelectedDepartmentIds() {

        String orgIds = null;

        HashMap<String, SelectDepartmentUnderGroup> peopleArray = localDataManager.getSelectedDepartment(this);
        if (peopleArray == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, SelectDepartmentUnderGroup> entry : peopleArray.entrySet()) {
            SelectDepartmentUnderGroup bean = entry.getValue();
            String orgId = bean.getOrgId();
            builder.append(orgId);
            builder.append(",");
        }
        orgIds = builder.toString();
        if (orgIds.length() != 0) {
            return orgIds.substring(0, orgIds.length() - 1);
        }

        return null;
    }

    /**
     * 更新人员数量统计
     */
    private int updateUserCount() {
        int userCount = 0;
        HashMap<String, HashMap<String, SelectPersonDatas>> map = localDataManager.getSelectedPerson(this);
        if (map == null) {
            return 0;
        }

        for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : map.entrySet()) {
            HashMap<String, SelectPersonDatas> usersDic = entry.getValue();
            if (usersDic != null) {
                int subCount = usersDic.size();
                userCount += subCount;
            }
        }

        myNumberUser.setText("已选择" + userCount + "个人");

        return userCount;
    }

    /**
     * 更新部门数量统计
     */
    private int updateDepartmentCount() {
        int orgCount = 0;

        HashMap<String, SelectDepartmentUnderGroup> map = localDataManager.getSelectedDepartment(this);
        if (map != null) {
            orgCount = map.size();
        }

        myNumberGroup.setText("已选择" + orgCount + "个部门");

        return orgCount;
    }

}
