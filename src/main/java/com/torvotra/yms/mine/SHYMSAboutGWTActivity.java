/*
 * Shows the app's about screen. initViews sets the title bar and layout, initData puts the
 * installed package's version name into the version label, and tapping either row opens a version
 * page or a new-version page. The matching binding class fills the three fields and routes both
 * row clicks to onClick, so the layout must contain all three ids.
 */
package com.torvotra.yms.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.mine.SHNewVersionActivity;
import com.torvotra.gwt3.mine.SHVersionGWTActivity;
import com.torvotra.yms.R;

/**
 * 关于GWT界面
 */

public class SHYMSAboutGWTActivity extends SHBaseActivity {

    @BindView(R.id.m_version)
    LinearLayout mVersion;
    @BindView(R.id.m_select)
    LinearLayout mSelect;
    @BindView(R.id.m_version_name)
    TextView mVersionName;

    @Override
    protected void initViews() {

        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_about_yms);
        setBackText("个人中心");
    }

    @Override
    protected void initData() {
        // The label is the fixed prefix plus the version name. If the lookup failed the name is
        // null, and string concatenation then shows the text null after the prefix.
        mVersionName.setText("版本"+getVersionName(this));

    }

    @OnClick({R.id.m_version, R.id.m_select})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_version:
                startPage(null, SHVersionGWTActivity.class);
                break;
            case R.id.m_select:
                startPage(null, SHNewVersionActivity.class);
                break;
        }
    }

    /**
     * Reads versionName from the PackageInfo of this app's own package, where flag 0 asks for no
     * extra data. Returns null when the package manager throws NameNotFoundException.
     */
    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
}
