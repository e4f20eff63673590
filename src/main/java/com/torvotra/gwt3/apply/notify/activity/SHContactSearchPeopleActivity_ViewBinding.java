/*
 * Connects SHContactSearchPeopleActivity's annotated fields and click handlers to the views of its
 * layout, and detaches them again. The constructor looks up each required view by id in a source
 * view, by default the window's decor view. It casts each one into the matching activity field.
 * For the five clickable ids, it installs a DebouncingOnClickListener that forwards to
 * processCurrentView or prioceonClick. unbind nulls the fields and removes the listeners, and may
 * run only once per binding.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RRelativeLayout;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHContactSearchPeopleActivity_ViewBinding extends SHBaseActivity_ViewBinding {

    /**
     * The target and each clicked view are kept so unbind can remove the listeners; target also
     * serves as the already-unbound flag.
     */
    private SHContactSearchPeopleActivity target;
    private View deleteView;
    private View showSelectNumView;
    private View searchPostView;
    private View selectAllView;
    private View backFinishView;

    @UiThread
    public SHContactSearchPeopleActivity_ViewBinding(SHContactSearchPeopleActivity target) {
        // Binds against the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SHContactSearchPeopleActivity_ViewBinding(final SHContactSearchPeopleActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView fails with a message naming this field and method when the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'processCurrentView'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
        deleteView = view;
        // Debouncing drops clicks that arrive too close to the previous one, so a double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processCurrentView(p0);
            }
        });
        target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.show_select_num, "field 'showSelectNum' and method 'prioceonClick'");
        target.showSelectNum = Utils.castView(view, R.id.show_select_num, "field 'showSelectNum'", TextView.class);
        showSelectNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prioceonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_post, "field 'searchPost' and method 'prioceonClick'");
        target.searchPost = Utils.castView(view, R.id.search_post, "field 'searchPost'", TextView.class);
        searchPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prioceonClick(p0);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RRelativeLayout.class);
        target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'processCurrentView'");
        target.mSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processCurrentView(p0);
            }
        });
        // back_finish has no field in the activity; only its click is bound, which is why it is
        // kept solely in backFinishView.
        view = Utils.findRequiredView(source, R.id.back_finish, "method 'processCurrentView'");
        backFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processCurrentView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SHContactSearchPeopleActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDelete = null;
        target.mSearchTxt = null;
        target.mRecyclerview = null;
        target.showSelectNum = null;
        target.searchPost = null;
        target.search = null;
        target.lin1 = null;
        target.view = null;
        target.mSelectAll = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        showSelectNumView.setOnClickListener(null);
        showSelectNumView = null;
        searchPostView.setOnClickListener(null);
        searchPostView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        backFinishView.setOnClickListener(null);
        backFinishView = null;
        // Base bindings are released after this class's own.
        super.unbind();
    }

}
