/*
 * Lists a course's attachments and opens one when it is tapped. Images show in a zoomable preview
 * dialog, and video and audio go to the player activity. Any other file is downloaded to external
 * storage once the storage permissions are granted, then shown in the file viewer. The list
 * arrives through showFujianList, which also sets the folderName used in the download path. The
 * tapped item is kept in selectedBean because the permission result arrives later, in a separate
 * annotated callback that reads it back.
 */
package com.torvotra.yms.apply.education.course.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.gwt3.common.borwseUtil.JzvdVideoPlayActivity;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.FujianAdapter;
import com.torvotra.gwt3.common.borwseUtil.FileDisplayActivity;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.List;

public class SHYMSAnnexListFragment extends SHBaseFragment {

    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.nodate)
    SHEmptyView nodate;
    private FujianAdapter adapter;
    private CenterDialog previewDialog;
    private PhotoView previewPhoto;
    private FujianListBean selectedBean;
    private String folderName;

    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(mActivity, R.layout.fragment_annex_yms,null);
    }

    @Override
    protected void initData() {
        // Until a list is delivered, the empty view is shown in place of the list.
        mRecyclerview.setVisibility(View.GONE);
        nodate.setVisibility(View.VISIBLE);
        nodate.setContent(R.mipmap.nodate);
        nodate.setShowOnClick(true);
    }

    /**
     * The first call creates the layout manager and the adapter. Later calls reuse the adapter and
     * only swap its data, so clicks stay wired to openAttachment.
     */
    public void showFujianList(final List<FujianListBean> list, final String folderName) {
        mRecyclerview.setVisibility(View.VISIBLE);
        nodate.setVisibility(View.GONE);
        // Stored for toBrowseFile, which builds the download folder from it.
        this.folderName=folderName;
        if (adapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new FujianAdapter(mActivity, list, R.layout.item_fujian_yms, new FujianAdapter.OnFileClickListener() {
                @Override
                public void onFileClick(FujianListBean fujianBean) {
                    openAttachment(fujianBean);
                }
            });
            mRecyclerview.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    private void openAttachment(FujianListBean fujianBean) {
        selectedBean=fujianBean;
        // The URL is the resolved attachment path plus the small image name, and its suffix alone
        // picks the branch below. For example, a name ending in .mp4 opens the player, while one
        // ending in .pdf goes to the permission-and-download path.
        String url=serviceTaskManager.resolveUrl(selectedBean.getAttaPath())+"/"+selectedBean.getSmallImgName();

        if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith("jpeg")) {

            //显示预览原图
            if (previewDialog == null) {
                // The dialog and its PhotoView are built once and reused for later previews; the
                // close button only dismisses the dialog, leaving both objects for the next image.
                previewDialog = new CenterDialog(mActivity, R.style.MyDialogStyle);
                previewDialog.setContentView(R.layout.dialog_browse_pic);
                previewPhoto = (PhotoView) previewDialog.findViewById(R.id.tu);
                previewDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewDialog.dismiss();
                    }
                });
            }

            // The placeholder image shows while the picture loads and again if loading fails.
            ImageRequest.RequestBuilder builder = new ImageRequest.RequestBuilder(previewPhoto, url);
            ImageRequest imageRequest = builder.setErrorResId(R.mipmap.placeholder).setPlaceholderResId(R.mipmap.placeholder)
                    .build();
            statisticsHelper.load(imageRequest);
            previewDialog.show();
            previewDialog.setImmersiveMode(previewPhoto);

        } else if (url.endsWith(".mp4")
                || url.endsWith(".flv")
                || url.endsWith(".avi")
                || url.endsWith(".3gp")
                || url.endsWith(".mkv")
                ||url.endsWith(".wma")) {
            // Video and audio suffixes both open the same player activity with the same cover
            // image.
            JzvdVideoPlayActivity.launch(mActivity, url,R.mipmap.video_info_image);
        } else if (url.endsWith(".mp3")
                || url.endsWith(".wav")
                ||url.endsWith(".ac3")) {
            JzvdVideoPlayActivity.launch(mActivity, url,R.mipmap.video_info_image);
        } else {
            // Every other suffix needs a local copy, so the download waits for the storage
            // permission result.
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Request code 50003 ties this request to the three annotated handlers below.
        PermissionRequest.withFragment(this)
                .setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        //创建下载路径
        String filePath = Environment.getExternalStorageDirectory().getPath()
                + "/示例应用/附件/"+ folderName +"/";
        final String fileName = selectedBean.getOriginalName();
        String url= serviceTaskManager.resolveUrl(selectedBean.getAttaPath())+"/"+selectedBean.getSmallImgName();
        downloadAttachment(url, fileName, filePath);
    }

    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        Toast.makeText(mActivity, "您取消了操作SD卡权限", Toast.LENGTH_SHORT).show();
    }

    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData pageData) {
        // Without page data nothing is shown; otherwise a dialog explains that storage access is
        // needed and points at this app's package.
        if (pageData == null) {
            return;
        }

        ZSLProcessPermissionUtil processPermissionUtil = new ZSLProcessPermissionUtil(mActivity);
        processPermissionUtil.showPermissionDialog("操作SD卡", mActivity.getPackageName());
    }

    private void downloadAttachment(String urlAddress, final String fileName, String filePath) {
        // On success, the viewer gets the path reported by the download rather than the requested
        // folder, together with the original file name. A null or empty error message falls back
        // to a fixed failure toast.
        DownloadHelper.downloadFile(urlAddress, fileName, filePath, mActivity, new DownloadHelper.FileCallback() {
            @Override
            public void onSuccess(final String filePath) {
                FileDisplayActivity.launch(SHYMSAnnexListFragment.this.mActivity, filePath, fileName);
            }

            @Override
            public void onError(String errorMessage) {
                if (errorMessage == null || errorMessage.equals("")) {
                    Toast.makeText(SHYMSAnnexListFragment.this.mActivity, "附件加载失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SHYMSAnnexListFragment.this.mActivity, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
