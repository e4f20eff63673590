/*
 * Shows each notice group's organisation name and its recipient count followed by the 人 suffix, or
 * a blank count once setHideNumber(true) has been called.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class NoticeGroupAdapter extends BaseRecyclerAdapter<NoticePageBeanData>{




    public NoticeGroupAdapter(Context context, List<NoticePageBeanData> lists, int layoutResId) {
        super(context, lists, layoutResId);


    }
    private Boolean hideNumber =false;
    @Override
    protected void convert(BaseViewHolder helper, NoticePageBeanData item, int position) {
        helper.setText(R.id.m_group_name,item.getORG_ALL_NAME());
        // hideNumber is a boxed Boolean, so this comparison unboxes it; after setHideNumber(null),
        // the next bind throws NullPointerException. A change applies from the next bind on.
        if(hideNumber == true){

            helper.setText(R.id.m_people_number,"");
        }else {

            helper.setText(R.id.m_people_number,item.getRECEUSERNUM()+"人");
        }

    }
    public void setHideNumber(Boolean hideNumber1){

        this.hideNumber =hideNumber1;

    }
}
