/*
 * Builds and sends a type "7" notice: a subject, content, an end time, receiving departments and
 * uploaded attachments, or saves the same fields as a draft. initData wraps a file list in a form
 * header and a confirmation footer; when the page is opened with extras, initFromBundle loads an
 * existing notice or draft into those views. Sending runs m_qianshou, then validateAndSubmit(1)
 * with a server time check, then the range dialog, then the password dialog, then verifyPassword,
 * then sendNotice. fileList, attachmentList, fromType and the department selection held by
 * localDataManager are shared by most methods, and each is read again at send or save time rather
 * than cached.
 */
package com.torvotra.gwt3.apply.webSite;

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
import com.torvotra.gwt3.apply.notify.activity.SHSelectDeparetmentActivity;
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
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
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
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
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
 * Page for writing a type "7" notice. It also reopens a draft or an existing notice for change or
 * cancel, as selected by fromType. Department and person selections live in localDataManager, outside
 * this page.
 */
public class SHWebsiteCreateActivity extends SHBaseUnProcessBackActivity {


    /**
     * Holds the header form, one row per fileList entry and the footer; the swipe listener
     * subtracts the header count from adapter positions so they index fileList.
     */
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.m_sign_in)
    LinearLayout mSignIn;
    @BindView(R.id.m_juqian)
    RTextView mJuqian;
    @BindView(R.id.m_qianshou)
    RTextView mQianshou;
    /**
     * Backs fileAdapter; index 0 is always the "add" placeholder created in initData or
     * loadDraftDetail, and each later entry is one attached file, so fileList index i pairs with
     * attachmentList index i - 1.
     */
    List<FileOrImage> fileList = new ArrayList<>();
    //选择图片结果
    private ArrayList<FileOrImage> selectedFiles = new ArrayList<>();
    /**
     * Server-side attachment records from uploads or from a loaded draft; getAttachmentIds joins
     * their ids into the attrArray sent with a notice or draft.
     */
    private List<AttachmentList> attachmentList = new ArrayList<>();
    //用于区分页面类型
    private String fromType = "创建";
    /**
     * This page pushes itself onto the shared stack in initData and removes itself in onDestroy;
     * closing after save or send passes 1, 2 or 3 to finishActivity depending on fromType.
     */
    private ActivityStack activityStack = ActivityStack.getInstance();
    //原始草稿信息
    private HashMap<String, String> originalDraftMap = new HashMap<>();
    //参数集合
    private Bundle mBundle;
    //部门 操作项
    private TextView departmentText;
    /**
     * Shows the selected-person count written by updatePersonCount, even though its row is hidden
     * in initData.
     */
    private TextView personText;
    private RelativeLayout departmentLayout;
    //主题 内容 地址
    private EditText subjectEdit;
    //主题
    private TextView subjectText;
    private EditText contentEdit;
    private EditText addressEdit;
    //涉密确认 checkbox
    private CheckBox forgetCheckBox;
    //截止时间及时间选择框
    private TextView endTimeText;
    /**
     * Built on first use in showTimeDialog, together with calendarView, showTimeText and
     * selectMeetingTimeText.
     */
    private CenterDialog timeDialog;
    private CalendarView calendarView;
    private TextView showTimeText;
    //当前时分
    private String selectedTime;
    /**
     * Displays the "HH:mm" part of the end time; selectedTime is kept equal to its text so
     * isStartTimeValid can split it on ":".
     */
    private TextView selectMeetingTimeText;
    //选中的
    private int selectedYear;
    /**
     * Month as reported by the calendar callback, 1 to 12; isStartTimeValid subtracts 1 for
     * java.util.Calendar, and iv_time_fore compares it with currentMonth.
     */
    private int selectedMonth;
    private int selectedDay;
    //服务器时间
    private long currentTimestamp;
    //当前月日
    private int currentMonth;
    /**
     * Today's month and day from the calendar, refreshed on every showTimeDialog call and used as
     * the lower bound of its selectable range.
     */
    private int currentDay;
    //二次发送确认框
    private CenterDialog sendConfirmDialog;
    //删除附件提示框
    private CenterDialog tipDialog;
    /**
     * Confirm button of the delete dialog; its tag holds the fileList index of the row to delete
     * and is reset on each showDeleteTipDialog call.
     */
    private TextView finishTipText;
    //密码框
    private REditText passwordEdit;
    /**
     * Created once by showPasswordDialog; confirmButton points at its confirm view so it can be
     * re-enabled on each show.
     */
    private CenterDialog passwordDialog;
    //保存草稿弹窗
    private CenterDialog saveDraftDialog;
    //确定按钮
    private TextView confirmButton;
    //加载进度框
    private SHLoadingDialog loadingDialog;
    //右滑的菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Adds a red "删除" item to the right menu for every row type except the one whose view type
        // equals the item_create_meeting layout id; rows of that type get no swipe menu.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            LogUtils.info("viewType", "===========" + viewType + "-------------" + R.layout.item_create_meeting);
            if (viewType != R.layout.item_create_meeting) {
                rightMenu.addMenuItem(new SwipeMenuItem(SHWebsiteCreateActivity.this)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(SHWebsiteCreateActivity.this, R.color.color_f25d46))
                        .setWidth(120)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    };
    private FileListAdapter fileAdapter;
    //侧滑菜单的点击事件
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the click is handled, so it is not left open behind the
            // delete dialog.
            menuBridge.closeMenu();
            //左侧还是右侧侧滑菜单
            int direction = menuBridge.getDirection();
            //菜单在Item的position
            int adapterPosition = menuBridge.getAdapterPosition() - mRecyclerview.getHeadView();
            // Only direction -1 is handled; for example, with one header row, adapter position 3
            // becomes fileList index 2, which the delete dialog carries in its tag.
            if (direction == -1) {
                //删除
                showDeleteTipDialog(adapterPosition);
            }
        }
    };

    /**
     * Sets the title bar, content layout and back text; the views it inflates are looked up later
     * in initData.
     */
    @Override
    protected void initViews() {

        //设置标题栏
        setTitleInfo(10003, R.mipmap.back);
        //设置layout
        setContentView(R.layout.activity_create_meeting);
        //设置返回
        setBackText("业务");
    }

    @Override
    protected void initData() {
        // Must exist before initFromBundle, which shows it while the draft detail loads.
        loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        // With extras present, this sets fromType and starts the detail request, whose callback
        // later fills fileList, the form and the department selection.
        initFromBundle();
        activityStack.push(this);
        // Starts from an empty department and person selection, so receivers shown later come only
        // from the picker or from a loaded draft.
        localDataManager.clearSelectedDepartment(SHWebsiteCreateActivity.this);
        localDataManager.clearSelectedPerson(SHWebsiteCreateActivity.this);
        //文件集合
        fileList.clear();
        // The placeholder entry marked with setAdd(true) always sits at index 0; the delete and
        // count formulas elsewhere depend on that position.
        FileOrImage fileOrImage = new FileOrImage();
        fileOrImage.setAdd(true);
        fileList.add(fileOrImage);
        //设置recyclerView
        fileAdapter = new FileListAdapter(this, fileList);
        //设置布局管理器
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mRecyclerview.setAdapter(fileAdapter);
        //设置菜单item的创建器
        fileAdapter.setSwipeMenuCreator(swipeMenuCreator);
        //设置recyclerview删除item事件
        fileAdapter.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        //添加HeadView
        View headView = View.inflate(this, R.layout.layout_meeting_create_header, null);
        // The header layout is shared with another form, so its address rows and person row are
        // hidden and its labels and hints are rewritten for a notice.
        mRecyclerview.addHeaderView(headView);
        TextView title = (TextView) headView.findViewById(android.support.v4.R.id.title);
        title.setText("创建通知");
        headView.findViewById(R.id.lin_address).setVisibility(View.GONE);//地址布局隐藏
        headView.findViewById(R.id.addressLine).setVisibility(View.GONE);//地址下划线隐藏
        // The header's radio label becomes the end time label, and meeting_time becomes the end
        // time field that opens the date dialog.
        RadioButton leftRadio = (RadioButton) headView.findViewById(R.id.left_rb);
        leftRadio.setText("截止时间：");
        endTimeText = (TextView) headView.findViewById(R.id.meeting_time);
        endTimeText.setOnClickListener(this);
        endTimeText.setHint("请选择截止时间");
        headView.findViewById(R.id.rl_select_person).setVisibility(View.GONE);
        //添加点击 修改用
        subjectText = (TextView) headView.findViewById(R.id.tv_meeting_subject);
        departmentText = (TextView) headView.findViewById(R.id.tv_department);
        personText = (TextView) headView.findViewById(R.id.select_person);
        departmentText.setOnClickListener(this);
        // select_time_view opens the department picker in onClick, despite its id.
        headView.findViewById(R.id.select_time_view).setOnClickListener(this);
        personText.setOnClickListener(this);
        departmentLayout = (RelativeLayout) headView.findViewById(R.id.rl_select_department);
        headView.findViewById(R.id.department_line).setVisibility(View.GONE);
        //添加点击 创建用
        subjectEdit = (EditText) headView.findViewById(R.id.edit_meeting_subject);
        subjectEdit.setHint("请输入通知主题(必填)");
        TextView meetingContentText = (TextView) headView.findViewById(R.id.edit_meeting_tittle);
        meetingContentText.setText("通知内容");
        // Caps the subject at 50 characters: pasting 60 shows a toast and deletes characters 50 to
        // 59; that delete calls afterTextChanged again with length 50, which does nothing.
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 50) {
                    ToastUtil.show(mRecyclerview, "标题不能超过50字！");
                    s.delete(50, s.length());
                }
            }
        });
        contentEdit = (EditText) headView.findViewById(R.id.edit_meeting_content);
        contentEdit.setHint("请输入通知内容......");
        addressEdit = (EditText) headView.findViewById(R.id.edit_meeting_address);
        //添加脚布局
        View foodView = View.inflate(this, R.layout.layout_meeting_create_footer, null);
        mRecyclerview.addFooterView(foodView);
        //重置footView的高度
        foodView.findViewById(R.id.space).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(SHWebsiteCreateActivity.this, 150f)));
        //初始化forget
        forgetCheckBox = (CheckBox) foodView.findViewById(R.id.forget);
        // Sending is refused in validateAndSubmit unless this box is ticked.
        forgetCheckBox.setOnClickListener(this);
        //初始化添加文件操作
        setupFileActions();
    }
    @Override
    public void onClick(View v) {
        // Handles clicks from header views and from the time, password, delete and save-draft
        // dialogs, all of which register this activity as their listener.
        switch (v.getId()) {
            //密码确定按钮(验证密码)
            case R.id.finish:
                verifyPassword(v);
                break;
            //密码取消按钮(取消按钮)
            case R.id.cancle:
                passwordDialog.dismiss();
                break;
            //取消按钮
            case R.id.cancle_to_save:
                saveDraftDialog.dismiss();
                // Leaving without saving: change and cancel pages pass 3 to finishActivity, draft
                // pages pass 2, and a new notice finishes only this page.
                if (fromType.equals("change") || fromType.equals("cancel")) {
                    activityStack.finishActivity(3);
                } else if (fromType.equals("drafts")) {
                    activityStack.finishActivity(2);
                } else {
                    finish();
                }
                break;
            //保存按钮
            case R.id.save_to_drafts:
                saveDraftDialog.dismiss();
                // Saves only when hasContentToSave finds something; the argument passed to
                // saveDraft follows the same 3, 2 or 1 split as the cancel path.
                if (hasContentToSave()) {
                    if (fromType.equals("change") || fromType.equals("cancel")) {
                        saveDraft(3);
                    } else if (fromType.equals("drafts")) {
                        saveDraft(2);
                    } else {
                        saveDraft(1);
                    }

                } else {
                    ToastUtil.show(mRecyclerview, "没有可保存的内容");
                }
                break;
            //时间取消按钮
            case R.id.time_cancle:
                timeDialog.dismiss();
                break;
            //时间确定按钮
            case R.id.time_entify:
                // Type 0 fetches the server time first, and then checks the picked date and time
                // against it before writing the end time.
                validateAndSubmit(0, v);
                break;
            //选择部门
            case R.id.select_time_view:
                //变更时不能更改部门
                if (fromType != null && fromType.equals("change")) {
                    ToastUtil.show(mRecyclerview, "不能更改部门");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("receiveNoticeType", "7");
                    startPage(bundle, SHSelectDeparetmentActivity.class);
                }
                break;
            //删除附件的取消按钮
            case R.id.cancle_tip:
                tipDialog.dismiss();
                break;
            //删除附件的确定按钮
            case R.id.finish_tip:
                // The tag is the fileList index; attachmentList is shifted by one because of the
                // placeholder, so tag 2 removes fileList[2] and attachmentList[1]; the size check
                // skips the second removal when no matching record exists.
                int position = (int) v.getTag();
                //要删除的
                fileList.remove(position);
                int size = attachmentList.size();
                if (size > 0) {
                    if (position - 1 < size) {
                        attachmentList.remove(position - 1);
                    }
                }
                fileAdapter.setData(fileList);
                fileAdapter.notifyDataSetChanged();
                tipDialog.dismiss();
                break;
            //截止时间
            case R.id.meeting_time:
                showTimeDialog();
                break;
            //选择时分
            case R.id.select_meeting_time:
                // Seeds the picker with "year/MM/dd HH:mm", padding single-digit values so month 3
                // becomes "03" while 12 stays "12"; the listener writes the chosen time back to
                // both selectedTime and the dialog text.
                final CenterDialog dialog = new CenterDialog(R.layout.dialog_time_select, SHWebsiteCreateActivity.this);
                TimePicker timerPicker = new TimePicker(this, dialog);
                String time = new StringBuilder().append(selectedYear).append("/").append(selectedMonth < 10 ? "0" + selectedMonth : selectedMonth).append("/").append(selectedDay < 10 ? "0" + selectedDay : selectedDay).append(" ").toString();
                selectedTime = selectMeetingTimeText.getText().toString();
                String currentTime = time + selectedTime;
                timerPicker.show(currentTime, this, new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        selectedTime = time;
                        selectMeetingTimeText.setText(time);
                    }
                });
                dialog.show();
                break;
            //往前翻
            case R.id.iv_time_fore:
                //如果当前的选择的月份等于当前月份就提示不可选
                if (selectedMonth == currentMonth) {
                    ToastUtil.show(v, "截止日期不能早于今天");
                } else {
                    calendarView.scrollToPre();
                }
                break;
            //往后翻
            case R.id.iv_time_behinde:
                calendarView.scrollToNext();
                break;
        }
    }

    /**
     * 判断是否有内容需要保存
     *
     * @return
     */
    private boolean hasContentToSave() {
        // Returns true when any of subject, end time, content, receiving departments or
        // attachments is filled; in change mode the subject is read from subjectText because
        // subjectEdit is hidden.
        String subjectContent = "";
        if (fromType.equals("change")) {
            subjectContent = subjectText.getText().toString();
        } else {
            subjectContent = subjectEdit.getText().toString();
        }
        String subTime = endTimeText.getText().toString();
        String contentText = contentEdit.getText().toString();
        String reviceId = getSelectedOrgIds();
        String fileIds = getAttachmentIds();
        // A null reviceId means no department is selected, because getSelectedOrgIds returns null
        // for both a missing and an empty selection.
        if ((subjectContent != null && !subjectContent.equals("")) || (subTime != null && !subTime.equals("")) || (contentText != null && !contentText.equals("")) || reviceId != null || !fileIds.equals("")) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.m_juqian, R.id.m_qianshou})
    public void onProcessViewClicked(View view) {
        // m_juqian saves a draft with the same 3, 2 or 1 split as the dialog's save button;
        // m_qianshou checks the subject and end time locally before the server-time validation.
        switch (view.getId()) {
            //保存草稿
            case R.id.m_juqian:
                if (hasContentToSave()) {
                    if (fromType.equals("change") || fromType.equals("cancel")) {
                        saveDraft(3);
                    } else if (fromType.equals("drafts")) {
                        saveDraft(2);
                    } else {
                        saveDraft(1);
                    }
                } else {
                    ToastUtil.show(mRecyclerview, "没有可保存的内容");
                }
                break;
            //发送
            case R.id.m_qianshou:
                String subjectContent = "";
                if (fromType.equals("change")) {
                    subjectContent = subjectText.getText().toString();
                } else {
                    subjectContent = subjectEdit.getText().toString();
                }
                String subTime = endTimeText.getText().toString();
                if (subjectContent != null && !subjectContent.equals("")) {
                    if (subTime != null && !subTime.equals("")) {
                        validateAndSubmit(1, mRecyclerview);
                    } else {
                        ToastUtil.show(mRecyclerview, "请选择截止时间");
                    }
                } else {
                    ToastUtil.show(mRecyclerview, "请输入标题");
                }
                break;
        }
    }

    /**
     * 发送通知
     */
    private void sendNotice(String pwd) {
        // Runs after the password is accepted and repeats the subject, end time and department
        // checks before posting; the password is sent again as publishPwd.
        String subjectContent = "";
        if (fromType.equals("change")) {
            subjectContent = subjectText.getText().toString();
        } else {
            subjectContent = subjectEdit.getText().toString();
        }
        String subTime = endTimeText.getText().toString();
        String contentText = contentEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String reviceId = getSelectedOrgIds();
        //未选择接收部门不允许发送
        if (subjectContent != null && !subjectContent.equals("")) {
            if (subTime != null && !subTime.equals("")) {
                // On this branch nothing is posted.
                if (reviceId == null) {
                    ToastUtil.show(mRecyclerview, "请选择接收部门");
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("noticeTitle", subjectContent);
                    hashMap.put("startTime", "");
                    hashMap.put("noticeProfile", contentText == null ? "" : contentText);
                    // The end time text is "year/MM/dd HH:mm", so ":00" adds the seconds field the
                    // server receives.
                    hashMap.put("endTime", subTime + ":00");
                    hashMap.put("noticeAdress", address);
                    hashMap.put("noticeType", "7");
                    hashMap.put("orgArray", reviceId == null ? "" : reviceId);
                    hashMap.put("attrArray", getAttachmentIds());
                    hashMap.put("noticeId", "");
                    // mBundle is non-null only when the page was opened with extras; drafts send
                    // their own noticeId, while change and cancel keep noticeId empty and pass the
                    // source notice as changeNoticeId together with changeType.
                    if (mBundle != null) {
                        if (!fromType.equals("drafts")) {
                            hashMap.put("changeType", fromType);
                            hashMap.put("changeNoticeId", mBundle.getString("noticeId"));
                        } else {
                            hashMap.put("noticeId", mBundle.getString("noticeId"));
                        }
                    }
                    hashMap.put("publishPwd", pwd);
                    // On "0000" the sent-notice list opens and pages are closed with the same
                    // fromType split as the cancel path; otherwise the server message, if any, is
                    // toasted.
                    httpRequestManager.postWebsite("save", hashMap, SHResponse.class, false, new ApiService.ResponseCallback<SHResponse>() {
                        @Override
                        public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                            // The loading dialog was shown by verifyPassword just before this
                            // request and is dismissed on both success and failure.
                            loadingDialog.dismiss();
                            if (shResponse.getResult().equals("0000")) {
                                //跳转已发通知
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "已发通知");
                                startPage(bundle, SHWebsiteHasSendActivity.class);
                                if (fromType.equals("change") || fromType.equals("cancel")) {
                                    activityStack.finishActivity(3);
                                } else if (fromType.equals("drafts")) {
                                    activityStack.finishActivity(2);
                                } else {
                                    finish();
                                }
                            } else {
                                String msg = shResponse.getMsg();
                                if (msg == null || msg.equals("")) {

                                } else {
                                    ToastUtil.show(mRecyclerview, msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                            String reason = errorCode.getReason();
                            loadingDialog.dismiss();
                            if (reason == null || reason.equals("")) {

                            } else {
                                ToastUtil.show(mRecyclerview, reason);
                            }
                        }
                    });
                }
            } else {
                ToastUtil.show(mRecyclerview, "请选择截止时间");
            }
        } else {
            ToastUtil.show(mRecyclerview, "请输入标题");
        }
    }

    /**
     * 密码弹框
     */
    private void showPasswordDialog() {
        // Built once; later calls only re-enable the confirm button, which verifyPassword disables
        // while its request is in flight, and show the dialog again.
        if (passwordDialog == null) {
            passwordDialog = new CenterDialog(R.layout.dialog_password, SHWebsiteCreateActivity.this);
            TextView confirmText = (TextView) passwordDialog.findViewById(R.id.finish);
            TextView cancle = (TextView) passwordDialog.findViewById(R.id.cancle);
            confirmButton = confirmText;
            TextView centText = (TextView) passwordDialog.findViewById(R.id.show_cent);
            centText.setText("发送后2分钟内可自行撤回，超过2分钟只能进行变更，若需撤销请联系管理员。");
            TextView tipText = (TextView) passwordDialog.findViewById(R.id.tip);
            tipText.setText("请输入密码");
            passwordEdit = (REditText) passwordDialog.findViewById(R.id.edit_add_group_name);
            passwordEdit.setHint("请输入密码");
            // Masks the typed characters.
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmText.setText("确认");
            cancle.setOnClickListener(this);
            confirmText.setOnClickListener(this);
        }
        confirmButton.setEnabled(true);
        passwordDialog.show();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    //获取附件id
    private String getAttachmentIds() {
        // Joins attachment ids with commas, so ids 11 and 12 give "11,12"; an empty list gives "",
        // which callers treat as no attachments.
        if (attachmentList.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (AttachmentList id : attachmentList) {
            builder.append(id.getId());
            builder.append(",");
        }
        String result = builder.toString();
        // Drops the trailing comma left by the loop.
        return result.substring(0, result.length() - 1);

    }

    /**
     * 验证密码确定发送
     *
     * @param v
     */
    private void verifyPassword(View v) {
        // An empty password is rejected locally; otherwise the button is disabled until the check
        // returns, so repeated taps do not start more requests.
        String pwd = passwordEdit.getText().toString();
        if (pwd == null || pwd.equals("")) {
            ToastUtil.show(v, "请输入密码");
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("password", pwd);
            v.setEnabled(false);
            httpRequestManager.postUserZone("judgePhone", hashMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
                @Override
                public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                    // On "0000" the password dialog closes, the loading dialog opens and
                    // sendNotice receives the same password; any other result re-enables the
                    // button.
                    if (shResponse.getResult().equals("0000")) {
                        passwordDialog.dismiss();
                        loadingDialog.show();
                        sendNotice(pwd);
                    } else {
                        v.setEnabled(true);
                        String msg = shResponse.getMsg();
                        if (msg == null || msg.equals("")) {

                        } else {
                            ToastUtil.show(v, msg);
                        }
                    }
                }

                @Override
                public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                    String reason = errorCode.getReason();
                    if (reason == null || reason.equals("")) {

                    } else {
                        ToastUtil.show(v, reason);
                    }
                    v.setEnabled(true);
                    // A failure reason containing "密码错误" clears the field so the user retypes it.
                    if (reason != null && reason.contains("密码错误")) {
                        passwordEdit.setText("");
                    }
                }
            });
        }
    }

    //获取部门
    private String getSelectedOrgIds() {
        // Joins the selected departments' orgIds with commas in HashMap iteration order; returns
        // null when the stored map is missing or empty, which every caller treats as no receiver
        // chosen.
        HashMap<String, SelectDepartmentUnderGroup> selectedDepartments = localDataManager.getSelectedDepartment(SHWebsiteCreateActivity.this);
        if (selectedDepartments == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, SelectDepartmentUnderGroup> entry : selectedDepartments.entrySet()) {
                builder.append(entry.getValue().getOrgId());
                builder.append(",");
            }
            String result = builder.toString();
            // An empty map leaves the builder empty, so the result is null rather than "".
            return result.length() == 0 ? null : result.substring(0, result.length() - 1);
        }
    }

    //添加时间弹框
    private void showTimeDialog() {
        // Built once; the initial time is the device's current hour and minute, zero-padded, so
        // 9:05 becomes "09:05".
        if (timeDialog == null) {
            timeDialog = new CenterDialog(R.layout.dialog_select_time, SHWebsiteCreateActivity.this);
            calendarView = (CalendarView) timeDialog.findViewById(R.id.calendarView);
            showTimeText = (TextView) timeDialog.findViewById(R.id.show_time);
            //往前翻
            timeDialog.findViewById(R.id.iv_time_fore).setOnClickListener(this);
            //往后翻
            timeDialog.findViewById(R.id.iv_time_behinde).setOnClickListener(this);
            //取消选择
            timeDialog.findViewById(R.id.time_cancle).setOnClickListener(this);
            //确定时间
            timeDialog.findViewById(R.id.time_entify).setOnClickListener(this);
            int hour = CommonUtils.getCurrentHour();
            int min = CommonUtils.getCurrentMinute();
            selectMeetingTimeText = (TextView) timeDialog.findViewById(R.id.select_meeting_time);
            selectMeetingTimeText.setOnClickListener(this);
            selectedTime = (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min);
            selectMeetingTimeText.setText(selectedTime);
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                    ToastUtil.show(calendarView, "开始日期不能早于今天");
                }

                @Override
                public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                    // The selected date is stored only through this callback; the confirm step in
                    // validateAndSubmit reads these fields.
                    selectedYear = calendar.getYear();
                    selectedMonth = calendar.getMonth();
                    selectedDay = calendar.getDay();
                    showTimeText.setText(selectedMonth + "月 " + calendar.getYear());
                }
            });
        }
        // Each time the dialog opens, today is read again and set as the first selectable day, so
        // a dialog left open across midnight is re-bounded on its next show.
        int month = calendarView.getCurMonth();
        int year = calendarView.getCurYear();
        int day = calendarView.getCurDay();
        currentMonth = month;
        currentDay = day;
        showTimeText.setText(month + "月 " + year);
        // Days before today fall outside the range and trigger onCalendarOutOfRange and its toast
        // instead of onCalendarSelect.
        calendarView.setRange(year, currentMonth, currentDay, 3000, 12, 31);
        timeDialog.show();
    }

    @Override
    protected void onEventMessage(EventMessage message) {
        // Codes 60002, 60003 and 60006 refresh the person count; every other event code refreshes
        // the department count.
        int code = message.getCode();
        if (code != 60002 && code != 60003 && code != 60006) {
            updateDepartmentCount();
        } else {
            updatePersonCount();
        }
    }

    @Override
    public void finish() {
        // Clears the shared department and person selections before closing, so they are not
        // carried into the next page that reads them.
        localDataManager.clearSelectedDepartment(SHWebsiteCreateActivity.this);
        localDataManager.clearSelectedPerson(SHWebsiteCreateActivity.this);
        super.finish();
    }

    /**
     * 设置文件操作监听
     */
    private void setupFileActions() {
        // Camera clicks request the camera permission and lead to the image selector; picture
        // clicks request storage and lead to the file picker.
        fileAdapter.setOnFileActionListener(new FileListAdapter.FileActionListener() {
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
     * 请求摄像头权限
     */
    private void requestCameraPermission() {
        // 请求多个权限
        PermissionRequest.withActivity(SHWebsiteCreateActivity.this)
                .setRequestCode(AppConstants.CAMERA)
                .setPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();
    }
    /**
     * {@link #requestCameraPermission()} 请求码50001 授权成功
     */
    @GrantedPermission(code = AppConstants.CAMERA)
    private void toSelectPic() {
        // Request code 70001 is matched in onActivityResult; the limit 10 - fileList.size() + 1
        // discounts the placeholder, so with three files attached (size 4) up to seven more can be
        // picked, ten in total.
        ImageSelector.openWithMaxCount(this, 70001, false, 10 - fileList.size() + 1, 20);
    }

    /**
     * 用户取消 请求码50001 权限申请
     */
    @RequestPermission(code = AppConstants.CAMERA)
    private void readCallLogCancled() {
        // Runs when the camera permission request is cancelled; it only shows a toast.
        ToastUtil.show(mRecyclerview, "您取消了打开相机");
    }

    /**
     * {@link #requestCameraPermission()} 请求码50001 授权失败
     *
     * @param data
     */
    @DeniedPermission(code = AppConstants.CAMERA)
    private void readCallLogDenied(PageData data) {
        // For each denied permission a settings prompt is shown; the loop stops after the storage
        // prompt, so at most one camera and one storage prompt appear.
        if (data == null) {
            return;
        }
        List<String> newList = data.getItems();
        ZSLProcessPermissionUtil processPermissionUtil = new ZSLProcessPermissionUtil(this);
        for (int i = 0; i < newList.size(); i++) {
            if (Manifest.permission.CAMERA.equals(newList.get(i))) {// 摄像头
                processPermissionUtil.showPermissionDialog("打开相机", getPackageName());
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(newList.get(i))) { // 读写内存卡
                processPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
                return;
            }
        }
    }

    /**
     * 申请文件读取权限
     */
    private void requestStoragePermission() {
        // Request code 50002 ties this request to the granted, cancelled and denied handlers
        // below.
        PermissionRequest.withActivity(SHWebsiteCreateActivity.this)
                .setRequestCode(50002)
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();
    }
    /**
     * {@link #requestStoragePermission()} 请求码50002 授权成功
     */
    @GrantedPermission(code = 50002)
    private void toSelectFile() {
        // The file picker returns through ActivityResultHelper rather than onActivityResult; COUNT
        // uses the same limit formula as the image selector, and limitSize is 20.
        ActivityResultHelper activityResultHelper = new ActivityResultHelper(SHWebsiteCreateActivity.this);
        Intent intent = new Intent(this, FilePickerActivity.class);
        Bundle bundle1 = new Bundle();
        //显示文件数量
        bundle1.putInt("COUNT", 10 - fileList.size() + 1);
        //显示文件大小
        bundle1.putInt("limitSize", 20);
        intent.putExtras(bundle1);
        activityResultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    // selectedFiles holds only the current batch, so uploadFiles sends just these
                    // files and remove() drops just these entries.
                    selectedFiles.clear();
                    ArrayList<FileEntity> entityList = data.getParcelableArrayListExtra("selectFileResult");
                    for (FileEntity file : entityList) {
                        FileOrImage itemBean = new FileOrImage();
                        itemBean.setFilePath(file.getPath());
                        selectedFiles.add(itemBean);
                    }
                    // The picked entries are added to fileList before the upload; the adapter is
                    // refreshed only after a successful upload, and a failure removes them again.
                    fileList.addAll(selectedFiles);
                    uploadFiles();
                }
            }
        });
    }
    /**
     * 用户取消 请求码50002 权限申请
     */
    @RequestPermission(code = 50002)
    private void readSdCardCancled() {
        // Runs when the storage permission request is cancelled; it only shows a toast.
        ToastUtil.show(mRecyclerview, "您取消了读取SD卡");
    }

    /**
     * {@link #requestStoragePermission()} 请求码50002 授权失败
     *
     * @param data
     */
    @DeniedPermission(code = 50002)
    private void readSdCardDenied(PageData data) {
        // A null result shows nothing; otherwise a single storage settings prompt is shown.
        if (data == null) {
            return;
        }
        ZSLProcessPermissionUtil processPermissionUtil = new ZSLProcessPermissionUtil(this);
        processPermissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }
    /**
     * 选择图片结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only image-selector results (request 70001) that return OK with data; each
        // returned path becomes a FileOrImage entry and goes through the same upload path as
        // picked files.
        if (requestCode == 70001 && resultCode == RESULT_OK && data != null) {
            selectedFiles.clear();
            List<String> list = data.getStringArrayListExtra("select_result");
            for (String item : list) {
                FileOrImage itemBean = new FileOrImage();
                itemBean.setFilePath(item);
                selectedFiles.add(itemBean);
            }
            fileList.addAll(selectedFiles);
            uploadFiles();
        }
    }

    /**
     * 删除文件提示框
     *
     * @param adapterPosition
     */
    private void showDeleteTipDialog(int adapterPosition) {
        // Built once; the confirm button's tag is reset on each call, so the onClick handler for
        // finish_tip deletes the row that was swiped last.
        if (tipDialog == null) {
            tipDialog = new CenterDialog(R.layout.dialog_tip, SHWebsiteCreateActivity.this);
            //取消按钮
            TextView cancle = (TextView) tipDialog.findViewById(R.id.cancle_tip);
            //确定按钮
            TextView finish = (TextView) tipDialog.findViewById(R.id.finish_tip);
            //文本
            TextView tipText = (TextView) tipDialog.findViewById(R.id.edit_add_group_name);
            tipText.setText("确定删除附件？");
            //取消按钮点击事件
            cancle.setOnClickListener(this);
            //确定按钮点击事件
            finishTipText = finish;
            finishTipText.setOnClickListener(this);
            finishTipText.setText("删除");
        }
        finishTipText.setTag(adapterPosition);
        tipDialog.show();
    }

    /**
     * 上传文件
     */
    private void uploadFiles() {
        // Sends the current batch as a list under the multipart key "file"; the delete handler
        // expects the returned attachment records to line up with the entries just appended to
        // fileList.
        loadingDialog.show();
        //文件参数
        HashMap<String, List<File>> fileBeanMap = new HashMap<>();
        //用户上传文件集合
        List<File> fileListEntity = new ArrayList<>();
        for (FileOrImage image : selectedFiles) {
            fileListEntity.add(new File(image.getFilePath()));
        }
        fileBeanMap.put("file", fileListEntity);
        httpRequestManager.uploadFileList("upload", UploadPhotoResponse.class, null, fileBeanMap, new ApiService.UploadCallback<UploadPhotoResponse>() {
            @Override
            public void onSuccess(Response<UploadPhotoResponse> response, UploadPhotoResponse uploadPhotoResponse) {
                String result = uploadPhotoResponse.getResult();
                loadingDialog.dismiss();
                if (result.equals("0000")) {
                    // New attachment records are appended after the existing ones, and the list is
                    // redrawn only when the server returned at least one record.
                    List<AttachmentList> attachList = uploadPhotoResponse.getData().getAttachmentList();
                    if (attachList != null && attachList.size() > 0) {
                        attachmentList.addAll(attachList);
                        fileAdapter.setData(fileList);
                        fileAdapter.notifyDataSetChanged();
                    }
                } else {
                    String msg = uploadPhotoResponse.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                    //删除上传失败本地添加数据源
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
                // After a failed request the batch is taken back out of fileList, so no row
                // remains without a matching attachment record.
                remove();
            }

        });
    }

    /**
     * 失败就删除本地选的源数据
     */
    private void remove() {
        // Removes this batch's entries from fileList; an empty batch leaves it untouched.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            fileList.removeAll(selectedFiles);
        }
    }

    /**
     * 初始化页面类型
     */
    private void initFromBundle() {
        // Any extras switch the page into edit mode: fromType is read from the "fromResourcc" key,
        // and the values used elsewhere are "drafts", "change" and "cancel"; without extras it
        // stays "创建".
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            fromType = mBundle.getString("fromResourcc");
            loadingDialog.show();
            loadDraftDetail();
        }
    }

    /**
     * 获取草稿详情
     */
    private void loadDraftDetail() {
        // Drafts are loaded by noticeId alone; change and cancel also send their mode as
        // changeType.
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", mBundle.getString("noticeId"));
        if (!fromType.equals("drafts")) {
            params.put("changeType", fromType);
        }
        httpRequestManager.postWebsite("getWebsiteDraftDetail", params, GetNoticeDraftDetailResponse.class, false, new ApiService.ResponseCallback<GetNoticeDraftDetailResponse>() {
            @Override
            public void onSuccess(Response<GetNoticeDraftDetailResponse> response, GetNoticeDraftDetailResponse noticeDraftDetailResponse) {
                String result = noticeDraftDetailResponse.getResult();
                loadingDialog.dismiss();
                // On "0000" the attachments rebuild fileList from scratch, placeholder first, with
                // each file's URL formed as buildUrl(attaPath) + "/" + storeName.
                if (result.equals("0000")) {
                    GetNoticeDraftData data = noticeDraftDetailResponse.getData();
                    if (data != null) {
                        List<AttachmentList> idList = data.getAttrIds();
                        if (idList != null && idList.size() > 0) {
                            attachmentList.clear();
                            attachmentList.addAll(idList);
                            fileList.clear();
                            FileOrImage addImg = new FileOrImage();
                            addImg.setAdd(true);
                            fileList.add(addImg);
                            for (AttachmentList list : attachmentList) {
                                FileOrImage item = new FileOrImage();
                                String url = "";
                                String fileSize1 = "";
                                url = httpRequestManager.buildUrl(list.getAttaPath()) + "/" + list.getStoreName();
                                fileSize1 = list.getAttaSize();
                                // A missing or blank size is treated as "0" so Long.parseLong does
                                // not throw.
                                if (fileSize1 == null || fileSize1.equals("")) {
                                    fileSize1 = "0";
                                }
                                item.setFileSize(Long.parseLong(fileSize1));
                                String originalName = list.getOriginalName();
                                item.setFilePath(url);
                                item.setFileName(originalName);
                                fileList.add(item);
                            }
                            fileAdapter.setData(fileList);
                            fileAdapter.notifyDataSetChanged();
                        }
                        // Loaded departments are written to the shared selection so
                        // getSelectedOrgIds and the picker both see them.
                        List<SelectDepartmentUnderGroup> selectedUsersOrg = data.getSelectedUsersOrg();
                        if (selectedUsersOrg != null && selectedUsersOrg.size() > 0) {
                            departmentText.setText("已选择" + selectedUsersOrg.size() + "个部门");
                            syncSelectedDepartments(selectedUsersOrg);
                        }
                        // fillDraftData runs after the department sync so the snapshot it stores
                        // includes the loaded orgIds and attachment ids.
                        DraftsPageBeanData tbNotice = data.getTbNotice();
                        if (tbNotice != null) {
                            fillDraftData(tbNotice);
                        }
                    }
                } else {
                    String msg = noticeDraftDetailResponse.getMsg();
                    if (msg == null || msg.equals("")) {

                    } else {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetNoticeDraftDetailResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason == null || reason.equals("")) {

                } else {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });

    }

    /**
     * 填充草稿信息
     *
     * @param tbNotice
     */
    private void fillDraftData(DraftsPageBeanData tbNotice) {
        // Fills the form and records a snapshot in originalDraftMap, which hasUnsavedChanges
        // compares against in drafts mode.
        String endTime = tbNotice.getEndTime();
        String noticeProfile = tbNotice.getNoticeProfile();
        if (endTime.equals("")) {
            endTimeText.setText("");
            originalDraftMap.put("endTime", "");
        } else {
            // The last three characters, the seconds, are cut off so the value matches the "HH:mm"
            // form the picker writes; "14:30:00" becomes "14:30".
            originalDraftMap.put("endTime", endTime.substring(0, endTime.length() - 3));
            endTimeText.setText(endTime.substring(0, endTime.length() - 3) );
        }
        contentEdit.setText(noticeProfile);

        String noticeTitle = tbNotice.getNoticeTitle();
        // 根据fromType决定是填充主题EditText还是主题TextView
        if (fromType.equals("change")) {
            subjectEdit.setVisibility(View.GONE);
            subjectText.setVisibility(View.VISIBLE);
            subjectText.setText(noticeTitle == null ? "" : noticeTitle);

        } else {
            // 其他情况使用主题EditText
            subjectEdit.setText(noticeTitle == null ? "" : noticeTitle);
            // Puts the cursor after the loaded title.
            subjectEdit.setSelection(noticeTitle == null ? 0 : noticeTitle.length());//光标放在字的后面
        }
        // Read back from the shared selection, so it reflects what syncSelectedDepartments just
        // stored.
        String orgIds = getSelectedOrgIds();
        originalDraftMap.put("noticeTitle", noticeTitle);
        originalDraftMap.put("noticeProfile", noticeProfile == null ? "" : noticeProfile);
        originalDraftMap.put("orgArray", orgIds == null ? "" : orgIds);
        originalDraftMap.put("attrArray", getAttachmentIds());
    }

    /**
     * 同步已选择的部门数据
     *
     * @param selectedUsersOrg 从接口获取的选中部门列表
     */
    private void syncSelectedDepartments(List<SelectDepartmentUnderGroup> selectedUsersOrg) {
        // 1. 准备一个Map来存储部门数据
        HashMap<String, SelectDepartmentUnderGroup> selectedDepartments = new HashMap<>();
        // 2. 遍历选中的部门列表
        for (SelectDepartmentUnderGroup ug : selectedUsersOrg) {
            // Keyed by orgId, so duplicate orgIds in the response collapse to the last one; each
            // entry is marked selected before the map is saved as JSON.
            String orgId = ug.getOrgId();
            // 3. 将部门标记为已选中
            ug.setSelect(true);
            // 4. 将部门数据放入Map，使用orgId作为key
            selectedDepartments.put(orgId, ug);
        }
        // 5. 将Map转换为JSON字符串
        String selectedDepartmentString = JsonUtil.toJson(selectedDepartments);

        // 6. 保存已选部门
        localDataManager.saveSelectedDepartment(selectedDepartmentString, SHWebsiteCreateActivity.this);
    }
    /**
     * The title-bar back button and the hardware back key share the same check, so both either
     * show the save prompt or close the page.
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
        // The back key is consumed on both branches, so the default back handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //检查是否有未保存的修改
            if (hasUnsavedChanges()) {
                //有未保存的修改，显示确认对话框
                showSaveDraftsDialog();
            } else {
                //无未保存的修改，直接退出
                finish();
            }
            return true; // 消费该事件
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 检查是否有未保存的修改
     *
     * @return true 如果有未保存的修改，false 如果没有
     */
    private boolean hasUnsavedChanges() {
        // New notices count as changed when any field is filled; change and cancel pages always
        // count as changed; drafts are compared with the snapshot taken in fillDraftData.
        String subjectContent = "";
        if (fromType.equals("change")) {
            subjectContent = subjectText.getText().toString();
        } else {
            subjectContent = subjectEdit.getText().toString();
        }
        String subTime = endTimeText.getText().toString();
        String contentText = contentEdit.getText().toString();
        String orgIds = getSelectedOrgIds();
        String attr = getAttachmentIds();
        if (fromType.equals("创建")) {
            //创建 验证内容
            if ((subjectContent != null && !subjectContent.equals("")) || (subTime != null && !subTime.equals("")) || (contentText != null && !contentText.equals("")) || orgIds != null || !attr.equals("")) {
                return true;
            }
        } else {
            //变更、取消通知 直接判断为当前有内容
            if (fromType.equals("change") || fromType.equals("cancel")) {
                return true;
            }
            //草稿状态 与原始草稿比较
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("noticeTitle", subjectContent);
            hashMap.put("endTime", subTime);
            hashMap.put("noticeProfile", contentText == null ? "" : contentText);
            hashMap.put("orgArray", orgIds == null ? "" : orgIds);
            hashMap.put("attrArray", attr);
            // HashMap.equals compares all five pairs, so editing only the content of a loaded
            // draft is enough to show the prompt.
            if (!hashMap.equals(originalDraftMap)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 展示保存草稿弹框
     */
    private void showSaveDraftsDialog() {
        // Built once; the texts for updating a draft are set at creation, which follows the
        // fromType set in initFromBundle.
        if (saveDraftDialog == null) {
            saveDraftDialog = new CenterDialog(R.layout.dialog_save_drafts, SHWebsiteCreateActivity.this);
            TextView cancel = (TextView) saveDraftDialog.findViewById(R.id.cancle_to_save);
            TextView save = (TextView) saveDraftDialog.findViewById(R.id.save_to_drafts);
            cancel.setOnClickListener(this);
            save.setOnClickListener(this);
            //非创建时显示为更新草稿
            if (!fromType.equals("创建")) {
                TextView tipText = (TextView) saveDraftDialog.findViewById(R.id.edit_add_group_name);
                TextView hintText = (TextView) saveDraftDialog.findViewById(R.id.tip);
                tipText.setText("是否更新草稿？");
                save.setText("更新草稿");
                hintText.setText("更新草稿");
            }
        }
        saveDraftDialog.show();
    }

    /**
     * 保存草稿实现
     *
     * @param pageType 保存成功后传给finishActivity的值
     */
    private void saveDraft(int pageType) {
        // Saves with noticeStatus "1001"; drafts overwrite their own noticeId, change and cancel
        // store a new draft with an empty noticeId, and a new notice sends no noticeId.
        String subjectContent = "";
        if (fromType.equals("change")) {
            subjectContent = subjectText.getText().toString();
        } else {
            subjectContent = subjectEdit.getText().toString();
        }
        String subTime = endTimeText.getText().toString();
        String contentText = contentEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String reviceId = getSelectedOrgIds();
        String attr = getAttachmentIds();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("noticeTitle", subjectContent);
        hashMap.put("startTime", "");
        // ":00" is added only when an end time was picked, so a draft without one sends "".
        hashMap.put("endTime", subTime.equals("") ? "" : subTime + ":00");
        hashMap.put("noticeAdress", address);
        hashMap.put("noticeType", "7");
        hashMap.put("orgArray", reviceId == null ? "" : reviceId);
        hashMap.put("attrArray", attr);
        hashMap.put("noticeStatus", "1001");
        hashMap.put("noticeProfile", contentText);
        if (fromType.equals("change") || fromType.equals("cancel")) {
            hashMap.put("noticeId", "");
        }
        if (mBundle != null && fromType.equals("drafts")) {
            hashMap.put("noticeId", mBundle.getString("noticeId"));
        }
        // On "0000" the drafts list opens and finishActivity receives the pageType passed in;
        // other results only show the server message.
        httpRequestManager.postWebsiteDraft("save", hashMap, SHResponse.class, true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
                if (shResponse.getResult().equals("0000")) {
                    startPage(null, SHWebsiteDraftsActivity.class);
                    activityStack.finishActivity(pageType);
                } else {
                    String msg = shResponse.getMsg();
                    if (msg == null || msg.equals("")) {

                    } else {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                loadingDialog.dismiss();
                if (reason == null || reason.equals("")) {

                } else {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }
    /*从页面栈中移除*/
    @Override
    protected void onDestroy() {
        // Keeps the shared stack from holding this page after it is destroyed.
        activityStack.remove(this);
        super.onDestroy();
    }
    /**
     * Sums the sizes of all inner maps, so groups holding 2 and 3 people give 5; with no stored
     * selection it returns 0 and leaves personText unchanged.
     */
    private int updatePersonCount() {
        HashMap<String, HashMap<String, SelectPersonDatas>> selectedPersons = localDataManager.getSelectedPerson(this);
        int seletCount = 0;
        if (selectedPersons != null) {
            Set<Map.Entry<String, HashMap<String, SelectPersonDatas>>> entries = selectedPersons.entrySet();
            for (Map.Entry<String, HashMap<String, SelectPersonDatas>> entry : entries) {
                HashMap<String, SelectPersonDatas> pv = entry.getValue();
                if (pv != null) {
                    seletCount += pv.size();
                }
            }
            personText.setText("已选择" + seletCount + "个人");
            return seletCount;
        }
        return 0;
    }
    /**
     * Writes and returns the number of stored departments, 0 when none are stored.
     */
    private int updateDepartmentCount() {
        HashMap<String, SelectDepartmentUnderGroup> selectedDepartments = localDataManager.getSelectedDepartment(this);
        int count = selectedDepartments != null ? selectedDepartments.size() : 0;
        departmentText.setText("已选择" + count + "个部门");
        return count;
    }
    /**
     * 验证时间和提交操作
     *
     * @param type 操作类型 0-时间选择确认, 1-最终发送
     * @param v    视图
     */
    private void validateAndSubmit(int type, View v) {
        // 获取服务器时间戳
        httpRequestManager.postNoticeList("getCurrentDate", null, GetCurrentDateResponse.class, false, new ApiService.ResponseCallback<GetCurrentDateResponse>() {
            @Override
            public void onSuccess(Response<GetCurrentDateResponse> response, GetCurrentDateResponse getCurrentDateResponse) {
                // On "0000" the server time in milliseconds becomes currentTimestamp, falling back
                // to the device clock when data or the date is empty; other results only toast the
                // message and the UI step does not run.
                String result = getCurrentDateResponse.getResult();
                if (result.equals("0000")) {
                    GetCurrentDateResponse.DataBean data = getCurrentDateResponse.getData();
                    // 1. 先处理服务器时间戳获取
                    if (data == null) {
                        currentTimestamp = System.currentTimeMillis();
                    } else {
                        // 使用服务器返回的时间戳
                        String date = data.getCurrentDate();
                        currentTimestamp = (date == null || date.equals("")) ? System.currentTimeMillis() : Long.parseLong(date);
                    }
                    // 2. 在UI线程中根据操作类型执行不同逻辑
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Type 0 confirms the picked date and time against the server time;
                            // type 1 runs the final send checks.
                            if (type == 0) {
                                // 时间选择确认逻辑
                                if (isStartTimeValid(v)) {
                                    // Writes the end time as "year/MM/dd HH:mm", so month 3 and
                                    // day 7 become "03" and "07"; the dialog stays open when the
                                    // check fails.
                                    String paddedMonth = selectedMonth < 10 ? "0" + selectedMonth : "" + selectedMonth;
                                    String paddedDay = selectedDay < 10 ? "0" + selectedDay : "" + selectedDay;
                                    endTimeText.setText(selectedYear + "/" + paddedMonth + "/" + paddedDay + " " + selectedTime);
                                    timeDialog.dismiss();
                                }
                            } else {
                                String orgIds = getSelectedOrgIds();
                                String subTime = endTimeText.getText().toString();
                                // Checks run in order: end time at least 10 minutes after server
                                // time, at least one department, then the confidentiality
                                // checkbox; the first failure shows its toast and stops.
                                if (!isEndTimeValid(subTime)) {
                                    ToastUtil.show(mRecyclerview, "截止时间不能小于当前时间后10分钟");
                                } else if (orgIds == null) {
                                    ToastUtil.show(mRecyclerview, "请选择接收部门");
                                } else if (!forgetCheckBox.isChecked()) {
                                    ToastUtil.show(mRecyclerview, "请您确认本通知不包含涉密信息");
                                } else {
                                    // Both calls also refresh the header counts shown on the page.
                                    int departmentCount = updateDepartmentCount();
                                    int personCount = updatePersonCount();
                                    showSendConfirmDialog(departmentCount, personCount);
                                }
                            }
                        }
                    });
                } else {
                    String msg = getCurrentDateResponse.getMsg();
                    if (msg == null || msg.equals("")) {

                    } else {
                        ToastUtil.show(mRecyclerview, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetCurrentDateResponse> response, ErrorCode errorCode) {
                // A failed time request only shows its reason, so neither confirmation nor sending
                // happens.
                String reason = errorCode.getReason();
                if (reason == null || reason.equals("")) {

                } else {
                    ToastUtil.show(mRecyclerview, reason);
                }
            }
        });
    }
    /**
     * 显示发送确认对话框
     *
     * @param departmentCount 已选部门数
     * @param personCount     已选人员数
     */
    private void showSendConfirmDialog(int departmentCount, int personCount) {
        // The dialog is built once, but its range text and both listeners are set again on every
        // call.
        if (sendConfirmDialog == null) {
            sendConfirmDialog = new CenterDialog(R.layout.dialog_select_org_people, SHWebsiteCreateActivity.this);
            TextView notice = (TextView) sendConfirmDialog.findViewById(R.id.notify_txt);
            notice.setText("    发送“通知”接收方无法报名，若需接收方报名，请务必发送会议！");
        }
        TextView content = (TextView) sendConfirmDialog.findViewById(R.id.select_cent);
        // 设置提示内容
        if (departmentCount > 0 && personCount > 0) {
            content.setText("    本次发送范围：接收部门共" + departmentCount + "个，接收人员共" + personCount + "个，请确认！");
        } else if (departmentCount > 0) {
            content.setText("    本次发送范围：接收部门共" + departmentCount + "个，请确认！");
        } else {
            content.setText("    本次发送范围：接收人员共" + personCount + "个，请确认！");
        }
        // 取消按钮
        TextView cancelBtn = (TextView) sendConfirmDialog.findViewById(R.id.select_cancl);
        // 确定按钮
        TextView confirmBtn = (TextView) sendConfirmDialog.findViewById(R.id.select_ok);
        // 设置点击事件
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConfirmDialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leads to the password step, which leads to verifyPassword and
                // sendNotice.
                sendConfirmDialog.dismiss();
                SHWebsiteCreateActivity.this.showPasswordDialog();
            }
        });
        sendConfirmDialog.show();
    }
    /**
     * 验证结束时间是否有效（至少10分钟后）
     *
     * @param endTime 用户选择的结束时间
     * @return 是否有效
     */
    private boolean isEndTimeValid(String endTime) {
        // 将日期中的"-"替换为"/"以便解析
        String formattedDate = endTime.replace("-", "/");
        // "-" is replaced with "/" so either date separator parses; the ten-minute rule means a
        // time 9 minutes after the server time gives 540000 ms, below 600000, and fails.
        Calendar targetCal = CommonUtils.parseCalendarSlash(formattedDate);
        long endTimeMillis = targetCal.getTimeInMillis();
        // 验证结束时间必须至少比当前时间大10分钟(60*1000*10)
        return endTimeMillis - currentTimestamp >= 60 * 1000 * 10;
    }

    /**
     * 验证开始时间是否有效（至少10分钟后）
     *
     * @param v 视图
     * @return 是否有效
     */
    private boolean isStartTimeValid(View v) {
        // Builds the picked moment from selectedYear, selectedMonth, selectedDay and the "HH:mm"
        // in selectedTime; clear() resets every field, so milliseconds are zero.
        Calendar c = Calendar.getInstance();
        // 1. 初始化并清空日历对象（确保初始状态干净）
        c.clear();

        // 2. 解析用户选择的时间
        String hour = selectedTime.split(":")[0];
        // The two halves of "HH:mm" are parsed as integers for the hour and minute fields.
        String minute = selectedTime.split(":")[1];

        // 3. 设置日期和时间（注意月份需要减1）
        // 年份, 月份(0-11), 日期, 小时(0-23), 分钟
        c.set(selectedYear, selectedMonth - 1, selectedDay,  // 月份转换为0-11范围
                Integer.parseInt(hour), Integer.parseInt(minute), 0);

        // 4. 获取日历设置的时间戳
        long c_time = c.getTimeInMillis();

        // 5. 验证时间间隔
        if (c_time - currentTimestamp < 60 * 1000 * 10) {
            // 间隔小于10分钟，显示提示
            ToastUtil.show(v, "开始时间不能小于当前时间后10分钟");
            // Less than 600000 ms after the server time shows the toast and keeps the time dialog
            // open.
            return false;
        }
        // At least ten minutes ahead lets validateAndSubmit write the end time and close the
        // dialog.
        return true;
    }

}
