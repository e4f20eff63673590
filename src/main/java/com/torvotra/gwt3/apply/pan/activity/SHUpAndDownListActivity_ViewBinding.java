/*
 * Binds SHUpAndDownListActivity's pager, delete-all text and three two-element view lists from the
 * given root, and sends clicks on the delete text and both tab containers to
 * processCurrentActivity. The clicked views are also kept in fields, so unbind can detach their
 * listeners after clearing the activity's fields and before releasing the parent binding.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseFragmentActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHUpAndDownListActivity_ViewBinding extends SHBaseFragmentActivity_ViewBinding {
  private SHUpAndDownListActivity target;

  private View deleteAllView;

  private View rlUploadView;

  private View rlDownloadView;

  @UiThread
  public SHUpAndDownListActivity_ViewBinding(SHUpAndDownListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHUpAndDownListActivity_ViewBinding(final SHUpAndDownListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout, so a layout change shows up at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDeleteAll' and method 'processCurrentActivity'");
    target.mDeleteAll = Utils.castView(view, R.id.delete_all, "field 'mDeleteAll'", TextView.class);
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentActivity(v);
      }
    });
    // Only the click is bound here; the same view is looked up again below as the first element of
    // mRl.
    view = Utils.findRequiredView(source, R.id.rl_upload, "method 'processCurrentActivity'");
    rlUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download, "method 'processCurrentActivity'");
    rlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCurrentActivity(v);
      }
    });
    // List order fixes the indexes, with upload at 0 and download at 1, matching the pager
    // positions used by updateTabSelection and setCurrentItem.
    target.mRl = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'mRl'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'mRl'", RelativeLayout.class));
    target.mTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.all_content, "field 'mTv'", TextView.class));
    target.mView = Utils.listOf(
        Utils.findRequiredView(source, R.id.line_tv_upload, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.all_view, "field 'mView'"));
  }

  @Override
  public void unbind() {
    SHUpAndDownListActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDeleteAll = null;
    target.mRl = null;
    target.mTv = null;
    target.mView = null;

    // The listeners must be removed because each one captures the activity.
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    rlUploadView.setOnClickListener(null);
    rlUploadView = null;
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;

    super.unbind();
  }
}
