/*
 * Shows an about screen: it fills a text view with the app name and the installed version name,
 * and opens one of two other screens when either row is tapped. Views are bound through
 * annotations, and initData reads the version from the PackageManager for this app's own package.
 */
package com.torvotra.gwt3.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.CommonUtils;

public class SHAboutGWTActivity extends SHBaseActivity {
    @BindView(R.id.m_select)
    LinearLayout mSelect;
    @BindView(R.id.m_version)
    LinearLayout mVersion;
    @BindView(R.id.m_version_name)
    TextView mVersionName;
    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back, new String[]{});
        setContentView(R.layout.activity_about);
        setBackText("个人中心");
    }

    @Override
    protected void initData() {
        // Joins the app name and version name with one space, so a name "App" and version "1.2"
        // give "App 1.2"; if getVersionName returned null, string concatenation appends the text
        // "null".
        mVersionName.setText(CommonUtils.getAppName(this)+" "+getVersionName(this));

    }

    @Override
    @OnClick({R.id.m_select,R.id.m_version})
    public void onClick(View view) {
        // Both rows share this handler, and the clicked view's id picks the target screen; any
        // other id does nothing.
        switch (view.getId()){
            case R.id.m_select:
                startPage(null,SHNewVersionActivity.class);
                break;
            case R.id.m_version:
                startPage(null,SHVersionGWTActivity.class);

                break;
        }
    }

    /**
     * 获取本地软件版本名称
     */
    public String getVersionName(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();

        try {
            // Flag 0 asks for no extra package details, since only versionName is read; a
            // NameNotFoundException prints its stack trace and the method returns null.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * 获取本地软件版本号
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();

        try {
            // Same lookup as getVersionName, but a NameNotFoundException makes it return 0.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
             versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
