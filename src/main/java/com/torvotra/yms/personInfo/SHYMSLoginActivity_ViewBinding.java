/*
 * Connects SHYMSLoginActivity to its layout. The constructor finds each required view under the
 * given root, casts it into the matching activity field, and gives the delete, forgot-password and
 * login views click listeners that all forward to the activity's single onClick. unbind undoes
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.torvotra.yms.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.torvotra.yms.R;
import com.calrodex.library.view.NullMenuEditText;

public class SHYMSLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private SHYMSLoginActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewDelete;

  private View viewForgetPw;

  private View viewLogin;

  @UiThread
  public SHYMSLoginActivity_ViewBinding(SHYMSLoginActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSLoginActivity_ViewBinding(final SHYMSLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has another type. The quoted text names the field in the error message.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.m_username, "field 'mUsername'", REditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.m_password, "field 'mPassword'", NullMenuEditText.class);
    // The same view is both the field and the click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.m_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.m_delete, "field 'mDelete'", ImageView.class);
    viewDelete = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, which keeps a double
    // tap from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.m_forget_pw, "field 'mForgetPw' and method 'onClick'");
    target.mForgetPw = Utils.castView(view, R.id.m_forget_pw, "field 'mForgetPw'", TextView.class);
    viewForgetPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.m_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.m_login, "field 'mLogin'", RTextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSLoginActivity target = this.target;
    // Stops a second unbind, which would otherwise run on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPassword = null;
    target.mDelete = null;
    target.mForgetPw = null;
    target.mLogin = null;

    // Detaching each listener drops its reference to the activity, which it held through target.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
