/*
 * Pull-down header that shows the refresh gesture's state and how long ago the last refresh
 * completed. onMove first loads the stored refresh time once per gesture, then switches prompt and
 * arrow as the pull crosses triggerDistance. onRefresh hides the arrow and spins the refreshing
 * icon, and onComplete shows success and saves the current time under refreshKey.
 * showRefreshFailed sets refreshFailed, so the next onComplete leaves the failure state and saves
 * no time. onReset clears that flag, the arrow state and timeLoaded.
 */
package com.calrodex.library.refresh.refreshHelper.refreshHeaderAndFooterView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrodex.library.LibraryResources;
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeRefreshHeaderLayout;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.RefreshTimeManager;

import java.util.Date;

/**
 * description：下拉刷新view
 */
public class WZPRefreshHeaderView extends SwipeRefreshHeaderLayout {

    private Context mContext;
    // 显示的文字
    private TextView mTitle;
    // 上次刷新的文字
    private TextView refreshTimeText;
    // 下拉图标
    private ImageView pullIcon;
    // 刷新图标
    private ImageView refreshingIcon;
    // 刷新状态图标
    private ImageView stateIcon;
    // 触发刷新view的最小高度
    private int triggerDistance = 40;


    // 箭头动画
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;


    /**
     * Records the arrow direction so each rotate animation runs only when the pull crosses the
     * threshold.
     */
    private boolean arrowUp = false;
    /**
     * Shared store for the last refresh time, read in updateRefreshTime and written in onComplete.
     */
    private RefreshTimeManager refreshTimeStore = RefreshTimeManager
            .getInstance();

    private boolean refreshFailed = false;

    private ObjectAnimator rotateAnimator;

    /**
     * Selects which stored refresh time is read and written; it stays null until setRefreshKey is
     * called.
     */
    private String refreshKey;
    /**
     * Set by the first onMove and cleared by onReset, so the time label is computed once per
     * gesture.
     */
    private boolean timeLoaded = false;


    public WZPRefreshHeaderView(Context context) {
        super(context);
        this.mContext = context;
    }

    public WZPRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public WZPRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }




    /**
     * The key takes effect at the next time load or save; a label already loaded in the current
     * gesture is not recomputed.
     */
    public void setRefreshKey(String refreshKey) {
        this.refreshKey = refreshKey;
    }


    @Override
    public void onPrepare() {
        super.onPrepare();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = (TextView) findViewById(LibraryResources.Id.state_tv);
        refreshTimeText = (TextView) findViewById(LibraryResources.Id.tx_refreshtime);
        refreshingIcon = (ImageView) findViewById(LibraryResources.Id.refreshing_icon);
        pullIcon = (ImageView) findViewById(LibraryResources.Id.pull_icon);
        stateIcon = (ImageView) findViewById(LibraryResources.Id.state_iv);
        if (rotateUpAnim == null) {
            rotateUpAnim = AnimationUtils.loadAnimation(mContext,
                    LibraryResources.AnimRes.rotate_up);
        }
        if (rotateDownAnim == null) {
            rotateDownAnim = AnimationUtils.loadAnimation(mContext,
                    LibraryResources.AnimRes.rotate_down);
            refreshFailed = false;
        }
    }

    @Override
    public void onRefresh() {
        pullIcon.clearAnimation();
        pullIcon.setVisibility(View.GONE);
        refreshingIcon.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.GONE);
        startRotation(refreshingIcon);
        mTitle.setText("正在刷新");
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        updateRefreshTime();
        // While not complete, each move shows the arrow again and hides the refreshing icon, which
        // restores the pull display after onReset hid both.
        if (!isComplete) {
            pullIcon.setVisibility(View.VISIBLE);
            refreshingIcon.setVisibility(View.GONE);
            // With the default 40, an offset of 50 shows the release prompt and turns the arrow
            // up, and 30 shows the pull prompt and turns it back; exactly 40 matches neither
            // branch, so text and arrow keep their previous state.
            if (yScrolled > triggerDistance) {
                mTitle.setText("释放立即刷新");
                if (!arrowUp) {
                    pullIcon.clearAnimation();
                    pullIcon.startAnimation(rotateUpAnim);
                    arrowUp = true;
                }
            } else if (yScrolled < triggerDistance) {
                if (arrowUp) {
                    pullIcon.clearAnimation();
                    pullIcon.startAnimation(rotateDownAnim);
                    arrowUp = false;
                }
                mTitle.setText("下拉刷新");
            }
        }
    }

    @Override
    public void onComplete() {
        // After showRefreshFailed the failure display stays and no refresh time is saved for this
        // attempt.
        if (!refreshFailed) {
            arrowUp = false;
            stateIcon.setVisibility(View.VISIBLE);
            mTitle.setText("刷新成功");
            stateIcon.setImageResource(LibraryResources.DrawableRes.load_succeed);
            pullIcon.clearAnimation();
            pullIcon.setVisibility(View.GONE);
            refreshingIcon.setVisibility(View.GONE);
            refreshFailed = false;
            stopRotation();
            refreshTimeStore.setRefreshTime(new Date(), mContext, refreshKey);// 保存刷新时间
        }
    }

    @Override
    public void onReset() {
        arrowUp = false;
        pullIcon.clearAnimation();
        pullIcon.setVisibility(View.GONE);
        refreshingIcon.setVisibility(View.GONE);
        refreshFailed = false;
        stateIcon.setVisibility(View.GONE);
        stopRotation();
        timeLoaded = false;
    }


    /**
     * Stops any current rotation so one animator at a time spins the icon: a full turn every 2000
     * ms at constant speed, repeating until stopRotation.
     */
    private void startRotation(ImageView loadingImageView) {
        stopRotation();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(loadingImageView,
                "rotation", 0f, 360f);
        rotate.setDuration(2000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        rotate.setRepeatMode(ObjectAnimator.RESTART);
        rotate.start();
        rotateAnimator = rotate;
    }

    private void stopRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    /**
     * Reads the last refresh time for refreshKey and formats it relative to now with CommonUtils;
     * the fixed within-a-minute text is replaced by a just-refreshed label, and any other text
     * gets an updated suffix.
     */
    private void updateRefreshTime() {
        if (!timeLoaded) {
            timeLoaded = true;
            // 显示时间
            Date lastfresh = refreshTimeStore.getRefreshTime(mContext,
                    refreshKey);
            String refreshText = CommonUtils.getRelativeTime(new Date(), lastfresh);
            if (refreshText.equals("1分钟内")) {
                refreshTimeText.setText("刚刚刷新");
            } else {
                refreshTimeText.setText(refreshText + "更新");
            }
        }
    }


    /**
     * Sets refreshFailed so the following onComplete does not overwrite the failure text and icon.
     */
    public void showRefreshFailed() {
        mTitle.setText("刷新失败");
        stateIcon.setVisibility(View.VISIBLE);
        pullIcon.setVisibility(View.GONE);
        refreshingIcon.setVisibility(View.GONE);
        stopRotation();
        stateIcon.setImageResource(LibraryResources.DrawableRes.load_failed);
        refreshFailed = true;
    }
}
