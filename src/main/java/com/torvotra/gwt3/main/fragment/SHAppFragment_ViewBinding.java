/*
 * Connects SHAppFragment.mRecyclerview to the RecyclerView with id recyclerview inside the given
 * root view, and clears that field again on unbind.
 */
package com.torvotra.gwt3.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;

public class SHAppFragment_ViewBinding implements Unbinder {
  private SHAppFragment fragment;

  @UiThread
  public SHAppFragment_ViewBinding(SHAppFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails when the view is missing or is not a RecyclerView, so the
    // layout must provide it.
    fragment.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHAppFragment fragment = this.fragment;
    // unbind may run only once per binding; a second call finds the fragment reference already
    // cleared and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerview = null;
  }
}
