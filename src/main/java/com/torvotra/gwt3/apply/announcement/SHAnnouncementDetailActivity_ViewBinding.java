/*
 * Connects SHAnnouncementDetailActivity to its layout. The constructor finds each required view by
 * id, checks its type and stores it in the matching activity field. It wires the department row to
 * the activity's no-argument onClick through a debouncing listener. unbind reverses all of this
 * and may run only once per binding.
 */
package com.torvotra.gwt3.apply.announcement;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHAnnouncementDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHAnnouncementDetailActivity target;

  private View groupNumberLinView;

  @UiThread
  public SHAnnouncementDetailActivity_ViewBinding(SHAnnouncementDetailActivity target) {
    // With no source view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAnnouncementDetailActivity_ViewBinding(final SHAnnouncementDetailActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.myFujianShowNotice = Utils.findRequiredViewAsType(source, R.id.my_fujian_show_notice, "field 'myFujianShowNotice'", LinearLayout.class);
    target.myNoticeShowNotice = Utils.findRequiredViewAsType(source, R.id.my_notice_show_notice, "field 'myNoticeShowNotice'", LinearLayout.class);
    target.myFujianListNotice = Utils.findRequiredViewAsType(source, R.id.my_fujian_list_notice, "field 'myFujianListNotice'", WZPWrapRecyclerView.class);
    target.myTittleNotice = Utils.findRequiredViewAsType(source, R.id.my_tittle_notice, "field 'myTittleNotice'", TextView.class);
    target.myPhotoNotice = Utils.findRequiredViewAsType(source, R.id.my_photo_notice, "field 'myPhotoNotice'", ImageView.class);
    target.myNameNotice = Utils.findRequiredViewAsType(source, R.id.my_name_notice, "field 'myNameNotice'", TextView.class);
    target.myGroupNameNotice = Utils.findRequiredViewAsType(source, R.id.my_group_name_notice, "field 'myGroupNameNotice'", TextView.class);
    target.myTimeNotice = Utils.findRequiredViewAsType(source, R.id.my_time_notice, "field 'myTimeNotice'", TextView.class);
    target.myNoticeContentNotice = Utils.findRequiredViewAsType(source, R.id.my_notice_content_notice, "field 'myNoticeContentNotice'", TextView.class);
    target.myGroupNumber = Utils.findRequiredViewAsType(source, R.id.my_group_number, "field 'myGroupNumber'", TextView.class);
    // The description string is used only in the error raised when the view is missing; the raw
    // view is kept so unbind can clear its listener.
    groupNumberLinView = Utils.findRequiredView(source, R.id.my_group_number_lin, "field 'myGroupNumberLin' and method 'onClick'");
    target.myGroupNumberLin = Utils.castView(groupNumberLinView, R.id.my_group_number_lin, "field 'myGroupNumberLin'", LinearLayout.class);
    // The debouncing listener drops rapid repeat taps, so a double tap starts the department page
    // only once.
    groupNumberLinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHAnnouncementDetailActivity target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFujianShowNotice = null;
    target.myNoticeShowNotice = null;
    target.myFujianListNotice = null;
    target.myTittleNotice = null;
    target.myPhotoNotice = null;
    target.myNameNotice = null;
    target.myGroupNameNotice = null;
    target.myTimeNotice = null;
    target.myNoticeContentNotice = null;
    target.myGroupNumber = null;
    target.myGroupNumberLin = null;

    // Clearing the listener stops the view from holding a reference back to the activity.
    groupNumberLinView.setOnClickListener(null);
    groupNumberLinView = null;

    super.unbind();
  }
}
