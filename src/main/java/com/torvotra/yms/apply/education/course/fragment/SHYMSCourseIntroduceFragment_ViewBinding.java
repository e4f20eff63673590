/*
 * Binds the two introduction TextViews of SHYMSCourseIntroduceFragment by id under the given root,
 * and throws if either one is missing or has another type. unbind sets both fields and the stored
 * target to null, so a second call throws IllegalStateException.
 */
package com.torvotra.yms.apply.education.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;

public class SHYMSCourseIntroduceFragment_ViewBinding implements Unbinder {
  private SHYMSCourseIntroduceFragment target;

  @UiThread
  public SHYMSCourseIntroduceFragment_ViewBinding(SHYMSCourseIntroduceFragment target,
      View source) {
    this.target = target;

    target.mCourseContent = Utils.findRequiredViewAsType(source, R.id.course_content, "field 'mCourseContent'", TextView.class);
    target.mCourseContent2 = Utils.findRequiredViewAsType(source, R.id.course_content_2, "field 'mCourseContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSCourseIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling setCourseText with a non-null text would write to a null view.
    target.mCourseContent = null;
    target.mCourseContent2 = null;
  }
}
