/*
 * Connects SHCourseActivity's three view fields (the scroll view, the pager and the tab header
 * row) to views found by id, and clears them on unbind. The one-argument constructor looks under
 * the activity window's decor view, while the two-argument one accepts any root. The base binding
 * is set up first and torn down last.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHCourseActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHCourseActivity target;

  @UiThread
  public SHCourseActivity_ViewBinding(SHCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHCourseActivity_ViewBinding(SHCourseActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so a layout that
    // lacks any of the three fails when binding, not later on.
    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tittelNumber = Utils.findRequiredViewAsType(source, R.id.tittel_number, "field 'tittelNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHCourseActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hscrollview = null;
    target.mViewPager = null;
    target.tittelNumber = null;

    super.unbind();
  }
}
