/*
 * Connects SHAboutGWTActivity's annotated fields to views found by id in the window's decor view,
 * and sends clicks on the two rows to its onClick through debouncing listeners. The clickable
 * views are kept in fields so unbind can detach their listeners. unbind may run only once, because
 * a second call throws.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHAboutGWTActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHAboutGWTActivity target;

  private View selectView;

  private View versionView;

  @UiThread
  public SHAboutGWTActivity_ViewBinding(SHAboutGWTActivity target) {
    // With only the activity given, lookups search its window's decor view, so the layout must
    // already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAboutGWTActivity_ViewBinding(final SHAboutGWTActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.m_select, "field 'mSelect' and method 'onClick'");
    target.mSelect = Utils.castView(view, R.id.m_select, "field 'mSelect'", LinearLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_version, "field 'mVersion' and method 'onClick'");
    target.mVersion = Utils.castView(view, R.id.m_version, "field 'mVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.m_version_name, "field 'mVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SHAboutGWTActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelect = null;
    target.mVersion = null;
    target.mVersionName = null;

    selectView.setOnClickListener(null);
    selectView = null;
    versionView.setOnClickListener(null);
    versionView = null;

    super.unbind();
  }
}
