/*
 * Connects SHTellPhoneActivity's annotated fields to views in its layout and routes the delete
 * icon's click to onProcessViewClicked. unbind reverses both steps.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHTellPhoneActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHTellPhoneActivity target;

  private View viewDelete;

  @UiThread
  public SHTellPhoneActivity_ViewBinding(SHTellPhoneActivity target) {
    // With one argument, lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHTellPhoneActivity_ViewBinding(final SHTellPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mJobName = Utils.findRequiredViewAsType(source, R.id.m_job_name, "field 'mJobName'", EditText.class);
    View view;
    // A single lookup serves both the mDelete field and its click binding, and a missing view
    // throws an error naming both.
    view = Utils.findRequiredView(source, R.id.m_delete, "field 'mDelete' and method 'onProcessViewClicked'");
    target.mDelete = Utils.castView(view, R.id.m_delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SHTellPhoneActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobName = null;
    target.mDelete = null;

    // Removing the listener drops the click path from the view back to the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
