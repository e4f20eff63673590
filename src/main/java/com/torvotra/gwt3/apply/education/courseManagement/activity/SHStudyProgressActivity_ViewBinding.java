/*
 * Binds the four views of SHStudyProgressActivity after the base activity binding has bound its
 * own. Each typed lookup throws if its id is missing or has the wrong class. unbind clears these
 * fields and then calls the base class to clear its own.
 */
package com.torvotra.gwt3.apply.education.courseManagement.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHStudyProgressActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHStudyProgressActivity target;

  @UiThread
  public SHStudyProgressActivity_ViewBinding(SHStudyProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHStudyProgressActivity_ViewBinding(SHStudyProgressActivity target, View source) {
    // The superclass binds first, so the base views exist before these lookups run.
    super(target, source);

    this.target = target;

    target.mNotSignedGroup = Utils.findRequiredViewAsType(source, R.id.m_not_signed_group, "field 'mNotSignedGroup'", WZPWrapRecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'mScrollview'", NestedScrollView.class);
    target.mNotSignedPeople = Utils.findRequiredViewAsType(source, R.id.m_not_signed_people, "field 'mNotSignedPeople'", WZPWrapRecyclerView.class);
    // An untyped lookup, because linColor is declared as a plain View.
    target.linColor = Utils.findRequiredView(source, R.id.lin_color, "field 'linColor'");
  }

  @Override
  public void unbind() {
    SHStudyProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared, so a second call throws at the check above.
    this.target = null;

    target.mNotSignedGroup = null;
    target.mScrollview = null;
    target.mNotSignedPeople = null;
    target.linColor = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
