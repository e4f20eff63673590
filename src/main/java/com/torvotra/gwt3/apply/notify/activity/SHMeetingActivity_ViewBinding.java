/*
 * Binds SHMeetingActivity to its layout under a root view: it sets the swipe-menu list, two
 * RTextView buttons and a sign-in container, and routes both button clicks to
 * onProcessViewClicked. The two clickable views are also kept here, so that unbind can detach
 * their listeners after it nulls the activity's fields and before the parent binding is released.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.yms.R;

public class SHMeetingActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
    private SHMeetingActivity target;
    private View viewJuqian;
    private View viewQianshou;

    @UiThread
    public SHMeetingActivity_ViewBinding(SHMeetingActivity target) {
        // The decor view is the search root, so each id must be present in the activity's content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHMeetingActivity_ViewBinding(final SHMeetingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Requires a WZPSwipMenuRecyclerView under R.id.recyclerview; any other view type there
        // makes binding fail.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPSwipMenuRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_juqian, "field 'mJuqian' and method 'onProcessViewClicked'");
        // castView reuses the view just found and fails if it is not an RTextView, so field and
        // listener always point to the same button.
        target.mJuqian = Utils.castView(view, R.id.m_juqian, "field 'mJuqian'", RTextView.class);
        viewJuqian = view;
        // A debouncing listener, so taps arriving in quick succession reach onProcessViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProcessViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_qianshou, "field 'mQianshou' and method 'onProcessViewClicked'");
        target.mQianshou = Utils.castView(view, R.id.m_qianshou, "field 'mQianshou'", RTextView.class);
        viewQianshou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProcessViewClicked(p0);
            }
        });
        // Bound as a field only, with no click handling, so unbind has no listener to remove for
        // it.
        target.mSignIn = Utils.findRequiredViewAsType(source, R.id.m_sign_in, "field 'mSignIn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SHMeetingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mJuqian = null;
        target.mQianshou = null;
        target.mSignIn = null;

        viewJuqian.setOnClickListener(null);
        viewJuqian = null;
        viewQianshou.setOnClickListener(null);
        viewQianshou = null;

        // The parent is released after this class's own fields, the reverse of the construction
        // order.
        super.unbind();
    }
}
