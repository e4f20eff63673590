/*
 * Adapts a list of strings to rows of the given layout; convert sets nothing from the item, so
 * each row shows only what its layout itself contains.
 */
package com.torvotra.gwt3.apply.education.courseManagement.adapter;

import android.content.Context;

import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class StringAdapter extends BaseRecyclerAdapter<String> {
    
    public StringAdapter(Context context, List<String> strings, int layoutResId) {
        super(context, strings, layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {

    }


}
