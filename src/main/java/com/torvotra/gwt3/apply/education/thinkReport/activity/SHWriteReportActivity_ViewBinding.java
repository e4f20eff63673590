/*
 * Binds SHWriteReportActivity's reportContent field to the EditText with id report_content, after
 * the base binding has handled inherited fields. The one-argument constructor looks it up under
 * the window's decor view. unbind nulls the field and marks the binding cleared, so a second call
 * throws, and then calls the base unbind.
 */
package com.torvotra.gwt3.apply.education.thinkReport.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHWriteReportActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHWriteReportActivity target;

  @UiThread
  public SHWriteReportActivity_ViewBinding(SHWriteReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWriteReportActivity_ViewBinding(SHWriteReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'reportContent'", EditText.class);
  }

  @Override
  public void unbind() {
    SHWriteReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportContent = null;

    super.unbind();
  }
}
