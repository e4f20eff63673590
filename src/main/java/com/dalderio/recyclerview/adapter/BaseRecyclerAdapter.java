/*
 * Base adapter whose subclasses fill one bound row in convert, given the holder, the item and its
 * position. With a layout id, every item shares that layout and view type 0. With an
 * ItemTypeResolver, the id it returns for an item serves both as the view type and as the layout
 * to inflate. onBindViewHolder sets the row's click listener before convert, and the listener
 * reports the bound position.
 */
package com.dalderio.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderio.recyclerview.listener.ItemTypeResolver;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.util.List;

/**
 * One layout for all items, or a layout per item through an ItemTypeResolver. Item clicks report
 * the position in data.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Exposed so that subclasses can use it in convert, for example to load images.
     */
    protected Context mContext;
    /**
     * The list is held, not copied; changes made to it show only after a notify call.
     */
    protected List<T> data;
    private int layoutId;
    private ItemTypeResolver typeResolver;
    private PositionCallback itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public BaseRecyclerAdapter(Context context, List<T> data, ItemTypeResolver typeResolver) {
        this.mContext = context;
        this.data = data;
        this.typeResolver = typeResolver;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    public void setData(List<T> data) {
        this.data = data;
        // Swapping the list redraws every row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PositionCallback listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return typeResolver != null ? typeResolver.getType(data.get(position)) : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a resolver, the view type is itself a layout id, so it is inflated directly.
        int layout = typeResolver != null ? viewType : layoutId;
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Set before convert, so that a listener the subclass puts on itemView wins.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the value captured at bind time; it indexes data and does not
                    // count the headers of a wrapping view.
                    itemClickListener.onItemClick(position);
                }
            }
        });
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }
}
