/*
 * Connects SHForwardActivity's fields to views in its layout and routes clicks on the group, user
 * and post views to onProcessViewClicked. The constructor looks up each id under the given root
 * and fails with a message naming the field if a view is missing or has the wrong type. unbind
 * undoes all of this, nulling the fields and detaching the listeners.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHForwardActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null target means the bindings were already cleared.
   */
  private SHForwardActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View groupView;

  private View userView;

  private View postView;

  @UiThread
  public SHForwardActivity_ViewBinding(SHForwardActivity activity) {
    // Uses the window's decor view as the lookup root for the whole activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHForwardActivity_ViewBinding(final SHForwardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_number_group, "field 'myNumberGroup' and method 'onProcessViewClicked'");
    target.myNumberGroup = Utils.castView(view, R.id.my_number_group, "field 'myNumberGroup'", TextView.class);
    groupView = view;
    // The debouncing listener ignores a second click posted in the same frame, so a quick double
    // tap runs onProcessViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_number_user, "field 'myNumberUser' and method 'onProcessViewClicked'");
    target.myNumberUser = Utils.castView(view, R.id.my_number_user, "field 'myNumberUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked(v);
      }
    });
    target.mCase = Utils.findRequiredViewAsType(source, R.id.m_case, "field 'mCase'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_post, "field 'mPost' and method 'onProcessViewClicked'");
    target.mPost = Utils.castView(view, R.id.m_post, "field 'mPost'", RTextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked(v);
      }
    });
    target.mLinDepartment = Utils.findRequiredViewAsType(source, R.id.lin_department, "field 'mLinDepartment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHForwardActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNumberGroup = null;
    target.myNumberUser = null;
    target.mCase = null;
    target.mPost = null;
    target.mLinDepartment = null;

    groupView.setOnClickListener(null);
    groupView = null;
    userView.setOnClickListener(null);
    userView = null;
    postView.setOnClickListener(null);
    postView = null;

    // The parent's unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
