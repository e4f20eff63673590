/*
 * Base Activity that subclasses extend to get a shared screen shell. onCreate registers the
 * activity in the ActivityStack, locks portrait, tints the status bar, installs the layout_base
 * frame and wires the singleton helpers, then calls the subclass hooks initViews and initData. A
 * subclass's setContentView call inflates into the frame's base_container, binds views with
 * ButterKnife and applies the title-bar settings that setTitleInfo, setTitleWithIcons or
 * setTitleWithTexts stored earlier, so those setters must run first. Clicks on the bar's views
 * arrive at onViewClicked and are passed to overridable hooks. The event bus, network client and
 * downloader are opt-in through the is...Enabled overrides, which onDestroy checks again to undo
 * the same registrations.
 */
package com.torvotra.gwt3.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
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
import com.calrodex.library.refresh.refreshHelper.RefreshHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SHBaseActivity extends Activity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    /*自定义标题栏字体颜色*/
    public int titleBarColorRes = R.color.colorWhite;

    /*联网单例*/
    public ApiService httpRequestManager = null;
    /*app存储数据分享单例*/
    public UserPreferences localDataManager = null;

    private Unbinder unbinder;
    private String rightText = "";
    /**
     * Title-bar type code. The value -1 means none was set, and updateTitleViews then only shows
     * the back area.
     */
    private int mType = -1;
    public ImageLoaderManager statisticsHelper = null;
    //app界面状态管理单例
    public SingletonHelper appStateManager = null;

    protected RefreshHelper refreshHelper;
    /**
     * 已打开的Activity栈
     */
    private ActivityStack eventRegistry = ActivityStack.getInstance();

    /*文件下载*/
    public OkDownload downloader;
    public NetworkClient serviceTaskManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //eventRegistry.push(this)：将此界面添加到堆栈中
        eventRegistry.push(this);
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hook that runs after the orientation is set but before the status bar tint and the base
        // layout. It is the last point where changing titleBarColorRes still affects the tint.
        initPreCreate();

        //设置沉浸式状态栏
        initStatusBar();
        // Calls super on purpose: this class's own setContentView overrides add into
        // base_container instead, and they would return early here because baseContainer is still
        // null.
        super.setContentView(R.layout.layout_base);
        //联网单例
        httpRequestManager = ApiService.getInstance();
        // The class name passed here is the same string that onDestroy passes to OkGo.cancelTag.
        httpRequestManager.init(this, this.getClass().getName());

        //app界面状态管理单例
        appStateManager = SingletonHelper.getInstance();
        //app存储数据分享单例
        localDataManager = UserPreferences.getInstance();
        //图片下载等
        statisticsHelper = ImageLoaderManager.getInstance();
        // Must be found before initViews, because setContentView silently ignores the view while
        // baseContainer is null.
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
        // initData runs after the optional event bus and network client are set up, so it can rely
        // on them. The downloader is created only after initData, so initData cannot use
        // downloader.
        initData();

        if (isDownloadEnabled()) {
            initDownloader();
        }
    }

    protected void initPreCreate(){

    }




    @BindViews({android.support.v4.R.id.title,R.id.right_tv})
    List<TextView> mAllTextViews;
    @BindViews({R.id.back, R.id.right_iv})
    List<ImageView> mAllImageViews;

    @BindView(R.id.back_lin)
    LinearLayout mBackLin;
    @BindView(R.id.base_top)
    RelativeLayout mTop;
    @BindView(R.id.back_tv)
    TextView mBackTv;

    @BindView(R.id.lin_left)
    LinearLayout mLeftLin;
    @BindView(R.id.textview_left)
    TextView mLeftTv;

    /**
     * The LinearLayout inside layout_base that receives the subclass's content view.
     */
    LinearLayout baseContainer;

    protected abstract void initViews();
    protected abstract void initData();


    /**
     * 设置标题
     *
     * @param title
     */

    public void setTitle(String title) {

        // Index 0 of mAllTextViews is the title view. The list exists only after setContentView
        // has bound the views, so this works only after that call.
        mAllTextViews.get(0).setText(title);
    }

    /**
     * 设置标题栏类型
     * type 10000 ：隐藏标题栏
     * type 10001 ：关闭页面时使用activity_close动画
     * type 10002 ：包含返回按钮、文字标题、右上角图标
     * type 10003 ：包含返回按钮、文字标题、右上角文字
     * type 10004 ：包含返回按钮、文字标题、右上角图标和文字
     *
     * @param type 标题栏类型
     * @param backIconRes 返回按钮图标id
     * @param args 第一个为文字标题，类型为10003时第二个为右侧文字
     */
    private int titleIconRes;
    private int rightIconRes;
    /**
     * Only stores values; they take effect when setContentView calls setupTitleBar. Example:
     * setTitleInfo(10003, icon, "Orders") gives the title "Orders" and, with no second argument,
     * right text "". For any type other than 10003, a second argument is ignored and rightText
     * keeps its previous value.
     */
    public void setTitleInfo(int type, int backIconRes, String... args) {
        this.mType = type;
        titleText = args.length > 0 ? args[0] : "";
        this.titleIconRes = backIconRes;
        if (this.mType == 10003) {
            rightText = args.length > 1 ? args[1] : "";
        }

    }

    /**
     * resIds must hold at least two entries, the back icon and then the right icon, or the
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public void setTitleWithIcons(String title, int... resIds) {
        mType = 10002;
        this.titleText = title;
        this.titleIconRes = resIds[0];
        this.rightIconRes = resIds[1];
    }

    /**
     * Has the same two-entry requirement on resIds as setTitleWithIcons. Type 10004 shows both the
     * right icon and the right text.
     */
    public void setTitleWithTexts(String title, String rightTitle, int... resIds) {
        mType = 10004;
        this.titleText = title;
        this.rightText = rightTitle;
        this.titleIconRes = resIds[0];
        this.rightIconRes = resIds[1];
    }

    public void setType(int type) {

        // Setting the type after setContentView changes nothing on screen, because
        // updateTitleViews is only reached through setupTitleBar at bind time.
        this.mType = type;
    }

    private String titleText;

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflates with a null parent, so the root's own layout params are dropped and replaced by
        // the MATCH_PARENT params added below.
        setContentView(View.inflate(this, layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        if (baseContainer == null) {
            return;
        }
        baseContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding comes after the content is added so ButterKnife finds both the frame's title-bar
        // views and the subclass's views. setupTitleBar must follow because it writes to the bound
        // title views.
        unbinder = ButterKnife.bind(this);
        setupTitleBar();

    }

    private void setupTitleBar() {
        mAllTextViews.get(0).setText(titleText);
        updateTitleViews();
    }

    private void updateTitleViews() {
        // The back icon is set for every type, including 10000, where the whole bar is then
        // hidden.
        mAllImageViews.get(0).setImageResource(titleIconRes);
        mBackLin.setVisibility(View.VISIBLE);
        // Only 10000, 10002, 10003 and 10004 change the right side. Type 10001 and any other value
        // leave right_iv and right_tv as the layout declares them.
        switch (mType) {
            case 10000:
                mTop.setVisibility(View.GONE);
                break;
            case 10002:
                ImageView rightIv = mAllImageViews.get(1);
                rightIv.setVisibility(View.VISIBLE);
                rightIv.setImageResource(rightIconRes);
                mAllTextViews.get(1).setVisibility(View.GONE);
                break;
            case 10003:
                mAllImageViews.get(1).setVisibility(View.GONE);
                TextView rightTv = mAllTextViews.get(1);
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setText(rightText);
                break;
            case 10004:
                ImageView rightIv2 = mAllImageViews.get(1);
                rightIv2.setVisibility(View.VISIBLE);
                rightIv2.setImageResource(rightIconRes);
                mAllImageViews.get(1).setVisibility(View.VISIBLE);
                TextView rightTv2 = mAllTextViews.get(1);
                rightTv2.setVisibility(View.VISIBLE);
                rightTv2.setText(rightText);
                break;
        }
    }


    /**
     * 设置标题字体颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        // Takes a color value, not a resource id, unlike setTopBackground, which resolves its
        // argument through ContextCompat.getColor.
        mAllTextViews.get(0).setTextColor(color);
    }

    /**
     * 设置TopBackground
     *
     * @param color
     */
    public void setTopBackground(int color) {
        mTop.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @OnClick({R.id.back_lin, R.id.right_iv,R.id.right_tv,R.id.lin_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_lin:
                // onBackClick runs before finish so a subclass can act while the activity is still
                // active. overridePendingTransition follows finish to replace the exit animation,
                // with 0 for the incoming screen.
                onBackClick();
                finish();
                if (mType == 10001) {
                    overridePendingTransition(0, R.anim.activity_close);
                }
                break;
            case R.id.right_iv:
                onRightIconClick();
                break;
            case R.id.right_tv:
                // Index 1 of mAllTextViews is right_tv, so the hook receives the clicked text view
                // itself.
                onRightTextClick(mAllTextViews.get(1));
                break;
            case R.id.lin_left:
                onLeftClick(mLeftTv);
                break;
        }
    }

    protected void onLeftClick(TextView tv) {

    }

    public void onBackClick() {

    }

    protected void onRightTextClick(TextView tv) {

    }

    public void onRightIconClick() {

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
        // The open animation applies to the incoming activity; 0 gives this one no exit animation.
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /*隐藏返回按钮，显示左侧文字，并设置右侧文字*/
    public void setLeftTitles(String leftTitle, String centerTitle) {
        // Hides the back area and shows lin_left. centerTitle is written to right_tv, index 1 of
        // mAllTextViews, not to the title view.
        mBackLin.setVisibility(View.GONE);
        mLeftLin.setVisibility(View.VISIBLE);
        mLeftTv.setText(leftTitle);
        mAllTextViews.get(1).setText(centerTitle);
    }

    /*显示返回按钮，隐藏左侧文字，并设置右侧文字*/
    public void setRightText(String rightText){
        // Shows the back area again and hides lin_left, the reverse of setLeftTitles.
        mBackLin.setVisibility(View.VISIBLE);
        mLeftLin.setVisibility(View.GONE);
        mAllTextViews.get(1).setText(rightText);
    }

    /*隐藏返回按钮*/
    public void hideBackButton() {
        mBackLin.setVisibility(View.GONE);
    }

    public void setBackText(String backText){
        mBackTv.setText(backText);
    }



    /**
     * ====================设置状态栏================
     */

    /**
     * 设置沉浸式状态栏
     */
    private void initStatusBar() {
        SystemBarTint tintManager = new SystemBarTint(this);
        // The translucent flag and the tint apply only from KitKat up; the light-status-bar flag
        // and the vendor calls below run on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   //设置Status栏
            //设置Status栏沉浸式
            setTranslucentStatus(true);
            //加载颜色
            tintManager.setStatusBarEnabled(true);
            //设置Status栏颜色
            tintManager.setStatusBarResource(titleBarColorRes);
        }
        // 设置白底黑字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置MIUI Status栏字体颜色
        tintManager.setMiuiStatusBarDark(getWindow(), false);
        // 设置Meizu Status栏字体颜色
        tintManager.setMeizuStatusBarDark(getWindow(), true);
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS, leaving the other window flags intact, then
     * reapplies the attributes.
     */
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


    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // Guarded because unbinder is null when the subclass never called setContentView.
            unbinder.unbind();
        }
        //网络框架取消联网,防止内存泄漏
        OkGo.getInstance().cancelTag(this.getClass().getName());
        if (isEventBusEnabled()) {
            EventBusUtil.unregister(this);
        }
        // isDownloadEnabled must return the same value here as in onCreate, because downloader is
        // assigned only when it was true there.
        if(isDownloadEnabled()){
            downloader.removeOnAllTaskEndListener(this);
        }
        // Removed before super.onDestroy, mirroring the push before super.onCreate.
        eventRegistry.remove(this);
        super.onDestroy();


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
        // Reached only when isEventBusEnabled returned true in onCreate; null events are dropped
        // before the hook.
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
        // Sticky subscription: an EventMessage posted as sticky before registration is delivered
        // right after EventBusUtil.register in onCreate.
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
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /*初始化文件下载*/
    public void initDownloader() {
        downloader = OkDownload.getInstance();
        // The OkDownload instance is a shared singleton, so the folder and pool size set here
        // apply to every user of it, including SHBaseFragment, which sets its own folder.
        String downloadFileRootPath = Environment.getExternalStorageDirectory().getPath() + "/ExampleDocs/";
        // 设置文件保存的文件夹.
        downloader.setFolder(downloadFileRootPath);
        // 设置同时下载线程数为3
        downloader.getThreadPool().setCorePoolSize(3);
        // 添加监听
        downloader.addOnAllTaskEndListener(this);
    }

    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Checked in onCreate and onDestroy; override it to return true to create the downloader.
     */
    public boolean isDownloadEnabled() {
        return false;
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
        // Runs on every resource lookup. Each call resets the resources to a default
        // Configuration, so the font scale stays at the default whatever the system font size
        // setting is.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
