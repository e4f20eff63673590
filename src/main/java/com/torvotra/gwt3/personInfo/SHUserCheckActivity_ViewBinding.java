/*
 * Binds SHUserCheckActivity's single name field after the base binder has bound its own views, and
 * clears that field before handing over to the base unbind.
 */
package com.torvotra.gwt3.personInfo;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHUserCheckActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHUserCheckActivity target;

  @UiThread
  public SHUserCheckActivity_ViewBinding(SHUserCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHUserCheckActivity_ViewBinding(SHUserCheckActivity target, View source) {
    // The base binder runs first so its title-bar bindings exist before the name field is looked
    // up.
    super(target, source);

    this.target = target;

    // Throws if R.id.m_name is missing or is not an REditText.
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", REditText.class);
  }

  @Override
  public void unbind() {
    SHUserCheckActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;

    super.unbind();
  }
}
