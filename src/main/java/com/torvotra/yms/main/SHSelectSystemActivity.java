/*
 * Start screen that lets the user pick one of two systems, each opened as its own activity. It
 * registers itself with two activity stacks when it starts and removes itself from both in
 * onDestroy. The library stack is the one used for exiting: pressing back twice within three
 * seconds finishes every activity on it. Clicks reach onViewClicked through the view binding.
 */
package com.torvotra.yms.main;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.support.ActivityStack;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.main.MainActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;

/**
 * 选择系统界面
 */

public class SHSelectSystemActivity extends SHBaseActivity {
    /**
     * Stack of open activities that finishAll closes on a double back press; SHYMSMainActivity
     * pushes itself here too.
     */
    private com.calrodex.library.util.ActivityStack exitManager = com.calrodex.library.util.ActivityStack.getInstance();
    private ActivityStack activityRegistry = ActivityStack.getInstance();

    @BindView(R.id.rl_yms)
    RRelativeLayout rlYms;
    @BindView(R.id.rl_gwt)
    RRelativeLayout rlGwt;
    /**
     * Starts at 0, so the first back press is always more than 3000 ms after it and only shows the
     * hint.
     */
    private long lastBackPressTime;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_select_system);

        // The push happens after setContentView; onDestroy undoes both pushes.
        activityRegistry.push(this);

        exitManager.push(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    @OnClick({R.id.rl_gwt, R.id.rl_yms})
    public void onViewClicked(View view) {
        // Tapping rl_gwt opens MainActivity and tapping rl_yms opens SHYMSMainActivity; no extras
        // are passed in either case.
        switch (view.getId()) {
            case R.id.rl_gwt:
                startPage(null, MainActivity.class);
                break;
            case R.id.rl_yms:
                startPage(null, SHYMSMainActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 ms and then at 11500 ms give a gap of 1500 ms, so the
            // second press closes all activities. A second press at 14000 ms instead gives a gap
            // of 4000 ms, so the hint shows again and the timer restarts.
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.show(rlGwt, "再按一次退出");
                return true;
            } else {
                //如果3s内连续按了2次
                exitManager.finishAll();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity from both stacks means a later finishAll does not reach this
        // destroyed activity.
        activityRegistry.remove(this);
        exitManager.remove(this);
    }
}
