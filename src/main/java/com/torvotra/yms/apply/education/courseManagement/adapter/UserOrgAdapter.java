/*
 * Fills each department row with the department name and its member count followed by "人"; for
 * example, a userCn of 12 is shown as "12人".
 */
package com.torvotra.yms.apply.education.courseManagement.adapter;

import android.content.Context;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.model.UserOrgData;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class UserOrgAdapter extends BaseRecyclerAdapter<UserOrgData> {

    public UserOrgAdapter(Context context, List<UserOrgData> list, int layoutId) {
        super(context,list,layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserOrgData data, int position) {
        holder.setText(R.id.m_group_name,data.getUserDept());
        holder.setText(R.id.m_people_number,data.getUserCn()+"人");
    }
}
