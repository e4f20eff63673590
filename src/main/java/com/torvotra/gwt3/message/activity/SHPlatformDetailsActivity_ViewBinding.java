/*
 * Connects the activity's five annotated fields to views found by id under a source view, and
 * routes taps on the m_jubao_delect view to the activity's onClick(). unbind undoes this once by
 * clearing the fields and the listener.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHPlatformDetailsActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHPlatformDetailsActivity target;

  private View delectView;

  @UiThread
  public SHPlatformDetailsActivity_ViewBinding(SHPlatformDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHPlatformDetailsActivity_ViewBinding(final SHPlatformDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mJubaoName = Utils.findRequiredViewAsType(source, R.id.m_jubao_name, "field 'mJubaoName'", TextView.class);
    target.mJubaoTime = Utils.findRequiredViewAsType(source, R.id.m_jubao_time, "field 'mJubaoTime'", TextView.class);
    target.mJubaoType = Utils.findRequiredViewAsType(source, R.id.m_jubao_type, "field 'mJubaoType'", TextView.class);
    target.mJubaoContent = Utils.findRequiredViewAsType(source, R.id.m_jubao_content, "field 'mJubaoContent'", TextView.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // remove the listener.
    View view = Utils.findRequiredView(source, R.id.m_jubao_delect, "field 'mJubaoDelect' and method 'onClick'");
    target.mJubaoDelect = Utils.castView(view, R.id.m_jubao_delect, "field 'mJubaoDelect'", RTextView.class);
    delectView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHPlatformDetailsActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJubaoName = null;
    target.mJubaoTime = null;
    target.mJubaoType = null;
    target.mJubaoContent = null;
    target.mJubaoDelect = null;

    // Clearing the listener removes the view's reference to the activity.
    delectView.setOnClickListener(null);
    delectView = null;

    super.unbind();
  }
}
