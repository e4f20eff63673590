/*
 * Connects SHAccessActivity's three view fields to their layout ids and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument one
 * lets the base class bind its own views first, then requires each id to exist, and requires the
 * two lists to be WZPWrapRecyclerView.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHAccessActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHAccessActivity target;

  @UiThread
  public SHAccessActivity_ViewBinding(SHAccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAccessActivity_ViewBinding(SHAccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mNotAccessGroup = Utils.findRequiredViewAsType(source, R.id.m_not_access_group, "field 'mNotAccessGroup'", WZPWrapRecyclerView.class);
    target.mNotAccessPeople = Utils.findRequiredViewAsType(source, R.id.m_not_access_people, "field 'mNotAccessPeople'", WZPWrapRecyclerView.class);
    target.linColor = Utils.findRequiredView(source, R.id.lin_color, "field 'linColor'");
  }

  @Override
  public void unbind() {
    SHAccessActivity target = this.target;
    // Unbinding works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotAccessGroup = null;
    target.mNotAccessPeople = null;
    target.linColor = null;

    super.unbind();
  }
}
