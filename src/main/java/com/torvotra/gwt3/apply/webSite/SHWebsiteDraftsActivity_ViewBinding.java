/*
 * Binds the drafts screen's pager, control bar, delete text and gap into the activity. It wires
 * the delete text to onProcessClick through a debouncing listener. unbind clears these fields,
 * removes that listener, then releases the base binding, and throws if called twice.
 */
package com.torvotra.gwt3.apply.webSite;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHWebsiteDraftsActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHWebsiteDraftsActivity target;

  private View deleteAllView;

  @UiThread
  public SHWebsiteDraftsActivity_ViewBinding(SHWebsiteDraftsActivity target) {
    // Uses the window's decor view so the lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteDraftsActivity_ViewBinding(final SHWebsiteDraftsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTopControl = Utils.findRequiredViewAsType(source, R.id.top_control, "field 'mTopControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDeleteAll' and method 'onProcessClick'");
    target.mDeleteAll = Utils.castView(view, R.id.delete_all, "field 'mDeleteAll'", TextView.class);
    deleteAllView = view;
    // The debouncing listener lets a rapid double tap reach onProcessClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick(v);
      }
    });
    // mTopGap is a plain View, so no cast check is needed.
    target.mTopGap = Utils.findRequiredView(source, R.id.top_gap, "field 'mTopGap'");
  }

  @Override
  public void unbind() {
    SHWebsiteDraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTopControl = null;
    target.mDeleteAll = null;
    target.mTopGap = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;

    super.unbind();
  }
}
