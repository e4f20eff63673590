/*
 * Binds each department of a group into a list row, showing a fixed department icon beside the
 * organisation name. The base adapter holds the list and the row layout, and it calls convert once
 * for each row it binds.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class DepartmentAdapter extends BaseRecyclerAdapter<SelectDepartmentUnderGroup> {

    public DepartmentAdapter(Context context, List<SelectDepartmentUnderGroup> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectDepartmentUnderGroup department, int position) {
        holder.setImageResource(R.id.contact_left_tag,R.mipmap.department);
        holder.setText(R.id.contact,department.getOrgName());
    }
}
