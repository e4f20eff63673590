/*
 * Binds each announcement record into one list row. The base recycler adapter supplies a holder
 * for the given item layout, and convert copies the record's title, creator name, creator
 * organisation and creation time into text views, and always hides the check marker.
 */
package com.torvotra.gwt3.apply.announcement.adapter;

import android.content.Context;
import android.view.View;

import com.torvotra.gwt3.networkService.module.AnnouncementDatas;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AnnouncementAdapter extends BaseRecyclerAdapter<AnnouncementDatas> {

    public  AnnouncementAdapter(Context context, List<AnnouncementDatas> data, int item_layout_id) {
        super(context, data, item_layout_id);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnnouncementDatas item, int position ) {
        holder.setText(R.id.m_tittle,item.getTitle());
        holder.setText(R.id.m_name,item.getCreateUserName());
        holder.setText(R.id.m_group,item.getCreateOrgName());
        holder.setText(R.id.m_time,item.getCreateTime());
        // Unlike the swipe adapter, this list never shows a selection marker. GONE, rather than
        // INVISIBLE, also removes the marker's space from the row.
        holder.getView(R.id.m_check).setVisibility(View.GONE);

    }


}
