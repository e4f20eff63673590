/*
 * Shows each string of a list as one row. The base adapter uses the layout passed to the
 * constructor and calls convert for each position, which writes the string into the row's
 * chapter_tv text view.
 */
package com.torvotra.gwt3.apply.education.course.adapter;

import android.content.Context;

import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class ChapterNameAdapter extends BaseRecyclerAdapter<String> {

    public ChapterNameAdapter(Context context, List<String> data, int layout_id) {
        super(context, data, layout_id);
    }

    @Override
    protected void convert(BaseViewHolder holder,String item,int position) {
        holder.setText(R.id.chapter_tv, item);
    }
}
