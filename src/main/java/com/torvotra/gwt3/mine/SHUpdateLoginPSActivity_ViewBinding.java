/*
 * Connects SHUpdateLoginPSActivity's three password fields and three clear icons to their views.
 * Each icon's click is passed to the activity's onClick with the tapped view. unbind nulls the
 * fields, detaches the listeners and then lets the base class release its own bindings.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHUpdateLoginPSActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHUpdateLoginPSActivity target;

  private View viewDeleteOld;

  private View viewDeletePsOne;

  private View viewDeletePsTwo;

  @UiThread
  public SHUpdateLoginPSActivity_ViewBinding(SHUpdateLoginPSActivity target) {
    // With one argument, lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHUpdateLoginPSActivity_ViewBinding(final SHUpdateLoginPSActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws an error naming the field when the layout lacks the id.
    target.mOldPs = Utils.findRequiredViewAsType(source, R.id.m_old_ps, "field 'mOldPs'", REditText.class);
    View view;
    // One lookup serves both the mDeleteOld field and its click binding, and the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.m_delete_old, "field 'mDeleteOld' and method 'onClick'");
    target.mDeleteOld = Utils.castView(view, R.id.m_delete_old, "field 'mDeleteOld'", ImageView.class);
    viewDeleteOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onClick's switch on the view id tell the three icons apart.
        target.onClick(v);
      }
    });
    target.mNewPsOne = Utils.findRequiredViewAsType(source, R.id.m_new_ps_one, "field 'mNewPsOne'", REditText.class);
    view = Utils.findRequiredView(source, R.id.m_delete_ps_one, "field 'mDeletePsOne' and method 'onClick'");
    target.mDeletePsOne = Utils.castView(view, R.id.m_delete_ps_one, "field 'mDeletePsOne'", ImageView.class);
    viewDeletePsOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNewPsTwo = Utils.findRequiredViewAsType(source, R.id.m_new_ps_two, "field 'mNewPsTwo'", REditText.class);
    view = Utils.findRequiredView(source, R.id.m_delete_ps_two, "field 'mDeletePsTwo' and method 'onClick'");
    target.mDeletePsTwo = Utils.castView(view, R.id.m_delete_ps_two, "field 'mDeletePsTwo'", ImageView.class);
    viewDeletePsTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHUpdateLoginPSActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPs = null;
    target.mDeleteOld = null;
    target.mNewPsOne = null;
    target.mDeletePsOne = null;
    target.mNewPsTwo = null;
    target.mDeletePsTwo = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from referencing it.
    viewDeleteOld.setOnClickListener(null);
    viewDeleteOld = null;
    viewDeletePsOne.setOnClickListener(null);
    viewDeletePsOne = null;
    viewDeletePsTwo.setOnClickListener(null);
    viewDeletePsTwo = null;

    // The base class's unbind runs only after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
