/*
 * Asks the server for the latest app version and, when a newer one exists, shows a non-cancellable
 * update dialog run by UpdateDialog. One shared instance holds the fragment, the dismiss callback
 * and the current UpdateDialog. setFragmentAndCallback has to come before any dialog is dismissed,
 * and the permission-forwarding methods only work after showUpdateDialog has created updateDialog.
 * checkUpdate posts the installed version code, then shows a toast or opens the dialog depending
 * on isSilent and the server's CODE.
 */
package com.torvotra.gwt3.main.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.GetAppVersionResponse;
import com.torvotra.yms.R;
import com.calrodex.library.permissions.model.PageData;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.CenterDialog;

import java.util.HashMap;

public class UpdateManager implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {
    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static UpdateManager instance;

    private Fragment fragment;
    private ApiService netService = ApiService.getInstance();
    private UpdateDialog updateDialog;
    private DismissCallback dismissCallback;

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void setFragmentAndCallback(Fragment fragment, DismissCallback dismissCallback) {
        this.fragment = fragment;
        this.dismissCallback = dismissCallback;
    }

    /**
     * Every toast is anchored on views[0], so at least one view must be passed whenever a toast
     * can appear; !isSilent is passed as the request flag.
     */
    public void checkUpdate(final Activity activity, boolean isSilent, OkDownload download, View... views) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("versionCode", CommonUtils.getVersionCode(activity) + "");
        params.put("versionType", "0001");
        params.put("appType", "1");
        netService.postBaseWithFlag("/getAppVersion", params, GetAppVersionResponse.class, !isSilent, new ApiService.ResponseCallback<GetAppVersionResponse>() {
            @Override
            public void onSuccess(Response<GetAppVersionResponse> response, GetAppVersionResponse bean) {
                // The data branch runs only when the result string equals "0000"; any other result
                // goes to the message toast below.
                if (bean.getResult().equals("0000")) {
                    GetAppVersionResponse.DataBean data = bean.getData();
                    if (data != null) {
                        GetAppVersionResponse.DataBean.HashMapBean hashMap = data.getHashMap();
                        if (hashMap != null) {
                            int code = hashMap.getCODE();
                            String msg = hashMap.getMSG();
                            // When not silent, CODE 1 shows the server message as a toast, or
                            // "already the latest version" when that message is empty, and any
                            // other CODE opens the dialog. When silent, only CODE 0 opens the
                            // dialog and every other CODE stays quiet.
                            if (!isSilent) {
                                if (code == 1) {
                                    MessageUtil.ToastUtil.show(views[0], msg == null || msg.equals("") ? "当前已经是最新版本" : msg);
                                } else {
                                    showUpdateDialog(activity, hashMap);
                                }
                            } else if (code == 0) {
                                showUpdateDialog(activity, hashMap);
                            }
                        }
                    }
                } else {
                    // This toast appears even in silent mode, unless the message is null or empty.
                    String msg = bean.getMsg();
                    if (msg != null && !msg.equals("")) {
                        MessageUtil.ToastUtil.show(views[0], msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetAppVersionResponse> response, ErrorCode code) {
                String reason = code.getReason();
                if (reason != null && !reason.equals("")) {
                    MessageUtil.ToastUtil.show(views[0], reason);
                }
            }
        });
    }

    private void showUpdateDialog(final Activity activity, GetAppVersionResponse.DataBean.HashMapBean hashMap) {
        GetAppVersionResponse.DataBean.HashMapBean.AppVersionBean appVersion = hashMap.getAppVersion();
        String versionCode = appVersion.getVersionCode();
        final int versionCode2 = CommonUtils.getVersionCode(activity);
        // The server version code is parsed as a long before comparing. For example, "120" against
        // installed 118 opens the dialog while "118" does not; a non-numeric string throws
        // NumberFormatException.
        boolean isNeedUpdate = Long.parseLong(versionCode) > versionCode2;
        if (isNeedUpdate) {
            String versionDown = appVersion.getVersionDown();
            // A missing or empty download URL means no dialog is shown, even when the version is
            // newer.
            if (versionDown != null && !versionDown.equals("")) {
                CenterDialog dialogView = new CenterDialog(R.layout.dialog_online_update, activity);
                dialogView.setCancelable(false);
                dialogView.setCanceledOnTouchOutside(false);
                dialogView.setOnKeyListener(this);
                updateDialog = new UpdateDialog(dialogView, activity, versionDown, appVersion.getVersionName(), appVersion.getVersionDesc());
                // Dismissing calls dismissCallback, which must already have been set through
                // setFragmentAndCallback, or it throws a NullPointerException.
                dialogView.setOnDismissListener(this);
                updateDialog.setFragment(fragment);
                updateDialog.setActivity(activity);
                dialogView.show();
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the first back-key press so it never reaches the dialog; repeated presses
        // return false and fall through, where setCancelable(false) still stops them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissCallback.onDismissed();
    }

    /**
     * The methods from here on pass permission outcomes to the current updateDialog. A grant
     * starts the download, a denial shows the cancelled toast and a rationale shows the settings
     * dialog; none of them works before a dialog has been shown.
     */
    public void onPermissionGranted() {
        updateDialog.startDownload();
    }

    public void onPermissionDenied() {
        updateDialog.showPermissionCancelled();
    }

    public void showStoragePermissionRationale(PageData pageData) {
        updateDialog.showPermissionRationale(pageData);
    }

    public void onStorageGranted() {
        updateDialog.startDownload();
    }

    public void onStorageDenied() {
        updateDialog.showPermissionCancelled();
    }

    public void showStoragePermissionDialog(PageData pageData) {
        updateDialog.showPermissionRationale(pageData);
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
