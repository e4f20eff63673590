/*
 * Shows, for one notice, the people or organisations in one sign-off state and lets the user phone
 * any of them. initViews reads the "bean" and "smsbean" parcelables and the "type" and "mType"
 * strings from the launching intent, and initData then picks one load method by type. Each load
 * method posts a query through postList asking for page 1 with a page size of 100000. On a "0000"
 * result it stores the returned list in a field and passes it to a setup method, which attaches a
 * matching adapter. A row tap comes back through a listener callback, which reads that same field
 * by position and opens a bottom call dialog whose buttons are handled in onClick.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.apply.notify.adapter.NoticeAdapter;
import com.torvotra.gwt3.apply.notify.adapter.OrgSignAdapter;
import com.torvotra.gwt3.apply.notify.adapter.SignInRefuseAdapter;
import com.torvotra.gwt3.apply.notify.adapter.SignInAdapter;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.NoticePageBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.OrgSignData;
import com.torvotra.gwt3.networkService.module.OrgSignPeopleResponse;
import com.torvotra.gwt3.networkService.module.OrgSignResponse;
import com.torvotra.gwt3.networkService.module.SignInData;
import com.torvotra.gwt3.networkService.module.SignInResponse;
import com.torvotra.gwt3.networkService.module.SmsNoticeFailedResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.BottomDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The four listener interfaces let each adapter report a tapped row position back to this
 * activity.
 */
public class SHAllSignedPeopleStateActivity extends SHBaseActivity implements NoticeAdapter.NoticeListener, OrgSignAdapter.OrgSignListener,
        SignInRefuseAdapter.SignInRefuseListener, SignInAdapter.SignInListener{
    /**
     * Filled in by the generated binding class. Every setup method reuses this one view, replacing
     * its layout manager and adapter each time.
     */
    @BindView(R.id.my_not_signed_people)
    WZPWrapRecyclerView myNotSignedPeople;
    private Intent intent;
    private Bundle extrasBundle;
    /**
     * Supplies the notice and forward ids for the signed, refused and SMS-failed queries.
     */
    private NoticePageBeanData smsNoticeData;
    /**
     * Supplies the org name for the title, every orgId sent, and the notice and forward ids for
     * the unsigned and registered queries.
     */
    private NoticePageBeanData noticeData;
    /**
     * Chooses both the load method and the title, and is passed to NoticeAdapter to set its flags.
     */
    private String type;
    /**
     * When it equals "已转通知", every query also sends a forwardId.
     */
    private String mType;
    private String orgName;
    private NoticeAdapter orgAdapter;
    /**
     * Shared by the unsigned and SMS-failed loads. onNoticeCheck indexes it, so it must be the
     * list the NoticeAdapter is showing.
     */
    private List<NoticePageBeanData> noticeReceiveList=new ArrayList<>();
    private List<OrgSignData> orgSignList= new ArrayList<>();
    /**
     * Shared by the signed and refused loads. Both onSignInCheck and onSignInRefuse index it.
     */
    private List<SignInData> signInList = new ArrayList<>();
    /**
     * Replaced on each showCallDialog call, so onClick always dismisses the most recent dialog.
     */
    private BottomDialog callDialog;

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[]{"",""});
        setContentView(R.layout.activity_not_signed_people);

        intent = getIntent();
        extrasBundle = intent.getExtras();
        if (extrasBundle!=null){
            noticeData = extrasBundle.getParcelable("bean");
            smsNoticeData = extrasBundle.getParcelable("smsbean");
            // Both extras must be present, because toString() is called on the value without a
            // null check.
            type = extrasBundle.get("type").toString();
            mType = extrasBundle.get("mType").toString();
            // "bean" must be present whenever extras exist, since its org name is read here
            // without a check.
            orgName = noticeData.getORG_ALL_NAME();
            // The "已报名" list is titled with the type itself. Every other type shows the org name
            // as the title and the type as the back text.
            if (type.equals("已报名")){
                setTitle(type);
            }else{
                setTitle(orgName);
                setBackText(type);
            }
        }
    }

    @Override
    protected void initData() {
        if (type!=null || type!=""){
            // Nothing loads without noticeData. A type that matches no branch leaves the list
            // empty and shows no toast.
            if (noticeData!=null){
                if (type.equals("未签收")){
                    loadOrgReceiveList();
                }else if (type.equals("已签收")){
                    loadSignedPeople();
                }else if (type.equals("已拒签")){
                    loadRegisterSignList();
                }else if (type.equals("已报名")){
                    loadOrgList();
                }else if (type.equals("通知失败")){
                    loadSmsFailedList();
                }

            }

        }

    }

    /**
     * The notice endpoint family. The website twin overrides this.
     */
    protected <T> void postList(String path, HashMap<String, Object> map, Class<T> clazz, boolean showLoading, ApiService.ResponseCallback<T> callback) {
        httpRequestManager.postNoticeList(path, map, clazz, showLoading, callback);
    }

    /**
     * Asks the orgReceiveList endpoint for dataType 4, the unsigned entries in the mapping noted
     * further down. The orgId comes from RECEIVE_OBJ_ID, and all ids are read from noticeData
     * rather than smsNoticeData.
     */
    public void loadOrgReceiveList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId",noticeData.getNOTICE_ID());
        if (mType.equals("已转通知")){
            map.put("forwardId",noticeData.getFORWARD_ID());
        }
        map.put("dataType",4);
        map.put("orgId",noticeData.getRECEIVE_OBJ_ID());
        map.put("currentPage",1);
        map.put("pageSize",100000);
        postList("orgReceiveList", map, OrgSignResponse.class, true, new ApiService.ResponseCallback<OrgSignResponse>() {
            @Override
            public void onSuccess(Response<OrgSignResponse> response, OrgSignResponse result) {
                if (result.getResult().equals("0000")){
                    OrgSignResponse.OrgResponse orgResponse = result.getData();
                    if (orgResponse!=null){
                        NoticePageBean data = orgResponse.getTbOrgReceivePageBean();
                        if (data!=null){
                            // The result lives at data.tbOrgReceivePageBean.datas. If data or the
                            // page bean is null, or the result is not "0000", nothing is shown.
                            noticeReceiveList = data.getDatas();
                            if (noticeReceiveList.size()>0){
                                setupOrgList(noticeReceiveList);
                            }else{
                                ToastUtil.show(myNotSignedPeople, "暂无数据!");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<OrgSignResponse> response, ErrorCode errorCode) {
                // The same rule applies in every load method: a failure is toasted only when its
                // reason is non-empty, and otherwise it is silent.
                String msg = errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(myNotSignedPeople,msg);
                }
            }
        });
    }

    /**
     * Asks for the refused people (dataType 3). The notice and forward ids come from
     * smsNoticeData, but the orgId comes from noticeData's RECEIVE_ORG_ID.
     */
    public void loadRegisterSignList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId",smsNoticeData.getNOTICE_ID());
        if (mType.equals("已转通知")){
            map.put("forwardId",smsNoticeData.getFORWARD_ID());
        }
        //1.已报名的人；2.已签收的人；3.已拒签的人；4.未签收的人
        map.put("dataType",3);
        map.put("orgId",noticeData.getRECEIVE_ORG_ID());
        map.put("currentPage",1);
        map.put("pageSize",100000);
        postList("queryMobileUserList", map, SignInResponse.class, true, new ApiService.ResponseCallback<SignInResponse>() {
            @Override
            public void onSuccess(Response<SignInResponse> response, SignInResponse result) {
                if (result.getResult().equals("0000")){
                    if (result.getResult().equals("0000")){
                        SignInResponse.DataResponse data = result.getData();
                        if (data!=null){
                            // Assigning the field here keeps onSignInRefuse positions aligned with
                            // the rows that SignInRefuseAdapter renders.
                            signInList = data.getRegisterOrgList();
                            if (signInList.size()>0){
                                setupRegisterList(signInList);
                            }else {
                                ToastUtil.show(myNotSignedPeople,"暂无数据!");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SignInResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(myNotSignedPeople,msg);
                }
            }
        });
    }

    /**
     * Uses the same endpoint and response shape as the refused query, changing only dataType to 2
     * and rendering with SignInAdapter.
     */
    public void loadSignedPeople(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId",smsNoticeData.getNOTICE_ID());
        if (mType.equals("已转通知")){
            map.put("forwardId",smsNoticeData.getFORWARD_ID());
        }
        //1.已报名的人；2.已签收的人；3.已拒签的人；4.未签收的人
        map.put("dataType",2);
        map.put("orgId",noticeData.getRECEIVE_ORG_ID());
        map.put("currentPage",1);
        map.put("pageSize",100000);
        postList("queryMobileUserList", map, SignInResponse.class, true, new ApiService.ResponseCallback<SignInResponse>() {
            @Override
            public void onSuccess(Response<SignInResponse> response, SignInResponse result) {
                if (result.getResult().equals("0000")){
                        SignInResponse.DataResponse data = result.getData();
                        if (data!=null){
                            signInList = data.getRegisterOrgList();
                            if (signInList.size()>0){
                                setupSignInList(signInList);
                            }else {
                                ToastUtil.show(myNotSignedPeople,"暂无数据!");
                            }
                        }
                    }
            }

            @Override
            public void onFailure(Response<SignInResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(myNotSignedPeople,msg);
                }
            }
        });
    }

    /**
     * Lists registered organisations (dataType 1) from queryMobileOrgList. It sends no orgId, so
     * the org is not narrowed.
     */
    public void loadOrgList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId",noticeData.getNOTICE_ID());
        if (mType.equals("已转通知")){
            map.put("forwardId",noticeData.getFORWARD_ID());
        }
        //1.已報名的人；2.已签收的人；3.已拒签的人；4.未签收的人
        map.put("dataType",1);
        map.put("currentPage",1);
        //一次性取所有数据
        map.put("pageSize",100000);
        postList("queryMobileOrgList", map, OrgSignPeopleResponse.class,
                true, new ApiService.ResponseCallback<OrgSignPeopleResponse>() {
            @Override
            public void onSuccess(Response<OrgSignPeopleResponse> response, OrgSignPeopleResponse result) {
                if (result.getResult().equals("0000")){
                    OrgSignPeopleResponse.DataResponse data = result.getData();
                    if (data!=null){
                        // Stored in the field that onOrgSignCheck reads by position.
                        orgSignList = data.getRegisterOrgList();
                        if (orgSignList.size()>0){
                            setupOrgSignList(orgSignList);
                        }else{
                            ToastUtil.show(myNotSignedPeople,"暂无数据!");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<OrgSignPeopleResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(myNotSignedPeople,msg);
                }
            }
        });
    }

    /**
     * Sends no dataType, and its orgId comes from noticeData's ORG_ID rather than RECEIVE_ORG_ID
     * as in the other queries.
     */
    public void loadSmsFailedList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId",smsNoticeData.getNOTICE_ID());
        if (mType.equals("已转通知")){
            map.put("forwardId",smsNoticeData.getFORWARD_ID());
        }
        map.put("orgId",noticeData.getORG_ID());
        map.put("currentPage",1);
        //一次性取所有数据
        map.put("pageSize",100000);
        postList("getsmsNoticeFailedListByOrgId", map, SmsNoticeFailedResponse.class, true, new ApiService.ResponseCallback<SmsNoticeFailedResponse>() {
            @Override
            public void onSuccess(Response<SmsNoticeFailedResponse> response, SmsNoticeFailedResponse result) {
                if (result.getResult().equals("0000")){
                    SmsNoticeFailedResponse.SmsNoticeDateResponse smsResponse = result.getData();
                    if (smsResponse!=null){
                        NoticePageBean data = smsResponse.getTbNoticeSmsNoticeFailedPageBean();
                        if (data!=null){
                            //通知失败公用一个list
                            noticeReceiveList = data.getDatas();
                            if (noticeReceiveList.size()>0){
                                setupOrgList(noticeReceiveList);
                            }else{
                                ToastUtil.show(myNotSignedPeople, "暂无数据!");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<SmsNoticeFailedResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();
                if (msg!=null && !msg.equals("")){
                    ToastUtil.show(myNotSignedPeople,msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both dial buttons carry their number in the view tag set by showCallDialog. A tap dials
        // that number and then dismisses the dialog.
        switch (view.getId()) {
            case R.id.btn_moblePhone:
                CommonUtils.dialPhone(this,(String)view.getTag());
                callDialog.dismiss();

                break;
            case R.id.btn_tellPhone:
                CommonUtils.dialPhone(this,(String)view.getTag());
                callDialog.dismiss();
                break;
            case R.id.cancle_bottom_select:
                callDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a fresh NoticeAdapter on each call and sets its flags from type. For example, "通知失败"
     * hides both the check and the state, "已签收" or "已报名" hides only the state, "已拒签" shows the
     * case and hides the state, and any other type keeps the adapter's defaults.
     */
    public void setupOrgList(List<NoticePageBeanData> mData){
        myNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        orgAdapter = new NoticeAdapter(this,mData,R.layout.item_not_sign_people);
        myNotSignedPeople.setAdapter(orgAdapter);
        myNotSignedPeople.setNestedScrollingEnabled(false);
        myNotSignedPeople.setHasFixedSize(true);
        myNotSignedPeople.setFocusable(false);
        orgAdapter.setTypeAndCategory(type,"org");
        if (type.equals("通知失败")){
            orgAdapter.setCheckHidden(true);
            orgAdapter.setStateHidden(true);
        }else if (type.equals("已签收") || type.equals("已报名")){
            orgAdapter.setStateHidden(true);
        }else if (type.equals("已拒签")){
            orgAdapter.setCaseVisible(true);
            orgAdapter.setStateHidden(true);
        }
        // Runs after the flags are set so that rows already bound redraw with them.
        orgAdapter.notifyDataSetChanged();
        orgAdapter.setOnNoticeCheckListener(this);
    }

    /**
     * Same view setup as setupOrgList, but with SignInRefuseAdapter, whose taps arrive at
     * onSignInRefuse.
     */
    public void setupRegisterList(List<SignInData> mData){
        myNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        SignInRefuseAdapter adapter = new SignInRefuseAdapter(this,mData,R.layout.item_not_sign_people);
        myNotSignedPeople.setAdapter(adapter);
        myNotSignedPeople.setNestedScrollingEnabled(false);
        myNotSignedPeople.setHasFixedSize(true);
        myNotSignedPeople.setFocusable(false);
        adapter.notifyDataSetChanged();
        adapter.setOnSignInRefuseListener(this);
    }

    /**
     * Uses OrgSignAdapter, whose taps arrive at onOrgSignCheck and index orgSignList.
     */
    public void setupOrgSignList(List<OrgSignData> mData){
        myNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        OrgSignAdapter adapter = new OrgSignAdapter(this,mData,R.layout.item_not_sign_people);
        myNotSignedPeople.setAdapter(adapter);
        myNotSignedPeople.setNestedScrollingEnabled(false);
        myNotSignedPeople.setHasFixedSize(true);
        myNotSignedPeople.setFocusable(false);
        adapter.notifyDataSetChanged();
        adapter.setOnOrgSignCheckListener(this);
    }

    /**
     * Uses SignInAdapter, whose taps arrive at onSignInCheck and index signInList.
     */
    public void setupSignInList(List<SignInData> mData){
        myNotSignedPeople.setLayoutManager(new LinearLayoutManager(this));
        SignInAdapter adapter = new SignInAdapter(this,mData,R.layout.item_not_sign_people);
        myNotSignedPeople.setAdapter(adapter);
        myNotSignedPeople.setNestedScrollingEnabled(false);
        myNotSignedPeople.setHasFixedSize(true);
        myNotSignedPeople.setFocusable(false);
        adapter.notifyDataSetChanged();
        adapter.setOnSignInCheckListener(this);
    }

    @Override
    public void onNoticeCheck(int position) {
        // Both NoticeAdapter sources pass noticeReceiveList itself as the adapter data, so the
        // position maps straight onto this list.
        showCallDialog(noticeReceiveList.get(position).getPHONE(),noticeReceiveList.get(position).getMOBILE_PHONE());
    }

    @Override
    public void onOrgSignCheck(int position) {
        showCallDialog(orgSignList.get(position).getPHONE(),orgSignList.get(position).getMOBILE_PHONE());
    }

    @Override
    public void onSignInCheck(int position) {
        showCallDialog(signInList.get(position).getPHONE(),signInList.get(position).getMOBILE_PHONE());
    }

    @Override
    public void onSignInRefuse(int position) {
        // Refused rows come from signInList too, so this is handled exactly like onSignInCheck.
        showCallDialog(signInList.get(position).getPHONE(),signInList.get(position).getMOBILE_PHONE());
    }

    /**
     * Inflates a new dialog on each call. The landline row is hidden when tellPhone is null or
     * empty, while the mobile button is always shown with whatever value it gets. For example, an
     * empty tellPhone leaves only the mobile and cancel buttons visible. Each number is stored in
     * its button's tag for onClick.
     */
    private void showCallDialog(String tellPhone, String mobPhone){
        callDialog = new BottomDialog(R.layout.dialog_bottom_select_ios_call, this, R.style.MyDialogStyle);
        RelativeLayout rel_tellPhone = (RelativeLayout) callDialog.findViewById(R.id.rel_tellPhone);
        Button btn_tellPhone = (Button) callDialog.findViewById(R.id.btn_tellPhone);
        Button btn_moblePhone = (Button) callDialog.findViewById(R.id.btn_moblePhone);
        Button btn_cancel = (Button) callDialog.findViewById(R.id.cancle_bottom_select);
        if (tellPhone!=null && !tellPhone.equals("")){
            rel_tellPhone.setVisibility(View.VISIBLE);
            btn_tellPhone.setText(tellPhone);
            btn_tellPhone.setTag(tellPhone);
        }else{
            rel_tellPhone.setVisibility(View.GONE);
        }
        btn_moblePhone.setText(mobPhone);
        btn_moblePhone.setTag(mobPhone);
        // The listener is attached even when the landline row is hidden; the hidden button simply
        // cannot be tapped.
        btn_tellPhone.setOnClickListener(this);
        btn_moblePhone.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        callDialog.show();
    }


}
