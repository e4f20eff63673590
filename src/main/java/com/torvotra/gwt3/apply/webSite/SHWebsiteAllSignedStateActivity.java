/*
 * Shows the recipients of one notice that are in one signing state, chosen by the "type" extra, as
 * two lists: group rows and person rows. initViews reads the notice bean and the state from the
 * launching intent, then initData picks one of three server queries. Each reply is split by data
 * type into peopleList and groupList, and setupPeopleList runs before setupGroupList so the group
 * step can see both lists when it sets the one-button remind control. Tapping a group opens a
 * per-group screen, tapping a person opens a call dialog, and the remind button posts an SMS
 * reminder for the whole notice.
 */
package com.torvotra.gwt3.apply.webSite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.notify.adapter.NoticeAdapter;
import com.torvotra.gwt3.apply.notify.adapter.NoticeGroupAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.AllSignResponse;
import com.torvotra.gwt3.networkService.module.NoticePageBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.QueryMobileResponse;
import com.torvotra.gwt3.networkService.module.SmsNoticeFailedResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.BottomDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知签收状态名单
 */

public class SHWebsiteAllSignedStateActivity extends SHBaseActivity implements NoticeAdapter.NoticeListener {

    @BindView(R.id.m_not_signed_group)
    WZPWrapRecyclerView mNotSignedGroup;
    @BindView(R.id.ScrollView)
    NestedScrollView mScrollview;
    @BindView(R.id.m_not_signed_people)
    WZPWrapRecyclerView mNotSignedPeople;
    @BindView(R.id.m_one_button_remind)
    RTextView mOneButtonRemind;
    /**
     * Hidden when a reply has no group rows, and for the signed and rejected queries also when it
     * has no person rows.
     */
    @BindView(R.id.lin_color)
    View linColor;
    private NoticeGroupAdapter groupAdapter;
    private NoticeAdapter peopleAdapter;
    /**
     * Set by showCallDialog and dismissed by onClick(View), so a dialog button click always
     * follows a showCallDialog call that filled this field.
     */
    private BottomDialog dialog;
    private Bundle extras;
    private Intent intent;
    /**
     * The signing state from the "type" extra; it sets the title, picks the query initData runs
     * and decides how both adapters show their rows.
     */
    private String type;
    //列表数据
    private List<NoticePageBeanData> dataList = new ArrayList<>();
    /**
     * Filled from the server reply by splitting on the row's data type: rows equal to "person" go
     * to peopleList, all others to groupList. peopleList is the same list the people adapter
     * shows, so adapter positions index it directly.
     */
    private List<NoticePageBeanData> groupList = new ArrayList<>();
    private List<NoticePageBeanData> peopleList = new ArrayList<>();
    private NoticePageBeanData noticeBean;
    /**
     * The "mType" extra; when it equals "已转发通知" every request also sends forwardId.
     */
    private String noticeType;

    @SuppressLint("NewApi")
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, "", "");
        setContentView(R.layout.activity_not_signed_2);
        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            noticeBean = extras.getParcelable("bean");
            // Both "type" and "mType" must be present in the extras, since toString is called on
            // whatever get returns.
            type = extras.get("type").toString();
            noticeType = extras.get("mType").toString();
            setTitle(type);
            // Only the "未签收" state shows the remind button at start; every other state hides it.
            if (type.equals("未签收")) {
                mOneButtonRemind.setEnabled(true);
                mOneButtonRemind.setVisibility(View.VISIBLE);
            } else {
                mOneButtonRemind.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // Nothing is loaded unless both the state and the notice bean arrived; a state other than
        // the four listed loads nothing and leaves both lists empty.
        if (type!=null&&type!="" && noticeBean != null) {
            if (type.equals("未签收")) {
                loadAllSignedList();
            } else if (type.equals("已签收")) {
                loadMobileOrgList(2);
            }else if (type.equals("已拒签")){
                loadMobileOrgList(3);
            }else if (type.equals("通知失败")){
                loadSmsFailedList();
            }
        }

    }

    /**
     * 加载数据
     */
    public void loadAllSignedList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeBean.getNOTICE_ID());
        if (noticeType.equals("已转发通知")) {
            map.put("forwardId", noticeBean.getFORWARD_ID());
        }
        // This state sends dataType 4 to itemList, while the signed and rejected states send 2 and
        // 3 to queryMobileOrgList.
        map.put("dataType", 4);
        map.put("currentPage", 1);
        // Page 1 with a page size of 100000 asks for all rows in one response, so no paging is
        // done on this screen.
        map.put("pageSize", 100000);
        httpRequestManager.postWebsite("itemList",map, AllSignResponse.class, true, new ApiService.ResponseCallback<AllSignResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<AllSignResponse> response, AllSignResponse responseBean) {
                // Only result "0000" is handled; any other result, or a null data or page bean,
                // leaves the screen unchanged.
                if (responseBean.getResult().equals("0000")) {
                    AllSignResponse.SignResponse signResponse = responseBean.getData();
                    if (signResponse != null) {
                        NoticePageBean pageBean = signResponse.getTbNoticeItemPageBean();
                        if (pageBean != null) {
                            dataList = pageBean.getDatas();
                            if (dataList.size() > 0) {
                                // Each row is sorted by DATA_TYPE: for example rows typed person,
                                // anything else, person give two people rows and one group row.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).getDATA_TYPE().equals("person")) {
                                        peopleList.add(dataList.get(i));
                                    } else {
                                        groupList.add(dataList.get(i));
                                    }
                                }
                                // People are set up before groups, and the group setup also
                                // counts the people rows when it sets the remind button.
                                if (peopleList.size()>0){
                                    setupPeopleList(peopleList);
                                }
                                if (groupList.size()>0){
                                    setupGroupList(groupList);
                                }else {
                                    // With no group rows setupGroupList is skipped and linColor is
                                    // hidden, while any people rows still show.
                                    linColor.setVisibility(View.GONE);
                                }
                            } else {
                                MessageUtil.ToastUtil.show(mScrollview, "暂无数据!");
                                // An empty reply also hides the remind button that initViews made
                                // visible.
                                mOneButtonRemind.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<AllSignResponse> response, ErrorCode errCode) {
                // Failures are reported only by a toast, and only when the error carries a
                // non-empty reason.
                String msg = errCode.getReason();
                if (msg != null && !msg.equals("")) {
                    MessageUtil.ToastUtil.show(mScrollview, msg);
                }
            }
        });
    }
    /**
     * 加载数据
     */
    public void loadMobileOrgList(int type) {
        // The int parameter shadows the type field; it is sent as dataType, 2 for signed and 3 for
        // rejected as initData passes it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeBean.getNOTICE_ID());
        if (noticeType.equals("已转发通知")) {
            map.put("forwardId", noticeBean.getFORWARD_ID());
        }
        map.put("dataType", type);
        map.put("currentPage", 1);
        map.put("pageSize", 100000);
        httpRequestManager.postWebsite("queryMobileOrgList",map, QueryMobileResponse.class, true, new ApiService.ResponseCallback<QueryMobileResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<QueryMobileResponse> response, QueryMobileResponse responseBean) {
                if (responseBean.getResult().equals("0000")) {
                    QueryMobileResponse.QueryResponse signResponse = responseBean.getData();
                    if (signResponse != null) {
                        // Unlike the other two loaders, the rows come straight from
                        // getRegisterOrgList with no page bean around them.
                        dataList =signResponse.getRegisterOrgList();
                            if (dataList.size() > 0) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).getDATA_TYPE().equals("person")) {
                                        peopleList.add(dataList.get(i));
                                    } else {
                                        groupList.add(dataList.get(i));
                                    }
                                }
                                if (peopleList.size()>0){
                                    setupPeopleList(peopleList);
                                }else {
                                    // Here linColor is hidden when either list is empty, not only
                                    // when groups are missing.
                                    linColor.setVisibility(View.GONE);
                                }
                                if (groupList.size()>0){
                                    setupGroupList(groupList);
                                }else {
                                    linColor.setVisibility(View.GONE);
                                }
                            } else {
                                MessageUtil.ToastUtil.show(mScrollview, "暂无数据!");
                            }
                    }
                }
            }
            @Override
            public void onFailure(Response<QueryMobileResponse> response, ErrorCode errCode) {
                String msg = errCode.getReason();
                if (msg != null && !msg.equals("")) {
                    MessageUtil.ToastUtil.show(mScrollview, msg);
                }
            }
        });
    }
    /**
     * 加载数据
     */
    public void loadSmsFailedList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeBean.getNOTICE_ID());
        if (noticeType.equals("已转发通知")) {
            map.put("forwardId", noticeBean.getFORWARD_ID());
        }
        // No dataType is sent for the failed-SMS query.
        map.put("currentPage", 1);
        map.put("pageSize", 100000);
        httpRequestManager.postWebsite("smsWebsiteFailedListForApp",map, SmsNoticeFailedResponse.class, true, new ApiService.ResponseCallback<SmsNoticeFailedResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<SmsNoticeFailedResponse> response, SmsNoticeFailedResponse responseBean) {
                if (responseBean.getResult().equals("0000")) {
                    SmsNoticeFailedResponse.SmsNoticeDateResponse signResponse = responseBean.getData();
                    if (signResponse != null) {
                        NoticePageBean pageBean = signResponse.getTbNoticeSmsNoticeFailedPageBean();
                        if (pageBean != null) {
                            dataList = pageBean.getDatas();
                            if (dataList.size() > 0) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    // Failed-SMS rows are split on getDataType rather than
                                    // getDATA_TYPE.
                                    if (dataList.get(i).getDataType().equals("person")) {
                                        peopleList.add(dataList.get(i));
                                    } else {
                                        groupList.add(dataList.get(i));
                                    }
                                }
                                if (peopleList.size()>0){
                                    setupPeopleList(peopleList);
                                }
                                if (groupList.size()>0){
                                    setupGroupList(groupList);
                                }else {
                                    linColor.setVisibility(View.GONE);
                                }
                            } else {
                                MessageUtil.ToastUtil.show(mScrollview, "暂无数据!");
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Response<SmsNoticeFailedResponse> response, ErrorCode errCode) {
                String msg = errCode.getReason();
                if (msg != null && !msg.equals("")) {
                    MessageUtil.ToastUtil.show(mScrollview, msg);
                }
            }
        });
    }



    /**
     * 群组列表
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setupGroupList(final List<NoticePageBeanData> list) {
        mNotSignedGroup.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new NoticeGroupAdapter(this, list, R.layout.item_not_sign_group);
        mNotSignedGroup.setAdapter(groupAdapter);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling by itself.
        mNotSignedGroup.setNestedScrollingEnabled(false);
        mNotSignedGroup.setHasFixedSize(true);
        mNotSignedGroup.setFocusable(false);
        // Signed and rejected states hide the number on each group row; the refresh makes rows
        // already bound follow the flag.
        if (type.toString().equals("已签收")||type.equals("已拒签")){
           groupAdapter.setHideNumber(true);
            groupAdapter.notifyDataSetChanged();
        }
        if (type.equals("未签收")) {
            // A notice whose NOTICE_STATUS contains "1003" shows a disabled "已更改" button whatever
            // the rows say.
            if (noticeBean.getNOTICE_STATUS().contains("1003")) {
                mOneButtonRemind.setEnabled(false);
                mOneButtonRemind.setVisibility(View.VISIBLE);
                mOneButtonRemind.setText("已更改");
                mOneButtonRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_bg_9cd4f8));
            } else {
                // The button stays enabled while any group or people row has not been reminded.
                if (needsRemind(list) || needsRemind(peopleList)) {
                    mOneButtonRemind.setEnabled(true);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_bg_39aaf2));
                } else {
                    mOneButtonRemind.setEnabled(false);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_bg_9cd4f8));
                }
            }
        }
        // The handler captures list, so position indexes the same group list the adapter shows;
        // the child screen gets the clicked group as "bean", the whole notice as "smsbean", plus
        // the same type and mType.
        groupAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("mType", noticeType);
                bundle.putParcelable("bean", list.get(position));
                bundle.putParcelable("smsbean", noticeBean);
                startPage(bundle, SHWebsiteAllSignedPeopleStateActivity.class);
            }
        });
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setupPeopleList(final List<NoticePageBeanData> list) {
        mNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        peopleAdapter = new NoticeAdapter(this, list, R.layout.item_not_sign_people);
        mNotSignedPeople.setAdapter(peopleAdapter);
        mNotSignedPeople.setNestedScrollingEnabled(false);
        mNotSignedPeople.setHasFixedSize(true);
        mNotSignedPeople.setFocusable(false);
        // The adapter is told the state and that these are person rows before the per-state flags
        // are set.
        peopleAdapter.setTypeAndCategory(type,"person");
        // Per state: "通知失败" hides the check and the state, "已签收" hides the state, "已拒签" hides the
        // state and shows the case; "未签收" keeps the defaults.
        if (type.equals("通知失败")){
            peopleAdapter.setCheckHidden(true);
            peopleAdapter.setStateHidden(true);
        }else if (type.equals("已签收")){
            peopleAdapter.setStateHidden(true);
        }else if (type.equals("已拒签")){
            peopleAdapter.setCaseVisible(true);
            peopleAdapter.setStateHidden(true);
        }
        if (type.equals("未签收")) {
            if (noticeBean.getNOTICE_STATUS().contains("1003")) {
                mOneButtonRemind.setEnabled(false);
                mOneButtonRemind.setVisibility(View.VISIBLE);
                mOneButtonRemind.setText("已更改");
                mOneButtonRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_bg_9cd4f8));
            } else {
                // The button is enabled while any row has not been reminded. setupGroupList runs
                // after this and also counts these people rows.
                if (needsRemind(list)) {
                    mOneButtonRemind.setEnabled(true);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_bg_39aaf2));
                } else {
                    mOneButtonRemind.setEnabled(false);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_bg_9cd4f8));
                }
            }
        }
        // The refresh makes rows already bound pick up the flags set above; the listener routes
        // row taps to onNoticeCheck.
        peopleAdapter.notifyDataSetChanged();
        peopleAdapter.setOnNoticeCheckListener(this);
    }
    /**
     * Returns true at the first row whose SEND_FLAG is not "1"; for flags "1", "0", "1" it stops
     * at the second row. An empty list returns false.
     */
    private boolean needsRemind(List<NoticePageBeanData> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getSEND_FLAG().equals("1")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Bound to the remind button by the generated binding; each tap sends one reminder request.
     */
    @OnClick(R.id.m_one_button_remind)
    public void onClick() {
        remindSms();
    }
    /**
     * Sends one reminder for the whole notice, not per row; forwardId is added for forwarded
     * notices just as in the loaders.
     */
    public void remindSms() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeBean.getNOTICE_ID());
        if (noticeType.equals("已转发通知")) {
            map.put("forwardId", noticeBean.getFORWARD_ID());
        }
        httpRequestManager.postWebsite("smsRemind",map, AllSignResponse.class, true, new ApiService.ResponseCallback<AllSignResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<AllSignResponse> response, AllSignResponse responseBean) {
                // On "0000" the button becomes a disabled "已发送提醒" label; any other result
                // re-enables it so the user can try again.
                if (responseBean.getResult().equals("0000")) {
                    MessageUtil.ToastUtil.show(mScrollview, "短信提醒成功！");
                    mOneButtonRemind.setText("已发送提醒");
                    mOneButtonRemind.setEnabled(false);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(SHWebsiteAllSignedStateActivity.this, R.drawable.textview_bg_9cd4f8));
                } else {
                    mOneButtonRemind.setEnabled(true);
                    MessageUtil.ToastUtil.show(mScrollview, "提醒失败!，请再次提醒");
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(SHWebsiteAllSignedStateActivity.this, R.drawable.textview_bg_39aaf2));

                }

            }
            @Override
            public void onFailure(Response<AllSignResponse> response, ErrorCode errCode) {
                // A network or server error leaves the button as it was and only toasts a
                // non-empty reason.
                String msg = errCode.getReason();
                if (msg != null && !msg.equals("")) {
                    MessageUtil.ToastUtil.show(mScrollview, msg);
                }
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param positon
     */
    @Override
    public void onNoticeCheck(int positon) {
        // positon comes from the people adapter, which was built on peopleList, so it indexes
        // peopleList; that person's landline and mobile numbers fill the dialog.
        showCallDialog(peopleList.get(positon).getPHONE(), peopleList.get(positon).getMOBILE_PHONE());
    }

    /**
     * @param view 视图点击
     */
    @Override
    public void onClick(View view) {
        // Handles only the three call dialog buttons; both dial buttons read the number from the
        // view tag set in showCallDialog, then close the dialog.
        int id = view.getId();
        switch (id) {
            case R.id.btn_tellPhone:
                //座机
                CommonUtils.dialPhone(SHWebsiteAllSignedStateActivity.this, (String) view.getTag());
                dialog.dismiss();
                break;
            case R.id.btn_moblePhone:
                //手机
                CommonUtils.dialPhone(SHWebsiteAllSignedStateActivity.this, (String) view.getTag());
                dialog.dismiss();
                break;
            case R.id.cancle_bottom_select:
                //取消
                dialog.dismiss();
                break;
        }
    }

    /**
     * @param tellPhone 电话号码
     * @param moblePhone 手机号
     */
    private void showCallDialog(String tellPhone, String moblePhone) {
        // A new dialog is built on each call and kept in dialog so onClick(View) can dismiss it.
        dialog = new BottomDialog(R.layout.dialog_bottom_select_ios_call, SHWebsiteAllSignedStateActivity.this, R.style.MyDialogStyle);
        RelativeLayout relTellPhone = (RelativeLayout) dialog.findViewById(R.id.rel_tellPhone);
        //座机或固定电话
        Button btnTellPhone = (Button) dialog.findViewById(R.id.btn_tellPhone);
        //手机号
        Button btnMoblePhone = (Button) dialog.findViewById(R.id.btn_moblePhone);
        //取消按钮
        Button btnCancle = (Button) dialog.findViewById(R.id.cancle_bottom_select);

        // A null or empty landline hides its whole row, leaving the mobile and cancel buttons; the
        // mobile button is filled without any check.
        if (tellPhone==null||tellPhone.equals("")){
            relTellPhone.setVisibility(View.GONE);
        }else {
            relTellPhone.setVisibility(View.VISIBLE);
            btnTellPhone.setText(tellPhone);
            //保存参数
            btnTellPhone.setTag(tellPhone);
        }
        btnMoblePhone.setText(moblePhone);
        //保存参数
        btnMoblePhone.setTag(moblePhone);

        btnTellPhone.setOnClickListener(this);
        btnMoblePhone.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        dialog.show();
    }

}
