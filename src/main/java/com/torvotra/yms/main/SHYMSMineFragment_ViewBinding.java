/*
 * Connects the profile fragment's fields to views in its inflated layout and routes clicks on five
 * of them to the fragment's onClick with the tapped view. Only a constructor taking an explicit
 * source exists, so the caller must supply the fragment's root view. The clickable views are
 * remembered here so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.torvotra.yms.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.calrodex.library.view.SHCircleImageView;

public class SHYMSMineFragment_ViewBinding implements Unbinder {
  private SHYMSMineFragment target;

  private View tabView;

  private View settingView;

  private View shareView;

  private View aboutView;

  private View itemClickView;

  @UiThread
  public SHYMSMineFragment_ViewBinding(final SHYMSMineFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.m_photo, "field 'mPhoto'", SHCircleImageView.class);
    target.mFunction = Utils.findRequiredViewAsType(source, R.id.m_function, "field 'mFunction'", TextView.class);
    // Each clickable view is found once and used for both the field and the listener. castView
    // throws if the view is not a LinearLayout, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.m_tab, "field 'mTab' and method 'onClick'");
    target.mTab = Utils.castView(view, R.id.m_tab, "field 'mTab'", LinearLayout.class);
    tabView = view;
    // Passing v lets the fragment's single onClick tell the five views apart by id. The debouncing
    // listener drops a second tap that lands while the first is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = Utils.castView(view, R.id.m_setting, "field 'mSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.m_share, "field 'mShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_adout, "field 'mAdout' and method 'onClick'");
    target.mAdout = Utils.castView(view, R.id.m_adout, "field 'mAdout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_itemOnclick, "field 'mItemOnclick' and method 'onClick'");
    // mItemOnclick is declared as a plain View, so no cast is needed.
    target.mItemOnclick = view;
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SHYMSMineFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after unbinding, and any later use of
    // them throws a NullPointerException instead of touching a detached layout.
    target.mName = null;
    target.mPhoto = null;
    target.mFunction = null;
    target.mTab = null;
    target.mSetting = null;
    target.mShare = null;
    target.mAdout = null;
    target.mItemOnclick = null;

    // The listeners are removed so a tap on a still-attached view cannot call onClick on an
    // unbound fragment.
    tabView.setOnClickListener(null);
    tabView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
