/*
 * Shared logic for notice-style detail screens, bound to one host activity whose request manager
 * and image loader it uses. It covers the report dialog, where showReportDialog builds it, onClick
 * handles its buttons and submitReport posts it. It also handles attachment viewing: pictures open
 * in a dialog, and other files are downloaded once the storage permission is granted. It shows
 * signers and forward history, and picks and uploads extra files into addFiles and addFileIds.
 * Calls depend on earlier ones: submitReport uses the notice set by showReportDialog, and
 * downloadAttachment uses the attachment set by the latest openAttachment.
 */
package com.torvotra.gwt3.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.ForwardHistoryAdapter;
import com.torvotra.gwt3.message.adapter.FujianDeleteAdapter;
import com.torvotra.gwt3.message.adapter.FujianSelectAdapter;
import com.torvotra.gwt3.message.adapter.ReportAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.ForWardHistoryList;
import com.torvotra.gwt3.networkService.module.AttachmentList;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.MsgInfoNoticeBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.ReportBean;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
import com.torvotra.gwt3.networkService.module.UploadPhotoResponse;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.SpanTextBuilder;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.fileselectlibrary.filepicker.FilePickerActivity;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会议、材料征集、网站信息详情共用：举报对话框，打开附件（图片弹窗显示，其它文件获得SD卡权限50003后下载打开）
 */
public class NoticeDetailHelper implements View.OnClickListener {
    /**
     * Supplies httpRequestManager for requests and statisticsHelper for image loading.
     */
    private final SHBaseActivity activity;
    private final String kind;
    /**
     * noticeData and noticeInfo are set by showReportDialog and read by submitReport.
     */
    private NoticePageBeanData noticeData;
    private MsgInfoNoticeBean noticeInfo;
    private CenterDialog reportDialog;
    private EditText reportEdit;
    /**
     * Report types, where state "1" means not picked and "0" means picked.
     */
    private List<ReportBean> reportList = new ArrayList<>();
    /**
     * Built on the first picture and reused for later ones, together with photoView.
     */
    private CenterDialog picDialog;
    private PhotoView photoView;
    /**
     * Set by openAttachment and read by downloadAttachment, so a download always refers to the
     * attachment opened last.
     */
    private FujianListBean currentFujian;
    //待提交的附件及其id，签收时一并提交
    final List<FujianListBean> addFiles = new ArrayList<>();
    /**
     * Kept index-aligned with addFiles: every add and delete touches both lists at the same
     * position.
     */
    final List<String> addFileIds = new ArrayList<>();
    /**
     * Created by the first showAddFiles call; later calls only refresh it.
     */
    private FujianDeleteAdapter addAdapter;

    /** kind: the word the report title uses ("会议", "材料征集", "网站信息"). */
    public NoticeDetailHelper(SHBaseActivity activity, String kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Null or empty text shows nothing.
     */
    private void toast(String text) {
        if (null != text && !text.equals("")) {
            ToastUtil.show(activity.getWindow().getDecorView(), text);
        }
    }

    /**
     * The type list is rebuilt and a new dialog is made on each call, so every dialog opens with
     * no type picked and an empty reason.
     */
    public void showReportDialog(NoticePageBeanData noticeData, MsgInfoNoticeBean noticeInfo) {
        this.noticeData = noticeData;
        this.noticeInfo = noticeInfo;
        reportList.clear();
        reportList.add(new ReportBean("信息涉密", "1"));
        reportList.add(new ReportBean("非法内容", "1"));
        reportList.add(new ReportBean("其它", "1"));
        reportDialog = new CenterDialog(R.layout.dialog_report, activity);
        WZPWrapRecyclerView reportListView = (WZPWrapRecyclerView) reportDialog.findViewById(R.id.m_report_list);
        reportListView.setLayoutManager(new LinearLayoutManager(activity));
        reportEdit = (EditText) reportDialog.findViewById(R.id.m_case);
        reportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text back to 200 characters; pasting 250 keeps the first 200. The
                // delete fires this watcher again, but the length is then 200, so it stops.
                if (s.length() > 200) {
                    ToastUtil.show(reportEdit, "举报内容不能超过200字！");
                    s.delete(200, s.length());
                }
            }
        });
        final ReportAdapter reportAdapter = new ReportAdapter(activity, reportList, R.layout.item_report);
        reportListView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int postion) {
                ReportBean bean = reportList.get(postion);
                // A tap flips the type between picked and not picked.
                bean.setState(bean.getState().equals("1") ? "0" : "1");
                reportAdapter.notifyDataSetChanged();
            }
        });
        reportDialog.findViewById(R.id.m_good).setOnClickListener(this);
        reportDialog.findViewById(R.id.m_cancel).setOnClickListener(this);
        reportDialog.findViewById(R.id.m_close).setOnClickListener(this);
        reportDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Registered only on the report dialog's buttons, so reportEdit and reportDialog come from
        // the latest showReportDialog.
        switch (view.getId()) {
            case R.id.m_good:
                submitReport(reportEdit.getText().toString());
                break;
            case R.id.m_cancel:
            case R.id.m_close:
                reportDialog.dismiss();
                break;
        }
    }

    /**
     * Picked types are joined with commas by their getCount values, e.g. picking the first and
     * third gives "a,c" for values a and c. The type is checked before the reason, so an empty
     * form reports the missing type first.
     */
    private void submitReport(String report_content) {
        String content = "";
        for (ReportBean bean : reportList) {
            if (bean.getState().equals("0")) {
                content = content.equals("") ? bean.getCount() : content + "," + bean.getCount();
            }
        }
        if (content.equals("")) {
            ToastUtil.show(reportEdit, "举报类型不能为空！");
        } else if (report_content.equals("")) {
            ToastUtil.show(reportEdit, "举报内容不能为空！");
        } else {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("appId", noticeData.getAPP_ID());
            paramsMap.put("arrayContentType", content);
            paramsMap.put("cause", report_content);
            paramsMap.put("contentId", noticeData.getNOTICE_ID());
            paramsMap.put("reportored", noticeData.getCREATE_USER());
            paramsMap.put("reportoredOrg", noticeInfo.getCreateOrg());
            // The report title names the notice's title and the kind given to the constructor.
            paramsMap.put("title", "标题为\"" + noticeData.getTITLE() + "\"的" + kind + "被举报，点击查看详情");
            paramsMap.put("smsTitle", noticeData.getTITLE());
            paramsMap.put("smsAppName", noticeData.getTYPE_DESC());
            activity.httpRequestManager.postReport("report", paramsMap, SignUpResponse.class, true, new ApiService.ResponseCallback<SignUpResponse>() {
                @Override
                public void onSuccess(Response<SignUpResponse> response, SignUpResponse shResponse) {
                    // Only result "0000" closes the dialog; any other result leaves it open with
                    // no message.
                    if (shResponse.getResult().equals("0000")) {
                        reportDialog.dismiss();
                        toast("消息举报成功！");
                    }
                }

                @Override
                public void onFailure(Response<SignUpResponse> response, ErrorCode errorCode) {
                    toast(errorCode.getReason());
                }
            });
        }
    }

    /**
     * The attachment path goes through buildUrl and then the small image name is appended after a
     * slash.
     */
    private String url(FujianListBean file) {
        return activity.httpRequestManager.buildUrl(file.getAttaPath()) + "/" + file.getSmallImgName();
    }

    /** A picture opens in a dialog; other files ask for the SD-card permission (50003), whose grant calls downloadAttachment. */
    public void openAttachment(FujianListBean serverFile) {
        this.currentFujian = serverFile;
        String url = url(serverFile);
        // The choice rests on the URL's ending, which comes from the small image name.
        if (!(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") ||
                url.endsWith(".bmp") || url.endsWith("jpeg"))) {
            // Nothing downloads here; the download waits for the result of the permission request.
            PermissionRequest.withActivity(activity)
                    .setRequestCode(50003)
                    .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request();
        } else {
            // The dialog and its close button are set up once; later pictures reuse them.
            if (picDialog == null) {
                picDialog = new CenterDialog(activity, R.style.MyDialogStyle);
                picDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = (PhotoView) picDialog.findViewById(R.id.tu);
                picDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picDialog.dismiss();
                    }
                });
            }
            ImageRequest request = new ImageRequest.RequestBuilder(photoView, url)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder).build();
            activity.statisticsHelper.load(request);
            picDialog.show();
            // Immersive mode is applied after show, once the dialog window exists.
            picDialog.setImmersiveMode(photoView);
        }
    }

    /** Downloads the attachment last opened into the notice's folder and opens it. */
    public void downloadAttachment(String noticeId) {
        // Files go into a fixed folder on external storage, one subfolder per notice id.
        String fpath = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + noticeId + "/";
        // The file is saved under the attachment's original name; currentFujian must already be
        // set by openAttachment.
        DownloadHelper.downloadFile(url(currentFujian), currentFujian.getOriginalName(), fpath, activity, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String file) {
                MessageUtil.openFile(file, activity);
            }

            @Override
            public void onError(String result) {
                // An empty error text is replaced by a default failure message.
                toast(null != result && !result.equals("") ? result : "附件加载失败");
            }
        });
    }

    /**
     * Empty or null reasons are not shown.
     */
    public void showError(View anchor, ErrorCode errorCode) {
        String error = errorCode.getReason();
        if (null != error && !error.equals("")) {
            ToastUtil.show(anchor, error);
        }
    }

    public void showPermissionDialog() {
        new ZSLProcessPermissionUtil(activity).showPermissionDialog("操作SD卡", activity.getPackageName());
    }

    /** Signer's (or refuser's) photo and name with the coloured state after it. */
    public void showSigner(ImageView photoView, TextView nameView, String photo, String name, String stateText, int color) {
        ImageRequest request = new ImageRequest.RequestBuilder(photoView, activity.httpRequestManager.buildUrl(photo))
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error).build();
        activity.statisticsHelper.load(request);
        // The state text is coloured inside "name" + three spaces + state text, so only the state
        // part changes colour.
        SpannableString spanString = new SpanTextBuilder(activity, name + "   " + stateText, stateText).applyStyleToString(color, SpanTextBuilder.SpanType.color);
        nameView.setText(spanString);
    }

    public void showAttachments(WZPWrapRecyclerView listView, List<FujianListBean> list) {
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // Tapping an attachment goes through openAttachment, so pictures and other files take
        // their separate paths.
        listView.setAdapter(new FujianSelectAdapter(activity, list, R.layout.item_fujian, new FujianSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FujianListBean bean) {
                openAttachment(bean);
            }
        }));
        // Nested scrolling is turned off and focus is disabled, so the list scrolls with the
        // enclosing page.
        listView.setNestedScrollingEnabled(false);
        listView.setFocusable(false);
    }

    public void showForwardHistory(LinearLayout show, WZPWrapRecyclerView listView, List<ForWardHistoryList> list) {
        show.setVisibility(View.VISIBLE);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(new ForwardHistoryAdapter(activity, list, R.layout.item_zhuanfa));
        listView.setNestedScrollingEnabled(false);
        listView.setFocusable(false);
    }

    /** Picks up to 10 files in all and uploads them; those uploaded join the files to submit, listed in listView. */
    public void selectFiles(final SHLoadingDialog loadingDialog, final View bottom, final View addButton,
                            final WZPWrapRecyclerView listView, final LinearLayout listShow) {
        Intent pickIntent = new Intent(activity, FilePickerActivity.class);
        Bundle pickBundle = new Bundle();
        // The picker allows only what is left of 10, e.g. with 3 files already added it allows 7.
        pickBundle.putInt("COUNT", 10 - addFiles.size());
        pickBundle.putInt("limitSize", 20);
        pickIntent.putExtras(pickBundle);
        new ActivityResultHelper(activity).startForResult(pickIntent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked files come back under the "selectFileResult" extra.
                    ArrayList<FileEntity> selected = data.getParcelableArrayListExtra("selectFileResult");
                    uploadFiles(selected, loadingDialog, bottom, addButton, listView, listShow);
                }
            }
        });
    }

    private void uploadFiles(List<FileEntity> selected, final SHLoadingDialog loadingDialog, final View bottom, final View addButton,
                             final WZPWrapRecyclerView listView, final LinearLayout listShow) {
        // An empty selection returns before any loading dialog is shown.
        if (selected == null || selected.size() == 0) {
            return;
        }
        HashMap<String, List<File>> fileMap = new HashMap<>();
        List<File> files = new ArrayList<>();
        for (FileEntity entity : selected) {
            files.add(new File(entity.getPath()));
        }
        // All picked files go up in one request under the same "file" part name.
        fileMap.put("file", files);
        loadingDialog.show();
        activity.httpRequestManager.uploadFileList("upload", UploadPhotoResponse.class, null, fileMap, new ApiService.UploadCallback<UploadPhotoResponse>() {
            @Override
            public void onSuccess(Response<UploadPhotoResponse> response, UploadPhotoResponse uploadResponse) {
                loadingDialog.dismiss();
                // Each returned attachment is appended to both lists in the same order, which
                // keeps their indices aligned.
                if (uploadResponse.getResult().equals("0000")) {
                    for (AttachmentList attachment : uploadResponse.getData().getAttachmentList()) {
                        FujianListBean file = new FujianListBean();
                        file.setAttaPath(attachment.getAttaPath());
                        file.setStoreName(attachment.getStoreName());
                        file.setOriginalName(attachment.getOriginalName());
                        file.setAttaSize(attachment.getAttaSize());
                        addFiles.add(file);
                        addFileIds.add(attachment.getId());
                    }
                    showAddFiles(listView, listShow);
                } else if (uploadResponse.getMsg() != null && !uploadResponse.getMsg().equals("")) {
                    ToastUtil.show(addButton, uploadResponse.getMsg());
                }
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onFailure(Response<UploadPhotoResponse> response, ErrorCode errorCode) {
                // The loading dialog closes on failure as well as on success.
                loadingDialog.dismiss();
                showError(bottom, errorCode);
            }
        });
    }

    /**
     * The first call sets up the list and adapter over addFiles itself; every call then refreshes
     * it and hides the list when no files remain.
     */
    private void showAddFiles(final WZPWrapRecyclerView listView, final LinearLayout listShow) {
        if (addAdapter == null) {
            listView.setLayoutManager(new LinearLayoutManager(activity));
            addAdapter = new FujianDeleteAdapter(activity, addFiles, R.layout.item_uplode_fujian_list, new FujianDeleteAdapter.OnDeleteListener() {
                @Override
                public void onDelete(FujianListBean bean) {
                    // The same index is removed from both lists to keep them aligned, and
                    // showAddFiles then refreshes the list and hides it when it is empty.
                    int index = addFiles.indexOf(bean);
                    addFiles.remove(index);
                    addFileIds.remove(index);
                    showAddFiles(listView, listShow);
                }
            });
            listView.setAdapter(addAdapter);
            listView.setNestedScrollingEnabled(false);
        }
        addAdapter.notifyDataSetChanged();
        listShow.setVisibility(addFiles.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
