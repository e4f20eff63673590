/*
 * Connects the activity's mSignList field to the view with id m_sign_list and releases it on
 * unbind; the base binding handles the inherited fields, so construction and unbind both call
 * through to it.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSignUpListAvtivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSignUpListAvtivity target;

  @UiThread
  public SHSignUpListAvtivity_ViewBinding(SHSignUpListAvtivity target) {
    // With no view given, the window's decor view is the lookup root, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSignUpListAvtivity_ViewBinding(SHSignUpListAvtivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSignList = Utils.findRequiredViewAsType(source, R.id.m_sign_list, "field 'mSignList'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHSignUpListAvtivity target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignList = null;

    super.unbind();
  }
}
