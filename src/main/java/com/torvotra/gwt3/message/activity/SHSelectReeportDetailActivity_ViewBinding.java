/*
 * Binds the report-detail activity's annotated fields to the views of its layout. Each view is
 * looked up by id under a root view, and a missing view or one of the wrong type fails with the
 * field's name in the message. The delete button also gets a debounced click listener that calls
 * the activity's no-argument onClick. Its view is kept so unbind can detach that listener. unbind
 * nulls every bound field and then hands over to the base binding.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHSelectReeportDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSelectReeportDetailActivity target;

  private View jubaoDelectView;

  @UiThread
  public SHSelectReeportDetailActivity_ViewBinding(SHSelectReeportDetailActivity target) {
    // Uses the window's decor view as root, which holds the layout's views only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectReeportDetailActivity_ViewBinding(final SHSelectReeportDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.myTittleMaking = Utils.findRequiredViewAsType(source, R.id.my_tittle_making, "field 'myTittleMaking'", TextView.class);
    target.myPhotoMaking = Utils.findRequiredViewAsType(source, R.id.my_photo_making, "field 'myPhotoMaking'", ImageView.class);
    target.myNameMaking = Utils.findRequiredViewAsType(source, R.id.my_name_making, "field 'myNameMaking'", TextView.class);
    target.myGroupNameMaking = Utils.findRequiredViewAsType(source, R.id.my_group_name_making, "field 'myGroupNameMaking'", TextView.class);
    target.myTimeMaking = Utils.findRequiredViewAsType(source, R.id.my_time_making, "field 'myTimeMaking'", TextView.class);
    target.myStateMaking = Utils.findRequiredViewAsType(source, R.id.my_state_making, "field 'myStateMaking'", ImageView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.myStopTimeMaking = Utils.findRequiredViewAsType(source, R.id.my_stop_time_making, "field 'myStopTimeMaking'", TextView.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    target.myStartAddress = Utils.findRequiredViewAsType(source, R.id.my_start_address, "field 'myStartAddress'", TextView.class);
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    target.myNoticeContentMaking = Utils.findRequiredViewAsType(source, R.id.my_notice_content_making, "field 'myNoticeContentMaking'", TextView.class);
    target.myNoticeShowMaking = Utils.findRequiredViewAsType(source, R.id.my_notice_show_making, "field 'myNoticeShowMaking'", LinearLayout.class);
    target.myFujianListMaking = Utils.findRequiredViewAsType(source, R.id.my_fujian_list_making, "field 'myFujianListMaking'", WZPWrapRecyclerView.class);
    target.myFujianShowMaking = Utils.findRequiredViewAsType(source, R.id.my_fujian_show_making, "field 'myFujianShowMaking'", LinearLayout.class);
    // Looked up as a plain View first because it serves both as the typed field and as the
    // listener's host; the message names both uses.
    View view = Utils.findRequiredView(source, R.id.m_jubao_delect, "field 'mJubaoDelect' and method 'onClick'");
    target.mJubaoDelect = Utils.castView(view, R.id.m_jubao_delect, "field 'mJubaoDelect'", RTextView.class);
    jubaoDelectView = view;
    // Butter Knife's debouncing listener ignores further clicks that come in quick succession, so
    // a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.myNoticeTittle = Utils.findRequiredViewAsType(source, R.id.my_notice_tittle, "field 'myNoticeTittle'", TextView.class);
  }

  @Override
  public void unbind() {
    SHSelectReeportDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTittleMaking = null;
    target.myPhotoMaking = null;
    target.myNameMaking = null;
    target.myGroupNameMaking = null;
    target.myTimeMaking = null;
    target.myStateMaking = null;
    target.tvTimeTip = null;
    target.myStopTimeMaking = null;
    target.linTime = null;
    target.myStartAddress = null;
    target.linAddress = null;
    target.myNoticeContentMaking = null;
    target.myNoticeShowMaking = null;
    target.myFujianListMaking = null;
    target.myFujianShowMaking = null;
    target.mJubaoDelect = null;
    target.myNoticeTittle = null;

    // The kept view is detached from its listener so the anonymous listener, which captures the
    // activity, no longer stays reachable from the view.
    jubaoDelectView.setOnClickListener(null);
    jubaoDelectView = null;

    super.unbind();
  }
}
