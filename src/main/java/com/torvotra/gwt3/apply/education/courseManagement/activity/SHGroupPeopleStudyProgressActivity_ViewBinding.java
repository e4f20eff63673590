/*
 * Binds the single list view of SHGroupPeopleStudyProgressActivity on top of the base activity
 * binding. The superclass binds its own views first, this class adds its field, and unbind clears
 * that field before handing over to the base class.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHGroupPeopleStudyProgressActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHGroupPeopleStudyProgressActivity target;

  @UiThread
  public SHGroupPeopleStudyProgressActivity_ViewBinding(SHGroupPeopleStudyProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHGroupPeopleStudyProgressActivity_ViewBinding(SHGroupPeopleStudyProgressActivity target,
      View source) {
    // The base binding runs first, so its views are bound before this class looks up its own.
    super(target, source);

    this.target = target;

    target.myNotSignedPeople = Utils.findRequiredViewAsType(source, R.id.my_not_signed_people, "field 'myNotSignedPeople'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHGroupPeopleStudyProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind throw at the check above.
    this.target = null;

    target.myNotSignedPeople = null;

    // Called last, so the base class clears its own bindings after this class has cleared its
    // field.
    super.unbind();
  }
}
