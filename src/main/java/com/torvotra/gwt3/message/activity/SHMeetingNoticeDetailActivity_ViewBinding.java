/*
 * Finds the views of SHMeetingNoticeDetailActivity's layout by resource id, stores each in a field
 * of the activity, and routes clicks on seven of them to the activity's one onDClick method.
 * Construction binds the base class first, then this class's fields; unbind clears this class's
 * fields and listeners, then the base class's. The target field is non-null only while bound, and
 * unbind uses it to reject a second call.
 */
package com.torvotra.gwt3.message.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

/**
 * Each instance is tied to one activity and one view tree and cannot be reused after unbind.
 */
public class SHMeetingNoticeDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the binding has already
   * been released.
   */
  private SHMeetingNoticeDetailActivity target;

  /**
   * These references outlive the activity's fields during unbind, which is what lets the listeners
   * be removed after those fields are nulled.
   */
  private View mJuqianView;
  private View mQianshouView;
  private View mZhuanfaView;
  private View mBaomingView;
  private View mAddFujianView;
  private View mYibaomingLinView;
  private View mFujianTopLinView;

  @UiThread
  public SHMeetingNoticeDetailActivity_ViewBinding(SHMeetingNoticeDetailActivity target) {
    // Uses the decor view as the search root, so the layout has to be inflated into the window
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains every id bound below.
   */
  @UiThread
  public SHMeetingNoticeDetailActivity_ViewBinding(final SHMeetingNoticeDetailActivity target,
      View source) {
    // The base binding runs first, so the inherited fields are available before this class sets
    // its own.
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type makes the lookup throw IllegalStateException naming the
    // quoted field; binding then stops partway and no object is returned.
    target.myState = Utils.findRequiredViewAsType(source, R.id.my_state, "field 'myState'", ImageView.class);
    target.bottom = Utils.findRequiredViewAsType(source, android.support.v4.R.id.bottom, "field 'bottom'", LinearLayout.class);
    View view;
    // The view is fetched once as View, cast for the field and kept for the listener, so the
    // message names both the field and onDClick.
    view = Utils.findRequiredView(source, R.id.m_juqian, "field 'mJuqian' and method 'onDClick'");
    target.mJuqian = Utils.castView(view, R.id.m_juqian, "field 'mJuqian'", RTextView.class);
    mJuqianView = view;
    // The debouncing listener ignores a click made before the main thread re-enables clicks after
    // an earlier one, so one quick double tap produces one onDClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onDClick with itself as the argument, so onDClick
        // must branch on which view was passed.
        target.onDClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_qianshou, "field 'mQianshou' and method 'onDClick'");
    target.mQianshou = Utils.castView(view, R.id.m_qianshou, "field 'mQianshou'", RTextView.class);
    mQianshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mSignVoid = Utils.findRequiredViewAsType(source, R.id.m_sign_void, "field 'mSignVoid'", RelativeLayout.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.m_info, "field 'mInfo'", TextView.class);
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.m_sign_in, "field 'mSignIn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_zhuanfa, "field 'mZhuanfa' and method 'onDClick'");
    target.mZhuanfa = Utils.castView(view, R.id.m_zhuanfa, "field 'mZhuanfa'", RTextView.class);
    mZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_baoming, "field 'mBaoming' and method 'onDClick'");
    target.mBaoming = Utils.castView(view, R.id.m_baoming, "field 'mBaoming'", RTextView.class);
    mBaomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mSignUp = Utils.findRequiredViewAsType(source, R.id.m_sign_up, "field 'mSignUp'", RelativeLayout.class);
    target.myFujianList = Utils.findRequiredViewAsType(source, R.id.my_fujian_list, "field 'myFujianList'", WZPWrapRecyclerView.class);
    target.myFujianShow = Utils.findRequiredViewAsType(source, R.id.my_fujian_show, "field 'myFujianShow'", LinearLayout.class);
    target.myNoticeShow = Utils.findRequiredViewAsType(source, R.id.my_notice_show, "field 'myNoticeShow'", LinearLayout.class);
    target.myZhuanfaList = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_list, "field 'myZhuanfaList'", WZPWrapRecyclerView.class);
    target.myZhuanfaShow = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_show, "field 'myZhuanfaShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_add_fujian, "field 'mAddFujian' and method 'onDClick'");
    target.mAddFujian = Utils.castView(view, R.id.m_add_fujian, "field 'mAddFujian'", RTextView.class);
    mAddFujianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    // This list is cast to WZPSwipMenuRecyclerView while the other lists here are
    // WZPWrapRecyclerView; a layout that declares another type fails the cast during binding.
    target.mAddFujianList = Utils.findRequiredViewAsType(source, R.id.m_add_fujian_list, "field 'mAddFujianList'", WZPSwipMenuRecyclerView.class);
    target.mAddFujianListShow = Utils.findRequiredViewAsType(source, R.id.m_add_fujian_list_show, "field 'mAddFujianListShow'", LinearLayout.class);
    target.myQianshouShow = Utils.findRequiredViewAsType(source, R.id.my_qianshou_show, "field 'myQianshouShow'", LinearLayout.class);
    target.myJuqianCaseShow = Utils.findRequiredViewAsType(source, R.id.my_juqian_case_show, "field 'myJuqianCaseShow'", LinearLayout.class);
    // A LinearLayout is made clickable here, so taps anywhere inside it that child views do not
    // consume reach onDClick.
    view = Utils.findRequiredView(source, R.id.m_yibaoming_lin, "field 'mYibaomingLin' and method 'onDClick'");
    target.mYibaomingLin = Utils.castView(view, R.id.m_yibaoming_lin, "field 'mYibaomingLin'", LinearLayout.class);
    mYibaomingLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_fujian_top_lin, "field 'mFujianTopLin' and method 'onDClick'");
    target.mFujianTopLin = Utils.castView(view, R.id.m_fujian_top_lin, "field 'mFujianTopLin'", LinearLayout.class);
    mFujianTopLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDClick(clicked);
      }
    });
    target.mAddFujianLin = Utils.findRequiredViewAsType(source, R.id.m_add_fujian_lin, "field 'mAddFujianLin'", LinearLayout.class);
    target.myBiangeng = Utils.findRequiredViewAsType(source, R.id.my_biangeng, "field 'myBiangeng'", RTextView.class);
    target.myZhuanfa = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa, "field 'myZhuanfa'", RTextView.class);
    target.myTittle = Utils.findRequiredViewAsType(source, R.id.my_tittle, "field 'myTittle'", TextView.class);
    target.myPhoto = Utils.findRequiredViewAsType(source, R.id.my_photo, "field 'myPhoto'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myGroupName = Utils.findRequiredViewAsType(source, R.id.my_group_name, "field 'myGroupName'", TextView.class);
    target.myTime = Utils.findRequiredViewAsType(source, R.id.my_time, "field 'myTime'", TextView.class);
    target.myStartTime = Utils.findRequiredViewAsType(source, R.id.my_start_time, "field 'myStartTime'", TextView.class);
    target.myStartAddress = Utils.findRequiredViewAsType(source, R.id.my_start_address, "field 'myStartAddress'", TextView.class);
    target.myNoticeContent = Utils.findRequiredViewAsType(source, R.id.my_notice_content, "field 'myNoticeContent'", TextView.class);
    target.mQianshouPhoto = Utils.findRequiredViewAsType(source, R.id.m_qianshou_photo, "field 'mQianshouPhoto'", ImageView.class);
    target.mQianshouName = Utils.findRequiredViewAsType(source, R.id.m_qianshou_name, "field 'mQianshouName'", TextView.class);
    target.mQianshouTime = Utils.findRequiredViewAsType(source, R.id.m_qianshou_time, "field 'mQianshouTime'", TextView.class);
    target.myJuqianCaseContent = Utils.findRequiredViewAsType(source, R.id.my_juqian_case_content, "field 'myJuqianCaseContent'", TextView.class);
    target.mYibaomingNumber = Utils.findRequiredViewAsType(source, R.id.m_yibaoming_number, "field 'mYibaomingNumber'", TextView.class);
    target.mFujianNumber = Utils.findRequiredViewAsType(source, R.id.m_fujian_number, "field 'mFujianNumber'", TextView.class);
    // Bound like the others; only the field and the lookup refer to it, and no listener is
    // attached.
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
  }

  /**
   * Releases the views and listeners bound by the constructor; the reverse order keeps the base
   * class's fields valid until this class is done.
   */
  @Override
  public void unbind() {
    SHMeetingNoticeDetailActivity target = this.target;
    // Throws on a second call because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a failure later in this method still leaves the binding marked as released.
    this.target = null;

    // Nulling the fields stops the activity from keeping views of a torn-down layout; later code
    // in the activity will find them null.
    target.myState = null;
    target.bottom = null;
    target.mJuqian = null;
    target.mQianshou = null;
    target.mSignVoid = null;
    target.mInfo = null;
    target.mSignIn = null;
    target.mZhuanfa = null;
    target.mBaoming = null;
    target.mSignUp = null;
    target.myFujianList = null;
    target.myFujianShow = null;
    target.myNoticeShow = null;
    target.myZhuanfaList = null;
    target.myZhuanfaShow = null;
    target.mAddFujian = null;
    target.mAddFujianList = null;
    target.mAddFujianListShow = null;
    target.myQianshouShow = null;
    target.myJuqianCaseShow = null;
    target.mYibaomingLin = null;
    target.mFujianTopLin = null;
    target.mAddFujianLin = null;
    target.myBiangeng = null;
    target.myZhuanfa = null;
    target.myTittle = null;
    target.myPhoto = null;
    target.myName = null;
    target.myGroupName = null;
    target.myTime = null;
    target.myStartTime = null;
    target.myStartAddress = null;
    target.myNoticeContent = null;
    target.mQianshouPhoto = null;
    target.mQianshouName = null;
    target.mQianshouTime = null;
    target.myJuqianCaseContent = null;
    target.mYibaomingNumber = null;
    target.mFujianNumber = null;
    target.ScrollView = null;

    // Each anonymous listener captured target, so detaching it stops the clickable views from
    // keeping the activity reachable.
    mJuqianView.setOnClickListener(null);
    mJuqianView = null;
    mQianshouView.setOnClickListener(null);
    mQianshouView = null;
    mZhuanfaView.setOnClickListener(null);
    mZhuanfaView = null;
    mBaomingView.setOnClickListener(null);
    mBaomingView = null;
    mAddFujianView.setOnClickListener(null);
    mAddFujianView = null;
    mYibaomingLinView.setOnClickListener(null);
    mYibaomingLinView = null;
    mFujianTopLinView.setOnClickListener(null);
    mFujianTopLinView = null;

    // The base class is unbound last, after every field and listener of this class is gone.
    super.unbind();
  }
}
