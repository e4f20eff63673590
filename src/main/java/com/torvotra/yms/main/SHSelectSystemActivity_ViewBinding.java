/*
 * Binds the two choice panels of the select-system screen and routes clicks on either one to its
 * onViewClicked method, which tells the two apart by view id. The clicked views are also kept in
 * this object so that unbind can remove their listeners after it clears the activity's fields.
 */
package com.torvotra.yms.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHSelectSystemActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSelectSystemActivity target;

  /**
   * The view is kept here only so that unbind can detach the click listener from it.
   */
  private View ymsView;

  private View gwtView;

  @UiThread
  public SHSelectSystemActivity_ViewBinding(SHSelectSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectSystemActivity_ViewBinding(final SHSelectSystemActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if rl_yms is missing; castView then checks that it is an RRelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_yms, "field 'rlYms' and method 'onViewClicked'");
    target.rlYms = Utils.castView(view, R.id.rl_yms, "field 'rlYms'", RRelativeLayout.class);
    ymsView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a fast double tap does not start the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gwt, "field 'rlGwt' and method 'onViewClicked'");
    target.rlGwt = Utils.castView(view, R.id.rl_gwt, "field 'rlGwt'", RRelativeLayout.class);
    gwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHSelectSystemActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlYms = null;
    target.rlGwt = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds the
    // destroyed screen.
    ymsView.setOnClickListener(null);
    ymsView = null;
    gwtView.setOnClickListener(null);
    gwtView = null;

    super.unbind();
  }
}
