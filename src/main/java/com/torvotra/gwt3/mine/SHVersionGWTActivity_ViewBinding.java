/*
 * Finds the version page's two text views under a root view, assigns them to the activity's fields
 * and clears them again in unbind; no click listeners are attached. The one-argument constructor
 * uses the window's decor view as the root, so the layout must already be set.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHVersionGWTActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    private SHVersionGWTActivity target;
    @UiThread
    public SHVersionGWTActivity_ViewBinding(SHVersionGWTActivity target){
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SHVersionGWTActivity_ViewBinding(SHVersionGWTActivity target, View source){
        super(target, source);
        this.target = target;
        target.mVersionMsg = Utils.findRequiredViewAsType(source, R.id.m_version_msg,"field 'mVersionMsg'",TextView.class);
        target.mVersionCopy = Utils.findRequiredViewAsType(source, R.id.m_version_copy,"field 'mVersionCopy'",TextView.class);
    }
    @Override
    public void unbind(){
        SHVersionGWTActivity target = this.target;
        if (target == null){
            // Calling unbind twice throws because target was set to null the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVersionMsg = null;
        target.mVersionCopy = null;
        super.unbind();
    }
}
