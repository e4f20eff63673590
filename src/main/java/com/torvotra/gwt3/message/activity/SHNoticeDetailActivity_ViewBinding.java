/*
 * Binds SHNoticeDetailActivity's view fields to views found by id under a root view, and wires
 * three of them to the activity's onDClick handler. The constructor looks up each view in source,
 * checks its type and stores it on the activity. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind reverses all of it and may run only once per binding,
 * because a non-null activity reference is what marks the bindings as still live. The base binding
 * handles the inherited fields first on bind and last on unbind.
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

public class SHNoticeDetailActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind. A null value means this binding has already
     * been released, and unbind uses that to reject a second call.
     */
    private SHNoticeDetailActivity activity;

    /**
     * Kept only so unbind can remove the click listener. The activity field for the same view
     * holds it cast to RTextView.
     */
    private View juqianNoticeView;
    private View qianshouNoticeView;
    private View zhuanfaNoticeView;

    @UiThread
    public SHNoticeDetailActivity_ViewBinding(SHNoticeDetailActivity activity) {
        // Uses the window's decor view as the search root, so every bound id may sit anywhere in
        // the activity's full view hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SHNoticeDetailActivity_ViewBinding(final SHNoticeDetailActivity activity, View source) {
        // The base binding runs first, so the inherited fields are filled before this class
        // touches the activity.
        super(activity, source);

        this.activity = activity;

        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // quoted text names the field in that error message.
        activity.myStateNotice = Utils.findRequiredViewAsType(source, R.id.my_state_notice, "field 'myStateNotice'", ImageView.class);
        activity.bottomNotice = Utils.findRequiredViewAsType(source, R.id.bottom_notice, "field 'bottomNotice'", LinearLayout.class);
        activity.mSignInNotice = Utils.findRequiredViewAsType(source, R.id.m_sign_in_notice, "field 'mSignInNotice'", RelativeLayout.class);
        // Looked up as a plain View first because the same instance serves two roles: the cast
        // field on the activity and the click target kept for unbind.
        View viewJuqianNotice = Utils.findRequiredView(source, R.id.m_juqian_notice, "field 'mJuqianNotice' and method 'onDClick'");
        activity.mJuqianNotice = Utils.castView(viewJuqianNotice, R.id.m_juqian_notice, "field 'mJuqianNotice'", RTextView.class);
        this.juqianNoticeView = viewJuqianNotice;
        // The debouncing listener collapses rapid repeated taps into one onDClick call. The
        // clicked view is passed through unchanged, so a single handler serves all three buttons.
        viewJuqianNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onDClick(view);
            }
        });
        View viewQianshouNotice = Utils.findRequiredView(source, R.id.m_qianshou_notice, "field 'mQianshouNotice' and method 'onDClick'");
        activity.mQianshouNotice = Utils.castView(viewQianshouNotice, R.id.m_qianshou_notice, "field 'mQianshouNotice'", RTextView.class);
        this.qianshouNoticeView = viewQianshouNotice;
        viewQianshouNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onDClick(view);
            }
        });
        activity.mSignUpNotice = Utils.findRequiredViewAsType(source, R.id.m_sign_up_notice, "field 'mSignUpNotice'", RelativeLayout.class);
        View viewZhuanfaNotice = Utils.findRequiredView(source, R.id.m_zhuanfa_notice, "field 'mZhuanfaNotice' and method 'onDClick'");
        activity.mZhuanfaNotice = Utils.castView(viewZhuanfaNotice, R.id.m_zhuanfa_notice, "field 'mZhuanfaNotice'", RTextView.class);
        this.zhuanfaNoticeView = viewZhuanfaNotice;
        viewZhuanfaNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onDClick(view);
            }
        });
        activity.myFujianShowNotice = Utils.findRequiredViewAsType(source, R.id.my_fujian_show_notice, "field 'myFujianShowNotice'", LinearLayout.class);
        activity.myNoticeShowNotice = Utils.findRequiredViewAsType(source, R.id.my_notice_show_notice, "field 'myNoticeShowNotice'", LinearLayout.class);
        // Both list views are bound as WZPWrapRecyclerView, so the layout must declare that class
        // or a subclass at these ids or binding throws.
        activity.myZhuanfaListNotice = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_list_notice, "field 'myZhuanfaListNotice'", WZPWrapRecyclerView.class);
        activity.myZhuanfaShowNotice = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_show_notice, "field 'myZhuanfaShowNotice'", LinearLayout.class);
        activity.myQianshouShowNotice = Utils.findRequiredViewAsType(source, R.id.my_qianshou_show_notice, "field 'myQianshouShowNotice'", LinearLayout.class);
        activity.myJuqianCaseShowNotice = Utils.findRequiredViewAsType(source, R.id.my_juqian_case_show_notice, "field 'myJuqianCaseShowNotice'", LinearLayout.class);
        activity.myFujianListNotice = Utils.findRequiredViewAsType(source, R.id.my_fujian_list_notice, "field 'myFujianListNotice'", WZPWrapRecyclerView.class);
        activity.myBiangengState = Utils.findRequiredViewAsType(source, R.id.my_biangeng_state, "field 'myBiangengState'", RTextView.class);
        activity.myZhuanfaState = Utils.findRequiredViewAsType(source, R.id.my_zhuanfa_state, "field 'myZhuanfaState'", RTextView.class);
        activity.myTittleNotice = Utils.findRequiredViewAsType(source, R.id.my_tittle_notice, "field 'myTittleNotice'", TextView.class);
        activity.myPhotoNotice = Utils.findRequiredViewAsType(source, R.id.my_photo_notice, "field 'myPhotoNotice'", ImageView.class);
        activity.myNameNotice = Utils.findRequiredViewAsType(source, R.id.my_name_notice, "field 'myNameNotice'", TextView.class);
        activity.myGroupNameNotice = Utils.findRequiredViewAsType(source, R.id.my_group_name_notice, "field 'myGroupNameNotice'", TextView.class);
        activity.myTimeNotice = Utils.findRequiredViewAsType(source, R.id.my_time_notice, "field 'myTimeNotice'", TextView.class);
        activity.myNoticeContentNotice = Utils.findRequiredViewAsType(source, R.id.my_notice_content_notice, "field 'myNoticeContentNotice'", TextView.class);
        activity.mQianshouPhotoNotice = Utils.findRequiredViewAsType(source, R.id.m_qianshou_photo_notice, "field 'mQianshouPhotoNotice'", ImageView.class);
        activity.mQianshouNameNotice = Utils.findRequiredViewAsType(source, R.id.m_qianshou_name_notice, "field 'mQianshouNameNotice'", TextView.class);
        activity.mQianshouTimeNotice = Utils.findRequiredViewAsType(source, R.id.m_qianshou_time_notice, "field 'mQianshouTimeNotice'", TextView.class);
        activity.myJuqianCaseContentNotice = Utils.findRequiredViewAsType(source, R.id.my_juqian_case_content_notice, "field 'myJuqianCaseContentNotice'", TextView.class);
        activity.mInfoNotice = Utils.findRequiredViewAsType(source, R.id.m_info_notice, "field 'mInfoNotice'", TextView.class);
        activity.mSignVoidNotice = Utils.findRequiredViewAsType(source, R.id.m_sign_void_notice, "field 'mSignVoidNotice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled so the rest of the method can still reach
        // the activity.
        SHNoticeDetailActivity activity = this.activity;
        // A second unbind on the same binding ends here with an exception rather than silently
        // doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Clearing the activity's view fields drops its references into the view tree. Any code
        // that reads these fields after unbind gets null.
        activity.myStateNotice = null;
        activity.bottomNotice = null;
        activity.mSignInNotice = null;
        activity.mJuqianNotice = null;
        activity.mQianshouNotice = null;
        activity.mSignUpNotice = null;
        activity.mZhuanfaNotice = null;
        activity.myFujianShowNotice = null;
        activity.myNoticeShowNotice = null;
        activity.myZhuanfaListNotice = null;
        activity.myZhuanfaShowNotice = null;
        activity.myQianshouShowNotice = null;
        activity.myJuqianCaseShowNotice = null;
        activity.myFujianListNotice = null;
        activity.myBiangengState = null;
        activity.myZhuanfaState = null;
        activity.myTittleNotice = null;
        activity.myPhotoNotice = null;
        activity.myNameNotice = null;
        activity.myGroupNameNotice = null;
        activity.myTimeNotice = null;
        activity.myNoticeContentNotice = null;
        activity.mQianshouPhotoNotice = null;
        activity.mQianshouNameNotice = null;
        activity.mQianshouTimeNotice = null;
        activity.myJuqianCaseContentNotice = null;
        activity.mInfoNotice = null;
        activity.mSignVoidNotice = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the activity and would otherwise keep it reachable from the view.
        this.juqianNoticeView.setOnClickListener(null);
        this.juqianNoticeView = null;
        this.qianshouNoticeView.setOnClickListener(null);
        this.qianshouNoticeView = null;
        this.zhuanfaNoticeView.setOnClickListener(null);
        this.zhuanfaNoticeView = null;

        // Base fields are released last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}
