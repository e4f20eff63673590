/*
 * Shows a course filter panel in a popup window: a four-column grid with full-width group headings
 * and one-column options. The constructor sizes the window to the space left below an anchor view,
 * loads the show and dismiss animations and fills the grid with fixed entries. Each show method
 * plays the show animation on the root layout and points the arrow up. dismiss points the arrow
 * down, plays the dismiss animation and leaves the real window dismissal to the end of that
 * animation, with the dismissing flag blocking repeat calls while it runs.
 */
package com.torvotra.gwt3.apply.education.course.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvotra.gwt3.apply.education.course.adapter.CourseFilterAdapter;
import com.torvotra.gwt3.networkService.module.ApplyModel;
import com.torvotra.yms.R;
import com.calrodex.library.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchPopup extends PopupWindow {
    private RelativeLayout mRootView;
    private View contentView;
    /**
     * Only used to compute the window height; where the popup appears depends on the show method
     * the caller uses.
     */
    private View anchorView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * True from the start of the dismiss animation until it ends; while true, dismiss returns at
     * once.
     */
    private boolean dismissing = false;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private CourseFilterAdapter filterAdapter;
    /**
     * An arrow icon owned by the caller, switched between up and down images as the popup shows
     * and hides.
     */
    private ImageView arrowView;
    private Activity mActivity;

    public CourseSearchPopup(Context context, View anchorView, ImageView arrowView, Activity activity) {
        this.mContext = context;
        this.anchorView = anchorView;
        this.arrowView = arrowView;
        this.mActivity = activity;
        contentView = View.inflate(context, R.layout.popuwindow_search_course, null);
        this.setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // calculateHeight measures anchorView, so the anchor must be non-null here.
        setHeight(calculateHeight());
        setAnimationStyle(R.style.WindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Alpha 123 out of 255 gives a translucent black backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.argb(123, 0, 0, 0)));
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_album_show);
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_album_dismiss);
        // initViews must run before loadData, because setupGrid uses the mRecyclerView found
        // there.
        initViews();
        loadData();
    }

    private int calculateHeight() {
        // A 0 spec means unspecified, so the anchor reports the height it wants with no parent
        // limit, even before it is laid out.
        anchorView.measure(0, 0);
        int anchorHeight = anchorView.getMeasuredHeight(); //锚布局的高度
        int statusBar = CommonUtils.getStatusBarHeight(mActivity); //状态栏高度
        int bottomMenuBar = CommonUtils.dp2px(mContext, 70.0F); //底部导航的高度
        int screenHeight = CommonUtils.getScreenSize(mContext)[1]; //屏幕高度
        // Example: a 1920 px screen, a 150 px anchor, 70 dp at density 3 giving 210 px and a 72 px
        // status bar leave 1920 - 150 - 210 - 72 = 1488 px.
        return screenHeight - anchorHeight - bottomMenuBar - statusBar;
    }

    private void loadData() {
        // Each heading (TypeOne) is followed by its options (TypeTwo), and the grid lays them out
        // in this order, four groups in all.
        final List<ApplyModel> models = new ArrayList<>();
        ApplyModel model1 = new ApplyModel(ApplyModel.Type.TypeOne);
        model1.setName("课程类别");
        models.add(model1);

        ApplyModel model2 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model2.setName("政策解读");
        models.add(model2);
        ApplyModel model3 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model3.setName("党务知识");
        models.add(model3);
        ApplyModel model4 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model4.setName("专业课堂");
        models.add(model4);
        ApplyModel model5 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model5.setName("教育培训");
        models.add(model5);
        ApplyModel model55 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model55.setName("教育学习");
        models.add(model55);

        ApplyModel model6 = new ApplyModel(ApplyModel.Type.TypeOne);
        model6.setName("课程类型");
        models.add(model6);
        ApplyModel model7 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model7.setName("PPT");
        models.add(model7);
        ApplyModel model8 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model8.setName("VIDEO");
        models.add(model8);
        ApplyModel model9 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model9.setName("MP4");
        models.add(model9);

        ApplyModel model10 = new ApplyModel(ApplyModel.Type.TypeOne);
        model10.setName("学习状态");
        models.add(model10);
        ApplyModel model11 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model11.setName("未学习");
        models.add(model11);
        ApplyModel model12 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model12.setName("学习中");
        models.add(model12);
        ApplyModel model13 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model13.setName("已学完");
        models.add(model13);

        ApplyModel model14 = new ApplyModel(ApplyModel.Type.TypeOne);
        model14.setName("课程状态");
        models.add(model14);
        ApplyModel model15 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model15.setName("未开课");
        models.add(model15);
        ApplyModel model16 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model16.setName("开课中");
        models.add(model16);
        ApplyModel model17 = new ApplyModel(ApplyModel.Type.TypeTwo);
        model17.setName("已结课");
        models.add(model17);

        setupGrid(models);
    }

    private void setupGrid(final List<ApplyModel> models) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // With four spans, a heading fills a row and options sit four per row; the first group's
        // five options take one full row and one cell of the next, and the next heading starts a
        // new row. Any other type also takes the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ApplyModel applyModel = models.get(position);
                if (applyModel.getType() == ApplyModel.Type.TypeOne) {
                    return 4;
                } else if (applyModel.getType() == ApplyModel.Type.TypeTwo) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // 适配器
        filterAdapter = new CourseFilterAdapter(mContext, models);

        mRecyclerView.setAdapter(filterAdapter);
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        mRootView = (RelativeLayout) contentView.findViewById(R.id.root_view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Cleared on every show, so the next dismiss is not blocked by an earlier one.
        dismissing = false;
        // 启动动画

        mRootView.startAnimation(showAnimation);
        changeArrow(0);
    }

    /**
     * 在指定控件的下方展示。
     *
     * @param anchor 锚控件。
     */
    @Override
    public void showAsDropDown(View anchor, int x, int y, int gravity) {
        // Any exception while showing is printed and swallowed; the flag, animation and arrow
        // steps after the failing call are then skipped.
        try {
            super.showAsDropDown(anchor, x, y, gravity);
            dismissing = false;
            // 启动动画
            mRootView.startAnimation(showAnimation);
            changeArrow(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭窗口。
     */
    @Override
    public void dismiss() {
        // Guards against re-entry: taps during the dismiss animation do nothing, and the nested
        // call below returns here.
        if (dismissing) {
            return;
        }

        changeArrow(1);
        dismissing = true;
        // 启动关闭动画
        mRootView.startAnimation(dismissAnimation);
        // This call comes back into dismiss with dismissing already true, so it returns at once
        // without closing anything.
        dismiss();
        // The listener is attached after the animation has started; its end callback clears the
        // flag and does the real dismissal through PopupWindow's own dismiss.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                // Up to API 16 (JELLY_BEAN) the dismissal is posted to run after this callback
                // returns rather than done inside it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    dismissWithoutAnimation(); // 不带动画关闭
                } else {
                    CourseSearchPopup.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 不带动画的关闭。
     */
    private void dismissWithoutAnimation() {
        // The new Handler is bound to the calling thread's looper, here the UI thread running the
        // animation callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                CourseSearchPopup.super.dismiss();
            }
        });
    }

    private void setDrawable(TextView textView, Drawable drawable, int pos) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // pos 0 puts the drawable on the left, 1 on top, 2 on the right and any other value at the
        // bottom; the other sides are cleared.
        if (pos == 0) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (pos == 1) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (pos == 2) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 改变小箭头方向
     *
     * @param pos 0:弹窗起来的时候 1:弹窗消失的时候
     */
    private void changeArrow(int pos) {
        // Any value other than 0 shows the down arrow.
        if (pos == 0) {
            arrowView.setBackgroundResource(R.mipmap.up);
        } else {
            arrowView.setBackgroundResource(R.mipmap.down);
        }

    }
}
