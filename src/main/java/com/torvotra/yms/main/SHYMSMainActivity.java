/*
 * Main activity with a bottom tab bar and portrait orientation only. onCreate always hands null to
 * the framework, so no saved fragments come back. It then shows the app fragment in the first slot
 * of a two-slot array and builds the second fragment lazily on the first tap of the second tab.
 * switchTab hides the current fragment, adds the new one if needed and updates the tab colours.
 * The activity registers with two activity stacks and reports resume and pause to the analytics
 * agent.
 */
package com.torvotra.yms.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvotra.gwt3.common.support.ActivityStack;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.yms.R;
import com.calrodex.library.base.SystemBarTint;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SHYMSMainActivity extends FragmentActivity {


    @BindView(R.id.main_content)
    LinearLayout mContainer;
    @BindViews({R.id.img_bottom_first, R.id.img_bottom_second, R.id.img_bottom_third,
            R.id.img_bottom_fourth})
    List<ImageView> mImageViews;
    @BindViews({R.id.ly_first, R.id.ly_second, R.id.ly_third, R.id.ly_fourth})
    List<LinearLayout> mLinerLayout;
    @BindViews({R.id.tx_bottom_first, R.id.tx_bottom_second, R.id.tx_bottom_third, R
            .id.tx_bottom_fourth})
    List<TextView> mTextViews;
    /**
     * Only two slots exist, so only the first two bottom tabs can have a fragment; index i holds
     * the fragment for tab i.
     */
    private Fragment[] fragments = new Fragment[2];
    private Unbinder unbinder;
    /**
     * Index of the tab a click asks for; switchTab compares it with currentTab and then copies it
     * into currentTab.
     */
    private int pendingTab = 0;
    private int currentTab = 0;
    private UserPreferences appInfoCache = UserPreferences.getInstance();
    /**
     * Never assigned elsewhere, so the home fragment gets null arguments.
     */
    private Bundle mBundle = null;
    private ActivityStack lifecycleRegistry = ActivityStack.getInstance();

    private com.calrodex.library.util.ActivityStack exitManager = com.calrodex.library.util.ActivityStack.getInstance();
    private long lastBackPressTime;

    /**
     * The super call gets null whether or not a saved state exists, so the fragment manager does
     * not recreate old fragments next to the new ones made in addHomeFragment. ButterKnife.bind
     * must run before addHomeFragment, because addHomeFragment reads mImageViews and mTextViews.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复保存的状态
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        lifecycleRegistry.push(this);

        // 禁止横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setupStatusBar();

        setContentView(R.layout.activity_main_yms);
        unbinder = ButterKnife.bind(this);

        addHomeFragment();
        exitManager.push(SHYMSMainActivity.this);
    }


    /**
     * The first tab is marked as selected here without calling switchTab, which matches the
     * starting value 0 of currentTab and pendingTab.
     */
    private void addHomeFragment() {
        fragments[0] = new SHYMSAppFragment();
        fragments[0].setArguments(mBundle);

        //添加第一个底部导航选中颜色
        mImageViews.get(0).setSelected(true);
        mTextViews.get(0).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.main_content, fragments[0]);
        //显示第一个fragment
        transaction.show(fragments[0]);
        transaction.commit();

    }


    /**
     * Only the first two tabs are handled; a click on the third or fourth tab leaves pendingTab
     * unchanged, so switchTab changes nothing. A tap on the tab that is already current returns
     * early.
     */
    @OnClick({R.id.ly_first, R.id.ly_second, R.id.ly_third, R.id.ly_fourth})
    public void bottomViewClick(View view) {

        if (view.getId() == R.id.ly_first) {
            if (currentTab == 0) {
                return;
            }

            pendingTab = 0;
        } else if (view.getId() == R.id.ly_second) {
            if (currentTab == 1) {
                return;
            }
            if (fragments[1] == null) {
                fragments[1] = new SHYMSMineFragment();
            }
            pendingTab = 1;
        }
        switchTab();
    }

    /**
     * Example: from tab 0 to tab 1, fragments[0] is hidden, fragments[1] is added on its first use
     * and then shown. Icon and text 0 turn grey, and icon and text 1 are highlighted.
     * commitAllowingStateLoss lets the change go through even after the state has been saved.
     */
    private void switchTab() {
        if (fragments == null || fragments.length <= 0) {
            return;
        }
        //如果切换的底部按钮和当前的不一致
        if (currentTab != pendingTab) {

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            //隐藏当前显示的页面
            transaction.hide(fragments[currentTab]);

            //添加如果未添加的，即为了防止出现添加重复
            if (fragments[pendingTab] != null && !fragments[pendingTab].isAdded()) {
                transaction.add(R.id.main_content, fragments[pendingTab]);
            }
            transaction.show(fragments[pendingTab]);
            transaction.commitAllowingStateLoss();


            //改变底部按钮的选中变色
            //将点击的那个底部按钮不换颜色，其余全部变灰
            mImageViews.get(currentTab).setSelected(false);
            mImageViews.get(pendingTab).setSelected(true);

            mTextViews.get(currentTab).setTextColor(ContextCompat.getColor(this, R.color
                    .color_a1a1a1));
            mTextViews.get(pendingTab).setTextColor(ContextCompat.getColor(this, R.color
                    .color_39aaf2));
        }
        currentTab = pendingTab;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound view fields, and the activity is then removed from both
        // stacks so that finishAll no longer reaches it.
        unbinder.unbind();
        lifecycleRegistry.remove(this);
        exitManager.remove(SHYMSMainActivity.this);
    }

    private void setupStatusBar() {
        SystemBarTint systemBarTint = new SystemBarTint(this);

        // Translucent status and tinting are applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);

            // 启用状态栏着色
            systemBarTint.setStatusBarEnabled(true);
            // 设置状态栏的颜色为白色
            systemBarTint.setStatusBarResource(R.color.colorWhite);
        }

        // 设置状态栏前景色为深色（包括电量等指示图标）
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 小米Miui、魅族 设置状态栏前景色
        systemBarTint.setMiuiStatusBarDark(getWindow(), false);
        // Two vendor-specific calls set the icon colour for devices where the standard
        // light-status-bar flag is not enough.
        systemBarTint.setMeizuStatusBarDark(getWindow(), true);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The translucent-status bit is set or cleared without touching the other window flags;
        // setAttributes then applies the changed parameters.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 页面跳转
     *
     * @param b
     * @param cls
     */
    public void startActivityWith(Bundle b, Class<?> cls) {
        // Extras are added only when a bundle is given, and the new page uses the activity_open
        // enter animation.
        Intent intent = new Intent(this, cls);
        if (b != null) {
            intent.putExtras(b);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * On every call the configuration, font scale included, is reset to defaults, so the user's
     * system font size does not change this screen's text size.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @OnClick(R.id.back)
    public void onClick() {
        // The back control in the layout acts like the system back key.
        onBackPressed();
    }
}
