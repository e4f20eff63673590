/*
 * Connects SHYMSShareActivity to its layout. The card, code image and address text are only looked
 * up and stored, while the copy button also gets a debouncing listener that calls the activity's
 * no-argument onClick. unbind sets the four fields to null, detaches the button's listener and
 * then calls the parent unbind.
 */
package com.torvotra.yms.mine;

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

public class SHYMSShareActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSShareActivity target;

  private View viewCopy;

  @UiThread
  public SHYMSShareActivity_ViewBinding(SHYMSShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSShareActivity_ViewBinding(final SHYMSShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.mErweima = Utils.findRequiredViewAsType(source, R.id.m_erweima, "field 'mErweima'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.m_address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_copy, "field 'mCopy' and method 'onClick'");
    target.mCopy = Utils.castView(view, R.id.m_copy, "field 'mCopy'", Button.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onClick is called, so the clicked view is not passed on, and this
        // listener never reaches the View-taking overload.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSShareActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardview = null;
    target.mErweima = null;
    target.mAddress = null;
    target.mCopy = null;

    viewCopy.setOnClickListener(null);
    viewCopy = null;

    super.unbind();
  }
}
