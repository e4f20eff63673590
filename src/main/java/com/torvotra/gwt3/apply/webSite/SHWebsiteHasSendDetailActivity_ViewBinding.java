/*
 * Wires the detail activity's view fields to views looked up by id in its layout, and clears them
 * again on unbind. The two-argument constructor lets the base binding set its own views first,
 * then assigns sixteen fields on the activity. unbind nulls the same sixteen fields and then
 * delegates to the base class. The binding can be unbound only once.
 */
package com.torvotra.gwt3.apply.webSite;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHWebsiteHasSendDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private SHWebsiteHasSendDetailActivity activity;

  @UiThread
  public SHWebsiteHasSendDetailActivity_ViewBinding(SHWebsiteHasSendDetailActivity activity) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window, and the content view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteHasSendDetailActivity_ViewBinding(SHWebsiteHasSendDetailActivity activity,
      View view) {
    // The base binding runs first, so the inherited fields are assigned before this class's own.
    super(activity, view);

    this.activity = activity;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain all sixteen ids with matching view classes.
    activity.mBottomControl = Utils.findRequiredViewAsType(view, R.id.container, "field 'mBottomControl'", LinearLayout.class);
    activity.myTittleMaking = Utils.findRequiredViewAsType(view, R.id.my_tittle_making, "field 'myTittleMaking'", TextView.class);
    activity.myPhotoMaking = Utils.findRequiredViewAsType(view, R.id.my_photo_making, "field 'myPhotoMaking'", ImageView.class);
    activity.myNameMaking = Utils.findRequiredViewAsType(view, R.id.my_name_making, "field 'myNameMaking'", TextView.class);
    activity.myGroupNameMaking = Utils.findRequiredViewAsType(view, R.id.my_group_name_making, "field 'myGroupNameMaking'", TextView.class);
    activity.myTimeMaking = Utils.findRequiredViewAsType(view, R.id.my_time_making, "field 'myTimeMaking'", TextView.class);
    activity.myStateMaking = Utils.findRequiredViewAsType(view, R.id.my_state_making, "field 'myStateMaking'", ImageView.class);
    activity.tvTimeTip = Utils.findRequiredViewAsType(view, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    activity.myStopTimeMaking = Utils.findRequiredViewAsType(view, R.id.my_stop_time_making, "field 'myStopTimeMaking'", TextView.class);
    activity.linTime = Utils.findRequiredViewAsType(view, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    activity.myStartAddress = Utils.findRequiredViewAsType(view, R.id.my_start_address, "field 'myStartAddress'", TextView.class);
    activity.linAddress = Utils.findRequiredViewAsType(view, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    activity.myNoticeContentMaking = Utils.findRequiredViewAsType(view, R.id.my_notice_content_making, "field 'myNoticeContentMaking'", TextView.class);
    activity.myNoticeShowMaking = Utils.findRequiredViewAsType(view, R.id.my_notice_show_making, "field 'myNoticeShowMaking'", LinearLayout.class);
    activity.myFujianListMaking = Utils.findRequiredViewAsType(view, R.id.my_fujian_list_making, "field 'myFujianListMaking'", WZPWrapRecyclerView.class);
    activity.myFujianShowMaking = Utils.findRequiredViewAsType(view, R.id.my_fujian_show_making, "field 'myFujianShowMaking'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHWebsiteHasSendDetailActivity activity = this.activity;
    if (activity == null) {
      // A second call to unbind ends here, because the field below was already nulled by the first
      // call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are touched, so a repeated call is caught by the check above
    // rather than running the nulling twice.
    this.activity = null;

    activity.mBottomControl = null;
    activity.myTittleMaking = null;
    activity.myPhotoMaking = null;
    activity.myNameMaking = null;
    activity.myGroupNameMaking = null;
    activity.myTimeMaking = null;
    activity.myStateMaking = null;
    activity.tvTimeTip = null;
    activity.myStopTimeMaking = null;
    activity.linTime = null;
    activity.myStartAddress = null;
    activity.linAddress = null;
    activity.myNoticeContentMaking = null;
    activity.myNoticeShowMaking = null;
    activity.myFujianListMaking = null;
    activity.myFujianShowMaking = null;

    // The base class is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
