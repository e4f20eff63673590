package com.torvotra.gwt3.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.main.fragment.SHAppFragment;
import com.torvotra.gwt3.main.fragment.SHContactFragment;
import com.torvotra.gwt3.main.fragment.SHMessageFragment;
import com.torvotra.gwt3.main.fragment.SHMineFragment;
import com.torvotra.gwt3.networkService.module.LoginData;
import com.torvotra.gwt3.personInfo.login.LoginHelper;
import com.torvotra.yms.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 办公系统首页：消息、业务、通讯录、我的四个底部标签。没有办公系统的登录信息时，先用保存的账号密码登录网关。
 */
public class MainActivity extends FragmentActivity {

    @BindView(R.id.main_content)
    LinearLayout mContainer;
    @BindViews({R.id.img_bottom_first, R.id.img_bottom_second, R.id.img_bottom_third, R.id.img_bottom_fourth})
    List<ImageView> mImageViews;
    @BindViews({R.id.tx_bottom_first, R.id.tx_bottom_second, R.id.tx_bottom_third, R.id.tx_bottom_fourth})
    List<TextView> mTextViews;

    private final Fragment[] fragments = new Fragment[4];
    private int currentTab = -1;
    private Unbinder unbinder;
    private final ActivityStack activityStack = ActivityStack.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
        activityStack.push(this);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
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
                ToastUtil.show(mContainer, errorMsg);
            }
        });
    }

    @OnClick({R.id.ly_first, R.id.ly_second, R.id.ly_third, R.id.ly_fourth})
    public void bottomViewClick(View view) {
        int id = view.getId();
        showTab(id == R.id.ly_first ? 0 : id == R.id.ly_second ? 1 : id == R.id.ly_third ? 2 : 3);
    }

    private void showTab(int tab) {
        if (tab == currentTab || isFinishing()) {
            return;
        }
        if (fragments[tab] == null) {
            fragments[tab] = tab == 0 ? new SHMessageFragment() : tab == 1 ? new SHAppFragment()
                    : tab == 2 ? new SHContactFragment() : new SHMineFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            mImageViews.get(currentTab).setSelected(false);
            mTextViews.get(currentTab).setTextColor(ContextCompat.getColor(this, R.color.color_a1a1a1));
        }
        if (!fragments[tab].isAdded()) {
            transaction.add(R.id.main_content, fragments[tab]);
        }
        transaction.show(fragments[tab]).commitAllowingStateLoss();
        mImageViews.get(tab).setSelected(true);
        mTextViews.get(tab).setTextColor(ContextCompat.getColor(this, R.color.color_39aaf2));
        currentTab = tab;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        activityStack.remove(this);
    }
}
