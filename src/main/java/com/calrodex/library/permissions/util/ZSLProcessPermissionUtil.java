/*
 * Shows a dialog asking the user to enable a named permission. The confirm button opens the system
 * app-details settings page for the given package, and cancel just closes the dialog.
 */
package com.calrodex.library.permissions.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒后说明原因，并可前往应用设置开启
 */
public class ZSLProcessPermissionUtil {

    /**
     * Used both to build the dialog and to start the settings page.
     */
    private final Context context;

    public ZSLProcessPermissionUtil(Context context) {
        this.context = context;
    }

    public void showPermissionDialog(String label, final String packageName) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("需要" + label + "权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + packageName));
                        // NEW_TASK is required for startActivity from a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
