/*
 * Binds SHHandAddActivity's views by id and routes taps on the add button to processViewClicked;
 * unbind clears those references and the listener. The constructor must run after the content view
 * exists, since each required lookup fails when its id is missing.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.yms.R;

public class SHHandAddActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHHandAddActivity target;

  private View viewAdd;

  @UiThread
  public SHHandAddActivity_ViewBinding(SHHandAddActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHHandAddActivity_ViewBinding(final SHHandAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.m_et_name, "field 'mEtName'", EditText.class);
    target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.m_et_department, "field 'mEtDepartment'", EditText.class);
    target.mEtProfession = Utils.findRequiredViewAsType(source, R.id.m_et_profession, "field 'mEtProfession'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.m_et_number, "field 'mEtNumber'", EditText.class);
    // One lookup serves both the mAdd field and the click binding; viewAdd keeps it so unbind can
    // detach the listener.
    View view = Utils.findRequiredView(source, R.id.m_add, "field 'mAdd' and method 'processViewClicked'");
    target.mAdd = Utils.castView(view, R.id.m_add, "field 'mAdd'", RTextView.class);
    viewAdd = view;
    // DebouncingOnClickListener drops rapid repeat taps, limiting duplicate add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processViewClicked();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPSwipMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    SHHandAddActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtDepartment = null;
    target.mEtProfession = null;
    target.mEtNumber = null;
    target.mAdd = null;
    target.mRecyclerview = null;

    // Detaching the listener drops the reference that would otherwise reach the activity through
    // the button.
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    super.unbind();
  }
}
