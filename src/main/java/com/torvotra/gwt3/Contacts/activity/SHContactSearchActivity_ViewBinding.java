/*
 * Connects SHContactSearchActivity to its layout. The constructor finds the delete icon, search
 * box and recycler view under the given root view and assigns them to the activity's fields. It
 * routes clicks on delete and back_finish to processCurrentView through debouncing listeners.
 * unbind undoes all of it.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactSearchActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHContactSearchActivity target;

  private View deleteView;

  private View backFinishView;

  @UiThread
  public SHContactSearchActivity_ViewBinding(SHContactSearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactSearchActivity_ViewBinding(final SHContactSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, so the layout must contain delete, search_txt,
    // recyclerview and back_finish.
    target.mDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'"), R.id.delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    // back_finish has no field in the activity; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHContactSearchActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mSearchTxt = null;
    target.mRecyclerview = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    backFinishView.setOnClickListener(null);
    backFinishView = null;

    super.unbind();
  }
}
