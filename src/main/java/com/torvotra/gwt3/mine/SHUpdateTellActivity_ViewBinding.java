/*
 * Binds SHUpdateTellActivity's five view fields to views found under a root view and sends clicks
 * on the two clear icons and the code button to the activity's onClick; unbind undoes all of it.
 * Each lookup is required, so binding throws if an id is missing or its view has the wrong type.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.REditText;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.calrodex.library.view.SHMsgCodeButton;

public class SHUpdateTellActivity_ViewBinding extends SHBaseActivity_ViewBinding {
    private SHUpdateTellActivity target;
    /**
     * Kept so unbind can detach the three click listeners.
     */
    private View deleteTellView, deleteYzmView, yzmView;
    @UiThread
    public SHUpdateTellActivity_ViewBinding(SHUpdateTellActivity target){
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SHUpdateTellActivity_ViewBinding(final SHUpdateTellActivity target, View source){
        super(target, source);
        this.target = target;
        // The description string names the field in the error thrown when the view is missing or
        // of the wrong type.
        target.mNewTell = Utils.findRequiredViewAsType(source, R.id.m_new_tell,"field 'mNewTell'",REditText.class);
        View deleteTellView = Utils.findRequiredView(source, R.id.m_delete_tell,"field 'mDeleteTell' and method 'onClick'");
        target.mDeleteTell = Utils.castView(deleteTellView, R.id.m_delete_tell,"field 'mDeleteTell'",ImageView.class);
        this.deleteTellView = deleteTellView;
        // DebouncingOnClickListener drops a click that arrives in the same frame as one already
        // handled, which keeps a double tap from running onClick twice.
        deleteTellView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        target.mNewYzm = Utils.findRequiredViewAsType(source, R.id.m_new_yzm,"field 'mNewYzm'",REditText.class);
        View deleteYzmView = Utils.findRequiredView(source, R.id.m_delete_yzm,"field 'mDeleteYzm' and method 'onClick'");
        target.mDeleteYzm = Utils.castView(deleteYzmView, R.id.m_delete_yzm,"field 'mDeleteYzm'",ImageView.class);
        this.deleteYzmView = deleteYzmView;
        deleteYzmView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        View yzmView = Utils.findRequiredView(source, R.id.m_yzm,"field 'mYzm' and method 'onClick'");
        target.mYzm = Utils.castView(yzmView, R.id.m_yzm,"field 'mYzm'",SHMsgCodeButton.class);
        this.yzmView = yzmView;
        yzmView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
    }
    @Override
    public void unbind(){
        SHUpdateTellActivity target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNewTell = null;
        target.mDeleteTell = null;
        target.mNewYzm = null;
        target.mDeleteYzm = null;
        target.mYzm = null;
        // Removing the listeners means the views no longer hold closures that reach the activity.
        deleteTellView.setOnClickListener(null);
        this.deleteTellView = null;
        deleteYzmView.setOnClickListener(null);
        this.deleteYzmView = null;
        yzmView.setOnClickListener(null);
        this.yzmView = null;
        super.unbind();
    }
}
