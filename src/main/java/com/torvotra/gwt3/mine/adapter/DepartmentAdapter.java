/*
 * Binds department rows into a RecyclerView list and shows each department's full name. The row
 * whose org id matches the id given at construction gets the selected background and text colors,
 * and every other row gets the white background and the default text color.
 */
package com.torvotra.gwt3.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.module.GetDepartmentHashMap;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class DepartmentAdapter extends BaseRecyclerAdapter<GetDepartmentHashMap> {

    /**
     * Org id of the highlighted row. It is fixed at construction and must be non-null, because
     * convert calls equals on it.
     */
    private String selectId;

    public DepartmentAdapter(Context mContext, List<GetDepartmentHashMap> mDatas, int layoutId,String selectId) {
        super(mContext, mDatas, layoutId);
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetDepartmentHashMap item, int posion) {

        holder.setText(R.id.m_group_name,item.getOrgAllName());
        TextView m_group_name = (TextView) holder.getView(R.id.m_group_name);
        String orgId = item.getOrgId();
        if(selectId.equals(orgId)){
            holder.getView(R.id.m_rel).setBackgroundResource(R.color.color_d7eefc);
            m_group_name.setTextColor(ContextCompat.getColor(mContext,R.color.color_39aaf2));
        }else {
            holder.getView(R.id.m_rel).setBackgroundResource(R.color.colorWhite);
            m_group_name.setTextColor(ContextCompat.getColor(mContext,R.color.color_111111));
        }

    }
}
