/*
 * Binds the counter and the list of SHSelectDeparetmentActivity2_1 from a root view, routes
 * counter taps to onProcessViewClicked, and clears all of it again in unbind.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSelectDeparetmentActivity2_1_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHSelectDeparetmentActivity2_1 target;

  private View showSelectNumView;

  @UiThread
  public SHSelectDeparetmentActivity2_1_ViewBinding(SHSelectDeparetmentActivity2_1 target) {
    // Uses the window's decor view as the root the views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectDeparetmentActivity2_1_ViewBinding(final SHSelectDeparetmentActivity2_1 target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.show_select_num, "field 'mShowSelectNum' and method 'onProcessViewClicked'");
    target.mShowSelectNum = Utils.castView(view, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view;
    // The debouncing listener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked(v);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHSelectDeparetmentActivity2_1 target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowSelectNum = null;
    target.mRecyclerview = null;

    // The click listener is detached before the view reference is dropped.
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;

    super.unbind();
  }
}
