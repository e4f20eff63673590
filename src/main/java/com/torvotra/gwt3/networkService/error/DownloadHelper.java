/*
 * Fetches a file by URL into local storage through OkGo/OkDownload and reports the outcome through
 * a small callback. Both methods build a GET request, hand it to OkDownload with the URL as tag,
 * save the task and register a listener that forwards events, apply optional overrides, and then
 * start the task. downloadFile shows a loading dialog from onStart until the task finishes, fails
 * or is removed, and adds a User-Agent header on Android 9 and later. downloadFileWithProgress
 * shows no dialog and passes every progress event to the caller instead.
 */
package com.torvotra.gwt3.networkService.error;

import android.app.Activity;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.torvotra.yms.R;
import com.calrodex.library.util.log.LogUtils;
import com.calrodex.library.view.SHLoadingDialog;

import java.io.File;

public class DownloadHelper {

    /**
     * 用于保存路径的回调
     */
    public interface FileCallback {
        void onSuccess(String path);

        void onError(String msg);
    }

    /**
     * A null or empty URL reports the path-empty error synchronously on the calling thread and
     * starts nothing. Otherwise, results arrive later through the listener.
     */
    public static void downloadFile(String url, String filename, String folder, Activity mActivity, FileCallback callback) {
        if (url == null || url.equals("")) {
            callback.onError("路径为空");
            return;
        }
        GetRequest<File> request = OkGo.get(url);
        // Each call has its own dialog with that call's Activity, so a second download does not
        // take over the first one's dialog.
        final SHLoadingDialog loadingDialog = new SHLoadingDialog(mActivity, R.style.MyDialogStyle);
        //Android 9.0及以上请求时带上User-Agent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            request.headers("User-Agent", UserAgentUtil.getWebUserAgent(mActivity));
        }
        // The URL serves as the task tag here and as the listener tag below.
        DownloadTask task = OkDownload.request(url, request);
        // save() stores the task record, and the listener is attached here, before start() is
        // called at the end.
        task.save().register(new DownloadListener(url) {
            @Override
            public void onStart(Progress progress) {
                LogUtils.i("下载", "开始下载onStart==》" + progress);
                loadingDialog.show();
            }

            @Override
            public void onProgress(Progress progress) {
                LogUtils.i("下载", "下载中onProgress==》" + progress);
            }

            // The caller gets a fixed download-error message, not the exception text.
            @Override
            public void onError(Progress progress) {
                LogUtils.i("下载", "下载错误onError==》" + progress);
                progress.exception.getMessage();
                callback.onError("下载错误");
                loadingDialog.dismiss();
            }

            //完成后的操作
            @Override
            public void onFinish(File o, Progress progress) {
                handleFinish(o, progress);
            }

            public void handleFinish(File o, Progress progress) {
                LogUtils.i("下载", "下载完成onFinish==》" + progress + "***********file************" + o.getPath());
                // The dialog is dismissed before onSuccess, so the callback runs with the dialog
                // already closed.
                loadingDialog.dismiss();
                callback.onSuccess(o.getPath());
            }

            @Override
            public void onRemove(Progress progress) {
                // Removal closes the dialog but does not notify the callback, so the caller hears
                // neither success nor error.
                loadingDialog.dismiss();
                LogUtils.i("下载", "下载移除onRemove==》" + progress);
            }
        });


        // Name and folder are applied after register and before start. Null or empty values keep
        // OkDownload's defaults.
        if (filename != null && !filename.equals("")) {
            task.fileName(filename);
        }
        if (folder != null && !folder.equals("")) {
            task.folder(folder);
        }
        //开始下载
        task.start();
    }


    /**
     * 用于保存路径和进度的回调
     */
    public interface ProgressCallback {
        void onDownloaded(File file, Progress progress);

        void onError(String msg);

        void onProgress(Progress progress);
    }


    //文件下载
    public static void downloadFileWithProgress(String url, String filename, Activity mActivity, ProgressCallback callback) {

        if (url == null || url.equals("")) {
            callback.onError("路径为空");
            return;
        }
        // Same flow as downloadFile but without the dialog, the User-Agent header or a folder
        // override.
        GetRequest<File> request = OkGo.get(url);
        DownloadTask task = OkDownload.request(url, request);
        task.save().register(new DownloadListener(url) {
            @Override
            public void onStart(Progress progress) {
                LogUtils.i("下载", "开始下载onStart==》" + progress);
            }

            @Override
            public void onProgress(Progress progress) {
                LogUtils.i("下载", "下载中onProgress==》" + progress);
                callback.onProgress(progress);
            }

            @Override
            public void onError(Progress progress) {
                LogUtils.i("下载", "下载错误onError==》" + progress);
                callback.onError("下载错误");
            }

            //完成后的操作
            @Override
            public void onFinish(File o, Progress progress) {
                handleFinish(o, progress);
            }

            public void handleFinish(File o, Progress progress) {
                LogUtils.i("下载", "下载完成onFinish==》" + progress + "***********file************" + o.getPath());
                // The caller receives the File itself plus the final Progress, not just the path.
                callback.onDownloaded(o, progress);
            }

            @Override
            public void onRemove(Progress progress) {
                // Removal is only logged, and the callback is not told.
                LogUtils.i("下载", "下载移除onRemove==》" + progress);
            }
        });
        if (filename != null && !filename.equals("")) {
            task.fileName(filename);
        }
        //开始下载
        task.start();
    }
}
