/*
 * Binds the views and click handling of SHPanSearchActivity to a layout root. The delete image is
 * stored in a field and also given a listener, while the back view only gets a listener. Both
 * listeners forward to processCurrentView. References to the two clicked views are kept so that
 * unbind can detach their listeners as well as clear the fields.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHPanSearchActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHPanSearchActivity target;

  private View deleteView;

  private View backView;

  @UiThread
  public SHPanSearchActivity_ViewBinding(SHPanSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHPanSearchActivity_ViewBinding(final SHPanSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener drops a click that comes right after another, which keeps a double
    // tap from running processCurrentView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
    // back_finish has no activity field, so this reference is the only way unbind can reach the
    // view to remove its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processCurrentView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SHPanSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mSearchTxt = null;
    target.mRecyclerview = null;

    // The listeners are removed so these views stop holding the activity through the anonymous
    // listener classes once unbinding is done.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
