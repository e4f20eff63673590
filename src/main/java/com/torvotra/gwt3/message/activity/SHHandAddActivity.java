/*
 * Lets the user register attendees for a notice by hand and shows, with swipe-to-delete, the
 * registrations the current user created. initData reads the notice, forward and receiver ids from
 * the intent extras and loads the list. The add button validates the four fields, posts one record
 * through postNoticeRegister("batchSave") and reloads the list on success. Deletion runs from the
 * swipe menu through a shared confirm dialog to postNoticeRegister("del"). After a successful
 * delete the person is also dropped from the locally stored selection. Successful adds and deletes
 * each post an EventBus message, 60005 and 60007 respectively.
 */
package com.torvotra.gwt3.message.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.gwt3.message.adapter.SignUpAdapter;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SignUpDateRespone;
import com.torvotra.gwt3.networkService.module.SignUpInfoBean;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 手动添加报到活动
 */
public class SHHandAddActivity extends SHBaseActivity {


    @BindView(R.id.m_et_name)
    EditText mEtName;
    @BindView(R.id.m_et_department)
    EditText mEtDepartment;
    @BindView(R.id.m_et_profession)
    EditText mEtProfession;
    @BindView(R.id.m_et_number)
    EditText mEtNumber;
    @BindView(R.id.m_add)
    RTextView mAdd;
    @BindView(R.id.recyclerview)
    WZPSwipMenuRecyclerView mRecyclerview;

    /**
     * Backing list for the adapter, holding only rows whose createUser equals currentUserId; swipe
     * positions index straight into it.
     */
    List<SignUpInfoBean> signUpList=new ArrayList<>();

    private SignUpAdapter signUpAdapter;

    /**
     * Shared activity stack; this activity is pushed in initData and must be removed in onDestroy
     * so the stack keeps no destroyed instance.
     */
    private ActivityStack requestHelper = ActivityStack.getInstance();

    private String noticeId;
    /**
     * 转发Id
     */
    private String forwardId;
    /**
     * Filled from the "receId" extra and sent under the same key when adding.
     */
    private String receiveId;
    /**
     * Compared with each row's createUser in fillSignUpList; read in initData before the first
     * list load, so it is set before any response can arrive.
     */
    private String currentUserId;

    /**
     * Created lazily on the first delete request and reused; finishTipView carries the pending row
     * position as its tag.
     */
    private CenterDialog tipDialog;
    private TextView finishTipView;

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            LogUtils.i("viewType", "===========" + viewType+"-------------"+R.layout.item_create_meeting);
            // Rows whose view type equals the item_create_meeting layout id get no swipe menu;
            // every other row gets one red "删除" item, 120 wide and full row height.
            if (viewType != R.layout.item_create_meeting) {
                rightMenu.addMenuItem(new SwipeMenuItem(SHHandAddActivity.this)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(SHHandAddActivity.this, R.color.color_f25d46))
                        .setWidth(120)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            swipeMenuBridge.closeMenu();
            int direction = swipeMenuBridge.getDirection();
            // Adapter positions include header views, so the header count is subtracted to index
            // signUpList; with one header, adapter position 3 becomes list index 2.
            int position = swipeMenuBridge.getAdapterPosition() - mRecyclerview.getHeadView();
            // Only direction -1 opens the delete dialog; clicks reported with any other direction
            // are ignored after the menu closes.
            if (direction == -1) {
                showDeleteDialog(position);
            }
        }
    };

    @Override
    protected void initViews() {
        // Title is set before setContentView; the order comes from the base activity's layout
        // setup.
        setTitleInfo(10003, R.mipmap.back, new String[]{"手动添加", ""});
        setContentView(R.layout.activity_head_add);
    }

    @Override
    protected void initData() {

        currentUserId= localDataManager.getLoginData(this).getLoginInfo().getSysUser().getSysOrgUserX().getId();
        requestHelper.push(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, noticeId and receiveId stay null and are still put into the add and list
        // requests.
        if (bundle != null) {
            noticeId = bundle.getString("noticeId");
            forwardId = bundle.getString("forwardId");
            receiveId = bundle.getString("receId");
        }
        // The first load starts before the length watchers are attached; the watchers only affect
        // typing.
        loadRegisterList();
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Truncates in place: pasting 12 characters runs delete(10, 12), leaving 10. That
                // edit fires afterTextChanged again with length 10, which does nothing, so the
                // recursion stops at once.
                if (editable.length() > 10) {
                    ToastUtil.show(mEtName, "姓名不能超过10字！");
                    editable.delete(10, editable.length());
                }
            }
        });
        mEtDepartment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same truncation as the name field, with a 15-character limit for department.
                if (editable.length() > 15) {
                    ToastUtil.show(mEtDepartment, "部门不能超过15字！");
                    editable.delete(15, editable.length());
                }
            }
        });
        mEtProfession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same truncation with a 10-character limit for the position field.
                if (editable.length() > 10) {
                    ToastUtil.show(mEtProfession, "职位不能超过10字！");
                    editable.delete(10, editable.length());
                }
            }
        });

    }

    @OnClick(R.id.m_add)
    public void processViewClicked() {
        String m_name = mEtName.getText().toString();
        String m_department = mEtDepartment.getText().toString();
        String m_profession = mEtProfession.getText().toString();
        String m_number = mEtNumber.getText().toString();
        // Fields are checked in screen order and only the first empty one is reported, then phone
        // format last.
        if (m_name == null || m_name.equals("")) {
            ToastUtil.show(mAdd, "请输入姓名");
            return;
        }
        if (m_department == null || m_department.equals("")) {
            ToastUtil.show(mAdd, "请输入所在部门");
            return;
        }
        if (m_profession == null || m_profession.equals("")) {
            ToastUtil.show(mAdd, "请输入职务");
            return;
        }
        if (m_number == null || m_number.equals("")) {
            ToastUtil.show(mAdd, "请输入电话");
            return;
        }
        // The pattern allows an optional leading '-' or '+' followed only by digits:
        // "+8613800000000" passes, "138-0000" fails because a hyphen is accepted only as the first
        // character.
        if (!isPhoneValid(m_number)) {
            ToastUtil.show(mAdd, "请输入正确电话");
            return;
        }

        HashMap<String, String> subMap = new HashMap<>();
        subMap.put("name", m_name);
        subMap.put("duty", m_profession);
        subMap.put("telephone", m_number);
        subMap.put("orgName", m_department);
        subMap.put("noticeId", noticeId);
        subMap.put("receId", receiveId);
        // forwardId is sent only when the extra supplied it, so the key is absent rather than null
        // otherwise.
        if(forwardId!=null){
            subMap.put("forwardId", forwardId);
        }

        // The endpoint takes a list of records under "tbNoticeRegisters"; this screen always sends
        // a list of one.
        List<HashMap<String, String>> arraySubList = new ArrayList<>();
        arraySubList.add(subMap);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tbNoticeRegisters", arraySubList);


        httpRequestManager.postNoticeRegister("batchSave", paramsMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse data) {
                // "0000" is the success code; only then are the inputs cleared and the list
                // re-fetched, so a failed add keeps what the user typed.
                if(data.getResult().equals("0000")){
                    postEvent(60005);
                    mEtName.setText("");
                    mEtDepartment.setText("");
                    mEtProfession.setText("");
                    mEtNumber.setText("");

                    loadRegisterList();
                }else {
                    String message=data.getMsg();
                    // Non-success responses with an empty or null message give no feedback at all.
                    if(message!=null&&!message.equals("")){
                        ToastUtil.show(mAdd, message);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String message=errorCode.getReason();
                if(message!=null&&!message.equals("")){
                    ToastUtil.show(mAdd, message);
                }
            }
        });
    }

    private boolean isPhoneValid(String phone) {
        Pattern p = Pattern.compile("^[-\\+]?[\\d]*$");
        return p.matcher(phone).matches();
    }

    private void postEvent(int type) {
        EventBusUtil.post(new EventMessage(type));
    }

    private void showDeleteDialog(final int position) {
        // Views are looked up and listeners set only once, when the dialog is first built; later
        // calls only update the tag and show it.
        if (tipDialog == null) {
            tipDialog = new CenterDialog(R.layout.dialog_tip, this);
            TextView cancelTip = (TextView) tipDialog.findViewById(R.id.cancle_tip);
            finishTipView = (TextView) tipDialog.findViewById(R.id.finish_tip);
            ((TextView) tipDialog.findViewById(R.id.edit_add_group_name)).setText("确定删除报名人员？");
            cancelTip.setOnClickListener(this);
            finishTipView.setOnClickListener(this);
            finishTipView.setText("删除");
        }
        // The row index travels on the confirm button's tag and is read back in onClick, so it
        // must be set before each show.
        finishTipView.setTag(position);
        tipDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_tip:
                tipDialog.dismiss();
                break;
            case R.id.finish_tip:
                // The index is looked up in signUpList at confirm time, so it assumes the list has
                // not been refilled since the dialog opened.
                int position = (int) view.getTag();
                final SignUpInfoBean signUpInfo = signUpList.get(position);
                deleteRegister(signUpInfo);
                tipDialog.dismiss();
                break;
        }
    }

    private void deleteRegister(final SignUpInfoBean signUpInfo) {

        HashMap<String, Object> map = new HashMap<>();
        // Only the registration id is sent to "del".
        map.put("id", signUpInfo.getId());

        httpRequestManager.postNoticeRegister("del", map, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse data) {
                if(data.getResult().equals("0000")){
                    // Removed by object identity/equality, not by index, so a reload between
                    // request and response does not shift the wrong row out.
                    signUpList.remove(signUpInfo);
                    signUpAdapter.notifyDataSetChanged();
                    // userId is turned into a String key with +"" to match the keys of the stored
                    // selection map.
                    removeSelectedPerson(signUpInfo.getUserId()+"");
                    postEvent(60007);
                }else {
                    String message=data.getMsg();
                    if(message!=null&&!message.equals("")){
                        ToastUtil.show(mRecyclerview, message);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String message=errorCode.getReason();
                if(message!=null&&!message.equals("")){
                    ToastUtil.show(mRecyclerview, message);
                }
            }
        });
    }

    private void removeSelectedPerson(String userId) {

        // Reads the whole stored map, edits it and writes the whole map back as JSON; the map is
        // re-saved even when userId was not in it.
        HashMap<String,SelectPersonDatas> selectedPersonList = localDataManager.getSelectedSignPerson(this);
        if (selectedPersonList.containsKey(userId)) {
            selectedPersonList.remove(userId);
        }
        String value = JsonUtil.toJson(selectedPersonList);
        localDataManager.saveSelectedSignPerson(value,this);
    }

    @Override
    protected void onDestroy() {
        // Balances the push in initData before the base class tears down.
        requestHelper.remove(this);
        super.onDestroy();
    }


    public void loadRegisterList() {
        HashMap<String, Object> map = new HashMap<>();
        // One request of up to 1000 rows on page 1 stands in for paging; registrations beyond that
        // are not listed.
        map.put("noticeId", noticeId);
        map.put("currentPage", 1);
        map.put("pageSize", 1000);
        map.put("getAllFlag", "N");
        // forwardId is always sent as "0" here, independent of the forwardId extra used when
        // adding.
        map.put("forwardId", "0");

        httpRequestManager.postNoticeRegister("getRegiseterList",map, SignUpResponse.class,false, new ApiService.ResponseCallback<SignUpResponse>() {
            @Override
            public void onSuccess(Response<SignUpResponse> response, SignUpResponse data) {
                // A non-"0000" result leaves the list as it was, with no message.
                if(data.getResult().equals("0000")){
                    SignUpDateRespone signUpDateRespone=data.getData().getTbNoticeRegisterPageBean();
                    if(signUpDateRespone!=null){
                        ArrayList<SignUpInfoBean> signUplist=(ArrayList<SignUpInfoBean>)signUpDateRespone.getDatas();
                        if(signUplist!=null){
                            fillSignUpList(signUplist);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Response<SignUpResponse> response, ErrorCode errorCode) {
                String message=errorCode.getReason();
                if(message!=null&&!message.equals("")){
                    ToastUtil.show(mEtName, message);
                }
            }
        });

    }


    // Only registrations created by the current user are listed
    private void fillSignUpList(List<SignUpInfoBean> signUpInfoBeanList) {
        // Cleared first so a reload after an add or delete replaces rather than appends.
        signUpList.clear();
        for(SignUpInfoBean bean:signUpInfoBeanList){
            String crateId=bean.getCreateUser();
            if(currentUserId.equals(crateId)){
                signUpList.add(bean);
            }
        }
        if (signUpInfoBeanList != null) {
            // The first fill sets the layout manager, adapter and swipe hooks; later fills only
            // hand over the same list and refresh.
            if (signUpAdapter == null) {
                mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                signUpAdapter = new SignUpAdapter(this, signUpList, R.layout.item_signup);
                mRecyclerview.setAdapter(signUpAdapter);
                signUpAdapter.setSwipeMenuCreator(menuCreator);
                signUpAdapter.setSwipeMenuItemClickListener(menuItemClickListener);
            } else {
                signUpAdapter.setData(signUpList);
                signUpAdapter.notifyDataSetChanged();
            }
        }
    }
}
