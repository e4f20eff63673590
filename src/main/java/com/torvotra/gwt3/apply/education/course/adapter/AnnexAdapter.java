/*
 * Adapts a list of strings to rows inflated from a layout the caller supplies. convert sets
 * nothing, so each row appears as the layout defines it, and only the list's length changes what
 * is displayed.
 */
package com.torvotra.gwt3.apply.education.course.adapter;

import android.content.Context;

import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AnnexAdapter extends BaseRecyclerAdapter<String> {

    public AnnexAdapter(Context context, List<String> data, int layout_id) {
        super(context, data, layout_id);
    }

    @Override
    protected void convert(BaseViewHolder holder,String item,int position) {
    }
}
