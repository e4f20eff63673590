/*
 * Drives an update dialog. It fills in the version name and a list of change notes; when the
 * update button is pressed it asks for storage permission, downloads the APK with a progress bar
 * and hands the file to the system installer. The permission request uses activity as its host
 * when that is set, and fragment otherwise. The grant comes back from outside, where UpdateManager
 * forwards it to startDownload. After the download, onDownloaded builds a view intent, going first
 * through AndroidOPermissionActivity when the install permission is missing on 8.0 and later.
 * launchInstaller then starts the installer and ends the process.
 */
package com.torvotra.gwt3.main.util;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.torvotra.gwt3.main.adapter.TitleAdapter;
import com.torvotra.gwt3.networkService.error.DownloadHelper;
import com.torvotra.yms.R;
import com.calrodex.library.permissions.PermissionRequest;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.permissions.util.ZSLProcessPermissionUtil;
import com.calrodex.library.resultCallback.ActivityResultHelper;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class UpdateDialog implements View.OnClickListener {
    private CenterDialog dialogView;
    private TextView updateButton;
    private ProgressBar progressBar;
    private WZPWrapRecyclerView mRecyclerview;
    /**
     * The constructor always overwrites this default with the URL it is given.
     */
    private String downloadUrl = "";
    /**
     * context serves for the list, the FileProvider, package checks and starting the installer;
     * activity and fragment only choose the host for permission and result requests.
     */
    private Activity context;
    private String versionName;
    private String versionDesc;
    private Fragment fragment;
    private Activity activity;
    boolean flag;

    public UpdateDialog(CenterDialog dialogView, Activity context, String downloadUrl, String versionName, String versionDesc) {
        this.dialogView = dialogView;
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
        this.versionDesc = versionDesc;
        // initViews has to run first, because initUpdateList uses the mRecyclerview that initViews
        // looks up.
        initViews();
        initUpdateList();
    }

    /**
     * This host is used for requests only while activity is null.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    private void initViews() {
        mRecyclerview = (WZPWrapRecyclerView) dialogView.findViewById(R.id.update_count);
        updateButton = (TextView) dialogView.findViewById(R.id.update_ok);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_progressBar);
        TextView version = (TextView) dialogView.findViewById(R.id.update_version);
        version.setText(versionName);
        updateButton.setOnClickListener(this);
    }

    /**
     * The description is passed through removeWhitespace and then split on "#", one list row per
     * piece; for example "A#B#C" gives the three rows A, B and C. A null or empty description
     * leaves the list with no adapter.
     */
    private void initUpdateList() {
        if (versionDesc != null && versionDesc.length() > 0) {
            String[] strings = CommonUtils.removeWhitespace(versionDesc).split("#");
            if (strings != null) {
                List<String> titles = Arrays.asList(strings);
                TitleAdapter adapter = new TitleAdapter(context, titles, R.layout.item_online_update);
                mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
                mRecyclerview.setAdapter(adapter);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.update_ok) {
            // Pressing the button only asks for permission; the download starts when the grant is
            // routed back into startDownload.
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        if (activity != null) {
            // Both branches use request code 50003 and the same two storage permissions; only the
            // host differs.
            PermissionRequest.withActivity(activity)
                    .setRequestCode(50003)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
        } else {
            PermissionRequest.withFragment(fragment)
                    .setRequestCode(50003)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
        }
    }

    public void showPermissionCancelled() {
        MessageUtil.ToastUtil.show(updateButton, "您取消了操作SD卡权限");
    }

    public void showPermissionRationale(PageData callback) {
        // Shows a dialog that names the SD card permission and this app's package.
        new ZSLProcessPermissionUtil(context).showPermissionDialog("操作SD卡", context.getPackageName());
    }

    public void startDownload() {
        // The button stays hidden for the whole download and only onError brings it back, so a
        // failed download can be retried.
        updateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The file name is the app name, then the version name, then ".apk"; for example app
        // "Demo" at version "2.1" gives "Demo2.1.apk".
        DownloadHelper.downloadFileWithProgress(downloadUrl, CommonUtils.getAppName(context) + versionName + ".apk", context, new DownloadHelper.ProgressCallback() {
            @Override
            public void onProgress(Progress progress) {
                // fraction runs from 0 to 1 and is scaled to a percentage; 0.374 becomes 37
                // because the cast truncates.
                int p = (int) (progress.fraction * 100f);
                progressBar.setProgress(p);
            }

            @Override
            public void onError(String message) {
                updateButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                MessageUtil.ToastUtil.show(updateButton, message);
            }

            @Override
            public void onDownloaded(File file, Progress progress) {
                if (file.exists()) {
                    String path = file.getPath();
                    File file2 = null;
                    if (!TextUtils.isEmpty(path)) {
                        // The path is re-parsed as a URI and only its path part is kept, so a
                        // plain file path comes through unchanged.
                        Uri uri = Uri.parse(path);
                        file2 = new File(uri.getPath());
                    }
                    if (file2 == null) {
                        return;
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The installer has to read the content URI built below, and this flag
                        // grants it that access.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //android7.0之后获取uri要用contentProvider
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file2);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On 8.0 and later without install permission, launching the installer
                            // waits until AndroidOPermissionActivity returns. The listener then
                            // calls launchInstaller with the same intent whatever the result code.
                            if (!context.getPackageManager().canRequestPackageInstalls()) {
                                // 去设置页面
                                Intent intent2 = new Intent(context, AndroidOPermissionActivity.class);
                                if (activity != null) {
                                    new ActivityResultHelper(activity).startForResult(intent2, new ActivityResultHelper.ResultListener() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
                                            launchInstaller(intent);
                                        }
                                    });
                                } else {
                                    new ActivityResultHelper(fragment).startForResult(intent2, new ActivityResultHelper.ResultListener() {
                                        @Override
                                        public void onResult(int resultCode, Intent data) {
                                            launchInstaller(intent);
                                        }
                                    });
                                }
                                // Returning here keeps the installer from being launched twice,
                                // once now and once from the result listener.
                                return;
                            }
                        }
                    } else {
                        // Before 7.0 a plain file URI is handed straight to the installer.
                        intent.setDataAndType(Uri.fromFile(file2), "application/vnd.android.package-archive");
                    }
                    launchInstaller(intent);

                }
            }

        });
    }



    private void launchInstaller(Intent intent) {
        // The intent is started only when some activity resolves it; otherwise nothing happens and
        // the process keeps running.
        boolean canInstall = context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
        if (canInstall) {
            context.startActivityForResult(intent, 2);
            // 启动安装界面后结束当前进程
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Picks the URI by API level. Below 6.0 it uses a file URI from the path. On 6.x it uses a
     * file URI from the re-parsed path. On 7.0 and later it uses a FileProvider URI under the
     * package name plus ".fileprovider", with read and write grants.
     */
    private void installApk(String path) {
        File file = new File(path);
        // 调用安装界面
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            uri = Uri.fromFile(file);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //路径是uri类型的
            uri = Uri.fromFile(new File(Uri.parse(path).getPath()));
        } else {
            file.getName();
            //7.0及以上系统需要通过FileProvider获取uri并授予读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    /**
     * Builds a view intent for the APK with a file URI, starts it at once and also returns a
     * PendingIntent wrapping it. FLAG_UPDATE_CURRENT with request code 0 makes a repeated call
     * update the extras of the existing PendingIntent.
     */
    private PendingIntent getInstallPendingIntent(String filePath) {
        File file = new File(filePath);
        // 创建一个安装意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        context.startActivity(intent);
        return pendingIntent;

    }

}
