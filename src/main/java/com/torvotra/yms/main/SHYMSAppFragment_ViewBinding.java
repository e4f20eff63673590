/*
 * Binds the recycler view of the app fragment, looked up in the root view the caller passes, and
 * implements Unbinder directly. unbind clears that one field and throws if it is called a second
 * time.
 */
package com.torvotra.yms.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotra.yms.R;

public class SHYMSAppFragment_ViewBinding implements Unbinder {
  private SHYMSAppFragment target;

  @UiThread
  public SHYMSAppFragment_ViewBinding(SHYMSAppFragment target, View source) {
    this.target = target;

    // The lookup throws if R.id.recyclerview is missing or is not a RecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
