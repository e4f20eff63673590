/*
 * Connects SHChosenActivity to its layout: it assigns mRecyclerview from the activity's view tree
 * when constructed and nulls it on unbind, leaving the base class to handle inherited bindings.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHChosenActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHChosenActivity target;

  @UiThread
  public SHChosenActivity_ViewBinding(SHChosenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHChosenActivity_ViewBinding(SHChosenActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if R.id.my_platform_list_notice is missing or is not a RecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SHChosenActivity target = this.target;
    // Unbinding a second time throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
