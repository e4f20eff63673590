/*
 * Butterknife binding for SHScanActivity. It binds no view fields; it only puts a click listener
 * on the source root that forwards to onClick, and unbind detaches that listener.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;

public class SHScanActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHScanActivity target;

  private View view;

  @UiThread
  public SHScanActivity_ViewBinding(SHScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHScanActivity_ViewBinding(final SHScanActivity target, View source) {
    super(target, source);

    this.target = target;

    // @OnClick without an id binds the click to the root view
    view = source;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the anonymous listener that holds a reference to the activity.
    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
