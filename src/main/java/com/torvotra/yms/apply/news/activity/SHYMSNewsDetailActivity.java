/*
 * Shows one news item fetched by its id: the body is loaded into a web view inside the frame
 * layout, and the attached files are listed below it. Tapping an attachment routes by the file
 * name's extension. Images open in a zoomable dialog, video and audio open the player activity,
 * and anything else asks for storage permission and then downloads on a background thread into a
 * per-news folder on external storage. The download thread hands the saved path back through a
 * main-thread handler, which opens the file viewer. selectedFile carries the tapped attachment
 * from the click to the permission callback.
 */
package com.torvotra.yms.apply.news.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity;
import com.torvotra.gwt3.common.borwseUtil.FileDisplayActivity;
import com.torvotra.gwt3.common.borwseUtil.JzvdVideoPlayActivity;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.yms.R;
import com.torvotra.yms.apply.news.adapter.FilesAdapter;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.FilesData;
import com.torvotra.yms.networkService.model.NewsDetailResponse;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.util.WebViewHelper;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.calrodex.library.view.SHLoadingDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SHYMSNewsDetailActivity extends SHBaseUnProcessBackActivity {

    @BindView(R.id.linear)
    FrameLayout mDescWebView;

    @BindView(R.id.my_fujian_list)
    WZPWrapRecyclerView myFujianList;

    private String  newsId = "";
    private Bundle extras;

    private Intent intent;
    /**
     * Replaced wholesale by the server's list when the detail arrives, not merged.
     */
    private List<FilesData> attachments = new ArrayList<>();  //新闻附件

    private WebViewHelper webViewHelper;

    private FilesAdapter fujianAdapter;

    private PhotoView photoView;
    private CenterDialog imageDialog;
    /**
     * Set on each attachment tap; the granted-permission callback reads it to build the download
     * URL, the folder name and the saved file name.
     */
    private FilesData selectedFile;


    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper. handleMessage therefore runs there even though downloadToStorage
     * posts from a worker thread. msg.obj must be the saved file's path.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String filePath = (String) msg.obj;
            // The display name is the last path segment, e.g. ".../42/report.pdf" gives
            // "report.pdf".
            FileDisplayActivity.launch(SHYMSNewsDetailActivity.this, filePath, new File(filePath).getName());
        };
    };


    @Override
    protected boolean isNetworkServiceEnabled() {
        return true;
    }

    @Override
        protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,new String[] {});
        setContentView(R.layout.activity_news_details_yms);
    }


    @Override
    protected void initData() {
        intent = getIntent();
        // Extras are set by NewsAdapter under the key "newsId"; without extras no request is made
        // and the screen stays empty.
        extras = intent.getExtras();
        if(extras != null){

            newsId = extras.getString("newsId");

            //新闻加载
            loadNewsDetail(newsId);

        }
        }

    @Override
    public void onClick(View v) {

    }

    private void  loadNewsDetail(String newsId) {

        // The request path is relative, e.g. id "42" gives "detail/42"; serviceTaskManager does
        // the rest of the request.
        String path = "detail/" + newsId;

        serviceTaskManager.getNews(path, null, NewsDetailResponse.class, true, new NetworkClient.ResultListener<NewsDetailResponse>(){

            @Override
            public void  onSuccess(Response<NewsDetailResponse> response, NewsDetailResponse body) {

                if (body !=null) {
                    // Only code 0 counts as success; any other code is ignored without a toast.
                    if (body.getCode() == 0) {
                        NewsDetailResponse.DetailData data = body.getData();
                        if (data !=null){
                            String descWebUrl = data.getContent();
                            // The content value is handed to the web view as a URL; null or empty
                            // skips the web view entirely.
                            if (descWebUrl != null && !descWebUrl.equals("")){
                                showContent(descWebUrl);
                            }

                            //附件
                           attachments = data.getFiles();
                            // An empty attachment list builds no list view at all.
                            if(attachments.size() > 0){
                                showAttachments(attachments);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<NewsDetailResponse> response, ErrorCode code) {

                // A null or empty reason shows nothing.
                String msg = code.getReason();
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(mDescWebView, msg);
                }
            }
        });


    }

    /**
     * The first call sets up the layout manager and adapter once; later calls only swap the data.
     * The click listener is set again on each call, so positions always index into the newest
     * files list.
     */
    public void showAttachments(final List<FilesData> files) {

        if (fujianAdapter == null) {
            myFujianList.setLayoutManager(new LinearLayoutManager(this));
            fujianAdapter = new FilesAdapter(SHYMSNewsDetailActivity.this, files, R.layout.item_fujian);
            myFujianList.setAdapter(fujianAdapter);
            // Nested scrolling is turned off so the list does not scroll separately inside its
            // parent, and setFocusable(false) keeps it from taking focus.
            myFujianList.setNestedScrollingEnabled(false);
            myFujianList.setHasFixedSize(true);
            myFujianList.setFocusable(false);
        } else {
            fujianAdapter.setData(files);
            fujianAdapter.notifyDataSetChanged();
        }

        fujianAdapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                openAttachment(files.get(position));

            }
        });

    }

    private void openAttachment(FilesData data) {

        selectedFile = data;

        // Only the suffix of fileType is tested, so the name keeps its extension at the end.
        // "photo.png" takes the image branch, while "report.pdf" matches none and goes to the
        // permission request. fileUrl, built from the id, is what is actually loaded.
        final String fileType = serviceTaskManager.resolveUrl("api/file/" + selectedFile.getFileName());
        String fileUrl = serviceTaskManager.resolveUrl("api/file/" + selectedFile.getFileId());

       if (fileType.endsWith(".jpg") || fileType.endsWith(".png") || fileType.endsWith(".gif")
                 || fileType.endsWith(".bmp") || fileType.endsWith("jpeg")) {

            // The dialog and its PhotoView are built once and reused for later images; the close
            // button only dismisses it.
            if (imageDialog == null) {
                imageDialog = new CenterDialog(this, R.style.MyDialogStyle);
                imageDialog.setContentView(R.layout.dialog_browse_pic);
                photoView = (PhotoView) imageDialog.findViewById(R.id.tu);
                imageDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageDialog.dismiss();
                    }
                });
            }
            // The placeholder is used both while the image loads and when it fails.
            ImageRequest request = new ImageRequest.RequestBuilder(photoView, fileUrl)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .build();
            statisticsHelper.load(request);
            imageDialog.show();
            imageDialog.setImmersiveMode(photoView);

        } else if (fileType.endsWith(".mp4") || fileType.endsWith(".flv")
                       || fileType.endsWith(".avi") || fileType.endsWith(".3gp")
                       || fileType.endsWith(".mkv") || fileType.endsWith(".wma")) {
            JzvdVideoPlayActivity.launch(SHYMSNewsDetailActivity.this,fileUrl, R.mipmap.video_info_image);

        } else if (fileType.endsWith(".mp3") || fileType.endsWith(".wav")
                          || fileType.endsWith(".ac3")) {
            // Audio files use the same player activity as video.
            JzvdVideoPlayActivity.launch(SHYMSNewsDetailActivity.this, fileUrl, R.mipmap.video_info_image);
        } else {
            // Every other extension needs a local copy, so it goes through the storage permission.
            // The outcome arrives at the methods annotated with code 50003.
            requestStoragePermission();
        }
         }


//-----------------------------------------------查看【文件】权限-------------------------------------------------------------------------------
    private void requestStoragePermission() {
        PermissionRequest
                .withActivity(SHYMSNewsDetailActivity.this)
                .setRequestCode(50003)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Runs once both storage permissions are granted. Files go into a fixed directory on external
     * storage plus the news id, so one news item's attachments share a subfolder. resolveInside
     * first rejects a news id that would resolve outside that directory, e.g. "../x". The
     * IOException is caught and printed, so nothing is downloaded and no message is shown.
     */
    @GrantedPermission(code = 50003)
    private void toBrowseFile() {
        //有权限，执行业务逻辑
        final String projectId = selectedFile.getNewsId();
        final String baseDir = Environment.getExternalStorageDirectory().getPath() + "/西安云/附件/";
        final String saveDir = baseDir + projectId + "/";
        final String fileUploadUrl = serviceTaskManager.resolveUrl("api/file/" + selectedFile.getFileId());
        // The blocking connection and the file write run on a new thread, and the result comes
        // back through mHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    resolveInside(new File(baseDir), projectId);
                    downloadToStorage(fileUploadUrl, selectedFile.getFileName(), saveDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Tied to requestStoragePermission by the shared code 50003; it only shows a toast.
     */
    @RequestPermission(code = 50003)
    private void toBrowseFileCancled() {
        //权限被取消，执行业务逻辑
        ToastUtil.show(myFujianList, "您取消了操作SD卡权限");
    }

    /**
     * Returns early on null data; otherwise shows the library's dialog for the denied permission,
     * passing this app's package name.
     */
    @DeniedPermission(code = 50003)
    private void toBrowseFileDenied(PageData data) {
        //权限被拒绝，执行业务逻辑
        if (data == null) {
            return;
        }
        ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
        permissionUtil.showPermissionDialog("操作SD卡", getPackageName());
    }

    /**
     * On success the downloaded path opens in the file viewer. On error the given message is
     * shown, or a fixed fallback text when it is null or empty.
     */
    private void downloadAttachment(final String fileUrl , final String fileName, final String saveDir) {

        DownloadHelper.downloadFile(fileUrl, fileName, saveDir, this, new DownloadHelper.FileCallback() {

            @Override
            public void onSuccess(String filePath) {

                FileDisplayActivity.launch(SHYMSNewsDetailActivity.this, filePath, fileName);

            }

            @Override
            public void onError(String msg) {
                if (msg != null && !msg.equals("")) {
                    ToastUtil.show(myFujianList, msg);
                } else {
                    ToastUtil.show(myFujianList, "附件加载失败");
                }

            }
        });

    }

    /**
     * A new loading dialog is made per call. It appears when the page starts and is dismissed on
     * finish or on error, so a failed load does not leave it on screen.
     */
    private void showContent(String url) {

        final SHLoadingDialog dialog = new SHLoadingDialog(this, R.style.MyDialogStyle);
        webViewHelper = WebViewHelper.getInstance();
        webViewHelper.loadWebContent(getApplicationContext(), mDescWebView, url, new WebViewHelper.WebViewCallback() {
            @Override
            public void onPageFinished(WebView view) {
                // Once loaded, the web view's height follows its content inside the frame layout.
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                dialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                dialog.dismiss();
            }

            //页面开始加载的时候
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                dialog.show();
            }


        });

    }


    @Override
        public boolean isDownloadEnabled() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // webViewHelper is only set once showContent has run; a news item without content leaves
        // nothing to destroy.
        if (webViewHelper != null) {
            webViewHelper.destroyWebView();
        }
    }


    /**
     * 从网络下载文件到本地存储
     *
     * @param urlStr   下载路径
     * @param fileName 文件保存到磁盘上的名字
     * @param savePath 文件保存目录
     */

    public void downloadToStorage(String urlStr, String fileName, String savePath) throws IOException {
        // 构造URL
        URL url = new URL(urlStr);
        // 打开连接
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        //设置请求超时为3s
        con.setConnectTimeout(3 * 1000);
        con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        // An HTTP error status makes getInputStream throw, so no folder or file is created and the
        // exception reaches the caller's catch.
        InputStream is = con.getInputStream();

        // 1K的数据缓冲
        byte[] bs = SHYMSNewsDetailActivity.readBytes(is);
        //创建保存目录
        File sf = new File(savePath);
        if (!sf.exists()) {
            sf.mkdirs();
        }
        // The file name comes from the server, so resolveInside rejects a name that steps out of
        // savePath, e.g. "../a.txt", before any file is created.
        File file = resolveInside(sf, fileName);
        // 输出的文件流
        FileOutputStream os = new FileOutputStream(file);
        os.write(bs);
        // 完毕，关闭所有链接
        os.close();

        if (is != null) {
            is.close();
        }
        // The saved path goes to the main-thread handler, which opens the viewer.
        Message msg = new Message();
        msg.obj = file.getPath();
        mHandler.sendMessage(msg);
        System.out.println("info:" + url + " download success");
    }

    // 在目录内解析子路径，不允许超出该目录
    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, String.valueOf(name));
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid path: " + name);
        }
        return target;
    }

    // 从输入流中获取字节数组
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        // Copies 1024-byte chunks until read returns -1; the caller still owns and closes
        // inputStream.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
                bos.close();
                return bos.toByteArray();
        }

    /**
     * The base class handles the back click first. finish() is called only when the helper returns
     * true, and never when no page was ever loaded.
     */
    @Override
    public void onBackClick() {
        super.onBackClick();
        if (webViewHelper != null) {
            if (webViewHelper.handleBackPress(true)) {
                finish();
            }
        }
    }

}
