/*
 * Binds the report TextView of SHShowWriteReportActivity on top of the base activity's bindings.
 * unbind clears this field before delegating to the base class.
 */
package com.torvotra.gwt3.apply.education.thinkReport.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHShowWriteReportActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHShowWriteReportActivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  @UiThread
  public SHShowWriteReportActivity_ViewBinding(SHShowWriteReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHShowWriteReportActivity_ViewBinding(SHShowWriteReportActivity target, View source) {
    // The base class binds its own fields first; this class then binds only reportContent.
    super(target, source);

    this.target = target;

    target.reportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'reportContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SHShowWriteReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportContent = null;

    // The subclass field is cleared first, then the base fields through super.
    super.unbind();
  }
}
