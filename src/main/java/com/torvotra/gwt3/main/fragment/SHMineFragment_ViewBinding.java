/*
 * Connects SHMineFragment's annotated fields and click handler to its views. The constructor looks
 * up each view in the inflated layout, stores it on the fragment, and routes clicks of the five
 * clickable views to SHMineFragment.onClick through debouncing listeners. unbind reverses this by
 * clearing the fragment's view fields and removing the listeners, and works only once per binding.
 */
package com.torvotra.gwt3.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.yms.R;
import com.calrodex.library.view.SHCircleImageView;

public class SHMineFragment_ViewBinding implements Unbinder {
    private SHMineFragment target;

    /**
     * Kept here so unbind can still remove the listeners after the fragment's own fields are
     * nulled.
     */
    private View tabView;
    private View settingView;
    private View shareView;
    private View aboutView;
    private View itemView;

    @UiThread
    public SHMineFragment_ViewBinding(final SHMineFragment target, View source) {
        this.target = target;
        // A required lookup throws when the layout lacks the id, and the quoted description names
        // the field in that error.
        target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.m_photo, "field 'mPhoto'", SHCircleImageView.class);
        target.mFunction = Utils.findRequiredViewAsType(source, R.id.m_function, "field 'mFunction'", TextView.class);
        // Looked up once and then cast, because the same view serves as both the typed field and
        // the click source.
        View tab = Utils.findRequiredView(source, R.id.m_tab, "field 'mTab' and method 'onClick'");
        target.mTab = Utils.castView(tab, R.id.m_tab, "field 'mTab'", LinearLayout.class);
        tabView = tab;
        // The listener passes the clicked view on, and onClick tells the five apart by its id.
        tab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View setting = Utils.findRequiredView(source, R.id.m_setting, "field 'mSetting' and method 'onClick'");
        target.mSetting = Utils.castView(setting, R.id.m_setting, "field 'mSetting'", LinearLayout.class);
        settingView = setting;
        setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View share = Utils.findRequiredView(source, R.id.m_share, "field 'mShare' and method 'onClick'");
        target.mShare = Utils.castView(share, R.id.m_share, "field 'mShare'", LinearLayout.class);
        shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View about = Utils.findRequiredView(source, R.id.m_adout, "field 'mAdout' and method 'onClick'");
        target.mAdout = Utils.castView(about, R.id.m_adout, "field 'mAdout'", LinearLayout.class);
        aboutView = about;
        about.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mItemOnclick is declared as a plain View, so no cast step is needed.
        View item = Utils.findRequiredView(source, R.id.m_itemOnclick, "field 'mItemOnclick' and method 'onClick'");
        target.mItemOnclick = item;
        itemView = item;
        item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SHMineFragment target = this.target;
        // A second unbind throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the fragment no longer holds on to these views.
        target.mName = null;
        target.mPhoto = null;
        target.mFunction = null;
        target.mTab = null;
        target.mSetting = null;
        target.mShare = null;
        target.mAdout = null;
        target.mItemOnclick = null;

        // Removing the listeners drops the views' references back to the fragment through target.
        tabView.setOnClickListener(null);
        tabView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        itemView.setOnClickListener(null);
        itemView = null;
    }
}
