/*
 * Shows one course chapter. It fetches the chapter's detail, fills a list header with the title,
 * the text and an optional video or audio player, and lists the chapter's videos and files as
 * attachments below the header. After each successful detail load it fetches the course's whole
 * chapter list to find the current chapter and to enable or disable the previous and next buttons.
 * Those buttons, the chapter picker and the finish button all lead back into the same detail load.
 * The up and down buttons' tags carry shared state: an empty tag means the button may be
 * re-enabled after a request, and a non-empty tag marks the first or last chapter. Attachments
 * open in an image dialog on this page or in a separate video page; other files are downloaded
 * after a storage permission grant and then shown in a file viewer.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.borwseUtil.FileDisplayActivity;
import com.torvotra.gwt3.common.borwseUtil.JzvdStdMp3;
import com.torvotra.gwt3.common.borwseUtil.JzvdVideoPlayActivity;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.FujianAdapter;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.ChapterDetailData;
import com.torvotra.yms.networkService.model.CourseChapterDetail;
import com.torvotra.yms.networkService.model.ChapterDetailResponse;
import com.torvotra.yms.networkService.model.CourseChapter;
import com.torvotra.yms.networkService.model.CourseChapterData;
import com.torvotra.yms.networkService.model.CourseChapterResponse;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SHYMSCourseContentDetailActivity extends SHBaseActivity {
    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;


    /**
     * Bound in the order up, down, finish, so indexes 0, 1 and 2 throughout the class refer to
     * these buttons in that order.
     */
    @BindViews({R.id.up, R.id.down, R.id.finish})
    List<TextView> mBottomControls;

    /**
     * The chapter being shown or requested. Navigation overwrites it before a load, and a failed
     * load restores it from loadedChapterId.
     */
    private String chapterId;
    private int mPos;
    private CenterDialog picDialog;
    private PhotoView picView;

    private ActivityResultHelper resultHelper;
    private SHLoadingDialog loadingDialog;
    private boolean fromManage;
    private FujianAdapter fujianAdapter;
    private List<CourseChapter> chapterList;
    /**
     * Position of chapterId in chapterList, set by loadChapterList. The up and down handlers read
     * it to pick the neighbouring chapter, so it reflects the last successful list load.
     */
    private int currentIndex;
    /**
     * Header holding the chapter title, the content and the players. It is inflated once in
     * initData and attached to the list on the first refreshAttachments call.
     */
    private View headerView = null;

    private JzvdStd mVideoView;
    private JzvdStdMp3 mVideoMP3;
    private LinearLayout part1Layout;
    private LinearLayout mLinPart2;
    private TextView courseTitleView;
    private TextView courseContentView;
    private TextView courseTitleView2;
    private TextView courseContentView2;
    /**
     * Id of the last chapter whose detail loaded successfully. Starting as an empty string lets
     * the first load pass the equality check, and lets the failure handlers tell whether anything
     * has loaded yet.
     */
    private String loadedChapterId="";
    private ChapterDetailData chapterDetail;
    /**
     * Kept so that toBrowseFile, which runs from a permission callback with no arguments, knows
     * which attachment to download.
     */
    private FujianListBean currentAttachment;

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"", "章节"});
        setContentView(R.layout.activity_course_content_detail_yms);
    }

    @Override
    protected void initData() {
        loadingDialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        resultHelper = new ActivityResultHelper(this);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, because they are read here without a null check.
        chapterId = bundle.getString("chapterId");
        mPos = bundle.getInt("pos");
        fromManage = bundle.getBoolean("isFromManage");
        headerView = View.inflate(this, R.layout.layout_course_content_header_2, null);
        part1Layout = (LinearLayout) headerView.findViewById(R.id.part_1);
        mLinPart2 = (LinearLayout) headerView.findViewById(R.id.part_2);
        courseTitleView = (TextView) headerView.findViewById(R.id.course_title);
        courseContentView = (TextView) headerView.findViewById(R.id.course_content);
        courseTitleView2 = (TextView) headerView.findViewById(R.id.course_title_2);
        courseContentView2 = (TextView) headerView.findViewById(R.id.course_content_2);
        mVideoView = (JzvdStd) headerView.findViewById(R.id.videoplayer);
        mVideoMP3 = (JzvdStdMp3) headerView.findViewById(R.id.video_mp3);

        TextView annexView = (TextView) headerView.findViewById(R.id.annex_tv);
        annexView.setText("章节附件");

        loadChapterDetail();

        // 从管理页进入时隐藏完成学习按钮
        if (fromManage) {
            TextView finishButton = mBottomControls.get(2);
            finishButton.setVisibility(View.GONE);
        }
    }

    private void loadChapterDetail() {
        // Skips the request when the chapter is already on screen, for example when the chapter
        // picker returns the current chapter.
        if (chapterId.equals(loadedChapterId)) {
            return;
        }

        String reqUrl = "selectChapterDetail?chapterId=" + chapterId;
        this.serviceTaskManager.postChapter(reqUrl, null, ChapterDetailResponse.class, false, new NetworkClient.ResultListener<ChapterDetailResponse>() {
            @Override
            public void onSuccess(Response<ChapterDetailResponse> response, ChapterDetailResponse responseInfo) {
                if (responseInfo == null) {
                    return;
                }

                if (responseInfo.getCode() == 0) {
                    chapterDetail = responseInfo.getData();
                    // Marked as loaded only on success, so later requests for this same id are
                    // skipped.
                    loadedChapterId = chapterId;

                    // The list request is asynchronous, so the header is filled below before the
                    // navigation buttons are recalculated in the list callback.
                    loadChapterList();
                    fillChapterDetail();
                } else {
                    // 服务器返回错误
                    if (!loadedChapterId.equals("")) {
                        chapterId = loadedChapterId;
                    }
                    // Undoes the disable done by the up or down click handler, except on
                    // end-of-list buttons.
                    reenableNavigation();
                    String s = responseInfo.getMessage();
                    if (s != null && !s.equals("")) {
                        ToastUtil.show(mRecyclerview, s);
                    }
                }
            }

            @Override
            public void onFailure(Response<ChapterDetailResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                if (!loadedChapterId.equals("")) {
                    chapterId = loadedChapterId;
                }
                reenableNavigation();
                // 访问服务器失败
                String s = errorCode.getReason();
                if (s != null && !s.equals("")) {
                    ToastUtil.show(mRecyclerview, s);
                }
            }
        });
    }

    private void fillChapterDetail() {
        if (chapterDetail != null) {
            final List<FujianListBean> videoList = chapterDetail.getVideoList();
            final List<FujianListBean> fileList = chapterDetail.getFileList();

            // With no video, the plain text block part_1 is shown. Otherwise part_2 is shown with
            // a player for the first video only, and any further videos appear only as
            // attachments.
            if (videoList.size() == 0) {
                part1Layout.setVisibility(View.VISIBLE);
                mLinPart2.setVisibility(View.GONE);
            } else {
                part1Layout.setVisibility(View.GONE);
                mLinPart2.setVisibility(View.VISIBLE);

                FujianListBean videoInfo = videoList.get(0);
                setupVideo(videoInfo);
            }

            // 将视频和文件合并成一个附件列表
            final List<FujianListBean> allFileList = new ArrayList<>();
            // Videos come first and then files, so the first video is also the first attachment
            // row.
            allFileList.addAll(videoList);
            allFileList.addAll(fileList);

            CourseChapterDetail courseChapter = chapterDetail.getCourseChapter();
            final String chapterTitle = courseChapter.getChapterTitle();
            final String chapterContent = courseChapter.getChapterContent();

            // The title and content go into whichever block was made visible above.
            if (videoList.size() == 0) {
                // 课程标题
                courseTitleView.setText(chapterTitle);
                // 课程内容
                courseContentView.setText(chapterContent);
            } else {
                courseTitleView2.setText(chapterTitle);
                courseContentView2.setText(chapterContent);
            }

            refreshAttachments(allFileList);

            int chapterProgress = courseChapter.getChapterProgress();
            final TextView finishButton = mBottomControls.get(2);
            // Progress 100 means finished. The button is then disabled so the finish request
            // cannot be sent again.
            if (chapterProgress == 100) {
                finishButton.setText("已学完");
                finishButton.setEnabled(false);
            } else {
                finishButton.setText("完成学习");
                finishButton.setEnabled(true);
            }
        }
    }

    public void refreshAttachments(final List<FujianListBean> list) {
        // The first call builds the adapter and adds the header once. Later chapter loads reuse
        // both and only swap the data, so the header is never added twice.
        if (fujianAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            fujianAdapter = new FujianAdapter(this, list, R.layout.item_fujian_has_margin_yms, new FujianAdapter.OnFileClickListener() {
                @Override
                public void onFileClick(FujianListBean attachment) {
                    openAttachment(attachment);
                }
            });
            mRecyclerview.setAdapter(fujianAdapter);

            mRecyclerview.addHeaderView(headerView);
        } else {
            fujianAdapter.setData(list);
            fujianAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        // Nothing can be picked until a detail has loaded, because the course id comes from it.
        if (chapterDetail == null) {
            return;
        }
        final Intent intent = new Intent(this, SHYMSChapterListActivity.class);
        // Forwards the original extras plus the course id and title to the chapter list page.
        final Bundle bundle = getIntent().getExtras();
        bundle.putString("courseId", "" + chapterDetail.getCourseChapter().getCourseId());
        bundle.putString("courseTitle", chapterDetail.getCourseChapter().getCourseTitle());
        intent.putExtras(bundle);

        resultHelper.startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Only a RESULT_OK reply changes the chapter, and loadChapterDetail skips it if it
                // is the chapter already shown.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    chapterId = bundle.getString("chapterId");

                    loadChapterDetail();
                }
            }
        });
    }

    private void setupVideo(FujianListBean videoInfo) {
        // The URL is the resolved attachment path plus the stored file name, and its extension
        // picks the player. For example, a name ending in .mp3 shows the audio player and hides
        // the video player. An extension in neither list leaves both players as they were.
        final String filePath = this.serviceTaskManager.resolveUrl(videoInfo.getAttaPath()) + "/" + videoInfo.getSmallImgName();
        final String fileName = videoInfo.getOriginalName();
        if (filePath.endsWith(".mp4") || filePath.endsWith(".flv") || filePath.endsWith(".avi") || filePath.endsWith(".3gp") || filePath.endsWith(".mkv")) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoMP3.setVisibility(View.GONE);
            mVideoView.setUp(filePath, fileName, 0);
            mVideoView.thumbImageView.setBackgroundResource(R.mipmap.video_info_image);
        } else if (filePath.endsWith(".mp3") || filePath.endsWith(".wav") || filePath.endsWith(".ac3")) {
            mVideoMP3.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            mVideoMP3.setUp(filePath, fileName, 0);
            mVideoMP3.thumbImageView.setBackgroundResource(R.mipmap.video_info_image);
        }
    }


    // 播放器已处理返回键时不关闭页面
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so that playback stops whenever the page is paused.
        Jzvd.releaseAllVideos();
    }


    private void loadChapterList() {
        String courseId = "" + chapterDetail.getCourseChapter().getCourseId();

        // Asks for page 1 with size 20000 so the whole course arrives in one page, which the index
        // search below relies on.
        String reqUrl = "selectlistPage?courseId=" + courseId + "&current=1&size=20000";
        this.serviceTaskManager.postChapter(reqUrl, null, CourseChapterResponse.class, false, new NetworkClient.ResultListener<CourseChapterResponse>() {
            @Override
            public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse responseInfo) {
                loadingDialog.dismiss();
                if (responseInfo == null) {
                    return;
                }

                if (responseInfo.getCode() == 0) {
                    final CourseChapterData data = responseInfo.getData();
                    if (data != null) {
                        chapterList = data.getRecords();
                        // Resets both buttons to enabled with empty tags and then marks only the
                        // ends. For example, with 5 chapters and the current one at index 4, only
                        // down is disabled and tagged; in a one-chapter list, index 0 is both
                        // first and last, so both are.
                        enableBottomControl(0);
                        enableBottomControl(1);
                        mBottomControls.get(0).setTag("");
                        mBottomControls.get(1).setTag("");

                        for (int i = 0; i < chapterList.size(); i++) {
                            String id = "" + chapterList.get(i).getChapterId();
                            // Ids are compared as strings, the same way chapterId is built from
                            // numeric ids elsewhere in this class.
                            if (id.equals(chapterId)) {
                                currentIndex = i;

                                if (i == 0) {
                                    TextView leftText = mBottomControls.get(0);
                                    leftText.setEnabled(false);
                                    leftText.setTextColor(ContextCompat.getColor(SHYMSCourseContentDetailActivity.this, R.color.color_d7eefc));
                                    // A non-empty tag marks the button as off for this chapter, so
                                    // reenableNavigation and finishStudy leave it disabled.
                                    leftText.setTag("不能点");
                                }
                                if (i == chapterList.size() - 1) {
                                    TextView rightText = mBottomControls.get(1);
                                    rightText.setEnabled(false);
                                    rightText.setTextColor(ContextCompat.getColor(SHYMSCourseContentDetailActivity.this, R.color.color_d7eefc));
                                    rightText.setTag("不能点");
                                }
                            }
                        }
                    }
                } else {
                    // 服务器返回错误
                    String s = responseInfo.getMessage();
                    if (s != null && !s.equals("")) {
                        ToastUtil.show(mRecyclerview, s);
                    }
                }
            }

            @Override
            public void onFailure(Response<CourseChapterResponse> response, ErrorCode errorCode) {
                loadingDialog.dismiss();
                // 访问服务器失败
                String s = errorCode.getReason();
                if (s != null && !s.equals("")) {
                    ToastUtil.show(mRecyclerview, s);
                }
            }
        });
    }

    /**
     * Restores both clickability and the active colour, since the end-of-list case changes both.
     */
    private void enableBottomControl(int index) {
        TextView control = mBottomControls.get(index);
        control.setEnabled(true);
        control.setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
    }

    private void reenableNavigation() {
        // Touches only up and down (indexes 0 and 1), because the finish button's state follows
        // chapter progress instead. Buttons tagged as first or last stay disabled.
        for (int i = 0; i < 2; i++) {
            if ("".equals(mBottomControls.get(i).getTag())) {
                mBottomControls.get(i).setEnabled(true);
            }
        }
    }

    @OnClick({R.id.up, R.id.down, R.id.finish})
    public void onCurrentViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up:
                // The clicked button stays disabled until the load finishes, so repeated taps
                // cannot start several loads. A successful load re-enables it in loadChapterList,
                // and a failed one re-enables it through reenableNavigation.
                view.setEnabled(false);
                // The neighbour's id is taken from chapterList one position before currentIndex.
                chapterId = "" + chapterList.get(currentIndex - 1).getChapterId();
                loadChapterDetail();
                break;
            case R.id.down:
                view.setEnabled(false);
                chapterId = "" + chapterList.get(currentIndex + 1).getChapterId();
                loadChapterDetail();
                break;
            case R.id.finish:
                finishStudy(view);
                break;
        }
    }

    private void finishStudy(final View anchor) {
        // Requires chapterDetail to be loaded, because the course id comes from it.
        final String courseId = "" + chapterDetail.getCourseChapter().getCourseId();

        String reqUrl = "finishStudy?chapterId=" + chapterId + "&courseId=" + courseId;
        final TextView previousButton = mBottomControls.get(0);
        final TextView nextButton = mBottomControls.get(1);

        // Navigation is paused during the request so the chapter cannot change under it. Only
        // untagged buttons are touched, so end-of-list buttons stay off afterwards.
        if (previousButton.getTag().equals("")) {
            previousButton.setEnabled(false);
        }

        if (nextButton.getTag().equals("")) {
            nextButton.setEnabled(false);
        }

        this.serviceTaskManager.postChapter(reqUrl, null, CourseChapterResponse.class, true, new NetworkClient.ResultListener<CourseChapterResponse>() {
            @Override
            public void onSuccess(Response<CourseChapterResponse> response, CourseChapterResponse responseInfo) {
                if (responseInfo == null) {
                    return;
                }

                if (responseInfo.getCode() == 0) {
                    ToastUtil.show(anchor, "学习完成");
                    // Broadcasts code 80003 with the finished chapter id over the event bus.
                    EventMessage<String> eventMessage = new EventMessage<>(80003);
                    eventMessage.setData(chapterId);
                    EventBusUtil.post(eventMessage);

                    final TextView finishButton = mBottomControls.get(2);
                    finishButton.setText("已学完");
                    finishButton.setEnabled(false);

                    if (previousButton.getTag().equals("")) {
                        previousButton.setEnabled(true);
                    }

                    if (nextButton.getTag().equals("")) {
                        nextButton.setEnabled(true);
                    }
                } else {
                    // A non-zero code only restores navigation, without showing a message.
                    reenableNavigation();
                }
            }

            @Override
            public void onFailure(Response<CourseChapterResponse> response, ErrorCode errorCode) {
                reenableNavigation();
                // 访问服务器失败
                String s = errorCode.getReason();
                if (s != null && !s.equals("")) {
                    ToastUtil.show(anchor, s);
                }
            }
        });
    }

    private void openAttachment(FujianListBean attachment) {
        // Saved for toBrowseFile, which runs later from the permission callback.
        currentAttachment = attachment;
        final String filePath = this.serviceTaskManager.resolveUrl(currentAttachment.getAttaPath()) + "/" + currentAttachment.getSmallImgName();
        // Image extensions open in a dialog on this page, video extensions open in a separate
        // player page, and everything else is downloaded after a storage permission check.
        if (filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".gif") || filePath.endsWith(".bmp") || filePath.endsWith("jpeg")) {
            // The dialog and its PhotoView are built on the first image and reused for later ones.
            if (picDialog == null) {
                picDialog = new CenterDialog(this, R.style.MyDialogStyle);
                picDialog.setContentView(R.layout.dialog_browse_pic);
                picView = (PhotoView) picDialog.findViewById(R.id.tu);
                picDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picDialog.dismiss();
                    }
                });
            }

            final ImageRequest imageRequest = new ImageRequest.RequestBuilder(picView, filePath)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .build();
            statisticsHelper.load(imageRequest);

            picDialog.show();
            picDialog.setImmersiveMode(picView);
        } else if (filePath.endsWith(".mp4") || filePath.endsWith(".flv") || filePath.endsWith(".avi") || filePath.endsWith(".3gp") || filePath.endsWith(".mkv") || filePath.endsWith(".wma")) {
            JzvdVideoPlayActivity.launch(this, filePath, R.mipmap.video_info_image);
        } else {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Request code 50003 links this request to the three annotated handlers below.
        PermissionRequest.withActivity(this).setRequestCode(50003).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
    }

    // 只打开单个文件
    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        // Files are saved per chapter under external storage. For example, chapter 12 saves into
        // the folder 示例应用/附件/12/.
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/示例应用/附件/" + chapterId + "/";
        final String filePath = this.serviceTaskManager.resolveUrl(currentAttachment.getAttaPath()) + "/" + currentAttachment.getSmallImgName();
        final String fileName = currentAttachment.getOriginalName();
        downloadAndOpen(filePath, fileName, savePath);
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        // 显示提示信息
        ToastUtil.show(mRecyclerview, "您取消了操作SD卡权限");
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(final PageData pageData) {
        // Without page data, no settings dialog is shown.
        if (pageData == null) {
            return;
        }
        final ZSLProcessPermissionUtil zslProcessPermissionUtil = new ZSLProcessPermissionUtil(this);
        zslProcessPermissionUtil.showPermissionDialog("操作SD卡", this.getPackageName());
    }

    private void downloadAndOpen(final String downloadFilePath, final String fileName, final String savePath) {
        // On success, the local path returned by the download is opened in the file viewer. On
        // error, the given message is shown, or a generic one if it is null or empty.
        DownloadHelper.downloadFile(downloadFilePath, fileName, savePath, SHYMSCourseContentDetailActivity.this, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                FileDisplayActivity.launch(SHYMSCourseContentDetailActivity.this, filePath, fileName);
            }

            @Override
            public void onError(String err) {
                if (err != null && !err.equals("")) {
                    ToastUtil.show(mRecyclerview, err);
                } else {
                    ToastUtil.show(mRecyclerview, "附件加载失败");
                }
            }
        });
    }
}
