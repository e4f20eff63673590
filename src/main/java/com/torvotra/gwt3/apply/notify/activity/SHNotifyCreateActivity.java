/*
 * Builds the create-notice screen: a swipe-menu list whose header holds the subject, content,
 * department and person pickers, whose footer holds a confirmation checkbox, and whose middle rows
 * are attachments. Entry extras set fromType (create, drafts, change or cancel). When extras are
 * present, a saved notice is loaded and its attachments, recipient selections and text are
 * restored into the list, the shared selection storage and the editors. Files picked through the
 * camera/image or file pickers are appended to fileList and uploaded at once, and the server ids
 * are kept in attachments. Sending goes through validation, a range confirmation, a password check
 * and then the save request. Leaving with changes offers to save a draft, and recipient selections
 * live in localDataManager, which is cleared on entry and on finish.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.apply.notify.adapter.FileListAdapter;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.common.support.AppConstants;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.error.JsonUtil;
import com.torvotra.gwt3.networkService.module.AttachmentList;
import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.gwt3.networkService.module.FileOrImage;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *【创建通知】
 */
public class SHNotifyCreateActivity extends SHBaseUnProcessBackActivity {
 /**
  * Sets the title bar with a back icon, inflates the layout and labels the back control; the list
  * header and footer are built in initData.
  */
 @Override
 protected void initViews() {
  setTitleInfo(10003,R.mipmap.back,new String[0]);
  setContentView(R.layout.activity_create_meeting);
  setBackText("业务");
 }


 @Override
  protected void initData(){
  // Runs first so that fromType and mBundle are set before anything reads them, and so that the
  // draft-detail request starts when extras exist.
  readExtras();

  // Registers this screen on the shared activity stack; onDestroy removes it, and the
  // finishActivity calls after saving or sending act on the same stack.
  appManager.push(this);

  //创建网络加载框
  loadingDialog=new SHLoadingDialog(this, R.style.MyDialogStyle);

  // Selections live in shared storage through localDataManager and outlive this screen, so they are
  // cleared on entry here and again in finish().
  localDataManager.clearSelectedDepartment(this);
  localDataManager.clearSelectedPerson(this);

  //设置文件页面
  fileList.clear();
  // fileList always starts with one placeholder row flagged as the add entry. Attachment rows
  // therefore sit at index 1 onward, and attachments index i matches fileList index i+1, which the
  // delete branch of onClick relies on.
  FileOrImage file=new FileOrImage();
  file.setAdd(true);
  fileList.add(file);
  adapter=new FileListAdapter(this,fileList);
  mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
  mRecyclerview.setAdapter(adapter);
  adapter.setSwipeMenuCreator(swipeMenuCreator);
  adapter.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
  //加载创建会议头部
  View createHeader=View.inflate(this,R.layout.layout_meeting_create_header,null);
  mRecyclerview.addHeaderView(createHeader);
  ((TextView)createHeader.findViewById(android.support.v4.R.id.title)).setText("创建通知");
  createHeader.findViewById(R.id.select_time_view).setOnClickListener(this);
  //部门和人员
  departmentText=(TextView) createHeader.findViewById(R.id.tv_department);
  personText=(TextView) createHeader.findViewById(R.id.select_person);
  departmentText.setOnClickListener(this);
  personText.setOnClickListener(this);
  departmentLayout=(RelativeLayout) createHeader.findViewById(R.id.rl_select_department);
  departmentLine =createHeader.findViewById(R.id.department_line);
  //通知标题
  subjectEdit=(EditText)createHeader.findViewById(R.id.edit_meeting_subject);
  subjectEdit.setHint("请输入通知主题（必填）");

  subjectEdit.addTextChangedListener(new TextWatcher() {
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {

   }

   public void afterTextChanged(Editable s) {
    // Caps the subject at 50 characters. Deleting the excess inside afterTextChanged fires the
    // watcher again, but the length is then 50, so it stops there. Pasting 60 characters keeps the
    // first 50 and shows a toast.
    if(s.length()>50){
     ToastUtil.show(mRecyclerview,"标题不能超过50字！");
     s.delete(50,s.length());
    }
   }
  });

  //设置标题和通知主题
  ((TextView) createHeader.findViewById(R.id.edit_meeting_tittle)).setText("通知内容");
  subjectText=(TextView) createHeader.findViewById(R.id.tv_meeting_subject);
  contentEdit=(EditText)createHeader.findViewById(R.id.edit_meeting_content);
  contentEdit.setHint("请输入通知内容......");
  //会议地址
  addressEdit=(EditText)createHeader.findViewById(R.id.edit_meeting_address);


  //隐藏部门选择（有发布权限时再显示）
  departmentLayout.setVisibility(View.GONE);
  departmentLine.setVisibility(View.GONE);
  //隐藏地址
  createHeader.findViewById(R.id.lin_address).setVisibility(View.GONE);
  createHeader.findViewById(R.id.addressLine).setVisibility(View.GONE);
  //隐藏选择时间的布局
  createHeader.findViewById(R.id.rl_time).setVisibility(View.GONE);
  createHeader.findViewById(R.id.line_time).setVisibility(View.GONE);

  //底部布局
  View createFooter=View.inflate(this,R.layout.layout_meeting_create_footer,null);
  mRecyclerview.addFooterView(createFooter);
  View view=createFooter.findViewById(R.id.space);
  // Gives the footer spacer a fixed height of 150dp.
  RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,CommonUtils.dp2px(this,150.0F));
  view.setLayoutParams(params);
  forgetCheckBox=(CheckBox)createFooter.findViewById(R.id.forget);
  forgetCheckBox.setOnClickListener(this);
  TextView forgetText=(TextView)createFooter.findViewById(R.id.forget_coent);
  forgetText.setText("我已确认本通知不含任何涉密信息，否则自行承担后果。");

  //查询发布权限
  checkPublishPermission();
  
  setupItemActions();
   
 }

 /**
  * Asks the server whether the user may publish to departments. The department row and its divider
  * become visible only on a "0000" result whose data reports isPermission() true. Any other result
  * toasts the server message, and a failure toasts its reason.
  */
 private void checkPublishPermission() {
  HashMap<String,Object> params=new HashMap<>();
  httpRequestManager.postNoticeMaintenance("checkPermission",params,PublicPermissionResponse.class,true,new ApiService.ResponseCallback<PublicPermissionResponse>() {
   @Override
   public void onSuccess(Response<PublicPermissionResponse> response, PublicPermissionResponse publicPermissionResponse) {
    if (publicPermissionResponse.getResult().equals("0000")) {
     PublicPermissionData data=publicPermissionResponse.getData();
     if (data!=null){
      if (data.isPermission()){
       departmentLayout.setVisibility(View.VISIBLE);
       departmentLine.setVisibility(View.VISIBLE);
      }
     }
    }else{
     String msg=publicPermissionResponse.getMsg();
     if (msg!=null&&!msg.equals(""))ToastUtil.show(mRecyclerview,msg);
    }

   }

   @Override
   public void onFailure(Response<PublicPermissionResponse> response, ErrorCode errorCode) {
    String reason=errorCode.getReason();
    if (reason!=null&&!reason.equals(""))ToastUtil.show(mRecyclerview,reason);

   }
  });
 }

 @Override
 public void onClick(View v) {
  // One handler for the header, the footer and all three cached dialogs, routed by view id; each
  // dialog registers this activity as its button listener when it is first built.
  switch (v.getId()){
   case R.id.forget:
    //确认不含涉密信息的复选框
    if(forgetCheckBox.isChecked()){
     forgetCheckBox.setChecked(true);
     forgetCheckBox.setBackgroundResource(R.mipmap.meeting_select_true);
    }else{
     forgetCheckBox.setChecked(false);
     forgetCheckBox.setBackgroundResource(R.mipmap.meeting_select_false);
    }
    break;
   case R.id.select_person:
    //选择人员
    if (fromType!=null&&fromType.equals("change")){
     ToastUtil.show(mRecyclerview,"不能更改人员");
    }else{
     startPage(null,SHSelectPersonActivity.class);
    }

    break;
   case R.id.select_time_view:
    // Although named for time, this header view opens the department picker, passing
    // receiveNoticeType "2"; change mode blocks it like the person picker.
    if (fromType!=null&&fromType.equals("change")){
     ToastUtil.show(mRecyclerview,"不能更改部门");
    }else{
     Bundle noticeType=new Bundle();
     noticeType.putString("receiveNoticeType","2");
     startPage(noticeType,SHSelectDeparetmentActivity.class);
    }


    break;
   case R.id.finish_tip:
    // The tag is the fileList index set by showDeleteDialog, already shifted past the header
    // views. Because fileList[0] is the add row, the matching uploaded attachment sits at
    // position-1: deleting position 2 removes fileList[2] and attachments[1]. The size check skips
    // that removal when attachments has no entry at that index.
    int position = (int)v.getTag();
    fileList.remove(position);
    int size = attachments.size();
    if (size>0&&position-1<size){
     attachments.remove(position-1);
    }
    adapter.setData(fileList);
    adapter.notifyDataSetChanged();
    deleteDialog.dismiss();
    break;
   case R.id.cancle_tip:
    deleteDialog.dismiss();
    break;
   case R.id.cancle:
    passwordDialog.dismiss();
    break;
   case R.id.finish:
    //校验输入的密码是否正确，正确才能发送
    verifyPasswordAndSubmit(v);
    break;
   case R.id.cancle_to_save:
    saveDraftsDialog.dismiss();
    // Leaves without saving. The value given to finishActivity follows the same fromType mapping
    // as saveDraft's finishType (3 for change or cancel, 2 for drafts), while create mode only
    // closes this screen.
    if (fromType.equals("change")||fromType.equals("cancel")){
     appManager.finishActivity(3);
    }else if(fromType.equals("drafts")){
     appManager.finishActivity(2);
    }else{
     finish();
    }
    break;
   case R.id.save_to_drafts:
    saveDraftsDialog.dismiss();
    // A draft is saved only when hasContent finds something to store; finishType is chosen from
    // fromType as in the cancel branch above.
    if (hasContent()) {
     if (fromType.equals("change")||fromType.equals("cancel")){
      saveDraft(3);
     }else if(fromType.equals("drafts")){
      saveDraft(2);
     }else{
      saveDraft(1);
     }
    }else{
     ToastUtil.show(mRecyclerview,"没有可保存的内容");
    }

    break;
  }
 }
 /**
  * True when a draft would hold anything: a non-empty subject, non-empty content, any selected
  * person or department, or at least one uploaded attachment id. In change mode the subject is
  * read from subjectText, because fillDraftData shows the title there read-only.
  */
 private boolean hasContent() {
  String subject="";
  if (fromType.equals("change")){
   subject=subjectText.getText().toString();
  }else{
   subject=subjectEdit.getText().toString();
  }
  String content=contentEdit.getText().toString();
  String selectedUserIds=getSelectedUserIds();
  String selectedOrgIds=getSelectedOrgIds();
  String fileIds=getAttachmentIds();
  return (subject!=null&&!subject.equals("")||content!=null&&!content.equals("")||selectedUserIds!=null||selectedOrgIds!=null||!fileIds.equals(""));
 }
 /**
  * m_juqian saves a draft and m_qianshou starts the send sequence.
  */
 @OnClick({R.id.m_juqian, R.id.m_qianshou})
 public void onProcessViewClicked(View view) {
  switch (view.getId()) {
   case R.id.m_juqian:
    if (hasContent()) {
     if (fromType.equals("change")||fromType.equals("cancel")){
      saveDraft(3);
     }else if(fromType.equals("drafts")){
      saveDraft(2);
     }else{
      saveDraft(1);
     }
    }else{
     ToastUtil.show(mRecyclerview,"没有可保存的内容");
    }

    break;
   case R.id.m_qianshou:
    // The send checks run in order: subject, then recipients, then the confirmation checkbox. The
    // first one that fails shows its toast and stops. When all three pass, the header counts are
    // refreshed and the range confirmation opens, which leads to the password dialog and then
    // submitNotice.
    String subject="";
    if (fromType.equals("change")){
     subject=subjectText.getText().toString();
    }else{
     subject=subjectEdit.getText().toString();
    }
    String selectedUserIds=getSelectedUserIds();
    String selectedOrgIds=getSelectedOrgIds();
    if (subject==null||subject.equals("")){
     ToastUtil.show(mRecyclerview,"请输入标题");
    }else{
     if (selectedUserIds==null&&selectedOrgIds==null){
      ToastUtil.show(mRecyclerview,"请选择接收人或接收部门");
     }else{
      if (!forgetCheckBox.isChecked()){
       ToastUtil.show(mRecyclerview,"请您确认本通知不包含涉密信息");
      }else{
       int departmentsize=updateDepartmentCount();
       int peopleSize=updatePersonCount();
       showSendConfirmDialog(departmentsize,peopleSize);
      }

     }
    }
    break;
  }
 }

 /**
  * Flattens the stored person map, keyed by department and then by user, into one comma-joined
  * string of user ids; users 12 and 34 give "12,34". Returns null when nothing is stored or every
  * department map is empty, and callers treat null as no person chosen.
  */
 private String getSelectedUserIds(){
  HashMap<String, HashMap<String, SelectPersonDatas>> person=localDataManager.getSelectedPerson(this);
  if (person==null){
   return null;
  }
  StringBuilder builder =new StringBuilder();
  Set<Map.Entry<String,HashMap<String,SelectPersonDatas>>> entrySet=person.entrySet();
  Iterator<Map.Entry<String,HashMap<String,SelectPersonDatas>>> iterator =entrySet.iterator();
  while (iterator.hasNext()){
   Map.Entry<String,HashMap<String,SelectPersonDatas>> entry=iterator.next();
   HashMap<String,SelectPersonDatas> follows=entry.getValue();
   Set<Map.Entry<String,SelectPersonDatas>> entrySet1=follows.entrySet();
   for (Map.Entry<String, SelectPersonDatas> entry1 : entrySet1) {
    SelectPersonDatas datas = entry1.getValue();
    builder.append(datas.getSysOrgUserX().getId());
    builder.append(",");
   }
  }
  String userIds = builder.toString();
  if (userIds.length()==0){
   return  null;
  }else{
   // Drops the trailing comma that the loop leaves after the last id.
   return userIds.substring(0,userIds.length()-1);
  }
 }
 /**
  * Joins the org ids of the stored department map with commas in HashMap iteration order. Returns
  * null when nothing is stored or the map is empty, and callers treat null as no department
  * chosen.
  */
 private String getSelectedOrgIds(){
  HashMap<String,SelectDepartmentUnderGroup> department=localDataManager.getSelectedDepartment(this);

  if (department==null){
   return null;
  }
  StringBuilder builder =new StringBuilder();
  Set<Map.Entry<String,SelectDepartmentUnderGroup>> entrySet=department.entrySet();
  Iterator<Map.Entry<String,SelectDepartmentUnderGroup>> iterator =entrySet.iterator();
  while (iterator.hasNext()){
   Map.Entry<String,SelectDepartmentUnderGroup> entry=iterator.next();
   SelectDepartmentUnderGroup datas=entry.getValue();
   builder.append(datas.getOrgId());
   builder.append(",");
  }
  String orgIds = builder.toString();
  if (orgIds.length()==0){
   return null;
  }else{
   return orgIds.substring(0,orgIds.length()-1);
  }

 }

 private void showPasswordDialog(){
  // The dialog is built once and cached; later calls only re-enable the confirm button and show
  // the dialog again.
  if (passwordDialog==null){
   passwordDialog=new CenterDialog(R.layout.dialog_password, this);
   TextView cancel=(TextView) passwordDialog.findViewById(R.id.cancle);
   passwordFinishText=(TextView) passwordDialog.findViewById(R.id.finish);
   TextView descriptionText=(TextView) passwordDialog.findViewById(R.id.show_cent);
   descriptionText.setText("发送后2分钟内可自行撤回，超过2分钟只能进行变更，若需撤销请联系管理员。");
   TextView tipText=(TextView)passwordDialog.findViewById(R.id.tip);
   tipText.setText("请输入密码");
   passwordEdit=(REditText) passwordDialog.findViewById(R.id.edit_add_group_name);
   passwordEdit.setHint("请输入密码");
   // Masks the typed password.
   passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
   passwordFinishText.setText("确认");
   cancel.setOnClickListener(this);
   passwordFinishText.setOnClickListener(this);
  }
  // Re-enabled on every show, because verifyPasswordAndSubmit disables this button for the
  // duration of its request.
  passwordFinishText.setEnabled(true);
  passwordDialog.show();


 }

 @Override
 protected boolean isEventBusEnabled() {
  // Returning true opts this screen in to event messages, which arrive in onEventMessage below.
  return true;
 }

 @Override
 protected void onEventMessage ( EventMessage event){
  int code=event.getCode();
  // Codes 60002, 60003 and 60006 refresh the person count; every other code refreshes the
  // department count.
  if (code==60002||code==60003||code==60006){
   updatePersonCount();
  }else{
   updateDepartmentCount();
  }
 }

 @Override
 public void finish ( ){
  //清除已选的人员和部门数据
  localDataManager.clearSelectedDepartment(this);
  localDataManager.clearSelectedPerson(this);
  super.finish();
 }
  /**
   * Rows shown by the adapter: the add row at index 0, followed by attachment rows in upload or
   * restore order.
   */
  List<FileOrImage> fileList =new ArrayList<>();
 /**
  * Holds only the batch from the latest picker result; it is cleared before each batch, so
  * remove() on an upload failure drops just those rows.
  */
 private ArrayList<FileOrImage> selectedFiles=new ArrayList<>();
 private TextView deleteButton;
  /**
   * Server records for uploaded or restored attachments. Their ids form attrArray in send and
   * draft requests and feed hasContent and hasUnsavedChanges.
   */
  private List<AttachmentList> attachments=new ArrayList<>();
 /**
  * Keeps the default "创建" unless extras replace it; hasUnsavedChanges and showSaveDraftDialog
  * compare against that exact string to detect create mode.
  */
 private String fromType="创建";//change,草稿箱，取消，创建 四种状态
 /**
  * 当前界面打开的来源,有四种情况，
  * （1）草稿箱
  * （2）更改，
  * （3）取消
  * （4）直接创建，原本存在就是空
  */
 private void readExtras(){
  Bundle extras=getIntent().getExtras();
  // mBundle keeps the extras so that submitNotice, saveDraft and loadDraftDetail can read
  // noticeId. With no extras the screen stays in create mode and no draft is loaded.
  mBundle=extras;
  if (extras==null){
   return;
  }
  // Any extras trigger the draft-detail request, whatever the source value is.
  fromType=extras.getString("fromResourcc");
  //请求信息
  loadDraftDetail();
 }

 private void setupItemActions(){
  // The adapter's camera and picture actions both start a permission request; a grant leads to
  // toSelectPic or toSelectFile through the annotated handlers below.
  adapter.setOnFileActionListener(new FileListAdapter.FileActionListener() {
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
 private SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
  @Override
  public void onCreateMenu(SwipeMenu leftMenu,SwipeMenu rightMenu,int viewType){
   LogUtils.i("viewType","==========="+viewType+"-------------"+R.layout.item_create_meeting);
   // Rows whose view type is item_create_meeting get no swipe menu; every other row gets one red
   // delete item, 120 wide, on the right.
   if(viewType!=R.layout.item_create_meeting) {
    SwipeMenuItem deleteItem=new SwipeMenuItem(SHNotifyCreateActivity.this).setText("删除")
      .setTextColor(Color.WHITE)
      .setBackgroundColor(ContextCompat.getColor(SHNotifyCreateActivity.this,R.color.color_f25d46))
      .setWidth(120)
      .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
   }
  }
 };

 private SwipeMenuItemClickListener swipeMenuItemClickListener=new SwipeMenuItemClickListener() {
  @Override
  public void onItemClick(SwipeMenuBridge menuBridge){
   //删除按钮点击
   menuBridge.closeMenu();
   int direction=menuBridge.getDirection(); // 左侧还是右侧菜单。
   // Subtracts the header count so the position indexes fileList; showDeleteDialog stores this
   // value as the delete button's tag.
   int adapterPosition=menuBridge.getAdapterPosition() -mRecyclerview.getHeadView();  // RecyclerView的Item的position。
   // Only direction -1 opens the delete confirmation.
   if(direction==-1) {
    showDeleteDialog(adapterPosition);
   }
  }
 };

 private void showDeleteDialog(int position){
  // Built once and cached; each call only updates the tag, so the delete branch of onClick always
  // reads the row swiped last.
  if (deleteDialog==null){
   deleteDialog=new CenterDialog(R.layout.dialog_tip, this);
   TextView cancel=(TextView) deleteDialog.findViewById(R.id.cancle_tip);
   deleteButton=(TextView) deleteDialog.findViewById(R.id.finish_tip);
   TextView contentText=(TextView) deleteDialog.findViewById(R.id.edit_add_group_name);
   contentText.setText("确定删除附件？");
   cancel.setOnClickListener(this);
   deleteButton.setOnClickListener(this);
   deleteButton.setText("删除");
  }
  deleteButton.setTag(position);
  deleteDialog.show();
 }

 /**
  * 上传选择的文件或者照片，成功后更新显示列表
  *
  */
 private void uploadSelectedFiles(){
  // Uploads every file of the latest batch in one request under the part name "file". The rows are
  // already in fileList. On a "0000" result the returned attachment records are appended to
  // attachments; on any other result or a failure, remove() takes the batch rows back out. Both
  // callbacks dismiss the loading dialog.
  loadingDialog.show();
  HashMap<String, List<File>> uploadFiles=new HashMap<>();
  List<File> files=new ArrayList();
  for (FileOrImage item : selectedFiles) {
   File file=new File(item.getFilePath());
   files.add(file);
  }
  uploadFiles.put("file",files);
  httpRequestManager.uploadFileList("upload",UploadPhotoResponse.class,
    null,uploadFiles,new ApiService.UploadCallback<UploadPhotoResponse>() {
     @Override
     public void onSuccess(Response<UploadPhotoResponse> response,
                            UploadPhotoResponse responseData){

      String code=responseData.getResult();
      loadingDialog.dismiss();
      if (code.equals("0000")){
      // Appending keeps attachments in the same order as the rows added to fileList, which
      // preserves the index offset of one.
      List<AttachmentList> list=  responseData.getData().getAttachmentList();
      if (list!=null&&list.size()>0){
       attachments.addAll(list);
       adapter.setData(fileList);
       adapter.notifyDataSetChanged();
      }

      }else{
       String msg = responseData.getMsg();
       if (msg!=null&&!msg.equals("")){
        ToastUtil.show(mRecyclerview,msg);
       }
       remove();
      }



     }

     @Override
     public void onProgress(Progress progress){

     }

     @Override
     public void onFailure(Response<UploadPhotoResponse> response,ErrorCode errorCode){
      String reason = errorCode.getReason();
      loadingDialog.dismiss();
      remove();
      if (reason!=null&&!reason.equals("")){
       ToastUtil.show(mRecyclerview,reason);
      }
     }
    });

 }
 private void remove(){
  // Removes the rows of the latest batch from fileList using removeAll.
  if(selectedFiles !=null&& selectedFiles.size()>0){
   fileList.removeAll(selectedFiles);

  }
 }




 private CenterDialog saveDraftsDialog;
 private Bundle mBundle;

 private CenterDialog deleteDialog;
 private  EditText contentEdit,subjectEdit,addressEdit;


 private FileListAdapter adapter;



  private TextView departmentText,personText;
  private RelativeLayout departmentLayout;
  private View departmentLine;
  private CheckBox forgetCheckBox;
  private TextView subjectText;
  private TextView placeholderText;
  @BindView(R.id.recyclerview)
  WZPSwipMenuRecyclerView mRecyclerview;
  @BindView(R.id.m_sign_in)
  LinearLayout mSignIn;
  @BindView(R.id.m_juqian)
  RTextView mJuqian;
  @BindView(R.id.m_qianshou)
  RTextView mQianshou;

  private ActivityStack appManager=ActivityStack.getInstance();
  @Override
  protected void onActivityResult(int requestCode,int resultCode,Intent data){
   // 70001 is the request code passed to ImageSelector in toSelectPic.
   if(requestCode==70001&&resultCode==RESULT_OK){
    if(data==null){
     return;
    }

    // Starts a new batch so that an upload failure removes only these images.
    selectedFiles.clear();
    //返回图片路径
    ArrayList<String> pathList=data.getStringArrayListExtra("select_result");

    for (String path : pathList) {
     FileOrImage fileItem=new FileOrImage();
     fileItem.setFilePath(path);
     selectedFiles.add(fileItem);
    }
    fileList.addAll(selectedFiles);
    uploadSelectedFiles();

   }

  }
 private void requestCameraPermission(){
  // The camera path asks for camera and storage together; the result is routed to the handlers
  // annotated with AppConstants.CAMERA.
  PermissionRequest.withActivity(this).setRequestCode(AppConstants.CAMERA).setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
 }

 @GrantedPermission(code=AppConstants.CAMERA)
 private void toSelectPic(){
  // The maximum leaves room for ten attachments besides the add row: with the add row plus 3
  // files, 10 - 4 + 1 = 7 more images may be picked.
  ImageSelector.openWithMaxCount(this,70001,false,10 -fileList.size() +1,20);
 }

 /**
  * 用户取消了相机权限的授权
  */
 @RequestPermission(code=AppConstants.CAMERA)
 private void readCallLogCancled(){
  ToastUtil.show(mRecyclerview,"您取消了打开相机");

 }

 /**
  * Snapshot of the draft fields taken in fillDraftData; in drafts mode, hasUnsavedChanges compares
  * a fresh map with the same five keys against it.
  */
 private HashMap originalValues=new HashMap<String ,String>();
 @DeniedPermission(code=AppConstants.CAMERA)
 private void readCallLogDenied(PageData pageData){
  // Walks the denied permissions in order. A camera denial shows its settings dialog and keeps
  // scanning, while a storage denial shows its dialog and ends the loop.
  if (pageData==null){
   return;
  }
  List<String> strings=pageData.getItems();
  ZSLProcessPermissionUtil permissionUtil=new ZSLProcessPermissionUtil(this);
  for (int i=0;i <strings.size();i++){
   String item=strings.get(i);
   if (Manifest.permission.CAMERA.equals(item)){
    permissionUtil.showPermissionDialog("打开相机",getPackageName());
   }else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(item)){
    permissionUtil.showPermissionDialog("操作SD卡",getPackageName());
    break;
   }
  }
 }
 private void requestStoragePermission(){
  // File picking needs only storage, under request code 50002, which the handlers below match.
  PermissionRequest.withActivity(this).setRequestCode(50002).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
 }
 /**
  * 选择文件
  */
 @GrantedPermission(code=50002)
 private void toSelectFile(){

  // The result comes back through the ActivityResultHelper callback rather than onActivityResult,
  // and it follows the same batch steps as images: clear the batch, append it to fileList, then
  // upload.
  ActivityResultHelper activityResultHelper=new ActivityResultHelper(this);
  Intent intent=new Intent(this,FilePickerActivity.class);
  Bundle bundle=new Bundle();
  bundle.putInt("COUNT",10-fileList.size()+1);//最多10个文件，列表中含一个添加项
  bundle.putInt("limitSize",20);
  intent.putExtras(bundle);
  activityResultHelper.startForResult(intent,new ActivityResultHelper.ResultListener() {
   @Override
   public void onResult(int resultCode,Intent data){
    if (resultCode==RESULT_OK){

     selectedFiles.clear();
     //返回文件路径
     List<FileEntity> pathList = data.getParcelableArrayListExtra("selectFileResult");
     for (FileEntity path : pathList) {
      FileOrImage fileItem=new FileOrImage();
      fileItem.setFilePath(path.getPath());
      selectedFiles.add(fileItem);
     }
     fileList.addAll(selectedFiles);
     uploadSelectedFiles();
    }

   }
  });




 }
 /**
  * 用户取消了读取SD卡的授权
  */
 @RequestPermission(code=50002)
 private void readSdCardCancled(){
  ToastUtil.show(mRecyclerview,"您取消了读取SD卡");

 }

 @DeniedPermission(code=50002)
 private void readSdCardDenied(PageData pageData){
  if (pageData==null){
   return;
  }
  // Any denial for file picking shows the storage settings dialog.
  new ZSLProcessPermissionUtil(this).showPermissionDialog("操作SD卡",getPackageName());
 }

 private  CenterDialog passwordDialog;
  private REditText passwordEdit;
  private TextView passwordFinishText;
 private void verifyPasswordAndSubmit(View v) {
  final View view=v;
  // Checks the typed password with the judgePhone call before anything is sent. An empty field
  // only shows a toast, and no request is made.
  String inputPassword=passwordEdit.getText().toString();
  if (inputPassword == null || inputPassword.equals("")) {
   ToastUtil.show(view, "请输入密码");
   return;
  }
  final String password=inputPassword;
  HashMap<String,Object> params=new HashMap<>();
  params.put("password",inputPassword);
     // Disabled to stop repeated taps during the request. It stays disabled on success because the
     // dialog closes, and it is re-enabled on a failed result or a failure.
     v.setEnabled(false);
  httpRequestManager.postUserZone("judgePhone",params,SHResponse.class,true,new ApiService.ResponseCallback<SHResponse>() {

   @Override
   public void onSuccess(Response<SHResponse> response, SHResponse shResponse) {
    if (shResponse.getResult().equals("0000")) {
       passwordDialog.dismiss();
       loadingDialog.show();
     // The verified password is sent again as publishPwd in the notice request.
     submitNotice(password);


    } else {
     view.setEnabled(true);
     String msg=shResponse.getMsg();
     if (msg!=null&&!msg.equals("")){
      ToastUtil.show(view,msg);
      // A message containing the wrong-password text also clears the field so the user can retype.
      if (msg.contains("密码错误")){
       passwordEdit.setText("");
      }
     }

    }
   }

   @Override
   public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
    view.setEnabled(true);
    String reason=errorCode.getReason();
    if (reason!=null&&!reason.equals("")){
     ToastUtil.show(view,reason);
     if (reason.contains("密码错误")){
      passwordEdit.setText("");
     }
    }

   }
  });
 }


 private  CenterDialog confirmDialog;
 private void showSendConfirmDialog(int departmentSize,int personSize){
  // The cached dialog keeps its fixed notice text, while the range line and both handlers are set
  // again on each call.
  if (confirmDialog==null){
   confirmDialog=new CenterDialog(R.layout.dialog_select_org_people, SHNotifyCreateActivity.this);
   TextView save=(TextView)confirmDialog.findViewById(R.id.notify_txt);
   save.setText("    发送“通知”接收方无法报名，若需接收方报名，请务必发送会议！");

  }
  TextView selectTxt=(TextView)confirmDialog.findViewById(R.id.select_cent);
  // The send path reaches here only with at least one recipient id, so at least one count is
  // positive. For 2 departments and 0 people, the department-only sentence is shown.
  if (departmentSize>0&&personSize>0){
   selectTxt.setText("    本次发送范围：接收部门共"+ departmentSize+"个，接收人员共"+personSize+"个，请确认！");
  }else if (departmentSize>0){
   selectTxt.setText("    本次发送范围：接收部门共"+ departmentSize+"个，请确认！");
  }else{
   selectTxt.setText("    本次发送范围：接收人员共"+personSize+"个，请确认！");
  }
  TextView cancel=(TextView)confirmDialog.findViewById(R.id.select_cancl);
  TextView ok=(TextView)confirmDialog.findViewById(R.id.select_ok);

  cancel.setOnClickListener(new View.OnClickListener(){
   @Override
   public void onClick(View v){
    confirmDialog.dismiss();
   }
  });

  ok.setOnClickListener(new View.OnClickListener(){
   @Override
   public void onClick(View v){
    confirmDialog.dismiss();
    // Confirming the range moves on to the password step.
    showPasswordDialog();
   }
  });

  confirmDialog.show();

 }
 /**
  * 提交通知
  * @param publishPwd 发布密码
  */
 private void submitNotice(String publishPwd) {
  // Re-reads the fields and repeats the subject and recipient checks; time and address are sent
  // empty, noticeType is always "2", and absent recipient lists are sent as "".
  String subject="";
  if (fromType.equals("change")){
   subject=subjectText.getText().toString();
  }else{
   subject=subjectEdit.getText().toString();
  }

  String content = contentEdit.getText().toString();
  String selectedUserIds = getSelectedUserIds();
  String selectedOrgIds = getSelectedOrgIds();
  if (subject==null||subject.equals("")){
   ToastUtil.show(mRecyclerview,"请输入标题");
  }else{
   if (selectedUserIds==null&&selectedOrgIds==null){
    ToastUtil.show(mRecyclerview, "请选择接收人或接收部门");
   }else{


    HashMap<String,Object> params=new HashMap<>();
    params.put("noticeTitle",subject);
    params.put("startTime","");
    params.put("noticeProfile",content==null?"":content);
    params.put("endTime","");
    params.put("noticeAdress","");
    params.put("noticeType","2");
    params.put("selectedUsers",selectedUserIds==null?"":selectedUserIds);
    params.put("orgArray",selectedOrgIds==null?"":selectedOrgIds);
    params.put("attrArray",getAttachmentIds());
    params.put("noticeId","");
    // In drafts mode the extras' noticeId goes into noticeId. Any other source sends fromType as
    // changeType and that id as changeNoticeId, leaving noticeId empty.
    if (mBundle!=null){
     if (!fromType.equals("drafts")){
      params.put("changeType",fromType);
      params.put("changeNoticeId",mBundle.getString("noticeId"));
     }else{
      params.put("noticeId",mBundle.getString("noticeId"));
     }
    }
    params.put("publishPwd",publishPwd);
    httpRequestManager.postNoticeList("save",params,SHResponse.class,false,new ApiService.ResponseCallback<SHResponse>() {
     @Override
     public void onSuccess(Response<SHResponse> response, SHResponse wzpResponse) {
      loadingDialog.dismiss();
      if (wzpResponse.getResult().equals("0000")) {
       Bundle saveData=new Bundle();
       saveData.putString("type","已发通知");
       // On success the sent-notice list opens, then screens close by the same fromType mapping
       // used for drafts.
       startPage(saveData,SHHasTransmitOrSendNotifyActivity.class);
       if (fromType.equals("change")||fromType.equals("cancel")){
        appManager.finishActivity(3);
       }else if(fromType.equals("drafts")){
        appManager.finishActivity(2);
       }else{
        finish();
       }

      } else {
       String msg=wzpResponse.getMsg();
       if (msg!=null&&!msg.equals("")){
        ToastUtil.show(mRecyclerview,msg);
       }
      }
     }

     @Override
     public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
      String reason=errorCode.getReason();
      loadingDialog.dismiss();
      if (reason!=null&&!reason.equals("")){
       ToastUtil.show(mRecyclerview,reason);
      }
     }
    });

   }

  }

 }


 /**
  * 已上传附件的id，逗号分隔
  * @return
  */
 private String getAttachmentIds() {
  // Returns "" rather than null when there are no attachments, which is the value hasContent and
  // hasUnsavedChanges test for. Ids keep the order of attachments, so 5 and 9 give "5,9".
  if (attachments.size()==0){
   return "";
  }else{
   StringBuilder builder=new StringBuilder();
   for (AttachmentList item : attachments) {
    builder.append(item.getId());
    builder.append(",");
   }
   String attachmentIds = builder.toString();
   return attachmentIds.substring(0,attachmentIds.length()-1);
  }

 }


 /**
  * 当type为drafts或更改时，通过noticeId获取草稿通知的详情
  */

 private void loadDraftDetail(){
  HashMap<String,Object> params=new HashMap<>();
  // noticeId comes from the extras, and changeType is added only outside drafts mode. The response
  // is applied in four steps. fillDraftData runs last so its snapshot includes the attachments and
  // selections restored in steps 1 to 3, and hasUnsavedChanges sees no change until the user
  // edits.
  params.put("noticeId",mBundle.getString("noticeId"));
  if (!fromType.equals("drafts")){
   params.put("changeType",fromType);
  }
  httpRequestManager.postNoticeList("getNoticeDraftDetail",params,GetNoticeDraftDetailResponse.class,false,new ApiService.ResponseCallback<GetNoticeDraftDetailResponse>() {
   @Override
   public void onSuccess(Response<GetNoticeDraftDetailResponse> response, GetNoticeDraftDetailResponse wzpResponse) {
    String resultCodeString=wzpResponse.getResult();
    loadingDialog.dismiss();
    if (resultCodeString.equals("0000")) {
     GetNoticeDraftData data=wzpResponse.getData();
     if (data==null){
      return;
     }
     //解析请求来的数据

     //步骤1解析附件
     List<AttachmentList> attachments=data.getAttrIds();
     if (attachments!=null&&attachments.size()>0){
      // The local list shadows the field, hence the qualified name. Both attachments and fileList
      // are rebuilt with the add row first, so the index offset of one still holds.
      SHNotifyCreateActivity.this.attachments.clear();
      SHNotifyCreateActivity.this.attachments.addAll(attachments);
      fileList.clear();
      FileOrImage file=new FileOrImage();
      file.setAdd(true);
      fileList.add(file);
      for (AttachmentList attachment : SHNotifyCreateActivity.this.attachments) {
       FileOrImage file1=new FileOrImage();
       // Each attachment row points at a URL built from the attachment's path and its stored file
       // name.
       String fileUrl=httpRequestManager.buildUrl(attachment.getAttaPath()) + "/" +attachment.getStoreName();
       String fileSize=attachment.getAttaSize();
       // An empty or missing size becomes "0", because Long.parseLong throws NumberFormatException
       // on an empty string.
       if (fileSize==null||fileSize.equals("")){
        fileSize="0";
       }
       file1.setFileSize(Long.parseLong(fileSize));
       file1.setFilePath(fileUrl);
       file1.setFileName(attachment.getOriginalName());
       fileList.add(file1);
      }
      adapter.setData(fileList);
      adapter.notifyDataSetChanged();
     }



     //步骤2，解析人员选择
     List<SelectedUser> selectedUsers=data.getSelectedUser();
     if (selectedUsers!=null&&selectedUsers.size()>0){
      personText.setText("已选择"+selectedUsers.size()+"个人");

      // Writes the restored people to shared storage, so getSelectedUserIds, the counts and the
      // pickers all see them.
      applySelectedUsers(selectedUsers);
     }
     //步骤3，解析部门选择
     List<SelectDepartmentUnderGroup> departmentUnderGroups=data.getSelectedUsersOrg();
     if (departmentUnderGroups!=null&&departmentUnderGroups.size()>0){
      departmentText.setText("已选择"+departmentUnderGroups.size()+"个部门");
      // Writes the restored departments to shared storage for the same readers as the people.
      applySelectedDepartments(departmentUnderGroups);
     }

     //步骤4，解析文本内容
     DraftsPageBeanData draftData=data.getTbNotice();
     if (draftData!=null){
      fillDraftData(draftData);
     }


    } else {
     String msg=wzpResponse.getMsg();
     if (msg!=null&&!msg.equals("")){
      ToastUtil.show(mRecyclerview,msg);
     }
    }
   }

   @Override
   public void onFailure(Response<GetNoticeDraftDetailResponse> response, ErrorCode errorCode) {
    String reason=errorCode.getReason();
    loadingDialog.dismiss();
    if (reason!=null&&!reason.equals("")){
     ToastUtil.show(mRecyclerview,reason);
    }
   }
  });

 }

 /**
  * 填写草稿的数据
  */

 private void fillDraftData(DraftsPageBeanData draftData){
  String content = draftData.getNoticeProfile();
  contentEdit.setText(content);
  String subject=draftData.getNoticeTitle();
  // In change mode the title is shown read-only in subjectText and the editor is hidden, which is
  // why every subject read checks for change mode.
  if (fromType.equals("change")){
   subjectEdit.setVisibility(View.GONE);
   subjectText.setVisibility(View.VISIBLE);
   subjectText.setText(subject!=null?subject:"");
  }else{
   subjectEdit.setText(subject!=null?subject:"");
   // Puts the cursor at the end of the restored subject.
   subjectEdit.setSelection(subject!=null?subject.length():0);
  }
  String selectedUserIds = getSelectedUserIds();
  String selectedOrgIds = getSelectedOrgIds();

  // The snapshot must use the same keys and empty-string defaults as hasUnsavedChanges, or the map
  // comparison reports changes that were never made.
  originalValues.put("noticeTitle",subject);
  originalValues.put("noticeProfile",content==null?"":content);
  originalValues.put("selectedUsers",selectedUserIds==null?"":selectedUserIds);
  originalValues.put("orgArray",selectedOrgIds==null?"":selectedOrgIds);
  originalValues.put("attrArray",getAttachmentIds());
 }



 /**
  * 草稿箱里的人员选择数据
  * @param selectedUsers
  */

 private void applySelectedUsers(List<SelectedUser> selectedUsers){
  // Rebuilds the person map in the shape getSelectedUserIds and updatePersonCount read: the outer
  // key is the org id, the inner key is the user id, and each entry is marked selected. Two users
  // in org 7 end up in one inner map under key "7", and a repeated user id overwrites its earlier
  // entry. The map is then saved as JSON.
  HashMap<String, HashMap<String, SelectPersonDatas>> selectedUserData=new HashMap<>();
  //遍历所有人员，按部门来填充
  for (SelectedUser item : selectedUsers) {
   SelectPersonDatas datas=new SelectPersonDatas();
   String departmentKey=item.getORG_ID()+"";
   HashMap<String, SelectPersonDatas> selectPersonDatas;
   if (selectedUserData.containsKey(departmentKey)){
    selectPersonDatas=selectedUserData.get(departmentKey);
   }else{
    selectPersonDatas=new HashMap<>();
   }
   String userId=item.getID()+"";
   SysOrgUserX orgUserX=new SysOrgUserX();
   orgUserX.setId(userId);
   orgUserX.setOrgAllName(item.getORG_ALL_NAME());
   datas.setRealName(item.getREAL_NAME());
   datas.setSelect(true);
   datas.setSysOrgUserX(orgUserX);

   selectPersonDatas.put(userId,datas);
   selectedUserData.put(departmentKey,selectPersonDatas);
  }
  String userListString =JsonUtil.toJson(selectedUserData);
  localDataManager.saveSelectedPerson(userListString,this);
 }

 // 草稿箱里的部门选择数据
 private void applySelectedDepartments(List<SelectDepartmentUnderGroup> departmentUnderGroups){
  // Keys each restored department by its org id and marks it selected; a repeated org id keeps the
  // last item. The map is saved as JSON for getSelectedOrgIds and the department count.
  HashMap<String, SelectDepartmentUnderGroup> selectedDepaetmentData=new HashMap<>();
  //遍历所有部门，按部门id填充
  for (SelectDepartmentUnderGroup item : departmentUnderGroups) {
   String orgId=item.getOrgId();
   item.setSelect(true);
   selectedDepaetmentData.put(orgId,item);
  }

  String departmentString =JsonUtil.toJson(selectedDepaetmentData);
  localDataManager.saveSelectedDepartment(departmentString,this);

 }
 @Override
 public void onBackClick(){
   // The toolbar back action follows the same rule as the hardware back key below.
   if (hasUnsavedChanges()){
    showSaveDraftDialog();
   }else{
    finish();
   }

 }

 @Override
 public boolean onKeyDown(int keyCode,KeyEvent event){
  // The back key is consumed here, so the save-draft prompt can appear before the screen closes.
  if(keyCode==KeyEvent.KEYCODE_BACK){
   if (hasUnsavedChanges()){
    showSaveDraftDialog();
   }else{
    finish();
   }
   return true;
  }
  return super.onKeyDown(keyCode,event);
 }

 private boolean hasUnsavedChanges(){
  // Create mode counts any content as unsaved, and change and cancel always prompt. Every other
  // source compares current values against originalValues, so identical id strings in the same
  // order read as unchanged.
  String subject="";
  if (fromType.equals("change")){
   subject=subjectText.getText().toString();
  }else{
   subject=subjectEdit.getText().toString();
  }

  String content=contentEdit.getText().toString();
  String selectedUserIds=getSelectedUserIds();
  String selectedOrgIds=getSelectedOrgIds();
  String attachmentIds=getAttachmentIds();
  if (fromType.equals("创建")){
   if (subject!=null&&!subject.equals("")||content!=null&&!content.equals("")||selectedUserIds!=null||selectedOrgIds!=null||!attachmentIds.equals("")){
    return true;
   }
  }else if (fromType.equals("change")||fromType.equals("cancel")){
   return true;

  }else{
   Map<String,Object> params=new HashMap<>();
   params.put("noticeTitle",subject);
   params.put("noticeProfile",content==null?"":content);
   params.put("selectedUsers",selectedUserIds==null?"":selectedUserIds);
   params.put("orgArray",selectedOrgIds==null?"":selectedOrgIds);
   params.put("attrArray",attachmentIds);
   // HashMap equality compares every key and value, so any edit to the subject, content,
   // recipients or attachments makes this true.
   if (!params.equals(originalValues)){
    return true;
   }
  }
  return false;

 }

 private void showSaveDraftDialog(){
  // The texts are set only when the dialog is first built; this holds because fromType does not
  // change after readExtras. Outside create mode the dialog is worded as updating the draft.
  if (saveDraftsDialog==null){
   saveDraftsDialog=new CenterDialog(R.layout.dialog_save_drafts, this);
   TextView cancel=(TextView)saveDraftsDialog.findViewById(R.id.cancle_to_save);
   TextView save=(TextView)saveDraftsDialog.findViewById(R.id.save_to_drafts);
   if (!fromType.equals("创建")){
    TextView description=(TextView)saveDraftsDialog.findViewById(R.id.edit_add_group_name);
    TextView tip=(TextView)saveDraftsDialog.findViewById(R.id.tip);
    description.setText("是否更新草稿？");
    save.setText("更新草稿");
    tip.setText("更新草稿");
   }
   cancel.setOnClickListener(this);
   save.setOnClickListener(this);
  }
  saveDraftsDialog.show();
 }


 /**
  * 保存草稿
  */

 private void saveDraft(final int finishType){   //finishType 1.表示是创建，2表示草稿，3表示更改和取消
  // Sends the current fields with noticeStatus "1001" to the draft save call. Change and cancel
  // send an empty noticeId, drafts mode sends the noticeId from the extras, and create mode sends
  // no noticeId key. On success it opens the drafts list and passes finishType to
  // appManager.finishActivity.
  String subject="";
  if (fromType.equals("change")){
   subject=subjectText.getText().toString();
  }else{
   subject=subjectEdit.getText().toString();
  }


  String content=contentEdit.getText().toString();
  String selectedUserIds=getSelectedUserIds();
  String selectedOrgIds=getSelectedOrgIds();
  String attachmentIds=getAttachmentIds();
  HashMap<String,Object> params=new HashMap<>();
  params.put("noticeTitle",subject);
  params.put("startTime","");
  params.put("endTime","");
  params.put("noticeAdress","");
  params.put("noticeType","2");
  params.put("selectedUsers",selectedUserIds==null?"":selectedUserIds);
  params.put("orgArray",selectedOrgIds==null?"":selectedOrgIds);
  params.put("attrArray",attachmentIds);
  params.put("noticeStatus","1001");
  params.put("noticeProfile",content);
  if (fromType.equals("change")||fromType.equals("cancel")){
   params.put("noticeId","");
  }
  if (mBundle!=null){
   if (fromType.equals("drafts")){
    params.put("noticeId",mBundle.getString("noticeId"));
   }
  }

  httpRequestManager.postNoticeDraft("save",params,SHResponse.class,true,new ApiService.ResponseCallback<SHResponse>() {
   @Override
   public void onSuccess(Response<SHResponse> response, SHResponse wzpResponse) {
    if (wzpResponse.getResult().equals("0000")) {

     startPage(null,SHDraftsActivity.class);

     appManager.finishActivity(finishType);
    } else {
     String msg=wzpResponse.getMsg();
     if (msg!=null&&!msg.equals("")){
      ToastUtil.show(mRecyclerview,msg);
     }
    }
   }

   @Override
   public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
    String reason=errorCode.getReason();
    loadingDialog.dismiss();
    if (reason!=null&&!reason.equals("")){
     ToastUtil.show(mRecyclerview,reason);
    }
   }
  });

 }

 private SHLoadingDialog loadingDialog;
 @Override
 protected void onDestroy(){
  // Pairs with the push in initData, so the activity stack does not keep this finished screen.
  appManager.remove(this);
  super.onDestroy();
 }
 /**
  * Counts people as the sum of the inner map sizes, so departments holding 2 and 3 users give 5,
  * and shows that total in personText. With nothing stored it returns 0 and leaves the text as it
  * was.
  */
 private int updatePersonCount() {
  HashMap<String, HashMap<String, SelectPersonDatas>> person=localDataManager.getSelectedPerson(this);
  int personCount=0;
  if (person!=null) {
   Set<Map.Entry<String, HashMap<String, SelectPersonDatas>>> entrySet=person.entrySet();
   Iterator<Map.Entry<String, HashMap<String, SelectPersonDatas>>> iterator=entrySet.iterator();
   while (iterator.hasNext()) {
    Map.Entry<String, HashMap<String, SelectPersonDatas>> entry=iterator.next();
    HashMap<String, SelectPersonDatas> follows=entry.getValue();
    if (follows!=null) {
     personCount+=follows.size();

    }
   }
   personText.setText("已选择" + personCount + "个人");
   return personCount;
  }

  return 0;


 }
 /**
  * Counts the stored departments and always rewrites departmentText, showing 0 when nothing is
  * stored.
  */
 private int updateDepartmentCount() {
  HashMap<String, SelectDepartmentUnderGroup> department=localDataManager.getSelectedDepartment(this);
  int departmentCount=0;
  if (department!=null) {
   departmentCount=department.size();
  }
  departmentText.setText("已选择" + departmentCount + "个部门");

  return departmentCount;

 }






}
