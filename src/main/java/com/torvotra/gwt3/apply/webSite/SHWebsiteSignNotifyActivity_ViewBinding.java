/*
 * Binds the sign-notify activity's pager, title and three parallel view lists from its window.
 * Clicks on the three tab headers are routed to processOnclick through debouncing listeners. The
 * header views are also kept in fields so unbind can detach those listeners as well as null the
 * activity's fields. unbind runs once and then hands off to the base binding.
 */
package com.torvotra.gwt3.apply.webSite;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHWebsiteSignNotifyActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses it to reject a second call.
   */
  private SHWebsiteSignNotifyActivity activity;

  /**
   * Kept only so unbind can remove the click listener; the same views are also placed in mRl.
   */
  private View firstView;
  private View secondView;
  private View thirdView;

  @UiThread
  public SHWebsiteSignNotifyActivity_ViewBinding(SHWebsiteSignNotifyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteSignNotifyActivity_ViewBinding(final SHWebsiteSignNotifyActivity activity,
      View view) {
    super(activity, view);

    this.activity = activity;

    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    activity.mTitle = Utils.findRequiredViewAsType(view, R.id.current_title, "field 'mTitle'", TextView.class);
    // Looked up as a plain View for the listener, which skips clicks arriving right after another
    // and forwards the view so processOnclick can switch on its id.
    firstView = Utils.findRequiredView(view, R.id.first, "method 'processOnclick'");
    firstView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.processOnclick(v);
      }
    });
    secondView = Utils.findRequiredView(view, R.id.second, "method 'processOnclick'");
    secondView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.processOnclick(v);
      }
    });
    thirdView = Utils.findRequiredView(view, R.id.third, "method 'processOnclick'");
    thirdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.processOnclick(v);
      }
    });
    // List order follows the id order, giving index 0 to first, all_content and all_view, which
    // the activity treats as one tab.
    activity.mRl = Utils.listOf(
        Utils.findRequiredViewAsType(view, R.id.first, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(view, R.id.second, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(view, R.id.third, "field 'mRl'", RelativeLayout.class));
    activity.mTv = Utils.listOf(
        Utils.findRequiredViewAsType(view, R.id.all_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(view, R.id.second_content, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(view, R.id.third_content, "field 'mTv'", TextView.class));
    // Underline views are bound without a type check, since the activity only sets their
    // background colour.
    activity.mView = Utils.listOf(
        Utils.findRequiredView(view, R.id.all_view, "field 'mView'"), 
        Utils.findRequiredView(view, R.id.second_view, "field 'mView'"), 
        Utils.findRequiredView(view, R.id.third_view, "field 'mView'"));
  }

  @Override
  public void unbind() {
    SHWebsiteSignNotifyActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second call throws.
    this.activity = null;

    activity.mViewPager = null;
    activity.mTitle = null;
    activity.mRl = null;
    activity.mTv = null;
    activity.mView = null;

    // Listeners are removed before the references are dropped, so the header views stop holding
    // listeners that capture the activity.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;

    super.unbind();
  }
}
