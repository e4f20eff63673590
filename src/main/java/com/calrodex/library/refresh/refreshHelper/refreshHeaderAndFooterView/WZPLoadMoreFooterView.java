/*
 * Pull-up footer that shows the state of a load-more gesture with text, a rotating arrow, a
 * spinning loading icon and a result icon. onMove compares the pull distance with triggerDistance
 * and turns the arrow once per crossing. onRelease swaps the arrow for the loading icon,
 * onLoadMore starts an endless rotation, and onComplete shows success. arrowUp, loadFailed and
 * rotateAnimator are shared by these callbacks. showLoadFailed sets loadFailed, so a later
 * onComplete keeps the failure display until onReset clears it.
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
import com.calrodex.library.refresh.recyclerviewRefresh.SwipeLoadMoreFooterLayout;

/**
 * description：上拉加载更多view
 */
public class WZPLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private Context mContext;
    // 显示的文字
    private TextView loadStateText;

    // 上拉图标
    private ImageView pullIcon;
    // 加载图标
    private ImageView loadingIcon;
    // 加载状态图标
    private ImageView loadStateIcon;
    // 触发加载的最小距离
    private int triggerDistance = 40;


    // 箭头动画
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;


    /**
     * Records which way the arrow points, so each rotate animation starts only when the threshold
     * is crossed and not on every move event.
     */
    private boolean arrowUp = false;
    private boolean loadFailed = false;
    // 加载图标旋转动画
    private ObjectAnimator rotateAnimator;



    /**
     * Chains through the two-argument constructor into the three-argument one, which has already
     * stored mContext.
     */
    public WZPLoadMoreFooterView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public WZPLoadMoreFooterView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public WZPLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadStateText = (TextView) findViewById(LibraryResources.Id.loadstate_tv);
        pullIcon = (ImageView) findViewById(LibraryResources.Id.pullup_icon);
        loadingIcon = (ImageView) findViewById(LibraryResources.Id.loading_icon);
        loadStateIcon = (ImageView) findViewById(LibraryResources.Id.loadstate_iv);
        // The null checks mean each animation is loaded only once per view instance.
        if (rotateUpAnim == null) {
            rotateUpAnim = AnimationUtils.loadAnimation(mContext,
                    LibraryResources.AnimRes.rotate_up);
        }
        if (rotateDownAnim == null) {
            rotateDownAnim = AnimationUtils.loadAnimation(mContext,
                    LibraryResources.AnimRes.rotate_down);
            loadFailed = false;
        }
    }


    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int yScolled, boolean isComplete, boolean automatic) {
        // Once the load has completed, movement is ignored so the result text is not overwritten.
        if (!isComplete) {
            // Pulling up gives a negative offset: at -50 the negation 50 reaches 40 and the
            // release prompt appears, while at -30 it does not and the pull prompt stays.
            if (-yScolled >= triggerDistance) {
                loadStateText.setText("释放立即加载");
                if (!arrowUp) {
                    pullIcon.clearAnimation();
                    pullIcon.startAnimation(rotateUpAnim);
                    arrowUp = true;
                }
            } else {
                loadStateText.setText("上拉加载更多");
                if (arrowUp) {
                    pullIcon.clearAnimation();
                    pullIcon.startAnimation(rotateDownAnim);
                    arrowUp = false;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadStateText.setText("正在加载");
        startRotation(loadingIcon);
    }

    @Override
    public void onRelease() {
        pullIcon.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // After showLoadFailed the failure icon and text are left in place; only onReset clears
        // loadFailed.
        if (!loadFailed) {
            arrowUp = false;
            loadStateIcon.setVisibility(View.VISIBLE);
            loadStateIcon.setImageResource(LibraryResources.DrawableRes.load_succeed);
            loadingIcon.setVisibility(View.GONE);
            pullIcon.clearAnimation();
            loadStateText.setText("加载成功");
            stopRotation();
            loadFailed = false;
        }
    }

    @Override
    public void onReset() {
        loadStateIcon.setVisibility(View.GONE);
        pullIcon.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        pullIcon.clearAnimation();
        stopRotation();
        arrowUp = false;
        loadFailed = false;
    }


    /**
     * Cancels any running rotation first so only one animator drives the icon; the new one turns
     * 360 degrees every 2000 ms at constant speed and restarts until stopRotation cancels it.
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

    /**
     * Clearing the field after cancel makes repeated calls do nothing.
     */
    private void stopRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    /**
     * 显示加载失败
     */
    public void showLoadFailed() {
        loadStateText.setText("加载失败");
        loadStateIcon.setVisibility(View.VISIBLE);
        pullIcon.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
        stopRotation();
        loadStateIcon.setImageResource(LibraryResources.DrawableRes.load_failed);
        loadFailed = true;
    }
}
