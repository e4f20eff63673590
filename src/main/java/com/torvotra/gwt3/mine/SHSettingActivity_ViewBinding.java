/*
 * Butterknife binding for SHSettingActivity. For each of the four ids it finds the view, casts it
 * into the matching activity field, keeps it in a private field and attaches a debouncing listener
 * that forwards to onClick. unbind nulls the activity fields, removes the four listeners and drops
 * the kept views, then lets the superclass clear its own bindings.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHSettingActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view. The three fields below
   * serve the same purpose for their rows.
   */
  private View updatePhoneView;

  private View loginPsView;

  private View mobleView;

  private View outView;

  @UiThread
  public SHSettingActivity_ViewBinding(SHSettingActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSettingActivity_ViewBinding(final SHSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so the error points at what needs the view.
    view = Utils.findRequiredView(source, R.id.m_update_phone, "field 'mUpdatePhone' and method 'onClick'");
    // castView then throws if the found view is not a LinearLayout.
    target.mUpdatePhone = Utils.castView(view, R.id.m_update_phone, "field 'mUpdatePhone'", LinearLayout.class);
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_login_ps, "field 'mLoginPs' and method 'onClick'");
    target.mLoginPs = Utils.castView(view, R.id.m_login_ps, "field 'mLoginPs'", LinearLayout.class);
    loginPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_moble, "field 'mMoble' and method 'onClick'");
    target.mMoble = Utils.castView(view, R.id.m_moble, "field 'mMoble'", LinearLayout.class);
    mobleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_out, "field 'mOut' and method 'onClick'");
    // The logout row is cast to RTextView rather than LinearLayout, to match the mOut field type.
    target.mOut = Utils.castView(view, R.id.m_out, "field 'mOut'", RTextView.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHSettingActivity target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdatePhone = null;
    target.mLoginPs = null;
    target.mMoble = null;
    target.mOut = null;

    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    loginPsView.setOnClickListener(null);
    loginPsView = null;
    mobleView.setOnClickListener(null);
    mobleView = null;
    outView.setOnClickListener(null);
    outView = null;

    super.unbind();
  }
}
