/*
 * Wires the refuse screen's reason field and submit button by id and sends debounced submit clicks
 * to the no-argument onClick. unbind clears the fields and the listener.
 */
package com.torvotra.gwt3.message.website.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHWebsiteRefuseActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHWebsiteRefuseActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View mPostView;

  @UiThread
  public SHWebsiteRefuseActivity_ViewBinding(SHWebsiteRefuseActivity target) {
    // Searches from the window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteRefuseActivity_ViewBinding(final SHWebsiteRefuseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCase = Utils.findRequiredViewAsType(source, R.id.m_case, "field 'mCase'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_post, "field 'mPost' and method 'onClick'");
    target.mPost = Utils.castView(view, R.id.m_post, "field 'mPost'", RTextView.class);
    mPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the no-argument onClick, not the empty onClick(View) override.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHWebsiteRefuseActivity target = this.target;
    // A second unbind throws, and mCase and mPost are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCase = null;
    target.mPost = null;

    mPostView.setOnClickListener(null);
    mPostView = null;

    super.unbind();
  }
}
