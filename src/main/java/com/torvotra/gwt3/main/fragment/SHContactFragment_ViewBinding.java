/*
 * Connects SHContactFragment.mRecyclerview to the WZPWrapRecyclerView with id recyclerview in the
 * given root view, and clears that field on unbind.
 */
package com.torvotra.gwt3.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactFragment_ViewBinding implements Unbinder {
  private SHContactFragment fragment;

  @UiThread
  public SHContactFragment_ViewBinding(SHContactFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHContactFragment fragment = this.fragment;
    // A binding can be cleared only once; calling unbind again throws IllegalStateException
    // because the fragment reference is already null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerview = null;
  }
}
