/*
 * Adapter for a list of strings whose convert binds nothing, so every row appears exactly as its
 * layout was inflated, whatever the string holds.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;

import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class TextAdapter extends BaseRecyclerAdapter<String>{

    public TextAdapter(Context context, List<String> lists, int layoutResId) {
        super(context, lists, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {



    }
}
