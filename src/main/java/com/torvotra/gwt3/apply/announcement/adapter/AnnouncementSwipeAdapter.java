/*
 * Binds announcement records into the rows of a swipe-menu list. It fills the same four text
 * fields as the plain announcement adapter and also drives a check marker. The marker's visibility
 * follows the item's state, and its image follows the item's check flag, so a row shows no marker,
 * an unchecked marker or a checked one.
 */
package com.torvotra.gwt3.apply.announcement.adapter;

import android.content.Context;
import android.view.View;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.gwt3.networkService.module.AnnouncementDatas;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 侧面的滑动通知
 */
public class AnnouncementSwipeAdapter extends SwipeMenuAdapter<AnnouncementDatas> {
    public AnnouncementSwipeAdapter(Context mContext, List<AnnouncementDatas> data, int item_layout_id) {
        super(mContext, data, item_layout_id);
    }



    @Override
    protected void onBindItem(BaseViewHolder holder, AnnouncementDatas item, int position ) {
        holder.setText(R.id.m_tittle,item.getTitle());
        holder.setText(R.id.m_name,item.getCreateUserName());
        holder.setText(R.id.m_group,item.getCreateOrgName());
        holder.setText(R.id.m_time,item.getCreateTime());

        // A state of 0 hides the marker; any other value, such as 1 or -1, shows it.
        if (item.getmState()==0){

            holder.getView(R.id.m_check).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.m_check).setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" selects the checked image; any other string, for example "0",
        // gets the unchecked one. The image is set even while the marker is hidden, so a reused
        // row view never keeps the image from an earlier item.
        if (item.getmCheck().equals("1")){
            holder.getView(R.id.m_check).setBackgroundResource(R.mipmap.sex_check);
        }else {
            holder.getView(R.id.m_check).setBackgroundResource(R.mipmap.check_off);
        }



    }
}
