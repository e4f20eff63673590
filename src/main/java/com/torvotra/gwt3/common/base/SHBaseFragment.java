/*
 * Base fragment built on SHLazyLoadBaseFragment. onCreate captures the host activity and wires the
 * shared singletons, and it can also register the event bus and the downloader. onCreateView gets
 * the subclass's view from createView, binds it, optionally attaches the network client and then
 * calls initData. Show and hide changes become onFragmentVisible and onPause calls and toggle the
 * downloader listener. onDestroy undoes the binding, cancels requests tagged with the class name
 * and removes the event bus and downloader registrations, checking the same is...Enabled
 * overrides.
 */
package com.torvotra.gwt3.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
import com.torvotra.gwt3.common.support.SingletonHelper;
import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.calrodex.library.base.SHLazyLoadBaseFragment;
import com.calrodex.library.event.EventBusUtil;
import com.calrodex.library.event.EventMessage;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.refresh.refreshHelper.RefreshHelper;
import com.calrodex.library.util.log.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [fragment基类创建]
 */
public abstract class SHBaseFragment extends SHLazyLoadBaseFragment implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

    /**
     * [绑定view id实例，用于销毁]
     */
    private Unbinder unbinder;



    /*联网单例*/
    public ApiService httpRequestManager = null;
    /*app存储数据分享单例*/
    public UserPreferences localDataManager = null;

    public ImageLoaderManager statisticsHelper = null;
    //app界面状态管理单例
    public SingletonHelper appStateManager = SingletonHelper.getInstance();

    public Activity mActivity;

    protected RefreshHelper refreshHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here; later calls that use mActivity assume the fragment is still attached
        // to this same activity.
        mActivity=getActivity();
        //联网单例
        httpRequestManager = ApiService.getInstance();
        // The class name passed here is the tag that onDestroy cancels in OkGo.
        httpRequestManager.init(mActivity, this.getClass().getName());
        /*图片下载等*/
        statisticsHelper = ImageLoaderManager.getInstance();
        /*app存储数据分享单例*/
        localDataManager = UserPreferences.getInstance();

        //eventBUS
        if (isEventBusEnabled()) {
            EventBusUtil.register(this);
        }
        if (isDownloadEnabled()) {
            initDownloader();
        }
    }

    /**
     * 公共处理
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds with this as the target, so the subclass's @BindView fields point into the view
        // that createView returned.
        View view = createView(inflater, container, savedInstanceState);
        /*绑定id*/
        unbinder = ButterKnife.bind(this, view);
        // Set up here rather than in onCreate, so serviceTaskManager stays null until the first
        // view is created.
        if (isNetworkServiceEnabled()) {
            serviceTaskManager = NetworkClient.getInstance();
            serviceTaskManager.setContext(mActivity, this.getClass().getName());
        }
        // Runs on every onCreateView, so initData runs again each time the fragment's view is
        // recreated.
        initData();

        return view;
    }






    /**
     * [用于各类的ui修改]
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /*子类可通过复写此方法来进行初始化加载及数据请求*/

    protected  void initData() {

    }


    /**
     * [跳转下个页面]
     *
     * @param bundle
     * @param cls
     */
    protected void startPage(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startPageWithAnim(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        // Applied through the host activity, because overridePendingTransition is an Activity
        // method.
        mActivity.overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*解除绑定id*/
        unbinder.unbind();
        // 取消本页面的网络请求
        OkGo.getInstance().cancelTag(this.getClass().getName());
        if (isEventBusEnabled()) {
            EventBusUtil.unregister(this);
        }
        // downloader is assigned only when isDownloadEnabled was true in onCreate, so the override
        // must keep returning the same value.
        if (isDownloadEnabled()) {
            downloader.removeOnAllTaskEndListener(this);
        }
    }

    /**
     * [显示时回调onFragmentVisible，隐藏时调用onPause]
     *
     * @param hidden
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing calls the onFragmentVisible hook. Hiding calls onPause directly, so a subclass's
        // onPause logic also runs on hide, not only when the activity pauses.
        if (!hidden) {
            LogUtils.i("测试token","------------3-----------");
            onFragmentVisible();
        } else {
            LogUtils.i("测试token","{}{}{}{}{}0");
            onPause();
        }
        if (isDownloadEnabled()) {
            // The listener added in initDownloader is removed while hidden and added back when
            // shown again.
            if (hidden)
                downloader.removeOnAllTaskEndListener(this);
            else
                downloader.addOnAllTaskEndListener(this);
        }
    }

    /**
     * [fragment由隐藏变为显示时回调]<br/>
     * [子类可通过复写来实现定制逻辑处理]
     */
    protected void onFragmentVisible() {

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
     * [事件总线来消息时发布消息，用于接收用户触发事件处理的消息]
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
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

    /*文件下载*/
    public OkDownload downloader;
    public NetworkClient serviceTaskManager;

    /*初始化文件下载*/
    public void initDownloader() {
        downloader = OkDownload.getInstance();
        // Uses the same OkDownload singleton as SHBaseActivity, so the most recent setFolder call
        // decides the folder for that shared instance.
        String downloadFileRootPath = Environment.getExternalStorageDirectory().getPath() + "/gwtFileDownLoad/";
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
     * Return true to create the downloader in onCreate. downloader is used in onHiddenChanged and
     * onDestroy only when this is true.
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
}
