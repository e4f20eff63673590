/*
 * Generated view binding that looks up the five annotated views of SHWebsiteAllSignedStateActivity
 * in a source view tree and wires the remind button to the activity's onClick(); unbind clears the
 * fields and the listener again.
 */
package com.torvotra.gwt3.apply.webSite;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHWebsiteAllSignedStateActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHWebsiteAllSignedStateActivity target;

  private View viewOneButtonRemind;

  @UiThread
  public SHWebsiteAllSignedStateActivity_ViewBinding(SHWebsiteAllSignedStateActivity target) {
    // With only the activity given, the window's decor view is the view tree that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteAllSignedStateActivity_ViewBinding(final SHWebsiteAllSignedStateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mNotSignedGroup = Utils.findRequiredViewAsType(source, R.id.m_not_signed_group, "field 'mNotSignedGroup'", WZPWrapRecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'mScrollview'", NestedScrollView.class);
    target.mNotSignedPeople = Utils.findRequiredViewAsType(source, R.id.m_not_signed_people, "field 'mNotSignedPeople'", WZPWrapRecyclerView.class);
    // The remind view is kept in a field so unbind can remove its click listener; the debouncing
    // listener drops repeated clicks that arrive close together.
    view = Utils.findRequiredView(source, R.id.m_one_button_remind, "field 'mOneButtonRemind' and method 'onClick'");
    target.mOneButtonRemind = Utils.castView(view, R.id.m_one_button_remind, "field 'mOneButtonRemind'", RTextView.class);
    viewOneButtonRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.linColor = Utils.findRequiredView(source, R.id.lin_color, "field 'linColor'");
  }

  @Override
  public void unbind() {
    SHWebsiteAllSignedStateActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotSignedGroup = null;
    target.mScrollview = null;
    target.mNotSignedPeople = null;
    target.mOneButtonRemind = null;
    target.linColor = null;

    // Removing the listener stops the button from calling back into the released activity.
    viewOneButtonRemind.setOnClickListener(null);
    viewOneButtonRemind = null;

    super.unbind();
  }
}
