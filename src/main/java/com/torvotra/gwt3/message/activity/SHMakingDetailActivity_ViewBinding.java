/*
 * Finds the views of SHMakingDetailActivity's layout by resource id, stores each in a field of the
 * activity, and sends clicks on five of them to the activity's single onDClick method. The base
 * binding runs first in the constructor and last in unbind, so its fields are set before these and
 * cleared after them. The target field marks whether the binding is still active, so unbind may
 * run only once per instance.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

/**
 * One instance serves one activity and one view tree; binding again after unbind takes a new
 * instance.
 */
public class SHMakingDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call and then
   * clears it.
   */
  private SHMakingDetailActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity's own field for the same
   * view is nulled before the listeners are removed.
   */
  private View mJuqianMakingView;
  private View mQianshouMakingView;
  private View mZhuanfaMakingView;
  private View mAddFujianMakingView;
  private View mFujianTopLinMakingView;

  @UiThread
  public SHMakingDetailActivity_ViewBinding(SHMakingDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be in the
    // window or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; any view that contains the whole layout works here.
   */
  @UiThread
  public SHMakingDetailActivity_ViewBinding(final SHMakingDetailActivity target, View source) {
    // The base binding assigns its fields before this class assigns its own.
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException, with the quoted field text in the message,
    // when the id is missing under source or the view has another type; the constructor then stops
    // partway and there is no binding to unbind.
    target.myStateMaking = Utils.findRequiredViewAsType(source, R.id.my_state_making, "field 'myStateMaking'", ImageView.class);
    target.bottomMaking = Utils.findRequiredViewAsType(source, R.id.bottom_making, "field 'bottomMaking'", LinearLayout.class);
    View view;
    // A clickable view is found once as a plain View, then cast for the field and reused for the
    // listener, which is why the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.m_juqian_making, "field 'mJuqianMaking' and method 'onDClick'");
    target.mJuqianMaking = Utils.castView(view, R.id.m_juqian_making, "field 'mJuqianMaking'", RTextView.class);
    mJuqianMakingView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onDClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners pass the clicked view to the same onDClick, so the activity must tell
        // the buttons apart from that argument alone.
        target.onDClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_qianshou_making, "field 'mQianshouMaking' and method 'onDClick'");
    target.mQianshouMaking = Utils.castView(view, R.id.m_qianshou_making, "field 'mQianshouMaking'", RTextView.class);
    mQianshouMakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mSignInMaking = Utils.findRequiredViewAsType(source, R.id.m_sign_in_making, "field 'mSignInMaking'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_zhuanfa_making, "field 'mZhuanfaMaking' and method 'onDClick'");
    target.mZhuanfaMaking = Utils.castView(view, R.id.m_zhuanfa_making, "field 'mZhuanfaMaking'", RTextView.class);
    mZhuanfaMakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mSignUpMaking = Utils.findRequiredViewAsType(source, R.id.m_sign_up_making, "field 'mSignUpMaking'", RelativeLayout.class);
    // The list views are only found and cast here; nothing in this binding sets their adapters or
    // layout managers.
    target.myFujianListMaking = Utils.findRequiredViewAsType(source, R.id.my_fujian_list_making, "field 'myFujianListMaking'", WZPWrapRecyclerView.class);
    target.myFujianShowMaking = Utils.findRequiredViewAsType(source, R.id.my_fujian_show_making, "field 'myFujianShowMaking'", LinearLayout.class);
    target.myNoticeShowMaking = Utils.findRequiredViewAsType(source, R.id.my_notice_show_making, "field 'myNoticeShowMaking'", LinearLayout.class);
    target.myZhuanfaListMaking = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_list_making, "field 'myZhuanfaListMaking'", WZPWrapRecyclerView.class);
    target.myZhuanfaShowMaking = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_show_making, "field 'myZhuanfaShowMaking'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_add_fujian_making, "field 'mAddFujianMaking' and method 'onDClick'");
    target.mAddFujianMaking = Utils.castView(view, R.id.m_add_fujian_making, "field 'mAddFujianMaking'", RTextView.class);
    mAddFujianMakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mAddFujianListMaking = Utils.findRequiredViewAsType(source, R.id.m_add_fujian_list_making, "field 'mAddFujianListMaking'", WZPWrapRecyclerView.class);
    target.mAddFujianListShowMaking = Utils.findRequiredViewAsType(source, R.id.m_add_fujian_list_show_making, "field 'mAddFujianListShowMaking'", LinearLayout.class);
    target.myQianshouShowMaking = Utils.findRequiredViewAsType(source, R.id.my_qianshou_show_making, "field 'myQianshouShowMaking'", LinearLayout.class);
    target.myJuqianCaseShowMaking = Utils.findRequiredViewAsType(source, R.id.my_juqian_case_show_making, "field 'myJuqianCaseShowMaking'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_fujian_top_lin_making, "field 'mFujianTopLinMaking' and method 'onDClick'");
    // This clickable view is cast to LinearLayout rather than RTextView, so a change of its type
    // in the layout fails the cast when binding.
    target.mFujianTopLinMaking = Utils.castView(view, R.id.m_fujian_top_lin_making, "field 'mFujianTopLinMaking'", LinearLayout.class);
    mFujianTopLinMakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mAddFujianLinMaking = Utils.findRequiredViewAsType(source, R.id.m_add_fujian_lin_making, "field 'mAddFujianLinMaking'", LinearLayout.class);
    target.myBiangengMaking = Utils.findRequiredViewAsType(source, R.id.my_biangeng_making, "field 'myBiangengMaking'", RTextView.class);
    target.myZhuanfaMaking = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_making, "field 'myZhuanfaMaking'", RTextView.class);
    target.myTittleMaking = Utils.findRequiredViewAsType(source, R.id.my_tittle_making, "field 'myTittleMaking'", TextView.class);
    target.myPhotoMaking = Utils.findRequiredViewAsType(source, R.id.my_photo_making, "field 'myPhotoMaking'", ImageView.class);
    target.myNameMaking = Utils.findRequiredViewAsType(source, R.id.my_name_making, "field 'myNameMaking'", TextView.class);
    target.myGroupNameMaking = Utils.findRequiredViewAsType(source, R.id.my_group_name_making, "field 'myGroupNameMaking'", TextView.class);
    target.myTimeMaking = Utils.findRequiredViewAsType(source, R.id.my_time_making, "field 'myTimeMaking'", TextView.class);
    target.myStopTimeMaking = Utils.findRequiredViewAsType(source, R.id.my_stop_time_making, "field 'myStopTimeMaking'", TextView.class);
    target.myNoticeContentMaking = Utils.findRequiredViewAsType(source, R.id.my_notice_content_making, "field 'myNoticeContentMaking'", TextView.class);
    target.mQianshouPhotoMaking = Utils.findRequiredViewAsType(source, R.id.m_qianshou_photo_making, "field 'mQianshouPhotoMaking'", ImageView.class);
    target.mQianshouNameMaking = Utils.findRequiredViewAsType(source, R.id.m_qianshou_name_making, "field 'mQianshouNameMaking'", TextView.class);
    target.mQianshouTimeMaking = Utils.findRequiredViewAsType(source, R.id.m_qianshou_time_making, "field 'mQianshouTimeMaking'", TextView.class);
    target.myJuqianCaseContentMaking = Utils.findRequiredViewAsType(source, R.id.my_juqian_case_content_making, "field 'myJuqianCaseContentMaking'", TextView.class);
    target.mFujianNumberMaking = Utils.findRequiredViewAsType(source, R.id.m_fujian_number_making, "field 'mFujianNumberMaking'", TextView.class);
    target.mInfoMaking = Utils.findRequiredViewAsType(source, R.id.m_info_making, "field 'mInfoMaking'", TextView.class);
    target.mSignVoidMaking = Utils.findRequiredViewAsType(source, R.id.m_sign_void_making, "field 'mSignVoidMaking'", RelativeLayout.class);
  }

  /**
   * Clears the activity's view fields and the click listeners, then lets the base class clear its
   * own.
   */
  @Override
  public void unbind() {
    SHMakingDetailActivity target = this.target;
    // A second call fails here because the first call already cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so the guard still holds if a later line throws.
    this.target = null;

    // After this the activity sees null in every bound field, so code that runs after unbind must
    // not touch them.
    target.myStateMaking = null;
    target.bottomMaking = null;
    target.mJuqianMaking = null;
    target.mQianshouMaking = null;
    target.mSignInMaking = null;
    target.mZhuanfaMaking = null;
    target.mSignUpMaking = null;
    target.myFujianListMaking = null;
    target.myFujianShowMaking = null;
    target.myNoticeShowMaking = null;
    target.myZhuanfaListMaking = null;
    target.myZhuanfaShowMaking = null;
    target.mAddFujianMaking = null;
    target.mAddFujianListMaking = null;
    target.mAddFujianListShowMaking = null;
    target.myQianshouShowMaking = null;
    target.myJuqianCaseShowMaking = null;
    target.mFujianTopLinMaking = null;
    target.mAddFujianLinMaking = null;
    target.myBiangengMaking = null;
    target.myZhuanfaMaking = null;
    target.myTittleMaking = null;
    target.myPhotoMaking = null;
    target.myNameMaking = null;
    target.myGroupNameMaking = null;
    target.myTimeMaking = null;
    target.myStopTimeMaking = null;
    target.myNoticeContentMaking = null;
    target.mQianshouPhotoMaking = null;
    target.mQianshouNameMaking = null;
    target.mQianshouTimeMaking = null;
    target.myJuqianCaseContentMaking = null;
    target.mFujianNumberMaking = null;
    target.mInfoMaking = null;
    target.mSignVoidMaking = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer reach the activity.
    mJuqianMakingView.setOnClickListener(null);
    mJuqianMakingView = null;
    mQianshouMakingView.setOnClickListener(null);
    mQianshouMakingView = null;
    mZhuanfaMakingView.setOnClickListener(null);
    mZhuanfaMakingView = null;
    mAddFujianMakingView.setOnClickListener(null);
    mAddFujianMakingView = null;
    mFujianTopLinMakingView.setOnClickListener(null);
    mFujianTopLinMakingView = null;

    // The base class unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
