/*
 * Binds the main activity's views and clicks, and later releases them. The constructor looks up
 * the content container, four bottom tab layouts with their icons and labels, and a left-side
 * view, and writes them into the activity's fields. Tab clicks go to bottomViewClick with the
 * tapped view, and left-view clicks go to onClick with no argument. The clickable views are also
 * kept here so unbind can detach their listeners after it clears the activity's fields, and unbind
 * succeeds only once per binding.
 */
package com.torvotra.yms.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.yms.R;

public class SHYMSMainActivity_ViewBinding implements Unbinder {
  private SHYMSMainActivity target;

  private View firstTabView;

  private View secondTabView;

  private View thirdTabView;

  private View fourthTabView;

  private View leftView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  @UiThread
  public SHYMSMainActivity_ViewBinding(SHYMSMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHYMSMainActivity_ViewBinding(final SHYMSMainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if its id is absent from source, so a layout missing any of
    // these ids fails at bind time rather than on first use.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_first, "method 'bottomViewClick'");
    firstTabView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a rapid double tap reaches bottomViewClick once. All four tabs share this
    // handler and are told apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_second, "method 'bottomViewClick'");
    secondTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_third, "method 'bottomViewClick'");
    thirdTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fourth, "method 'bottomViewClick'");
    fourthTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The three lists use the same first-to-fourth order, so index i in mLinerLayout, mImageViews
    // and mTextViews always refers to one tab; reordering any single list breaks that pairing. The
    // tab layouts are looked up again here because the click bindings above keep them only as
    // plain views.
    target.mLinerLayout = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ly_first, "field 'mLinerLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_second, "field 'mLinerLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_third, "field 'mLinerLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_fourth, "field 'mLinerLayout'", LinearLayout.class));
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_bottom_first, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_bottom_second, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_bottom_third, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_bottom_fourth, "field 'mImageViews'", ImageView.class));
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tx_bottom_first, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx_bottom_second, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx_bottom_third, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx_bottom_fourth, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSMainActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws instead of touching
    // the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mLinerLayout = null;
    target.mImageViews = null;
    target.mTextViews = null;

    // Removing the listeners stops the views from calling back into the activity once its fields
    // are gone.
    firstTabView.setOnClickListener(null);
    firstTabView = null;
    secondTabView.setOnClickListener(null);
    secondTabView = null;
    thirdTabView.setOnClickListener(null);
    thirdTabView = null;
    fourthTabView.setOnClickListener(null);
    fourthTabView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
