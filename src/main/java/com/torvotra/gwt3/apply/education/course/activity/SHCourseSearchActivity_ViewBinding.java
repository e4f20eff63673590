/*
 * Binds the course search activity's views from a root view into the activity's fields. Clicks on
 * the delete icon, the filter row and the back button all go to the activity's processCurrentView.
 * The one-argument constructor uses the window's decor view as that root. unbind reverses the
 * work: it clears each field, detaches the three listeners and then hands over to the base
 * binding, and it may run only once per binding.
 */
package com.torvotra.gwt3.apply.education.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHCourseSearchActivity_ViewBinding extends com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind, which is how a
   * second call is detected.
   */
  private com.torvotra.gwt3.apply.education.course.activity.SHCourseSearchActivity activity;

  /**
   * The three click targets are kept so unbind can remove their listeners; the back button has no
   * activity field, so this is its only reference.
   */
  private View deleteView;

  private View filterView;

  private View backFinishView;

  @UiThread
  public SHCourseSearchActivity_ViewBinding(
      com.torvotra.gwt3.apply.education.course.activity.SHCourseSearchActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHCourseSearchActivity_ViewBinding(
      final com.torvotra.gwt3.apply.education.course.activity.SHCourseSearchActivity activity,
      View source) {
    // The base binding runs first, so its bindings exist before this class adds its own.
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredView throws when the id is missing from source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    activity.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls processCurrentView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.processCurrentView(p0);
      }
    });
    activity.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    activity.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    activity.mFilterTv = Utils.findRequiredViewAsType(source, R.id.show_select_num, "field 'mFilterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'mRlFilter' and method 'processCurrentView'");
    activity.mRlFilter = Utils.castView(view, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.processCurrentView(p0);
      }
    });
    activity.mOrieation = Utils.findRequiredViewAsType(source, R.id.orietion, "field 'mOrieation'", ImageView.class);
    activity.mLineView = Utils.findRequiredView(source, R.id.targetView, "field 'mLineView'");
    // Only a click listener is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.torvotra.gwt3.apply.education.course.activity.SHCourseSearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so a repeat call fails at the check above instead of clearing
    // again.
    this.activity = null;

    activity.mDelete = null;
    activity.mSearchTxt = null;
    activity.mRecyclerview = null;
    activity.mFilterTv = null;
    activity.mRlFilter = null;
    activity.mOrieation = null;
    activity.mLineView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    backFinishView.setOnClickListener(null);
    backFinishView = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
