/*
 * Butterknife binding for SHRemarksActivity. The constructor finds the remark EditText in the
 * given view and assigns it to the activity's field, and unbind clears that field again.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHRemarksActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHRemarksActivity target;

  @UiThread
  public SHRemarksActivity_ViewBinding(SHRemarksActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHRemarksActivity_ViewBinding(SHRemarksActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRemark = Utils.findRequiredViewAsType(source, R.id.m_remark, "field 'mRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    SHRemarksActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemark = null;

    super.unbind();
  }
}
