/*
 * Butterknife binding for SHShareActivity. It assigns the card, image, address text and copy
 * button to the activity, and attaches a debouncing listener only to the button, which calls the
 * no-argument onClick. unbind clears the four fields and that listener.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHShareActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHShareActivity target;

  /**
   * Holds the copy button so unbind can detach its listener.
   */
  private View copyView;

  @UiThread
  public SHShareActivity_ViewBinding(SHShareActivity target) {
    // The decor view is the lookup root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHShareActivity_ViewBinding(final SHShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.mErweima = Utils.findRequiredViewAsType(source, R.id.m_erweima, "field 'mErweima'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.m_address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_copy, "field 'mCopy' and method 'onClick'");
    target.mCopy = Utils.castView(view, R.id.m_copy, "field 'mCopy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which does the copy; the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHShareActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardview = null;
    target.mErweima = null;
    target.mAddress = null;
    target.mCopy = null;

    copyView.setOnClickListener(null);
    copyView = null;

    super.unbind();
  }
}
