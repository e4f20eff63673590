/*
 * Binds each access group row with its organisation name and its recipient count, the count
 * followed by the 人 suffix.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.module.AccessPageBeanData;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AccessGroupAdapter extends BaseRecyclerAdapter<AccessPageBeanData>{


    public AccessGroupAdapter(Context context, List<AccessPageBeanData> lists, int layoutResId) {
        super(context, lists, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessPageBeanData item, int position) {

        helper.setText(R.id.m_group_name,item.getORG_ALL_NAME());
        // Only a positive count is printed as it is; zero or a negative value such as -1 is shown
        // as "0人".
        if(item.getRECEUSERNUM() > 0){


            helper.setText(R.id.m_people_number,item.getRECEUSERNUM() +"人");
        }else {

            helper.setText(R.id.m_people_number,"0人");
        }


    }
}
