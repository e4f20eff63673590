/*
 * Wraps each row built by BaseRecyclerAdapter in a SwipeMenuLayout and rebuilds that row's menus
 * on every bind. onCreateViewHolder nests the content view inside the layout and returns a holder
 * for the layout, so holder.itemView is the SwipeMenuLayout that onBindViewHolder casts.
 * Subclasses fill rows through onBindItem, and the creator decides each row's menus from its
 * position.
 */
package com.torvotra.gwt3.common.swipeMenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.ItemTypeResolver;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuLayout;

import java.util.List;

/**
 * BaseRecyclerAdapter whose rows sit in a SwipeMenuLayout with the menus the creator gives. Menu
 * clicks report the row's adapter position, which counts the list's header views.
 */
public abstract class SwipeMenuAdapter<T> extends BaseRecyclerAdapter<T> {
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public SwipeMenuAdapter(Context context, List<T> data, ItemTypeResolver typeResolver) {
        super(context, data, typeResolver);
    }

    protected abstract void onBindItem(BaseViewHolder holder, T item, int position);

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
        // Rebinding every row lets the rows on screen pick up menus from the new creator.
        notifyDataSetChanged();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        // The listener is captured when menus are attached, so a change applies to each row only
        // after that row's next bind.
        this.swipeMenuItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item, int position) {
        onBindItem(holder, item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder content = super.onCreateViewHolder(parent, viewType);
        // The row layout's own height is reused for both the wrapper and the content, so the
        // content keeps its height inside the FrameLayout.
        int height = content.itemView.getLayoutParams().height;
        SwipeMenuLayout layout = new SwipeMenuLayout(mContext);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The content is added before any menu, because SwipeMenuLayout treats child 0 as the
        // content.
        layout.addView(content.itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new BaseViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Fresh, empty menus are made on each bind; without a creator both stay empty, so neither
        // side can be dragged open.
        SwipeMenu left = new SwipeMenu(SwipeMenuLayout.LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(SwipeMenuLayout.RIGHT_DIRECTION);
        // The creator fills both menus for this position; setMenus then closes the recycled row
        // and replaces its menu views.
        if (swipeMenuCreator != null) swipeMenuCreator.onCreateMenu(left, right, position);
        ((SwipeMenuLayout) holder.itemView).setMenus(left, right, swipeMenuItemClickListener, holder);
    }
}
