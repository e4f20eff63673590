/*
 * Binds SHInputLoginPSActivity's password field and clear button by id and forwards debounced
 * clicks on the clear button to the no-argument onClick(), not to onClick(View). unbind clears the
 * fields, detaches the listener and may run only once.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHInputLoginPSActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHInputLoginPSActivity target;

  private View deletePsView;

  @UiThread
  public SHInputLoginPSActivity_ViewBinding(SHInputLoginPSActivity target) {
    // Searches the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHInputLoginPSActivity_ViewBinding(final SHInputLoginPSActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mInputPs = Utils.findRequiredViewAsType(source, R.id.m_input_ps, "field 'mInputPs'", REditText.class);
    view = Utils.findRequiredView(source, R.id.m_delete_ps, "field 'mDeletePs' and method 'onClick'");
    target.mDeletePs = Utils.castView(view, R.id.m_delete_ps, "field 'mDeletePs'", LinearLayout.class);
    deletePsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHInputLoginPSActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPs = null;
    target.mDeletePs = null;

    deletePsView.setOnClickListener(null);
    deletePsView = null;

    super.unbind();
  }
}
