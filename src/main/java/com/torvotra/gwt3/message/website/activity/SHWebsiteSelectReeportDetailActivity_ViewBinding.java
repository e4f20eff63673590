/*
 * Connects the detail activity's annotated fields to views in the layout and wires its delete
 * view. Each field is looked up by id with findRequiredViewAsType, which throws if the view is
 * missing or has the wrong type. The delete view also gets a debouncing listener that calls the
 * activity's no-argument onClick. unbind reverses all of this and may run only once.
 */
package com.torvotra.gwt3.message.website.activity;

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

public class SHWebsiteSelectReeportDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHWebsiteSelectReeportDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the delete view.
   */
  private View deleteView;

  @UiThread
  public SHWebsiteSelectReeportDetailActivity_ViewBinding(SHWebsiteSelectReeportDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteSelectReeportDetailActivity_ViewBinding(final SHWebsiteSelectReeportDetailActivity target, View source) {
    // The parent binding runs first, so its own fields are bound before this activity's.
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
    View view;
    // One lookup both fills the field and yields the view that takes the click listener; the
    // description names the field and the method, for use in any error.
    target.mJubaoDelect = Utils.castView(view = Utils.findRequiredView(source, R.id.m_jubao_delect, "field 'mJubaoDelect' and method 'onClick'")
                                                               , R.id.m_jubao_delect, "field 'mJubaoDelect'", RTextView.class);
    this.deleteView = view;
    // Debouncing drops repeat taps that come right after one another, so a double tap opens the
    // delete dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHWebsiteSelectReeportDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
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

    // Removing the listener lets the view drop its reference to this binding, and through it the
    // activity.
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;

    super.unbind();
  }
}
