/*
 * Runs a form for creating, editing or resending a material-collection notice, covering subject,
 * content, deadline, recipients and uploaded attachments. Draft data loaded from the server fills
 * the form and a snapshot used to detect unsaved edits. Selected people and departments live in
 * localDataManager, not in fields, and every read goes back to it. Publishing runs in a fixed
 * order: local field checks, a server clock fetch, a ten-minute deadline check, a scope dialog, a
 * password dialog, password verification on the server, and then the save request. Saving a draft
 * skips all of that and posts the current fields directly.
 */
package com.torvotra.gwt3.apply.notify.activity;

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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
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
 * 功能描述：材料征集
 */
public class SHMaterialCollectionActivity extends SHBaseUnProcessBackActivity {

    /**
     * Single list that holds the form header, one row per attachment plus the add-placeholder row,
     * and the footer with the confirmation checkbox.
     */
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    /**
     * Clicking this bound view saves a draft through onProcessViewClicked, using the same
     * source-type mapping as the save-drafts dialog.
     */
    @BindView(R.id.m_juqian)
    RTextView mJuqian;
    /**
     * Clicking this bound view starts the publish checks in onProcessViewClicked, which end in
     * handleTimeAction with action code 1.
     */
    @BindView(R.id.m_qianshou)
    RTextView mQianshou;
    @BindView(R.id.m_sign_in)
    LinearLayout mSignIn;

    //附件集合
    List<FileOrImage> fileList = new ArrayList<>();
    /**
     * Adapter over fileList, whose first item is always the add placeholder, so attachment k sits
     * at fileList index k+1 and at attachmentList index k.
     */
    private FileListAdapter attachmentAdapter;
    /**
     * Holds only the files picked in the latest selection. uploadFiles sends this batch, and
     * remove() uses it to undo the batch after a failed upload.
     */
    private ArrayList<FileOrImage> newFileList = new ArrayList<>();
    //要发送的附件集合
    private List<AttachmentList> attachmentList = new ArrayList<>();
    /**
     * Shown during uploads and while the final save request is in flight, and dismissed in their
     * callbacks.
     */
    private SHLoadingDialog loadingDialog;
    //来源类型：创建、草稿、更改、取消
    private String sourceType = "创建";
    //Activity帮助类
    private ActivityStack activityHelper = ActivityStack.getInstance();
    /**
     * Built once on first use by showPasswordDialog and reused, with its buttons routed to onClick
     * cases cancle and finish.
     */
    private CenterDialog passwordDialog;
    /**
     * Deadline picker dialog, created lazily in showTimeDialog. The select_meeting_time case uses
     * a separate local dialog with the same name.
     */
    private CenterDialog selectTimeDialog;
    /**
     * Calendar inside selectTimeDialog. Its selectable range is reset to start at today's date
     * each time the dialog opens.
     */
    private CalendarView calendarView;
    private CenterDialog saveDraftsDialog;
    /**
     * showTimeView and selectTimeView belong to the deadline dialog, and subjectTextView is the
     * read-only title shown instead of subjectEdit in change mode.
     */
    private TextView showTimeView, selectTimeView,subjectTextView;
    private TextView departmentView, personView,deadlineView;
    private View departmentLine;
    private RelativeLayout departmentLayout;
    private EditText subjectEdit, contentEdit, addressEdit;
    private CheckBox confirmCheckBox;
    /**
     * Intent extras. A non-null value means the page edits an existing notice, and its noticeId is
     * sent back on save and publish.
     */
    private Bundle mBundle;
    /**
     * Time of day as "HH:mm", seeded from the device clock in showTimeDialog and replaced by the
     * time picker callback.
     */
    private String selectedTime;
    /**
     * selectedYear, selectedMonth and selectedDay change only in onCalendarSelect. The month is
     * kept as 1 to 12, since isStartTimeValid subtracts one for java.util.Calendar.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Month and day shown as current when the deadline dialog last opened. They set the calendar's
     * lower bound and block scrolling back from that month.
     */
    private int baseMonth;
    private int baseDay;
    /**
     * Field values recorded after a draft loads, under the same six keys that hasUnsavedChanges
     * builds, so a plain map equality shows whether anything changed.
     */
    private HashMap<String, String> draftSnapshot = new HashMap<>();
    //向服务器请求的当前时间
    private long currentTime;
    /**
     * Scope confirmation dialog, built once. Its count text and button listeners are refreshed on
     * every show.
     */
    private CenterDialog sendScopeDialog;
    private CenterDialog deleteTipDialog;
    /**
     * Confirm button of the delete dialog. Its tag carries the fileList index of the row being
     * deleted into the finish_tip case.
     */
    private TextView deleteButton;
    /**
     * Password confirm button. verifyPassword disables it during the check, and showPasswordDialog
     * enables it again on every show.
     */
    private TextView confirmButton;
    private REditText passwordEdit;

    /**
     * Sets the title bar and inflates the shared create-meeting layout, which initData then
     * relabels for material collection.
     */
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_create_meeting);
        setBackText("业务");
    }

    /**
     * Builds the form inside the RecyclerView. readIntentExtras runs first so that sourceType and
     * mBundle are set before the later checks, and draft loading starts as early as possible.
     */
    @Override
    protected void initData() {
        //获取传递过来的数据
        readIntentExtras();
        // Registers this page with the shared ActivityStack. onDestroy removes it again.
        activityHelper.push(this);
        //加载dialog
        loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        //清除缓存数据
        localDataManager.clearSelectedDepartment(this);
        // Starts with no selected people or departments, so counts and ids reflect only this form.
        localDataManager.clearSelectedPerson(this);

        //给列表填入数据
        fileList.clear();

        // Placeholder row flagged as "add". It stays at index 0, which is why every attachment
        // index is offset by one from attachmentList.
        FileOrImage fileOrImage = new FileOrImage();
        fileOrImage.setAdd(true);
        fileList.add(fileOrImage);
        attachmentAdapter = new FileListAdapter(this, fileList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(attachmentAdapter);

        //RecyclerView item 侧滑
        attachmentAdapter.setSwipeMenuCreator(swipeMenuCreator);
        // Attaches the swipe-to-delete menu. Which rows get it is decided by view type in
        // swipeMenuCreator.
        attachmentAdapter.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        //添加headView
        View headView = View.inflate(this, R.layout.layout_meeting_create_header, null);

        // The header adds to adapter positions, so the swipe listener subtracts
        // mRecyclerview.getHeadView() to get a fileList index.
        mRecyclerview.addHeaderView(headView);
        //类型  通知  会议
        TextView notifyType = headView.findViewById(R.id.title);
        notifyType.setText("创建材料征集");
        //地点布局隐藏
        View addressLayout = headView.findViewById(R.id.lin_address);
        // The address row is hidden, but addressEdit is still read and sent as noticeAdress, so it
        // normally goes out empty.
        addressLayout.setVisibility(View.GONE);
        View addressLine = headView.findViewById(R.id.addressLine);
        addressLine.setVisibility(View.GONE);
        //会议时间字段
        RadioButton timeButton = headView.findViewById(R.id.left_rb);
        // Reuses the meeting-time radio label as the deadline label.
        timeButton.setText("截止时间：");
        //截止时间
        deadlineView = headView.findViewById(R.id.meeting_time);
        // Opens showTimeDialog. The chosen value is written back into this view as "yyyy/MM/dd
        // HH:mm".
        deadlineView.setOnClickListener(this);
        deadlineView.setHint("请选择截止时间");
        subjectTextView = headView.findViewById(R.id.tv_meeting_subject);
        departmentView = headView.findViewById(R.id.tv_department);
        personView = headView.findViewById(R.id.select_person);
        departmentView.setOnClickListener(this);
        // Local view that shadows the selectTimeView field. Its click reaches onClick case
        // select_time_view, which opens department selection.
        View selectTimeView = headView.findViewById(R.id.select_time_view);
        selectTimeView.setOnClickListener(this);
        personView.setOnClickListener(this);

        departmentLayout = headView.findViewById(R.id.rl_select_department);
        departmentLine = headView.findViewById(R.id.department_line);

        //主题
        subjectEdit = headView.findViewById(R.id.edit_meeting_subject);
        subjectEdit.setHint("请输入材料征集主题（必填）");
        TextView editTitle = headView.findViewById(R.id.edit_meeting_tittle);
        editTitle.setText("材料征集内容");
        // Caps the subject at 50 characters after every edit.
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 60 characters deletes indices 50 to 60. The deletion fires this callback
                // again, but the length is then 50, so trimming stops after one pass.
                if (s.length()>50){
                    ToastUtil.show(mRecyclerview, "标题不能超过50字！");
                    s.delete(50, s.length());
                }
            }
        });
        //内容
        contentEdit = headView.findViewById(R.id.edit_meeting_content);
        contentEdit.setHint("请输入材料征集内容......");
        addressEdit = headView.findViewById(R.id.edit_meeting_address);

        //权限判断  显示隐藏
        departmentLayout.setVisibility(View.GONE);
        // Department selection stays hidden unless checkPublishPermission reports permission.
        departmentLine.setVisibility(View.GONE);

        //添加底布局
        View footerView = View.inflate(this, R.layout.layout_meeting_create_footer, null);
        // The footer holds the secrecy checkbox that handleTimeAction requires before the send
        // dialog appears.
        mRecyclerview.addFooterView(footerView);
        View space = footerView.findViewById(R.id.space);
        //底布局
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(SHMaterialCollectionActivity.this, 150.0F));
        // Pads the footer to 150dp so the last rows can scroll clear of the bottom buttons.
        space.setLayoutParams(layoutParams);

        //复选框
        confirmCheckBox = footerView.findViewById(R.id.forget);
        // Clicks route to onClick case forget, which swaps the checkbox background to match its
        // checked state.
        confirmCheckBox.setOnClickListener(this);
        TextView contentText = footerView.findViewById(R.id.forget_coent);
        contentText.setText("我已确认本材料征集不含任何涉密信息，否则自行承担后果。");

        //判断权限
        checkPublishPermission();
        // Links the adapter's camera and picture actions to the permission requests below.
        setAttachmentCallbacks();

    }


    /**
     * Enables delivery of selection events to onEventMessage so the recipient counts refresh after
     * returning from the pickers.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Refreshes one recipient label per event.
     */
    @Override
    protected void onEventMessage(EventMessage event) {
        //根据event区分，进行ui刷新
        int code = event.getCode();
        // Codes 60002, 60003 and 60006 refresh the person count. Every other code refreshes the
        // department count.
        if (code != 60002 && code != 60003 && code != 60006) {
            updateDepartmentCount();
        } else {
            updatePersonCount();
        }
    }

    /**
     * Title-bar back. It asks about saving only when hasUnsavedChanges reports a difference,
     * otherwise it closes directly.
     */
    @Override
    public void onBackClick() {
        //判断是否有内容需要保存
        if (hasUnsavedChanges()) {
            //弹出对话框
            showSaveDraftsDialog();
        } else {
            finish();
        }
    }

    /**
     * Shared click dispatcher for the header views and for every dialog built with this as
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_person://选择人员
                // In change mode recipients are fixed. The null check matters because sourceType
                // comes from the intent extra.
                if (sourceType != null && sourceType.equals("change")) {
                    ToastUtil.show(mRecyclerview, "不能更改人员");
                } else {
                    //打开"选择人员页面"
                    startPage(null, SHSelectPersonActivity.class);
                }
                break;
            case R.id.select_time_view://选择部门
                if (sourceType != null && sourceType.equals("change")) {
                    ToastUtil.show(mRecyclerview, "不能更改部门");
                } else {
                    Bundle mBundle2 = new Bundle();
                    // The department picker is opened with receiveNoticeType "3", the same value
                    // sent as noticeType for this notice.
                    mBundle2.putString("receiveNoticeType", "3");
                    startPage(mBundle2, SHSelectDeparetmentActivity.class);
                }
                break;
            // Deadline field tapped, which opens the calendar dialog.
            case R.id.meeting_time:
                showTimeDialog();
                break;
            case R.id.iv_time_behinde://向后（右）箭头
                calendarView.scrollToNext();
                break;
            case R.id.iv_time_fore://向前（左）箭头
                // Blocks paging earlier than the month that was current when the dialog opened, so
                // the calendar cannot leave the allowed range.
                if (selectedMonth == baseMonth) {
                    ToastUtil.show(v, "截止日期不能早于今天");
                    return;
                }
                calendarView.scrollToPre();
                break;
            case R.id.time_cancle://取消
                selectTimeDialog.dismiss();
                break;
            case R.id.time_entify://确定
                // Action code 0 fetches the server time and, when the chosen date and time is at
                // least ten minutes ahead, writes it to deadlineView.
                handleTimeAction(0, v);
                break;
            case R.id.cancle_to_save://不保存，知道了
                saveDraftsDialog.dismiss();
                // Leaving without saving hands a code to the shared ActivityStack by source type:
                // 3 for change or cancel, 2 for drafts. A new notice just finishes.
                if (sourceType.equals("change") || sourceType.equals("cancel")) {
                    activityHelper.finishActivity(3);
                } else if (sourceType.equals("drafts")) {
                    activityHelper.finishActivity(2);
                } else {
                    finish();
                }
                break;
            case R.id.save_to_drafts://保存草稿，更新草稿
                saveDraftsDialog.dismiss();
                // Saves only when at least one field has content, using the same source-type codes
                // as the leave path.
                if (hasContent()) {
                    if (sourceType.equals("change") || sourceType.equals("cancel")) {
                        saveDraft(3);
                    } else if (sourceType.equals("drafts")) {
                        saveDraft(2);
                    } else {
                        saveDraft(1);
                    }
                } else {
                    ToastUtil.show(mRecyclerview, "没有可保存的内容");
                }
                break;
            case R.id.forget://选择框
                // Keeps the custom background in step with the checked state that the framework
                // has already toggled.
                if (confirmCheckBox.isChecked()) {
                    confirmCheckBox.setChecked(true);
                    confirmCheckBox.setBackgroundResource(R.mipmap.meeting_select_true);
                } else {
                    confirmCheckBox.setChecked(false);
                    confirmCheckBox.setBackgroundResource(R.mipmap.meeting_select_false);
                }
                break;
            case R.id.select_meeting_time:
                // A separate local dialog for the time wheel, distinct from the selectTimeDialog
                // field.
                CenterDialog selectTimeDialog = new CenterDialog(R.layout.dialog_time_select, this);
                TimePicker timePicker = new TimePicker(this, selectTimeDialog);
                StringBuilder dateBuilder = new StringBuilder();
                dateBuilder.append(selectedYear);
                // Zero-pads month and day, so month 5 becomes "05" and day 12 stays "12".
                dateBuilder.append("/" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth));
                dateBuilder.append("/" + (selectedDay < 10 ? "0" + selectedDay : selectedDay));
                dateBuilder.append(" ");
                // Takes the current label text as the time, so the picker opens on the time last
                // shown.
                selectedTime = selectTimeView.getText().toString();
                dateBuilder.append(selectedTime);

                // The picker returns "HH:mm". Both selectedTime and the label are updated, so the
                // confirm step sees the new time.
                timePicker.show(dateBuilder.toString(), this, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        selectedTime = time;
                        selectTimeView.setText(time);
                    }
                });
                selectTimeDialog.show();
                break;
            case R.id.cancle://取消发布
                passwordDialog.dismiss();
                break;
            case R.id.finish://完成（确定密码）
                verifyPassword(v);
                break;
            case R.id.cancle_tip:
                deleteTipDialog.dismiss();
                break;
            case R.id.finish_tip://完成（确定删除）

                // Index into fileList stored by showDeleteDialog. Index 0 is the add placeholder,
                // so attachments start at 1.
                int tag = (int) v.getTag();
                // The cast to int selects remove(int), which removes by position rather than by
                // object.
                fileList.remove(tag);
                int size = attachmentList.size();
                if (size >0 ){//只移除集合中的数据
                    // Maps fileList index to attachmentList index. Deleting fileList row 2 removes
                    // attachment 1, and rows without an uploaded entry leave attachmentList
                    // unchanged.
                    if (tag-1<size){
                        attachmentList.remove(tag-1);
                    }
                }
                // Resets the adapter to the updated list so the removed row disappears.
                attachmentAdapter.setData(fileList);
                attachmentAdapter.notifyDataSetChanged();
                deleteTipDialog.dismiss();
                break;
        }
    }

    /**
     * True when any field has content: subject, deadline, content, at least one selected person or
     * department, or an uploaded attachment.
     */
    private boolean hasContent() {
        String subject;
        if (sourceType.equals("change")) {
            subject = subjectTextView.getText().toString();
        } else {
            subject = subjectEdit.getText().toString();
        }
        String deadline = deadlineView.getText().toString();
        String meeting_content = contentEdit.getText().toString();
        String userIds = getSelectedUserIds();
        String orgArray = getSelectedOrgIds();
        String attrArray = getAttachmentIds();

        // Recipient getters return null when nothing is selected, so a null check stands for
        // empty. getAttachmentIds returns "" instead of null.
        return (subject != null && !subject.equals("")) ||
                (deadline != null && !deadline.equals("")) ||
                (meeting_content != null && !meeting_content.equals("")) ||
                userIds != null ||
                orgArray != null ||
                !attrArray.equals("");
    }

    /**
     * Handles the two bottom actions: saving a draft, or starting publication after local checks.
     */
    @OnClick({R.id.m_juqian, R.id.m_qianshou})
    public void onProcessViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_juqian:
                if (hasContent()) {
                    if (sourceType.equals("change") || sourceType.equals("cancel")) {
                        saveDraft(3);
                    } else if (sourceType.equals("drafts")) {
                        saveDraft(2);
                    } else {
                        saveDraft(1);
                    }
                } else {
                    ToastUtil.show(mRecyclerview, "没有可保存的内容");
                }
                break;
            case R.id.m_qianshou:

                //获取标题
                String subject;
                // In change mode the title lives in the read-only subjectTextView, because
                // fillFromDraft hides subjectEdit.
                if (sourceType.equals("change")) {
                    subject = subjectTextView.getText().toString();
                } else {
                    subject = subjectEdit.getText().toString();
                }
                String deadline = deadlineView.getText().toString();

                if (subject == null || subject.equals("")) {
                    ToastUtil.show(mRecyclerview, "请输入标题");
                    return;
                }
                if (deadline== null || deadline.equals("")) {
                    ToastUtil.show(mRecyclerview, "请选择截止时间");
                    return;
                }
                // Action code 1 validates the deadline against the server clock, then recipients
                // and the checkbox, before opening the scope dialog.
                handleTimeAction(1,mRecyclerview);
                break;

        }
    }

    //获取所需权限
    private void checkPublishPermission() {
        //发布权限判断
        HashMap<String, Object> parameterMap = new HashMap<>();
        // Asks the server whether this user may publish to departments. Only a "0000" result with
        // permission true makes the department row visible.
        httpRequestManager.postNoticeMaintenance("checkPermission", parameterMap, PublicPermissionResponse.class, true, new ApiService.ResponseCallback<PublicPermissionResponse>() {
            @Override
            public void onSuccess(Response<PublicPermissionResponse> response, PublicPermissionResponse sHResponse) {
                String result = sHResponse.getResult();
                if (result.equals("0000"))//返回成功
                {

                    PublicPermissionData data = sHResponse.getData();
                    if (data != null) {
                        boolean permission = data.isPermission();
                        // With no permission, or any other result, the department row stays hidden
                        // as initData left it.
                        if (permission) {
                            departmentLayout.setVisibility(View.VISIBLE);
                            departmentLine.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    String msg = sHResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<PublicPermissionResponse> response, ErrorCode errorCode) {
                // Network and server errors are shown only when they carry a reason.
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }

    //发布通知
    private void publishNotice(String publishPwd) {
        // Final send, reached only after verifyPassword succeeds. It checks the fields again and
        // posts them with the verified password.
        String subject;
        if (sourceType.equals("change")) {
            subject = subjectTextView.getText().toString();
        } else {
            subject = subjectEdit.getText().toString();
        }
        String deadline = deadlineView.getText().toString();
        String meeting_content = contentEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String userIds = getSelectedUserIds();
        String orgArray = getSelectedOrgIds();
        if (subject == null || subject.equals("")) {
            ToastUtil.show(mRecyclerview, "请输入标题");
            return;
        }
        if (deadline == null || deadline.equals("")) {
            ToastUtil.show(mRecyclerview, "请选择截止时间");
            return;
        }
        // At least one person or one department is required. Both getters return null when their
        // selection is empty.
        if (userIds == null && orgArray == null) {
            ToastUtil.show(mRecyclerview, "请选择接收人或接收部门");
            return;
        }
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("noticeTitle", subject);
        // This notice type sends no start time, and the deadline goes in endTime.
        parameterMap.put("startTime", "");
        parameterMap.put("noticeProfile", meeting_content == null ? "" : meeting_content);
        // Appends seconds, so a deadline of "HH:mm" reaches the server as "HH:mm:00".
        parameterMap.put("endTime", deadline + ":00");
        parameterMap.put("noticeAdress", address);
        parameterMap.put("noticeType", "3");//材料征集 和 报名 状态值：3
        parameterMap.put("selectedUsers", userIds == null ? "" : userIds);
        parameterMap.put("orgArray", orgArray == null ? "" : orgArray);
        parameterMap.put("attrArray", getAttachmentIds());
        parameterMap.put("noticeId", "");
        // Drafts are saved under their own noticeId. Change and cancel send a fresh notice that
        // points at the original through changeType and changeNoticeId.
        if (mBundle != null) {
            if (!sourceType.equals("drafts")) {
                parameterMap.put("changeType", sourceType);
                parameterMap.put("changeNoticeId", mBundle.getString("noticeId"));
            } else {
                parameterMap.put("noticeId", mBundle.getString("noticeId"));
            }
        }
        parameterMap.put("publishPwd", publishPwd);
        // On "0000" the page opens the sent-notices list and hands the ActivityStack code for the
        // source type, as on leaving.
        httpRequestManager.postNoticeList("save", parameterMap, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse sHResponse) {
                // Dismissed in both callbacks, because verifyPassword showed it just before
                // calling this method.
                loadingDialog.dismiss();
                String result = sHResponse.getResult();
                if (result.equals("0000"))//返回成功
                {
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putString("type", "已发通知");
                    startPage(mBundle1, SHHasTransmitOrSendNotifyActivity.class);
                    if (sourceType.equals("change") || sourceType.equals("cancel")) {
                        activityHelper.finishActivity(3);
                    } else if (sourceType.equals("drafts")) {
                        activityHelper.finishActivity(2);
                    } else {
                        finish();
                    }
                } else {
                    String msg = sHResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }

    //显示输入密码的dialog
    private void showPasswordDialog() {
        // First use builds the dialog and masks the input as a password. Later calls only enable
        // the button again and show it.
        if (passwordDialog == null) {
            passwordDialog = new CenterDialog(R.layout.dialog_password, this);
            TextView cancleTextView = passwordDialog.findViewById(R.id.cancle);
            confirmButton = passwordDialog.findViewById(R.id.finish);
            TextView confirmContentTV = passwordDialog.findViewById(R.id.show_cent);
            confirmContentTV.setText("发送后2分钟内可自行撤回，超过2分钟只能进行变更，若需撤销请联系管理员。");
            TextView confirmTitleTV = passwordDialog.findViewById(R.id.tip);
            confirmTitleTV.setText("请输入密码");
            passwordEdit = passwordDialog.findViewById(R.id.edit_add_group_name);
            passwordEdit.setHint("请输入密码");
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmButton.setText("确认");
            cancleTextView.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }
        // The button may still be disabled from an earlier verification, so it is enabled on every
        // show.
        confirmButton.setEnabled(true);
        passwordDialog.show();
    }

    /**
     * Joins attachment ids with commas, so ids 7 and 9 give "7,9". An empty list gives "", never
     * null.
     */
    private String getAttachmentIds() {
        int length = attachmentList.size();
        if (length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (AttachmentList attachment : attachmentList) {
                builder.append(attachment.getId()).append(",");
            }
            String ids = builder.toString();
            // Cuts the trailing comma that the loop always adds after the last id.
            return ids.substring(0, ids.length() - 1);
        }
    }

    //从服务端验证密码是否正确
    private void verifyPassword(View v) {
        // Checks the password on the server before publishing. An empty entry only shows a toast.
        String password = passwordEdit.getText().toString();
        if (password != null && !password.equals("")) {
            HashMap<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("password", password);
            // Disables the button so repeated taps cannot send parallel checks. Each failure path
            // enables it again.
            v.setEnabled(false);
            httpRequestManager.postUserZone("judgePhone", parameterMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                    String result = shResponse.getResult();
                    if (result.equals("0000"))//返回成功
                    {
                        passwordDialog.dismiss();
                        loadingDialog.show();
                        // The password is checked first and then sent once more as publishPwd with
                        // the save request.
                        publishNotice(password);
                    } else {
                        String msg = shResponse.getMsg();
                        if (msg != null && !msg.equals("")) {
                            ToastUtil.show(v, msg);
                        }
                        v.setEnabled(true);

                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    String reason = errorCode.getReason();
                    if (reason != null && !reason.equals("")) {
                        ToastUtil.show(v, reason);
                    }
                    // Clears the field only when the reason reports a wrong password, so other
                    // errors keep what the user typed.
                    if (reason != null && reason.contains("密码错误")) {
                        passwordEdit.setText("");
                    }
                    v.setEnabled(true);
                }
            });
        } else {
            ToastUtil.show(v, "请输入密码");
        }
    }

    /**
     * Reads the nested selection map of org id to user id to person, and joins every user id
     * across all orgs with commas.
     */
    private String getSelectedUserIds() {
        HashMap<String, HashMap<String, SelectPersonDatas>> personDatasMap = localDataManager.getSelectedPerson(this);
        if (personDatasMap != null) {
            StringBuilder userIds = new StringBuilder();
            Set<Map.Entry<String, HashMap<String, SelectPersonDatas>>> entrys = personDatasMap.entrySet();
            for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : entrys) {
                HashMap<String, SelectPersonDatas> users = entry.getValue();
                Set<Map.Entry<String, SelectPersonDatas>> userSet = users.entrySet();
                for (Map.Entry<String, SelectPersonDatas> userEntry : userSet) {
                    SelectPersonDatas personDatas = userEntry.getValue();
                    // Each stored person must carry a SysOrgUserX whose id is the user id.
                    // restoreSelectedUsers builds that shape.
                    userIds.append(personDatas.getSysOrgUserX().getId()).append(",");
                }
            }
            String ids = userIds.toString();
            // Returns null when the maps hold no users, so an empty selection and a missing one
            // look the same to callers.
            return ids.length() == 0 ? null : ids.substring(0, ids.length() - 1);
        } else {
            return null;
        }
    }

    /**
     * Joins the orgId of every stored department with commas. It returns null when nothing is
     * stored or the map is empty.
     */
    private String getSelectedOrgIds() {
        HashMap<String, SelectDepartmentUnderGroup> departments = localDataManager.getSelectedDepartment(this);
        if (departments == null) {
            return null;
        } else {
            Set<Map.Entry<String, SelectDepartmentUnderGroup>> entrySet = departments.entrySet();
            StringBuilder orgIds = new StringBuilder();
            for (Map.Entry<String, SelectDepartmentUnderGroup> entry : entrySet) {
                SelectDepartmentUnderGroup department = entry.getValue();
                orgIds.append(department.getOrgId()).append(",");
            }
            String ids = orgIds.toString();
            return ids.length() == 0 ? null : ids.substring(0, ids.length() - 1);
        }
    }

    /**
     * Builds the deadline dialog once, then on each show resets the range and the month label to
     * the calendar's current date.
     */
    private void showTimeDialog() {
        if (selectTimeDialog == null) {
            selectTimeDialog = new CenterDialog(R.layout.dialog_select_time, this);
            calendarView = selectTimeDialog.findViewById(R.id.calendarView);
            showTimeView = selectTimeDialog.findViewById(R.id.show_time);
            View foreB = selectTimeDialog.findViewById(R.id.iv_time_fore);
            foreB.setOnClickListener(this);
            View behindB = selectTimeDialog.findViewById(R.id.iv_time_behinde);
            behindB.setOnClickListener(this);
            View cancle = selectTimeDialog.findViewById(R.id.time_cancle);
            cancle.setOnClickListener(this);
            View confirm = selectTimeDialog.findViewById(R.id.time_entify);
            confirm.setOnClickListener(this);
            // Seeds the time label from the device clock. Hour 9 and minute 5 become "09:05".
            int selectedHour = CommonUtils.getCurrentHour();
            int selectedMinute = CommonUtils.getCurrentMinute();
            selectTimeView = selectTimeDialog.findViewById(R.id.select_meeting_time);
            selectTimeView.setOnClickListener(this);
            selectedTime = (selectedHour < 10 ? "0" + selectedHour : selectedHour) + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute);
            selectTimeView.setText(selectedTime);
            // Only a selection updates the chosen year, month and day. Until the user taps a date
            // they keep their earlier values.
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                    // Fired for dates before the lower bound set by setRange below.
                    ToastUtil.show(calendarView, "开始日期不能早于今天");
                }

                @Override
                public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                    selectedYear = calendar.getYear();
                    selectedMonth = calendar.getMonth();
                    selectedDay = calendar.getDay();
                    showTimeView.setText(selectedMonth + "月 " + calendar.getYear());
                }
            });
        }
        // Reads today from the calendar on every show, so a dialog left open across midnight picks
        // up the new day next time.
        int curMonth = calendarView.getCurMonth();
        int curYear = calendarView.getCurYear();
        int curDay = calendarView.getCurDay();
        baseMonth = curMonth;
        baseDay = curDay;
        showTimeView.setText(curMonth + "月 " + curYear);
        // From today to the end of year 3000, so the lower bound is the only real limit.
        calendarView.setRange(curYear, baseMonth, baseDay, 3000, 12, 31);
        selectTimeDialog.show();
    }

    /**
     * Clears the shared selections on every finish path so the next form does not inherit these
     * recipients.
     */
    @Override
    public void finish() {
        localDataManager.clearSelectedDepartment(this);
        localDataManager.clearSelectedPerson(this);
        super.finish();
    }

    /**
     * Camera leads to the image selector and picture leads to the file picker, each behind its own
     * permission request.
     */
    private void setAttachmentCallbacks() {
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

    ///////////////////////////////////选择照片////////////////////////////////////////
    private void requestCameraPermission() {
        //通过框架申请摄像头权限
        PermissionRequest.withActivity(this)
                .setRequestCode(AppConstants.CAMERA)
                .setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request();
    }

    //获取到摄像头权限打开图片选择页面
    @GrantedPermission(code = AppConstants.CAMERA)
    private void toSelectPic() {
        // Remaining slots for ten attachments, with one added back for the placeholder. With 3
        // attachments, fileList has 4 items and 10 − 4 + 1 = 7. Request code 70001 matches
        // onActivityResult.
        ImageSelector.openWithMaxCount(this, 70001, false, 10 - fileList.size() + 1, 20);
    }

    /**
     * Bound to the camera request code and shows a toast.
     */
    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        ToastUtil.show(mRecyclerview, "您取消了打开相机");
    }

    /**
     * Camera denial shows a dialog and keeps scanning. Storage denial shows its dialog and stops,
     * so at most one storage dialog appears.
     */
    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData pageData) {
        if (pageData == null) {
            return;
        }
        List<String> items = pageData.getItems();
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(SHMaterialCollectionActivity.this);
        for (int i = 0; i < items.size(); i++) {
            if ("android.permission.CAMERA".equals(items.get(i))) {
                zslProcessPermissionUtil.showPermissionDialog("打开相机", getPackageName());
            } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(items.get(i))) {
                zslProcessPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
                return;
            }
        }
    }

    ///////////////////////////////////选择文件////////////////////////////////////////
    private void requestStoragePermission() {
        //通过框架申请存储权限
        PermissionRequest.withActivity(this)
                .setRequestCode(50002)
                .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                .request();
    }

    //获取到存储权限打开文件选择页面
    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        //启动文件选择页面
        ActivityResultHelper resultHelper = new ActivityResultHelper(this);
        // The result goes to the ActivityResultHelper listener, not to onActivityResult.
        Intent intent = new Intent(this, FilePickerActivity.class);
        Bundle bundle = new Bundle();
        // Same slot count as toSelectPic, with limitSize 20 passed as toSelectPic passes it.
        bundle.putInt("COUNT", 10 - fileList.size() + 1);
        bundle.putInt("limitSize", 20);
        intent.putExtras(bundle);
        resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                if (resultCode == RESULT_OK) {
                    // Clears the previous batch first, so uploadFiles and remove() act only on
                    // these files.
                    newFileList.clear();
                    ArrayList<FileEntity> selectedFiles = intent.getParcelableArrayListExtra("selectFileResult");
                    for (FileEntity file : selectedFiles) {
                        FileOrImage fileOrImage = new FileOrImage();
                        fileOrImage.setFilePath(file.getPath());
                        newFileList.add(fileOrImage);
                    }
                    // Rows are added before the upload. If it fails, remove() takes them out
                    // again.
                    fileList.addAll(newFileList);
                    uploadFiles();
                }
            }
        });

    }

    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        ToastUtil.show(mRecyclerview, "您取消了读取SD卡");
    }

    /**
     * Storage denial opens the same SD-card dialog that the camera path uses.
     */
    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData pageData) {
        if (pageData == null) {
            return;
        }
        ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(SHMaterialCollectionActivity.this);
        zslProcessPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image selector result (70001) is handled here. File picks come back through
        // ActivityResultHelper.
        if (requestCode == 70001) {
            if (resultCode == RESULT_OK && data != null) {
                newFileList.clear();
                ArrayList<String> pictures = data.getStringArrayListExtra("select_result");
                for (String filePath : pictures) {
                    FileOrImage fileOrImage = new FileOrImage();
                    fileOrImage.setFilePath(filePath);
                    newFileList.add(fileOrImage);
                }
                fileList.addAll(newFileList);
                uploadFiles();
            }
        }
    }

    //条目的侧滑菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Gives a red delete action to every row whose view type is not item_create_meeting.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            LogUtils.i("viewType","==========="+viewType+"-------------"+R.layout.item_create_meeting);
            if (viewType!=R.layout.item_create_meeting){

                SwipeMenuItem deleteItem = new SwipeMenuItem(SHMaterialCollectionActivity.this)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(SHMaterialCollectionActivity.this, R.color.color_f25d46))
                        .setWidth(120)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }

        }
    };
    //侧滑菜单的点击事件
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // Subtracts the header count, so with one header, adapter position 3 becomes fileList
            // index 2.
            int adapterPosition = menuBridge.getAdapterPosition() - mRecyclerview.getHeadView();
            switch (direction) {
                // Direction −1 is the right-hand menu, the only menu swipeMenuCreator fills.
                case -1:
                    showDeleteDialog(adapterPosition);

                    break;
            }
        }
    };

    /**
     * Reuses one dialog and stores the target row index as the button tag for the finish_tip case.
     */
    private void showDeleteDialog(int position) {
        if (deleteTipDialog == null) {
            deleteTipDialog = new CenterDialog(R.layout.dialog_tip, this);
            TextView cancleTextView = deleteTipDialog.findViewById(R.id.cancle_tip);
            deleteButton = deleteTipDialog.findViewById(R.id.finish_tip);
            TextView confirmTitleTV = deleteTipDialog.findViewById(R.id.edit_add_group_name);
            confirmTitleTV.setText("确定删除附件？");
            cancleTextView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            deleteButton.setText("删除");
        }
        deleteButton.setTag(position);
        deleteTipDialog.show();
    }

    //上传附件到服务器
    private void uploadFiles() {
        // Uploads only the latest batch in one multipart request under the "file" key.
        loadingDialog.show();
        HashMap<String, List<File>> fileMap = new HashMap<>();
        List<File> files = new ArrayList<>();
        //转为File
        for (FileOrImage fileOrImage : newFileList) {
            files.add(new File(fileOrImage.getFilePath()));
        }
        fileMap.put("file", files);
        // The upload uses a callback type with progress. Progress is not shown, so the loading
        // dialog covers the wait.
        httpRequestManager.uploadFileList("upload", UploadPhotoResponse.class, null, fileMap, new ApiService.UploadCallback<UploadPhotoResponse>() {
            @Override
            public void onSuccess(Response<UploadPhotoResponse> response, UploadPhotoResponse uploadPhotoResponse) {
                String result = uploadPhotoResponse.getResult();
                loadingDialog.dismiss();
                if (result.equals("0000"))//返回成功
                {
                    List<AttachmentList> list = uploadPhotoResponse.getData().getAttachmentList();
                    if (list != null && list.size() > 0) {
                        // Deletion pairs fileList index i with attachmentList index i−1. Appending
                        // keeps them in step when the response lists one entry per uploaded file,
                        // in upload order.
                        attachmentList.addAll(list);
                        attachmentAdapter.setData(fileList);
                        attachmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    String msg = uploadPhotoResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                    // Any non-"0000" result, like a network failure, removes this batch's rows
                    // from fileList.
                    remove();
                }
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onFailure(Response<UploadPhotoResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
                remove();
            }
        });

    }

    //移除本次选择的附件
    private void remove() {
        // Removes by equality with the exact objects added in this batch, so older rows stay.
        if (newFileList != null && newFileList.size() > 0) {
            fileList.removeAll(newFileList);
        }
    }

    /**
     * A bundle means an existing notice. sourceType comes from the "fromResourcc" extra and the
     * draft is fetched at once.
     */
    private void readIntentExtras() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sourceType = mBundle.getString("fromResourcc");
            loadDraftDetail();
        }
    }

    /**
     * Fetches the stored notice and rebuilds attachments, recipients and fields. The snapshot is
     * written last, in fillFromDraft.
     */
    private void loadDraftDetail() {
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("noticeId", mBundle.getString("noticeId"));
        //草稿不传changeType字段
        if (!sourceType.equals("drafts"))
        {
            // Change and cancel send their mode so the server knows how the notice is being
            // reopened.
            parameterMap.put("changeType", sourceType);
        }

        httpRequestManager.postNoticeList("getNoticeDraftDetail", parameterMap, GetNoticeDraftDetailResponse.class, false, new ApiService.ResponseCallback<GetNoticeDraftDetailResponse>() {
            @Override
            public void onSuccess(Response<GetNoticeDraftDetailResponse> response, GetNoticeDraftDetailResponse sHResponse) {
                String result = sHResponse.getResult();
                loadingDialog.dismiss();
                if (result.equals("0000"))//返回成功
                {
                    GetNoticeDraftData data = sHResponse.getData();
                    if (data != null) {
                        List<AttachmentList> oldAttachmentList = data.getAttrIds();
                        if (oldAttachmentList != null && oldAttachmentList.size() > 0) {
                            // Server attachments replace any local ones, and fileList is rebuilt
                            // with the placeholder first to keep the index offset.
                            attachmentList.clear();
                            attachmentList.addAll(oldAttachmentList);
                            fileList.clear();
                            FileOrImage addFileOrImage = new FileOrImage();
                            addFileOrImage.setAdd(true);
                            fileList.add(addFileOrImage);
                            for (AttachmentList attachmentItem : attachmentList) {
                                FileOrImage fileOrImage = new FileOrImage();
                                // The row path is the server URL for the attachment's stored name,
                                // built from attaPath plus "/" plus storeName.
                                String filePath = httpRequestManager.buildUrl(attachmentItem.getAttaPath()) + "/" + attachmentItem.getStoreName();
                                String attaSize = attachmentItem.getAttaSize();
                                // A missing size becomes "0" so Long.parseLong does not throw on
                                // an empty string.
                                if (attaSize == null || attaSize.equals("")) {
                                    attaSize = "0";
                                }
                                fileOrImage.setFileSize(Long.parseLong(attaSize));
                                fileOrImage.setFilePath(filePath);
                                fileOrImage.setFileName(attachmentItem.getOriginalName());
                                fileList.add(fileOrImage);
                            }
                            attachmentAdapter.setData(fileList);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                        List<SelectedUser> selectedUser = data.getSelectedUser();
                        if (selectedUser != null && selectedUser.size() > 0) {
                            personView.setText("已选择" + selectedUser.size() + "个人");
                            // Restored into localDataManager before fillFromDraft runs, so the
                            // snapshot's selectedUsers matches what the getters later return.
                            restoreSelectedUsers(selectedUser);
                        }
                        List<SelectDepartmentUnderGroup> selectedUsersOrg = data.getSelectedUsersOrg();
                        if (selectedUsersOrg != null && selectedUsersOrg.size() > 0) {
                            departmentView.setText("已选择" + selectedUsersOrg.size() + "个部门");
                            restoreSelectedDepartments(selectedUsersOrg);
                        }
                        // Fields are filled last because fillFromDraft snapshots recipients and
                        // attachments, which the steps above must already have stored.
                        DraftsPageBeanData tbNotice = data.getTbNotice();
                        if (tbNotice != null) {
                            fillFromDraft(tbNotice);
                        }
                    }
                } else {
                    String msg = sHResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }

            }

            @Override
            public void onFailure(Response<GetNoticeDraftDetailResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }

    /**
     * Fills the visible fields from the draft and records draftSnapshot using the same getters and
     * null-to-"" rules as hasUnsavedChanges.
     */
    private void fillFromDraft(DraftsPageBeanData data) {
        String endTime = data.getEndTime();

        String noticeProfile = data.getNoticeProfile();
        // An empty end time gives an empty deadline. This branch is also what keeps substring
        // below from running on an empty string.
        if (endTime.equals("")) {
            deadlineView.setText("");
            draftSnapshot.put("endTime", "");
        } else {
            // Drops the last three characters (":ss"), so "yyyy/MM/dd HH:mm:ss" matches the
            // "HH:mm" form that deadlineView holds.
            draftSnapshot.put("endTime", endTime.substring(0, endTime.length() - 3));
            deadlineView.setText(endTime.substring(0, endTime.length() - 3));
        }
        contentEdit.setText(noticeProfile);
        String noticeTitle = data.getNoticeTitle();
        // Change mode shows the title read-only, and hasContent, hasUnsavedChanges and saveDraft
        // then read subjectTextView.
        if (sourceType.equals("change")) {
            subjectEdit.setVisibility(View.GONE);
            subjectTextView.setVisibility(View.VISIBLE);
            subjectTextView.setText(noticeTitle == null ? "" : noticeTitle);
        } else {
            subjectEdit.setText(noticeTitle == null ? "" : noticeTitle);
            subjectEdit.setSelection(noticeTitle == null ? 0 : noticeTitle.length());
        }
        // The selections were restored just before this call, so these ids describe the loaded
        // draft.
        String userIds = getSelectedUserIds();
        String orgArray = getSelectedOrgIds();
        draftSnapshot.put("noticeTitle", noticeTitle == null ? "" : noticeTitle);
        draftSnapshot.put("noticeProfile", noticeProfile == null ? "" : noticeProfile);
        draftSnapshot.put("selectedUsers", userIds == null ? "" : userIds);
        draftSnapshot.put("orgArray", orgArray == null ? "" : orgArray);
        draftSnapshot.put("attrArray", getAttachmentIds());
    }

    /**
     * Rebuilds the org id → user id → person map that getSelectedUserIds reads, and stores it as
     * JSON in localDataManager.
     */
    private void restoreSelectedUsers(List<SelectedUser> users) {
        HashMap<String, HashMap<String, SelectPersonDatas>> personDatasMap = new HashMap<>();
        for (SelectedUser user : users) {
            SelectPersonDatas selectPersonDatas = new SelectPersonDatas();
            // Concatenating with "" turns the org id into a string key. Users from the same org
            // share one inner map.
            String orgId = user.getORG_ID() + "";
            HashMap<String, SelectPersonDatas> personMap;
            if (personDatasMap.containsKey(orgId)) {
                personMap = personDatasMap.get(orgId);
            } else {
                personMap = new HashMap<>();
            }
            String userId = user.getID() + "";
            SysOrgUserX sysOrgUserX = new SysOrgUserX();
            sysOrgUserX.setId(userId);
            sysOrgUserX.setOrgAllName(user.getORG_ALL_NAME());
            selectPersonDatas.setRealName(user.getREAL_NAME());
            selectPersonDatas.setSelect(true);
            selectPersonDatas.setSysOrgUserX(sysOrgUserX);
            personMap.put(userId, selectPersonDatas);
            personDatasMap.put(orgId, personMap);
        }
        // The whole selection is written at once and replaces whatever localDataManager held.
        String personDatas = JsonUtil.toJson(personDatasMap);
        localDataManager.saveSelectedPerson(personDatas, SHMaterialCollectionActivity.this);
    }

    /**
     * Stores departments keyed by orgId and marked selected. A repeated orgId keeps only its last
     * entry.
     */
    private void restoreSelectedDepartments(List<SelectDepartmentUnderGroup> departments) {
        HashMap<String, SelectDepartmentUnderGroup> departmentsMap = new HashMap<>();
        for (SelectDepartmentUnderGroup department : departments) {
            String orgId = department.getOrgId();
            department.setSelect(true);
            departmentsMap.put(orgId, department);
        }
        String selectDepartment = JsonUtil.toJson(departmentsMap);
        localDataManager.saveSelectedDepartment(selectDepartment, SHMaterialCollectionActivity.this);
    }

    /**
     * The hardware back key follows the same rule as the title-bar back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedChanges()) {
                showSaveDraftsDialog();
            } else {
                finish();
            }
            // Returns true to consume the key, so the system does not close the page before the
            // dialog can ask.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Decides whether leaving should prompt. The rule depends on sourceType.
     */
    private boolean hasUnsavedChanges() {
        String subject;
        if (sourceType.equals("change")) {
            subject = subjectTextView.getText().toString();
        } else {
            subject = subjectEdit.getText().toString();
        }
        String deadline = deadlineView.getText().toString();
        String meeting_content = contentEdit.getText().toString();
        String userIds = getSelectedUserIds();
        String orgArray = getSelectedOrgIds();
        String attrArray = getAttachmentIds();
        //创建通知，数据为空，对话框不提示，更改，取消状态时提示，草稿：提示条件：如果数据不一样
        if (sourceType.equals("创建")) {
            // A new notice prompts as soon as any field, recipient or attachment has a value.
            if ((subject == null || subject.equals("")) &&
                    (deadline == null || deadline.equals("")) &&
                    (meeting_content == null || meeting_content.equals("")) &&
                    userIds == null &&
                    orgArray == null &&
                    attrArray.equals("")) {
                return false;
            } else {
                return true;
            }
        } else if (sourceType.equals("change") || sourceType.equals("cancel")) {
            // Change and cancel always prompt, whatever was edited.
            return true;
        } else {
            // Drafts prompt only when some value differs from the loaded draft. Values are
            // normalized as in fillFromDraft so untouched fields compare equal.
            HashMap<String, String> compareMap = new HashMap<>();
            compareMap.put("noticeTitle", subject);
            compareMap.put("endTime", deadline);
            compareMap.put("noticeProfile", meeting_content == null ? "" : meeting_content);
            compareMap.put("selectedUsers", userIds == null ? "" : userIds);
            compareMap.put("orgArray", orgArray == null ? "" : orgArray);
            compareMap.put("attrArray", attrArray);
            return !compareMap.equals(draftSnapshot);
        }
    }

    /**
     * Built once. For any mode other than a new notice, the texts become "update draft" wording.
     */
    private void showSaveDraftsDialog() {
        if (saveDraftsDialog == null) {
            saveDraftsDialog = new CenterDialog(R.layout.dialog_save_drafts, this);
            TextView cancelTextView = saveDraftsDialog.findViewById(R.id.cancle_to_save);
            TextView confirmTextView = saveDraftsDialog.findViewById(R.id.save_to_drafts);
            cancelTextView.setOnClickListener(this);
            confirmTextView.setOnClickListener(this);
            //如果不是新建，界面文字换成“更新草稿”
            if (!sourceType.equals("创建")) {
                TextView tip_1 = saveDraftsDialog.findViewById(R.id.edit_add_group_name);
                TextView tip_2 = saveDraftsDialog.findViewById(R.id.tip);
                tip_1.setText("是否更新草稿？");
                confirmTextView.setText("更新草稿");
                tip_2.setText("更新草稿");
            }
        }
        saveDraftsDialog.show();
    }


    //发送通知时需要弹出的对话框
    private void showSendConfirmDialog(int departmentCount, int personCount) {
        // Explains that material collection allows no sign-up and states the send scope.
        if (sendScopeDialog == null) {
            sendScopeDialog = new CenterDialog(R.layout.dialog_select_org_people, this);
            TextView noticeTV = sendScopeDialog.findViewById(R.id.notify_txt);
            noticeTV.setText("    发送“材料征集”接收方无法报名，若需接收方报名，请务必发送会议！");
        }
        TextView selectTV = sendScopeDialog.findViewById(R.id.select_cent);
        // Department 2 and person 0 give the department-only text. With no departments, the
        // person-only text is used even when the person count is 0.
        if (departmentCount > 0 && personCount > 0) {
            selectTV.setText("    本次发送范围：接收部门共" + departmentCount + "个，接收人员共" + personCount + "个，请确认！");
        } else if (departmentCount > 0) {
            selectTV.setText("    本次发送范围：接收部门共" + departmentCount + "个，请确认！");
        } else {
            selectTV.setText("    本次发送范围：接收人员共" + personCount + "个，请确认！");
        }
        TextView cancelTV = sendScopeDialog.findViewById(R.id.select_cancl);
        TextView confirmTV = sendScopeDialog.findViewById(R.id.select_ok);
        // Listeners are replaced on each call, so each dialog instance has one handler per button.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendScopeDialog.dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendScopeDialog.dismiss();
                showPasswordDialog();
            }
        });
        sendScopeDialog.show();
    }

    /**
     * Posts the current fields as a draft. finishCode is handed to the ActivityStack after
     * success.
     */
    private void saveDraft(final int finishCode) {

        String subject;
        if (sourceType.equals("change")) {
            subject = subjectTextView.getText().toString();
        } else {
            subject = subjectEdit.getText().toString();
        }
        String deadline = deadlineView.getText().toString();
        String meeting_content = contentEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String userIds = getSelectedUserIds();
        String orgArray = getSelectedOrgIds();
        String attrArray = getAttachmentIds();
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("noticeTitle", subject);
        parameterMap.put("startTime", "");
        // An empty deadline stays empty. Otherwise seconds are appended as in publishNotice.
        parameterMap.put("endTime", deadline.equals("") ? "" : deadline + ":00");
        parameterMap.put("noticeAdress", address);
        parameterMap.put("noticeType", "3");//材料征集和报名 状态值：3
        parameterMap.put("selectedUsers", userIds == null ? "" : userIds);
        parameterMap.put("orgArray", orgArray == null ? "" : orgArray);
        parameterMap.put("attrArray", attrArray);
        // Fixed status value always sent with a draft save.
        parameterMap.put("noticeStatus", "1001");
        parameterMap.put("noticeProfile", meeting_content);
        // Change and cancel save a new draft with an empty noticeId, and a loaded draft keeps its
        // own id. A new notice sends no noticeId key.
        if (sourceType.equals("change") || sourceType.equals("cancel")) {
            parameterMap.put("noticeId", "");
        }
        if ((mBundle != null) && (sourceType.equals("drafts"))) {
            parameterMap.put("noticeId", mBundle.getString("noticeId"));
        }
        // On success the drafts list opens, then the code from the caller goes to the
        // ActivityStack.
        httpRequestManager.postNoticeDraft("save", parameterMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse sHResponse) {
                String result = sHResponse.getResult();
                if (result.equals("0000"))//返回成功
                {
                    startPage(null, SHDraftsActivity.class);
                    activityHelper.finishActivity(finishCode);
                } else {
                    String msg = sHResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }

    /**
     * Removes this page from the shared stack, pairing with the push in initData.
     */
    @Override
    protected void onDestroy() {
        activityHelper.remove(this);
        super.onDestroy();
    }

    /**
     * Counts people over all orgs, so 3 in one org and 1 in another give 4. When nothing is stored
     * the label is left as it is and 0 is returned.
     */
    private int updatePersonCount() {
        int count = 0;
        HashMap<String, HashMap<String, SelectPersonDatas>> users = localDataManager.getSelectedPerson(this);
        if (users != null) {
            for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : users.entrySet()) {
                HashMap<String, SelectPersonDatas> personDataBeanHashMap = entry.getValue();
                if (personDataBeanHashMap != null) {
                    count = count + personDataBeanHashMap.size();
                }
            }
            personView.setText("已选择" + count + "个人");
            return count;
        } else {
            return 0;
        }

    }

    /**
     * Unlike updatePersonCount, this also sets the label to 0 when nothing is stored.
     */
    private int updateDepartmentCount() {
        int personCount = 0;
        HashMap<String, SelectDepartmentUnderGroup> departmentBeanHashMap = localDataManager.getSelectedDepartment(this);
        if (departmentBeanHashMap != null) {
            personCount = departmentBeanHashMap.size();
        }
        departmentView.setText("已选择" + personCount + "个部门");
        return personCount;
    }

    //获取服务器当前时间后设置截止时间或校验发送条件
    private void handleTimeAction(final int actionCode, final View view){
        // Fetches the server clock so both deadline checks compare against server time rather than
        // the device time.
        httpRequestManager.postNoticeList("getCurrentDate", null, GetCurrentDateResponse.class, false, new ApiService.ResponseCallback<GetCurrentDateResponse>() {
            @Override
            public void onSuccess(Response<GetCurrentDateResponse> response, GetCurrentDateResponse sHResponse) {
                final String result = sHResponse.getResult();
                if (result.equals("0000"))//返回成功
                {
                    GetCurrentDateResponse.DataBean data = sHResponse.getData();
                    if (data == null) {
                        // With no data, or an empty date, currentTime falls back to the device
                        // clock in epoch milliseconds. The server value is parsed as milliseconds
                        // too.
                        currentTime = System.currentTimeMillis();
                    } else {
                        String currentDate = data.getCurrentDate();
                        currentTime = (currentDate == null || currentDate.equals("") ? System.currentTimeMillis() : Long.parseLong(currentDate));
                    }
                    // Posts the follow-up work to the UI thread, since it reads and updates views
                    // and dialogs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 confirms a date and time from the calendar dialog. Any other
                            // code runs the checks before publishing.
                            if (actionCode == 0){
                                if (isStartTimeValid(view)) {
                                    String month = selectedMonth<10?"0"+selectedMonth:selectedMonth+"";
                                    String day = selectedDay<10?"0"+selectedDay:selectedDay+"";
                                    String fullDate = selectedYear + "/" + month + "/" + day + " " + selectedTime;
                                    deadlineView.setText(fullDate);
                                    selectTimeDialog.dismiss();
                                }
                            } else{
                                String userIds = getSelectedUserIds();
                                String orgArray = getSelectedOrgIds();
                                String deadline = deadlineView.getText().toString();
                                // Checks run in order: deadline, then recipients, then checkbox.
                                // Only the first failure is shown.
                                if (!isDeadlineValid(deadline)) {
                                    ToastUtil.show(mRecyclerview, "截止时间不能小于当前时间后10分钟");
                                } else if (userIds == null && orgArray == null) {
                                    ToastUtil.show(mRecyclerview, "请选择接收人或接收部门");
                                }else if (!confirmCheckBox.isChecked()){
                                    ToastUtil.show(mRecyclerview, "请您确认本通知不包含涉密信息");
                                } else {
                                    // Both update methods refresh their labels and return the
                                    // counts shown in the scope dialog.
                                    showSendConfirmDialog(updateDepartmentCount(), updatePersonCount());
                                }
                            }
                        }
                    });
                } else {
                    String msg = sHResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetCurrentDateResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }
    /**
     * Parses the saved deadline text and requires it to be at least 600000 ms (ten minutes) after
     * currentTime.
     */
    private boolean isDeadlineValid(String deadline) {
        // Dashes become slashes so the text fits the slash format this parser takes.
        String startFull = deadline.replace("-", "/");
        Calendar startCalendar = CommonUtils.parseCalendarSlash(startFull);
        long startTime = startCalendar.getTimeInMillis();
        // Server time 12:00 with deadline 12:09 gives 540000 ms, which is below the limit, so this
        // returns false.
        return startTime - currentTime >= 600000;
    }
    /**
     * Checks the date and time chosen in the dialog against currentTime and shows a toast when it
     * is too soon.
     */
    private boolean isStartTimeValid(View v) {
        Calendar calendar = Calendar.getInstance();
        // Clears all fields so that milliseconds and any leftover values do not shift the computed
        // instant.
        calendar.clear();
        String hour = selectedTime.split(":")[0];
        String minute = selectedTime.split(":")[1];
        // Month minus one for java.util.Calendar, whose months count from 0. The seconds field is
        // fixed at 0.
        calendar.set(selectedYear, selectedMonth - 1, selectedDay, Integer.parseInt(hour), Integer.parseInt(minute), 0);
        long startTime = calendar.getTimeInMillis();
        long timeDiff = startTime - currentTime;
        // Choosing 12:05 against a server time of 12:00 gives 300000 ms, which is below 600000, so
        // the choice is rejected.
        if (timeDiff < 600000) {
            ToastUtil.show(v, "开始时间不能小于当前时间后10分钟");
            return false;
        }
        return true;

    }
}
