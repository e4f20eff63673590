/*
 * Links the select-department screen's layout to its activity: the constructor finds the
 * select-count TextView and the recycler view by id under a root view and stores them in the
 * activity's fields. Debounced clicks on the count view go to onProcessViewClicked. The superclass
 * binding runs first when binding and last in unbind. unbind clears everything and may run only
 * once.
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

public class SHSelectDeparetmentActivity2_2_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  /**
   * Set from construction until unbind; null means the bindings are already cleared.
   */
  private SHSelectDeparetmentActivity2_2 boundActivity;

  /**
   * Kept so unbind can still detach the listener after the activity's field is nulled.
   */
  private View showSelectNumView;

  @UiThread
  public SHSelectDeparetmentActivity2_2_ViewBinding(SHSelectDeparetmentActivity2_2 activity) {
    // The window's decor view is the root, so ids are looked up across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectDeparetmentActivity2_2_ViewBinding(final SHSelectDeparetmentActivity2_2 activity,
      View view) {
    super(activity, view);
    this.boundActivity = activity;

    View view1;
    // Throws if no view has this id; the description string is used in that error message.
    view1 = Utils.findRequiredView(view, R.id.show_select_num, "field 'mShowSelectNum' and method 'onProcessViewClicked'");
    activity.mShowSelectNum = Utils.castView(view1, R.id.show_select_num, "field 'mShowSelectNum'", TextView.class);
    showSelectNumView = view1;
    // Rapid repeat taps are merged into one call, so the handler does not run twice for one
    // gesture.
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
    SHSelectDeparetmentActivity2_2 activity = this.boundActivity;
    // A second unbind lands here, because the first one nulls boundActivity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    activity.mShowSelectNum = null;
    activity.mRecyclerview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    showSelectNumView.setOnClickListener(null);
    showSelectNumView = null;

    super.unbind();
  }
}
