/*
 * Binds the views of SHContactFrequentPersonActivity into its fields, after the base class binds
 * its own. Clicks on the search view go to processCurrentView through a debouncing listener.
 * unbind clears the fields, detaches that listener and then unbinds the base. A second unbind call
 * throws because target has already been cleared.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactFrequentPersonActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHContactFrequentPersonActivity target;

  private View searchView;

  @UiThread
  public SHContactFrequentPersonActivity_ViewBinding(SHContactFrequentPersonActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactFrequentPersonActivity_ViewBinding(final SHContactFrequentPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The string names the
    // field in that message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    target.mPersonRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_v2, "field 'mPersonRecyclerview'", WZPWrapRecyclerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'processCurrentView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RRelativeLayout.class);
    // Kept so that unbind can remove the click listener.
    searchView = view;
    // Rapid repeated clicks are dropped before they reach processCurrentView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHContactFrequentPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mPersonRecyclerview = null;
    target.mMenu = null;
    target.mActivityTitle = null;
    target.search = null;

    // Detaching the listener stops the view from holding the activity through the anonymous
    // listener.
    searchView.setOnClickListener(null);
    searchView = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
