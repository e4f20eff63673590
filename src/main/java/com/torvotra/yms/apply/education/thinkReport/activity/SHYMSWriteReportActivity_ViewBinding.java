/*
 * Connects a SHYMSWriteReportActivity to its views. The constructor looks up three required views
 * by id inside the source view and assigns them to the activity's fields. It also routes taps on
 * addFolder to the activity's onClick. unbind clears those fields and the listener, then lets the
 * base binding release its own. Each lookup fails with an exception if its id is missing from the
 * source view.
 */
package com.torvotra.yms.apply.education.thinkReport.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHYMSWriteReportActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHYMSWriteReportActivity target;

  private View addFolderView;

  @UiThread
  public SHYMSWriteReportActivity_ViewBinding(SHYMSWriteReportActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSWriteReportActivity_ViewBinding(final SHYMSWriteReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'reportContent'", EditText.class);
    target.myFujianList = Utils.findRequiredViewAsType(source, R.id.my_fujian_list, "field 'myFujianList'", WZPWrapRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.addFolder, "field 'addFolder' and method 'onClick'");
    target.addFolder = Utils.castView(view, R.id.addFolder, "field 'addFolder'", ImageView.class);
    // Kept here so unbind can still detach the click listener after the activity's addFolder field
    // has been cleared.
    addFolderView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHYMSWriteReportActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportContent = null;
    target.myFujianList = null;
    target.addFolder = null;

    addFolderView.setOnClickListener(null);
    addFolderView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
