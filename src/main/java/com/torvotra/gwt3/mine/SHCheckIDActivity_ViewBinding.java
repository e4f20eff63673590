/*
 * Binds SHCheckIDActivity's two input fields and two buttons to views by id. Clicks on the code
 * button and the OK button go to onClicks through debouncing listeners, which filter out quick
 * repeated taps. The two clickable views are held so unbind can remove their listeners before the
 * base class unbinds.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.view.SHMsgCodeButton;

public class SHCheckIDActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHCheckIDActivity target;

  private View codeButtonView;

  private View okView;

  @UiThread
  public SHCheckIDActivity_ViewBinding(SHCheckIDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHCheckIDActivity_ViewBinding(final SHCheckIDActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both inputs must exist as REditText; a missing id or a wrong type throws here rather than
    // later.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.m_phone, "field 'mPhone'", REditText.class);
    target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.m_id_number, "field 'mIdNumber'", REditText.class);
    // Both buttons go to onClicks, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.m_id_yzm, "field 'mIdYzm' and method 'onClicks'");
    target.mIdYzm = Utils.castView(view, R.id.m_id_yzm, "field 'mIdYzm'", SHMsgCodeButton.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_id_ok, "field 'mIdOk' and method 'onClicks'");
    target.mIdOk = Utils.castView(view, R.id.m_id_ok, "field 'mIdOk'", RTextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHCheckIDActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mIdNumber = null;
    target.mIdYzm = null;
    target.mIdOk = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    okView.setOnClickListener(null);
    okView = null;

    super.unbind();
  }
}
