/*
 * Binds authorized-device rows in a swipe-menu list, giving each row a device icon, the device
 * name and the last login time. When the item is selectable, a check mark takes the place of the
 * time.
 */
package com.torvotra.gwt3.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.gwt3.networkService.module.SysEquipmentAuthList;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class EquipmentAuthAdapter  extends SwipeMenuAdapter<SysEquipmentAuthList>{

    public EquipmentAuthAdapter(Context mContext, List<SysEquipmentAuthList> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, SysEquipmentAuthList item, int posion) {
        ImageView m_type = ((ImageView) holder.getView(R.id.m_type));
        String equipmentName = item.getEquipmentName();
        // The icon comes from a case-sensitive substring match in this order: 'MacBook Pro' or
        // 'Windows 10' get the PC icon, 'iPhone 13' gets the Apple icon, and anything else,
        // including 'windows', gets the Android icon.
        if (equipmentName.contains("Windows") || equipmentName.contains("Mac")){
            m_type.setImageResource(R.mipmap.pc);
        }else if (equipmentName.contains("iPhone")){
            m_type.setImageResource(R.mipmap.apple);
        }else{
            m_type.setImageResource(R.mipmap.android);
        }
        holder.setText(R.id.m_moble_name,equipmentName);
        holder.setText(R.id.m_time,item.getLastLoginTime());

        if (item.isCanSelect()){
            holder.getView(R.id.m_check).setVisibility(View.VISIBLE);
            holder.getView(R.id.m_time).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.m_check).setVisibility(View.GONE);
            holder.getView(R.id.m_time).setVisibility(View.VISIBLE);
        }
        // The check image follows isSelect even while the check view is hidden, so it is already
        // correct when selection mode shows it.
        if (item.isSelect()){
            holder.getView(R.id.m_check).setBackgroundResource(R.mipmap.sex_check);
        }else{
            holder.getView(R.id.m_check).setBackgroundResource(R.mipmap.check_off);
        }
    }
}
