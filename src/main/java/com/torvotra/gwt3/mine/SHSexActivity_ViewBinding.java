/*
 * Butterknife binding for SHSexActivity. It assigns the two labels and two mark images as plain
 * fields. The two rows become fields that also get a debouncing click listener forwarding to
 * onClick, and unbind reverses all of it.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHSexActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSexActivity target;

  /**
   * Kept so unbind can detach the m_rel_men row's listener; womenView does the same for the other
   * row.
   */
  private View menView;

  private View womenView;

  @UiThread
  public SHSexActivity_ViewBinding(SHSexActivity target) {
    // Looks views up from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSexActivity_ViewBinding(final SHSexActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, so a layout mismatch shows up at
    // bind time rather than as a null field later.
    target.mSexMen = Utils.findRequiredViewAsType(source, R.id.m_sex_men, "field 'mSexMen'", TextView.class);
    target.mSexOff = Utils.findRequiredViewAsType(source, R.id.m_sex_off, "field 'mSexOff'", ImageView.class);
    // Rows bound to onClick are fetched untyped first, so the same view can get both the field
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.m_rel_men, "field 'mRelMen' and method 'onClick'");
    target.mRelMen = Utils.castView(view, R.id.m_rel_men, "field 'mRelMen'", RelativeLayout.class);
    menView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSexWomen = Utils.findRequiredViewAsType(source, R.id.m_sex_women, "field 'mSexWomen'", TextView.class);
    target.mSexOff1 = Utils.findRequiredViewAsType(source, R.id.m_sex_off1, "field 'mSexOff1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_rel_women, "field 'mRelWomen' and method 'onClick'");
    target.mRelWomen = Utils.castView(view, R.id.m_rel_women, "field 'mRelWomen'", RelativeLayout.class);
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHSexActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSexMen = null;
    target.mSexOff = null;
    target.mRelMen = null;
    target.mSexWomen = null;
    target.mSexOff1 = null;
    target.mRelWomen = null;

    menView.setOnClickListener(null);
    menView = null;
    womenView.setOnClickListener(null);
    womenView = null;

    super.unbind();
  }
}
