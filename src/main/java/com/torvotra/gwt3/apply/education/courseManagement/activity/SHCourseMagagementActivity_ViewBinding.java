/*
 * Looks up the activity's three annotated views by id and assigns them to its fields, then clears
 * them again on unbind. The one-argument constructor searches the window's decor view. The
 * superclass handles the base activity's own bindings, so it runs first when binding and last when
 * unbinding. A view that is missing or of the wrong type makes findRequiredViewAsType throw with
 * the field's name.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHCourseMagagementActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHCourseMagagementActivity target;

  @UiThread
  public SHCourseMagagementActivity_ViewBinding(SHCourseMagagementActivity target) {
    this(target, target.getWindow().getDecorView()
    );
  }

  @UiThread
  public SHCourseMagagementActivity_ViewBinding(SHCourseMagagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tittelNumber = Utils.findRequiredViewAsType(source, R.id.tittel_number, "field 'tittelNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHCourseMagagementActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hscrollview = null;
    target.mViewPager = null;
    target.tittelNumber = null;

    super.unbind();
  }
}
