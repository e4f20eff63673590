/*
 * Looks up the four views that SHYMSStudyProgressActivity uses under the given root and assigns
 * them to its fields. On unbind it nulls all four before the base class clears its own bindings.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.view.SHEmptyView;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSStudyProgressActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSStudyProgressActivity boundActivity;

  @UiThread
  public SHYMSStudyProgressActivity_ViewBinding(SHYMSStudyProgressActivity boundActivity) {
    // The decor view is used as the root, so the layout must be set before binding.
    this(boundActivity, boundActivity.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSStudyProgressActivity_ViewBinding(SHYMSStudyProgressActivity boundActivity,
      View sourceView) {
    super(boundActivity, sourceView);

    this.boundActivity = boundActivity;

    // Each lookup throws IllegalStateException if its id is absent from the layout. The three
    // typed lookups also throw if the view found has another type.
    boundActivity.mNotSignedGroup = Utils.findRequiredViewAsType(sourceView, R.id.m_not_signed_group, "field 'mNotSignedGroup'", WZPWrapRecyclerView.class);
    boundActivity.mScrollview = Utils.findRequiredViewAsType(sourceView, R.id.ScrollView, "field 'mScrollview'", NestedScrollView.class);
    boundActivity.nodate = Utils.findRequiredViewAsType(sourceView, R.id.nodate, "field 'nodate'", SHEmptyView.class);
    // linColor is taken as a plain View, so any view type with that id is accepted.
    boundActivity.linColor = Utils.findRequiredView(sourceView, R.id.lin_color, "field 'linColor'");
  }

  @Override
  public void unbind() {
    SHYMSStudyProgressActivity boundActivity = this.boundActivity;
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing boundActivity first makes a repeated unbind hit the exception above instead of
    // touching the activity again.
    this.boundActivity = null;

    boundActivity.mNotSignedGroup = null;
    boundActivity.mScrollview = null;
    boundActivity.nodate = null;
    boundActivity.linColor = null;

    super.unbind();
  }
}
