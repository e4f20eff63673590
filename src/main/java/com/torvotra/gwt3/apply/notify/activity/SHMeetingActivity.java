/*
 * Drives a form for composing and sending a meeting notice (noticeType "1"): title, start time,
 * content, address, recipient people and departments, and uploaded attachments. When the intent
 * carries extras, the screen first loads an existing notice or draft from the server, fills the
 * form and snapshots its values into originalValues; otherwise it starts empty in create mode.
 * Recipient choices live in localDataManager storage that is shared with the selection pages, and
 * event-bus messages trigger recounts. Sending is a fixed chain: server time check, local
 * validations, a confirm dialog, a password dialog, password verification, then submitNotice.
 * Leaving the screen compares the form with the snapshot and can save a draft through submitDraft
 * instead.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.notify.adapter.FileListAdapter;
import com.torvotra.gwt3.apply.view.TimePicker;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.common.support.AppConstants;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.AttachmentList;
import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.gwt3.networkService.module.FileOrImage;
import com.torvotra.gwt3.networkService.module.GetCurrentDateResponse;
import com.torvotra.gwt3.networkService.module.GetNoticeDraftData;
import com.torvotra.gwt3.networkService.module.GetNoticeDraftDetailResponse;
import com.torvotra.gwt3.networkService.module.PublicPermissionData;
import com.torvotra.gwt3.networkService.module.PublicPermissionResponse;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SelectedUser;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.gwt3.networkService.module.UploadPhotoResponse;
import com.torvotra.yms.R;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.fileselectlibrary.filepicker.FilePickerActivity;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.pictureselectlibrary.util.ImageSelector;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself as the click listener for header, footer and dialog views, so every such click
 * arrives in onClick and is routed by view id.
 */
public class SHMeetingActivity extends SHBaseUnProcessBackActivity {

    /**
     * Carries the whole form: a header view holding the input fields, one row per fileList entry,
     * and a footer holding the confirmation checkbox.
     */
    @BindView(R.id.recyclerview)
    WZPSwipMenuRecyclerView mRecyclerview;

    /**
     * Index 0 is always the "add" placeholder (setAdd(true)), created in initData and again in
     * loadDraftDetail; real files follow it. Both pickers cap the list at 10 files: with 3 files
     * the size is 4, so the image picker gets 10-4+1 = 7 and the file picker gets 11-4 = 7.
     */
    List<FileOrImage> fileList = new ArrayList<>();

    //会议时间
    private TextView meetingTimeText;
    //会议时间日历选择器
    private CenterDialog timeDialog;

    private CalendarView calendarView;
    //日历头，显示时间
    private TextView showTimeText;
    /**
     * Refreshed from calendarView on every showTimeDialog call; the previous-month button refuses
     * to scroll back while selectedMonth equals this value.
     */
    private int currentMonth;
    private int currentDay;

    /**
     * Filled only by the calendar's select listener. The month is 1-based here, which is why
     * isTimeValid subtracts one before passing it to java.util.Calendar.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Holds the chosen time as "HH:mm"; isTimeValid splits it on ':' and the send path later
     * appends ":00" for seconds.
     */
    private String selectedTime;
    private TextView selectedTimeText;

    private SHLoadingDialog loadingDialog;

    private FileListAdapter attachmentAdapter;

    /**
     * Holds only the batch returned by the latest picker result; uploadFiles sends exactly these
     * files, and remove() drops them from fileList again when the upload fails.
     */
    private ArrayList<FileOrImage> selectedFiles= new ArrayList<FileOrImage> ();

    /**
     * Holds the server-side attachment records, which supply the ids sent as attrArray. The delete
     * handler assumes entry i pairs with fileList entry i+1, because fileList has the placeholder
     * at index 0.
     */
    private List<AttachmentList> attachments = new ArrayList<>();

    /**
     * "创建" marks create mode. readIntentExtras replaces it with the "fromResourcc" extra, and the
     * code compares it against "change", "cancel" and "drafts".
     */
    private String operationType = "创建";

    /**
     * Bound to the same meeting_time view as meetingTimeText, so text written through one field is
     * read back through the other.
     */
    private TextView timeDisplayText;
    //选择人员
    private TextView personText;

    private TextView departmentText;

    private RelativeLayout departmentLayout;

    private View departmentDivider;
    private EditText subjectEdit;
    private TextView subjectText;

    private EditText contentEdit;


    private EditText addressEdit;


    private CheckBox confirmCheckBox;

    //发布密码dialog
    private CenterDialog passwordDialog;

    private REditText passwordEdit;

    private TextView confirmButton;

    private TextView deleteButton;

    private ActivityStack activityManager = ActivityStack.getInstance();

    private CenterDialog deleteTipDialog;

    private Bundle mBundle;

    //保存至草稿dialog
    private CenterDialog saveDraftsDialog;

    /**
     * Snapshot of a loaded draft, keyed like the request parameters, written by fillDraftData.
     * hasUnsavedChanges compares a freshly built map with the same keys against it.
     */
    private HashMap<String,String> originalValues = new HashMap<>();

    /**
     * Server clock in milliseconds, refreshed by checkServerTime before each ten-minute check. It
     * falls back to the device clock when the server returns no value.
     */
    private long serverTimeMillis;


    /**
     * Bottom bar with two actions: m_juqian saves a draft directly and m_qianshou starts the send
     * chain.
     */
    @BindView(R.id.m_sign_in)
    LinearLayout mSignIn;
    @BindView(R.id.m_juqian)
    RTextView mJuqian;
    @BindView(R.id.m_qianshou)
    RTextView mQianshou;

    /**
     * Created once, lazily; showConfirmSendDialog rewrites its text and reattaches its listeners
     * each time it is shown.
     */
    private CenterDialog confirmDialog;

    /**
     * Sets up the title bar and back text and inflates the layout; the header and footer fields
     * are looked up later, in initData.
     */
    @Override
    protected void initViews() {

        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_create_meeting);
        setBackText("业务");

    }

    /**
     * readIntentExtras runs first so that operationType is known and any draft request has started
     * before the rest of the setup. The stored person and department selections are cleared so
     * that choices left over from an earlier visit are not counted as recipients.
     */
    @Override
    protected void initData() {

        readIntentExtras();
        activityManager.push(this);

        loadingDialog = new SHLoadingDialog(this,R.style.MyDialogStyle);

        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);

        // Rebuilds fileList with only the add placeholder at index 0, which the adapter uses for
        // the add row.
        fileList.clear();

        FileOrImage file = new FileOrImage();
        file.setAdd(true);
        fileList.add(file);

        attachmentAdapter = new FileListAdapter(this,fileList);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(attachmentAdapter);

        attachmentAdapter.setSwipeMenuCreator(menuCreator);

        attachmentAdapter.setSwipeMenuItemClickListener(menuItemClickListener);

        // The header is added to the recycler view, so adapter positions are offset by the header
        // count; the swipe menu listener subtracts it again.
        View headerView = View.inflate(this, R.layout.layout_meeting_create_header, null);

        mRecyclerview.addHeaderView(headerView);

        timeDisplayText = (TextView) headerView.findViewById(R.id.meeting_time);

        timeDisplayText.setOnClickListener(this);

        departmentText = (TextView) headerView.findViewById(R.id.tv_department);
        personText = (TextView) headerView.findViewById(R.id.select_person);


        departmentText.setOnClickListener(this);
        // The click on select_time_view opens the department picker, not a time picker (see
        // onClick).
        headerView.findViewById(R.id.select_time_view).setOnClickListener(this);
        personText.setOnClickListener(this);

        departmentLayout = (RelativeLayout) headerView.findViewById(R.id.rl_select_department);
        departmentDivider = headerView.findViewById(R.id.department_line);

        subjectEdit = (EditText) headerView.findViewById(R.id.edit_meeting_subject);

        subjectEdit.setHint("请输入会议主题(必填)");

        subjectText = (TextView) headerView.findViewById(R.id.tv_meeting_subject);

        TextView tipText2 = (TextView) headerView.findViewById(R.id.edit_meeting_tittle);

        tipText2.setText("会议内容");

        // Caps the title at 50 characters. Deleting inside afterTextChanged fires the watcher
        // again, but the second pass sees exactly 50 characters and does nothing.
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 50){
                    ToastUtil.show(mRecyclerview,"标题不能超过50字！");
                    s.delete(50,s.length());

                }

            }
        });

        // Same view as timeDisplayText; the validation and submit paths read the start time from
        // here.
        meetingTimeText = (TextView) headerView.findViewById(R.id.meeting_time);

        contentEdit = (EditText) headerView.findViewById(R.id.edit_meeting_content);

        contentEdit.setHint("请输入会议内容......");

        addressEdit = (EditText) headerView.findViewById(R.id.edit_meeting_address);
        // Caps the address at 50 characters in the same way as the title watcher.
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 50){

                    ToastUtil.show(mRecyclerview,"会议地址不能超过50字！");
                    s.delete(50,s.length());

                }

            }
        });


        // The department row stays hidden unless checkPermission later reports that the user has
        // the permission.
        departmentLayout.setVisibility(View.GONE);
        departmentDivider.setVisibility(View.GONE);


        View footerView = View.inflate(this, R.layout.layout_meeting_create_footer, null);

        mRecyclerview.addFooterView(footerView);

        // Gives the footer spacer a fixed height of 150dp, converted to pixels.
        footerView.findViewById(R.id.space).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(this,150)));

        confirmCheckBox = (CheckBox) footerView.findViewById(R.id.forget);
        confirmCheckBox.setOnClickListener(this);

        TextView tipText = (TextView) footerView.findViewById(R.id.forget_coent);
        tipText.setText("我已确认本会议不含任何涉密信息，否则自行承担后果。");

        // Both calls are made once per screen creation: the permission request returns
        // asynchronously, and the adapter listener wires the attachment add actions.
        checkPermission();
        setAdapterListener();

    }

    /**
     * Single dispatcher for every view registered with this activity as its click listener,
     * including views inside the lazily built dialogs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Opens the department selection page with receiveNoticeType "1". In "change" mode
            // recipients are fixed, so the click only shows a toast.
            case R.id.select_time_view:

                if (operationType != null && operationType.equals("change")){
                    ToastUtil.show(mRecyclerview,"不能更改部门");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("receiveNoticeType","1");
                startPage(bundle,SHSelectDeparetmentActivity.class);
                break;

            // Opens the person selection page. The choice comes back through local storage and
            // event-bus codes rather than an activity result.
            case R.id.select_person:

                if (operationType != null && operationType.equals("change")){
                    ToastUtil.show(mRecyclerview,"不能更改人员");
                    return;
                }
                startPage(null,SHSelectPersonActivity.class);
                break;

            case R.id.meeting_time:
                showTimeDialog();
                break;

            // Scrolling back is blocked only when the selected month equals the current month.
            // Otherwise the calendar's own range still stops selection of days before today.
            case R.id.iv_time_fore://上个月份
                if (selectedMonth == currentMonth) {
                    ToastUtil.show(v,"开始日期不能早于今天");
                } else {
                    calendarView.scrollToPre();
                }
                break;

            case R.id.iv_time_behinde://下个月份

                calendarView.scrollToNext();
                break;

            case R.id.time_cancle:

                timeDialog.dismiss();
                break;

            // Builds a "yyyy/MM/dd " prefix with zero padding so the picker can open on the
            // current choice. For example, selectedMonth 3 and selectedDay 7 give "/03/07 ". The
            // listener writes the picked "HH:mm" back into selectedTime and its label.
            case R.id.select_meeting_time:
                CenterDialog selectTimeDialog = new CenterDialog(R.layout.dialog_time_select,this);
                TimePicker mTimePicker = new TimePicker(this,selectTimeDialog);
                String datedate = selectedYear+(selectedMonth < 10 ? "/0"+selectedMonth:"/"+selectedMonth)+(selectedDay< 10 ? "/0"+selectedDay:"/"+selectedDay)+" ";
                selectedTime = selectedTimeText.getText().toString();
                mTimePicker.show(datedate+selectedTime,this,new TimePicker.OnTimeSelectListener(){
                    @Override
                    public void onTimeSelected(String time) {

                        selectedTime = time;
                        selectedTimeText.setText(selectedTime);

                    }
                });

                selectTimeDialog.show();

                break;

            // Confirming the date dialog fetches server time first (flag 0); the displayed start
            // time is set only if the choice is at least ten minutes ahead.
            case R.id.time_entify:

                checkServerTime(0,v);

                break;

            // The argument chosen here is only handed on to activityManager.finishActivity after a
            // successful save: 3 for change or cancel, 2 for drafts, 1 for create.
            case R.id.save_to_drafts://确定保存草稿

                saveDraftsDialog.dismiss();

                if (hasContent()){

                    if (operationType.equals("change") || operationType.equals("cancel")){//变更通知
                       submitDraft(3);
                    }else if (operationType.equals("drafts")){
                        submitDraft(2);
                    }else{//创建通知
                        submitDraft(1);
                    }
                }else{
                   ToastUtil.show(mRecyclerview,"没有可保存的内容");
                }
                break;

            // Create and draft modes just finish this screen; change and cancel modes close the
            // top entry of the activity stack, found through size()-1.
            case R.id.cancle_to_save://不保存

                saveDraftsDialog.dismiss();


                if (!operationType.equals("change") && !operationType.equals("cancel")){
                    finish();
                }else{

                    activityManager.finishActivity(activityManager.size()-1);
                }

                break;

            // The tag holds the row index with the header already subtracted. Because fileList
            // starts with the placeholder, the matching attachment record sits one lower: tag 2
            // removes fileList[2] and attachments[1], but only when that index exists.
            case R.id.finish_tip://删除附件

                int position = (int) v.getTag();

                fileList.remove(position);

                int attachSize = attachments.size();

                if (attachSize > 0){
                    int index = position-1;
                    if (index < attachSize){
                        attachments.remove(index);
                    }
                }

                attachmentAdapter.setData(fileList);
                attachmentAdapter.notifyDataSetChanged();
                deleteTipDialog.dismiss();

                break;

            case R.id.cancle_tip:
                deleteTipDialog.dismiss();
                break;

            // The box's background image mirrors its checked state; checkServerTime later reads
            // isChecked() before allowing a send.
            case R.id.forget:

                if (confirmCheckBox.isChecked()){
                    confirmCheckBox.setChecked(true);
                    confirmCheckBox.setBackgroundResource(R.mipmap.meeting_select_true);
                }else{
                    confirmCheckBox.setChecked(false);
                    confirmCheckBox.setBackgroundResource(R.mipmap.meeting_select_false);
                }
                break;

            case R.id.cancle:
                passwordDialog.dismiss();
                break;

            // The password dialog's confirm button; verifyPassword disables it while the check is
            // in flight.
            case R.id.finish:

                verifyPassword(v);
                break;
        }

    }


    /**
     * Butterknife-bound handler for the two buttons in the bottom bar.
     */
    @OnClick({R.id.m_juqian, R.id.m_qianshou})
    public void onProcessViewClicked(View view) {

        switch (view.getId()) {
            case R.id.m_juqian:
                // Same mode-to-index choice as the save_to_drafts branch, but the draft is saved
                // without showing the prompt dialog first.
                if (hasContent()){

                    if (operationType.equals("change") || operationType.equals("cancel")){//变更通知
                        submitDraft(3);
                    }else if (operationType.equals("drafts")){
                        submitDraft(2);
                    }else{//创建通知
                        submitDraft(1);
                    }
                }else{
                    ToastUtil.show(mRecyclerview,"没有可保存的内容");
                }
                break;
            // Checks only that the title and time are present. Recipients, the ten-minute rule and
            // the checkbox are checked in checkServerTime after the server time arrives.
            case R.id.m_qianshou:

                String title = "";
                if (operationType.equals("change")){//变更通知
                    title = subjectText.getText().toString();
                }else{//创建通知或草稿
                    title = subjectEdit.getText().toString();
                }

                String startTime = meetingTimeText.getText().toString();//开始时间

                if (title == null || title.equals("")){
                    ToastUtil.show(mRecyclerview,"请输入标题");
                    return;
                }

                if (startTime == null || startTime.equals("")){
                    ToastUtil.show(mRecyclerview,"请选择会议时间");
                    return;
                }

                checkServerTime(1,mRecyclerview);


                break;

        }

    }

    /**
     * Posts an empty parameter map. On result "0000" with permission set, the department row
     * becomes visible; any other result or a failure only shows the message, if one is given.
     */
    private void checkPermission() {

        HashMap<String,Object> paramsMap = new HashMap<String, Object>();

        httpRequestManager.postNoticeMaintenance("checkPermission", paramsMap, PublicPermissionResponse.class, true, new ApiService.ResponseCallback<PublicPermissionResponse>() {
            @Override
            public void onSuccess(Response<PublicPermissionResponse> response, PublicPermissionResponse result) {

                String resCode = result.getResult();
                if (resCode.equals("0000")){
                    PublicPermissionData permissionData = result.getData();
                    if (permissionData != null && permissionData.isPermission()){
                        departmentLayout.setVisibility(View.VISIBLE);
                        departmentDivider.setVisibility(View.VISIBLE);
                    }

                }else{
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")){
                        ToastUtil.show(mRecyclerview,msg);
                    }
                }

            }

            @Override
            public void onFailure(Response<PublicPermissionResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();

                if (msg != null && !msg.equals("")){
                    ToastUtil.show(mRecyclerview,msg);
                }

            }
        });

    }


    //提交会议数据
    private void submitNotice(String password) {


        // Runs only after verifyPassword succeeds, with loadingDialog already shown. It rechecks
        // title, time and recipients, builds the save request and sends the verified password as
        // publishPwd. On "0000" it opens the sent-notices page and closes this screen, using a
        // different stack close for change and cancel modes. Both callbacks dismiss the loading
        // dialog.
        String title = "";
        if (operationType.equals("change")){//变更通知
            title = subjectText.getText().toString();
        }else{//创建通知或草稿
            title = subjectEdit.getText().toString();
        }


        String startTime = meetingTimeText.getText().toString();//开始时间

        String content = contentEdit.getText().toString();//内容
        String address = addressEdit.getText().toString();
        String selectedUserIds = selectedUserIds();
        String selectedOrgIds = selectedOrgIds();

        if (title == null || title.equals("")){
            ToastUtil.show(mRecyclerview,"请输入标题");
            return;
        }

        if (startTime == null || startTime.equals("")){
            ToastUtil.show(mRecyclerview,"请输入会议时间");
            return;
        }

        if (selectedUserIds == null && selectedOrgIds==null){
            ToastUtil.show(mRecyclerview,"请选择接收人或接收部门");
            return;
        }

        HashMap<String,Object> paramsMap = new HashMap<String, Object>();

        paramsMap.put("noticeTitle",title);//标题
        // Adds seconds to the "yyyy/MM/dd HH:mm" display text, so "…09:30" is sent as "…09:30:00".
        paramsMap.put("startTime",startTime+":00");//开始时间
        paramsMap.put("noticeProfile",content == null ? "":content);//内容
        paramsMap.put("endTime","");//结束时间
        paramsMap.put("noticeAdress",address);//会议地址
        paramsMap.put("noticeType","1");//通知类型

        paramsMap.put("selectedUsers",selectedUserIds == null ? "":selectedUserIds);//选择接收人id
        paramsMap.put("orgArray",selectedOrgIds == null ? "":selectedOrgIds);//选择接收部门id
        paramsMap.put("attrArray",attachmentIds());//附件id
        paramsMap.put("noticeId","");

        // With extras present, change and cancel requests send the old notice id as
        // changeNoticeId, while drafts overwrite the empty noticeId with the draft's own id.
        if (mBundle != null){

            if (!operationType.equals("drafts")){
                //变更通知，撤回通知要传changeType和changeNoticeId
                paramsMap.put("changeType",operationType);
                paramsMap.put("changeNoticeId",mBundle.getString("noticeId"));
            }else{//草稿要传noticeId

                paramsMap.put("noticeId",mBundle.getString("noticeId"));
            }

        }
        //增加一个发布密码
        paramsMap.put("publishPwd",password);

        httpRequestManager.postNoticeList("save", paramsMap, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse result) {

                loadingDialog.dismiss();

               String resCode = result.getResult();
               // On success, change and cancel modes close stack entry 3 instead of calling
               // finish(); this index is passed unchanged to activityManager.
               if (resCode.equals("0000")){

                   Bundle bundle =  new Bundle();
                   bundle.putString("type", "已发通知");
                   startPage(bundle,SHHasTransmitOrSendNotifyActivity.class);

                   if (!operationType.equals("change") && !operationType.equals("cancel")){
                       finish();
                   }else{

                       activityManager.finishActivity(3);
                   }


               }else{
                   String msg = result.getMsg();
                   if (msg != null && !msg.equals("")){
                       ToastUtil.show(mRecyclerview,msg);
                   }
               }

            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {

                String msg = errorCode.getReason();

                 loadingDialog.dismiss();
                if (msg != null && !msg.equals("")){
                    ToastUtil.show(mRecyclerview,msg);
                }


            }
        });

    }

    //获取所有的附件id,用逗号分隔
    private String attachmentIds() {

        // Joins the attachment ids with commas and trims the trailing comma: ids a and b become
        // "a,b," and then "a,b". It returns "" rather than null when there are none, and the
        // change checks rely on that.
        int size = attachments.size();

        if (size == 0){
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (AttachmentList attachment : attachments) {

            sb.append(attachment.getId());
            sb.append(",");

        }

        String ids = sb.toString();

        ids = ids.substring(0,ids.length()-1);

        return ids;
    }

    //验证密码
    private void verifyPassword(final View confirmView) {

        // A blank password stops here with a toast. Otherwise the server checks the password; on
        // "0000" the dialog closes, loading starts and submitNotice reuses the same text as
        // publishPwd.
        String passwordText = passwordEdit.getText().toString();

        if (passwordText == null || passwordText.equals("")){
            ToastUtil.show(confirmView,"请输入密码");
            return;
        }

        HashMap<String,Object> paramsMap = new HashMap<String, Object>();

        paramsMap.put("password",passwordText);

        // Disabled until a response arrives so repeated taps cannot fire parallel checks; both
        // failure branches turn it back on.
        confirmView.setEnabled(false);

        httpRequestManager.postUserZone("judgePhone", paramsMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {

            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse result) {

                String resCode = result.getResult();

                if (resCode.equals("0000")){
                    passwordDialog.dismiss();
                    loadingDialog.show();
                    submitNotice(passwordText);

                }else{
                    confirmView.setEnabled(true);
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")){
                        ToastUtil.show(confirmView,msg);
                    }
                }

            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {

                confirmView.setEnabled(true);
                String msg = errorCode.getReason();
                if (msg != null && !msg.equals("")){
                    ToastUtil.show(confirmView,msg);
                    // A reason containing "密码错误" also clears the field so the user can retype.
                    if (msg.contains("密码错误")){
                        passwordEdit.setText("");
                    }
                }

            }
        });
    }

    //获取已选择用户ID
    private String selectedUserIds() {

        // Reads the stored nested map of org id to (user id to person) and joins every person's
        // SysOrgUserX id with commas. It returns null both when nothing is stored and when the map
        // holds no people, so callers test for null, never "".
        HashMap<String,HashMap<String,SelectPersonDatas>> selectedMap = localDataManager.getSelectedPerson(this);


        if(selectedMap == null){
            return null;
        }

        StringBuilder sb = new StringBuilder();

        Set<Map.Entry<String,HashMap<String,SelectPersonDatas>>> orgSet = selectedMap.entrySet();

        for (Map.Entry<String,HashMap<String,SelectPersonDatas>> parentEntry : orgSet) {

            HashMap<String,SelectPersonDatas> customMap = parentEntry.getValue();

            Set<Map.Entry<String,SelectPersonDatas>> custoSet = customMap.entrySet();

            for (Map.Entry<String,SelectPersonDatas> customEntry : custoSet) {

                SelectPersonDatas person = customEntry.getValue();

                sb.append(person.getSysOrgUserX().getId());
                sb.append(",");

            }
        }

        String userIds = sb.toString();
        if (userIds.length() != 0){
            userIds = userIds.substring(0,userIds.length()-1);
        }else{
            userIds = null;
        }


        return userIds;

    }
    //获取已选择部门ID
    private String selectedOrgIds() {

        // Joins the org id of every stored department with commas, for example two departments x
        // and y give "x,y". Like selectedUserIds, it returns null when nothing is stored or the
        // map is empty.
        HashMap<String,SelectDepartmentUnderGroup> selectedMap = localDataManager.getSelectedDepartment(this);


        if(selectedMap == null){
            return null;
        }

        StringBuilder sb = new StringBuilder();

        Set<Map.Entry<String,SelectDepartmentUnderGroup>> orgSet = selectedMap.entrySet();

        for (Map.Entry<String,SelectDepartmentUnderGroup> parentEntry : orgSet) {

            SelectDepartmentUnderGroup departmentUnderGroup = parentEntry.getValue();

            sb.append(departmentUnderGroup.getOrgId());
            sb.append(",");

        }

        String orgIds = sb.toString();
        if (orgIds.length() != 0){
            orgIds = orgIds.substring(0,orgIds.length()-1);
        }else{
            orgIds = null;
        }


        return orgIds;

    }


    //密码验证dialog

    private void showPasswordDialog(){

        // Built once. The masked password input type and the listeners are set only on the first
        // call.
        if (passwordDialog == null){
            passwordDialog = new CenterDialog(R.layout.dialog_password, this);
            TextView cancleText =  (TextView) passwordDialog.findViewById(R.id.cancle);
            confirmButton = (TextView) passwordDialog.findViewById(R.id.finish);

            TextView tipText = (TextView) passwordDialog.findViewById(R.id.show_cent);
            tipText.setText("发送后2分钟内可自行撤回，超过2分钟只能进行变更，若需撤销请联系管理员。");


            TextView tipText2 = (TextView) passwordDialog.findViewById(R.id.tip);
            tipText2.setText("请输入密码");

            passwordEdit =  (REditText) passwordDialog.findViewById(R.id.edit_add_group_name);

            passwordEdit.setHint("请输入密码");

            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmButton.setText("确认");

            cancleText.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }

        // Re-enabled on every show, because verifyPassword leaves it disabled after a successful
        // check.
        confirmButton.setEnabled(true);
        passwordDialog.show();

    }

    //选择时间dialog
    private void showTimeDialog(){


        // Built once. The time label starts at the device's current hour and minute, zero-padded,
        // so 9:05 shows "09:05".
        if (timeDialog == null){

            timeDialog = new CenterDialog(R.layout.dialog_select_time,this);
            calendarView = (CalendarView) timeDialog.findViewById(R.id.calendarView);

            showTimeText = (TextView) timeDialog.findViewById(R.id.show_time);

            timeDialog.findViewById(R.id.iv_time_fore).setOnClickListener(this);
            timeDialog.findViewById(R.id.iv_time_behinde).setOnClickListener(this);
            timeDialog.findViewById(R.id.time_cancle).setOnClickListener(this);
            timeDialog.findViewById(R.id.time_entify).setOnClickListener(this);

            int hour = CommonUtils.getCurrentHour();
            int minute = CommonUtils.getCurrentMinute();

            selectedTimeText = (TextView) timeDialog.findViewById(R.id.select_meeting_time);
            selectedTimeText.setOnClickListener(this);

            selectedTime = (hour < 10 ? ("0"+hour):hour)+":"+(minute< 10 ? ("0"+minute):minute);

            selectedTimeText.setText(selectedTime);

            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {

                @Override
                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendarDay) {
                    ToastUtil.show(calendarView,"开始日期不能早于今天");
                }

                @Override
                public void onCalendarSelect(com.haibin.calendarview.Calendar calendarDay, boolean isClick) {

                    selectedYear = calendarDay.getYear();
                    selectedMonth = calendarDay.getMonth();
                    selectedDay = calendarDay.getDay();

                    // Shows the header as month, "月", then year, for the day just selected.
                    showTimeText.setText(selectedMonth +  "月" + " " + calendarDay.getYear());
                }
            });

        }

        // Re-read on each show so the lower bound of the range moves with today; picking an
        // earlier day triggers onCalendarOutOfRange instead of a selection.
        int curYear = calendarView.getCurYear();
        currentMonth = calendarView.getCurMonth();
        currentDay = calendarView.getCurDay();

        showTimeText.setText(currentMonth +  "月" + " " + curYear);

        //设置可选日期范围
        calendarView.setRange(curYear,currentMonth,currentDay, 3000, 12, 31);

        timeDialog.show();

    }

    /**
     * Opts into the event bus so that onEventMessage receives the selection pages' messages.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The codes in the first branch refresh the department count label from local storage; the
     * codes in the second branch refresh the person count label.
     */
    @Override
    protected void onEventMessage(EventMessage eventMessage) {

        int code = eventMessage.getCode();

        if ( code == 60001 || code == 60004){//选择通讯录

           updateSelectedDeptCount();

        }else if ( code == 60002
                ||  code == 60003
                ||  code == 60006  ) {//选择人员
            updateSelectedUserCount();


        }
    }

    /**
     * Clears the shared selection storage before finishing, so a later screen reading it does not
     * inherit this notice's recipients.
     */
    @Override
    public void finish() {

        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        super.finish();

    }

    /**
     * The adapter's camera action leads through the camera permission to the image selector, and
     * its picture action leads through the storage permission to the file picker.
     */
    private void setAdapterListener() {


        attachmentAdapter.setOnFileActionListener(new FileListAdapter.FileActionListener() {
            @Override
            public void onCameraClick() {

                requestCameraPermission();

            }

            @Override
            public void onPictureClick() {

                requestStoragePermission();

            }
        });
    }

    /**
     * Requests camera and external-storage permission together under AppConstants.CAMERA; the
     * annotated methods below handle the grant and denial for that code.
     */
    private void requestCameraPermission() {//运行时权限处理
        PermissionRequest.withActivity(this).setRequestCode(AppConstants.CAMERA).
                setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();

    }

    /**
     * The result comes back with request code 70001 and is handled in onActivityResult. The +1
     * discounts the placeholder, so an empty list (size 1) allows 10 images.
     */
    @GrantedPermission(code = AppConstants.CAMERA)
    private void toSelectPic() {

        int picCount = 10-fileList.size()+1;//预留一个站位的,供+号添加照片使用
        ImageSelector.openWithMaxCount(this, 70001, false, picCount, 20);

    }

    /**
     * Annotated for the library's RequestPermission callback on the camera code; it only shows a
     * cancellation toast.
     */
    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        ToastUtil.show(mRecyclerview,"您取消了打开相机");
    }

    //当权限被拒绝时候执行
    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData pageData) {

        // Walks the denied permissions in order. A denied camera shows its dialog and the loop
        // continues, while a denied storage permission shows its dialog and stops the loop.
        if (pageData == null) return;
        List<String> items = pageData.getItems();
        ZSLProcessPermissionUtil pro = new ZSLProcessPermissionUtil(this);

        for (int i = 0; i < items.size(); i++) {
            if (Manifest.permission.CAMERA.equals(items.get(i))) {
                pro.showPermissionDialog("打开相机", getPackageName());
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(items.get(i))) {
                pro.showPermissionDialog("操作SD卡", getPackageName());
                return;
            }
        }

    }

    /**
     * Requests storage permission under code 50002; toSelectFile runs when it is granted.
     */
    private void requestStoragePermission() {

        PermissionRequest.withActivity(this).setRequestCode(50002)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();

    }

    @GrantedPermission(code = 50002)
    private void toSelectFile() {

        // The helper delivers the picker's result to the listener below, so this path does not go
        // through onActivityResult.
        final ActivityResultHelper helper = new ActivityResultHelper(this);

        Intent intent = new Intent(this, FilePickerActivity.class);
        Bundle bundle = new Bundle();
        // 11 minus the list size equals 10 minus the files already present, because the
        // placeholder takes one slot.
        int count = 11-fileList.size();//预留一个站位的,供+号添加照片使用
        bundle.putInt("COUNT", count);
        bundle.putInt("limitSize",20);

        intent.putExtras(bundle);

        helper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {

                // The picked files are appended to fileList right away, but the adapter is only
                // refreshed after a successful upload; on failure remove() takes them out again.
                if (resultCode == RESULT_OK) {

                    selectedFiles.clear();
                    ArrayList<FileEntity> paths = data.getParcelableArrayListExtra("selectFileResult");
                    for (FileEntity file : paths) {
                        FileOrImage fileImage = new FileOrImage();
                        fileImage.setFilePath(file.getPath());
                        selectedFiles.add(fileImage);
                    }

                    fileList.addAll(selectedFiles);

                    //上传文件
                    uploadFiles();
                }


            }
        });

    }

    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        ToastUtil.show(mRecyclerview,"您取消了读取SD卡");
    }

    //当权限被拒绝时候执行
    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData pageData) {

        if (pageData == null) return;

        ZSLProcessPermissionUtil pro = new ZSLProcessPermissionUtil(this);
        pro.showPermissionDialog("操作SD卡", getPackageName());

    }

    /**
     * Handles only the image selector's request code 70001; its result carries plain paths under
     * "select_result".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 70001 && resultCode == RESULT_OK && data != null) {

            selectedFiles.clear();

            ArrayList<String> paths = data.getStringArrayListExtra("select_result");

            for (String file : paths) {

                FileOrImage fileImage = new FileOrImage();
                fileImage.setFilePath(file);
                selectedFiles.add(fileImage);

            }

            fileList.addAll(selectedFiles);
            uploadFiles();
        }

    }

    //删除附件dialog
    private void showDeleteAttachmentDialog(int position){


        // Built once; the row index is stored as the delete button's tag on every call so the
        // click handler knows which row to remove.
        if (deleteTipDialog == null) {
            deleteTipDialog = new CenterDialog(R.layout.dialog_tip, this);
            TextView cancleButton = (TextView) deleteTipDialog.findViewById(R.id.cancle_tip);
            deleteButton = (TextView) deleteTipDialog.findViewById(R.id.finish_tip);
            TextView tipText = (TextView) deleteTipDialog.findViewById(R.id.edit_add_group_name);
            tipText.setText("确定删除附件？");

            cancleButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            deleteButton.setText("删除");
        }

        deleteButton.setTag(position);



        deleteTipDialog.show();

    }


    /**
     * Removes this screen from the shared activity stack and clears the selection storage.
     */
    @Override
    protected void onDestroy() {
        activityManager.remove(this);
        localDataManager.clearSelectedPerson(this);
        localDataManager.clearSelectedDepartment(this);
        super.onDestroy();
    }
    //侧滑删除菜单
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        // Gives every row type except item_create_meeting a right-side "删除" item, so only rows
        // that are not of that layout can be swiped to delete.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            LogUtils.i("viewType","==========="+viewType+"-------------"+R.layout.item_create_meeting);
            if (viewType != R.layout.item_create_meeting){
                rightMenu.addMenuItem(new SwipeMenuItem(SHMeetingActivity.this)
                        .setText("删除").setTextColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(SHMeetingActivity.this,R.color.color_f25d46))
                        .setWidth(120).setHeight(-1));
            }



        }
    };
   //点击菜单监听器
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {

            // Direction -1 opens the delete confirmation. The header count is subtracted so the
            // index matches fileList; with one header, adapter position 3 becomes row 2.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition()-mRecyclerview.getHeadView();

            if (direction == -1 ){
                showDeleteAttachmentDialog(adapterPosition);
            }

        }
    };

    //上传文件
    private void uploadFiles(){

        // Uploads only selectedFiles, all under the key "file". On "0000" the returned records are
        // appended to attachments and the adapter is redrawn from fileList. A non-"0000" result or
        // a failure shows the message and calls remove().
        loadingDialog.show();

        HashMap<String,List<File>> filesMap = new HashMap<>();

        List<File> files = new ArrayList<>();

        for (FileOrImage selectedFile : selectedFiles) {
             files.add(new File(selectedFile.getFilePath()));
        }

        filesMap.put("file",files);
        httpRequestManager.uploadFileList("upload",  UploadPhotoResponse.class,null,filesMap, new ApiService.UploadCallback<UploadPhotoResponse>() {

            @Override
            public void onSuccess(Response<UploadPhotoResponse> response, UploadPhotoResponse result) {

                String resultCode = result.getResult();
                loadingDialog.dismiss();

                if (resultCode.equals("0000")){

                    List<AttachmentList> uploadFiles = result.getData().getAttachmentList();
                    if (uploadFiles != null && uploadFiles.size() > 0){
                        attachments.addAll(uploadFiles);
                        attachmentAdapter.setData(fileList);
                        attachmentAdapter.notifyDataSetChanged();
                    }

                }else{
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")){
                        ToastUtil.show(mRecyclerview,msg);
                    }

                    remove();
                }

            }

            @Override
            public void onFailure(Response<UploadPhotoResponse> response, ErrorCode errorCode) {

                String result = errorCode.getReason();

                loadingDialog.dismiss();
                if (result != null && !result.equals("")){
                    ToastUtil.show(mRecyclerview, result);
                }

                remove();

            }

            @Override
            public void onProgress(Progress progress) {

            }
        });


    }

    //上传失败时，从列表中移除要上传的数据
    private void remove(){

        // removeAll drops the batch from fileList, leaving the placeholder and earlier files in
        // place.
        if (selectedFiles != null && selectedFiles.size() > 0){
            fileList.removeAll(selectedFiles);
        }

    }

    //读取传过来的参数
    private void readIntentExtras() {

        // Any extras at all switch the screen into edit mode: operationType comes from
        // "fromResourcc" and the notice is fetched from the server.
        mBundle = getIntent().getExtras();

        if (mBundle != null) {

             operationType = mBundle.getString("fromResourcc");

            loadDraftDetail();


        }
    }

    //加载草稿数据
    private void loadDraftDetail() {

        // Requests the stored notice by noticeId, adding changeType unless the mode is "drafts".
        // On success it rebuilds the attachment lists, stores the recipients locally and updates
        // their labels, then calls fillDraftData last, so the snapshot it takes already includes
        // the recipients and attachment ids.
        HashMap<String,Object> paramsMap = new HashMap<String, Object>();

        paramsMap.put("noticeId",mBundle.getString("noticeId"));

        if (!operationType.equals("drafts")){
            paramsMap.put("changeType",operationType);
        }

        httpRequestManager.postNoticeList("getNoticeDraftDetail", paramsMap, GetNoticeDraftDetailResponse.class, false, new ApiService.ResponseCallback<GetNoticeDraftDetailResponse>() {
            @Override
            public void onSuccess(Response<GetNoticeDraftDetailResponse> response,GetNoticeDraftDetailResponse result) {
                String resultCode = result.getResult();
                loadingDialog.dismiss();
                if (resultCode.equals("0000")){

                    GetNoticeDraftData data =  result.getData();

                    if (data != null){

                        List<AttachmentList> attachList = data.getAttrIds();
                        if (attachList != null && attachList.size() > 0){

                            attachments.clear();
                            attachments.addAll(attachList);
                            fileList.clear();
                            FileOrImage file = new FileOrImage();
                            file.setAdd(true);
                            fileList.add(file);

                            for (AttachmentList attachmentList : attachments) {
                                FileOrImage fileEntity = new FileOrImage();
                                // Remote attachments get a URL path (base URL from attaPath plus
                                // "/" plus storeName) instead of a local file path.
                                String attachPath = httpRequestManager.buildUrl(attachmentList.getAttaPath()) +"/"+ attachmentList.getStoreName();

                                String attachSize = attachmentList.getAttaSize();
                                // A blank size is replaced by "0" so Long.parseLong does not
                                // throw.
                                if (attachSize == null || attachSize.equals("")){
                                    attachSize = "0";
                                }

                                fileEntity.setFileSize(Long.parseLong(attachSize));
                                fileEntity.setFilePath(attachPath);
                                fileEntity.setFileName(attachmentList.getOriginalName());
                                fileList.add(fileEntity);
                            }

                            attachmentAdapter.setData(fileList);
                            attachmentAdapter.notifyDataSetChanged();
                        }


                        List<SelectedUser> selectedUsers = data.getSelectedUser();

                        if (selectedUsers != null && selectedUsers.size() > 0){

                            personText.setText("已选择"+selectedUsers.size()+"个人");
                            saveSelectedUsers(selectedUsers);
                        }

                        List<SelectDepartmentUnderGroup> selectedUsersOrg = data.getSelectedUsersOrg();

                        if (selectedUsersOrg != null && selectedUsersOrg.size() > 0){

                            departmentText.setText("已选择"+selectedUsersOrg.size()+"个部门");
                            saveSelectedDepartments(selectedUsersOrg);

                        }


                        DraftsPageBeanData tbNotice = data.getTbNotice();
                        if (tbNotice != null){
                            fillDraftData(tbNotice);
                        }

                    }

                }else{

                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")){
                        ToastUtil.show(mRecyclerview,msg);
                    }

                }

            }

            @Override
            public void onFailure(Response<GetNoticeDraftDetailResponse> response, ErrorCode errorCode) {

                String msg = errorCode.getReason();

                loadingDialog.dismiss();
                if (msg != null && !msg.equals("")){
                    ToastUtil.show(mRecyclerview,msg);
                }

            }
        });

    }


    //填充草稿数据
    private void fillDraftData(DraftsPageBeanData bean) {

        // Fills the form from the loaded notice and records originalValues in the same formats
        // hasUnsavedChanges later builds. The start time drops its last three characters (":ss"),
        // so "…09:30:00" becomes "…09:30", matching the display format.
        String startTime = bean.getStartTime();
        String content = bean.getNoticeProfile();
        String address = bean.getNoticeAdress();


        addressEdit.setText(address);

        if (startTime.equals("")){
            timeDisplayText.setText("");
            originalValues.put("startTime","");
        }else{
            timeDisplayText.setText(startTime.substring(0,startTime.length()-3));
            originalValues.put("startTime",startTime.substring(0,startTime.length()-3));
        }


        contentEdit.setText(content);

        String title = bean.getNoticeTitle();//标题
        // In change mode the title is shown read-only in subjectText. This is also why every title
        // read elsewhere switches on "change".
        if (operationType.equals("change")){
            subjectEdit.setVisibility(View.GONE);
            subjectText.setVisibility(View.VISIBLE);
            subjectText.setText(title == null ? "":title);
        }else{//创建通知或草稿
            subjectEdit.setText(title == null ? "":title);
            subjectEdit.setSelection(title == null ? 0 : title.length());
        }

        String selectedUserIds = selectedUserIds();
        String selectedOrgIds = selectedOrgIds();


        // Null values are stored as "", so they compare equal to the strings read back from the
        // views.
        originalValues.put("noticeTitle",title == null ? "":title);
        originalValues.put("noticeProfile",content == null ? "":content);
        originalValues.put("noticeAdress",address == null ? "":address);
        originalValues.put("selectedUsers",selectedUserIds == null ? "":selectedUserIds);
        originalValues.put("orgArray",selectedOrgIds == null ? "":selectedOrgIds);
        originalValues.put("attrArray",attachmentIds());

    }
    //保存已选择的人员到本地
    private void saveSelectedUsers(List<SelectedUser> users) {

        // Rebuilds the nested map that the person selection page stores, org id to (user id to
        // person), with each entry marked selected. A user repeated within the same org overwrites
        // the earlier entry.
        HashMap<String,HashMap<String,SelectPersonDatas>> orgMap = new HashMap<>();

        for (SelectedUser user : users) {

            SelectPersonDatas person = new SelectPersonDatas();

            HashMap<String,SelectPersonDatas> customMap;

            String orgId = ""+user.getORG_ID();
            String customId = ""+user.getID();

            if (orgMap.containsKey(orgId)){
                customMap = orgMap.get(orgId);
            }else{
                customMap = new HashMap<>();
            }


            SysOrgUserX userX = new SysOrgUserX();

            userX.setId(customId);

            userX.setOrgAllName(user.getORG_ALL_NAME());

            person.setRealName(user.getREAL_NAME());

            person.setSelect(true);
            person.setSysOrgUserX(userX);
            customMap.put(customId,person);

            orgMap.put(orgId,customMap);

        }

        // The map is saved as JSON text; getSelectedPerson reads it back in the shape that
        // selectedUserIds iterates.
        String selectedPersons = JsonUtil.toJson(orgMap);

        localDataManager.saveSelectedPerson(selectedPersons,SHMeetingActivity.this);
    }

    //保存已选择的部门
    private void saveSelectedDepartments(List<SelectDepartmentUnderGroup> selectedDepartments){

        // Keys departments by org id and marks each one selected before saving them as JSON; a
        // repeated org id keeps the last entry.
        HashMap<String,SelectDepartmentUnderGroup> deptMap = new HashMap<>();

        for (SelectDepartmentUnderGroup selectedDepartment : selectedDepartments) {

            String orgId = selectedDepartment.getOrgId();
            selectedDepartment.setSelect(true);
            deptMap.put(orgId,selectedDepartment);
        }

        String selectedDept = JsonUtil.toJson(deptMap);

        localDataManager.saveSelectedDepartment(selectedDept,SHMeetingActivity.this);
    }

    /**
     * Title bar back button: shows the save-draft prompt when something changed, otherwise leaves
     * directly.
     */
    @Override
    public void onBackClick() {

        if (hasUnsavedChanges()) {
            showSaveDraftsDialog();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same rule as the title bar, and returning true keeps
        // the default back handling from also running.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            if (hasUnsavedChanges()) {
                showSaveDraftsDialog();
            } else {
                finish();
            }

            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    //判断用户所有操作，是否有数据改变
    private boolean hasUnsavedChanges() {

        // Create mode counts any non-empty field, recipient or attachment as a change. Change and
        // cancel modes always count as changed. Draft mode compares the current values with
        // originalValues; if fillDraftData never ran, the snapshot is empty and any comparison
        // reports a change.
        String title = "";
        if (operationType.equals("change")){//变更通知
            title = subjectText.getText().toString();
        }else{//创建通知或草稿
            title = subjectEdit.getText().toString();
        }

        String startTime = meetingTimeText.getText().toString();//开始时间

        String content = contentEdit.getText().toString();//内容
        String address = addressEdit.getText().toString();

        String selectedUserIds = selectedUserIds();
        String selectedOrgIds = selectedOrgIds();
        String attachIds = attachmentIds();

        if (operationType.equals("创建")){//  创建通知
            if ((title == null || title.equals(""))
                    && (startTime == null || startTime.equals(""))
                    && (content == null || content.equals(""))
                    && (address == null || address.equals(""))
                    && (selectedUserIds == null) &&( selectedOrgIds==null) && (attachIds.equals(""))) {

                return false;
            }

            return true;

        }else if(operationType.equals("change") || operationType.equals("cancel")){//变更通知
            return true;
        }else{// 草稿

            HashMap<String, Object> resultMap = new HashMap<>();


            resultMap.put("noticeTitle", title);
            resultMap.put("startTime", startTime);
            resultMap.put("noticeProfile", content == null ? "" : content);

            resultMap.put("noticeAdress", address);

            resultMap.put("selectedUsers", selectedUserIds == null ? "" : selectedUserIds);
            resultMap.put("orgArray", selectedOrgIds == null ? "" : selectedOrgIds);
            resultMap.put("attrArray", attachIds);

            // HashMap.equals compares keys and values, so the key set here must stay identical to
            // the one written in fillDraftData.
            if (!resultMap.equals(originalValues)) {
                return true;
            }

            return false;

        }
    }

    //判断用户所有操作，是否有数据
    private boolean hasContent() {

        // True when any title, time, content, address, recipient or attachment is present; both
        // save-draft paths use it to avoid posting an empty draft.
        String title = "";
        if (operationType.equals("change")){//变更通知
            title = subjectText.getText().toString();
        }else{//创建通知或草稿
            title = subjectEdit.getText().toString();
        }

        String startTime = meetingTimeText.getText().toString();//开始时间

        String content = contentEdit.getText().toString();//内容
        String address = addressEdit.getText().toString();

        String selectedUserIds = selectedUserIds();
        String selectedOrgIds = selectedOrgIds();
        String attachIds = attachmentIds();


        if ((title == null || title.equals(""))
                && (startTime == null || startTime.equals(""))
                && (content == null || content.equals(""))
                && (address == null || address.equals(""))
                && (selectedUserIds == null) &&( selectedOrgIds==null) && (attachIds.equals(""))) {

                return false;
        }

        return true;

    }


    //是否保存草稿dialog
    private void showSaveDraftsDialog(){


        // Built once. In every mode other than create, its texts read "更新草稿" so the prompt offers
        // to update the draft instead of saving a new one.
        if (saveDraftsDialog == null) {

            saveDraftsDialog = new CenterDialog(R.layout.dialog_save_drafts, this);

            TextView cancleToSave = (TextView) saveDraftsDialog.findViewById(R.id.cancle_to_save);
            TextView saveToDrafts = (TextView) saveDraftsDialog.findViewById(R.id.save_to_drafts);

            if (!operationType.equals("创建")){
                TextView tipText = (TextView) saveDraftsDialog.findViewById(R.id.edit_add_group_name);
                TextView forText = (TextView) saveDraftsDialog.findViewById(R.id.tip);
                tipText.setText("是否更新草稿？");
                saveToDrafts.setText("更新草稿");
                forText.setText("更新草稿");
            }

            cancleToSave.setOnClickListener(this);
            saveToDrafts.setOnClickListener(this);
        }

        saveDraftsDialog.show();

    }

    //提交草稿
    private void submitDraft(final int finishIndex) {

        // Builds the draft request from the current form. The time gets ":00" appended only when
        // it is set. Change and cancel modes send an empty noticeId, draft mode sends the existing
        // id, and create mode sends no noticeId key. On "0000" it opens the drafts page and closes
        // the stack entry given by finishIndex.
        String title = operationType.equals("change") ? subjectText.getText().toString() : subjectEdit.getText().toString();//标题
        String startTime = meetingTimeText.getText().toString();//开始时间

        String content = contentEdit.getText().toString();//内容
        String address = addressEdit.getText().toString();

        String selectedUserIds = selectedUserIds();
        String selectedOrgIds = selectedOrgIds();
        String attachIds = attachmentIds();

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();

        paramsMap.put("noticeTitle", title);
        paramsMap.put("startTime", startTime.equals("") ? "" : startTime+":00");
        paramsMap.put("endTime", "");

        paramsMap.put("noticeAdress", address);

        paramsMap.put("noticeType", "1");

        paramsMap.put("selectedUsers", selectedUserIds == null ? "" : selectedUserIds);
        paramsMap.put("orgArray", selectedOrgIds == null ? "" : selectedOrgIds);
        paramsMap.put("attrArray", attachIds);
        paramsMap.put("noticeStatus", "1001");//草稿状态

        paramsMap.put("noticeProfile", content);

        if (operationType.equals("change") || operationType.equals("cancel")){//变更通知，撤回通知
            paramsMap.put("noticeId", "");
        }
        if (mBundle != null ){
            if (operationType.equals("drafts")){

                paramsMap.put("noticeId",mBundle.getString("noticeId"));

            }

        }

        httpRequestManager.postNoticeDraft("save", paramsMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {

            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse result) {

                String resCode = result.getResult();

                if (resCode.equals("0000")) {

                    startPage(null,SHDraftsActivity.class);

                    activityManager.finishActivity(finishIndex);

                } else {
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }


            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String msg = errorCode.getReason();

                loadingDialog.dismiss();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRecyclerview, msg);
                }

            }
        });

    }


    //通知部门个数
    private int updateSelectedDeptCount() {

        // Counts the stored departments (0 when nothing is stored), writes the count into the
        // label and returns it for the confirm dialog.
        HashMap<String, SelectDepartmentUnderGroup> selectedMap = localDataManager.getSelectedDepartment(SHMeetingActivity.this);

        int size = 0;
        if (selectedMap != null) {
            size = selectedMap.size();
        }

        departmentText.setText("已选择" + size + "个部门");

        return size;

    }

    //通知人员个数
    private int updateSelectedUserCount() {

        // Sums the people across all org groups. The label is only rewritten when a map is stored;
        // otherwise the method returns 0 and leaves the label unchanged.
        HashMap<String, HashMap<String, SelectPersonDatas>> selectedMap = localDataManager.getSelectedPerson(SHMeetingActivity.this);
        int size = 0;
        if (selectedMap != null) {

            for (Map.Entry<String, HashMap<String, SelectPersonDatas>> orgEntry : selectedMap.entrySet()) {

                HashMap<String, SelectPersonDatas> cusMap = orgEntry.getValue();

                if (cusMap != null) {
                    size += cusMap.size();
                }

            }

            personText.setText("已选择" + size + "个人");

            return size;
        }

        return 0;
    }


    //检查服务器时间,并判断开始时间和当前时间间隔是否不小于10分钟,0选择时间,1提交时间
    private void checkServerTime(final int flag, final View view) {

        // Fetches the server clock, expected as a millisecond count in a string. Flag 0 validates
        // the date dialog's choice and writes the display time. Flag 1 runs the send checks in
        // order: the ten-minute rule, recipients, the confirmation checkbox, and then the confirm
        // dialog with the counts.
        httpRequestManager.postNoticeList("getCurrentDate", null, GetCurrentDateResponse.class, false, new ApiService.ResponseCallback<GetCurrentDateResponse>() {

            @Override
            public void onSuccess(Response<GetCurrentDateResponse> response, GetCurrentDateResponse result) {

                String resCode = result.getResult();
                if (resCode.equals("0000")) {


                    GetCurrentDateResponse.DataBean data = result.getData();
                    if (data == null) {

                        serverTimeMillis = System.currentTimeMillis();

                    } else {

                        String timeStr = data.getCurrentDate();
                        if (timeStr == null || timeStr.equals("")) {

                            serverTimeMillis = System.currentTimeMillis();

                        } else {

                            serverTimeMillis = Long.parseLong(timeStr);
                        }

                    }

                    // Both branches touch views and dialogs, so the work is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (flag == 0) {

                                boolean checkValid = isTimeValid(view);

                                if (checkValid){


                                    // Zero-pads month and day so the display reads "yyyy/MM/dd
                                    // HH:mm"; month 3 and day 7 become "03" and "07".
                                    String month = (selectedMonth < 10 ? ("0" + selectedMonth):(selectedMonth + "")) + "";
                                    String day = (selectedDay < 10 ? ("0" + selectedDay) : (selectedDay + "")) + "";

                                    String time = selectedYear + "/" + month +"/" +day+" "+ selectedTime;
                                    timeDisplayText.setText(time);
                                    timeDialog.dismiss();

                                }

                            } else {

                                String userIds = selectedUserIds();
                                String orgIds = selectedOrgIds();

                                String startTime = meetingTimeText.getText().toString();

                                if (!isStartTimeValid(startTime)){
                                    ToastUtil.show(mRecyclerview,"开始时间不能小于当前时间后10分钟");
                                }else if (userIds == null && orgIds == null) {
                                    ToastUtil.show(mRecyclerview,"请选择接收人或接收部门");
                                } else {

                                    if (!confirmCheckBox.isChecked()) {
                                        ToastUtil.show(mRecyclerview, "请您确认本通知不包含涉密信息");
                                        return;
                                    }

                                    // Both count methods also refresh their labels, which passes
                                    // the current numbers to the dialog and keeps the screen in
                                    // sync.
                                    showConfirmSendDialog(updateSelectedDeptCount(),updateSelectedUserCount());

                                }

                            }


                        }
                    });
                } else {
                    String msg = result.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }

            }

            @Override
            public void onFailure(Response<GetCurrentDateResponse> response, ErrorCode errorCode) {

                String msg = errorCode.getReason();

                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mRecyclerview, msg);
                }

            }
        });

    }

    /**
     * Turns '-' into '/' so both separator styles can go through parseCalendarSlash. 600000 ms is
     * ten minutes: with the server at 09:00:00, a start of 09:10 gives exactly 600000 and passes,
     * while 09:09 fails.
     */
    private boolean isStartTimeValid(String startTime) {

        startTime = startTime.replace("-","/");

        Calendar startCalendar = CommonUtils.parseCalendarSlash(startTime);

        long currentSTime = startCalendar.getTimeInMillis();

        long diff = currentSTime-serverTimeMillis;

        return ((diff) >= 600000 ? true:false);

    }

    //选择时间大于等于当前时间+10分钟
    private boolean isTimeValid(final View v) {

        // clear() zeroes the milliseconds and other fields, so the result depends only on the
        // chosen date and time in the default time zone. The month goes in as selectedMonth-1
        // because java.util.Calendar months start at 0.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();

        String hour = selectedTime.split(":")[0];
        String minute = selectedTime.split(":")[1];

        calendar.set(selectedYear,selectedMonth-1,selectedDay, Integer.parseInt(hour),Integer.parseInt(minute),0);

        long currentSTime = calendar.getTimeInMillis();

        if (((currentSTime-serverTimeMillis) >= 600000)){

            return true;

        }else{

            ToastUtil.show(v,"开始时间不能小于当前时间后10分钟");

            return false;

        }

    }

    //提交会议前对话框，告诉用户人数和部门个数
    private void showConfirmSendDialog(int deptSize,int userSize){
        // Chooses one of three messages: both counts when both are positive, departments only when
        // only departments are positive, otherwise people only. For example, 0 departments and 5
        // people shows only the people count.
        if (confirmDialog == null){
            confirmDialog = new CenterDialog(R.layout.dialog_select_org_people, this);
        }
        TextView showCent = (TextView) confirmDialog.findViewById(R.id.select_cent);

        if (deptSize > 0 && userSize >0){
            showCent.setText("    本次发送范围：接收部门共"+deptSize+"个，接收人员共"+userSize+"个，请确认！");
        }else if(deptSize > 0){
            showCent.setText("    本次发送范围：接收部门共"+deptSize+"个，请确认！");
        }else{
            showCent.setText("    本次发送范围：接收人员共"+userSize+"个，请确认！");
        }

        TextView cancleToSet = (TextView) confirmDialog.findViewById(R.id.select_cancl);
        TextView sureToSend = (TextView) confirmDialog.findViewById(R.id.select_ok);

        cancleToSet.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
        });

        sureToSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Confirming moves on to the password step; the actual submit happens only after
                // verifyPassword succeeds.
                showPasswordDialog();

            }
        });
        confirmDialog.show();
    }

}
