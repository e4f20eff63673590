/*
 * Shows the activity_scan layout under a title bar and has no behaviour of its own. While alive it
 * registers itself with the shared ActivityStack, so stack-wide calls such as the finishAll in
 * SHSettingActivity's logout can reach it.
 */
package com.torvotra.gwt3.mine;

import android.view.View;

import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;

public class SHScanActivity extends SHBaseActivity {
    private ActivityStack activityStack = ActivityStack.getInstance();

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, "扫码登录", "");
        setContentView(R.layout.activity_scan);
        activityStack.push(this);
    }

    @Override
    protected void initData() {

    }



    @OnClick
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the stack before teardown, so the stack does not keep a
        // destroyed activity.
        activityStack.remove(this);
        super.onDestroy();
    }
}
