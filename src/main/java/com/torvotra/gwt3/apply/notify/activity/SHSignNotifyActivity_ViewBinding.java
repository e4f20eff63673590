/*
 * Binds the sign-notice activity's pager, title and tab views from a layout root and sends taps on
 * the four tab containers to processOnclick. The constructor also stores each tab container in a
 * private field so unbind can detach its listener. The same container ids are then looked up again
 * to fill mRl. The label ids fill mTv and the underline ids fill mView, each list in the
 * first-to-fourth order that selectTab relies on. unbind nulls all of these and then releases the
 * superclass bindings, and it may run only once.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHSignNotifyActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; null means the bindings have been cleared.
   */
  private SHSignNotifyActivity target;

  /**
   * Kept only so unbind can remove the tab click listeners.
   */
  private View viewFirst;

  private View viewSecond;

  private View viewThird;

  private View viewFourth;

  @UiThread
  public SHSignNotifyActivity_ViewBinding(SHSignNotifyActivity target) {
    // Looks views up from the window's decor view, which needs the content view set beforehand or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSignNotifyActivity_ViewBinding(final SHSignNotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'mTitle'", TextView.class);
    // Each tab container gets a debounced listener, so rapid repeated taps reach processOnclick
    // once; findRequiredView throws, naming processOnclick, if the id is missing.
    view = Utils.findRequiredView(source, R.id.first, "method 'processOnclick'");
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "method 'processOnclick'");
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "method 'processOnclick'");
    viewThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourth, "method 'processOnclick'");
    viewFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processOnclick(v);
      }
    });
    // Utils.listOf keeps argument order, so mRl.get(0) is the first tab and get(3) the fourth;
    // these containers are the same views that already hold click listeners.
    target.mRl = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.first, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.second, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.third, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.fourth, "field 'mRl'", RelativeLayout.class));
    target.mTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.all_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.second_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.third_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fourth_content, "field 'mTv'", TextView.class));
    // Underline views stay as plain View because only their background color is changed.
    target.mView = Utils.listOf(
        Utils.findRequiredView(source, R.id.all_view, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.second_view, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.third_view, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.fourth_view, "field 'mView'"));
  }

  @Override
  public void unbind() {
    SHSignNotifyActivity target = this.target;
    // Calling unbind twice throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitle = null;
    target.mRl = null;
    target.mTv = null;
    target.mView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThird.setOnClickListener(null);
    viewThird = null;
    viewFourth.setOnClickListener(null);
    viewFourth = null;

    // The superclass is released after this class's own bindings.
    super.unbind();
  }
}
