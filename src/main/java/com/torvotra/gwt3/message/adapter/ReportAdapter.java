/*
 * Shows report rows as an on/off state image and a count text.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;

import com.torvotra.gwt3.networkService.module.ReportBean;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseRecyclerAdapter<ReportBean> {


    public ReportAdapter(Context mContext, List<ReportBean> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder h, final ReportBean t, int position) {
        // Only the exact state "0" gets small_on; any other value gets small_off, and a null state
        // throws NullPointerException.
        if(t.getState().equals("0")){
            h.getView(R.id.m_state).setBackgroundResource(R.mipmap.small_on);
        }else
        {
            h.getView(R.id.m_state).setBackgroundResource(R.mipmap.small_off);
        }
        // The count goes into the m_moble_name view.
        h.setText(R.id.m_moble_name,t.getCount());
    }
}
