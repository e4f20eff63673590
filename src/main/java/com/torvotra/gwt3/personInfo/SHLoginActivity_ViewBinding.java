/*
 * Binds SHLoginActivity's five view fields from a view tree, sends clicks on the delete,
 * forgot-password and login views to the activity's onClick, and undoes all of this in unbind.
 * Every lookup is required, so a layout missing any of the five ids fails at bind time instead of
 * leaving a null field. Clicks go through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks.
 */
package com.torvotra.gwt3.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.yms.R;

public class SHLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SHLoginActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach those listeners.
   */
  private View forgetPwView;

  private View deleteView;

  private View loginView;

  @UiThread
  public SHLoginActivity_ViewBinding(SHLoginActivity target) {
    // With no view given, the window's decor view is the tree that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHLoginActivity_ViewBinding(final SHLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given type; the quoted field text goes
    // into that error message.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.m_username, "field 'mUsername'", REditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.m_password, "field 'mPassword'", EditText.class);
    // One lookup serves both the field and the click listener, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.m_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.m_delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_forget_pw, "field 'mForgetPw' and method 'onClick'");
    target.mForgetPw = Utils.castView(view, R.id.m_forget_pw, "field 'mForgetPw'", TextView.class);
    forgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.m_login, "field 'mLogin'", RTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SHLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPassword = null;
    target.mDelete = null;
    target.mForgetPw = null;
    target.mLogin = null;

    // The listeners capture the target, so they are removed to drop that reference along with the
    // fields.
    deleteView.setOnClickListener(null);
    deleteView = null;
    forgetPwView.setOnClickListener(null);
    forgetPwView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
