/*
 * Binds contact-list entries into rows with a name and an icon chosen by the entry's type.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;

import com.torvotra.gwt3.networkService.module.SelectDepartmentDatas;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class SelectContactAdapter extends BaseRecyclerAdapter<SelectDepartmentDatas> {


    public SelectContactAdapter(Context context, List<SelectDepartmentDatas> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectDepartmentDatas datas, int position) {
        // The more indicator is shown and the right-hand department area is hidden on every bind,
        // since this list has no arrow area.
        holder.getView(R.id.next_more).setVisibility(View.VISIBLE);
        holder.getView(R.id.lin_depart_right).setVisibility(View.GONE);
        holder.setText(R.id.contact,datas.getName());

        // Type 0 and type 1 each pick their own icon. Any other type sets no icon, so the view
        // keeps whatever image it already had.
        int type = datas.getType();
        if(type ==0){
            holder.setImageResource(R.id.contact_left_tag,R.mipmap.yu);
        }else if(type == 1){
            holder.setImageResource(R.id.contact_left_tag,R.mipmap.contact_group);
        }
    }
}
