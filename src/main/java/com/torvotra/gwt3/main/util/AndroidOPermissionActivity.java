/*
 * Asks for the permission to install packages from unknown sources on Android 8.0 and later, and
 * reports the outcome to its caller through the "isGetPermission" extra on its own intent.
 * initViews sends the runtime request, or finishes at once on older systems.
 * onRequestPermissionsResult returns true on a grant; otherwise showDialog offers the settings
 * page or cancel. Coming back from the settings page lands in onActivityResult, which re-checks
 * the permission and finishes with RESULT_OK either way, so callers read the extra rather than the
 * result code.
 */
package com.torvotra.gwt3.main.util;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;

/**
 * 申请8.0未知应用来源安装权限
 */
public class AndroidOPermissionActivity extends SHBaseActivity {

    private AlertDialog permissionDialog;
    /**
     * Used by both the runtime permission request and the settings-page launch, so both callbacks
     * match on this one value.
     */
    public static final int REQUEST_CODE_INSTALL = 1;

    @Override
    protected void initViews() {
        setContentView(new View(this)); // 基类在此绑定视图，onDestroy 时解绑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 检查权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_INSTALL);
        } else {
            // Below 8.0 there is no per-app install permission to ask for, so the activity closes
            // without setting a result.
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        // The "package:" URI opens the settings entry for this app itself rather than the list of
        // all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_INSTALL);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The launching intent is reused as the result data, so any extras the caller put on it
        // come back alongside the flag.
        Intent intent = getIntent();
        // The decision rests on canRequestPackageInstalls rather than resultCode, so the outcome
        // reflects the setting as it stands when the user returns.
        if (requestCode == REQUEST_CODE_INSTALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().canRequestPackageInstalls()) {
            intent.putExtra("isGetPermission", true);
        } else {
            intent.putExtra("isGetPermission", false);
        }
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_INSTALL) {
            // An empty grantResults array, which arrives when the request is interrupted, is
            // handled like a denial and leads to the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getIntent().putExtra("isGetPermission", true);
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                showDialog();
            }
        }
    }

    /**
     * The positive button opens the unknown-sources settings page, and its answer comes back
     * through onActivityResult. The negative button sets the flag to false and finishes.
     * permissionDialog is kept in a field so that either listener can dismiss it.
     */
    private void showDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.app_name).setMessage("为了正常升级示例应用，请点击设置按钮，允许安装未知来源应用，本功能只限用于示例应用版本升级").setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openUnknownSourcesSettings();
                permissionDialog.dismiss();
            }
        });

        b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getIntent().putExtra("isGetPermission", false);
                permissionDialog.dismiss();
                finish();
            }
        });
        permissionDialog = b.create();
        permissionDialog.show();
    }
}
