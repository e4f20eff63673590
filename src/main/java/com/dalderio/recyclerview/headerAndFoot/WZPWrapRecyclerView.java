/*
 * setAdapter wraps the given adapter in WrapAdapter, which lays out the header views, then the
 * inner adapter's items, then the footer views. Each header and footer gets its own view type, an
 * offset from HEADER_TYPE or FOOTER_TYPE, and a holder built directly around the stored view.
 * Every other position goes to the inner adapter, shifted by the header count. The inner adapter's
 * change notices are forwarded with the same shift, and adding a header or footer refreshes
 * everything.
 */
package com.dalderio.recyclerview.headerAndFoot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows header views before and footer views after the items of the adapter it
 * is given. Adapter positions therefore count the headers; the given adapter sees data positions.
 */
public class WZPWrapRecyclerView extends RecyclerView {
    /**
     * This is -2147483648. Header types count up from here and footer types from -1073741824, so
     * inner view types must stay outside both ranges.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WZPWrapRecyclerView(Context context) {
        super(context);
    }

    public WZPWrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WZPWrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the list. getAdapter then returns the wrapper, not the adapter
        // given here.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Views added before setAdapter are shown once an adapter is set.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** The number of header views. */
    public int getHeadView() {
        return headerViews.size();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Inner positions are shifted past the headers: with one header, an inner
                    // change at 0 becomes position 1.
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerViews.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Moves become a full refresh rather than a shifted move.
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The observer is registered only while the wrapper is attached, so a detached wrapper
            // stops receiving the inner adapter's notices.
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            // With 2 headers, 5 items and 1 footer, positions 0 and 1 give HEADER_TYPE and
            // HEADER_TYPE + 1. Positions 2 to 6 give the inner types of 0 to 4. Position 7 gives
            // FOOTER_TYPE + 7 - 2 - 5, that is FOOTER_TYPE.
            if (position < headers) return HEADER_TYPE + position;
            if (position >= headers + inner.getItemCount()) {
                return FOOTER_TYPE + position - headers - inner.getItemCount();
            }
            return inner.getItemViewType(position - headers);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header index is recovered from the view type, so each header view becomes the
            // itemView of its own holder.
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
                // ViewHolder is abstract, hence the empty subclass.
                return new ViewHolder(headerViews.get(viewType - HEADER_TYPE)) { };
            }
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
                return new ViewHolder(footerViews.get(viewType - FOOTER_TYPE)) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders are left as they are; only inner rows are bound, at their
            // data position.
            int dataPosition = position - headerViews.size();
            if (dataPosition >= 0 && dataPosition < inner.getItemCount()) {
                inner.onBindViewHolder(holder, dataPosition);
            }
        }
    }
}
