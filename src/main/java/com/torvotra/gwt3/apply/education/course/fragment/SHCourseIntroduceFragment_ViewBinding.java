/*
 * Looks up the course_content TextView in a root view and assigns it to
 * SHCourseIntroduceFragment's field. unbind() clears that field and throws if it is called a
 * second time.
 */
package com.torvotra.gwt3.apply.education.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;

public class SHCourseIntroduceFragment_ViewBinding implements Unbinder {
  private SHCourseIntroduceFragment target;

  @UiThread
  public SHCourseIntroduceFragment_ViewBinding(SHCourseIntroduceFragment target, View source) {
    this.target = target;

    // This throws, naming the field, if source has no course_content view or that view is not a
    // TextView.
    target.mCourseContent = Utils.findRequiredViewAsType(source, R.id.course_content, "field 'mCourseContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHCourseIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field is what makes a repeated unbind() fail at the
    // check above.
    this.target = null;

    target.mCourseContent = null;
  }
}
