/*
 * Abstract base screen that wraps each subclass layout inside a shared title-bar layout, locks
 * portrait orientation and tints the status bar. onCreate installs layout_base, fetches the shared
 * helpers, then calls initViews and initData. The overridden setContentView methods put the
 * subclass content into base_container, bind the title-bar views with ButterKnife and then apply
 * the settings stored by configTitleBar or configTitleBarIcons, so those must be called first.
 * Title-bar clicks go to overridable hooks. Event-bus delivery, the second network client and
 * request cancellation are tied to the activity's lifetime through onCreate and onDestroy.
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
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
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
import com.calrodex.library.refresh.refreshHelper.RefreshHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SHBaseFragmentActivity extends FragmentActivity implements View.OnClickListener {


    @BindView(R.id.back_lin)
    LinearLayout mBackLin;
    @BindView(R.id.back_tv)
    TextView mBackTv;
    @BindView(R.id.lin_left)
    LinearLayout mLeftLin;
    @BindView(R.id.textview_left)
    TextView mLeftTv;


    /**
     * Order fixes the indices used below: element 0 is the centre title, element 1 the right-hand
     * text view.
     */
    @BindViews({android.support.v4.R.id.title, R.id.right_tv})
    List<TextView> mAllTextViews;
    /**
     * Element 0 is the back icon, element 1 the right-hand icon.
     */
    @BindViews({R.id.back, R.id.right_iv})
    List<ImageView> mAllImageViews;
    private Unbinder unbinder;
    protected RefreshHelper refreshHelper;
    /**
     * Read only once, by setupStatusBar during onCreate before initViews, so a subclass must
     * change it in a field initializer or in beforeInit for it to take effect.
     */
    public int statusBarColor = R.color.colorWhite;
    public ApiService networkService = null;
    public UserPreferences commonHelper = null;
    private String title;
    private String rightText = "";
    /**
     * Title-bar style code: 10000 hides back and right text, 10001 adds a close animation on back,
     * 10002 shows the right icon, 10003 shows the right text; -1 and other values show the back
     * button and leave the right-hand views as the layout declares them.
     */
    private int mType = -1;
    public ImageLoaderManager utilHelper = null;
    public SingletonHelper settingsHelper = null;
    private String spareText1, spareText2;

    private ActivityStack eventRegistrar = ActivityStack.getInstance();

    @BindView(R.id.base_top)
    RelativeLayout mTop;

    private int backIconRes;  //后退ICON
    private int rightIconRes; //右侧ICON
    LinearLayout baseContainer;

    public NetworkClient ymsNetworkService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the shared activity stack first; onDestroy removes it again.
        eventRegistrar.push(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hook runs before the status bar and layout are set up, the last point to change
        // statusBarColor.
        beforeInit();
        setupStatusBar();
        // Calls the superclass directly because the overrides below only add into base_container,
        // which is null until this layout is installed.
        super.setContentView(R.layout.layout_base);
        networkService = ApiService.getInstance();
        networkService.init(this,getClass().getName());
        settingsHelper = SingletonHelper.getInstance();
        commonHelper = UserPreferences.getInstance();
        utilHelper = ImageLoaderManager.getInstance();

        // Must be found before initViews, since a setContentView call made while this is null
        // returns without adding anything.
        baseContainer = (LinearLayout) findViewById(R.id.base_container);

        if (shouldInitYmsNetwork()) {
            ymsNetworkService = NetworkClient.getInstance();
            ymsNetworkService.setContext(this,getClass().getName());
        }

        initViews();

        // Registration comes after initViews and before initData; shouldRegisterLibHelper must
        // return the same value in onDestroy so unregistering matches.
        if (shouldRegisterLibHelper()) {
            EventBusUtil.register(this);
        }
        initData();
    }


    protected void beforeInit() {

    }


    /**
     * Unlike configTitleBar this writes straight to the view, so it only works after
     * setContentView has bound the views.
     */
    public void setTitleText(String title) {
        mAllTextViews.get(0).setText(title);
    }

    /**
     * 调用 setContentView 之前必须调用此方法
     */
    public void configTitleBar(int type, int iconResId, String... title) {
        mType = type;
        // Missing varargs become empty: configTitleBar(10003, icon, "Edit", "Save") stores title
        // "Edit" and right text "Save"; with only one string the right text becomes "".
        this.title = title.length > 0 ? title[0] : "";
        this.backIconRes = iconResId;
        if (mType == 10003) {
            rightText = title.length > 1 ? title[1] : "";
        }
    }

    /**
     * 设置标题、返回图标与右侧图标（类型 10002）
     */
    public void configTitleBarIcons(String title, int... iconResIds) {
        this.mType = 10002;
        this.title = title;
        // Needs at least two ids, back icon at index 0 and right icon at index 1; fewer throws
        // ArrayIndexOutOfBoundsException.
        this.backIconRes = iconResIds[0];
        this.rightIconRes = iconResIds[1];
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated without a parent; the match-parent params are supplied when the view is added
        // below.
        View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }


    @Override
    public void setContentView(View view) {
        // Content set before onCreate has found the container is dropped without error.
        if (baseContainer == null) return;

        baseContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Binding happens only here, after the content is added, so the title-bar fields stay null
        // until the first setContentView.
        unbinder = ButterKnife.bind(this);
        applyTitleText();
    }

    private void applyTitleText() {
        mAllTextViews.get(0).setText(this.title);
        applyTitleBarStyle();
    }

    // 10000：隐藏返回与右侧文字；10002：显示右侧图标；10003：显示右侧文字
    private void applyTitleBarStyle() {
        // The back button is made visible first so type 10000 can hide it again; every other type
        // keeps it shown.
        mAllImageViews.get(0).setImageResource(backIconRes);
        mBackLin.setVisibility(View.VISIBLE);
        switch (mType) {
            case 10000: {
                mBackLin.setVisibility(View.GONE);
                mAllTextViews.get(1).setVisibility(View.GONE);
                break;
            }
            case 10002:{
                ImageView rightIv =  mAllImageViews.get(1);
                rightIv.setVisibility(View.VISIBLE);
                rightIv.setImageResource(rightIconRes);
                mAllTextViews.get(1).setVisibility(View.GONE);
                break;
            }
            case 10003: {
                mAllImageViews.get(1).setVisibility(View.GONE);
                TextView rightTv =  mAllTextViews.get(1);
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setText(rightText);
                break;
            }
            default:
                break;
        }
    }

    public void setTitleColor(int color) {
        mAllTextViews.get(0).setTextColor(color);
    }

    public void setTopBarColor(int color) {
        mTop.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @OnClick({R.id.back_lin, R.id.right_iv, R.id.right_tv,R.id.lin_left})
    public void onViewClicked(View view) {
        // Back runs the onBackClick hook and then finishes; the other targets only call their
        // hooks and leave the activity open.
        switch (view.getId()) {
            case R.id.back_lin: {
                onBackClick();
                finish();
                if (mType == 10001) {
                    // Placed after finish so the close animation replaces the default exit
                    // transition.
                    overridePendingTransition(0, R.anim.activity_close);
                }
                return;
            }
            case R.id.right_iv:
                onRightIconClick();
                break;
            case R.id.right_tv:
                // Passes the right-hand text view, element 1 of mAllTextViews.
                onRightTextClick(mAllTextViews.get(1));
                break;
            case R.id.lin_left:
                onLeftTextClick(mLeftTv);
                break;
            default:
        }
    }

    protected void onLeftTextClick(TextView textView){

    }

    public void onBackClick() {

    }

    protected void onRightTextClick(TextView textView){

    }

    public void onRightIconClick() {
    }

    /**
     * A null bundle starts the target with no extras.
     */
    public void openActivity(Bundle bundle,Class<?> clz) {
        Intent intent = new Intent(SHBaseFragmentActivity.this,clz);
        if (bundle !=null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }



    public void openActivityWithAnim(Bundle bundle,Class<?> clz) {
        Intent intent = new Intent(SHBaseFragmentActivity.this,clz);
        if (bundle !=null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Enter animation for the new screen and none for this one.
        overridePendingTransition(R.anim.activity_open,0);
    }

    /**
     * Swaps the back button for the left text block and writes midTitle into element 1 of
     * mAllTextViews, the right_tv view.
     */
    public void showLeftTitle(String leftTitle,String midTitle) {
        mBackLin.setVisibility(View.GONE);
        mLeftLin.setVisibility(View.VISIBLE);
        mLeftTv.setText(leftTitle);
        TextView rightTv =  mAllTextViews.get(1);
        rightTv.setText(midTitle);
    }

    /**
     * Reverse of showLeftTitle: back button shown, left block hidden, same element 1 text.
     */
    public void showBackTitle(String midTitle) {
        mBackLin.setVisibility(View.VISIBLE);
        mLeftLin.setVisibility(View.GONE);
        TextView rightTv =  mAllTextViews.get(1);
        rightTv.setText(midTitle);
    }

    public void setBackText(String text) {
        mBackTv.setText(text);
    }

    protected abstract void initViews();

    protected abstract void initData();

    private void setupStatusBar() {


        SystemBarTint mTintManager = new SystemBarTint(this);
        // 设置一个颜色给系统栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(true);

            mTintManager.setStatusBarEnabled(true);
            mTintManager.setStatusBarResource(statusBarColor);
            // Requests dark status-bar icons to suit the default white statusBarColor; this
            // replaces any other system UI visibility flags on the decor view.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mTintManager.setMiuiStatusBarDark(this.getWindow(),false);
            mTintManager.setMeizuStatusBarDark(this.getWindow(),true);

        }

    }

    // For Android >= 4.4
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves other window flags as they
        // were.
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
        super.onDestroy();
        // Cancels OkGo requests tagged with this class's name, the same string passed to
        // networkService.init in onCreate.
        OkGo.getInstance().cancelTag(getClass().getName());
        // Assumes setContentView ran during onCreate, since unbinder is assigned nowhere else.
        unbinder.unbind();
        if (shouldRegisterLibHelper()) EventBusUtil.unregister(this);

        eventRegistrar.remove(this);
    }

    protected boolean shouldRegisterLibHelper() {
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        // Null messages are ignored; others reach the handleEvent hook on the main thread.
        if(msg!=null) {
            handleEvent(msg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage msg) {
        // Sticky messages posted before registration are also delivered here when the activity
        // registers.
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
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Subclasses return true to have onCreate bind NetworkClient to this activity; otherwise
     * ymsNetworkService stays null.
     */
    protected boolean shouldInitYmsNetwork() {
        return false;
    }


    // 每次返回前将配置重置为默认值
    @Override
    public Resources getResources() {
        // Each call applies a fresh default Configuration to the shared Resources, so values such
        // as the user's font scale are back at their defaults before any resource is looked up.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


}
