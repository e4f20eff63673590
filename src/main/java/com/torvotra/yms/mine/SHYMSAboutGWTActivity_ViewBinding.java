/*
 * Connects SHYMSAboutGWTActivity to its layout. The constructor finds the two clickable rows and
 * the version label under the given root view, stores them in the activity's fields and sends each
 * row click to the activity's onClick; unbind undoes all of this. The parent binding is set up
 * first and released last, so the base activity's own views are bound before these and freed after
 * them.
 */
package com.torvotra.yms.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHYMSAboutGWTActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSAboutGWTActivity target;

  private View viewSelect;

  private View viewVersion;

  @UiThread
  public SHYMSAboutGWTActivity_ViewBinding(SHYMSAboutGWTActivity target) {
    // With no root given, the window's decor view is searched, which covers all content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSAboutGWTActivity_ViewBinding(final SHYMSAboutGWTActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_select, "field 'mSelect' and method 'onClick'");
    target.mSelect = Utils.castView(view, R.id.m_select, "field 'mSelect'", LinearLayout.class);
    // The row is also kept here so unbind can detach its listener after the activity's field has
    // been cleared.
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_version, "field 'mVersion' and method 'onClick'");
    target.mVersion = Utils.castView(view, R.id.m_version, "field 'mVersion'", LinearLayout.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.m_version_name, "field 'mVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SHYMSAboutGWTActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelect = null;
    target.mVersion = null;
    target.mVersionName = null;

    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;

    super.unbind();
  }
}
