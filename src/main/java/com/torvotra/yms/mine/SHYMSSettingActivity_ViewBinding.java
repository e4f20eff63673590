/*
 * Connects SHYMSSettingActivity to its layout. The constructor finds the update-phone,
 * login-password, device and logout views under the given root, stores them in the activity's
 * fields and gives each a debouncing listener that calls the activity's onClick with the clicked
 * view, whose id then picks the action. unbind clears those fields and detaches each listener,
 * then lets the parent binding release its views, reversing the order of construction.
 */
package com.torvotra.yms.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHYMSSettingActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSSettingActivity target;

  /**
   * These four fields keep each clicked view so unbind can remove its listener after the
   * activity's fields are set to null.
   */
  private View viewUpdatePhone;

  private View viewLoginPs;

  private View viewMoble;

  private View viewOut;

  @UiThread
  public SHYMSSettingActivity_ViewBinding(SHYMSSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSSettingActivity_ViewBinding(final SHYMSSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the named type. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.m_update_phone, "field 'mUpdatePhone' and method 'onClick'");
    target.mUpdatePhone = Utils.castView(view, R.id.m_update_phone, "field 'mUpdatePhone'", LinearLayout.class);
    viewUpdatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_login_ps, "field 'mLoginPs' and method 'onClick'");
    target.mLoginPs = Utils.castView(view, R.id.m_login_ps, "field 'mLoginPs'", LinearLayout.class);
    viewLoginPs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_moble, "field 'mMoble' and method 'onClick'");
    target.mMoble = Utils.castView(view, R.id.m_moble, "field 'mMoble'", LinearLayout.class);
    viewMoble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_out, "field 'mOut' and method 'onClick'");
    target.mOut = Utils.castView(view, R.id.m_out, "field 'mOut'", RTextView.class);
    viewOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSSettingActivity target = this.target;
    // Calling unbind twice throws here instead of dereferencing views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdatePhone = null;
    target.mLoginPs = null;
    target.mMoble = null;
    target.mOut = null;

    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;
    viewLoginPs.setOnClickListener(null);
    viewLoginPs = null;
    viewMoble.setOnClickListener(null);
    viewMoble = null;
    viewOut.setOnClickListener(null);
    viewOut = null;

    super.unbind();
  }
}
