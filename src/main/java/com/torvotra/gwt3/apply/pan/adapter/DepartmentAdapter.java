/*
 * Binds each department to a row that shows a fixed department icon beside its organisation name,
 * using a row layout chosen by the caller.
 */
package com.torvotra.gwt3.apply.pan.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.module.DepartmentInfo;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class DepartmentAdapter extends BaseRecyclerAdapter<DepartmentInfo> {
    public DepartmentAdapter(Context context, List<DepartmentInfo> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DepartmentInfo departmentInfo, int position) {
        // Every row gets the same icon; only the text changes with the item.
        holder.setImageResource(R.id.contact_left_tag, R.mipmap.department);
        holder.setText(R.id.contact,departmentInfo.getOrgName());
    }
}
