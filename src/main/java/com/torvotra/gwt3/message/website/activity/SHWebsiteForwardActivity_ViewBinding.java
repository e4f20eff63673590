/*
 * Wires the forward screen's views to its fields by id and sends clicks on the group row, user row
 * and submit button to onProcessViewClicked through debouncing listeners. unbind nulls those
 * fields and detaches the listeners.
 */
package com.torvotra.gwt3.message.website.activity;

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

public class SHWebsiteForwardActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private SHWebsiteForwardActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View myNumberGroupView;
  private View myNumberUserView;
  private View mPostView;

  @UiThread
  public SHWebsiteForwardActivity_ViewBinding(SHWebsiteForwardActivity target) {
    // Searches from the window's decor view, so every id must be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteForwardActivity_ViewBinding(final SHWebsiteForwardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.my_number_group, "field 'myNumberGroup' and method 'onProcessViewClicked'");
    target.myNumberGroup = Utils.castView(view, R.id.my_number_group, "field 'myNumberGroup'", TextView.class);
    myNumberGroupView = view;
    // Debounced, so rapid repeat taps, on submit as well, call onProcessViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_number_user, "field 'myNumberUser' and method 'onProcessViewClicked'");
    target.myNumberUser = Utils.castView(view, R.id.my_number_user, "field 'myNumberUser'", TextView.class);
    myNumberUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessViewClicked(clickedView);
      }
    });
    // mCase and mLinDepartment have no click handler, so they are only looked up and cast.
    target.mCase = Utils.findRequiredViewAsType(source, R.id.m_case, "field 'mCase'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_post, "field 'mPost' and method 'onProcessViewClicked'");
    target.mPost = Utils.castView(view, R.id.m_post, "field 'mPost'", RTextView.class);
    mPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProcessViewClicked(clickedView);
      }
    });
    target.mLinDepartment = Utils.findRequiredViewAsType(source, R.id.lin_department, "field 'mLinDepartment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHWebsiteForwardActivity target = this.target;
    // A second call to unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNumberGroup = null;
    target.myNumberUser = null;
    target.mCase = null;
    target.mPost = null;
    target.mLinDepartment = null;

    // Removing the listeners drops the views' references to the activity.
    myNumberGroupView.setOnClickListener(null);
    myNumberGroupView = null;
    myNumberUserView.setOnClickListener(null);
    myNumberUserView = null;
    mPostView.setOnClickListener(null);
    mPostView = null;

    super.unbind();
  }
}
