/*
 * Connects mRecyclerview to the view with id my_platform_list_notice and clears it on unbind,
 * calling the base binding first on construction and last on unbind.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHSignedChosenActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSignedChosenActivity target;

  @UiThread
  public SHSignedChosenActivity_ViewBinding(SHSignedChosenActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSignedChosenActivity_ViewBinding(SHSignedChosenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_platform_list_notice, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SHSignedChosenActivity target = this.target;
    // Throws on a second unbind, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
