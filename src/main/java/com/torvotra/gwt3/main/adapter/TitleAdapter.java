/*
 * Shows each String of the list as the text of the m_tittle view in the given row layout, which
 * must contain that id.
 */
package com.torvotra.gwt3.main.adapter;

import android.content.Context;

import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class TitleAdapter extends BaseRecyclerAdapter<String> {
    public TitleAdapter(Context context, List<String> list, int layoutResId) {
        super(context, list, layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.m_tittle,item);
    }
}
