/*
 * Home screen with four bottom tabs, each showing one lazily created fragment in the main_content
 * container. TABS, ICONS and TITLES are indexed by tab number, the same index used for fragments.
 * currentTab records which tab is shown, and is -1 before the first. With a stored token the first
 * tab shows at once; otherwise automatic login runs and either shows the first tab or opens the
 * login screen and closes this one.
 */
package com.torvotra.gwt3.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calrodex.library.util.ActivityStack;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.main.fragment.SHAppFragment;
import com.torvotra.gwt3.main.fragment.SHContactFragment;
import com.torvotra.gwt3.main.fragment.SHMessageFragment;
import com.torvotra.gwt3.main.fragment.SHMineFragment;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.personInfo.SHLoginActivity;
import com.torvotra.gwt3.personInfo.login.LoginHelper;
import com.torvotra.yms.R;
import com.umeng.analytics.MobclickAgent;


/**
 * 办公系统首页：消息、业务、通讯录、我的四个底部标签。没有办公系统的登录信息时，先用保存的账号密码登录网关，
 * 登录未成功时转到办公系统登录界面。
 */
public class MainActivity extends FragmentActivity {

    private static final int[] TABS = {R.id.ly_first, R.id.ly_second, R.id.ly_third, R.id.ly_fourth};
    private static final int[] ICONS = {R.id.img_bottom_first, R.id.img_bottom_second, R.id.img_bottom_third, R.id.img_bottom_fourth};
    private static final int[] TITLES = {R.id.tx_bottom_first, R.id.tx_bottom_second, R.id.tx_bottom_third, R.id.tx_bottom_fourth};

    private final Fragment[] fragments = new Fragment[4];
    private int currentTab = -1;
    private final ActivityStack activityStack = ActivityStack.getInstance();
    private final com.torvotra.gwt3.common.support.ActivityStack lifecycleRegistry = com.torvotra.gwt3.common.support.ActivityStack.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the fragment manager from restoring old
        // fragments next to the ones this activity creates.
        super.onCreate(null);
        // The activity is registered with both stacks here and removed from both in onDestroy.
        activityStack.push(this);
        lifecycleRegistry.push(this);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            final int tab = i;
            // Each click listener captures its own tab index.
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        if (UserPreferences.getInstance().getToken(this) != null) {
            showTab(0);
            return;
        }
        LoginHelper.autoLogin(this, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(LoginData data) {
                showTab(0);
            }

            @Override
            public void onLoginError(int code, String errorMsg) {
                // 办公系统登录未成功：打开办公系统登录界面并提示，身份确认和修改初始密码界面在其上
                Intent intent = new Intent(MainActivity.this, SHLoginActivity.class);
                intent.putExtra("isCanFinish", true);
                intent.putExtra("error", errorMsg);
                startActivity(intent);
                // After finish, showTab's isFinishing check ignores any tab click that still
                // arrives.
                finish();
            }
        });
    }

    private void showTab(int tab) {
        // Selecting the tab already shown, or any tab while finishing, does nothing.
        if (tab == currentTab || isFinishing()) {
            return;
        }
        if (fragments[tab] == null) {
            // Tabs 0 to 3 map to SHMessageFragment, SHAppFragment, SHContactFragment and
            // SHMineFragment; each is built once and then kept.
            fragments[tab] = tab == 0 ? new SHMessageFragment() : tab == 1 ? new SHAppFragment()
                    : tab == 2 ? new SHContactFragment() : new SHMineFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous fragment is hidden, not removed, so its state survives; its icon and title
        // return to the unselected look.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            findViewById(ICONS[currentTab]).setSelected(false);
            ((TextView) findViewById(TITLES[currentTab])).setTextColor(ContextCompat.getColor(this, R.color.color_a1a1a1));
        }
        // A fragment is added only the first time it is shown; later switches just show it.
        if (!fragments[tab].isAdded()) {
            transaction.add(R.id.main_content, fragments[tab]);
        }
        // commitAllowingStateLoss lets a switch triggered by the login callback go through even
        // after the activity state has been saved.
        transaction.show(fragments[tab]).commitAllowingStateLoss();
        findViewById(ICONS[tab]).setSelected(true);
        ((TextView) findViewById(TITLES[tab])).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
        currentTab = tab;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics SDK pairs this call with the one in onPause to time the page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.remove(this);
        lifecycleRegistry.remove(this);
    }
}
