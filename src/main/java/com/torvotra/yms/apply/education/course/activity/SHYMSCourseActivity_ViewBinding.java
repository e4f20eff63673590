/*
 * Binds the ViewPager and the category tab view of SHYMSCourseActivity with ButterKnife and
 * releases them again. The constructor resolves both by id under a root view. unbind clears both
 * fields before the parent binding releases its own.
 */
package com.torvotra.yms.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.view.WZPCategorySelectView;

public class SHYMSCourseActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHYMSCourseActivity target74;

  @UiThread
  public SHYMSCourseActivity_ViewBinding(SHYMSCourseActivity target74) {
    // With no root given, the views are searched for under the window's decor view.
    this(target74, target74.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSCourseActivity_ViewBinding(SHYMSCourseActivity target74, View source74) {
    super(target74, source74);
    this.target74 = target74;

    // Each lookup throws if its id is missing or has the wrong view type, so neither field is left
    // null after binding.
    target74.mViewPager = Utils.findRequiredViewAsType(source74, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target74.mCategryView = Utils.findRequiredViewAsType(source74, R.id.categry, "field 'mCategryView'", WZPCategorySelectView.class);
  }

  @Override
  public void unbind() {
    SHYMSCourseActivity target74 = this.target74;
    // Clearing target first makes a second unbind fail instead of repeating.
    if (target74 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target74 = null;

    target74.mViewPager = null;
    target74.mCategryView = null;

    super.unbind();
  }
}
