/*
 * Binds SHNotifyCreateActivity to its layout. It finds a swipe-menu list, two RTextView buttons
 * and a sign-in container by id, and both buttons forward clicks to onProcessViewClicked. unbind
 * reverses this: it nulls the activity's fields, detaches the two listeners through the views
 * saved here, and finally hands off to the parent binding.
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

public class SHNotifyCreateActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
    private SHNotifyCreateActivity target;
    /**
     * Saved only so unbind can detach the listeners set in the constructor.
     */
    private View viewJuqian;
    private View viewQianshou;

    @UiThread
    public SHNotifyCreateActivity_ViewBinding(SHNotifyCreateActivity target) {
        // Searches from the window's decor view, so the bound ids may sit anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHNotifyCreateActivity_ViewBinding(final SHNotifyCreateActivity target, View source) {
        // The base activity's fields are bound before this class touches its own.
        super(target, source);

        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPSwipMenuRecyclerView.class);
        View view;
        // The quoted text names both the field and the handler, and appears in the error if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.m_juqian, "field 'mJuqian' and method 'onProcessViewClicked'");
        target.mJuqian = Utils.castView(view, R.id.m_juqian, "field 'mJuqian'", RTextView.class);
        viewJuqian = view;
        // Clicks arriving too soon after a previous one are ignored by the debouncing listener.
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
        // The sign-in container is looked up by type only; findRequiredViewAsType throws if it is
        // not a LinearLayout.
        target.mSignIn = Utils.findRequiredViewAsType(source, R.id.m_sign_in, "field 'mSignIn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SHNotifyCreateActivity target = this.target;
        // target is read and nulled up front, so calling unbind twice throws instead of running
        // the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mJuqian = null;
        target.mQianshou = null;
        target.mSignIn = null;

        // Without this step, each button would keep a listener that refers to the released
        // activity.
        viewJuqian.setOnClickListener(null);
        viewJuqian = null;
        viewQianshou.setOnClickListener(null);
        viewQianshou = null;

        super.unbind();
    }
}
