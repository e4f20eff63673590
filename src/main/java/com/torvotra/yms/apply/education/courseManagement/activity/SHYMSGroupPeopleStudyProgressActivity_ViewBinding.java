/*
 * Connects the myNotSignedPeople field of SHYMSGroupPeopleStudyProgressActivity to its view in the
 * layout, and clears it again on unbind.
 */
package com.torvotra.yms.apply.education.courseManagement.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSGroupPeopleStudyProgressActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSGroupPeopleStudyProgressActivity boundActivity;

  @UiThread
  public SHYMSGroupPeopleStudyProgressActivity_ViewBinding(SHYMSGroupPeopleStudyProgressActivity boundActivity) {
    // With no explicit root, the window's decor view is searched, so the content view must be set
    // before this runs.
    this(boundActivity, boundActivity.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSGroupPeopleStudyProgressActivity_ViewBinding(SHYMSGroupPeopleStudyProgressActivity boundActivity,
      View sourceView) {
    super(boundActivity, sourceView);

    this.boundActivity = boundActivity;

    // Throws IllegalStateException if the id is missing from the layout or the view found is not a
    // WZPWrapRecyclerView.
    boundActivity.myNotSignedPeople = Utils.findRequiredViewAsType(sourceView, R.id.my_not_signed_people, "field 'myNotSignedPeople'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHYMSGroupPeopleStudyProgressActivity boundActivity = this.boundActivity;
    // A second unbind is rejected, because the first one has already nulled boundActivity.
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    boundActivity.myNotSignedPeople = null;

    // The base class is unbound only after this class's own field has been cleared.
    super.unbind();
  }
}
