/*
 * Wires the activity's views and the remind-button click, then clears them. The constructor binds
 * the base activity's views through super, looks up each required view by id under source, casts
 * it into the activity's field and attaches a debouncing listener that calls onClick(); unbind
 * reverses this and may run only once.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHAllSignedStateActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHAllSignedStateActivity target;

  private View oneButtonRemindView;

  @UiThread
  public SHAllSignedStateActivity_ViewBinding(SHAllSignedStateActivity target) {
    // With no explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAllSignedStateActivity_ViewBinding(final SHAllSignedStateActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.mNotSignedGroup = Utils.findRequiredViewAsType(source, R.id.m_not_signed_group, "field 'mNotSignedGroup'", WZPWrapRecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'mScrollview'", NestedScrollView.class);
    target.mNotSignedPeople = Utils.findRequiredViewAsType(source, R.id.m_not_signed_people, "field 'mNotSignedPeople'", WZPWrapRecyclerView.class);
    View view;
    // The raw view is kept in oneButtonRemindView so unbind can detach its listener after the
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.m_one_button_remind, "field 'mOneButtonRemind' and method 'onClick'");
    target.mOneButtonRemind = Utils.castView(view, R.id.m_one_button_remind, "field 'mOneButtonRemind'", RTextView.class);
    oneButtonRemindView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so sendRemind is
    // not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.linColor = Utils.findRequiredView(source, R.id.lin_color, "field 'linColor'");
  }

  @Override
  public void unbind() {
    SHAllSignedStateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotSignedGroup = null;
    target.mScrollview = null;
    target.mNotSignedPeople = null;
    target.mOneButtonRemind = null;
    target.linColor = null;

    oneButtonRemindView.setOnClickListener(null);
    oneButtonRemindView = null;

    super.unbind();
  }
}
