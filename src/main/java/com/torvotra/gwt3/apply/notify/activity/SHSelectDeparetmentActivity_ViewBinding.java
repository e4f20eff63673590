/*
 * Binds the department-selection activity to its layout. The constructor finds the select-count
 * TextView and the recycler view under a root view and stores them in the activity. It also routes
 * debounced clicks on the count view to onProcessViewClicked. unbind nulls those fields, detaches
 * the listener and then calls the SHBaseActivity binding's unbind; calling it twice throws.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSelectDeparetmentActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses its null state to detect repeat calls.
   */
  private SHSelectDeparetmentActivity boundActivity;

  /**
   * Holds the clicked view apart from the activity field so that unbind can clear its listener.
   */
  private View showSelectNumView;

  @UiThread
  public SHSelectDeparetmentActivity_ViewBinding(SHSelectDeparetmentActivity activity) {
    // With no root given, the activity window's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectDeparetmentActivity_ViewBinding(final SHSelectDeparetmentActivity activity,
      View view) {
    // The base binding sets up its own views before this class binds its views.
    super(activity, view);
    this.boundActivity = activity;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.show_select_num, "field 'mShowSelectNum' and method 'onProcessViewClicked'");
    // castView checks that the found view is a TextView and fails with the named field in its
    // message.
    activity.mShowSelectNum = Utils.castView(view1, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onProcessViewClicked(v);
      }
    });
    activity.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHSelectDeparetmentActivity activity = this.boundActivity;
    // Unbinding twice is an error and is not silently ignored.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    activity.mShowSelectNum = null;
    activity.mRecyclerview = null;

    // Clears the listener, which otherwise keeps the activity reachable through the view.
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;

    // The parent is unbound last, in reverse of the order used when binding.
    super.unbind();
  }
}
