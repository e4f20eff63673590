/*
 * Connects the activity's bound view fields and its delete-button click to views found under a
 * layout root, and clears them again on unbind. The constructor fills each field by id with a type
 * check, then wires the delete view through a debouncing listener that calls target.onClick();
 * unbind nulls the fields and detaches that listener, and a second unbind throws.
 */
package com.torvotra.gwt3.message.Announcement;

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

public class SHSelectAnnouncementDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHSelectAnnouncementDetailActivity target;

  private View deleteView;

  @UiThread
  public SHSelectAnnouncementDetailActivity_ViewBinding(
      SHSelectAnnouncementDetailActivity target) {
    // The one-argument form searches the window's decor view, so it works only once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHSelectAnnouncementDetailActivity_ViewBinding(
      final SHSelectAnnouncementDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type.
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
    target.myGroupNumberLin = Utils.findRequiredViewAsType(source, R.id.my_group_number_lin, "field 'myGroupNumberLin'", LinearLayout.class);
    // Maps to the activity's no-argument onClick(); the debouncing listener drops rapid repeat
    // taps.
    View view = Utils.findRequiredView(source, R.id.m_jubao_delect, "method 'onClick'");
    // Kept so unbind can detach the listener from the same view.
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SHSelectAnnouncementDetailActivity target = this.target;
    // A null target marks bindings that were already cleared.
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

    deleteView.setOnClickListener(null);
    deleteView = null;

    // The base binding clears its own fields after this class has cleared its fields.
    super.unbind();
  }
}
