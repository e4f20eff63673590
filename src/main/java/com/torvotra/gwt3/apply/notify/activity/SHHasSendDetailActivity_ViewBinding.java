/*
 * Binds seventeen fields of SHHasSendDetailActivity to views found by id under a root view:
 * layouts, text views, image views and one WZPWrapRecyclerView. It registers no click handlers.
 * The constructor binds base-class fields through super before its own, and unbind nulls the same
 * seventeen fields before calling super.unbind. Each lookup is required and type-checked, so a
 * layout lacking any of these ids or holding a view of another type fails during binding rather
 * than later at first use.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHHasSendDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHHasSendDetailActivity target;

  @UiThread
  public SHHasSendDetailActivity_ViewBinding(SHHasSendDetailActivity target) {
    // With no explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHHasSendDetailActivity_ViewBinding(SHHasSendDetailActivity target, View source) {
    // Base-class fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // The description string names the field only for the error raised when R.id.container is
    // missing or is not a LinearLayout.
    target.mBottomControl = Utils.findRequiredViewAsType(source, R.id.container, "field 'mBottomControl'", LinearLayout.class);
    target.myTittleMaking = Utils.findRequiredViewAsType(source, R.id.my_tittle_making, "field 'myTittleMaking'", TextView.class);
    target.mShowContent = Utils.findRequiredViewAsType(source, R.id.show_content, "field 'mShowContent'", TextView.class);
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
    // The list view is checked against WZPWrapRecyclerView itself, so a plain RecyclerView in the
    // layout fails binding.
    target.myFujianListMaking = Utils.findRequiredViewAsType(source, R.id.my_fujian_list_making, "field 'myFujianListMaking'", WZPWrapRecyclerView.class);
    target.myFujianShowMaking = Utils.findRequiredViewAsType(source, R.id.my_fujian_show_making, "field 'myFujianShowMaking'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHHasSendDetailActivity target = this.target;
    // Unbinding twice throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added to one list must be added
    // to the other.
    target.mBottomControl = null;
    target.myTittleMaking = null;
    target.mShowContent = null;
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

    // The base class releases its bindings after this class, the reverse of the constructor order.
    super.unbind();
  }
}
