/*
 * Base screen without the title bar. It installs layout_base_with_no_status, makes the status bar
 * translucent with tinting switched off, and adds subclass content into base_container. onCreate
 * pushes the activity onto the stack before super.onCreate and fetches the shared helpers. It then
 * optionally registers for events and binds NetworkClient, and calls initViews and initData last.
 * Values passed to setTitleBar or configTitleBarIcons are only stored; setContentView adds the
 * content and binds views without applying them.
 */
package com.torvotra.gwt3.common.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.torvotra.gwt3.common.support.ActivityStack;
import com.torvotra.gwt3.common.support.SingletonHelper;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.base.SystemBarTint;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SHBaseFragmentActivityWithNoStatusBar extends AppCompatActivity {


    private Unbinder unbinder;
    public ApiService networkService = null;
    public UserPreferences commonHelper = null;
    private String title;
    private String rightText = "";
    private int mType = -1;
    public ImageLoaderManager utilHelper = null;
    public SingletonHelper settingsHelper = null;

    private ActivityStack eventRegistrar = ActivityStack.getInstance();


    private int backIconRes;  //后退ICON
    private int rightIconRes; //右侧ICON
    LinearLayout baseContainer;
    public NetworkClient ymsNetworkService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Pushed before super.onCreate, unlike the title-bar base class, so the stack already
        // holds this activity while the superclass restores state.
        eventRegistrar.push(this);
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before the layout is installed; the translucent flag lets the content draw under
        // the status bar.
        setupStatusBar();
        // Direct superclass call, because the overrides below need baseContainer, which is only
        // found after this.
        super.setContentView(R.layout.layout_base_with_no_status);

        networkService = ApiService.getInstance();
        networkService.init(this,getClass().getName());
        settingsHelper = SingletonHelper.getInstance();
        commonHelper = UserPreferences.getInstance();
        utilHelper = ImageLoaderManager.getInstance();
        baseContainer = (LinearLayout) findViewById(R.id.base_container);


        // Registration comes before initViews here, so handleStickyEvent may run before the
        // subclass views exist.
        if (shouldRegisterLibHelper()) {
            EventBusUtil.register(this);
        }
        if (shouldInitYmsNetwork()) {
            ymsNetworkService = NetworkClient.getInstance();
            ymsNetworkService.setContext(this,getClass().getName());
        }


        initViews();
        initData();
    }


    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(true);
            SystemBarTint systemBarTint = new SystemBarTint(this);
            // Tinting is disabled, so no coloured view is placed behind the translucent status
            // bar.
            systemBarTint.setStatusBarEnabled(false);
        }
    }


    // For Android >= 4.4
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }


    /**
     * type:有无标题栏类型
     * iconResId:返回按钮的类型
     * title：中间标题和右侧按钮名称
     */
    public void setTitleBar(int type, int iconResId, String... title) {
        mType = type;
        this.title = title.length > 0 ? title[0] : "";
        // Right text is stored only for type 10003 with at least two strings, e.g. (10003, icon,
        // "Edit", "Save") stores "Save"; otherwise the previous rightText is kept.
        if (mType == 10003 && title.length > 1) {
            rightText = title.length > 0 ? title[1] : "";
        }
        this.backIconRes = iconResId;
    }

    /**
     * Needs at least two ids, back icon at index 0 and right icon at index 1; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public void configTitleBarIcons(String title, int... iconResIds) {
        this.mType = 10002;
        this.title = title;
        this.backIconRes = iconResIds[0];
        this.rightIconRes = iconResIds[1];
    }


    public void openActivity(Bundle bundle,Class<?> clz) {
        Intent intent = new Intent(this,clz);
        if (bundle !=null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityWithAnim(Bundle bundle,Class<?> clz) {
        Intent intent = new Intent(this,clz);
        if (bundle !=null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Enter animation for the new screen and none for this one.
        overridePendingTransition(R.anim.activity_open,0);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }


    @Override
    public void setContentView(View view) {
        // Content set before onCreate finds base_container is dropped silently.
        if (baseContainer == null) return;

        baseContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Binds any fields a subclass declares once its content is in place; onDestroy releases
        // the returned unbinder.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this class's name, the tag passed to
        // networkService.init.
        OkGo.getInstance().cancelTag(getClass().getName());
        unbinder.unbind();
        // Must see the same shouldRegisterLibHelper result as onCreate so that register and
        // unregister pair up.
        if (shouldRegisterLibHelper()) EventBusUtil.unregister(this);
        eventRegistrar.remove(this);

    }



    protected abstract void initViews();

    protected abstract void initData();

    protected boolean shouldRegisterLibHelper() {
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        // Null messages are dropped before they reach the hooks.
        if(msg!=null) {
            handleEvent(msg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage msg) {
        if(msg!=null) {
            handleStickyEvent(msg);
        }
    }

    protected void handleEvent(EventMessage event) {

    }

    protected void handleStickyEvent(EventMessage event){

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
     * Returning true makes onCreate bind NetworkClient; otherwise ymsNetworkService remains null.
     */
    protected boolean shouldInitYmsNetwork() {
        return false;
    }

    // 每次返回前将配置重置为默认值
    @Override
    public Resources getResources() {
        // Every call resets the shared Resources to a default Configuration, for example font
        // scale back to 1, before returning it.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


}
