package com.torvotra.gwt3.message.activity;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.message.MessageUtil;
import com.torvotra.gwt3.message.adapter.ReportAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.gwt3.networkService.module.MsgInfoNoticeBean;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.gwt3.networkService.module.ReportBean;
import com.torvotra.gwt3.networkService.module.SignUpResponse;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会议、材料征集、网站信息详情共用：举报对话框，打开附件（图片弹窗显示，其它文件获得SD卡权限50003后下载打开）
 */
public class NoticeDetailHelper implements View.OnClickListener {
    private final SHBaseActivity activity;
    private final String kind;
    private NoticePageBeanData noticeData;
    private MsgInfoNoticeBean noticeInfo;
    private CenterDialog reportDialog;
    private EditText reportEdit;
    private List<ReportBean> reportList = new ArrayList<>();
    private CenterDialog picDialog;
    private PhotoView photoView;
    private FujianListBean currentFujian;

    /** kind: the word the report title uses ("会议", "材料征集", "网站信息"). */
    public NoticeDetailHelper(SHBaseActivity activity, String kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private void toast(String text) {
        if (null != text && !text.equals("")) {
            ToastUtil.show(activity.getWindow().getDecorView(), text);
        }
    }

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
            public void onItemClick3(int postion) {
                ReportBean bean = reportList.get(postion);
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
            paramsMap.put("title", "标题为\"" + noticeData.getTITLE() + "\"的" + kind + "被举报，点击查看详情");
            paramsMap.put("smsTitle", noticeData.getTITLE());
            paramsMap.put("smsAppName", noticeData.getTYPE_DESC());
            activity.httpRequestManager.postReport("report", paramsMap, SignUpResponse.class, true, new ApiService.ResponseCallback<SignUpResponse>() {
                @Override
                public void onSuccess2(Response<SignUpResponse> response, SignUpResponse shResponse) {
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

    private String url(FujianListBean file) {
        return activity.httpRequestManager.buildUrl(file.getAttaPath()) + "/" + file.getSmallImgName();
    }

    /** A picture opens in a dialog; other files ask for the SD-card permission (50003), whose grant calls downloadAttachment. */
    public void openAttachment(FujianListBean serverFile) {
        this.currentFujian = serverFile;
        String url = url(serverFile);
        if (!(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") ||
                url.endsWith(".bmp") || url.endsWith("jpeg"))) {
            PermissionRequest.withActivity(activity)
                    .setRequestCode(50003)
                    .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request();
        } else {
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
            picDialog.setImmersiveMode(photoView);
        }
    }

    /** Downloads the attachment last opened into the notice's folder and opens it. */
    public void downloadAttachment(String noticeId) {
        String fpath = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/" + noticeId + "/";
        DownloadHelper.downloadFile(url(currentFujian), currentFujian.getOriginalName(), fpath, activity, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String file) {
                MessageUtil.openFile(file, activity);
            }

            @Override
            public void onError2(String result) {
                toast(null != result && !result.equals("") ? result : "附件加载失败");
            }
        });
    }
}
