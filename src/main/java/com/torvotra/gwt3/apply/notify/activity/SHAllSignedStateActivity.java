/*
 * Shows, for one notice received in the intent extras, which organisations and people are in one
 * sign-off state, and lets the user send a one-tap SMS reminder for unsigned ones. initViews reads
 * the notice, the state type and the mode; initData picks one of three list requests by type, and
 * each successful response is split by data type into personNotices and orgNotices. Those lists
 * feed showPeopleList and then showGroupList, which build the two recycler views and set the
 * remind button's state. Tapping an organisation opens SHAllSignedPeopleStateActivity; a person's
 * check action opens a bottom dialog for dialling that person's phone numbers.
 */
package com.torvotra.gwt3.apply.notify.activity;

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
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.BottomDialog;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *   类描述：通知的机构及人员签收状态列表
 */
public class SHAllSignedStateActivity extends SHBaseActivity implements NoticeAdapter.NoticeListener{

    @BindView(R.id.m_not_signed_group)
    WZPWrapRecyclerView mNotSignedGroup;//机构列表
    @BindView(R.id.ScrollView)
    NestedScrollView mScrollview;
    @BindView(R.id.m_not_signed_people)
    WZPWrapRecyclerView mNotSignedPeople;//人员列表
    @BindView(R.id.m_one_button_remind)
    RTextView mOneButtonRemind;
    @BindView(R.id.lin_color)
    View linColor;
    private Intent intent;
    private Bundle args;
    private NoticePageBeanData noticeBean;
    private String type;
    private String mode;
    private NoticeGroupAdapter groupAdapter;
    private NoticeAdapter peopleAdapter;
    private BottomDialog callDialog;
    private List<NoticePageBeanData> notices = new ArrayList<>();
    private List<NoticePageBeanData> orgNotices = new ArrayList<>();
    private List<NoticePageBeanData> personNotices = new ArrayList<>();
    @SuppressLint("NewApi")
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"",""});
        setContentView(R.layout.activity_not_signed_2);
        //获取数据
        intent = getIntent();
        // Without extras, type and noticeBean stay null, so initData issues no request and the
        // remind button keeps its layout state.
        args = intent.getExtras();
        if(args!=null){
            noticeBean = (NoticePageBeanData) args.getParcelable("bean");
            // Both "type" and "mType" must be present, since toString is called on the value
            // directly; type drives which list is loaded and how rows are shown, while mType only
            // decides whether forwardId is sent.
            type=args.get("type").toString();//取得是什么类型
            mode=args.get("mType").toString();//取得是什么类型
            setTitle(type);
            // The remind button is shown only for the not-signed type "未签收"; its enabled look is
            // settled later in showPeopleList and showGroupList once rows arrive.
            if(type.equals("未签收")){//只有未签收才显示一键提醒按钮
                mOneButtonRemind.setEnabled(true);
                mOneButtonRemind.setVisibility(View.VISIBLE);
            }else{
                mOneButtonRemind.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // Only the four state labels are routed; any other type, or a missing notice, loads
        // nothing. Signed maps to dataType 2 and rejected to 3 on the same endpoint, while
        // not-signed uses its own endpoint with dataType 4.
        if(type!=null&&type!=""&&noticeBean!=null){
            if(type.equals("未签收")){//未签收
                loadItemList();
            }else if(type.equals("已签收")){//已签收
                loadMobileOrgList(2);
            }else if(type.equals("已拒签")){//已拒签
                loadMobileOrgList(3);
            }else if(type.equals("通知失败")){//通知失败
                loadFailedSms();
            }
        }
    }
    //（未签收）机构及人员签收状态
    public void loadItemList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeBean.getNOTICE_ID());
        // forwardId is added only for the forwarded-notice mode "已转通知"; every request in this
        // class applies the same rule.
        if(mode.equals("已转通知")){
            params.put("forwardId", noticeBean.getFORWARD_ID());;
        }
        params.put("dataType", 4);
        // Page 1 with a page size of 100000 asks for all rows in a single page, so no paging is
        // done here.
        params.put("currentPage", 1);
        params.put("pageSize",100000);
        httpRequestManager.postNoticeList("itemList", params, AllSignResponse.class, true,new ApiService.ResponseCallback<AllSignResponse>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(Response<AllSignResponse> response, AllSignResponse body) {
                // Only result code "0000" is processed; any other code, a null data block or a
                // null page bean leaves the screen unchanged with no message.
                if (body.getResult().equals("0000")) {
                    AllSignResponse.SignResponse responses = body.getData();
                    if (responses != null) {
                        NoticePageBean noticePageBean = responses.getTbNoticeItemPageBean();
                        if (noticePageBean != null) {
                            // notices is replaced by the server list, while personNotices and
                            // orgNotices are only appended to, so each row lands in exactly one of
                            // them.
                            notices = noticePageBean.getDatas();
                            if(notices.size()>0){
                                for (int i=0;i<notices.size();i++){
                                    // Rows whose DATA_TYPE is exactly "person" go to the people
                                    // list; every other value is treated as an organisation.
                                    if(notices.get(i).getDATA_TYPE().equals("person")){
                                        personNotices.add(notices.get(i));
                                    }else{
                                        orgNotices.add(notices.get(i));
                                    }
                                }
                                // People are shown before organisations, so the remind-button
                                // state set in showGroupList, which also checks people rows, is
                                // the one that stays when both lists exist.
                                if(personNotices.size()>0){
                                   //通知人员
                                    showPeopleList(personNotices);
                                }
                                if(orgNotices.size()>0){
                                    showGroupList(orgNotices);
                                }else{
                                    // With no organisation rows showGroupList is never called, so
                                    // linColor is hidden and the button keeps the state set by
                                    // showPeopleList.
                                    linColor.setVisibility(View.GONE);
                                }
                            }else{
                                ToastUtil.show(mScrollview, "暂无数据!");
                                // An empty result also hides the remind button, since there is
                                // nobody listed to remind.
                                mOneButtonRemind.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<AllSignResponse> response, ErrorCode error) {
                // The reason is shown only when non-empty; otherwise the failure passes without
                // any message.
                String errorString = error.getReason();
                if(errorString!=null&&!errorString.equals("")){
                    ToastUtil.show(mScrollview, errorString);
                }
            }
        });
    }
    //（已拒签、已签收）机构及人员签收状态
    public void loadMobileOrgList(int dataType){
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeBean.getNOTICE_ID());
        if(mode.equals("已转通知")){
            params.put("forwardId", noticeBean.getFORWARD_ID());;
        }
        // dataType is 2 for signed and 3 for rejected, as passed by initData.
        params.put("dataType", dataType);
        params.put("currentPage", 1);
        params.put("pageSize",100000);
        httpRequestManager.postNoticeList("queryMobileOrgList", params, QueryMobileResponse.class, true,new ApiService.ResponseCallback<QueryMobileResponse>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(Response<QueryMobileResponse> response, QueryMobileResponse body) {
                if (body.getResult().equals("0000")) {
                    QueryMobileResponse.QueryResponse responses = body.getData();
                    if (responses != null) {
                        // The rows come straight from the register-org list, with no page bean
                        // around them as in the other two loaders.
                        notices= responses.getRegisterOrgList();
                        if(notices.size()>0){
                            for (int i=0;i<notices.size();i++){
                                if(notices.get(i).getDATA_TYPE().equals("person")){
                                    personNotices.add(notices.get(i));
                                }else{
                                    orgNotices.add(notices.get(i));
                                }
                            }
                            // Unlike the other loaders, linColor is hidden here when either the
                            // people list or the organisation list is empty. Example: 3 org rows
                            // and 0 people hide it; 0 orgs and 2 people hide it too.
                            if(personNotices.size()>0){
                                showPeopleList(personNotices);
                            }else{
                                linColor.setVisibility(View.GONE);
                            }
                            if(orgNotices.size()>0){
                                showGroupList(orgNotices);
                            }else{
                                linColor.setVisibility(View.GONE);
                            }
                        }else{
                            ToastUtil.show(mScrollview, "暂无数据!");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<QueryMobileResponse> response, ErrorCode error) {
                String errorString = error.getReason();
                if(errorString!=null&&!errorString.equals("")){
                    ToastUtil.show(mScrollview, errorString);
                }
            }
        });
    }
    //（通知失败）机构及人员签收状态
    public void loadFailedSms(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeBean.getNOTICE_ID());
        if(mode.equals("已转通知")){
            params.put("forwardId", noticeBean.getFORWARD_ID());;
        }
        params.put("currentPage", 1);
        params.put("pageSize",100000);
        httpRequestManager.postNoticeList("smsNoticeFailedListForApp", params, SmsNoticeFailedResponse.class, true,new ApiService.ResponseCallback<SmsNoticeFailedResponse>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(Response<SmsNoticeFailedResponse> response, SmsNoticeFailedResponse body) {
                if (body.getResult().equals("0000")) {
                    SmsNoticeFailedResponse.SmsNoticeDateResponse responses = body.getData();
                    if (responses != null) {
                        NoticePageBean noticePageBean = responses.getTbNoticeSmsNoticeFailedPageBean();
                        if(noticePageBean!=null){
                            notices = noticePageBean.getDatas();
                            if(notices.size()>0){
                                for (int i=0;i<notices.size();i++){
                                    // Failed-SMS rows are split through getDataType instead of
                                    // getDATA_TYPE, with the same rule: exactly "person" goes to
                                    // people, everything else to organisations.
                                    if(notices.get(i).getDataType().equals("person")){
                                        personNotices.add(notices.get(i));
                                    }else{
                                        orgNotices.add(notices.get(i));
                                    }
                                }
                                if(personNotices.size()>0){
                                    //通知人员
                                    showPeopleList(personNotices);
                                }
                                if(orgNotices.size()>0){
                                    showGroupList(orgNotices);
                                }else{
                                    linColor.setVisibility(View.GONE);
                                }

                            }else{
                                ToastUtil.show(mScrollview, "暂无数据!");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SmsNoticeFailedResponse> response, ErrorCode error) {
                String errorString = error.getReason();
                if(errorString!=null&&!errorString.equals("")){
                    ToastUtil.show(mScrollview, errorString);
                }
            }
        });
    }
    //机构列表
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showGroupList(List<NoticePageBeanData> infoLists) {
        // A new layout manager and adapter are created on every call, replacing any previous ones
        // on this view.
        mNotSignedGroup.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new NoticeGroupAdapter(this, infoLists,R.layout.item_not_sign_group);
        mNotSignedGroup.setAdapter(groupAdapter);
        mNotSignedGroup.setNestedScrollingEnabled(false);
        mNotSignedGroup.setHasFixedSize(true);
        mNotSignedGroup.setFocusable(false);
        // Signed and rejected lists hide the per-organisation number; the adapter is refreshed so
        // already bound rows pick up the change.
        if(type.toString().equals("已签收")||type.equals("已拒签")){//已签收、已拒签
            groupAdapter.setHideNumber(true);
            groupAdapter.notifyDataSetChanged();
        }
        if(type.equals("未签收")){
            // When the notice status contains "1003" the button is shown but disabled, with the
            // text "已更改" and the pale background, regardless of send flags.
            if(noticeBean.getNOTICE_STATUS().contains("1003")){
                mOneButtonRemind.setEnabled(false);
                mOneButtonRemind.setVisibility(View.VISIBLE);
                mOneButtonRemind.setText("已更改");
                mOneButtonRemind.setBackground(ContextCompat.getDrawable(this,R.drawable.textview_bg_9cd4f8));
            }else{
                // The button stays enabled while any organisation or people row has not been
                // reminded.
                if(needsRemind(infoLists)||needsRemind(personNotices)){//已发送提醒
                    mOneButtonRemind.setEnabled(true);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this,R.drawable.textview_bg_39aaf2));
                }else{
                    mOneButtonRemind.setEnabled(false);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this,R.drawable.textview_bg_9cd4f8));
                }
            }
        }
        // The organisation detail page receives the type and mode unchanged, the tapped row as
        // "bean" and the parent notice as "smsbean"; the position indexes infoLists, the same list
        // the adapter was built on.
        groupAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("type", type);
                bundle.putString("mType", mode);
                bundle.putParcelable("bean",infoLists.get(position));
                bundle.putParcelable("smsbean",noticeBean);
                startPage(bundle,SHAllSignedPeopleStateActivity.class);
            }
        });
    }
    //通知人员列表
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showPeopleList(List<NoticePageBeanData>infoLists) {
        mNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        peopleAdapter = new NoticeAdapter(this, infoLists,R.layout.item_not_sign_people);
        mNotSignedPeople.setAdapter(peopleAdapter);
        mNotSignedPeople.setNestedScrollingEnabled(false);
        mNotSignedPeople.setHasFixedSize(true);
        mNotSignedPeople.setFocusable(false);
        // The adapter is told the current type and that these rows are the "person" category.
        peopleAdapter.setTypeAndCategory(type,"person");
        // Row layout per type: failed hides the check and the state, signed hides the state,
        // rejected hides the state and shows the refusal reason; not-signed keeps both visible.
        if(type.equals("通知失败")){//通知失败
              peopleAdapter.setCheckHidden(true);
              peopleAdapter.setStateHidden(true);
        }else if(type.toString().equals("已签收")){//签收列表要隐藏掉签收状态
            peopleAdapter.setStateHidden(true);
        }else if(type.equals("已拒签")){
              peopleAdapter.setCaseVisible(true);//拒签有拒签原因
              peopleAdapter.setStateHidden(true);
        }
        if(type.equals("未签收")){
            if(noticeBean.getNOTICE_STATUS().contains("1003")){
                mOneButtonRemind.setEnabled(false);
                mOneButtonRemind.setVisibility(View.VISIBLE);
                mOneButtonRemind.setText("已更改");
                mOneButtonRemind.setBackground(ContextCompat.getDrawable(this,R.drawable.textview_bg_9cd4f8));
            }else{
                // The button is enabled while any row has not been reminded. showGroupList runs
                // after this and also counts these people rows.
                if(needsRemind(infoLists)){//已发送提醒
                    mOneButtonRemind.setEnabled(true);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this,R.drawable.textview_bg_39aaf2));
                }else{
                    mOneButtonRemind.setEnabled(false);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(this,R.drawable.textview_bg_9cd4f8));
                }

            }
        }
        // The refresh applies the visibility flags set above, and registering this activity as
        // listener routes a row's check action to onNoticeCheck.
        peopleAdapter.notifyDataSetChanged();
        peopleAdapter.setOnNoticeCheckListener(this);
    }
    /**
     * Scans in order and returns true at the first row whose SEND_FLAG is not "1"; an empty list
     * returns false. Example: flags "1", "0", "1" return true at index 1 without reading the third
     * row.
     */
    private boolean needsRemind(List<NoticePageBeanData> infoLists) {
        for (int i=0;i<infoLists.size();i++){
            if(!infoLists.get(i).getSEND_FLAG().equals("1")){
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to the remind button by the generated view binding, which wraps it in a debouncing
     * listener.
     */
    @OnClick(R.id.m_one_button_remind)
    public void onClick() {
          sendRemind();
    }
    //一键提醒
    public void sendRemind(){
        // Only the notice id, plus forwardId in forwarded mode, is sent; no row or person list
        // goes with the request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeBean.getNOTICE_ID());
        if(mode.equals("已转通知")){
            params.put("forwardId", noticeBean.getFORWARD_ID());;
        }
        httpRequestManager.postNoticeList("smsRemind", params, AllSignResponse.class, true,new ApiService.ResponseCallback<AllSignResponse>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(Response<AllSignResponse> response, AllSignResponse body) {
                // On "0000" the button turns disabled with "已发送提醒" so it cannot be pressed twice;
                // any other code re-enables it with the strong background to allow a retry.
                if (body.getResult().equals("0000")) {
                    ToastUtil.show(mScrollview, "短信提醒成功！");
                    mOneButtonRemind.setText("已发送提醒");
                    mOneButtonRemind.setEnabled(false);
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(SHAllSignedStateActivity.this,R.drawable.textview_bg_9cd4f8));
                }else{
                    mOneButtonRemind.setEnabled(true);
                    ToastUtil.show(mScrollview, "提醒失败!，请再次提醒");
                    mOneButtonRemind.setBackground(ContextCompat.getDrawable(SHAllSignedStateActivity.this,R.drawable.textview_bg_39aaf2));
                }
            }

            @Override
            public void onFailure(Response<AllSignResponse> response, ErrorCode error) {
                String errorString = error.getReason();
                if(errorString!=null&&!errorString.equals("")){
                    ToastUtil.show(mScrollview, errorString);
                }
            }
        });
    }
    @Override
    public void onNoticeCheck(int postion) {
        // The position comes from peopleAdapter, which was built on personNotices, so it indexes
        // the same list; that person's landline and mobile numbers go to the dialog.
        showCallDialog(personNotices.get(postion).getPHONE(),personNotices.get(postion).getMOBILE_PHONE());
    }

    @Override
    public void onClick(View view) {
        // Handles the three dialog buttons; both phone buttons dial the number stored in their tag
        // by showCallDialog, and each branch dismisses the dialog held in callDialog.
        switch (view.getId()) {
            case R.id.btn_tellPhone://固定电话
            case R.id.btn_moblePhone://移动电话
                CommonUtils.dialPhone(this,(String) view.getTag());
                callDialog.dismiss();
                break;
            case R.id.cancle_bottom_select:
                callDialog.dismiss();
                break;
        }
    }
    private void showCallDialog(String phonePrevious,String movePrevious) {
        // A fresh dialog is built on every call and kept in callDialog so onClick can dismiss it.
        callDialog = new BottomDialog(R.layout.dialog_bottom_select_ios_call, this, R.style.MyDialogStyle);
        RelativeLayout relPhone = (RelativeLayout) callDialog.findViewById(R.id.rel_tellPhone);
        Button btnPhone = (Button) callDialog.findViewById(R.id.btn_tellPhone);
        Button btnMoble = (Button) callDialog.findViewById(R.id.btn_moblePhone);
        Button ButtonCancle = (Button) callDialog.findViewById(R.id.cancle_bottom_select);

        // The landline row is hidden when the number is null or empty, so its button, which then
        // has no tag, cannot be pressed; the mobile button is always shown with whatever value was
        // passed.
        if(phonePrevious==null||phonePrevious.equals("")){
            relPhone.setVisibility(View.GONE);
        }else{
            relPhone.setVisibility(View.VISIBLE);
            btnPhone.setText(phonePrevious);
            btnPhone.setTag(phonePrevious);
        }

        btnMoble.setText(movePrevious);
        btnMoble.setTag(movePrevious);
        // All three buttons route to this activity's onClick(View).
        btnPhone.setOnClickListener(this);
        btnMoble.setOnClickListener(this);
        ButtonCancle.setOnClickListener(this);
        callDialog.show();
    }
}
