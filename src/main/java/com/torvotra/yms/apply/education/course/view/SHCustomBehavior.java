/*
 * Extends the AppBarLayout drag behaviour so that a running app-bar fling stops as soon as a
 * nested child starts scrolling. It does this by putting its own OverScroller into the parent's
 * scroller field through reflection, then aborting that scroller on each nested pre-scroll.
 */
package com.torvotra.yms.apply.education.course.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class SHCustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    /**
     * This constructor does not inject a scroller, so mScroller stays null and only the default
     * nested-scroll handling applies.
     */
    public SHCustomBehavior() {
        super();
    }

    public SHCustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectScroller(context);
    }

    // 通过反射把自己的 OverScroller 设置到父类的 mScroller 字段上
    private void injectScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // The field is looked up by the name "scroller" three superclasses above the runtime
            // class. Any failure is ignored, and the OverScroller that was created is then left
            // unlinked.
            Field parentBehaviorF = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            parentBehaviorF.setAccessible(true);
            parentBehaviorF.set(this, mScroller);
        } catch (Exception e) {

        }
    }

    /**
     * 嵌套滑动预处理回调，target 代表嵌套滑动的触发者（如RecyclerView), type 代表嵌套滑动的类型.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if(mScroller!=null){
            if(mScroller.computeScrollOffset()){
                mScroller.abortAnimation();
            }
        }
        // A non-touch (fling) scroll is stopped on the child once the app bar's offset is 0.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {//惯性滑动且偏移为0时，直接停止嵌套滚动
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return interceptAppBarTouch(parent,child,ev);
    }

    /**
     * Hands the event to the default interception, which returns whether the app bar takes over
     * the gesture.
     */
    public boolean interceptAppBarTouch(CoordinatorLayout parent,AppBarLayout abl,MotionEvent ev){
        ev.getActionMasked();
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

}
