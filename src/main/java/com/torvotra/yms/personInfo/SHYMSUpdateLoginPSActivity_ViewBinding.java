/*
 * Binds the three password fields and their three clear icons of SHYMSUpdateLoginPSActivity, after
 * the base binding has run through super. Each icon gets a debouncing click listener that forwards
 * to the activity's onClick; the fields themselves get no listener here. unbind clears this
 * class's fields and listeners, then calls the base unbind, and a second call throws.
 */
package com.torvotra.yms.personInfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHYMSUpdateLoginPSActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's own reference to the activity; null after unbind.
   */
  private SHYMSUpdateLoginPSActivity target;

  private View viewDeleteOld;

  private View viewDeletePsOne;

  private View viewDeletePsTwo;

  @UiThread
  public SHYMSUpdateLoginPSActivity_ViewBinding(SHYMSUpdateLoginPSActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSUpdateLoginPSActivity_ViewBinding(final SHYMSUpdateLoginPSActivity target,
      View source) {
    // The base binding runs first, so its views are bound before these fields are.
    super(target, source);

    this.target = target;

    View view;
    // Each field is found and its clear icon bound right after it, in the same pairing the
    // watchers and the onClick cases use.
    target.mOldPs = Utils.findRequiredViewAsType(source, R.id.m_old_ps, "field 'mOldPs'", REditText.class);
    view = Utils.findRequiredView(source, R.id.m_delete_old, "field 'mDeleteOld' and method 'onClick'");
    target.mDeleteOld = Utils.castView(view, R.id.m_delete_old, "field 'mDeleteOld'", ImageView.class);
    viewDeleteOld = view;
    // Repeated taps in quick succession are ignored; each accepted tap empties the matching field
    // through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mNewPsOne = Utils.findRequiredViewAsType(source, R.id.m_new_ps_one, "field 'mNewPsOne'", REditText.class);
    view = Utils.findRequiredView(source, R.id.m_delete_ps_one, "field 'mDeletePsOne' and method 'onClick'");
    target.mDeletePsOne = Utils.castView(view, R.id.m_delete_ps_one, "field 'mDeletePsOne'", ImageView.class);
    viewDeletePsOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mNewPsTwo = Utils.findRequiredViewAsType(source, R.id.m_new_ps_two, "field 'mNewPsTwo'", REditText.class);
    view = Utils.findRequiredView(source, R.id.m_delete_ps_two, "field 'mDeletePsTwo' and method 'onClick'");
    target.mDeletePsTwo = Utils.castView(view, R.id.m_delete_ps_two, "field 'mDeletePsTwo'", ImageView.class);
    viewDeletePsTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSUpdateLoginPSActivity target = this.target;
    // A second unbind throws here, before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPs = null;
    target.mDeleteOld = null;
    target.mNewPsOne = null;
    target.mDeletePsOne = null;
    target.mNewPsTwo = null;
    target.mDeletePsTwo = null;

    viewDeleteOld.setOnClickListener(null);
    viewDeleteOld = null;
    viewDeletePsOne.setOnClickListener(null);
    viewDeletePsOne = null;
    viewDeletePsTwo.setOnClickListener(null);
    viewDeletePsTwo = null;

    // Called last, so the base class releases its own bindings only after this subclass has
    // cleared its fields and listeners.
    super.unbind();
  }
}
