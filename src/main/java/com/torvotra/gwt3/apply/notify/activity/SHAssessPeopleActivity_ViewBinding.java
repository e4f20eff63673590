/*
 * Connects SHAssessPeopleActivity to its layout: it fills the myAccessPeople field from the
 * activity's view tree on construction and clears it on unbind, passing the shared base bindings
 * to SHBaseActivity_ViewBinding.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHAssessPeopleActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHAssessPeopleActivity target;

  @UiThread
  public SHAssessPeopleActivity_ViewBinding(SHAssessPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAssessPeopleActivity_ViewBinding(SHAssessPeopleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks R.id.my_access_people or the view there is not a
    // WZPWrapRecyclerView.
    target.myAccessPeople = Utils.findRequiredViewAsType(source, R.id.my_access_people, "field 'myAccessPeople'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHAssessPeopleActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAccessPeople = null;

    super.unbind();
  }
}
