/*
 * Shows the new-version feature page and lets the user start an update from the right title text.
 * The tap passes this activity, the text view and the downloader to the shared UpdateManager,
 * which runs the check. Storage permission results for code 50003 arrive at the annotated methods
 * and are forwarded to the same manager.
 */
package com.torvotra.gwt3.mine;

import android.view.View;
import android.widget.TextView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.calrodex.library.permissions.annotation.DeniedPermission;
import com.calrodex.library.permissions.annotation.GrantedPermission;
import com.calrodex.library.permissions.annotation.RequestPermission;
import com.calrodex.library.permissions.model.IntHolder;
import com.calrodex.library.permissions.model.PageData;
import com.torvotra.gwt3.main.util.UpdateManager;
import com.torvotra.yms.R;

public class SHNewVersionActivity extends SHBaseActivity{

    /**
     * A single shared instance, so the update check and the later permission callbacks reach the
     * same manager.
     */
    private UpdateManager versionChecker = UpdateManager.getInstance();

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"新版本功能介绍", "立即更新"});
        setContentView(R.layout.activity_new_version);
        setBackText("关于");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRightTextClick(TextView textView) {
        versionChecker.checkUpdate(this, false, downloader, textView);

    }

    // the update dialog asks for storage on this screen; the answers go back to the update manager
    @GrantedPermission(code = 50003)
    private void onStorageGranted() {
        versionChecker.onStorageGranted();
    }

    /**
     * This request callback is forwarded as onStorageDenied, so the manager treats it the same as
     * a refusal.
     */
    @RequestPermission(code = 50003)
    private void onStorageCancelled(IntHolder code) {
        versionChecker.onStorageDenied();
    }

    @DeniedPermission(code = 50003)
    private void onStorageDenied(PageData pageData) {
        // On a denial the manager shows its own dialog, built from the page data received here.
        versionChecker.showStoragePermissionDialog(pageData);
    }
}
