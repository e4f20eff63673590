/*
 * Binds SHBaseActivity's title-bar fields to views found under a source view and routes clicks on
 * back_lin, lin_left, right_iv and right_tv to onViewClicked; unbind reverses all of it. Each
 * lookup throws if the view is missing, so every bound id must exist in the laid-out hierarchy.
 */
package com.torvotra.gwt3.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.yms.R;

public class SHBaseActivity_ViewBinding implements Unbinder {
  private SHBaseActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewBackLin;

  private View viewLinLeft;

  private View viewRightIv;

  private View viewRightTv;

  @UiThread
  public SHBaseActivity_ViewBinding(SHBaseActivity target) {
    // Searches from the window's decor view, so it finds views in both the frame and the subclass
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHBaseActivity_ViewBinding(final SHBaseActivity target, View source) {
    this.target = target;

    View view;
    target.mTop = Utils.findRequiredViewAsType(source, R.id.base_top, "field 'mTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_lin, "field 'mBackLin' and method 'onViewClicked'");
    target.mBackLin = Utils.castView(view, R.id.back_lin, "field 'mBackLin'", LinearLayout.class);
    viewBackLin = view;
    // DebouncingOnClickListener ignores further debounced clicks until a posted reset runs on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLeftLin' and method 'onViewClicked'");
    target.mLeftLin = Utils.castView(view, R.id.lin_left, "field 'mLeftLin'", LinearLayout.class);
    viewLinLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.textview_left, "field 'mLeftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onViewClicked'");
    viewRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list order sets the indices SHBaseActivity relies on: in mAllTextViews, 0 is title and 1
    // is right_tv; in mAllImageViews, 0 is back and 1 is right_iv.
    target.mAllTextViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mAllTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.right_tv, "field 'mAllTextViews'", TextView.class));
    target.mAllImageViews = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.back, "field 'mAllImageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.right_iv, "field 'mAllImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SHBaseActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mBackLin = null;
    target.mBackTv = null;
    target.mLeftLin = null;
    target.mLeftTv = null;
    target.mAllTextViews = null;
    target.mAllImageViews = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewBackLin.setOnClickListener(null);
    viewBackLin = null;
    viewLinLeft.setOnClickListener(null);
    viewLinLeft = null;
    viewRightIv.setOnClickListener(null);
    viewRightIv = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
  }
}
