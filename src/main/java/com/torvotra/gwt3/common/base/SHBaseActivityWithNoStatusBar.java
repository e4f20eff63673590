/*
 * Variant base Activity for screens drawn under a translucent status bar with no tint. onCreate
 * follows the same sequence as SHBaseActivity but installs layout_base_with_no_status, has no
 * initPreCreate hook or downloader, and disables the tint. Subclass content goes into
 * base_container through the overridden setContentView, which binds views but applies no title-bar
 * settings. The event bus and network client are opt-in through isEventBusEnabled and
 * isNetworkServiceEnabled, and onDestroy reverses the same registrations.
 */
package com.torvotra.gwt3.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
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
import com.calrodex.library.base.SystemBarTint;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SHBaseActivityWithNoStatusBar extends Activity {


    //联网单例
    public ApiService httpRequestManager = null;
    //app存储数据分享单例
    public UserPreferences localDataManager = null;

    private Unbinder unbinder;
    private String rightText = "";
    private int mType = -1;
    public ImageLoaderManager statisticsHelper = null;
    //app界面状态管理单例
    public SingletonHelper appStateManager = null;

    /**
     * 已打开的Activity栈
     */
    private ActivityStack eventRegistry = ActivityStack.getInstance();

    public NetworkClient serviceTaskManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //eventRegistry.push(this)：将此界面添加到堆栈中
        eventRegistry.push(this);
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置沉浸式状态栏
        initStatusBar();
        // Installs the frame through super; the overrides below would return early here because
        // baseContainer is still null.
        super.setContentView(R.layout.layout_base_with_no_status);
        //联网单例
        httpRequestManager = ApiService.getInstance();
        httpRequestManager.init(this, this.getClass().getName());

        //app界面状态管理单例
        appStateManager = SingletonHelper.getInstance();
        //app存储数据分享单例
        localDataManager = UserPreferences.getInstance();
        //图片下载等
        statisticsHelper = ImageLoaderManager.getInstance();
        // Found before initViews so the subclass's setContentView call there has a container to
        // add into.
        baseContainer = (LinearLayout) findViewById(R.id.base_container);
        initViews();
        //eventBUS
        if (isEventBusEnabled()) {
            EventBusUtil.register(this);
        }

        //联网
        if (isNetworkServiceEnabled()) {
            serviceTaskManager = NetworkClient.getInstance();
            serviceTaskManager.setContext(this, this.getClass().getName());
        }
        // Runs after the optional event bus registration and network client setup, so initData can
        // use both.
        initData();
    }


    protected abstract void initViews();

    protected abstract void initData();


    LinearLayout baseContainer;



    /**
     * ====================设置状态栏================
     */

    /**
     * 设置沉浸式状态栏
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   //设置Status栏
            //设置Status栏沉浸式
            setTranslucentStatus(true);
            // With the status bar translucent and the tint disabled, window content extends under
            // the status bar, so layouts must leave that space themselves.
            SystemBarTint tintManager = new SystemBarTint(this);
            //不加载颜色
            tintManager.setStatusBarEnabled(false);
        }
    }

    private void setTranslucentStatus(boolean on) {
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
     * 设置标题栏类型
     * type 10000 ：隐藏标题栏
     * type 10001 ：关闭页面时使用activity_close动画
     * type 10002 ：包含返回按钮、文字标题、右上角图标
     * type 10003 ：包含返回按钮、文字标题、右上角文字
     *
     * @param type 标题栏类型
     * @param backIconRes 返回按钮图标id
     * @param args 第一个为文字标题，类型为10003时第二个为右侧文字
     */
    private int titleIconRes;
    private int rightIconRes;
    /**
     * rightText is set only when the type is 10003 and a second argument is present; otherwise it
     * keeps its previous value. Example: setTitleInfo(10003, icon, "A", "B") stores the title "A"
     * and the right text "B".
     */
    public void setTitleInfo(int type, int backIconRes, String... args) {
        this.mType = type;
        mTitleText = args.length > 0 ? args[0] : "";
        if (this.mType == 10003 && args.length > 1) {
            rightText = args.length > 0 ? args[1] : "";
        }
        this.titleIconRes = backIconRes;
    }

    /**
     * resIds needs at least two entries, or the indexing throws ArrayIndexOutOfBoundsException.
     */
    public void setTitleWithIcons(String title, int... resIds) {
        mType = 10002;
        this.mTitleText = title;
        this.titleIconRes = resIds[0];
        this.rightIconRes = resIds[1];
    }

    private String mTitleText;

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        setContentView(View.inflate(this, layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        if (baseContainer == null) {
            return;
        }
        // The content fills the container. Binding runs after it is added so that views from the
        // subclass layout are found, and the Unbinder is kept for onDestroy.
        baseContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this);

    }




    public void startPage(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startPageWithAnim(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }








    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs first and the cleanup follows, the opposite order to
        // SHBaseActivity.
        super.onDestroy();
        OkGo.getInstance().cancelTag(this.getClass().getName());
        // unbinder is assigned only in setContentView, so this relies on the subclass having
        // called it.
        unbinder.unbind();
        if (isEventBusEnabled()) {
            EventBusUtil.unregister(this);
        }
        // Pairs with the push at the start of onCreate.
        eventRegistry.remove(this);

    }


    /**
     * [事件总线-是否启用]
     *
     * @return
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * [事件总线来消息时 发布消息，用于接收用户触发事件处理的消息]
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // Delivered on the main thread, and only after the event bus was enabled; null events are
        // dropped.
        if (null != event) {
            onEventMessage(event);
        }
    }

    /**
     * [事件总线来消息时-黏性事件 发布消息，用于接收用户触发事件处理的消息]
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage event) {
        // Sticky events posted before registration arrive right after EventBusUtil.register in
        // onCreate.
        if (null != event) {
            onStickyEventMessage(event);
        }
    }

    /**
     * [子类可通过复写此方法，来处理事件总线来消息时的处理]
     *
     * @param event
     */
    protected void onEventMessage(EventMessage event) {

    }

    /**
     * [子类可通过复写此方法，来处理事件总线来消息时的处理]
     *
     * @param event
     */
    protected void onStickyEventMessage(EventMessage event) {

    }



    /*公共统计开始*/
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
     * [是否可用网络]
     *
     * @return
     */
    protected boolean isNetworkServiceEnabled() {
        return false;
    }


    /*使用默认配置，字体大小不随系统设置变化*/
    @Override
    public Resources getResources() {
        // Each call resets the resources to a default Configuration, so the font scale stays at
        // the default regardless of the system font size.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
