/*
 * Binds the title-bar views of SHBaseFragmentActivity. The constructor looks up each id under the
 * source view, writes the typed views into the activity's fields and attaches click listeners that
 * forward to onViewClicked. The one-argument constructor searches the window's whole decor view.
 * unbind reverses all of this and may run only once; a second call throws IllegalStateException.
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

public class SHBaseFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as released.
   */
  private SHBaseFragmentActivity target;

  /**
   * Kept so unbind can detach the listeners from the same views they were set on.
   */
  private View backLinView;
  private View leftLinView;
  private View rightIvView;
  private View rightTvView;

  @UiThread
  public SHBaseFragmentActivity_ViewBinding(SHBaseFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHBaseFragmentActivity_ViewBinding(final SHBaseFragmentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is missing or the
    // view has the wrong type, so the source view must contain every id used here.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.base_top, "field 'mTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_lin, "field 'mBackLin' and method 'onViewClicked'");
    target.mBackLin = Utils.castView(view, R.id.back_lin, "field 'mBackLin'", LinearLayout.class);
    backLinView = view;
    // Debounced listener, so rapid repeat taps are dropped instead of each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLeftLin' and method 'onViewClicked'");
    target.mLeftLin = Utils.castView(view, R.id.lin_left, "field 'mLeftLin'", LinearLayout.class);
    leftLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.textview_left, "field 'mLeftTv'", TextView.class);
    // right_iv and right_tv get only a listener here; their fields are filled through the lists
    // below.
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onViewClicked'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // List order sets the indices the activity relies on: title at 0, right_tv at 1.
    target.mAllTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mAllTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mAllTextViews'", TextView.class));
    target.mAllImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.back, "field 'mAllImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'mAllImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SHBaseFragmentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mBackLin = null;
    target.mBackTv = null;
    target.mLeftLin = null;
    target.mLeftTv = null;
    target.mAllTextViews = null;
    target.mAllImageViews = null;

    // Detaching the listeners stops clicks from reaching the activity after it is unbound.
    backLinView.setOnClickListener(null);
    backLinView = null;
    leftLinView.setOnClickListener(null);
    leftLinView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
