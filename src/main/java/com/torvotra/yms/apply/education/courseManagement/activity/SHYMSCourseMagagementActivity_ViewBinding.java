/*
 * Looks up the pager and category views in the activity's layout, assigns them to the activity's
 * fields, and nulls them again on unbind.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.view.WZPCategorySelectView;

public class SHYMSCourseMagagementActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHYMSCourseMagagementActivity activity;

  @UiThread
  public SHYMSCourseMagagementActivity_ViewBinding(SHYMSCourseMagagementActivity activity) {
    // With no root view given, the window's decor view is used as the root for the lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSCourseMagagementActivity_ViewBinding(SHYMSCourseMagagementActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    activity.mCategryView = Utils.findRequiredViewAsType(source, R.id.categry, "field 'mCategryView'", WZPCategorySelectView.class);
  }

  @Override
  public void unbind() {
    SHYMSCourseMagagementActivity activity = this.activity;
    // Clearing the activity reference on the first unbind makes any second unbind throw instead of
    // running twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mViewPager = null;
    activity.mCategryView = null;
    super.unbind();
  }
}
